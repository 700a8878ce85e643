package com.cynorix.mobile.android.checkin.complimentaryupgrade

import app.analytics.AnalyticsFacade
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress

/**
 * Presenter the trip's complimentary upgrade screen (MyTripsComplimentaryUpgradeActivity) starts
 * with. The screen draws its own loading states, so dismiss() closes the shared progress dialog
 * that the screen it was opened from may still show. The tracker is the screen's.
 */
class ComplimentaryUpgradePresenter(private val analyticsFacade: AnalyticsFacade) {

    fun dismiss() {
        CustomProgress.dismiss()
    }
}
