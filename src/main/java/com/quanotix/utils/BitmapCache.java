/*
 * In-memory image cache keyed by URL that holds soft references, which lets the garbage collector
 * reclaim bitmaps; get returns null both for unknown URLs and for reclaimed entries.
 */
package com.quanotix.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * @description 处理内存缓存
 */
public class BitmapCache {

    private HashMap<String, SoftReference<Bitmap>> bitmaps = new HashMap<String, SoftReference<Bitmap>>();

    public Bitmap get(String resUrl) {
        if (!bitmaps.containsKey(resUrl))
            return null;
        SoftReference<Bitmap> reference = bitmaps.get(resUrl);
        return reference.get();
    }

    public void put(String resUrl, Bitmap bmp) {
        bitmaps.put(resUrl, new SoftReference<Bitmap>(bmp));
    }

    public void clear() {
        bitmaps.clear();
    }
}
