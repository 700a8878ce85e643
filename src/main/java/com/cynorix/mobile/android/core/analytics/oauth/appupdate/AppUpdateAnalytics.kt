/*
 * Declares the flexible and immediate app-update events to report, each as a no-argument method
 * with no return value.
 */
package com.cynorix.mobile.android.core.analytics.oauth.appupdate

interface AppUpdateAnalytics {
    fun trackDismissalOfFlexibleUpdate()
    fun trackAcceptActionForFlexibleUpdate()
    fun trackDeclineActionForFlexibleUpdate()
    fun trackFlexibleUpdateView()
    fun trackAcceptActionForImmediateUpdate()
    fun trackViewBoardingPassActionForImmediateUpdate()
    fun trackLinkForImmediateUpdate()
    fun trackImmediateUpdateView()
}
