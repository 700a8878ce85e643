/*
 * Bundles the per-route baggage fee rows with a disclaimer and a learn-more link for flight
 * confirmation; it is built from trips and a BaggageResponse and passed through Parcels. Nested
 * objects are parceled by calling their own writeToParcel and CREATOR directly. No class names are
 * written, so the reading order must mirror the writing order exactly.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.cynorix.mobile.android.core.domain.booking.response.BaggageResponse
import com.cynorix.mobile.android.core.domain.booking.response.Trip

class FlightConfirmationBaggageModel(val baggageFeeListItem: List<FlightConfirmationBaggageFeesListItem>,
                                     val disclaimer: String?,
                                     val learnMoreLink: FlightConfirmationLearnMoreLink
) : Parcelable {

    @SuppressLint("ParcelCreator")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightConfirmationBaggageModel> {
            override fun createFromParcel(parcel: Parcel) = FlightConfirmationBaggageModel(
                    baggageFeeListItem = List(parcel.readInt()){ FlightConfirmationBaggageFeesListItem.CREATOR.createFromParcel(parcel) },
                    disclaimer = parcel.readString(),
                    learnMoreLink =   FlightConfirmationLearnMoreLink.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<FlightConfirmationBaggageModel?>(size)

        }
    }

    /**
     * A null response yields an empty list, a null disclaimer, and a link whose url and title are
     * both null.
     */
    constructor(trips: List<Trip>, baggageResponse: BaggageResponse?): this(
        baggageFeeListItem = populateBaggageItem(trips, baggageResponse),
        disclaimer = baggageResponse?.baggageContent,
        learnMoreLink = FlightConfirmationLearnMoreLink(baggageResponse?.link?.url, baggageResponse?.link?.title)
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // The list is never null, so only a count precedes the rows; CREATOR reads that count and
        // then that many rows.
        writeInt(baggageFeeListItem.size)
        baggageFeeListItem.run { forEach { it.writeToParcel(parcel, flags) } }
        writeString(disclaimer)
        learnMoreLink.writeToParcel(parcel, flags)
    }
}
