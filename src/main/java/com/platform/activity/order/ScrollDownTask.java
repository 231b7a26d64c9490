/*
 * Runnable that scrolls the OrderDetail activity's scroll view to the bottom and logs that it did
 * so.
 */
package com.platform.activity.order;

import android.util.Log;
import android.view.View;

class ScrollDownTask implements Runnable {

	final OrderDetail activity;
	
	ScrollDownTask(OrderDetail orderDetail) {
		this.activity = orderDetail;
	}
	
	@Override
	public void run() {
		activity.scrollView.fullScroll(View.FOCUS_DOWN);
		Log.i("OrderDetail", "scroll down");
	}

}
