package startupinit;

import android.content.Context;

import app.analytics.AnalyticsFacade;

import startup.AppInitializer2;

/**
 * The app's own start-up work in the set that AppModule.appInitializers builds: sets up the
 * analytics trackers once, before the first screen tracks anything. CustomerSettingsFragment does
 * the same again when the environment is changed.
 */
public class StartupInitializer implements AppInitializer2 {

    private final Context context;

    public StartupInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void initialize() {
        new AnalyticsFacade(context).initialize();
    }
}
