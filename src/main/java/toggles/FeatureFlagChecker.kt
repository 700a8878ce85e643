/*
 * Reports whether a named feature is on by asking the ToggleManager on each call, with nothing
 * cached.
 */
package toggles

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager

class FeatureFlagChecker(private val environmentsManager: ToggleManager) {

    fun isFeatureEnabled(feature: String): Boolean {
        return environmentsManager.isToggleOn(feature)
    }
}
