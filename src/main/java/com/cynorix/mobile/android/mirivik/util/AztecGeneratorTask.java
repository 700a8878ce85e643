/*
 * doInBackground encodes and saves the barcode on the worker thread. onPostExecute then runs on
 * the main thread, where touching the view is allowed. Width and height are fixed at construction
 * and passed straight to the encoder.
 */
package com.cynorix.mobile.android.mirivik.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.cynorix.mobile.android.basemodule.commons.util.BarcodeBitmapEncoder;
import com.cynorix.mobile.android.basemodule.commons.util.FileUtils;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Generates the Aztec barcode of a boarding pass in the background, stores it in the files
 * directory and shows it in the image view if that view is still referenced.
 */

public class AztecGeneratorTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * Held weakly so a pending task does not keep the view, and with it its screen, from being
     * garbage collected.
     */
    private final WeakReference<ImageView> imageViewReference;
    private final MiriVikBoardingPass boardingPass;
    private final File filesDir;
    private final int width;
    private final int height;


    public AztecGeneratorTask(ImageView imageView,
                              MiriVikBoardingPass boardingPass,
                              File filesDir,
                              int width,
                              int height) {
        this.boardingPass = boardingPass;
        this.filesDir = filesDir;
        this.width = width;
        this.height = height;
        this.imageViewReference = new WeakReference<>(imageView);
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap bitmap = new BarcodeBitmapEncoder().encodeAztec(boardingPass.getBarCode(), width, height);
        // Saving happens before returning, so the file exists by the time the image is shown.
        storeBoardingPassImageLocally(bitmap);
        return bitmap;
    }

    private void storeBoardingPassImageLocally(Bitmap bitmap) {
        // A null bitmap from the encoder writes nothing, and onPostExecute then leaves the view
        // untouched.
        if (bitmap != null) {
            // The file is named after the pass's unique image id, so encoding the same pass again
            // targets the same name.
            FileUtils.writeBitmapToInternalStorage(filesDir, boardingPass.getBoardingPassImageUniqueId(), bitmap);
        }
    }

    @Override
    protected void onPostExecute(Bitmap barcodeBitmap) {
        // Null if the view was collected while the barcode was being built.
        ImageView imageView = imageViewReference.get();
        if (barcodeBitmap != null && imageView != null) {
            imageView.setImageBitmap(barcodeBitmap);
        }
    }
}
