/*
 * Rx observer that loads the product order list for MyProductOrder. On data it dismisses the
 * waiting toast and replaces the contents of the static MyProductOrder.productOrders with the
 * received orders. It then either shows a "no data" snackbar or installs a new OrderAdapter built
 * with the activity's action. On error it dismisses the toast and shows a network snackbar.
 */
package com.platform.activity.order;

import android.support.design.widget.Snackbar;

import com.platform.functional.ProOrder;
import com.platform.view.ToastUtil;

import rx.Observer;

class ProductOrderCallback implements Observer<ProOrder> {
	final MyProductOrder activity;

	ProductOrderCallback(MyProductOrder activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onNext(ProOrder result) {
		ToastUtil.dismissToast();
		MyProductOrder.productOrders.clear();
		MyProductOrder.productOrders.addAll(result.getOrder_d());
		if (MyProductOrder.productOrders == null || MyProductOrder.productOrders.size() == 0) {
			Snackbar.make(this.activity.orderRecyclerView, "暂无数据", Snackbar.LENGTH_SHORT).show();
		} else {
			// A fresh adapter over the same static list is created on each successful load.
			this.activity.productOrderAdapter = new OrderAdapter(this.activity.context, MyProductOrder.productOrders, activity.action);
			this.activity.orderRecyclerView.setAdapter(this.activity.productOrderAdapter);
		}
	}

	@Override
	public void onError(Throwable cause) {
		ToastUtil.dismissToast();
		Snackbar.make(this.activity.orderRecyclerView, "网络异常", Snackbar.LENGTH_SHORT).show();
	}
}
