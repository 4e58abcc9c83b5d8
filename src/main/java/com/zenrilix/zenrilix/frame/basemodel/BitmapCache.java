/*
 * ImageLoader reads bitmaps by URL through getBitmap and stores decoded ones through putBitmap.
 * Both calls go to one LruCache, which evicts the least recently used entries once their summed
 * sizes pass the limit.
 */
package com.zenrilix.zenrilix.frame.basemodel;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley image cache kept in memory, bounded to 10 MB of bitmap bytes.
 */
public class BitmapCache implements ImageLoader.ImageCache {

    private LruCache<String, Bitmap> cache;

    public BitmapCache() {
        cache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // For example, a 100 by 100 ARGB_8888 bitmap counts as 40,000 bytes. Without this
                // override every entry would count as 1.
                return bitmap.getByteCount();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
