package com.cynorix.mobile.android.core.domain.booking.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Billing address of a card, as the payment services send and take it.
 */
@Keep
data class Address(
    @field:Expose val addressAlias: String? = null,
    @field:Expose val addressLine1Text: String? = null,
    @field:Expose val addressLine2Text: String? = null,
    @field:Expose val addressLine3Text: String? = null,
    @field:Expose val cityLocalityName: String? = null,
    @field:Expose val districtTownName: String? = null,
    @field:Expose val countryCode: String? = null,
    @field:Expose val countrySubdivisionCode: String? = null,
    @field:Expose val addressId: String? = null,
    @field:Expose val addressTypeCode: String? = null,
    @field:Expose val fullName: String? = null,
    @field:Expose val postalCode: String? = null,
    @field:Expose val primaryAddress: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(addressAlias, addressLine1Text, addressLine2Text, addressLine3Text, cityLocalityName, districtTownName, countryCode, countrySubdivisionCode, addressId, addressTypeCode, fullName, postalCode, primaryAddress).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Address {
            val loader = Address::class.java.classLoader
            return Address(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Boolean?,
            )
        }

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }
}
