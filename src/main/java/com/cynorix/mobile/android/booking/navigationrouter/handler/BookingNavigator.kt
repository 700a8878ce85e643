/*
 * Declares the navigation and progress-dialog operations that booking screens call through one
 * interface, so callers depend on these signatures and not on a concrete router. Most operations
 * need only a Context. navigateToLink also receives the router and the price breakdown.
 * navigateToFlightDetails takes an ActivityResultLauncher, so the launched screen's result comes
 * back to the caller's registration.
 */
package com.cynorix.mobile.android.booking.navigationrouter.handler

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails
import com.cynorix.mobile.android.booking.model.custom.TotalPriceBreakDownModel
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.navigationrouter.BookingNavigationRouter
import com.cynorix.mobile.android.core.domain.booking.response.LineItemLink

/**
 * showProgressDialog and removeProgressDialog work as a pair. Removal takes no Context, so an
 * implementation has to keep whatever it showed until removeProgressDialog is called.
 */
interface BookingNavigator {

    /**
     * Launches today mode.
     */
    fun navigateToMiriVik(context: Context)

    /**
     * Launches the MyTrips mode
     */
    fun navigateToMyTrips(context: Context)

    /**
     * Launches the switch credit card.
     */
    fun navigateToSwitchCreditCard(context: Context)

    /**
     * Display progress dialog.
     */
    fun showProgressDialog(context: Context)

    /**
     * Remove progress dialog.
     */
    fun removeProgressDialog()

    /**
     * Open link
     */
    fun navigateToLink(
        context: Context,
        link: LineItemLink,
        bookingNavigationRouter: BookingNavigationRouter,
        totalPriceBreakDownModel: TotalPriceBreakDownModel
    )

    /**
     * Open Non Interactive Booking seat maps
     */
    fun navigateToNonInteractiveSeatMaps(context: Context)

    /**
     * Open flight details
     */
    fun navigateToFlightDetails(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        flightDetails: FlightDetails,
        bookingFlow: BookingFlow
    )

}
