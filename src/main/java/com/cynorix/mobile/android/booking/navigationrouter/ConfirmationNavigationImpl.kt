/*
 * Starts a flight change confirmation and routes its result. launch shows a progress dialog; only
 * when the router's parent screen is the checkout fragment does it make the confirmation call
 * through the router's API helper and collect that helper's result flow on the main thread.
 * Success with data goes to the router's launchConfirmation, while errors or empty data go to
 * showAlertDialog. Assign showAlertDialog before launch, since its default does nothing.
 */
package com.cynorix.mobile.android.booking.navigationrouter

import android.content.Context
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.booking.flightchange.model.response.FlightChangeConfirmationResponse
import com.cynorix.mobile.android.booking.model.custom.FlightSearchConfirmationResponse
import com.cynorix.mobile.android.booking.navigationrouter.network.BookingApiHelper
import com.cynorix.mobile.android.booking.flightbooking.v6.CheckoutFragment
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmationNavigationImpl (val bookingNavigationRouter: BookingNavigationRouter) {
    /**
     * Read once at construction, so launch never sees a parentScreen the router gets later.
     */
    private val parentScreen = bookingNavigationRouter.parentScreen
    var showAlertDialog: (error: ErrorDetail?) -> Unit = {}
    private var flightSearchConfirmationResponse: FlightSearchConfirmationResponse? = null

    private fun collectFlow(bookingApiHelper: BookingApiHelper) {
        // The job is stored on the shared helper so its holder can cancel collection; running on
        // Dispatchers.Main lets the handlers touch dialogs and navigation.
        bookingApiHelper.job = CoroutineScope(Dispatchers.Main).launch {
            bookingApiHelper.flowResponse
                ?.collect {
                    when (it) {
                        is SuccessResult -> onSuccess(it.data)
                        is ErrorResult -> onFailure(it.error as ErrorDetail?)
                    }
                }
        }
    }

    private fun initiateFlightChangeConfirmation(){
        val bookingApiHelper = bookingNavigationRouter.bookingApiHelper
        val flightChangeOrderItemsRequestBody = bookingNavigationRouter.flightChangeOrderItemsRequestBody
        // The request is made before collectFlow reads the helper's flowResponse.
        bookingApiHelper.makeConfirmationCall(bookingNavigationRouter.deepLink, flightChangeOrderItemsRequestBody)

        collectFlow(bookingNavigationRouter.bookingApiHelper)
    }

    private fun onFailure(errorDetail: ErrorDetail?) {
        bookingNavigationRouter.removeProgressDialog()
        showAlertDialog(errorDetail)
    }

    private fun onSuccess(response: Any?) {
        // A null payload counts as a failure with no error detail, so the dialog is still
        // dismissed and the alert gets null.
        response?.let {
            bookingNavigationRouter.removeProgressDialog()
            flightSearchConfirmationResponse = FlightSearchConfirmationResponse(response as FlightChangeConfirmationResponse)
            flightSearchConfirmationResponse?.let { confirmationResponse -> bookingNavigationRouter.launchConfirmation(confirmationResponse) }
        } ?: onFailure(null)
    }

    fun launch(context: Context) {
        bookingNavigationRouter.showProgressDialog(context)
        when (parentScreen) {
            CheckoutFragment::class.simpleName -> {
                initiateFlightChangeConfirmation()
            }
            else -> {
                // Any other parent screen makes no request, so the dialog is dismissed right after
                // being shown.
                bookingNavigationRouter.removeProgressDialog()
            }
        }
    }
}
