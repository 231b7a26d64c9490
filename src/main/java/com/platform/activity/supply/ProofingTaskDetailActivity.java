/*
 * Case detail screen for a proofing task that has not yet been quoted. Its complete button opens
 * ProofingQouteActivity with the case, task id and position. When the quote result comes back
 * successful, the screen marks the button done, returns the position from its own launching intent
 * to its caller, and closes. initContentViews sets proofMode to 0 and wires the button.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.platform.capacity.R;
import com.platform.log.LogUtil;

public class ProofingTaskDetailActivity extends CaseDetailActivity {

    private Button completeButton;
    private Context context;

    private void bindListeners() {
        completeButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.proofing_task_detail_activity;
    }

    @Override
    protected void onHomeSelected() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1070 is the one onClick uses to launch the quote screen.
        switch (requestCode) {
            case 1070:
                // A result other than RESULT_OK leaves this screen open and the button enabled.
                if (resultCode == RESULT_OK) {
                    completeButton.setText(getResources().getString(R.string.compelted_qoute));
                    completeButton.setEnabled(false);
                    Intent intent = new Intent();
                    // Defaults to 0 when the launching intent carried no position.
                    intent.putExtra("position", getIntent().getIntExtra("position", 0));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.complete_btn:
                // context is set in initContentViews, so that method must have run before any tap.
                Intent intent = new Intent(context, ProofingQouteActivity.class);
                intent.putExtra("produceCase", produceCase);
                intent.putExtra("task_id", taskId);
                intent.putExtra("position", position);
                startActivityForResult(intent, 1070);
                break;
        }

    }

    @Override
    protected void initContentViews() {
        LogUtil.log("ProofingTaskDetailActivity", "initSubView");
        proofMode = 0;
        context = this;
        completeButton = (Button) findViewById(R.id.complete_btn);
        bindListeners();
    }
}
