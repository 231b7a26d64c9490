/*
 * Row click listener used outside edit mode: it keeps the bound position and holder and passes
 * them to MessageAdapter.readMessage, which either marks the message read and hides its dot or
 * opens its detail screen.
 */
package com.platform.activity.myplatformnquiry;

import android.view.View;

/**
 * MessageAdapter 视图监听
 */

final class ReadClickListener implements View.OnClickListener {
    private final MessageAdapter adapter;
    private final int position;
    private final MessageViewHolder holder;

    private ReadClickListener(MessageAdapter adapter, int position, MessageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static View.OnClickListener create(MessageAdapter adapter, int position, MessageViewHolder holder) {
        return new ReadClickListener(adapter, position, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.readMessage(position, holder, v);
    }
}
