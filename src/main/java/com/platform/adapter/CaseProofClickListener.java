/*
 * Row click that CaseListAdapter uses for modes 5 to 8. It opens ProofTaskDetailDemandBidActivity
 * with the case, the mode number as "status" and the adapter's action, using request code 1 so the
 * result comes back to the adapter's Activity.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

import com.platform.activity.myplatformnquiry.ProofTaskDetailDemandBidActivity;
import com.platform.entity.ProduceCase;

class CaseProofClickListener implements View.OnClickListener {
    final CaseListAdapter adapter;
    final ProduceCase produceCase;
    final int status;

    CaseProofClickListener(CaseListAdapter adapter, ProduceCase produceCase, int status) {
        this.adapter = adapter;
        this.produceCase = produceCase;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ProofTaskDetailDemandBidActivity.class);
        intent.putExtra("produceCase", produceCase);
        intent.putExtra("status", status);
        intent.putExtra("action", adapter.action);
        adapter.activity.startActivityForResult(intent, 1);
    }
}
