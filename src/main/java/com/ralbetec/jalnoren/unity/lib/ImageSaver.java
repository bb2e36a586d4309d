/*
 * Saves a bitmap as a PNG in a subfolder of the public Pictures directory, replacing any file of
 * the same name. It returns silently when external storage isn't mounted or the folder can't be
 * made, and prints write errors.
 */
package com.ralbetec.jalnoren.unity.lib;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageSaver {
    public static void saveBitmapToGallery(Bitmap bitmap, String filename) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyAppImages");
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                return;
            }
        }

        File imageFile = new File(storageDir, filename);

        try {
            OutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
