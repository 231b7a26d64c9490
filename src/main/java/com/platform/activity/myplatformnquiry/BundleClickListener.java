/*
 * Click listener that passes its stored Bundle and the clicked view to
 * InquiryAdapter.startConfirmOrder.
 */
package com.platform.activity.myplatformnquiry;

import android.os.Bundle;
import android.view.View;

@SuppressWarnings("Convert2Lambda")
final class BundleClickListener implements View.OnClickListener {

    private final InquiryAdapter host;
    private final Bundle args;

    private BundleClickListener(InquiryAdapter host, Bundle args) {
        this.host = host;
        this.args = args;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener create(InquiryAdapter host, Bundle args) {
        return new BundleClickListener(host, args);
    }

    @Override
    public void onClick(View v) {
        host.startConfirmOrder(args, v);
    }
}
