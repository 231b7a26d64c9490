/*
 * Listener for the swipe-out action area of a message row; a click asks MessageAdapter to delete
 * the message at the index captured when the row was bound.
 */
package com.platform.activity.myplatformnquiry;

import android.view.View;

/**
 * MessageAdapter 视图监听
 */

final class DismissClickListener implements View.OnClickListener {
    private final MessageAdapter adapter;
    private final int position;

    private DismissClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(MessageAdapter adapter, int position) {
        return new DismissClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.dismissMessage(position, v);
    }
}
