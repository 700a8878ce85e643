/*
 * Holds one trip from a trip-requirements response, filled by Gson from its @Expose fields, and
 * lets it pass through an Android Parcel. writeToParcel and Creator.createFromParcel must handle
 * the same fields in the same order, or later fields are read from the wrong bytes. Each nullable
 * non-string field is preceded by an int flag. Nested Station and Segment values go through their
 * own writeToParcel and CREATOR.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Trip(
    @Expose val id: String?,
    @Expose val ordinal: Int?,
    @Expose val departureStation: Station?,
    @Expose val arrivalStation: Station?,
    @Expose val firstDepartureLocalDate: String?,
    @Expose val lastArrivalLocalDate: String?,
    @Expose val flown: Boolean?,
    @Expose val segments: List<Segment>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Flag 0 means null and nothing follows; flag 1 is followed by the value, so ordinal 5 is
        // written as 1 then 5.
        if (ordinal == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(ordinal)
        }
        if (departureStation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            departureStation.writeToParcel(parcel, flags)
        }
        if (arrivalStation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            arrivalStation.writeToParcel(parcel, flags)
        }
        parcel.writeString(firstDepartureLocalDate)
        parcel.writeString(lastArrivalLocalDate)
        if (flown == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // A present flown takes two ints: true writes 1, 1 and false writes 1, 0.
            parcel.writeInt(if (flown) 1 else 0)
        }
        if (segments == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many Segment entries
            // follow; an empty list writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(segments.size)
            for (segment in segments) {
                segment.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<Trip> {
        override fun createFromParcel(parcel: Parcel): Trip = with(parcel) {
            val id = readString()
            // Each flag is read first, and the value is read only when the flag is non-zero,
            // mirroring writeToParcel step by step.
            val ordinal = if (readInt() == 0) null else readInt()
            val departureStation = if (readInt() == 0) null else Station.CREATOR.createFromParcel(this)
            val arrivalStation = if (readInt() == 0) null else Station.CREATOR.createFromParcel(this)
            val firstDepartureLocalDate = readString()
            val lastArrivalLocalDate = readString()
            val flown = if (readInt() == 0) null else readInt() != 0
            val segments = if (readInt() == 0) null else {
                val size = readInt()
                val list = ArrayList<Segment>(size)
                var i = 0
                // Reads exactly size segments, matching the count written earlier.
                while (i != size) {
                    list.add(Segment.CREATOR.createFromParcel(this))
                    i++
                }
                list
            }
            Trip(id, ordinal, departureStation, arrivalStation, firstDepartureLocalDate, lastArrivalLocalDate, flown, segments)
        }

        override fun newArray(size: Int): Array<Trip?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trip> = Creator()
    }
}
