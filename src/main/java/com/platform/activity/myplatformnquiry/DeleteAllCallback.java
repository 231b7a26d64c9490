/*
 * Rx observer for deleting the selected messages on MessageAlerts. When the error code is zero, it
 * keeps the reminders that the adapter returns from removeSelected and makes them the screen's
 * reminders. It then sets a new adapter over them, leaves edit mode and shows a success snackbar.
 * A non-zero code only shows the server message. A failed request leaves the list as it is, but
 * exits edit mode, clears the selection and redraws.
 */
package com.platform.activity.myplatformnquiry;

import android.support.design.widget.Snackbar;

import com.platform.capacity.R;
import com.platform.functional.Messages;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

class DeleteAllCallback implements Observer<Messages> {

    final MessageAlerts alerts;

    DeleteAllCallback(MessageAlerts messageAlerts) {
        this.alerts = messageAlerts;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Messages messages) {
        if (messages.getError() == 0) {
            List<Messages.Remind> reminds = new ArrayList<>();
            reminds.addAll(alerts.adapter.removeSelected());
            alerts.reminders = reminds;
            alerts.adapter = new MessageAdapter(alerts, reminds, false);
            alerts.recyclerView.setAdapter(alerts.adapter);
            alerts.adapter.setEditMode(false);
            alerts.adapter.notifyDataSetChanged();
            alerts.showSnackbar(alerts.getString(R.string.delete_message_shell_success));
        } else {
            alerts.showSnackbar(messages.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        Snackbar.make(alerts.recyclerView, alerts.getString(R.string.net_exception),
                Snackbar.LENGTH_SHORT).show();
        alerts.adapter.setEditMode(false);
        alerts.adapter.getSelectedItems().clear();
        alerts.adapter.notifyDataSetChanged();
    }
}
