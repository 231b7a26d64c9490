/*
 * Click handler for an order row's button: it holds the adapter and the Intent built for that row,
 * and on click has the adapter open the order detail screen with it.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

final class OrderButtonClickListener implements View.OnClickListener {
    private final OrderAdapter adapter;
    private final Intent intent;

    private OrderButtonClickListener(OrderAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    public static View.OnClickListener create(OrderAdapter adapter, Intent intent) {
        return new OrderButtonClickListener(adapter, intent);
    }

    @Override
    public void onClick(View view) {
        adapter.openOrderDetail(intent, view);
    }
}
