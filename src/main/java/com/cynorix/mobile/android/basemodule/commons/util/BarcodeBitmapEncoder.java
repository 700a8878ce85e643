package com.cynorix.mobile.android.basemodule.commons.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

/**
 * Renders text as Aztec or PDF417 barcode bitmaps using ZXing.
 */
public class BarcodeBitmapEncoder {
    private static final String LOG_TAG = "c";

    /**
     * Every pixel is written with an opaque colour, so the bitmap needs no clearing first. The
     * width and height must not exceed the matrix size.
     */
    private Bitmap renderMatrix(int width, int height, Bitmap mutableBitmap, BitMatrix result) {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                mutableBitmap.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return mutableBitmap;
    }

    private Map errorCorrectionHints() {
        final Map hints = new HashMap();
        // Each ZXing writer reads ERROR_CORRECTION by its own format's rules; this value is an
        // Aztec percentage, so it is only passed to the Aztec writer.
        hints.put(EncodeHintType.ERROR_CORRECTION, Encoder.DEFAULT_EC_PERCENT);
        return hints;
    }

    /**
     * Transform a String into its representation in the Aztec barcode format.
     *
     * @param contents The string to encode into the image.
     * @param width    The pixel width of the image.
     * @param height   The pixel height of the image.
     * @return The image containing the encoded bar code, or null if it could not be encoded.
     */
    public Bitmap encodeAztec(String contents, int width, int height) {
        // A null or empty input returns null before the writer is called.
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        BitMatrix result;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            result = writer.encode(contents, BarcodeFormat.AZTEC, width, height, errorCorrectionHints());
        } catch (WriterException | IllegalArgumentException e) {
            // 6 equals android.util.Log.ERROR.
            Logger2.log(LOG_TAG, e, 6);
            return null;
        }
        Bitmap mutableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return renderMatrix(width, height, mutableBitmap, result);
    }

    /**
     * Transform a String into its representation in PDF417 barcode format.
     *
     * @param contents The string to encode into the image.
     * @param width    The requested pixel width of the image.
     * @param height   The requested pixel height of the image.
     * @return The image containing the encoded bar code, sized to the encoded matrix, or null if it could not be encoded.
     */
    public Bitmap encodePdf417(String contents, int width, int height) {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        BitMatrix result;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            result = writer.encode(contents, BarcodeFormat.PDF_417, width, height, null);
        } catch (WriterException | IllegalArgumentException e) {
            Logger2.log(LOG_TAG, e, 6);
            return null;
        }
        // The bitmap takes the matrix's own size rather than the requested one, so the whole
        // symbol is drawn.
        int imageWidth = result.getWidth();
        int imageHeight = result.getHeight();
        Bitmap mutableBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        return renderMatrix(imageWidth, imageHeight, mutableBitmap, result);
    }
}
