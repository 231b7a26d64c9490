/*
 * Loads bitmaps by URL in three tiers. It tries the application's shared LruCache first, then a
 * file in the image directory named by CommonUtils.getFileName, and finally a network fetch on a
 * new ImageDownloadThread, which fills the memory cache and the disk.
 */
package com.platform.request;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import com.platform.base.BaseApplication;
import com.platform.base.ImageFileUtil;
import com.platform.callback.HandlerFactory;
import com.platform.callback.HttpClientProvider;
import com.platform.callback.ResultCallback;
import com.platform.util.CommonUtils;
import com.squareup.okhttp.OkHttpClient;

public class ImageLoader extends HandlerFactory {
    final OkHttpClient client = HttpClientProvider.getClient();
    LruCache<String, Bitmap> bitmapCache;
    private BaseApplication application;
    public ImageLoader(BaseApplication application){
        this.application = application;
        bitmapCache = application.getImageCache();
    }

    /**
     * On a cache hit the callback runs synchronously on the caller's thread. On a miss the method
     * returns at once, and the callback fires later from the download thread.
     */
    public void loadImage(ResultCallback callback,String imageUrl){
        Log.i("ImageDownload","downloadImage url:"+imageUrl);

        Bitmap bitmap = bitmapCache.get(imageUrl);
        if(bitmap != null){
            callback.onData("imageDownload",bitmap);
            Log.i("ImageDownload","downloadImage from lruCache");
        } else{
            bitmap = ImageFileUtil.loadBitmap(ImageFileUtil.getImageDirectory()+ CommonUtils.getFileName(imageUrl));
            // A disk hit is not put into the memory cache, so the next request for the same URL
            // reads the file again.
            if(bitmap != null){
                callback.onData("imageDownload",bitmap);
                Log.i("ImageDownload","downloadImage from sdcard");
            } else
                new ImageDownloadThread(this,"imageDownload",imageUrl,callback).start();
        }
    }
}
