package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Fare difference of a flight change for one passenger type.
 */
@Keep
data class FareDifferencePerPassenger(
    @field:Expose val passengerTypeCode: String? = null,
    @field:Expose val fareDifference: Price? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(passengerTypeCode, fareDifference).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<FareDifferencePerPassenger> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FareDifferencePerPassenger {
            val loader = FareDifferencePerPassenger::class.java.classLoader
            return FareDifferencePerPassenger(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as Price?,
            )
        }

        override fun newArray(size: Int): Array<FareDifferencePerPassenger?> = arrayOfNulls(size)
    }
}
