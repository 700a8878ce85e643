/*
 * Keeps three traveler identifiers from a Gson response and writes them to a Parcel as three
 * strings in declaration order, which the Creator reads back in the same order.
 */
package com.cynorix.mobile.android.core.domain.profile.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SecureFlightInfo(
    @Expose
    val knownTravelerNumber: String,
    @Expose
    val passengerRedressNumber: String,
    @Expose
    val canadaTravelerNumber: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(knownTravelerNumber)
        parcel.writeString(passengerRedressNumber)
        parcel.writeString(canadaTravelerNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SecureFlightInfo> {
        override fun createFromParcel(parcel: Parcel): SecureFlightInfo {
            return SecureFlightInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SecureFlightInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecureFlightInfo> = Creator()
    }

}
