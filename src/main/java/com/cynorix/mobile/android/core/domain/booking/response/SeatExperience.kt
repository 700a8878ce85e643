package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Seat experience content of a brand.
 */
@Keep
data class SeatExperience(
    @field:Expose val header: ContentTextData? = null,
    @field:Expose val description: ContentTextData? = null,
    @field:Expose val bulletPromos: BulletPromos? = null,
    @field:Expose val icons: List<Icon>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(header, description, bulletPromos, icons).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<SeatExperience> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SeatExperience {
            val loader = SeatExperience::class.java.classLoader
            return SeatExperience(
                parcel.readValue(loader) as ContentTextData?,
                parcel.readValue(loader) as ContentTextData?,
                parcel.readValue(loader) as BulletPromos?,
                parcel.readValue(loader) as List<Icon>?,
            )
        }

        override fun newArray(size: Int): Array<SeatExperience?> = arrayOfNulls(size)
    }
}
