/*
 * Handles the result of the fragment's location permission request by saving the outcome in the
 * location preferences.
 */
package com.cynorix.mobile.android.traveling

import com.cynorix.mobile.android.LocationNotificationPrefs
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker

class PermissionCallback(
  private val fragment: DeltaPeltaNiaFragment,
) : AppPermissionChecker.PermissionResultCallback {

  override fun permissionDenied() {
    LocationNotificationPrefs(fragment.context).setLocationAllowed(false)
  }

  /**
   * On grant, loading is turned on before the location lookup starts.
   */
  override fun permissionGranted() {
    LocationNotificationPrefs(fragment.context).setLocationAllowed(true)
    fragment.peltaNiaViewModel.loadingState.value = true
    fragment.setupLocationManager()
  }
}
