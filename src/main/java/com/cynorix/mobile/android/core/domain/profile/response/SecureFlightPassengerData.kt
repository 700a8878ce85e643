/*
 * Describes one secure flight passenger with birth date, gender, a nested name and optional
 * traveler identifiers, and flattens it into a Parcel. The layout is two strings, the name's own
 * parceled form, a presence int, and then the identifier strings when that int is 1. The Creator
 * reads the fields in exactly this order, so reordering either side breaks the other.
 */
package com.cynorix.mobile.android.core.domain.profile.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SecureFlightPassengerData(
    @Expose
    val dateOfBirth: String,
    @Expose
    val gender: String,
    @Expose
    val name: Name,
    @Expose
    val secureFlightInfo: SecureFlightInfo?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateOfBirth)
        parcel.writeString(gender)
        // The name is written with no marker because it is non-null, and Name.CREATOR must consume
        // exactly what this writes.
        name.writeToParcel(parcel, flags)
        // A leading int flags whether the secure flight info is present
        val secureFlightInfo = this.secureFlightInfo
        if (secureFlightInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secureFlightInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SecureFlightPassengerData> {
        override fun createFromParcel(parcel: Parcel): SecureFlightPassengerData {
            return SecureFlightPassengerData(
                parcel.readString()!!,
                parcel.readString()!!,
                Name.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SecureFlightInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SecureFlightPassengerData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecureFlightPassengerData> = Creator()
    }

}
