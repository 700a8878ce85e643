/*
 * Implements ImageToBitmapConverter by handing each camera ImageProxy to convertToBitmap and
 * returning that Bitmap.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.model

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy

internal class DefaultImageToBitmapConverter : ImageToBitmapConverter {

    override fun convert(imageProxy: ImageProxy): Bitmap {
        return imageProxy.convertToBitmap()
    }
}
