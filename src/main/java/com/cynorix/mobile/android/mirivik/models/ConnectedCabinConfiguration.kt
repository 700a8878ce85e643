/*
 * Groups the three screen responses of the connected cabin flow. It is made Parcelable by having
 * each child write its own fields, one after another, into the same parcel.
 */
package com.cynorix.mobile.android.mirivik.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConnectedCabinConfiguration(
    @Expose val noFlightScreen: NoFlightScreenResponse,
    @Expose val userCodeScreen: UserCodeScreenResponse,
    @Expose val successScreen: SuccessScreenResponse
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            noFlightScreen.writeToParcel(this, flags)
            userCodeScreen.writeToParcel(this, flags)
            successScreen.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConnectedCabinConfiguration> {
        /**
         * The children must be read in exactly the order they were written: no flight, then user
         * code, then success. The parcel carries no field markers, so reordering either side would
         * misread every later field.
         */
        override fun createFromParcel(parcel: Parcel) = ConnectedCabinConfiguration(
            NoFlightScreenResponse.CREATOR.createFromParcel(parcel),
            UserCodeScreenResponse.CREATOR.createFromParcel(parcel),
            SuccessScreenResponse.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ConnectedCabinConfiguration?> = arrayOfNulls(size)
    }
}
