/*
 * Routes the album button of the image-source dialog to NewProductFragment.openGallery, ignoring
 * the dialog and button index it receives.
 */
package com.platform.fragment;

import android.content.DialogInterface;

class GalleryClickListener implements DialogInterface.OnClickListener {
    final NewProductFragment fragment;

    GalleryClickListener(NewProductFragment newProductFragment) {
        this.fragment = newProductFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.fragment.openGallery();
    }
}
