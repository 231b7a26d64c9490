package com.platform.activity.myplatformnquiry;

import android.view.View;

/**
 * MessageAdapter 视图监听
 */
final class SelectClickListener implements View.OnClickListener {
    /**
     * Holds the bind-time position and holder. The toggle updates this holder's selection icon.
     */
    private final MessageAdapter adapter;
    private final int position;
    private final MessageViewHolder holder;

    private SelectClickListener(MessageAdapter adapter, int position, MessageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static View.OnClickListener create(MessageAdapter adapter, int position, MessageViewHolder holder) {
        return new SelectClickListener(adapter, position, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelection(position, holder, v);
    }
}
