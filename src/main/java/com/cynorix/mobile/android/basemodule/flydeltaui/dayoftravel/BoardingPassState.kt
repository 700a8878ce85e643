/*
 * Holds the checked-in flag and an optional Aztec bitmap.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import android.graphics.Bitmap

class BoardingPassState private constructor(
    val isCheckedIn: Boolean,
    val aztecBitmap: Bitmap?
) {
    constructor(isCheckedIn: Boolean) : this(
        isCheckedIn = isCheckedIn,
        aztecBitmap = null
    )
    /**
     * Supplying a bitmap always sets isCheckedIn to true, so a bitmap never appears on a pass that
     * is not checked in.
     */
    constructor(aztecBitmap: Bitmap) : this(
        isCheckedIn = true,
        aztecBitmap = aztecBitmap
    )
}
