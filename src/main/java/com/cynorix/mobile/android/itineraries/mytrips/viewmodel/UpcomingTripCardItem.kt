/*
 * Models one upcoming-trip card from its details and header view models, plus an optional PNR
 * response and optional IROP disruption data. The IROP fields feed findAlternateAction and
 * isRebookable, which hasIropAction and onActionClick then read. onActionClick runs at most one
 * action, checked in this order: rebooking, boarding pass, then check-in. Upsell banners are
 * rebuilt from the PNR response on each read. showUpsellBanner can change only through
 * setShowUpsellBanner, which also records a tracking event.
 */
package com.cynorix.mobile.android.itineraries.mytrips.viewmodel

import android.content.Context
import app.rennoria.IropHelper
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellBannerViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.TripCountdownViewModel
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.android.itineraries.mytrips.TripUpsellBannerWrapper
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.TripType
import com.cynorix.mobile.trips.irop.view.IropAlternateItinerariesActivity
import mytrips.tracking.MyTripsTracker

/**
 * Only details and header are required; the PNR and IROP arguments default to null or false, so
 * without them rebooking and upsell banners stay off.
 */
class UpcomingTripCardItem(
    val details: UpcomingTripCardDetailsViewModel,
    private val getPNRResponse: GetPNRResponse? = null,
    val header: TripCountdownViewModel,
    private val leadPassengerFirstName: String? = null,
    private val leadPassengerLastName: String? = null,
    private val iropFlightNumber: String? = null,
    private val iropFlightCode: String? = null,
    private val iropActionInfoList: List<IROPHelper.IROPButton>? = null,
    val iropType: String? = null,
    private val iropStatus: Boolean = false,
    private val iropFareBasisCode: String? = null
) {

    /**
     * Public for reading but set only through setShowUpsellBanner, so every change comes with a
     * tracking call.
     */
    var showUpsellBanner: Boolean = false
        private set

    /**
     * Airport codes of the trip; for round trips the last entry is excluded.
     */
    val segmentIds = if (details.tripType == TripType.ROUND_TRIP) details.airportCodes.dropLast(1) else details.airportCodes

    /**
     * Null when the list is null or empty, or when no button has the FIND_ALTERNATE_FLIGHT action;
     * otherwise the first matching button.
     */
    val findAlternateAction: IROPHelper.IROPButton?
        get() = iropActionInfoList?.firstOrNull {
            it.action == IROPHelper.IROPAction.FIND_ALTERNATE_FLIGHT
        }

    val isRebookable: Boolean
        get() {
            // The local copy of the nullable property lets the compiler smart-cast it; with no
            // IROP type the trip is never rebookable.
            val iropType = iropType ?: return false
            // Both conditions must hold: if a find-alternate button is present but getIropRank
            // returns 1, the result is false.
            return findAlternateAction!=null && IropHelper.getIropRank(iropType)==2
        }

    /**
     * Gives an empty string when the confirmation number is null.
     */
    val recordLocator get() = details.confirmationNumber.orEmpty()

    /**
     * True if any one of the three actions is available; onActionClick handles them in the order
     * rebook, boarding pass, check-in.
     */
    val hasIropAction: Boolean
        get() = details.isBoardingPassAvailable || details.isCheckInAvailable || isRebookable

    /**
     * The whole card click tracks a seat purchase and runs the details' seat-purchase callback.
     */
    fun onCardClick(context: Context) {
        MyTripsTracker(context.applicationContext).trackPurchaseSeatAssignment()
        details.onPurchaseSeatButtonClick.invoke()
    }

    private fun openMealSelection(context: Context) {
        val recordLocator = details.confirmationNumber
        val tripModel = details.preSelectedMealTripViewModel
        // Navigates only when both the confirmation number and the pre-selected meal model exist;
        // otherwise nothing happens.
        if (recordLocator != null && tripModel != null)
            MyTripsNavigationHelper.navigateToMealSelection(context, tripModel, recordLocator)
    }

    fun onActionClick(context: Context) {
        val recordLocator = details.confirmationNumber
        // Without a confirmation number no action runs, even when hasIropAction is true.
        if (recordLocator != null) {
            val tracker = MyTripsTracker(context.applicationContext)
            when {
                // Because `when` takes the first true branch, a rebookable trip opens alternate
                // itineraries even when a boarding pass or check-in is also available.
                isRebookable -> {
                    // The flight code and number are passed to the format string as given, and
                    // either one may be null.
                    val iropMessage =
                        context.getString(StringResources.flightCodeNumberFormat, iropFlightCode, iropFlightNumber)
                    MyTripsNavigationHelper.launchIropAlternateItineraries(
                        context,
                        IropAlternateItinerariesActivity::class.java,
                        leadPassengerFirstName,
                        leadPassengerLastName,
                        recordLocator,
                        iropType,
                        iropStatus,
                        details.originAirportCode,
                        details.destinationAirportCode,
                        iropMessage,
                        iropFareBasisCode
                    )
                }
                details.isBoardingPassAvailable -> {
                        // Only the boarding-pass branch sends a tracking event.
                        tracker.trackViewBoardingPassTap()
                        // Calling first() requires airportCodes to be non-empty; a missing
                        // destination is sent as "--".
                        MyTripsNavigationHelper.navigateToCheckedIn(
                            context,
                            recordLocator,
                            details.airportCodes.first(),
                            details.destinationAirportCode ?: "--"
                        )
                    }
                // Check-in also needs a non-empty departure string; without one, control falls
                // through to the else branch and nothing happens.
                details.isCheckInAvailable && details.departureDateTimeString.isNotEmpty()-> {
                    MyTripsNavigationHelper.openCheckIn(
                        context,
                        recordLocator,
                        details.originAirportCode,
                        details.departureDateTimeString,
                        details.segmentId,
                        true
                    )
                }
                else -> {
                    // Do Nothing
                }
            }
        }
    }

    fun onMealAction(context: Context) {
        // Meal selection opens only when the secondary button text equals
        // StringResources.selectMealText.
        if (details.secondaryButtonText == StringResources.selectMealText) {
            openMealSelection(context)
        }
    }

    /**
     * A new TripUpsellBannerWrapper is built on every read; with no PNR response the result is an
     * empty list.
     */
    val upsellBanners: List<UpsellBannerViewModel>
        get() = getPNRResponse?.let {
            TripUpsellBannerWrapper(it).getUpsellBanners()
        } ?: emptyList()

    /**
     * The tracking call runs on every call, including when the value is false or unchanged.
     */
    fun setShowUpsellBanner(showUpsellBanner: Boolean, context: Context) {
        this.showUpsellBanner = showUpsellBanner
        MyTripsTracker(context.applicationContext).trackTripsListBanner()
    }
}
