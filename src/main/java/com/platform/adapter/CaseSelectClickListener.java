/*
 * Thin click listener that holds one CaseRecyclerAdapter and one ProduceCase and is built through
 * the static create factory because its constructor is private; all state changes happen in the
 * adapter.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.ProduceCase;

/**
 * Badge click in selectable mode. It toggles the bound case through
 * CaseRecyclerAdapter.toggleSelect.
 */
final class CaseSelectClickListener implements View.OnClickListener {
    private final CaseRecyclerAdapter adapter;
    private final ProduceCase produceCase;

    private CaseSelectClickListener(CaseRecyclerAdapter adapter, ProduceCase produceCase) {
        this.adapter = adapter;
        this.produceCase = produceCase;
    }

    public static View.OnClickListener create(CaseRecyclerAdapter adapter, ProduceCase produceCase) {
        return new CaseSelectClickListener(adapter, produceCase);
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelect(produceCase, v);
    }
}
