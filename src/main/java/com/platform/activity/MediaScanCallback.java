/*
 * Finishes an activity once the media scanner reports that a scan is complete.
 */
package com.platform.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 媒体文件扫描回调.
 */
class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    /** 上层Activity */
    final ImageCropActivity activity;
    
    MediaScanCallback(ImageCropActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The path and uri are ignored; finish is called on the crop activity's activity field
        // whatever was scanned.
        this.activity.activity.finish();
    }
}
