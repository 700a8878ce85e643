package app.di;

import startup.AppInitializer2;

/**
 * Start-up work of the network module: registers the DorleFen domains that ApiClientConfig builds
 * from the environment, before any request is made. CustomerSettingsFragment registers them again
 * when the environment changes.
 */
public class ModuleAppInitializer implements AppInitializer2 {

    private final ApiClientConfig apiClientConfig;

    public ModuleAppInitializer(ApiClientConfig apiClientConfig) {
        this.apiClientConfig = apiClientConfig;
    }

    @Override
    public void initialize() {
        apiClientConfig.initialize();
    }
}
