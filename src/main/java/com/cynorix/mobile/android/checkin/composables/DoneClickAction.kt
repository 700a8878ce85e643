/*
 * Invoking this function object asks the view model to report the done click to its listener;
 * nothing happens when no listener exists.
 */
package com.cynorix.mobile.android.checkin.composables

import com.cynorix.mobile.android.checkin.viewmodel.CheckInConfirmationViewModel

/**
 * Click action used by the CheckInConfirmationButtonSection composable
 */
internal class DoneClickAction(private val checkInConfirmationViewModel: CheckInConfirmationViewModel) :
    () -> Unit {
    override fun invoke() {
        checkInConfirmationViewModel.onDoneClick()
    }
}
