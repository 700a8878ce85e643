/*
 * Defines every navigation destination as a singleton object of one sealed class, and each object
 * carries a constant route string. The registration functions such as addSettingsScreen pass an
 * object's routePath to composable. Callers that navigate through route() or navRoute() get back
 * that same string, so registration and navigation agree whenever both go through these objects.
 * No route string holds argument placeholders; a screen that takes arguments declares them where
 * it is registered. Nesting, as with CompareExperienceRoute, changes only how an object is
 * referenced, not its route.
 */
package com.cynorix.mobile.android.navigation.destinations

import com.cynorix.mobile.android.core.commons.navigation.ScreenDestination

/**
 * routePath is public and immutable, and each object passes it a literal, so every route is fixed
 * at compile time. Every string must differ from the others, or two screens become
 * indistinguishable to the navigation graph.
 */
sealed class AppDestination(
    val routePath: String
) : ScreenDestination {
    /**
     * Satisfies ScreenDestination by returning routePath unchanged, with nothing appended. A
     * navigation call that adds extra segments to this string won't match the registered route.
     */
    override fun route(): String = routePath

    /** The route a screen is registered under; the same string as route(), which navigation uses. */
    fun navRoute(): String = routePath

    /**
     * Each object is a singleton, so an equality check on a destination compares identity. Because
     * each object has its own string, matching by route gives the same answer.
     */
    object TodayDestination : AppDestination("destinationToday")
    object MessageUsDestination : AppDestination("destinationMessageUs")
    object GlossaryOfTermsDestination : AppDestination("destinationGlossaryOfTerms")

    object FlightStatusDestination : AppDestination("destinationFlightStatus")

    /**
     * This route text has a lowercase "result", and route matching compares strings exactly.
     * Navigate through routePath instead of retyping the literal.
     */
    object FlightStatusResultDestination : AppDestination("destinationFlightStatusresult")

    /**
     * Its string differs from FlightStatusResultDestination's, so both result screens can be
     * registered in one graph without clashing.
     */
    object LegacyFlightStatusResultDestination : AppDestination("destinationLegacyFlightStatusresult")

    object FeedsDestination : AppDestination("destinationFeeds")
    object ParkingReminderDestination : AppDestination("destinationParkingReminder")
    object LocusLabMapDestination : AppDestination("destinationLocusLabMap")

    object MyTripsDetailDestination : AppDestination("destinationMyTripsDetail")

    object AddPassengerScreenDestination : AppDestination("destinationAddPassengerScreen")

    object InternalReferenceNumberDestination : AppDestination("destinationInternalReferenceNumberScreen")

    object UpgradeServiceRequestScreenDestination : AppDestination("destinationUpgradeServiceRequestScreen")

    object TripRequirementsHubDestination : AppDestination("destinationTripRequirementsHub")

    object UpgradeCertificateDestination : AppDestination("destinationUpgradeCertificate")

    object CheckoutDestination : AppDestination("destinationCheckout")

    object ConfirmationDestination : AppDestination("destinationConfirmation")

    object SettingsDestination : AppDestination("destinationSettings")

    object StoredPaymentsDestination : AppDestination("destinationStoredPayments")

    object AddEditPaymentsDestination : AppDestination("destinationAddEditPayments")

    object PaymentCardPickerDestination : AppDestination("destinationPaymentCardPicker")

    /**
     * The receipt screens are one list route followed by a separate detail route for each receipt
     * kind. That lets each kind be registered with its own screen.
     */
    object ReceiptsListDestination : AppDestination("destinationReceiptsList")

    object FlightReceiptDetailsDestination : AppDestination("destinationFlightReceiptDetails")

    object SkyMilesReceiptDetailsDestination : AppDestination("destinationSkyMilesReceiptDetails")

    object BaggageReceiptDetailsDestination : AppDestination("destinationBaggageReceiptDetails")

    object HotelReceiptDetailsDestination : AppDestination("destinationHotelReceiptDetails")

    object SeatReceiptDetailsDestination : AppDestination("destinationSeatReceiptDetails")

    object UpgradeSeatReceiptDetailsDestination : AppDestination("destinationUpgradeSeatReceiptDetails")

    object ServiceFeeReceiptDetailsDestination : AppDestination("destinationServiceFeeReceiptDetails")

    object InsuranceReceiptDetailsDestination : AppDestination("destinationInsuranceReceiptDetails")

    object PeltaNiaReceiptDetailsDestination : AppDestination("destinationPeltaNiaReceiptDetails")

    object CarReceiptDetailsDestination : AppDestination("destinationCarReceiptDetails")

    object WifiReceiptDetailsDestination : AppDestination("destinationWifiReceiptDetails")

    object MultiCouponsReceiptDetailsDestination : AppDestination("destinationMultiCouponsReceiptDetails")

    object MultiProductReceiptDetailsDestination : AppDestination("destinationMultiProductReceiptDetails")

    object MyTripReceiptDetailsDestination : AppDestination("destinationMyTripReceiptDetails")

    object AccountActivityDestination : AppDestination("destinationAccountActivity")

    object AccountActivityDetailsDestination : AppDestination("destinationAccountActivityDetails")

    object AccountActivityLegacyDestination : AppDestination("destinationAccountActivityLegacy")

    object AccountActivityFilterDestination : AppDestination("destinationAccountActivityFilter")

    object MyTripsDestination : AppDestination("destinationMyTrips")

    object BoardingStatusDestination : AppDestination("destinationBoardingStatus")

    object BoardingPassesDestination : AppDestination("destinationBoardingPasses")

    object TripsSeatMapDestination : AppDestination("destinationTripsSeatMap")

    object TripsSeatMapPurchaseConfirmationDestination : AppDestination("destinationTripsSeatMapPurchaseConfirmation")

    /**
     * This object is a destination and also a container. Its nested CompareExperienceRoute is
     * still a direct AppDestination with its own route; that route is not a child path of
     * destinationDeltaExperience.
     */
    object DeltaExperienceDestination : AppDestination("destinationDeltaExperience") {
        /** The experience comparison reached from the flight search results. */
        object CompareExperienceRoute : AppDestination("destinationCompareExperience")
    }

    object FlightSchedulesDestination : AppDestination("destinationFlightSchedules")

    object FlightSchedulesListDestination : AppDestination("destinationFlightSchedulesList")

    object OnTimePerformanceDestination : AppDestination("destinationOnTimePerformance")

    object ChoiceBenefitsDestination : AppDestination("destinationChoiceBenefits")

    object PeltaNiaDestination : AppDestination("destinationPeltaNia")

    object SkymilesCardDestination : AppDestination("destinationSkymilesCard")

    object Delta360CardDestination : AppDestination("destinationDelta360Card")

    object MoreDestination : AppDestination("destinationMore")

    object FlightSearchResultsDestination : AppDestination("destinationFlightSearchResults")

    object FlightBookingDestination : AppDestination("destinationFlightBooking")

    object TravelPolicyDetailsDestination : AppDestination("destinationTravelPolicyDetails")

    object AircraftDestination : AppDestination("destinationAircraft")

    object AircraftDetailsDestination : AppDestination("destinationAircraftDetails")

    object AirportMapsDestination : AppDestination("destinationAirportMaps")

    object ContactUsDestination : AppDestination("destinationContactUs")

    object MerchTermsConditionsDestination : AppDestination("destinationMerchTermsConditions")

    object AirportSkyClubsResultListDestination : AppDestination("destinationAirportSkyClubsResultList")

    object CityDetailsDestination : AppDestination("destinationCityDetails")

    object FlightDetailsDestination : AppDestination("destinationFlightDetails")

    object AccountDestination : AppDestination("destinationAccount")

    /**
     * This string starts with predictiveSearch rather than the destination prefix the others
     * share. Nothing here relies on the prefix, only on each string being unique.
     */
    object PredictiveSearchSourceDestination : AppDestination("predictiveSearchSourceDestination")

    object ProfileEmailDestination : AppDestination("destinationProfileEmail")

    object ProfileEditEmailDestination : AppDestination("destinationProfileEditEmail")

    object TrackMyBagsDestination : AppDestination("destinationTrackMyBags")

    object TripSupportDestination : AppDestination("destinationTripSupport")

    object AssistDestination : AppDestination("destinationAssist")

    object UpsellSuggestDestination : AppDestination("destinationUpsellSuggest")

    /**
     * The empty companion object is a receiver for extension functions or properties written as
     * AppDestination.something. It holds no state of its own.
     */
    companion object


}
