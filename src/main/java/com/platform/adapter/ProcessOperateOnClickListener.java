/*
 * Handler for a row's operate view in ProcessAdapter. It keeps the bound position and on click
 * goes through dispatchOperateClick, which shows the add and delete dialog for that row.
 */
package com.platform.adapter;

import android.view.View;

final class ProcessOperateOnClickListener implements View.OnClickListener {
    private final ProcessAdapter adapter;
    private final int position;

    private ProcessOperateOnClickListener(ProcessAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ProcessAdapter adapter, int position) {
        return new ProcessOperateOnClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        ProcessAdapter.dispatchOperateClick(adapter, position, v);
    }
}
