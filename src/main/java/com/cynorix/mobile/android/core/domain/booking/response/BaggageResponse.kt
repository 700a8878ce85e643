/*
 * Holds the baggage part of a booking response (text, a list of per-bag details, a market flag,
 * the trip type and a link) and lets Android pass it between components as a Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order. Each nullable
 * list, Boolean or nested object is preceded by an int marker: 0 for null, 1 for present. Nested
 * BaggageDetail and BaggageLink values are written inline into the same parcel, so their own read
 * and write order must also match.
 */
package com.cynorix.mobile.android.core.domain.booking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BaggageResponse constructor(@Expose val baggageContent:String?, @Expose val baggageDetails:List<BaggageDetail>?,
                                       @Expose val keyWestMarket:Boolean?, @Expose val tripType:String?,
                                       @Expose val link: BaggageLink?): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(baggageContent)
        // A null list writes only the 0 marker and no size, so null and an empty list stay
        // distinct: null writes 0, while an empty list writes 1 followed by a size of 0.
        if (baggageDetails == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(baggageDetails.size)
            for (bag in baggageDetails) {
                // Each detail is written inline rather than through writeParcelable, so no class
                // name is stored and the reader must call BaggageDetail.CREATOR directly.
                bag.writeToParcel(dest,flags)
            }
        }
        if (keyWestMarket == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // A Boolean takes two ints: true writes 1 then 1, false writes 1 then 0, and null
            // writes a single 0.
            dest.writeInt(if (keyWestMarket) 1 else 0)
        }
        dest.writeString(tripType)
        if (link == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            link.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaggageResponse> = object : Parcelable.Creator<BaggageResponse> {
            override fun createFromParcel(source: Parcel): BaggageResponse {
                val baggageContent = source.readString()
                val hasBaggageDetails = source.readInt()
                // Reads must follow the write order of string, list, flag, string, link, or every
                // later field shifts and gets the wrong bytes.
                val baggageDetails = if (hasBaggageDetails == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val details = ArrayList<BaggageDetail>(size)
                    for (i in 0 until size)
                        details.add(BaggageDetail.CREATOR.createFromParcel(source))
                    details
                }
                val hasKeyWestMarket = source.readInt()
                var keyWestMarket:Boolean? = null
                if (hasKeyWestMarket != 0)
                   // Any nonzero value reads back as true.
                   keyWestMarket = (source.readInt() != 0)
                val tripType = source.readString()
                val hasLink = source.readInt()
                var link:BaggageLink? = null
                if (hasLink != 0)
                    link = BaggageLink.CREATOR.createFromParcel(source)
                return BaggageResponse(baggageContent, baggageDetails, keyWestMarket, tripType, link)
            }

            override fun newArray(size: Int): Array<BaggageResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
