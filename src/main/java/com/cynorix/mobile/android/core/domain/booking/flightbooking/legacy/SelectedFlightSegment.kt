/*
 * Wraps the list of amenities chosen for one flight segment and parcels it as a count followed by
 * each amenity's own parcel form. Reading relies on FlightAmenities.CREATOR consuming exactly what
 * FlightAmenities.writeToParcel wrote for each element.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SelectedFlightSegment(
    @field:Expose
    val amenities: List<FlightAmenities>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix tells the reader how many elements follow. An empty list writes just 0
        // and reads back as an empty list.
        dest.writeInt(amenities.size)
        amenities.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedFlightSegment> {
            override fun createFromParcel(parcel: Parcel): SelectedFlightSegment {
                val amenityCount = parcel.readInt()
                // Each element is read in turn from the shared parcel position. For example, a
                // count of 2 makes two consecutive createFromParcel calls.
                val amenities = MutableList(amenityCount) { FlightAmenities.CREATOR.createFromParcel(parcel) }
                return SelectedFlightSegment(amenities)
            }

            override fun newArray(size: Int): Array<SelectedFlightSegment?> = arrayOfNulls(size)
        }
    }
}
