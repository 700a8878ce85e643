/*
 * Fetches a booking by record locator for a flight change and routes the result to the router's
 * search screen. launch shows a progress dialog and proceeds only when the parent screen is the
 * trip overview, the flight details screen or the trip details activity. It then makes the search
 * call through the router's API helper and collects the helper's result flow on the main thread. A
 * retrieved order goes to launchSearch. Errors, a missing locator or a null payload dismiss the
 * dialog and call showAlertDialog, which must be assigned first.
 */
package com.cynorix.mobile.android.booking.navigationrouter

import android.content.Context
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeOrderRetrieveResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsActivity
import com.cynorix.mobile.android.itineraries.FlightDetailsPolaris
import com.cynorix.mobile.android.itineraries.TripOverview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchNavigationImpl(private val bookingNavigationRouter: BookingNavigationRouter) {
    /**
     * Gets null, meaning the default message, when there is no record locator or the success
     * payload is null.
     */
    var showAlertDialog: (error: ErrorDetail?) -> Unit = {}

    private fun collectFlow() {
        // Storing the job on the shared helper lets its holder cancel collection; Main keeps the
        // handlers on the UI thread.
        bookingNavigationRouter.bookingApiHelper.job = CoroutineScope(Dispatchers.Main).launch {
            bookingNavigationRouter.bookingApiHelper.flowResponse
                ?.collect {
                    when (it) {
                        is SuccessResult -> onSuccess(it.data)
                        is ErrorResult -> onFailure(it.error as ErrorDetail?)
                    }
                }
        }
    }

    private fun initiateFlightChangeSearch() {
        val recordLocatorId = bookingNavigationRouter.recordLocatorId
        // Without a record locator no request is made, so the dialog shown by launch has to be
        // dismissed here.
        if (recordLocatorId != null) {
            bookingNavigationRouter.bookingApiHelper.makeSearchCall(recordLocatorId)
            collectFlow()
        } else {
            showDefaultErrorMessage(true)
        }
    }

    private fun onFailure(errorDetail: ErrorDetail?) {
        bookingNavigationRouter.removeProgressDialog()
        showAlertDialog(errorDetail)
    }

    private fun onSuccess(response: Any?) {
        // The dialog is dismissed before the payload check, so the fallback below keeps the
        // default false instead of removing it twice.
        bookingNavigationRouter.removeProgressDialog()
        (response as FlightChangeOrderRetrieveResponse?)?.let {
            bookingNavigationRouter.launchSearch(response, bookingNavigationRouter)
        } ?: showDefaultErrorMessage()
    }

    private fun showDefaultErrorMessage(shouldRemoveProgressDialog: Boolean = false) {
        if (shouldRemoveProgressDialog) bookingNavigationRouter.removeProgressDialog()
        showAlertDialog(null)
    }

    fun launch(context: Context) {
        bookingNavigationRouter.showProgressDialog(context)
        // parentScreen is read on each call, so the router's current value decides.
        when (bookingNavigationRouter.parentScreen) {
            TripOverview::class.simpleName,
            FlightDetailsPolaris::class.simpleName,
            MyTripsDetailsActivity::class.java.simpleName,
            -> {
                initiateFlightChangeSearch()
            }
            else -> {
                // Other parent screens make no request; the dialog closes at once.
                bookingNavigationRouter.removeProgressDialog()
            }
        }
    }
}
