package com.cynorix.mobile.android.basemodule.commons.scanner.model

import android.graphics.Bitmap

/** Recognises one kind of item (card, passport, barcode) in a camera frame. */
interface ImageScanStrategy<T> {

    /** Scans the frame, turned by the degrees, and hands the result (or none) to completion. */
    fun scanImage(bitmap: Bitmap, rotationDegrees: Int, completion: (T) -> Unit)
}
