package com.platform.capacity;

import android.view.View;

/**
 * Forwards clicks to NeedMain.onMessageClick and keeps a strong reference to that NeedMain for as
 * long as the listener is attached.
 */
final class NeedMainClickListener implements View.OnClickListener {
    private final NeedMain needMain;

    private NeedMainClickListener(NeedMain needMain) {
        this.needMain = needMain;
    }

    /**
     * Factory that hides the private constructor, so callers only see a plain
     * View.OnClickListener.
     */
    public static View.OnClickListener create(NeedMain needMain) {
        return new NeedMainClickListener(needMain);
    }

    @Override
    public void onClick(View v) {
        needMain.onMessageClick(v);
    }
}
