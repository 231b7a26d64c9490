/*
 * Sets up app-wide state when the process starts: the static context, SharedPrefs, Fresco and an
 * in-memory bitmap cache. It also holds static product type and quality lists and the current
 * user, reached by every screen.
 */
package com.platform.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.platform.entity.ProductQuanlity;
import com.platform.entity.ProductType;
import com.platform.entity.User;

import java.util.ArrayList;

/**
 * 应用入口：初始化图片库和本地存储，保存产品大类、品质、当前用户及图片内存缓存。
 */
public class BaseApplication extends Application {

    public static ArrayList<ProductType> productTypes = new ArrayList<>();

    public static ArrayList<ProductQuanlity> productQualities = new ArrayList<>();

    private static Context context;

    private User user;

    private LruCache<String, Bitmap> imageCache;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContext returns this application from here on; before onCreate runs it
        // returns null.
        context = this;
        new SharedPrefs(this);
        Fresco.initialize(this);
        // The limit is an eighth of the heap ceiling in bytes, matched by sizeOf returning byte
        // counts, so a 256 MB ceiling gives a 32 MB cache.
        imageCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * 当前登录用户（Context.getCurrentUser() 已被系统占用）
     */
    public User getCurrentUser() {
        return user;
    }

    public void setCurrentUser(User user) {
        this.user = user;
    }

    public LruCache<String, Bitmap> getImageCache() {
        return imageCache;
    }
}
