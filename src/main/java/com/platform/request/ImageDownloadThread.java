/*
 * Fetches one image for ImageLoader on its own thread with the owner's OkHttp client, then
 * decodes, caches, delivers and saves it. ImageLoader starts it only after both the memory and
 * disk lookups miss. A non-success status or an undecodable body is only printed, so the callback
 * gets nothing.
 */
package com.platform.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.HandlerThread;
import android.util.Log;

import com.platform.base.ImageFileUtil;
import com.platform.callback.ResultCallback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class ImageDownloadThread extends HandlerThread {
    final String url;
    final ResultCallback callback;
    final ImageLoader owner;

    ImageDownloadThread(ImageLoader owner, String name, String url, ResultCallback callback) {
        super(name);
        this.owner = owner;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", "android")
                .addHeader("Accept", "application/json; q=0.5")
                .get()
                .build();
        try {
            // execute() blocks until the response arrives, which is why the fetch runs on this
            // thread and not the caller's.
            Response response = owner.client.newCall(request).execute();
            if (response.isSuccessful()) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                Log.i("ImageDownload",""+bitmap);
                if (bitmap == null) {
                    // A body that does not decode is handled like a non-success status below.
                    throw new IOException("Undecodable image " + url);
                }
                owner.bitmapCache.put(url,bitmap);
                callback.onData("imageDownload",bitmap);
                // onData has already run on this background thread before the disk write, so a
                // listener that touches views must switch threads itself.
                ImageFileUtil.saveBitmap(bitmap,url);
            } else {
                throw new IOException("Unexpected code " + response);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
