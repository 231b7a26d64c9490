/*
 * Adapts one Advisory to View.OnClickListener so a view's click can be bound without an inner
 * class. The advisory is fixed at creation, and the clicked view is passed through unchanged.
 */
package com.platform.activity;

import android.view.View;

/**
 * Forwards taps to Advisory.dialPhone. Instances come only from create.
 */
final class AdvisoryDialListener implements View.OnClickListener {
    private final Advisory advisory;

    private AdvisoryDialListener(Advisory advisory) {
        this.advisory = advisory;
    }

    public static View.OnClickListener create(Advisory advisory) {
        return new AdvisoryDialListener(advisory);
    }

    @Override
    public void onClick(View v) {
        advisory.dialPhone(v);
    }
}
