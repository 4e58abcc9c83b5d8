/*
 * Turns an image file into an in-memory JPEG upload part that fits the requested box, without
 * loading the full-size picture. It decodes only the bounds first, then decodes at a power-of-two
 * subsample, then scales exactly, then compresses.
 */
package com.zenrilix.zenrilix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Prepares pictures for upload.
 */
public class MyBitmapUtils {

    /**
     * Decodes the file scaled down to fit width x height and returns it as a JPEG part named after
     * the file.
     */
    public static ByteArrayBody getBitmap(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // The sample doubles while halving again would still reach the target on either side. For
        // a 4000x3000 file and a 1000x1000 box: 2, then 4, then 4000/8=500 and 3000/8=375 both
        // fall short, so the decode is 1000x750.
        while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // An unreadable or missing file decodes to null, and the caller gets null instead of a
        // part.
        if (bitmap == null) {
            return null;
        }
        // Capped at 1 so a picture already inside the box is never enlarged; taking the smaller
        // ratio keeps the aspect.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output is always JPEG at quality 80, whatever the source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return new ByteArrayBody(out.toByteArray(), new File(filePath).getName());
    }
}
