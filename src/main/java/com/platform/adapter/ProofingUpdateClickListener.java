/*
 * Update button handler for a status-3 bid row: it keeps the adapter and the row's shared Intent,
 * and on click the adapter points it at the update screen and starts it for a result.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

final class ProofingUpdateClickListener implements View.OnClickListener {
    private final ProofingAdapter adapter;
    private final Intent intent;

    private ProofingUpdateClickListener(ProofingAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    public static View.OnClickListener create(ProofingAdapter adapter, Intent intent) {
        return new ProofingUpdateClickListener(adapter, intent);
    }

    @Override
    public void onClick(View view) {
        adapter.openUpdateActivity(intent, view);
    }
}
