/*
 * Starts three Intents for a result. Camera capture uses request code 2, and both it and crop
 * write to a new timestamped JPEG in the app's pictures directory, which they store in saveFile.
 * The gallery pick uses request code 4 and returns a Uri, which fromAlbumGetFilePath turns into a
 * path. Callers read saveFile when the result arrives, and the next camera or crop call replaces
 * it.
 */
package com.zenrilix.zenrilix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera (request 2), the gallery (request 4) and the cropper; saveFile is the file the
 * last camera shot or crop is written to.
 */
public class CrameUtils {

    public File saveFile;

    public void camera(Activity activity) {
        // Each shot gets a new file, so an earlier capture is not overwritten; the camera writes
        // the picture to this file rather than into the result.
        saveFile = newFile(activity, "camera");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFile));
        activity.startActivityForResult(intent, 2);
    }

    public void album(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 4);
    }

    public void cropImage(Activity activity, Uri uri, int outputX, int outputY, int aspectX, int aspectY,
                          int requestCode) {
        saveFile = newFile(activity, "crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // With return-data false and EXTRA_OUTPUT set, the cropped image is asked for as a file at
        // saveFile rather than as data in the result.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFile));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * File path of a picture picked from the gallery.
     */
    public String fromAlbumGetFilePath(Context context, Uri uri) {
        // A file: Uri already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Other Uris are looked up in the media store's DATA column; no matching row, or a null
        // cursor, returns null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    private File newFile(Context context, String prefix) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so the app's
        // internal files directory is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The name is the prefix, an underscore and the current time in milliseconds, so two calls
        // in the same millisecond get the same file.
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }
}
