/*
 * Not-done button listener for an OrderUpdateAdapter row: it keeps the row's Art and on click
 * calls revokeConfirm, which acts only while the step's status is "1".
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.Art;

final class UpdateUndoClickListener implements View.OnClickListener {
    private final OrderUpdateAdapter adapter;
    private final Art art;

    private UpdateUndoClickListener(OrderUpdateAdapter adapter, Art art) {
        this.adapter = adapter;
        this.art = art;
    }

    public static View.OnClickListener create(OrderUpdateAdapter adapter, Art art) {
        return new UpdateUndoClickListener(adapter, art);
    }

    @Override
    public void onClick(View v) {
        adapter.revokeConfirm(art, v);
    }
}
