/*
 * Receives the reply to a nickname change for the personal settings activity. Error code 0 puts
 * currentValue into detailEdit and into the cached current user's nickname. A nonzero code passes
 * the server's message, and a thrown error a fixed text, to showTipAndFinish without touching
 * either field.
 */
package com.platform.activity;

import com.platform.functional.PerCent;

import rx.Observer;

class NicknameUpdateCallback implements Observer<PerCent> {
    final PersonalSetActivity activity;

    NicknameUpdateCallback(PersonalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(PerCent result) {
        if (result.getError() == 0) {
			activity.showTipAndFinish("昵称修改成功");
			activity.detailEdit.setText(activity.currentValue);
			activity.app.getCurrentUser().setNickname(activity.currentValue);
		} else {
			activity.showTipAndFinish(result.getMessage());
		}
    }

    @Override
    public void onError(Throwable error) {
        activity.showTipAndFinish("网络异常");
    }
}
