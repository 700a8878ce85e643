/*
 * Encodes a boarding pass's barcode as an Aztec bitmap of the given width and height on a
 * background thread. It writes that bitmap to internal storage under the pass's image id, then
 * sets it on the ImageView on the main thread if the view still exists.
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

public class AztekGeneratorTask extends AsyncTask<Void, Void, Bitmap> {
    private final WeakReference<ImageView> imageViewReference;
    private final MiriVikBoardingPass boardingPass;
    private final File filesDir;
    private final int width;
    private final int height;

    public AztekGeneratorTask(ImageView imageView, MiriVikBoardingPass boardingPass, File filesDir, int width, int height) {
        this.boardingPass = boardingPass;
        this.filesDir = filesDir;
        this.width = width;
        this.height = height;

        // Use a WeakReference to ensure the ImageView can be garbage collected
        imageViewReference = new WeakReference<>(imageView);
    }

    // Generate the Aztec code in background and store it locally
    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = new BarcodeBitmapEncoder().encodeAztec(boardingPass.getBarCode(), width, height);
        // Storing happens on the background thread before the result is returned. The file is
        // therefore written even if the ImageView is gone by the time onPostExecute runs.
        storeBoardingPassImageLocally(bitmap);
        return bitmap;
    }

    // Once complete, see if ImageView is still around and set bitmap.
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageViewReference.get();
        // A null bitmap means the encoder produced nothing. In that case neither the file nor the
        // view is touched.
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private void storeBoardingPassImageLocally(Bitmap bitmap) {
        // Writes only a non-null bitmap. The file name is the pass's unique image id, so a later
        // run for the same pass uses the same id.
        if (bitmap != null)
            FileUtils.writeBitmapToInternalStorage(filesDir, boardingPass.getBoardingPassImageUniqueId(), bitmap);
    }
}
