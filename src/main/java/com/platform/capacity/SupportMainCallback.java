/*
 * Mirrors the NeedMain observer for SupportMain. A NewMessage with a nonzero error shows its
 * message in a Snackbar on nameText. Otherwise the count is saved to CommonUtils and drives the
 * circle menu badge and the red point, and a stream error shows a fixed Snackbar text.
 */
package com.platform.capacity;

import android.support.design.widget.Snackbar;
import android.util.Log;

import com.platform.functional.NewMessage;
import com.platform.util.CommonUtils;

import rx.Observer;

class SupportMainCallback implements Observer<NewMessage> {
	final SupportMain supportMain;

	SupportMainCallback(SupportMain supportMain) {
		this.supportMain = supportMain;
	}

	@Override
	public void onNext(NewMessage response) {
		if (response.getError() != 0) {
			Snackbar.make(supportMain.nameText, response.getMessage(),
					Snackbar.LENGTH_SHORT).show();
		} else {
			CommonUtils.setMessageNum(response.getCount());
			Log.e("SupportMain", "message num:" + response.getCount());
			if (response.getCount().equals("0")) {
				supportMain.circleMenu.clearMessageCount();
				supportMain.messageRedPoint.hide();
			} else {
				// The count is read back from CommonUtils right after being saved, so a count
				// string that is not a number makes Integer.valueOf throw NumberFormatException
				// here.
				supportMain.circleMenu.setMessageCount(Integer.valueOf(CommonUtils.getMessageNum()));
				supportMain.messageRedPoint.show();
			}

		}
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		Snackbar.make(supportMain.nameText, "网络异常", Snackbar.LENGTH_SHORT)
				.show();
	}
}
