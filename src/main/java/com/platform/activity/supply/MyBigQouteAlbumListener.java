/*
 * Lets a dialog button or list entry trigger openAlbum on MyBigProofingQouteActivity. The activity
 * is captured when the listener is constructed.
 */
package com.platform.activity.supply;

import android.content.DialogInterface;

class MyBigQouteAlbumListener implements android.content.DialogInterface.OnClickListener {
    final MyBigProofingQouteActivity activity;

    MyBigQouteAlbumListener(MyBigProofingQouteActivity activity) {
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
