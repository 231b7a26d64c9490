package com.platform.activity.supply;

import android.content.DialogInterface;

class MyBigQouteCancelListener implements android.content.DialogInterface.OnClickListener {
    final MyBigProofingQouteActivity activity;

    MyBigQouteCancelListener(MyBigProofingQouteActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the album whichever button index the dialog reports. dialog and which are ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAlbum();
    }
}
