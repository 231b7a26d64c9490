/*
 * Row click handler for ProcessAdapter in mode 1. It captures the Art and its position at bind
 * time and on click forwards both through dispatchEditProcess, which opens the edit screen for
 * that step.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.Art;

final class ProcessItemOnClickListener implements View.OnClickListener {
    private final ProcessAdapter adapter;
    private final Art art;
    private final int position;

    private ProcessItemOnClickListener(ProcessAdapter adapter, Art art, int position) {
        this.adapter = adapter;
        this.art = art;
        this.position = position;
    }

    public static View.OnClickListener create(ProcessAdapter adapter, Art art, int position) {
        return new ProcessItemOnClickListener(adapter, art, position);
    }

    @Override
    public void onClick(View v) {
        ProcessAdapter.dispatchEditProcess(adapter, art, position, v);
    }
}
