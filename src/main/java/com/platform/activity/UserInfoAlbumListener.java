/*
 * Dialog click listener that forwards each click, with the dialog and button index, to
 * UserInfoSetActivity.onAlbumChosen. Its private constructor leaves create as the only way to get
 * one.
 */
package com.platform.activity;

import android.content.DialogInterface;

final class UserInfoAlbumListener implements DialogInterface.OnClickListener {
    private final UserInfoSetActivity activity;

    private UserInfoAlbumListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(UserInfoSetActivity activity) {
        return new UserInfoAlbumListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onAlbumChosen(dialog , which);
    }
}
