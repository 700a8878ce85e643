package com.cynorix.mobile.android.basemodule.commons.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;

import logging.Logger2;

/**
 * Reads and writes the app's text files (raw resources and files in the app's private storage),
 * downloads to private files, and gives the user's locale and time zone.
 */
public final class AssetReader {

    private static final String TAG = "AssetReader";

    private AssetReader() {
    }

    private static String read(InputStream stream, boolean keepLineBreaks) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
                if (keepLineBreaks) {
                    text.append('\n');
                }
            }
        }
        return text.toString();
    }

    /** A raw resource's text, lines joined (with their line breaks when keepLineBreaks); null when unreadable. */
    public static String readRawResource(Context context, int resId, boolean keepLineBreaks) {
        try {
            return read(context.getResources().openRawResource(resId), keepLineBreaks);
        } catch (IOException | RuntimeException unreadable) {
            Logger2.logException(TAG, unreadable);
            return null;
        }
    }

    public static String readRawTextFile(Context context, int resId, boolean keepLineBreaks) {
        return readRawResource(context, resId, keepLineBreaks);
    }

    public static String readResourceAsString(Context context, int resId, boolean keepLineBreaks) {
        return readRawResource(context, resId, keepLineBreaks);
    }

    /** A private file's text, or null when there is no such file. */
    public static String readTextFile(Context context, String fileName) {
        try {
            return read(context.openFileInput(fileName), true);
        } catch (FileNotFoundException missing) {
            return null;
        } catch (IOException unreadable) {
            Logger2.logException(TAG, unreadable);
            return null;
        }
    }

    public static String readFile(Context context, String fileName) {
        return readTextFile(context, fileName);
    }

    /** Replaces a private file with the text; false when it can't be written. */
    public static boolean writeFile(Context context, String text, String fileName) {
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException unwritable) {
            Logger2.logException(TAG, unwritable);
            return false;
        }
    }

    public static boolean writeToFile(Context context, String text, String fileName) {
        return writeFile(context, text, fileName);
    }

    /** Copies the stream into a private file and closes the stream. */
    public static void saveToFile(Context context, InputStream stream, String fileName) throws IOException {
        try (InputStream in = stream; OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    public static URLConnection openConnection(String url, boolean useCaches) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setUseCaches(useCaches);
        return connection;
    }

    /** A drawable resource decoded at the screen's density. */
    public static Bitmap decodeScaledBitmap(int resId, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().isEmpty()
                ? Locale.getDefault() : context.getResources().getConfiguration().getLocales().get(0);
    }

    public static Locale forCalendar(Context context) {
        return getLocale(context);
    }

    public static TimeZone getTimeZone(Context context) {
        return TimeZone.getDefault();
    }

    public static TimeZone getUserTimeZone(Context context) {
        return TimeZone.getDefault();
    }
}
