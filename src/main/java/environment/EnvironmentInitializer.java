package environment;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

/**
 * Prepares the environments manager when the application is created: loads its feature toggles
 * (local overrides merged with the cached server toggles), so they can be read from then on.
 */
public class EnvironmentInitializer {

    public void initialize(ToggleManager environmentsManager) {
        environmentsManager.reloadToggles();
    }
}
