/*
 * Represents the outcomes of producing the Aztec code: a bitmap, nothing, an error message, or
 * still pending.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import android.graphics.Bitmap

sealed class QrCodeResult {
    class Success(val aztecBitmap: Bitmap) : QrCodeResult()
    object Empty : QrCodeResult()
    class Error(val message: String) : QrCodeResult()

    class Pending : QrCodeResult() {
        companion object
    }
}
