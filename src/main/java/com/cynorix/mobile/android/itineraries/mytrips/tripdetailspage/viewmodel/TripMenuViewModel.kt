/*
 * Builds the contextual menu for one trip's details page and carries out its actions: add to
 * calendar, remove the trip behind a confirmation dialog, and open check-in. The feature flag, the
 * first itinerary and the check-in counts are read once when the object is built, so the menu
 * reflects the PNR response passed to the constructor. The receipt item needs the receipts flag, a
 * live session and a passenger on the booking whose name matches the signed-in user. The remove
 * item is offered only for trips that are not profile trips.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.CheckCircleOutline
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Receipt
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.android.mydelta.MyDeltaTabs
import com.cynorix.mobile.android.notification.FlightPushNotificationServiceManager
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.services.bean.itineraries.PnrDTO
import basemodule.StringIds
import app.boardingpass.db.BoardingPassDao
import app.push.PushNotificationHelper

class TripMenuViewModel(
    private val pnrResponse: GetPNRResponse,
    private val userSessionManager: UserSessionManager
) {
    private val className: String? = TripMenuViewModel::class.simpleName
    /**
     * Read once here, so a flag change takes effect only in a newly built view model.
     */
    private val receiptsEnabled =
        DeltaApplication.environmentsManager.isFeatureEnabled("receipts")
    /**
     * Only the first itinerary is used. When there is none, check-in eligibility is false.
     */
    private val itinerary: Itinerary? = pnrResponse.itineraries.firstOrNull()

    fun buildMenuItems(
        context: Context,
        isCheckInAgainVisible: Boolean
    ): List<ImageTitle> {
        // Items are added in a fixed order (calendar, receipt, check-in again, remove). Calendar
        // is always at index 0, and later positions shift whenever an optional item is skipped.
        val result: MutableList<ImageTitle> = mutableListOf()

        result.add(
            ImageTitle(
                IconItem(
                    imageVector = Icons.Filled.CalendarToday,
                    contentDescription = context.getString(StringIds.empty_string)
                ),
                context.getString(StringResources.contextual_menu_add_to_calendar)
            )
        )

        if (canViewReceipt()) {
            result.add(
                ImageTitle(
                    IconItem(
                        imageVector = Icons.Filled.Receipt,
                        contentDescription = context.getString(StringIds.empty_string)
                    ),
                    context.getString(StringResources.contextual_menu_view_receipt)
                )
            )
        }

        // Example: with 2 passengers and 2 checked in, this shows even when isCheckInAgainVisible
        // is false. With no pnrDTO, both counts are 0 and equal, so only checkinEligible decides.
        if (checkinEligible && (isCheckInAgainVisible || checkedInCount == passengerCount)) {
            result.add(
                ImageTitle(
                    IconItem(
                        imageVector = Icons.Filled.CheckCircleOutline,
                        contentDescription = context.getString(StringIds.empty_string)
                    ),
                    context.getString(StringResources.contextual_menu_check_in_again)
                )
            )
        }

        if (!pnrResponse.isProfile) {
            result.add(
                ImageTitle(
                    IconItem(
                        imageVector = Icons.Filled.DeleteForever,
                        contentDescription = context.getString(StringIds.empty_string)
                    ),
                    context.getString(StringResources.remove)
                )
            )
        }

        return result
    }

    private fun canViewReceipt(): Boolean {
        var hasPassengerForReceipt = false
        // With no session, hasPassengerForReceipt stays false. Otherwise the booking is matched on
        // the session's first and last name.
        userSessionManager.getUserSession()?.run {
            hasPassengerForReceipt = pnrResponse.hasPassenger(firstName, lastName)
        }
        return receiptsEnabled && userSessionManager.isUserSessionAvailable()
                && hasPassengerForReceipt
    }

    fun addToCalendar(context: Context) {
        // Uses the first itinerary for origin and departure, and the first flight for the segment
        // id.
        val itinerary = pnrResponse.itineraries.firstOrNull()
        val segment = pnrResponse.flights.firstOrNull()
        MyTripsNavigationHelper.addToCalendar(
            context,
            pnrResponse.recordLocator,
            itinerary?.originAirportCode().toString(),
            itinerary?.departureDateTimeString.toString(),
            segment?.segmentId.toString()
        )
    }

    fun showRemoveTripDialog(activity: Activity, onRemoveTrip: () -> Unit) {

        // Built before the dialog so the positive-button listener can capture them. Nothing is
        // deleted until that button is pressed.
        val pushNotificationHelper: PushNotificationHelper = PushNotificationHelper()
        val boardingPassDao: BoardingPassDao = BoardingPassDao(activity)
        val flightPushNotificationServiceManager =
            FlightPushNotificationServiceManager(activity)
        // The intent is read only for its extras, which pick the destination after removal.
        val tripOverviewIntent = MyTripsNavigationHelper.getTripOverviewIntent(activity)

        // Clears the trip's local data, then leaves to the screen the trip was opened from.
        val positiveButtonDialogListener = DialogInterface.OnClickListener {
                    dialogInterface: DialogInterface, _: Int ->
            boardingPassDao
                .deleteByConfirmationNumber(pnrResponse.recordLocator)
            pushNotificationHelper.updateNotifications()
            flightPushNotificationServiceManager.unsubscribeTrip(pnrResponse)
            (activity.application as DeltaApplication)
                .itineraryManager.deletePnr(pnrResponse)
            // The booking extra is checked first, so it wins when both extras are set. With
            // neither extra set, the caller's onRemoveTrip decides what happens next.
            when {
                tripOverviewIntent.getBooleanExtra("com.cynorix.mobile.android.booking", false) ->
                    DeltaAndroidUIUtils.navigateToHome(activity)

                tripOverviewIntent.getBooleanExtra(
                    "com.cynorix.mobile.android.enrollment",
                    false
                ) ->
                    DeltaAndroidUIUtils.navigateToMyDelta(
                        activity,
                        MyDeltaTabs.MY_TRIPS_TAB
                    )

                else -> onRemoveTrip.invoke()
            }
        }

        // Cancel only dismisses the dialog and leaves all trip data untouched.
        val negativeButtonDialogListener = DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
            DialogHelper.dismissAny(
                dialogInterface
            )
        }

        val builder = TitleCaseAlertDialog.Builder(activity)
        builder.setTitle(activity.getString(StringResources.remove_trip_title))
        builder.setMessage(activity.getString(StringResources.remove_trip_message))
        builder.setPositiveButton(
            activity.getString(StringResources.remove),
            positiveButtonDialogListener
        )
        builder.setNegativeButton(
            activity.getString(StringResources.cancel),
            negativeButtonDialogListener
        )
        builder.show()
    }

    fun openCheckIn(activity: Activity) {
        MyTripsNavigationHelper.openCheckIn(activity, pnrResponse)
    }

    /**
     * These are initialized in declaration order during construction. They read itinerary and
     * pnrDTO, which must stay declared above them or they would see null.
     */
    private val checkinEligible: Boolean =
        itinerary?.isCheckinEligible ?: false

    private val pnrDTO: PnrDTO? = pnrResponse.tripsResponse?.pnrDTO

    /**
     * 0 when there is no pnrDTO or no checked-in list for the first itinerary.
     */
    private val checkedInCount: Int =
        pnrDTO?.getCheckedInPassengers(itinerary)?.size ?: 0

    /**
     * Counts every passenger on the PNR, compared with checkedInCount to decide whether all have
     * checked in.
     */
    private val passengerCount: Int =
        pnrDTO?.passengers?.size ?: 0

}
