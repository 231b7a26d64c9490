/*
 * Receives NewMessage results as an RxJava Observer and shows them on NeedMain. A nonzero error
 * code shows the server message in a Snackbar anchored on nameText. A success stores the count in
 * CommonUtils and updates the circle menu badge and the red point.
 */
package com.platform.capacity;

import android.support.design.widget.Snackbar;
import android.util.Log;

import com.platform.functional.NewMessage;
import com.platform.util.CommonUtils;

import rx.Observer;

class NeedMainCallback implements Observer<NewMessage> {
	final NeedMain needMain;

	NeedMainCallback(NeedMain needMain) {
		this.needMain = needMain;
	}

	@Override
	public void onNext(NewMessage response) {
		if (response.getError() != 0) {
			Snackbar.make(needMain.nameText, response.getMessage(),
					Snackbar.LENGTH_SHORT).show();
		} else {
			CommonUtils.setMessageNum(response.getCount());
			Log.e("NeedMain", "message num:" + response.getCount());
			// Only the exact string "0" clears the badge. For example, "3" is stored, read back as
			// 3 for the badge, and the red point is shown.
			if (response.getCount().equals("0")) {
				needMain.circleMenu.clearMessageCount();
				needMain.messageRedPoint.hide();
			} else {
				needMain.circleMenu.setMessageCount(Integer.valueOf(CommonUtils
						.getMessageNum()));
				needMain.messageRedPoint.show();
			}

		}
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		Snackbar.make(needMain.nameText, "网络异常",
				Snackbar.LENGTH_SHORT).show();
	}
}
