/*
 * Holds the change-flights section of an order retrieval response, which Gson maps from that
 * hyphenated key, and parcels it by handing all work to FlightChangeContent.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class OrderRetrieveContents(
    @Expose @SerializedName("change-flights") val flightChangeContent: FlightChangeContent
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No null flag is written because the field is non-null, so the parcel holds only the
        // nested object's fields, which createFromParcel reads back through
        // FlightChangeContent.CREATOR.
        flightChangeContent.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<OrderRetrieveContents> {
        override fun createFromParcel(parcel: Parcel): OrderRetrieveContents {
            return OrderRetrieveContents(FlightChangeContent.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<OrderRetrieveContents?> {
            return arrayOfNulls(size)
        }
    }
}
