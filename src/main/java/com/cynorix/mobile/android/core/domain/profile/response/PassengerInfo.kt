/*
 * Pairs a status string with a nested RetrievePassportInfo and flattens both into one Parcel,
 * status first.
 */
package com.cynorix.mobile.android.core.domain.profile.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class PassengerInfo(@Expose val status: String,
                         @Expose val retrievePassportResponse: RetrievePassportInfo
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // The nested object writes its own fields straight into this parcel, so createFromParcel
        // must pass the same parcel to RetrievePassportInfo.CREATOR right after reading status.
        retrievePassportResponse.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassengerInfo> {
        override fun createFromParcel(parcel: Parcel): PassengerInfo {
            return PassengerInfo(
                    parcel.readString()!!, RetrievePassportInfo.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PassengerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
