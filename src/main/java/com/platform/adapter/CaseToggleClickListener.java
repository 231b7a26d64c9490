package com.platform.adapter;

import android.view.View;

import com.platform.entity.ProduceCase;

/**
 * Badge toggle for CaseListAdapter. It flips is_select and keeps
 * PrepareRecyclerAdapter.selectedIds in step. The case must be in adapter.cases, because set(-1)
 * throws.
 */
class CaseToggleClickListener implements View.OnClickListener {
    final CaseListAdapter adapter;
    final ProduceCase produceCase;

    CaseToggleClickListener(CaseListAdapter adapter, ProduceCase produceCase) {
        this.adapter = adapter;
        this.produceCase = produceCase;
    }

    @Override
    public void onClick(View v) {

        int position = adapter.cases.indexOf(produceCase);

        if (produceCase.is_select.equals("0")) {
            produceCase.is_select = "1";
            PrepareRecyclerAdapter.selectedIds.add(produceCase.id);
        } else {
            produceCase.is_select = "0";
            PrepareRecyclerAdapter.selectedIds.remove(produceCase.id);
        }

        adapter.cases.set(position, produceCase);

        adapter.notifyDataSetChanged();
    }
}
