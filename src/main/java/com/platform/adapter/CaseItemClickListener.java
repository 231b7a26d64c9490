/*
 * Click handler that keeps a CaseRecyclerAdapter and one ProduceCase, and on click passes that
 * case and the clicked view to the adapter's openCaseDetail; all the behaviour lives in the
 * adapter.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.ProduceCase;

final class CaseItemClickListener implements View.OnClickListener {
    private final CaseRecyclerAdapter adapter;
    private final ProduceCase produceCase;

    private CaseItemClickListener(CaseRecyclerAdapter adapter, ProduceCase produceCase) {
        this.adapter = adapter;
        this.produceCase = produceCase;
    }

    public static View.OnClickListener create(CaseRecyclerAdapter adapter, ProduceCase produceCase) {
        return new CaseItemClickListener(adapter, produceCase);
    }

    @Override
    public void onClick(View v) {
        adapter.openCaseDetail(produceCase, v);
    }
}
