/*
 * Rx observer for deleting one message, created by MessageAlerts.handleDialogAction. On a zero
 * error code it removes the row with messageId from the activity's list and redraws the list.
 * Otherwise it shows the server's message, and a transport failure shows the network-exception
 * snackbar.
 */
package com.platform.activity.myplatformnquiry;

import android.support.design.widget.Snackbar;

import com.platform.capacity.R;
import com.platform.functional.Messages;

import rx.Observer;

class DeleteMessageCallback implements Observer<Messages> {

    final MessageAlerts alerts;
    final String messageId;

    DeleteMessageCallback(MessageAlerts alerts, String messageId) {
        this.alerts = alerts;
        this.messageId = messageId;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Messages messages) {
        if (messages.getError() == 0) {
            alerts.removeById(messageId);
            alerts.adapter.notifyDataSetChanged();
        } else {
            // If the error message is empty, the user sees the no-messages text, because
            // showSnackbar substitutes it for an empty string.
            alerts.showSnackbar(messages.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(alerts.recyclerView, alerts.getString(R.string.net_exception),
                Snackbar.LENGTH_SHORT).show();
    }
}
