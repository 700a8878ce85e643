package com.cynorix.mobile.android.basemodule.commons.scanner.barcode

import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.basemodule.commons.scanner.model.BarcodeScannable
import com.google.mlkit.vision.barcode.common.Barcode

// The result reflects only the last barcode in the list; null if it has no raw value or the list is empty.
@VisibleForTesting
fun List<Barcode>.toBarcodeScannable(): BarcodeScannable? {
    var barcodeScannable: BarcodeScannable? = null
    for (barcode in this) {
        val rawValue = barcode.rawValue
        // Each barcode overwrites the previous result, so a trailing barcode without a raw value
        // yields null even after valid ones.
        barcodeScannable = if (rawValue == null) {
            null
        } else {
            BarcodeScannable(rawValue)
        }
    }
    return barcodeScannable
}
