/*
 * Lets a dialog button or list entry trigger openCamera on MyBigProofingQouteActivity, holding the
 * activity given at construction.
 */
package com.platform.activity.supply;

import android.content.DialogInterface;

class MyBigQouteCameraListener implements android.content.DialogInterface.OnClickListener {
    final MyBigProofingQouteActivity activity;

    MyBigQouteCameraListener(MyBigProofingQouteActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the camera whichever button index the dialog reports. dialog and which are ignored.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.openCamera();
    }
}
