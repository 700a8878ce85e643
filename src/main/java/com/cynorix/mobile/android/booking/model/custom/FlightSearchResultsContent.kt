package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse

class FlightSearchResultsContent(val pageHeading: String = "",
                                 val subHeading: String = "",
                                 val disclaimerText: String = "",
                                 val totalForAllPassengersSubHeading: String = "") : Parcelable {

    /**
     * Only the first itinerary with non-empty fares is searched; if none of its fares qualifies,
     * later itineraries are not tried and the per-passenger text is used.
     */
    constructor(flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse?, context: Context) : this(
        pageHeading = flightChangeSearchResultsResponse.getPageHeadingText(context),
        // The first fare that carries a fare difference decides the sub heading
        subHeading = flightChangeSearchResultsResponse?.itineraries
                ?.find { !it.fares.isNullOrEmpty() }
                ?.fares
                ?.find {
                    // A fare qualifies with either a fare difference or a non-empty per-passenger
                    // trip cost type.
                    it.fareDifference != null || !it.fareDifferencePerPassengerTripCostType.isNullOrEmpty()
                }
                ?.getSubHeadingText(context)
                ?: context.getString(ResourceIds3.per_passenger),
        totalForAllPassengersSubHeading = flightChangeSearchResultsResponse.getTotalForAllPassengersSubHeading(context),
        disclaimerText = flightChangeSearchResultsResponse?.disclaimerText ?: "")

    override fun describeContents(): Int = 0
    /**
     * Written in constructor order, which createFromParcel reads positionally; keep both in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pageHeading)
        out.writeString(subHeading)
        out.writeString(disclaimerText)
        out.writeString(totalForAllPassengersSubHeading)
    }

    companion object CREATOR : Parcelable.Creator<FlightSearchResultsContent> {
        override fun createFromParcel(parcel: Parcel): FlightSearchResultsContent {
            // All four fields are non-null when written, so the !! reads hold for parcels this
            // class wrote.
            return FlightSearchResultsContent(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlightSearchResultsContent?> {
            return arrayOfNulls(size)
        }
    }
}
