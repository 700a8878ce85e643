package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A phone of a passenger's contact information, or an emergency contact (then with the
 * contact's name).
 */
@Keep
data class PhoneInfo(
    @Expose val isDefault: Boolean? = null,
    @Expose val firstName: String? = null,
    @Expose val lastName: String? = null,
    @Expose val countryCode: String? = null,
    @Expose val phoneType: String? = null,
    @Expose val phoneNumber: String? = null,
    @Expose val phoneDeviceType: String? = null,
    @Expose val phoneCountryCode: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isDefault)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(countryCode)
        parcel.writeString(phoneType)
        parcel.writeString(phoneNumber)
        parcel.writeString(phoneDeviceType)
        parcel.writeString(phoneCountryCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneInfo> = object : Parcelable.Creator<PhoneInfo> {
            // Read in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel) = PhoneInfo(
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<PhoneInfo?> = arrayOfNulls(size)
        }
    }
}
