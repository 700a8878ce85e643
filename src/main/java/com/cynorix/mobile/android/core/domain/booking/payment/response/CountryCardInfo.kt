package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Cards a form of payment cannot be used with in one country.
 */
@Keep
data class CountryCardInfo(
    @field:Expose val countryCode: String? = null,
    @field:Expose val cardTypes: List<String>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(countryCode, cardTypes).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<CountryCardInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CountryCardInfo {
            val loader = CountryCardInfo::class.java.classLoader
            return CountryCardInfo(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as List<String>?,
            )
        }

        override fun newArray(size: Int): Array<CountryCardInfo?> = arrayOfNulls(size)
    }
}
