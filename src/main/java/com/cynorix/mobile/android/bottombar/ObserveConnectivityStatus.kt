/*
 * Suspends while collecting network status updates and hands each one to a
 * ConnectivityStatusCollector for this activity.
 */
package com.cynorix.mobile.android.bottombar

import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver

internal suspend fun BottomNavigationBarActivity.observeConnectivityStatus() {
    NetworkConnectivityObserver.statusFlow().collect(ConnectivityStatusCollector(this))
}
