/*
 * Wraps one passenger info object from a Gson response so it can travel between Android components
 * as a Parcelable.
 */
package com.cynorix.mobile.android.core.domain.profile.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RetrievePassportResponse(
    @Expose
    val passengerInfoResponse: PassengerInfo,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence marker is written because the field is non-null, so the parcel holds only
        // the nested object's data, which the Creator reads back through PassengerInfo.CREATOR.
        passengerInfoResponse.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RetrievePassportResponse> {
        override fun createFromParcel(parcel: Parcel): RetrievePassportResponse {
            return RetrievePassportResponse(PassengerInfo.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RetrievePassportResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetrievePassportResponse> = Creator()
    }

}
