/*
 * Shows a generic checkout error alert through the booking router. Tracking and the channel name
 * come from the fragment's shared view model. The error detail and continuation are passed to the
 * router unchanged.
 */
package com.cynorix.mobile.android.booking.view

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.booking.navigationrouter.BookingNavigationRouter
import com.cynorix.mobile.android.booking.tracking.CheckoutOmniture
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import resources.StringIds

internal class CheckoutErrorAlertHandler(
    private val context: Context,
    private val fragment: FlightSearchResultsFragment,
) : (ErrorDetail?, ((Any?) -> Unit)?) -> Unit {
    override fun invoke(
        errorDetail: ErrorDetail?,
        continuation: ((Any?) -> Unit)?,
    ) {
        // Title and message are always these fixed resources, whatever errorDetail holds.
        val title = context.getString(StringIds.defaultErrorTitle)
        val message = context.getString(StringIds.unableToProcessMessage)
        // A new tracker is built on every alert from the fragment's current context, booking flow
        // and channel. The page name passed for tracking is fixed.
        BookingNavigationRouter.showAlertDialog(
            context,
            errorDetail,
            title,
            message,
            continuation,
            CheckoutOmniture(
                TrackingContext(fragment.context),
                fragment.sharedViewModel.bookingNavigationRouter.bookingFlow,
                fragment.sharedViewModel.bookingNavigationRouter.channelName,
            ).tracker,
            fragment.sharedViewModel.bookingNavigationRouter.channelName,
            "Reissue Payment Summary",
        )
    }
}
