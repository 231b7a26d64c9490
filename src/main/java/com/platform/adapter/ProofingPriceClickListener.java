/*
 * Price button handler for a status-3 bid row: it holds the adapter and the row's shared Intent,
 * and on click lets the adapter retarget it to the quote detail screen and launch it.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

final class ProofingPriceClickListener implements View.OnClickListener {
    private final ProofingAdapter adapter;
    private final Intent intent;

    private ProofingPriceClickListener(ProofingAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    public static View.OnClickListener create(ProofingAdapter adapter, Intent intent) {
        return new ProofingPriceClickListener(adapter, intent);
    }

    @Override
    public void onClick(View view) {
        adapter.openPriceActivity(intent, view);
    }
}
