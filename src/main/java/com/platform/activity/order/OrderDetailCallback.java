/*
 * Rx observer for an OrderDetail load. A result with error code 0 goes to the activity's fillData.
 * A null result, any other code, or a failure shows a short snackbar on the activity's product
 * list instead.
 */
package com.platform.activity.order;

import android.support.design.widget.Snackbar;

import com.platform.functional.OrderDetailM;

import rx.Observer;

class OrderDetailCallback implements Observer<OrderDetailM> {

	final OrderDetail activity;
	
	OrderDetailCallback(OrderDetail activity){
		this.activity = activity;
	}

	@Override
	public void onCompleted() {
		
	}

	@Override
	public void onNext(OrderDetailM result) {
		if (result == null || result.getError() != 0) {
			Snackbar.make(this.activity.productListView, "暂无数据", Snackbar.LENGTH_SHORT).show();
		} else {
				this.activity.fillData(result);
		}

	}

	@Override
	public void onError(Throwable cause) {
		Snackbar.make(this.activity.productListView, "网络异常", Snackbar.LENGTH_SHORT).show();
		cause.printStackTrace();
	}
}
