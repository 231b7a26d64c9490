/*
 * Handler that holds a reference to an OrderDetail activity and dispatches every message exactly
 * as the base Handler does.
 */
package com.platform.activity.order;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {

	final OrderDetail activity;
	
	DetailHandler(OrderDetail activity){
		this.activity = activity;
	}
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
	}

}
