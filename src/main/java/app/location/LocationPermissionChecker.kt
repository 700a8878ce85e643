package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.LocationNotificationPrefs

/**
 * Answers whether the app may use the device location: the system permission must be granted,
 * and for location features the user's in-app location setting must be "true" as well.
 */
class LocationPermissionChecker(
    private val prefs: LocationNotificationPrefs,
    private val context: Context
) {

    /** True when the system location permission is granted. */
    fun isLocationAccessAllowed(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /** True when the user turned location on in the app and the system permission is granted. */
    fun isLocationEnabled(): Boolean =
        "true".equals(prefs.locationSetting, ignoreCase = true) && isLocationAccessAllowed()
}
