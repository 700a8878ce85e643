/*
 * Holds one flight leg's departure date, destination and origin as nullable strings, exposed to
 * Gson, and carries them across a Parcel. writeToParcel and CREATOR must use the same field order,
 * or values land in the wrong fields.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class Segments(
    @field:Expose
    val departureDate: String?,
    @field:Expose
    val destination: String?,
    @field:Expose
    val origin: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order is departureDate, destination, origin, and createFromParcel reads back
        // in this exact sequence.
        dest.writeString(departureDate)
        dest.writeString(destination)
        dest.writeString(origin)
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Segments> {
            override fun createFromParcel(parcel: Parcel): Segments {
                // The three reads fill the constructor's parameters positionally, which matches
                // the write order above. A null string written stays null when read.
                return Segments(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Segments?> = arrayOfNulls(size)
        }
    }
}
