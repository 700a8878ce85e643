/*
 * Callable footer action for the passport info section that records at most one analytics event
 * and then asks the optional presenter to move on to passport scanning.
 */
package com.cynorix.mobile.android.checkin.composables

import app.analytics.AnalyticsFacade
import androidx.compose.runtime.MutableState
import app.checkin.flow.CheckInTravelDocsPresenter
import com.cynorix.mobile.android.checkin.viewmodel.DefaultPassportViewModel
import omniture.PassportOmniture

/**
 * Footer action of the passport info section: sends the matching tracking event and then
 * notifies the presenter, if there is one.
 */
class PassportInfoFooterSectionContinue(
    private val isNativeTravelDocsToggleOn: Boolean,
    private val omniture: AnalyticsFacade,
    private val checkInPassportViewModel: DefaultPassportViewModel,
    private val passportOmniture: PassportOmniture,
    private val isPassportScanned: MutableState<Boolean>,
    private val checkInPassportPresenter: CheckInTravelDocsPresenter?
) : () -> Unit {
    override fun invoke() {
        // With the toggle off, the generic continue event is always sent. With it on, the
        // nationality event is sent when that field is true; otherwise the manual-entry event is
        // sent only if no passport was scanned.
        if (!isNativeTravelDocsToggleOn) omniture.trackPassportInfoContinue()
        else if (checkInPassportViewModel.passportFields.nationality) passportOmniture.trackNationalityContinue()
        else if (!isPassportScanned.value) passportOmniture.trackManualEntryContinue()

        // Navigation happens whichever event was chosen, even when none was sent.
        checkInPassportPresenter?.navigateToPassportScan()
    }
}
