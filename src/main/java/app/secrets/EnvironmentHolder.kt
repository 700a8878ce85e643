/*
 * Holds one shared ConfigStore and one ToggleManager in a singleton object, so code can set them
 * once and read them from anywhere. Both start null, and each getter returns null until its setter
 * runs.
 */
package app.secrets

import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager

object EnvironmentHolder {
    fun getEnvironment(): ConfigStore? {
        return environment
    }

    fun getEnvironmentsManager(): ToggleManager? {
        return environmentsManager
    }

    /**
     * Passing null clears the stored value.
     */
    fun setEnvironment(toggleResolver: ConfigStore?) {
        environment = toggleResolver
    }

    fun setEnvironmentsManager(environmentsManager: ToggleManager?) {
        this.environmentsManager = environmentsManager
    }

    private var environment: ConfigStore? = null
    private var environmentsManager: ToggleManager? = null
}
