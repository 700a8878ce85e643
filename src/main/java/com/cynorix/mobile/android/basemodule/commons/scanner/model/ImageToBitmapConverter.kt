/*
 * A fun interface that turns a camera ImageProxy into a Bitmap, so a lambda can implement it.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.model

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy

fun interface ImageToBitmapConverter {
    fun convert(imageProxy: ImageProxy): Bitmap
}
