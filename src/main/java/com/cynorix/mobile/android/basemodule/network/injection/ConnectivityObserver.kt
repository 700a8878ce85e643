/*
 * Names the three connectivity states reported to observers, including a forced offline state.
 */
package com.cynorix.mobile.android.basemodule.network.injection

interface ConnectivityObserver {
    enum class Status {
        Available,
        UnAvailable,
        ForcedOffline
    }
}
