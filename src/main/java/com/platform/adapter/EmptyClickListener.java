/*
 * Shared stateless click handler that ignores clicks: one instance is reused for every bound
 * image, and onClick only forwards to ImageAdapter.doNothing.
 */
package com.platform.adapter;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    private final static EmptyClickListener INSTANCE = new EmptyClickListener();

    private EmptyClickListener() {}

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        ImageAdapter.doNothing(v);
    }
}
