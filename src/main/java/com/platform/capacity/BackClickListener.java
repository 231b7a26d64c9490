package com.platform.capacity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final BaseMainActivity activity;

    private BackClickListener(BaseMainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseMainActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSwitchRoleClick(v);
    }
}
