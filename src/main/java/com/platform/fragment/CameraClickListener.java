/*
 * Routes the camera button of the image-source dialog to NewProductFragment.openCamera, ignoring
 * the dialog and button index it receives.
 */
package com.platform.fragment;

import android.content.DialogInterface;

class CameraClickListener implements DialogInterface.OnClickListener {
    final NewProductFragment fragment;

    CameraClickListener(NewProductFragment newProductFragment) {
        this.fragment = newProductFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.fragment.openCamera();
    }
}
