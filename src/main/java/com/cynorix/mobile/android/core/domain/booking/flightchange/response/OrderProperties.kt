/*
 * Wraps an optional FlightOrderProperties and parcels it behind a leading int flag so a null value
 * survives the round trip; writeToParcel and createFromParcel must agree on that flag.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class OrderProperties(
    @Expose
    val flightOrderProperties: FlightOrderProperties?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 marks null and nothing else is written; flag 1 is followed by the nested object's
        // own fields.
        if (flightOrderProperties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            flightOrderProperties.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderProperties> {
        override fun createFromParcel(parcel: Parcel): OrderProperties {
            // Any non-zero flag, not only 1, counts as present, and the nested fields are read
            // through FlightOrderProperties.CREATOR.
            return OrderProperties(
                if (parcel.readInt() == 0) null else FlightOrderProperties.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<OrderProperties?> {
            return arrayOfNulls(size)
        }
    }
}
