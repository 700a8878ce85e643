package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The traveler's upgrade choice for a cabin.
 */
@Keep
data class UpgradePreference(
    @field:Expose val cabinName: String? = null,
    @field:Expose val optIn: Boolean? = null,
    @field:Expose val title: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(cabinName, optIn, title).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<UpgradePreference> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UpgradePreference {
            val loader = UpgradePreference::class.java.classLoader
            return UpgradePreference(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as String?,
            )
        }

        override fun newArray(size: Int): Array<UpgradePreference?> = arrayOfNulls(size)
    }
}
