/*
 * Tab-selection callback for pending activities. It records an analytics event through the tracker
 * first, then passes the header list's pending entries to the view model.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

import app.startup.OmnitureTracker
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel
import app.miles.ActivityHeaderList

class PendingActivitiesTabSelected(
    private val accountActivityOmniture: OmnitureTracker,
    private val accountActivityViewModel: AccountActivityViewModel,
    private val activityViewHeaderList: ActivityHeaderList
) : () -> Unit {
    override fun invoke() {
        accountActivityOmniture.trackPendingActivities()
        accountActivityViewModel.updatePendingActivities(activityViewHeaderList.pendingActivities())
    }
}
