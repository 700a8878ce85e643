/*
 * Tab-selection callback for posted activities. It logs the posted-activities analytics event
 * before passing the header list's posted entries to the view model.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

import app.startup.OmnitureTracker
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel
import app.miles.ActivityHeaderList

class PostedActivitiesTabSelected(
    private val omniture: OmnitureTracker,
    private val accountActivityViewModel: AccountActivityViewModel,
    private val activityViewHeaderList: ActivityHeaderList
) : () -> Unit {
    override fun invoke() {
        omniture.trackPostedActivities()
        accountActivityViewModel.updatePostedActivities(activityViewHeaderList.postedActivities())
    }
}
