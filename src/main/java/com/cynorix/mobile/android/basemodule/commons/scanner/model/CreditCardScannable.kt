/*
 * Parcelable holder for a recognized card number. The credit card strategy passes an empty number
 * when nothing is found, and an empty number reports FAILURE.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Scannable class for Credit Card.
 */
@Keep
data class CreditCardScannable(val number: String) : Scannable {
    override fun getScannableResult() = when {
        number != "" -> ScannableResult.SUCCESS
        else -> ScannableResult.FAILURE
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditCardScannable> {
        override fun createFromParcel(parcel: Parcel): CreditCardScannable {
            // Reads the one string that writeToParcel wrote, and throws through !! if it is null.
            return CreditCardScannable(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreditCardScannable?> {
            return arrayOfNulls(size)
        }
    }
}
