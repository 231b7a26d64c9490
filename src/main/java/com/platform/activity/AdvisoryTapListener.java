package com.platform.activity;

import android.view.View;

/**
 * Forwards taps to Advisory.dialPhone. Instances come only from create.
 */
final class AdvisoryTapListener implements View.OnClickListener {
    private final Advisory advisory;

    private AdvisoryTapListener(Advisory advisory) {
        this.advisory = advisory;
    }

    public static View.OnClickListener create(Advisory advisory) {
        return new AdvisoryTapListener(advisory);
    }

    @Override
    public void onClick(View v) {
        advisory.dialPhone(v);
    }
}
