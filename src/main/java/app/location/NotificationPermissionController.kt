package app.location

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import app.checkin.storage.GcmDeviceIdStore
import app.push.PushNotificationHelper
import app.trips.cache.DatabaseHelper
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.LocationNotificationPrefs
import com.cynorix.mobile.android.NotificationReceiverToggler
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.RunTimePermission
import com.cynorix.mobile.android.notification.FlightPushNotificationServiceManager
import com.cynorix.mobile.services.fcm.FcmTokenHandler

/**
 * Controller responsible for handling notification permission logic for Android API 33+.
 *
 * This class encapsulates the business logic for requesting POST_NOTIFICATIONS permission
 * and managing notification settings.
 */
class NotificationPermissionController(
    private val permissionChecker: AppPermissionChecker,
    private val settingsRepository: LocationNotificationPrefs,
    private val settingsService: NotificationReceiverToggler,
    private val permissionCallback: AppPermissionChecker.PermissionResultCallback,
    private val activity: Activity
) {

    /**
     * Updates push notification registrations using either the flight push notification service
     * or the legacy push notification helper based on feature flag, then clears the FCM registration.
     */
    private fun enablePushNotifications() {
        // The feature flag chooses the registration path. Either way, the FCM registration is
        // cleared afterwards.
        if (DeltaApplication.getEnvironmentsManager()
                .isFeatureEnabled("flight_push_notifications_V2")
        ) {
            val flightPushNotificationServiceManager = FlightPushNotificationServiceManager(
                activity
            )
            flightPushNotificationServiceManager.deregister()
        } else {
            // Stored registrations are passed to registerPushTopics before the local registrations
            // and preferences are cleared. Reversing this order would send an empty list.
            val helper = DatabaseHelper(activity)
            val pushNotificationApiHelper = PushNotificationHelper()
            pushNotificationApiHelper.registerPushTopics(activity, helper.getPushRegistrations())
            helper.clearPushRegistrations()
            helper.clearPushPreferences()
        }
        clearFcmRegistration()
    }

    private fun clearFcmRegistration() {
        // The token is deleted and the id cleared only when a device id is stored.
        GcmDeviceIdStore(activity).run {
            if (getGcmDeviceId() != null) {
                FcmTokenHandler(activity).deleteToken()
                clearGcmDeviceId()
            }
        }
    }

    /**
     * Handles notification toggle state changes.
     * If permission is not granted, requests it again. Otherwise, updates notification settings.
     *
     * @param isChecked true if notifications should be enabled, false otherwise
     */
    fun onNotificationToggled(isChecked: Boolean) {
        // On API 33+ without POST_NOTIFICATIONS, isChecked is ignored and permission is requested
        // instead. The grant or deny callback then sets the state. Below API 33 the toggle applies
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !permissionChecker.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            requestNotificationPermission()
        } else {
            if (isChecked) {
                enableNotifications()
            } else {
                disableNotifications()
            }
        }
    }

    /**
     * Requests POST_NOTIFICATIONS permission on Android API 33+ devices.
     *
     * @param clearFcmData Whether to clear FCM data if permission is denied. Defaults to true.
     *
     * Usage examples:
     * ```
     * // Request permission and clear FCM data on denial (default behavior)
     * requestNotificationPermission()
     *
     * // Request permission without clearing FCM data on denial
     * requestNotificationPermission(clearFcmData = false)
     * ```
     *
     * The permission request flow:
     * 1. Requests POST_NOTIFICATIONS permission using RunTimePermission
     * 2. Handles grant/deny callbacks internally:
     *    - On grant: Calls enableNotifications() and permissionCallback.permissionGranted()
     *    - On deny: Calls disableNotifications(clearFcmData) and permissionCallback.permissionDenied()
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun requestNotificationPermission(clearFcmData: Boolean = true) {
        permissionChecker.requestPermission(
            RunTimePermission(
                RunTimePermission.Permission.NOTIFICATIONS,
                90,
                activity?.run {
                    getString(
                        ResourceIds3.notificationPermissionMessage,
                        getString(ResourceIds3.notificationPermissionMessageArgument)
                    )
                },
                object : AppPermissionChecker.PermissionResultCallback {
                    // Local settings change before the caller's callback runs, so the caller sees
                    // the updated state.
                    override fun permissionDenied() {
                        disableNotifications(clearFcmData)
                        permissionCallback.permissionDenied()
                    }

                    override fun permissionGranted() {
                        enableNotifications()
                        permissionCallback.permissionGranted()
                    }

                },
                false
            )
        )
    }

    /**
     * Disables notifications by updating settings and calling the disableNotificationReceivers API.
     */
    fun disableNotifications(clearFCMData: Boolean = true) {
        // When clearFCMData is true, push registrations are updated and the FCM token removed
        // before the enabled flag is turned off.
        if (clearFCMData) {
            enablePushNotifications()
        }
        settingsRepository.setNotificationsEnabled(false)
        settingsService.disableNotificationReceivers()
    }

    /**
     * Enables notifications by updating settings and calling the enableNotificationReceivers API.
     */
    fun enableNotifications() {
        settingsRepository.setNotificationsEnabled(true)
        // A token is fetched on enable, matching its deletion on the disable path.
        FcmTokenHandler(activity).fetchToken()
        settingsService.enableNotificationReceivers()
    }

    /**
     * Requests notification permission on Android 13+ without clearing FCM data on denial.
     */
    fun requestPermissionIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Passing false keeps FCM data if this prompt is denied. A request from
            // onNotificationToggled uses the default and clears it.
            requestNotificationPermission(false)
        }
    }

    companion object
}
