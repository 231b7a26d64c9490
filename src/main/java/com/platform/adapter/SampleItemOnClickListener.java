/*
 * Holds a SampleAdapter and one sample, both fixed at creation. Each click passes that sample and
 * the clicked view to the adapter's openTaskDetail. The private constructor leaves create as the
 * only way to build one.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.functional.ProductM;

/**
 * Same shape as SampleOnClickListener, but it sends the captured sample to
 * SampleAdapter.openTaskDetail instead.
 */
final class SampleItemOnClickListener implements View.OnClickListener {
    private final SampleAdapter adapter;
    private final ProductM.SampleM sample;

    private SampleItemOnClickListener(SampleAdapter adapter, ProductM.SampleM sample) {
        this.adapter = adapter;
        this.sample = sample;
    }

    public static View.OnClickListener create(SampleAdapter adapter, ProductM.SampleM sample) {
        return new SampleItemOnClickListener(adapter, sample);
    }

    @Override
    public void onClick(View v) {
        adapter.openTaskDetail(sample,v);
    }
}
