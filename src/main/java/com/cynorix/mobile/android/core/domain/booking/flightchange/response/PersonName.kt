package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Name of the contact of a booking.
 */
@Keep
data class PersonName(
    @field:Expose val firstName: String? = null,
    @field:Expose val lastName: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(firstName, lastName).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<PersonName> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PersonName {
            val loader = PersonName::class.java.classLoader
            return PersonName(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<PersonName?> = arrayOfNulls(size)
    }
}
