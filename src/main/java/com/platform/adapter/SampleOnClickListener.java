/*
 * Click listener that captures one ProductM.SampleM with its SampleAdapter and, on each click,
 * hands that sample and the clicked view to the adapter's openOrderProcess. The create factory is
 * its only public entry.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.functional.ProductM;

final class SampleOnClickListener implements View.OnClickListener {
    private final SampleAdapter adapter;
    private final ProductM.SampleM sample;

    private SampleOnClickListener(SampleAdapter adapter, ProductM.SampleM sample) {
        this.adapter = adapter;
        this.sample = sample;
    }

    public static View.OnClickListener create(SampleAdapter adapter, ProductM.SampleM sample) {
        return new SampleOnClickListener(adapter, sample);
    }

    @Override
    public void onClick(View v) {
        adapter.openOrderProcess(sample,v);
    }
}
