package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.FlightSearchCriteria
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel

/**
 * What the booking widget's view model asks FlightBookingFragment to open: a web page, the
 * eCredit/gift card screens, the airport search, the date picker, or the search results (the
 * web flow or the native one) with the criteria to cache.
 */
sealed class FlightBookingUIEvents {
    data class NavigateToWebView(val webLinkType: Int) : FlightBookingUIEvents()

    data class LaunchCertificatesOrGiftCards(val isGiftCardApplied: Boolean) : FlightBookingUIEvents()

    data class LaunchPredictiveSearch(
        val searchSource: PredictiveSearchSource,
        val tripIndex: Int = 0,
    ) : FlightBookingUIEvents()

    data class NavigateToViewDetails(
        val dralavikResponseModel: DralavikResponseModel?,
        val paymentReferenceId: String?,
    ) : FlightBookingUIEvents()

    data class LaunchDatePicker(val searchCriteria: FlightSearchCriteria, val position: Int) : FlightBookingUIEvents()

    data class NavigateToSearchResults(
        val shopRequest: ShopRequest,
        val isBusinessAgreementsAvailable: Boolean,
        val flightBookingCriteriaJson: String,
    ) : FlightBookingUIEvents()

    data class NavigateToNativeSearchResults(
        val shopRequest: ShopRequest,
        val flightBookingCriteriaJson: String,
    ) : FlightBookingUIEvents()
}
