/*
 * Dialog click listener that hands each click, with the dialog and button index, to
 * UserInfoSetActivity.onCameraChosen. Because the constructor is private, instances come only from
 * create.
 */
package com.platform.activity;

import android.content.DialogInterface;

final class UserInfoCameraListener implements DialogInterface.OnClickListener {
    private final UserInfoSetActivity activity;

    private UserInfoCameraListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(UserInfoSetActivity activity) {
        return new UserInfoCameraListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onCameraChosen(dialog , which);
    }
}
