package com.cynorix.mobile.android.booking.viewmodel

import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel

/**
 * What FlightSearchResultsViewModel asks FlightSearchResultsFragment to do: navigate, reload with
 * another link, or track a user action.
 */
sealed class FlightSearchResultsEvent {
    object TrackFlightValueModal : FlightSearchResultsEvent()
    object ModifySearchClicked : FlightSearchResultsEvent()
    object TrackAcceptRestrictionError : FlightSearchResultsEvent()
    object TrackDrawerClose : FlightSearchResultsEvent()

    data class BannerLinkClicked(val bannerContentLink: BannerContentLink) : FlightSearchResultsEvent()

    data class NavigateToFlightDetails(
        val trip: Trip?,
        val fare: ShoppingFare?,
        val seatMapLink: SeatMapLink?,
        val link: Link?,
        val searchResult: FlightDisplayCardModel,
        val itineraryId: Int,
        val nativeSearchResultsResponse: NativeSearchResultsResponse?,
    ) : FlightSearchResultsEvent()

    data class NavigateToNonInteractiveSeatMap(val seatMapLink: SeatMapLink) : FlightSearchResultsEvent()

    data class FlightSelected(val searchResult: FlightDisplayCardModel, val link: Link) : FlightSearchResultsEvent()

    /** selectedBrand is null when the link switches the shop type. */
    data class SortOptionSelected(val link: Link, val selectedBrand: FlightSearchResultsBrand?) : FlightSearchResultsEvent()

    data class CompareExperiencesSelected(val brandList: ArrayList<String>, val selectedIndex: Int) : FlightSearchResultsEvent()

    data class ShopCompareExperiencesSelected(
        val compareExperienceRequest: CompareExperiencesResource,
        val selectedIndex: Int,
    ) : FlightSearchResultsEvent()

    data class SeeMoreResultsSelected(val link: Link) : FlightSearchResultsEvent()

    data class TrackSelectedBrand(val brandName: String) : FlightSearchResultsEvent()

    data class TrackSelectedBrandWithSwipe(val brandName: String) : FlightSearchResultsEvent()

    data class TrackShopTypeSelected(val link: Link?) : FlightSearchResultsEvent()

    data class ViewPolicyDetailsSelected(
        val corporateTravelPolicyModel: CorporateTravelPolicyModel,
        val transactionId: String,
    ) : FlightSearchResultsEvent()

    data class NavigateToMerchTermsConditionModel(
        val flightFareMerchCardModel: FlightFareMerchCardModel,
    ) : FlightSearchResultsEvent()

    data class TrackDrawerClick(val brandName: String) : FlightSearchResultsEvent()

    data class TrackDrawerFaresPresented(val brandFare: String) : FlightSearchResultsEvent()

    data class TrackDrawerFaresSelected(val brandFare: String) : FlightSearchResultsEvent()

    data class TrackViewAllRestrictions(val selectedFareType: String) : FlightSearchResultsEvent()

    data class TrackViewAllFeatures(val selectedFareType: String) : FlightSearchResultsEvent()

    data class TrackCarouselSwipe(val position: Int) : FlightSearchResultsEvent()
}
