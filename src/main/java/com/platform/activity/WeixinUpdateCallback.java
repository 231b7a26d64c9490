/*
 * Receives the reply to a WeChat ID change for the personal settings activity. Error code 0 stores
 * currentValue in detailEdit and in the cached current user's weixin field. A nonzero code shows
 * the server's message, and a failed request a fixed text, through showTipAndFinish.
 */
package com.platform.activity;

import com.platform.functional.PerCent;

import rx.Observer;

class WeixinUpdateCallback implements Observer<PerCent> {
    final PersonalSetActivity activity;

    WeixinUpdateCallback(PersonalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(PerCent result) {
        if (result.getError() == 0) {
			activity.showTipAndFinish("微信号修改成功");
			activity.detailEdit.setText(activity.currentValue);
			activity.app.getCurrentUser().setWeixin(activity.currentValue);
		} else {
			activity.showTipAndFinish(result.getMessage());
		}
    }

    @Override
    public void onError(Throwable error) {
        activity.showTipAndFinish("网络异常");
    }
}
