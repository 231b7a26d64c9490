/*
 * Add-button handler for the ProcessAdapter action dialog. It keeps the row position given at
 * creation and on click calls openAddProcess directly, which is package-visible, so no dispatch
 * method is needed.
 */
package com.platform.adapter;

import android.content.DialogInterface;

final class ProcessDialogPositiveListener implements DialogInterface.OnClickListener {
    private final ProcessAdapter adapter;
    private final int position;

    private ProcessDialogPositiveListener(ProcessAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(ProcessAdapter adapter, int position) {
        return new ProcessDialogPositiveListener(adapter, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.openAddProcess(position, dialog, which);
    }
}
