/*
 * Click listener for one case view in a PrepareAdapter row. It captures the adapter, the case and
 * its owning PreData at bind time, and on each click passes them to openCaseDetail. The private
 * constructor leaves create as the only way to build one.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.PreData;
import com.platform.entity.ProduceCase;

final class CaseOnClickListener implements View.OnClickListener {
    private final PrepareAdapter adapter;
    private final ProduceCase produceCase;
    private final PreData data;

    private CaseOnClickListener(PrepareAdapter adapter, ProduceCase produceCase, PreData data) {
        this.adapter = adapter;
        this.produceCase = produceCase;
        this.data = data;
    }

    public static View.OnClickListener create(PrepareAdapter adapter, ProduceCase produceCase, PreData data) {
        return new CaseOnClickListener(adapter, produceCase, data);
    }

    @Override
    public void onClick(View v) {
        adapter.openCaseDetail(produceCase,data,v);
    }
}
