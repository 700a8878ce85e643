/*
 * Parcelable holder for a barcode's raw value. It reports SUCCESS whenever the value is non-empty.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Scannable class for Barcode.
 */
@Keep
data class BarcodeScannable(val rawValue: String) : Scannable {
    override fun getScannableResult() = when {
        rawValue != "" -> ScannableResult.SUCCESS
        else -> ScannableResult.FAILURE
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BarcodeScannable> {
        override fun createFromParcel(parcel: Parcel): BarcodeScannable {
            // Reads back the single string that writeToParcel wrote. The !! throws if the parcel
            // holds null in that place.
            return BarcodeScannable(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BarcodeScannable?> {
            return arrayOfNulls(size)
        }
    }
}
