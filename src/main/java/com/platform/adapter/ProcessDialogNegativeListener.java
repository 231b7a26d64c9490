/*
 * Delete-button handler for the ProcessAdapter action dialog. It keeps the position of the row the
 * dialog was opened for and, when clicked, routes through ProcessAdapter.dispatchRemove so the
 * private removal runs on that position.
 */
package com.platform.adapter;

import android.content.DialogInterface;

final class ProcessDialogNegativeListener implements DialogInterface.OnClickListener {
    private final ProcessAdapter adapter;
    private final int position;

    private ProcessDialogNegativeListener(ProcessAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(ProcessAdapter adapter, int position) {
        return new ProcessDialogNegativeListener(adapter, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProcessAdapter.dispatchRemove(adapter, position, dialog, which);
    }
}
