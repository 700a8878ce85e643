/*
 * Holds an optional mile count from a Gson response and passes it through Android parcels, writing
 * a presence flag ahead of the value so that null survives the round trip.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Miles(
    @Expose
    val miles: Int?
) : Parcelable {
    /**
     * A flag of 0 means null and nothing more is read; any other value means the next int is the
     * count, which matches the order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (miles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(miles)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Miles> {
        override fun createFromParcel(parcel: Parcel): Miles {
            return Miles(parcel)
        }

        override fun newArray(size: Int): Array<Miles?> {
            return arrayOfNulls(size)
        }
    }
}
