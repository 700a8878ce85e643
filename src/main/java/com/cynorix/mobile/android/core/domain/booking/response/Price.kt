/*
 * Pairs an optional Currency amount with an optional Miles amount and makes the pair parcelable.
 * Each part is written as a 0/1 presence flag, followed by the part's own parcel data when the
 * flag is 1. createFromParcel reads the flags in the same order, currency first.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Price(@field:Expose val currency: Currency?, @field:Expose val miles: Miles?) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (currency == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            currency.writeToParcel(out, flags)
        }
        if (miles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            miles.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<Price> {
        /**
         * A flag of 0 skips the nested read, so a Price whose currency and miles are both null
         * takes up just two ints.
         */
        override fun createFromParcel(parcel: Parcel): Price = Price(
            if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(
                parcel
            ),
            if (parcel.readInt() == 0) null else Miles.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = Creator()
    }
}
