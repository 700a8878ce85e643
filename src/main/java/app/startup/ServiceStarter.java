/*
 * Starts analytics at app startup: the constructor builds an AnalyticsFacade from the Application,
 * and start() calls its initialize method.
 */
package app.startup;

import android.app.Application;

import app.analytics.AnalyticsFacade;

public class ServiceStarter implements AppStartable {
    private AnalyticsFacade services;

    public ServiceStarter(Application application) {
        this.services = new AnalyticsFacade(application);
    }

    @Override
    public void start() {
        services.initialize();
    }
}
