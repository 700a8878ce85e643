/*
 * Bundles an exact and a rounded Currency, a Miles value, an Int mile count and a price-difference
 * flag, and parcels them by hand in declaration order.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.booking.response.Currency
import com.google.gson.annotations.Expose

@Keep
data class Price(
    @Expose
    val currency: Currency?,
    @Expose
    val roundedCurrency: Currency?,
    @Expose
    val miles: Miles?,
    val mile: Int?,
    val isPriceDifference: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currency.writeToParcel(parcel, flags)
        }
        if (roundedCurrency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            roundedCurrency.writeToParcel(parcel, flags)
        }
        if (miles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            miles.writeToParcel(parcel, flags)
        }
        // mile is written as a raw int after its flag. For example, mile 500 writes 1, 500, while
        // null writes only 0.
        if (mile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mile)
        }
        // The Boolean always takes one int and has no null flag, since the field cannot be null.
        parcel.writeInt(if (isPriceDifference) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object: Parcelable.Creator<Price> {
            // Reads the fields in write order. A Price with only mile 500 set arrives as 0, 0, 0,
            // 1, 500, 0 and is rebuilt with three nulls, 500 and false.
            override fun createFromParcel(parcel: Parcel): Price {
                return with(parcel) {
                    Price(
                        if (this.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
                        if (this.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
                        if (this.readInt() == 0) null else Miles.CREATOR.createFromParcel(parcel),
                        if (this.readInt() == 0) null else parcel.readInt(),
                        this.readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }
    }
}
