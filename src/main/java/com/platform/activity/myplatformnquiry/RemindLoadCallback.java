/*
 * Rx observer for one page of reminders on MessageAlerts. onNext hides the loading view every
 * time. A non-empty page is appended to reminders and the list is redrawn; a full page of five
 * moves page forward, and a shorter page sets lastPage. An empty or null result shows a snackbar,
 * with the no_more_data text only after the first page.
 */
package com.platform.activity.myplatformnquiry;

import android.support.design.widget.Snackbar;
import android.util.Log;

import com.platform.capacity.R;
import com.platform.functional.Messages;

import rx.Observer;

class RemindLoadCallback implements Observer<Messages> {

    final MessageAlerts alerts;

    RemindLoadCallback(MessageAlerts alerts) {
        this.alerts = alerts;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Messages messages) {
        Log.e("MessageAlerts", "" + (messages != null ? messages.getReminds() : null));
        alerts.hideLoading();
        if (messages != null && messages.getReminds().size() != 0) {
            alerts.showList();
            alerts.reminders.addAll(messages.getReminds());
            alerts.adapter.notifyDataSetChanged();
            // For example, five items on page 2 move page to 3, while three items keep page 2 and
            // mark the end.
            if (messages.getReminds().size() == 5) {
                ++alerts.page;
            } else
                alerts.lastPage = true;
        } else {
            if (alerts.page == 1)
                alerts.showSnackbar("");
            else
                alerts.showSnackbar(alerts.getString(R.string.no_more_data));
        }
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(alerts.recyclerView, alerts.getString(R.string.net_exception),
                Snackbar.LENGTH_SHORT).show();
    }
}
