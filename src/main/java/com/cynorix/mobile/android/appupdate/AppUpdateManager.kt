package com.cynorix.mobile.android.appupdate

import android.app.Activity
import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.SplashScreen
import com.cynorix.mobile.android.appupdate.model.AppUpdateStatus
import com.cynorix.mobile.android.appupdate.view.AppUpdateActivity
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.uikit.view.applyExitTransition
import com.cynorix.mobile.android.core.data.appupdate.AppUpdateSharedPrefManager
import com.cynorix.mobile.android.core.domain.appupdate.datasource.AppUpdateDataSource
import com.cynorix.mobile.android.core.domain.appupdate.request.SupportedVersionRequest
import com.cynorix.mobile.android.core.domain.appupdate.response.SupportedVersion
import com.cynorix.mobile.android.core.domain.utils.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Manages:
 * - Syncing the supported version from the API on a configurable interval.
 * - Persisted update type rules (flexible vs immediate).
 * - Displaying the update screen.
 */
class AppUpdateManager(
    private val dataSource: AppUpdateDataSource,
    private val sharedPrefManager: AppUpdateSharedPrefManager,
    private val appInfo: AppInfo
) {
    companion object

    private val mutableStatusFlow = MutableStateFlow(AppUpdateStatus.NO_UPDATE_REQUIRED)

    /**
     * The current update requirement, as a [StateFlow].
     * Collectors immediately receive the current value (safe to read anytime)
     * and subsequent updates as the flow changes.
     */
    val statusFlow: StateFlow<AppUpdateStatus> = mutableStatusFlow.asStateFlow()

    /**
     * Whether the activity last passed to [showUpdateIfNeeded] was the [SplashScreen].
     */
    var isOnSplashScreen = true
        private set


    /**
     * Set only by onSupportedVersionReceived.
     */
    private lateinit var response: SupportedVersion
    private val scope = CoroutineScope(Dispatchers.IO)

    private fun checkAndShowUpdate() {
        // The status must be written first, because shouldShowUpdate reads statusFlow.value.
        updateStatus()
        getCurrentActivity()?.showUpdateIfNeeded()
    }

    private fun updateStatus() {
        // Immediate is checked first, so it wins when both persisted flags are true.
        mutableStatusFlow.value = when {
            isImmediateUpdateRequired() -> AppUpdateStatus.IMMEDIATE
            isFlexibleUpdateRequired() -> AppUpdateStatus.FLEXIBLE
            else -> AppUpdateStatus.NO_UPDATE_REQUIRED
        }
    }

    private fun fetchAppVersionUpdates() {
        scope.launch {
            when (val result = dataSource.supportedVersion(createVersionRequest())) {
                is SuccessResult2 -> {
                    when (val response = result.data) {
                        // With no data or a failed call, the previously persisted flags decide the
                        // status. The refresh timestamp is written only on a successful response.
                        null -> checkAndShowUpdate()
                        else -> onSupportedVersionReceived(response)
                    }
                }

                else -> {
                    checkAndShowUpdate()
                }
            }
        }
    }

    private fun getCurrentActivity(): Activity? {
        val activityOptional = DeltaApplication.getInstance().currentActivity
        // Converts the Optional to a nullable, so no activity means nothing is shown.
        return if (activityOptional.isPresent) activityOptional.get() else null
    }

    private fun createVersionRequest(): SupportedVersionRequest {
        return SupportedVersionRequest("android", appInfo.appVersionCode.toLong())
    }

    private fun isImmediateUpdateRequired(): Boolean {
        return sharedPrefManager.isImmediateUpdateRequired
    }

    private fun isFlexibleUpdateRequired(): Boolean {
        return sharedPrefManager.isFlexibleUpdateRequired
    }

    /**
     * Records whether this activity is the [SplashScreen] and shows the update screen
     * on top of it when [shouldShowUpdate] says so.
     */
    fun Activity.showUpdateIfNeeded() {
        // This is recorded on every call, even when no update screen is launched.
        isOnSplashScreen = this is SplashScreen
        if (shouldShowUpdate()) {
            launchUpdateActivity(this)
        }
    }

    private fun launchUpdateActivity(activity: Activity) {
        val intent = Intent(activity, AppUpdateActivity::class.java)
        // If AppUpdateActivity is already in the task, it is brought to the front and reused
        // instead of being stacked again.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
        activity.applyExitTransition()
    }

    /**
     * Saves the supported version response and rechecks whether an update should display.
     */
    private fun onSupportedVersionReceived(supportedVersion: SupportedVersion) {
        this.response = supportedVersion
        saveSupportedVersion()
        checkAndShowUpdate()
    }

    /**
     * Fetches the supported version response and checks whether an update is required
     * only if the API fetch interval has elapsed.
     * Uses previously cached values when the fetch interval has not elapsed.
     */
    fun refreshIfNeeded() {
        // Between fetches, the status is recomputed from cached preferences without a network
        // call.
        if (sharedPrefManager.hasApiRefreshIntervalElapsed)
            fetchAppVersionUpdates()
        else
            checkAndShowUpdate()
    }

    /**
     * Whether an update screen should display.
     *
     * For immediate updates, always displays the update screen.
     * For flexible updates, the update screen displays only once the flexible update
     * display interval has elapsed.
     */
    fun shouldShowUpdate(): Boolean {
        return when (statusFlow.value) {
            AppUpdateStatus.IMMEDIATE -> true
            AppUpdateStatus.FLEXIBLE -> sharedPrefManager.hasFlexibleUpdateIntervalElapsed
            AppUpdateStatus.NO_UPDATE_REQUIRED -> false
        }
    }

    /**
     * Records the time a flexible update was displayed to the user.
     */
    fun markFlexibleUpdateDisplayed() {
        sharedPrefManager.flexibleUpdateDisplayTimeStamp = DateUtil.currentTimeMillis()
    }

    @VisibleForTesting
    fun saveSupportedVersion() = response.run {
        // The API value is treated as seconds and stored in milliseconds; for example, 3600 is
        // stored as 3,600,000.
        sharedPrefManager.apiRefreshInterval = refreshInterval * 1000L
        sharedPrefManager.apiRefreshTimeStamp = DateUtil.currentTimeMillis()
        sharedPrefManager.setImmediateUpdateRequired(isImmediateUpdateRequired)
        sharedPrefManager.setFlexibleUpdateRequired(isFlexibleUpdateRequired)
        // A missing flexible display interval is stored as 0L rather than left unchanged, and
        // seconds become milliseconds as above.
        sharedPrefManager.flexibleUpdateDisplayInterval =
            flexibleUpdateDisplayInterval?.toLong()?.times(1000L) ?: 0L
    }
}
