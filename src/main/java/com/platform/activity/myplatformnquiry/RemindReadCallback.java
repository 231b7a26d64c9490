/*
 * Rx observer for marking one reminder read before it opens. A zero error code redraws the list
 * and opens that reminder's detail. A non-zero code only shows the server message. A network
 * failure shows a snackbar but still opens the detail.
 */
package com.platform.activity.myplatformnquiry;

import android.support.design.widget.Snackbar;
import android.util.Log;

import com.platform.capacity.R;
import com.platform.functional.Messages;

import rx.Observer;

class RemindReadCallback implements Observer<Messages> {

    final MessageAlerts alerts;
    final Messages.Remind remind;

    RemindReadCallback(MessageAlerts alerts, Messages.Remind remind) {
        this.alerts = alerts;
        this.remind = remind;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Messages messages) {
        if (messages.getError() == 0) {
            Log.e("MessageAlerts", "");
            alerts.adapter.notifyDataSetChanged();
            alerts.adapter.openRemindDetail(remind);
        } else {
            alerts.showSnackbar(messages.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(alerts.recyclerView, alerts.getString(R.string.net_exception), Snackbar.LENGTH_SHORT).show();
        alerts.adapter.openRemindDetail(remind);
    }
}
