/*
 * Case detail screen for a proofing task that already has a bid. It sets proofMode to 1 and shows
 * the big quote button's wrapper only when action is 1, hiding it otherwise. Tapping the button
 * opens MyBigProofingQouteActivity with the action, case and task id under request code 7034.
 * onActivityResult only calls super, so that result is not acted on here.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.platform.capacity.R;
import com.platform.log.LogUtil;

public class ProofingTaskDetailBidedActivity extends CaseDetailActivity {

    private Button bidButton;
    private View wrapperView;
    private Context context;

    private void bindListeners() {
        bidButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.proofing_task_detail_bided_activity;
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // The action extra is attached before the id check, so every launch from this handler
        // carries it.
        Intent intent = new Intent();
        intent.putExtra("action", action);

        switch (view.getId()) {
            case R.id.big_qoute_btn:
                intent.setClass(context, MyBigProofingQouteActivity.class);
                intent.putExtra("produceCase", produceCase);
                intent.putExtra("task_id", taskId);
                startActivityForResult(intent, 7034);
                break;
        }
    }

    @Override
    protected void initContentViews() {
        LogUtil.log("ProofingTaskDetailBidedActivity", "initSubView");
        proofMode = 1;
        context = this;
        wrapperView = findViewById(R.id.big_qoute_btn_wraper);
        bidButton = (Button) findViewById(R.id.big_qoute_btn);
        if (action == 1) {
            wrapperView.setVisibility(View.VISIBLE);
        } else {
            wrapperView.setVisibility(View.GONE);
        }
        bindListeners();
    }
}
