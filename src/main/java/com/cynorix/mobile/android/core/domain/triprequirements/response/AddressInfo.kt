package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The address of a passenger's contact information; like EmailInfo it may be verified or
 * declined.
 */
@Keep
data class AddressInfo(
    @Expose val verified: Boolean? = null,
    @Expose val declined: Boolean? = null,
    @Expose val address: String? = null,
    @Expose val country: String? = null,
    @Expose val state: String? = null,
    @Expose val city: String? = null,
    @Expose val zipCode: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(verified)
        parcel.writeValue(declined)
        parcel.writeString(address)
        parcel.writeString(country)
        parcel.writeString(state)
        parcel.writeString(city)
        parcel.writeString(zipCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressInfo> = object : Parcelable.Creator<AddressInfo> {
            // Read in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel) = AddressInfo(
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<AddressInfo?> = arrayOfNulls(size)
        }
    }
}
