package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Restrictions of a fare on one flight segment.
 */
@Keep
data class FareRestrictionByFlightSegment(
    @field:Expose val flightSegmentId: String? = null,
    @field:Expose val restrictions: List<String>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(flightSegmentId, restrictions).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FareRestrictionByFlightSegment> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FareRestrictionByFlightSegment {
            val loader = FareRestrictionByFlightSegment::class.java.classLoader
            return FareRestrictionByFlightSegment(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as List<String>?,
            )
        }

        override fun newArray(size: Int): Array<FareRestrictionByFlightSegment?> = arrayOfNulls(size)
    }
}
