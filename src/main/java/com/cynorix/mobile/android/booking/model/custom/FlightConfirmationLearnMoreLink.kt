/*
 * Holds a learn-more link's url and title, both nullable, and parcels them as two strings.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

class FlightConfirmationLearnMoreLink(val url: String?, val title: String?) : Parcelable {

    @SuppressLint("ParcelCreator")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightConfirmationLearnMoreLink> {
            override fun createFromParcel(parcel: Parcel) = FlightConfirmationLearnMoreLink(
                url = parcel.readString(),
                title = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<FlightConfirmationLearnMoreLink?>(size)

        }
    }

    override fun describeContents() = 0

    /**
     * Writes url before title, and CREATOR reads them in that same order.
     * FlightConfirmationBaggageModel calls both directly when it parcels its link.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(url)
        writeString(title)
    }
}
