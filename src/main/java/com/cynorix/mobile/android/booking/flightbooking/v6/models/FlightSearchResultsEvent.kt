package com.cynorix.mobile.android.booking.flightbooking.v6.models

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingResponseModel
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel as LegacyCheckoutModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.FlexFareUpsellModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.Upgrade
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.UpgradeCertificateDetailsModel
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails

/**
 * What the v6 search results view model asks its fragment to do.
 */
sealed class FlightSearchResultsEvent {
    data class TrackSearchResultsPageOpened(val flightSearchResultsResponse: FlightSearchResultsResponse) : FlightSearchResultsEvent()
    data class DisplaySearchError(val errorDetail: ErrorDetail?) : FlightSearchResultsEvent()
    data class DisplayNetworkError(val error: NetworkError?) : FlightSearchResultsEvent()
    object CancelSearchResultsRefreshTimer : FlightSearchResultsEvent()
    object ModifySearchClicked : FlightSearchResultsEvent()
    object TrackFlightValueModal : FlightSearchResultsEvent()
    data class BannerLinkClicked(val bannerContentLink: BannerContentLink) : FlightSearchResultsEvent()
    data class NavigateToFlightDetails(val flightDetails: FlightDetails) : FlightSearchResultsEvent()
    data class NavigateToNonInteractiveSeatMap(val seatMapLink: SeatMapLink?, val shopRequestType: String?) : FlightSearchResultsEvent()
    data class CompareExperiencesSelected(val brandList: ArrayList<String>, val selectedIndex: Int) : FlightSearchResultsEvent()
    data class ShopCompareExperiencesSelected(
        val compareExperienceRequest: CompareExperiencesResource,
        val selectedIndex: Int
    ) : FlightSearchResultsEvent()
    data class NavigateToCheckout(
        val checkoutModel: CheckoutModel?,
        val legacyCheckoutModel: LegacyCheckoutModel
    ) : FlightSearchResultsEvent()
    data class NavigateToForceLogin(val checkoutModel: LegacyCheckoutModel) : FlightSearchResultsEvent()
    data class UpsellSuccess(
        val upsellModel: FlexFareUpsellModel,
        val upgrade: Upgrade?,
        val flightDisplayCardModel: FlightDisplayCardModel?
    ) : FlightSearchResultsEvent()
    data class NavigateToTravelPolicyDetails(val policyDetails: PolicyDetails) : FlightSearchResultsEvent()
    data class AcknowledgeModelSuccess(val flightMessagingResponseModel: FlightMessagingResponseModel) : FlightSearchResultsEvent()
    data class NavigateToUpgradeCertificateDetails(
        val upgradeCertificateDetailsModel: UpgradeCertificateDetailsModel
    ) : FlightSearchResultsEvent()
    data class NavigateToMerchTermsConditionModel(val flightFareMerchCardModel: FlightFareMerchCardModel) : FlightSearchResultsEvent()
}
