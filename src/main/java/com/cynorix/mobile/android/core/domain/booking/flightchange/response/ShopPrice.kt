/*
 * Pairs a nullable currency amount with a nullable miles count and parcels both. Each is preceded
 * by an int presence flag, in the same order on write and read.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.response.Currency
import com.google.gson.annotations.Expose

@Keep
data class ShopPrice(
    @Expose
    val currency: Currency?,
    @Expose
    val miles: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * ShopFare embeds this output inline, so adding a field here shifts everything ShopFare writes
     * after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currency.writeToParcel(parcel, flags)
        }
        // Nullness comes from the flag, not the value. Null miles writes only 0, while 0 miles
        // writes 1 then 0.
        if (miles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(miles)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShopPrice> {
        override fun createFromParcel(parcel: Parcel): ShopPrice {
            return ShopPrice(parcel)
        }

        override fun newArray(size: Int): Array<ShopPrice?> {
            return arrayOfNulls(size)
        }
    }
}
