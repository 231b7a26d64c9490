/*
 * Done-button listener for an OrderUpdateAdapter row: it keeps the row's Art and on click calls
 * confirmUpdate, which sends the step as done only while its status is "0".
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.Art;

final class UpdateConfirmClickListener implements View.OnClickListener {
    private final OrderUpdateAdapter adapter;
    private final Art art;

    private UpdateConfirmClickListener(OrderUpdateAdapter adapter, Art art) {
        this.adapter = adapter;
        this.art = art;
    }

    public static View.OnClickListener create(OrderUpdateAdapter adapter, Art art) {
        return new UpdateConfirmClickListener(adapter, art);
    }

    @Override
    public void onClick(View v) {
        adapter.confirmUpdate(art, v);
    }
}
