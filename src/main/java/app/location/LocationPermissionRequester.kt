package app.location

import android.app.Activity
import app.trips.cache.TripsStore
import com.cynorix.mobile.android.LocationNotificationPrefs
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.RunTimePermission
import com.cynorix.mobile.android.util.ResourceHelper

/**
 * Asks for the location permission once the user has a stored trip, unless the user already
 * turned location off in the app. The answer is saved as the in-app location setting.
 */
class LocationPermissionRequester(
    private val prefs: LocationNotificationPrefs,
    private val permissionChecker: AppPermissionChecker,
    private val resources: ResourceHelper,
    private val tripsStore: TripsStore
) {

    private var cancelled = false

    /** Called when the screen starts: asks at most once per start, as [requestLocationPermission]. */
    fun initLocationObserver(activity: Activity) {
        requestLocationPermission(activity)
    }

    fun requestLocationPermission(activity: Activity) {
        cancelled = false
        if (activity.isFinishing || "false".equals(prefs.locationSetting, ignoreCase = true)) {
            return
        }
        if (tripsStore.countAllTrips() == 0) {
            return
        }
        permissionChecker.requestPermission(
            RunTimePermission(
                RunTimePermission.Permission.LOCATION,
                LOCATION_PERMISSION_REQUEST_CODE,
                resources.getString(ResourceIds3.location_permission_rationale),
                object : AppPermissionChecker.PermissionResultCallback {
                    override fun permissionGranted() {
                        if (!cancelled) prefs.setLocationAllowed(true)
                    }

                    override fun permissionDenied() {
                        if (!cancelled) prefs.setLocationAllowed(false)
                    }
                }
            )
        )
    }

    /** The screen is going away: an answer that arrives later is not saved. */
    fun cancelRequest() {
        cancelled = true
    }

    private companion object {
        const val LOCATION_PERMISSION_REQUEST_CODE = 17
    }
}
