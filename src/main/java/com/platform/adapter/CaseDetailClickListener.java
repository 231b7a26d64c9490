/*
 * Click handler that keeps a CaseRecyclerAdapter and one ProduceCase, and on click passes that
 * case and the clicked view to the adapter's openCaseDetailFromList; the listener does no work of
 * its own.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.ProduceCase;

final class CaseDetailClickListener implements View.OnClickListener {

    private final CaseRecyclerAdapter adapter;
    private final ProduceCase produceCase;

    private CaseDetailClickListener(CaseRecyclerAdapter adapter, ProduceCase produceCase) {
        this.adapter = adapter;
        this.produceCase = produceCase;
    }

    public static View.OnClickListener create(CaseRecyclerAdapter adapter, ProduceCase produceCase) {
        return new CaseDetailClickListener(adapter, produceCase);
    }

    @Override
    public void onClick(View v) {
        adapter.openCaseDetailFromList(produceCase, v);
    }
}
