package com.platform.capacity;

import android.view.View;

/**
 * Forwards clicks to SupportMain.onMessageClick and keeps a strong reference to that SupportMain
 * for as long as the listener is attached.
 */
final class SupportMainClickListener implements View.OnClickListener {
    private final SupportMain supportMain;

    private SupportMainClickListener(SupportMain supportMain) {
        this.supportMain = supportMain;
    }

    /**
     * Factory that hides the private constructor, so callers only see a plain
     * View.OnClickListener.
     */
    public static View.OnClickListener create(SupportMain supportMain) {
        return new SupportMainClickListener(supportMain);
    }

    @Override
    public void onClick(View v) {
        supportMain.onMessageClick(v);
    }
}
