/*
 * Lazily created singleton holding one Volley RequestQueue, built from the application context so
 * no activity is kept alive, and an ImageLoader whose cache is an LruCache keyed by URL.
 */
package com.example.digisoft.myapplication.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One request queue and image loader for the whole app, with a small in-memory bitmap cache.
 */
public class Volley_Image {

    private static Volley_Image mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private Volley_Image(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // LruCache's default sizeOf counts entries, so at most 20 bitmaps are held, whatever
            // their byte size.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so that two threads calling first at once still share one instance; only the
     * first call's context is used.
     */
    public static synchronized Volley_Image getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Volley_Image(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
