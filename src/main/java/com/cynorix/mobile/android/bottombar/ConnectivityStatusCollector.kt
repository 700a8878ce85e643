/*
 * Refreshes the view model's CDP data whenever connectivity reports Available while a user is
 * logged in. Other statuses, and any status while logged out, are ignored.
 */
package com.cynorix.mobile.android.bottombar

import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectivityStatusCollector(
    private val activity: BottomNavigationBarActivity,
) : FlowCollector<ConnectivityObserver.Status> {
    override suspend fun emit(value: ConnectivityObserver.Status) {
        if (value == ConnectivityObserver.Status.Available && activity.isUserLoggedIn()) {
            // Passes the application instance rather than the activity.
            activity.bottomNavigationBarViewModel.refreshCdpData(
                DeltaApplication.getInstance()
            )
        }
    }
}
