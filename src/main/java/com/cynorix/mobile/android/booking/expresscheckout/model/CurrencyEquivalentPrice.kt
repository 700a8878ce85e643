/*
 * Holds a price as a country code, an optional amount, a refund amount already formatted as text,
 * a currency code and an optional decimal precision, filled from JSON by Gson and made Parcelable.
 * writeToParcel and CREATOR share one fixed field order. Strings are written directly, and each
 * nullable number gets a presence flag first. Adding or reordering a field means changing both
 * methods together.
 */
package com.cynorix.mobile.android.booking.expresscheckout.model

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

data class CurrencyEquivalentPrice(
    @field:Expose var countryCode: String? = null,
    @field:Expose var currencyAmt: Double? = null,
    @field:Expose var refundFormattedAmt: String? = null,
    @field:Expose val currencyCode: String? = null,
    @field:Expose val decimalPrecisionCnt: Long? = null
) : ProguardJsonMappable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so string fields need no presence
        // flag.
        parcel.writeString(countryCode)
        // Nullable numbers are preceded by 1 when present, 0 when null
        val amount = currencyAmt
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(refundFormattedAmt)
        parcel.writeString(currencyCode)
        // For example, a null amount and precision 2 give countryCode, 0, refundFormattedAmt,
        // currencyCode, 1, 2L.
        val precision = decimalPrecisionCnt
        if (precision == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(precision)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyEquivalentPrice> = object : Parcelable.Creator<CurrencyEquivalentPrice> {
            override fun createFromParcel(parcel: Parcel): CurrencyEquivalentPrice {
                // Kotlin evaluates the arguments left to right, so the reads happen in write
                // order; reordering the constructor parameters would misread the parcel.
                return CurrencyEquivalentPrice(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<CurrencyEquivalentPrice?> {
                return arrayOfNulls(size)
            }
        }
    }

}
