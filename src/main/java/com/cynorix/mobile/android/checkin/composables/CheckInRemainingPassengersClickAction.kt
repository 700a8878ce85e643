/*
 * A function object for the remaining-passengers button: invoking it calls the view model handler,
 * which notifies the listener if one was supplied.
 */
package com.cynorix.mobile.android.checkin.composables

import com.cynorix.mobile.android.checkin.viewmodel.CheckInConfirmationViewModel

/**
 * Click action used by the CheckInConfirmationButtonSection composable
 */
internal class CheckInRemainingPassengersClickAction(
    private val checkInConfirmationViewModel: CheckInConfirmationViewModel,
) : () -> Unit {
    override fun invoke() {
        checkInConfirmationViewModel.onCheckInRemainingPassengersClick()
    }
}
