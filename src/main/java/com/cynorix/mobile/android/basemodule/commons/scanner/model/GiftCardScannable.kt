/*
 * Parcelable holder for a gift card number and PIN. Either may be null when recognition found only
 * part of the card.
 */
package com.cynorix.mobile.android.basemodule.commons.scanner.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Scannable class for Gift Card.
 */
@Keep
data class GiftCardScannable(val number: String?, val pin: String?) : Scannable {
    override fun getScannableResult() = when {
        // Both present gives SUCCESS, both null gives FAILURE, and exactly one present gives
        // SUCCESS_PARTIAL. An empty string counts as present.
        number != null && pin != null -> ScannableResult.SUCCESS
        number == null && pin == null -> ScannableResult.FAILURE
        else -> ScannableResult.SUCCESS_PARTIAL
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(pin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftCardScannable> {
        override fun createFromParcel(parcel: Parcel): GiftCardScannable {
            // Must read the number and then the PIN, the same order in which writeToParcel wrote
            // them.
            return GiftCardScannable(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<GiftCardScannable?> {
            return arrayOfNulls(size)
        }
    }
}
