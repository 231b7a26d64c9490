/*
 * Launches the task detail screen for a ConfirmOrderAdapter row, reusing the Intent its caller
 * already filled with extras.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

import com.platform.activity.myplatformnquiry.ProofTaskDetailDemandBidActivity;

class ProduceCaseItemClickListener implements View.OnClickListener {
    final ConfirmOrderAdapter adapter;
    final Intent intent;

    ProduceCaseItemClickListener(ConfirmOrderAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // setClass changes the stored Intent's target on each click but keeps its extras; the
        // result comes back with request code 1070.
        intent.setClass(adapter.activity, ProofTaskDetailDemandBidActivity.class);
        adapter.activity.startActivityForResult(intent, 1070);
    }
}
