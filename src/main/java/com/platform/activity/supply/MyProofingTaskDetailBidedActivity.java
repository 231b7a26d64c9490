/*
 * Variant of the proofing task detail for a case that already has a bid: status index 1, the
 * case-info title, and no price button or click handling.
 */
package com.platform.activity.supply;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.platform.capacity.R;
import com.platform.log.LogUtil;

//我的打样任务详情
public class MyProofingTaskDetailBidedActivity extends ProofingCaseDetailActivity  {

    private Context context;

    private void bindListeners() {}

    @Override
    protected int getLayoutId() {
        return R.layout.my_proofing_task_detail_bided_activity;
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
        }
    }

    @Override
    protected void initSubView() {

        LogUtil.log("MyProofingTaskDetailBidedActivity","initSubView");
        // Uses 1 where the unbided detail uses 0.
        statusIndex = 1;
        context = this;
        proofTaskTitleTv.setText(getString(R.string.case_info));
        bindListeners();

    }

}
