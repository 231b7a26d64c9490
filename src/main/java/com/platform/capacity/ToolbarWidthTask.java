/*
 * Runnable that calls NeedMain.adjustTitleWidth for a given toolbar. NeedMain posts it so the
 * title width is computed after the toolbar has been measured.
 */
package com.platform.capacity;

import android.support.v7.widget.Toolbar;

final class ToolbarWidthTask implements Runnable {
    private final NeedMain main;
    private final Toolbar toolbar;

    private ToolbarWidthTask(NeedMain main, Toolbar toolbar) {
        this.main = main;
        this.toolbar = toolbar;
    }

    public static Runnable create(NeedMain main, Toolbar toolbar) {
        return new ToolbarWidthTask(main, toolbar);
    }

    @Override
    public void run() {
        main.adjustTitleWidth(toolbar);
    }
}
