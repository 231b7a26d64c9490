package com.platform.activity.supply;

import android.content.DialogInterface;

class MyBigQouteSubmitListener implements android.content.DialogInterface.OnClickListener {
    final MyBigProofingQouteActivity activity;

    MyBigQouteSubmitListener(MyBigProofingQouteActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the camera whichever button index the dialog reports. dialog and which are ignored.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.openCamera();
    }
}
