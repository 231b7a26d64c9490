/*
 * Forwards every click to BaseMainActivity.onSwitchRoleClick with the clicked view. The private
 * constructor leaves create as the only way to build one.
 */
package com.platform.capacity;

import android.view.View;

final class SwitchRoleClickListener implements View.OnClickListener {
    private final BaseMainActivity activity;

    private SwitchRoleClickListener(BaseMainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseMainActivity activity) {
        return new SwitchRoleClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSwitchRoleClick(v);
    }
}
