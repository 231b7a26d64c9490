/*
 * Adapts one Advisory to View.OnClickListener for its reloadAgreement action. The advisory is
 * fixed at creation, and each clicked view is handed over as it is.
 */
package com.platform.activity;

import android.view.View;

/**
 * Forwards taps to Advisory.reloadAgreement. Instances come only from create.
 */
final class AdvisoryReloadListener implements View.OnClickListener {
    private final Advisory advisory;

    private AdvisoryReloadListener(Advisory advisory) {
        this.advisory = advisory;
    }

    public static View.OnClickListener create(Advisory advisory) {
        return new AdvisoryReloadListener(advisory);
    }

    @Override
    public void onClick(View v) {
        advisory.reloadAgreement(v);
    }
}
