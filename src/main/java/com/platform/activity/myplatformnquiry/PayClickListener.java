/*
 * Click listener for the pay option on status-4 inquiry rows. It keeps the row's bundle and asks
 * InquiryAdapter.startPayDetail to open PayDetail for a result.
 */
package com.platform.activity.myplatformnquiry;

import android.os.Bundle;
import android.view.View;

final class PayClickListener implements View.OnClickListener {

    private final InquiryAdapter adapter;
    private final Bundle bundle;

    private PayClickListener(InquiryAdapter adapter, Bundle bundle) {
        this.adapter = adapter;
        this.bundle = bundle;
    }

    public static View.OnClickListener create(InquiryAdapter adapter, Bundle bundle){
        return new PayClickListener(adapter, bundle);
    }

    @Override
    public void onClick(final View v) {
        adapter.startPayDetail(bundle, v);
    }
}
