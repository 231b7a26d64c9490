/*
 * Shared, stateless dialog button listener that hands every click, with the dialog and the pressed
 * button, to the static MessageAlerts.onDialogCancel.
 */
package com.platform.activity.myplatformnquiry;

import android.content.DialogInterface;

/**
 * 控制器<br>
 * MessageAlerts 对话框取消监听
 */

final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * One instance serves all dialogs because the listener holds no state.
     */
    private static final CancelDialogListener INSTANCE = new CancelDialogListener();

    private CancelDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MessageAlerts.onDialogCancel(dialog, which);
    }
}
