package mockserver;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import org.json.JSONException;

import logging.Logger2;

/**
 * Developer settings: when the "automation" environment is chosen and no automation server was
 * entered for it, the environment is pointed at the developer server host of the settings (the
 * machine the mock server runs on).
 */
public class MockServerInitializer {

    private static final String TAG = MockServerInitializer.class.getSimpleName();
    private static final String AUTOMATION = "automation";

    public void initialize(ToggleManager environmentsManager) {
        if (!AUTOMATION.equalsIgnoreCase(environmentsManager.getEnvironment())
                || environmentsManager.getAutomationHost() != null) {
            return;
        }
        try {
            environmentsManager.fetchConfig(environmentsManager.getServerHost());
        } catch (JSONException e) {
            Logger2.logError(TAG, e);
        }
    }
}
