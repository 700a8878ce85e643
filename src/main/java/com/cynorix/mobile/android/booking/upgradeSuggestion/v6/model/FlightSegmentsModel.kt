/*
 * Wraps one segment's list of legs and parcels it as a presence flag, a count, and then each leg
 * in FlightLegsModel's own format. createFromParcel reads these back in the same sequence.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class FlightSegmentsModel(
    @Expose
    val flightLegList: List<FlightLegsModel>? = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // A leading 0/1 flag marks whether the list is present
        if (flightLegList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Lets the reader know how many leg records to consume; for example, two legs write 1,
            // 2, then both legs.
            dest.writeInt(flightLegList.size)
            flightLegList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<FlightSegmentsModel> {
        override fun createFromParcel(parcel: Parcel): FlightSegmentsModel =
            FlightSegmentsModel(
                flightLegList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Each call advances the same parcel, so the legs come back in the order they
                    // were written.
                    List(size) { FlightLegsModel.createFromParcel(parcel) }
                },
            )

        override fun newArray(size: Int): Array<FlightSegmentsModel?> = arrayOfNulls(size)
    }
}
