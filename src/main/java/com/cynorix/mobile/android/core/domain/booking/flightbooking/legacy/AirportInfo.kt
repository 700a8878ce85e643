/*
 * Carries an airport's code, name and city, filled from JSON by Gson and passed between Android
 * components as a Parcelable of three strings.
 */
package com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AirportInfo(
        @Expose val airportCode: String?,
        @Expose val airportName: String?,
        @Expose val cityName: String?
): Parcelable {

    /**
     * The write order must match the read order in createFromParcel, or values silently land in
     * the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(airportCode)
        parcel.writeString(airportName)
        parcel.writeString(cityName)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirportInfo> {
        override fun createFromParcel(parcel: Parcel): AirportInfo {
            return AirportInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<AirportInfo?> {
            return arrayOfNulls(size)
        }
    }
}
