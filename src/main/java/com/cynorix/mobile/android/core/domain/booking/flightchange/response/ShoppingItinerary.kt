package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import com.google.gson.annotations.Expose

/**
 * One itinerary of the search results: its trips, the fares offered for it and its badges, links
 * and upsell offers.
 */
@Keep
data class ShoppingItinerary(
    @field:Expose val id: String? = null,
    @field:Expose val fares: List<ShoppingFare>? = null,
    @field:Expose val trips: List<Trip>? = null,
    @field:Expose val combinedBadgeSet: List<String>? = null,
    @field:Expose val links: List<Link>? = null,
    @field:Expose val offerSetBadges: List<BrandId>? = null,
    @field:Expose val globalUpgradeCertificateTripStatus: List<GlobalUpgradeCertificateLegStatus>? = null,
    @field:Expose val acknowledgeModal: Link? = null,
    @field:Expose val upsellResponse: ArrayList<ShopUpsellResponse>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Each field goes through writeValue in declaration order, so null stays null. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf<Any?>(id, fares, trips, combinedBadgeSet, links, offerSetBadges, globalUpgradeCertificateTripStatus, acknowledgeModal, upsellResponse).forEach(parcel::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<ShoppingItinerary> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ShoppingItinerary {
            val loader = ShoppingItinerary::class.java.classLoader
            return ShoppingItinerary(
                parcel.readValue(loader) as String?,
                parcel.readValue(loader) as List<ShoppingFare>?,
                parcel.readValue(loader) as List<Trip>?,
                parcel.readValue(loader) as List<String>?,
                parcel.readValue(loader) as List<Link>?,
                parcel.readValue(loader) as List<BrandId>?,
                parcel.readValue(loader) as List<GlobalUpgradeCertificateLegStatus>?,
                parcel.readValue(loader) as Link?,
                parcel.readValue(loader) as ArrayList<ShopUpsellResponse>?,
            )
        }

        override fun newArray(size: Int): Array<ShoppingItinerary?> = arrayOfNulls(size)
    }
}
