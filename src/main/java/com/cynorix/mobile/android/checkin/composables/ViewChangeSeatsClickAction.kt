/*
 * A function object whose invocation forwards the view-or-change-seats click to the view model,
 * which passes it on to any listener.
 */
package com.cynorix.mobile.android.checkin.composables

import com.cynorix.mobile.android.checkin.viewmodel.CheckInConfirmationViewModel

/**
 * Click action used by the CheckInConfirmationButtonSection composable
 */
internal class ViewChangeSeatsClickAction(private val checkInConfirmationViewModel: CheckInConfirmationViewModel) :
    () -> Unit {
    override fun invoke() {
        checkInConfirmationViewModel.onViewChangeSeatsClick()
    }
}
