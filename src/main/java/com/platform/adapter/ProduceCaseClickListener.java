/*
 * Opens the task detail screen for one ProduceCase when clicked, reading the owning
 * CaseListAdapter's activity, mode and action at click time rather than when the listener is
 * built.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

import com.platform.activity.myplatformnquiry.ProofTaskDetailDemandBidActivity;
import com.platform.entity.ProduceCase;

class ProduceCaseClickListener implements View.OnClickListener {
    final CaseListAdapter owner;
    final ProduceCase produceCase;

    ProduceCaseClickListener(CaseListAdapter owner, ProduceCase produceCase) {
        this.owner = owner;
        this.produceCase = produceCase;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, ProofTaskDetailDemandBidActivity.class);
        intent.putExtra("produceCase", this.produceCase);
        intent.putExtra("status", Integer.valueOf(owner.mode));
        intent.putExtra("action", owner.action);
        // Started for a result with request code 1, so the owner's activity receives the outcome.
        owner.activity.startActivityForResult(intent, 1);
    }
}
