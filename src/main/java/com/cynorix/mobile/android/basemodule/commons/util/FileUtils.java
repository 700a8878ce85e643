package com.cynorix.mobile.android.basemodule.commons.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps bitmaps (the boarding pass barcodes) as PNG files in an app-private directory, one file
 * per name.
 */
public final class FileUtils {

    private static final String LOG_TAG = "FileUtils";

    private FileUtils() {
    }

    /** Writes the bitmap as PNG to dir/fileName, replacing an older file; false when it failed. */
    public static boolean writeBitmapToInternalStorage(File dir, String fileName, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ErrorLogger.log(LOG_TAG, e);
            return false;
        }
    }

    /** The bitmap stored as dir/fileName, or null when there is none or it can't be decoded. */
    public static Bitmap readBitmapFromInternalStorage(File dir, String fileName) {
        File file = new File(dir, fileName);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** Deletes dir/fileName; true when the file is gone. */
    public static boolean deleteFile(File dir, String fileName) {
        File file = new File(dir, fileName);
        return !file.exists() || file.delete();
    }
}
