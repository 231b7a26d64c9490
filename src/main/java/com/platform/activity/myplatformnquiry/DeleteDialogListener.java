/*
 * Dialog button listener bound to one message position; each click forwards that position, the
 * dialog and the pressed button to the MessageAlerts instance it was created with.
 */
package com.platform.activity.myplatformnquiry;

import android.content.DialogInterface;

/**
 * 控制器<br>
 * MessageAlerts 对话框确认监听
 */

final class DeleteDialogListener implements DialogInterface.OnClickListener {
    private final MessageAlerts alerts;
    /**
     * Index fixed at creation and passed on unchanged, whatever the list holds when the button is
     * pressed.
     */
    private final int position;

    private DeleteDialogListener(MessageAlerts alerts, int position) {
        this.alerts = alerts;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(MessageAlerts alerts, int position) {
        return new DeleteDialogListener(alerts, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        alerts.handleDialogAction(this.position, dialog, which);
    }
}
