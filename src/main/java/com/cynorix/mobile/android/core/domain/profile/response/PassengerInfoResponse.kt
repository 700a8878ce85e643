/*
 * Carries a status and an optional RetrieveSecureFlight, parcelled as status, then a presence
 * flag, then the nested fields only when present.
 */
package com.cynorix.mobile.android.core.domain.profile.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class PassengerInfoResponse(@Expose val status: String,
                                 @Expose val retrieveSecureFlightResponse: RetrieveSecureFlight?) :
        Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // The int flag marks whether nested data follows; for a null response the parcel holds
        // just the status and 0.
        if (retrieveSecureFlightResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            retrieveSecureFlightResponse.writeToParcel(parcel, flags)
        }
    }


    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<PassengerInfoResponse> {
        override fun createFromParcel(parcel: Parcel): PassengerInfoResponse {
            return PassengerInfoResponse(parcel.readString()!!,
                    if (parcel.readInt() == 0) null else RetrieveSecureFlight.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PassengerInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
