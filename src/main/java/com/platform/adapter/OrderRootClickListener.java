/*
 * Click handler for a whole order row: it keeps the adapter and that row's Intent, and on click
 * passes them to startOrderDetail, which launches the same detail screen as the row's button.
 */
package com.platform.adapter;

import android.content.Intent;
import android.view.View;

final class OrderRootClickListener implements View.OnClickListener {
    private final OrderAdapter adapter;
    private final Intent intent;

    private OrderRootClickListener(OrderAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    public static View.OnClickListener create(OrderAdapter adapter, Intent intent) {
        return new OrderRootClickListener(adapter, intent);
    }

    @Override
    public void onClick(View view) {
        adapter.startOrderDetail(intent, view);
    }
}
