package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A money value as the shopping services send it: the raw [amount], the amount rounded for display
 * ([roundedAmount], 0 when absent) and strings that are already formatted.
 */
@Keep
data class Currency(
    @field:Expose val code: String? = null,
    @field:Expose val currencySymbol: String? = null,
    @field:Expose val decimalPrecision: Int? = null,
    @field:Expose val formattedAmount: String? = null,
    @field:Expose val fractionalPart: String? = null,
    @field:Expose val numericPart: String? = null,
    @field:Expose val amount: Double? = null,
    @field:Expose val formattedValue: String? = null,
    @field:Expose val formattedRoundedAmount: String? = null,
    @field:Expose val roundedAmount: Double = 0.0,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Nullable numbers go through writeValue, which keeps null apart from 0. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(currencySymbol)
        parcel.writeValue(decimalPrecision)
        parcel.writeString(formattedAmount)
        parcel.writeString(fractionalPart)
        parcel.writeString(numericPart)
        parcel.writeValue(amount)
        parcel.writeString(formattedValue)
        parcel.writeString(formattedRoundedAmount)
        parcel.writeDouble(roundedAmount)
    }

    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            val loader = Currency::class.java.classLoader
            return Currency(
                code = parcel.readString(),
                currencySymbol = parcel.readString(),
                decimalPrecision = parcel.readValue(loader) as Int?,
                formattedAmount = parcel.readString(),
                fractionalPart = parcel.readString(),
                numericPart = parcel.readString(),
                amount = parcel.readValue(loader) as Double?,
                formattedValue = parcel.readString(),
                formattedRoundedAmount = parcel.readString(),
                roundedAmount = parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
    }
}
