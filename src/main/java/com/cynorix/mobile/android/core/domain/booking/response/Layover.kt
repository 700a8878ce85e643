package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A connection after a flight: the airport, its length and whether it is a train connection.
 */
@Keep
data class Layover(
    @field:Expose val layoverAirportCode: String? = null,
    @field:Expose val layoverDuration: Duration? = null,
    @field:Expose val trainConnection: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(layoverAirportCode, layoverDuration, trainConnection).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<Layover> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Layover {
            val loader = Layover::class.java.classLoader
            return Layover(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Duration?,
                parcel.readValue(loader) as Boolean?,
            )
        }

        override fun newArray(size: Int): Array<Layover?> = arrayOfNulls(size)
    }
}
