package com.cynorix.mobile.android.basemodule.commons.scanner.model

import android.os.Parcelable

public interface Scannable : Parcelable {
    /**
     * Inspect the result of scanning, specifically what was found and with what confidence
     * which determines the [ScannableResult] value
     */
    public fun getScannableResult(): ScannableResult

    public companion object {
        /**
         * Between [this] and [otherScannable], which is better and could be considered for use
         */
        public fun Scannable?.pickBetter(otherScannable: Scannable?): Scannable? {
            // When both exist, otherScannable wins unless this is strictly better. With only one
            // non-null, that one is returned, and two nulls give null.
            return if (this != null && otherScannable != null) {
                if (otherScannable.getScannableResult().isBetterThan(result = this.getScannableResult())) {
                    otherScannable
                } else {
                    this
                }
            } else if (this != null) {
                this
            } else {
                otherScannable
            }
        }
    }
}
