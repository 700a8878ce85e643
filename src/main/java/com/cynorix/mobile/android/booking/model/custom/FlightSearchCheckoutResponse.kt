package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import com.cynorix.mobile.android.booking.getListOfFlightDisplayCards
import com.cynorix.mobile.android.booking.model.response.UpgradePreferenceModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ContactInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeCheckoutResponse
import com.cynorix.mobile.android.core.domain.booking.payment.response.RetrieveEligibleFormOfPaymentResponse

/**
 * What the review-and-pay (checkout) screen of a flight bought from the search results shows, built
 * from the flight-change checkout answer and the eligible forms of payment: the header, banners,
 * flight cards, per-passenger and total prices, seats, contact details, upgrade options, miles
 * earned, payment section and terms. The checkout answer holds no baggage or standby policy text,
 * so those two sections stay empty.
 */
class FlightSearchCheckoutResponse(
    val flightChangeCheckoutResponse: FlightChangeCheckoutResponse? = null,
    val retrieveEligibleFormOfPaymentResponse: RetrieveEligibleFormOfPaymentResponse? = null,
    isTripComparable: Boolean = false,
) {
    private val itinerary = flightChangeCheckoutResponse?.itinerary
    private val fare = itinerary?.fare

    /** The default checkout header; the compare-trip button shows when the trip can be compared. */
    val headerContent: HeaderContentModel? = getFlightSearchCheckoutHeaderContent(isTripComparable = isTripComparable)

    val bannerContents: List<BannerContent> =
        flightChangeCheckoutResponse?.contents?.personalizationEngineContent?.banners.orEmpty()

    val paymentSectionModel: PaymentSectionModel? =
        PaymentSectionModel(flightChangeCheckoutResponse, retrieveEligibleFormOfPaymentResponse)

    /** A standby purchase (a trip with the SDSB badge), as the payment section reads it. */
    val isStandBy: Boolean = paymentSectionModel?.isStandby == true

    val passengerPricingBreakdownModel: PassengerPricingBreakdownModel? =
        PassengerPricingBreakdownModel(populateSectionItem(fare?.costBreakDownPerPassenger))

    val totalPriceBreakDownModel: TotalPriceBreakDownModel? =
        TotalPriceBreakDownModel(populateSectionItem(fare?.totalPriceBreakDown))

    val totalPrice: FlightSearchTotalPrice? = fare?.totalPriceSection?.let { FlightSearchTotalPrice(it) }

    /** The seats chosen for every passenger, in passenger order; null when no passenger has one. */
    val seatsModel: SeatsModel? = flightChangeCheckoutResponse?.passengers
        ?.flatMap { it.seats.orEmpty() }
        ?.takeIf { it.isNotEmpty() }
        ?.let { SeatsModel(it) }

    /** Seats can be changed from here only when the seats come with a seat map link. */
    val seatsSelectable: Boolean = seatsModel?.interactiveSeatMapLink != null

    val contactInfoModel: List<ContactInfo> = flightChangeCheckoutResponse?.contactInfo.orEmpty()

    val upgradeRequestOptions: List<UpgradePreferenceModel> =
        flightChangeCheckoutResponse?.upgradePreferences.orEmpty().map { UpgradePreferenceModel(it) }

    val earningEstimatorModel: List<EarningEstimatorModel> =
        flightChangeCheckoutResponse?.milesEarned.orEmpty().map { EarningEstimatorModel(it) }

    val baggagePolicyModel: BaggagePolicyModel? = null

    val standbyRequestPolicy: StandbyRequestPolicyModel? = null

    val termsAndConditions: TermsAndConditionsModel? =
        flightChangeCheckoutResponse?.contents?.termsAndConditions?.let { TermsAndConditionsModel(it) }

    /** One flight card per trip of the new itinerary, with the fare's brand of that trip. */
    fun getItineraries(context: Context): List<FlightDisplayCardModel> =
        getListOfFlightDisplayCards(context, itinerary)
}
