/*
 * Wraps an optional passenger info response so it can pass between Android components as a
 * Parcelable. The parcel holds an int marker, followed by the nested response only when the marker
 * is 1, and the Creator reads the same sequence back.
 */
package com.cynorix.mobile.android.core.domain.profile.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RetrieveSecureFlightResponse(
    @Expose
    val passengerInfoResponse: PassengerInfoResponse?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flags whether the nested response is present
        val passengerInfoResponse = this.passengerInfoResponse
        if (passengerInfoResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            passengerInfoResponse.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RetrieveSecureFlightResponse> {
        override fun createFromParcel(parcel: Parcel): RetrieveSecureFlightResponse {
            return RetrieveSecureFlightResponse(
                if (parcel.readInt() == 0) null else PassengerInfoResponse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RetrieveSecureFlightResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetrieveSecureFlightResponse> = Creator()
    }

}
