/*
 * Holds a minimum offer price as an optional currency and an optional miles amount, and moves it
 * across a Parcel. Each part is written as an int presence flag followed by that part's own
 * fields, and the reader follows the same order.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.booking.response.Currency
import com.google.gson.annotations.Expose

@Keep
data class MinOfferPrice(@Expose val currency: Currency?,
                         @Expose val miles: MinOfferMiles?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means null and no fields follow. For example, a null currency with miles set
        // writes 0, then 1, then the miles fields.
        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currency.writeToParcel(parcel, flags)
        }
        if (miles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            miles.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MinOfferPrice> {
        /**
         * The reads must run in write order, currency flag first and then miles, or every later
         * field is misread.
         */
        override fun createFromParcel(parcel: Parcel) = MinOfferPrice(
                if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MinOfferMiles.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<MinOfferPrice>(size)
    }
}
