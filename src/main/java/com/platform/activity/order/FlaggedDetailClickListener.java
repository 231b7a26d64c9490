/*
 * Click listener for an order row's button that passes the tap to the adapter's openDetailFlagged
 * with its captured order, so the detail screen also receives the flag extra.
 */
package com.platform.activity.order;

import android.view.View;
import android.view.View.OnClickListener;

import com.platform.functional.ProOrder;

final class FlaggedDetailClickListener implements OnClickListener { // 查看详情监听
	private final OrderAdapter adapter;
	private final ProOrder.OrderD order;

	private FlaggedDetailClickListener(OrderAdapter adapter, ProOrder.OrderD order) {
		this.adapter = adapter;
		this.order = order;
	}

	public static OnClickListener create(OrderAdapter adapter, ProOrder.OrderD order) {
		return new FlaggedDetailClickListener(adapter, order);
	}

	@Override
	public void onClick(View v) {
		adapter.openDetailFlagged(order, v);
	}

}
