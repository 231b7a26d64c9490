/*
 * Proofing task detail with a price button. It builds on ProofingCaseDetailActivity, using status
 * index 0 and the sample-info title. The button opens MyBigProofingQuoteActivity with the
 * inherited case, task id and action.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.platform.capacity.R;
import com.platform.log.LogUtil;

//我的打样任务详情
public class MyProofingTaskDetailActivity extends ProofingCaseDetailActivity {

    private Button priceButton;
    private Context context;

    private void bindListeners() {
        priceButton.setOnClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.my_proofing_task_detail_activity;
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
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.price_btn://打样报价
                // The quote screen reads produceCase from this intent and calls getId on it
                // straight away, so the case must already be set.
                Intent addIntent = new Intent(context, MyBigProofingQouteActivity.class);
                addIntent.putExtra("produceCase", produceCase);
                addIntent.putExtra("task_id", taskId);
                addIntent.putExtra("action", action);
                // Started without a request code, so the RESULT_OK and position that the quote
                // screen sets on success are not received here.
                startActivity(addIntent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initSubView() {
        LogUtil.log("MyProofingTaskDetailActivity", "initSubView");
        // Set before the rest of setup, on the inherited screen state; the bided variant uses 1.
        statusIndex = 0;
        context = this;
        priceButton = (Button) findViewById(R.id.price_btn);
        proofTaskTitleTv.setText(getString(R.string.sample_info));
        bindListeners();

    }

}
