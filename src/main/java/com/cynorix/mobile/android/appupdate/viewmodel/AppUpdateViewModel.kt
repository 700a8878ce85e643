/*
 * Exposes the update status from AppUpdateManager to the screen and turns user actions on the
 * update prompt into analytics calls and one-shot navigation events. Each public action handler
 * first reports to AppUpdateAnalytics and then writes a NavigationEvent into a private
 * SingleEvent, which observers read as LiveData. The current status value decides which analytics
 * call fires. The manager's splash-screen flag decides where the user is routed after the check.
 * The dismiss and decline handlers mark the flexible update as displayed before they route.
 */
package com.cynorix.mobile.android.appupdate.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.appupdate.AppUpdateManager
import com.cynorix.mobile.android.appupdate.model.AppUpdateStatus
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.core.analytics.oauth.appupdate.AppUpdateAnalytics
import com.cynorix.mobile.android.core.commons.biometric.Biometric
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import navigation2.NavigationEvent
import kotlinx.coroutines.flow.StateFlow
import app.boardingpass.db.BoardingPassDao

class AppUpdateViewModel(
    private val appUpdateAnalytics: AppUpdateAnalytics,
    private val appUpdateManager: AppUpdateManager,
    private val biometric: Biometric,
    private val boardingPassRepository: BoardingPassDao,
    private val userSessionManager: UserSessionManager
) : ViewModel() {

    val updateStatus: StateFlow<AppUpdateStatus> = appUpdateManager.statusFlow

    /**
     * Only this class writes events; observers get the read-only LiveData view below.
     */
    private val mutableEvent = SingleEvent<NavigationEvent>()
    val event: LiveData<NavigationEvent?> = mutableEvent

    private fun isBiometricAuthAvailable(): Boolean {
        // All three checks must pass, and they are evaluated left to right with short-circuiting.
        return biometric.permissionGranted() && biometric.canAuthenticate() && biometric.isBiometricUserPreferenceEnabled()
    }

    private fun trackAcceptAction() {
        // Only IMMEDIATE and FLEXIBLE record an accept; any other status records nothing.
        when (updateStatus.value) {
            AppUpdateStatus.IMMEDIATE -> appUpdateAnalytics.trackAcceptActionForImmediateUpdate()
            AppUpdateStatus.FLEXIBLE -> appUpdateAnalytics.trackAcceptActionForFlexibleUpdate()
            else -> {}
        }
    }

    private fun trackDismissalOfFlexibleUpdate() {
        appUpdateAnalytics.trackDismissalOfFlexibleUpdate()
    }

    private fun trackDeclineAction() {
        appUpdateAnalytics.trackDeclineActionForFlexibleUpdate()
    }

    private fun trackLinkForImmediateUpdate() {
        appUpdateAnalytics.trackLinkForImmediateUpdate()
    }

    private fun trackViewBoardingPassAction() {
        appUpdateAnalytics.trackViewBoardingPassActionForImmediateUpdate()
    }

    private fun routeFromSplash() {
        // Goes home only when a session exists and biometric auth is not fully available. For
        // example, with a session, granted permission, a capable device and the preference
        // enabled, the value is false, so the session is cleared and NavigateClose is sent.
        val isClearDataEnabled = userSessionManager.isUserSessionAvailable() && !isBiometricAuthAvailable()

        if (isClearDataEnabled) {
            mutableEvent.value = NavigationEvent.NavigateHome
        } else {
            ErrorLogger.e("Clear session on moving login page from splash")
            userSessionManager.clearUserSession()
            mutableEvent.value = NavigationEvent.NavigateClose
        }
    }

    fun onViewBoardingPass() {
        trackViewBoardingPassAction()
        mutableEvent.value = NavigationEvent.NavigateBack
    }

    fun routeAfterUpdateCheck() {
        // Outside the splash screen, the session is not examined and NavigateSkip is sent.
        if (appUpdateManager.isOnSplashScreen) {
            routeFromSplash()
        } else {
            navigateToHome()
        }
    }

    fun trackUpdateView() {
        when (updateStatus.value) {
            AppUpdateStatus.IMMEDIATE -> trackImmediateUpdateView()
            AppUpdateStatus.FLEXIBLE -> {
                // A flexible prompt is marked as displayed as soon as it is viewed, before the
                // view is tracked.
                startFlexibleUpdate()
                trackFlexibleUpdateView()
            }
            else -> {}
        }
    }

    fun startFlexibleUpdate() {
        appUpdateManager.markFlexibleUpdateDisplayed()
    }

    fun trackFlexibleUpdateView() {
        appUpdateAnalytics.trackFlexibleUpdateView()
    }

    fun trackImmediateUpdateView() {
        appUpdateAnalytics.trackImmediateUpdateView()
    }

    fun hasBoardingPasses(): Boolean {
        val passes = boardingPassRepository.findAllPasses()
        // Returns false for both a null result and an empty list.
        return !passes.isNullOrEmpty()
    }

    fun onAcceptUpdate() {
        trackAcceptAction()
        mutableEvent.value = NavigationEvent.NavigateRetry
    }

    fun onFlexibleUpdateDismissed() {
        // The prompt is marked as displayed before routing, so the record exists even if routing
        // clears the session.
        startFlexibleUpdate()
        trackDismissalOfFlexibleUpdate()
        routeAfterUpdateCheck()
    }

    fun onContinue() {
        routeAfterUpdateCheck()
    }

    fun onDeclineFlexibleUpdate() {
        startFlexibleUpdate()
        trackDeclineAction()
        routeAfterUpdateCheck()
    }

    fun navigateToHome() {
        mutableEvent.value = NavigationEvent.NavigateSkip
    }

    fun onLinkClicked(url: String) {
        trackLinkForImmediateUpdate()
        mutableEvent.value = NavigationEvent.NavigateToLink(url)
    }

    fun onSkipBoardingPass() {
        mutableEvent.value = NavigationEvent.NavigateDone
    }
}
