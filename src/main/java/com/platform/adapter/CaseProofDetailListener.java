/*
 * Row click attached by CaseListAdapter.bindSelectionState: it opens
 * ProofTaskDetailDemandBidActivity with the case, the adapter's action and a status read from the
 * adapter's mode.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

import com.platform.activity.myplatformnquiry.ProofTaskDetailDemandBidActivity;
import com.platform.entity.ProduceCase;

class CaseProofDetailListener implements View.OnClickListener {
    final CaseListAdapter adapter;
    final ProduceCase produceCase;

    CaseProofDetailListener(CaseListAdapter adapter, ProduceCase produceCase) {
        this.adapter = adapter;
        this.produceCase = produceCase;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ProofTaskDetailDemandBidActivity.class);
        intent.putExtra("produceCase", produceCase);
        // Parsed again on each click; bindSelectionState runs only for modes 1 to 3, so status is
        // 1, 2 or 3 unless mode changes in between.
        intent.putExtra("status", Integer.valueOf(adapter.mode));
        intent.putExtra("action", adapter.action);
        adapter.activity.startActivityForResult(intent, 1);
    }
}
