/*
 * Click listener for the confirm option on inquiry rows whose status is 2. It carries the row's
 * prepared CapacityDetail intent and bundle, and asks InquiryAdapter.startIntent to merge them and
 * launch that screen.
 */
package com.platform.activity.myplatformnquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class GotoConfirmClickListener implements View.OnClickListener {

    private final InquiryAdapter adapter;
    private final Intent intent;
    private final Bundle bundle;

    private GotoConfirmClickListener(InquiryAdapter adapter, Intent intent, Bundle bundle) {
        this.adapter = adapter;
        this.intent = intent;
        this.bundle = bundle;
    }

    public static View.OnClickListener create(InquiryAdapter adapter, Intent intent, Bundle bundle){
        return new GotoConfirmClickListener(adapter, intent, bundle);
    }

    @Override
    public void onClick(final View v) {
        adapter.startIntent(intent, bundle, v);
    }
}
