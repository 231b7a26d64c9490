/*
 * Click listener for an order row that passes the tap to the adapter's openDetail, along with the
 * order it was created for. Instances come only from create.
 */
package com.platform.activity.order;

import android.view.View;
import android.view.View.OnClickListener;

import com.platform.functional.ProOrder;

final class DetailClickListener implements OnClickListener {
	private final OrderAdapter adapter;
	private final ProOrder.OrderD order;

	private DetailClickListener(OrderAdapter adapter, ProOrder.OrderD order) {
		this.adapter = adapter;
		this.order = order;
	}

	public static OnClickListener create(OrderAdapter adapter, ProOrder.OrderD order) {
		return new DetailClickListener(adapter, order);
	}

	@Override
	public void onClick(View v) {
		adapter.openDetail(order, v);
	}

}
