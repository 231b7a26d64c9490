/*
 * Delete-button handler for one image row: create pairs an ImageAdapter with the Image shown, and
 * a click asks that adapter to remove the image and refresh its list.
 */
package com.platform.adapter;

import android.view.View;

import com.platform.entity.Image;

final class ImageDeleteClickListener implements View.OnClickListener {
    private final ImageAdapter adapter;
    private final Image image;

    private ImageDeleteClickListener(ImageAdapter adapter, Image image) {
        this.adapter = adapter;
        this.image = image;
    }

    public static View.OnClickListener create(ImageAdapter adapter, Image image) {
        return new ImageDeleteClickListener(adapter, image);
    }

    @Override
    public void onClick(View view) {
        adapter.removeImage(image, view);
    }
}
