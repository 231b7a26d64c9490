/*
 * Receives the reply to a real name change for the personal settings activity. Error code 0 copies
 * currentValue into detailEdit and into the cached current user's name. Any other code shows the
 * server's message, and a failed call shows a fixed text; both go through showTipAndFinish.
 */
package com.platform.activity;

import com.platform.functional.PerCent;

import rx.Observer;

class RealNameUpdateCallback implements Observer<PerCent> {
    final PersonalSetActivity activity;

    RealNameUpdateCallback(PersonalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(PerCent result) {
        if (result.getError() == 0) {
			activity.showTipAndFinish("真实姓名修改成功");
			activity.detailEdit.setText(activity.currentValue);
			activity.app.getCurrentUser().setName(activity.currentValue);
		} else {
			activity.showTipAndFinish(result.getMessage());
		}
    }

    @Override
    public void onError(Throwable error) {
        activity.showTipAndFinish("网络异常");
    }
}
