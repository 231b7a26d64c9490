/*
 * Pairs a SupportMain with a Toolbar so that running it calls SupportMain.adjustTitleWidth on that
 * toolbar. Because the constructor is private, instances come only from the static create factory,
 * typed as a plain Runnable.
 */
package com.platform.capacity;

import android.support.v7.widget.Toolbar;

final class SupportMainToolbarRunnable implements Runnable {
    private final SupportMain supportMain;
    private final Toolbar toolbar;

    private SupportMainToolbarRunnable(SupportMain
                                                supportMain, Toolbar toolbar) {
        this.supportMain = supportMain;
        this.toolbar = toolbar;
    }

    public static Runnable create(SupportMain
                                          supportMain, Toolbar toolbar) {
        return new SupportMainToolbarRunnable(supportMain, toolbar);
    }

    @Override
    public void run() {
        supportMain.adjustTitleWidth(toolbar);
    }
}
