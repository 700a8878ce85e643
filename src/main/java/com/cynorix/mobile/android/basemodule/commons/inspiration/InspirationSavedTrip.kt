/*
 * Describes a saved trip search that is stored as JSON through its @Expose fields and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * write and read fields in exactly the same order. The passengers map is framed by a presence flag
 * and a count, so a null map and an empty map stay distinct after a round trip.
 */
package com.cynorix.mobile.android.basemodule.commons.inspiration

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.util.Date

@Keep
data class InspirationSavedTrip(
    @Expose
    val originCode: String,
    @Expose
    val destinationCode: String,
    @Expose
    var departureDate: Date?,
    @Expose
    var returnDate: Date?,
    @Expose
    val numberOfPassengers: Int,
    @Expose
    var passengers: MutableMap<String, Int>? = mutableMapOf(),
    @Expose
    val tripType: String,
    @Expose
    var brandId: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originCode)
        parcel.writeString(destinationCode)
        // Dates go through writeSerializable so that a null date is written too, and
        // readSerializable gives it back as null.
        parcel.writeSerializable(departureDate)
        parcel.writeSerializable(returnDate)
        parcel.writeInt(numberOfPassengers)
        // Layout is 1, size, then key/value pairs, or a single 0 for null; for example {"adult":2}
        // writes 1, 1, "adult", 2.
        passengers?.let { map ->
            parcel.writeInt(1)
            parcel.writeInt(map.size)
            map.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeInt(value)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(tripType)
        parcel.writeString(brandId)
    }

    class Creator : Parcelable.Creator<InspirationSavedTrip> {
        override fun createFromParcel(parcel: Parcel): InspirationSavedTrip {
            // The non-null assertion throws if a string field was written as null, which cannot
            // happen for these non-null properties.
            val originCode = parcel.readString()!!
            val destinationCode = parcel.readString()!!
            val departureDate = parcel.readSerializable() as Date?
            val returnDate = parcel.readSerializable() as Date?
            val numberOfPassengers = parcel.readInt()
            var passengers: MutableMap<String, Int>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were written.
                passengers = LinkedHashMap(size)
                repeat(size) {
                    passengers.put(parcel.readString()!!, parcel.readInt())
                }
            }
            val tripType = parcel.readString()!!
            val brandId = parcel.readString()!!
            return InspirationSavedTrip(
                originCode,
                destinationCode,
                departureDate,
                returnDate,
                numberOfPassengers,
                passengers,
                tripType,
                brandId
            )
        }

        override fun newArray(size: Int): Array<InspirationSavedTrip?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InspirationSavedTrip> = Creator()
    }
}
