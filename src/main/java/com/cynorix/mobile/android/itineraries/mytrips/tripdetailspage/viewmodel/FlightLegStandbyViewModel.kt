/*
 * Exposes a flight leg's upgrade standby figures and a handler that opens the standby screen. Each
 * figure is read live from leg.upgradeStandbyModel, so a null model makes all three null, and
 * every flag below treats null and empty alike.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.Passenger

class FlightLegStandbyViewModel(
    val leg: Flight,
    val confirmationNumber: String,
    val firstPassenger: Passenger?
) : ViewModel() {

    val standbyPosition: String? get() = leg.upgradeStandbyModel?.currentPosition
    val seatsRemaining: String? get() = leg.upgradeStandbyModel?.seatsRemaining
    val totalWaitList: String? get() = leg.upgradeStandbyModel?.totalWaitList

    /**
     * Needs both values: position "2" with an empty wait list gives false.
     */
    val hasPositionAndWaitList: Boolean get() = !standbyPosition.isNullOrEmpty() && !totalWaitList.isNullOrEmpty()
    val hasAnyStandbyInfo: Boolean get() = hasPositionAndWaitList || !seatsRemaining.isNullOrEmpty()
    val hasSeatsRemaining: Boolean get() = !seatsRemaining.isNullOrEmpty()

    /**
     * Returns a lambda that captures the context, so navigation runs only when the lambda is
     * invoked.
     */
    fun getOnStandbyLinkClick(context: Context): () -> Unit = {
        MyTripsNavigationHelper.navigateToStandby(context, confirmationNumber, leg, firstPassenger)
    }
}
