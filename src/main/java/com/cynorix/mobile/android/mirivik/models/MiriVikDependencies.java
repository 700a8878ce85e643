/*
 * Collects the collaborators the MiriVik screens need into one object that is filled through
 * MiriVikDependenciesBuilder and read back through getters. The private constructor means new
 * instances come only from the builder, which creates a single instance up front and has each
 * setter forward to a static assign helper that writes one field of it. build hands back that same
 * instance without copying or checking it, so a value never set stays null and a value set twice
 * keeps the last one. Getter and setter names do not always match the fields they touch, so the
 * pairings are noted at the fields.
 */
package com.cynorix.mobile.android.mirivik.models;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.uikit.view.ActivityNavigator;
import com.cynorix.mobile.android.mirivik.MiriVikTracker;
import com.cynorix.mobile.android.mirivik.services.AirportModePreferences;
import com.cynorix.mobile.android.mirivik.services.ConnectedCabinService;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;
import com.cynorix.mobile.android.mirivik.views.MiriVikCallbacks;

import app.banners.ConnectivityState;
import app.mirivik.MiriVikAvailability;
import app.mirivik.MiriVikBoardingPassRepository;
import app.mirivik.MiriVikNavigator;
import app.mirivik.MiriVikSettings;
import app.mirivik.MiriVikTripRepository;
import mirivik.cache.MultiTripsCache;

public class MiriVikDependencies {

    /**
     * Written only by setView, which, unlike the builder's setters, is an instance method and can
     * change the view after build has returned.
     */
    private MiriVikCallbacks callback;
    private ActivityNavigator dialogHelper;
    /**
     * Filled by the builder's setContext through assignContext and returned by getContext;
     * setFlightService does not touch it.
     */
    private Context flightService;
    private MiriVikBoardingPassRepository provider;
    /**
     * Holds the MultiTripsCache given to setTracker; getTracker returns it.
     */
    private MultiTripsCache tracker;
    private ConnectivityState dataSource;
    private ToggleManager environment;
    /**
     * Holds the MiriVikTracker given to setPresenter; getPresenter returns it.
     */
    private MiriVikTracker presenter;
    /**
     * Holds the MiriVikAvailability given to setListener; getListener returns it.
     */
    private MiriVikAvailability listener;
    private MiriVikTripRepository repository;
    /**
     * Holds the MiriVikNavigator passed to the builder's setAnalytics.
     */
    private MiriVikNavigator context;
    /**
     * Receives the MiriVikSettings passed to the builder's setCallback.
     */
    private MiriVikSettings analytics;
    private MiriVikService miriVikService;
    /**
     * Holds the AirportModePreferences given to setWeatherService; getWeatherService returns it.
     */
    private AirportModePreferences weatherService;
    /**
     * Filled by the builder's setFlightService through assignFlightService.
     */
    private ConnectedCabinService connectedCabinService;

    /**
     * Private, so instances are created only inside this class, which happens in the builder's
     * field initializer.
     */
    private MiriVikDependencies() {
    }

    /**
     * setView is the only writer of this value. The builder's setCallback stores a
     * MiriVikSettings instead and does not change what this returns.
     */
    public MiriVikCallbacks getView() {
        return callback;
    }

    public void setView(MiriVikCallbacks callback) {
        this.callback = callback;
    }

    public ActivityNavigator getDialogHelper() {
        return dialogHelper;
    }

    /**
     * Reads the flightService field, which holds the Context passed to the builder's setContext.
     */
    public Context getContext() {
        return flightService;
    }

    public MiriVikBoardingPassRepository getProvider() {
        return provider;
    }

    public ToggleManager getEnvironment() {
        return environment;
    }

    /**
     * Returns the MultiTripsCache stored by setTracker.
     */
    public MultiTripsCache getTracker() {
        return tracker;
    }

    public ConnectivityState getDataSource() {
        return dataSource;
    }

    /**
     * Returns the MiriVikTracker stored by setPresenter.
     */
    public MiriVikTracker getPresenter() {
        return presenter;
    }

    public MiriVikAvailability getListener() {
        return listener;
    }

    public MiriVikTripRepository getRepository() {
        return repository;
    }

    /**
     * Returns the MiriVikNavigator given to setAnalytics.
     */
    public MiriVikNavigator getAnalytics() {
        return context;
    }

    public MiriVikService getMiriVikService() {
        return miriVikService;
    }

    public AirportModePreferences getWeatherService() {
        return weatherService;
    }

    public static class MiriVikDependenciesBuilder {
        /**
         * Created together with the builder and changed in place by every setter, so a setter
         * called after build still changes the object that build returned.
         */
        private final MiriVikDependencies dependencies = new MiriVikDependencies();

        public MiriVikDependenciesBuilder() {
        }

        /**
         * Stores the MiriVikSettings passed in; it is not the MiriVikCallbacks that getView
         * reads.
         */
        public MiriVikDependenciesBuilder setCallback(MiriVikSettings callback) {
            assignCallback(dependencies, callback);
            return this;
        }

        public MiriVikDependenciesBuilder setDialogHelper(ActivityNavigator dialogHelper) {
            assignDialogHelper(dependencies, dialogHelper);
            return this;
        }

        /**
         * Stores into connectedCabinService, not into the Context field that getContext reads.
         */
        public MiriVikDependenciesBuilder setFlightService(ConnectedCabinService connectedCabinService) {
            assignFlightService(dependencies, connectedCabinService);
            return this;
        }

        public MiriVikDependenciesBuilder setContext(Context context) {
            assignContext(dependencies, context);
            return this;
        }

        public MiriVikDependenciesBuilder setProvider(MiriVikBoardingPassRepository provider) {
            assignProvider(dependencies, provider);
            return this;
        }

        public MiriVikDependenciesBuilder setEnvironment(ToggleManager environment) {
            assignEnvironment(dependencies, environment);
            return this;
        }

        public MiriVikDependenciesBuilder setTracker(MultiTripsCache tracker) {
            assignTracker(dependencies, tracker);
            return this;
        }

        public MiriVikDependenciesBuilder setDataSource(ConnectivityState dataSource) {
            assignDataSource(dependencies, dataSource);
            return this;
        }

        public MiriVikDependenciesBuilder setListener(MiriVikAvailability listener) {
            assignListener(dependencies, listener);
            return this;
        }

        public MiriVikDependenciesBuilder setRepository(MiriVikTripRepository repository) {
            assignRepository(dependencies, repository);
            return this;
        }

        public MiriVikDependenciesBuilder setPresenter(MiriVikTracker presenter) {
            assignPresenter(dependencies, presenter);
            return this;
        }

        public MiriVikDependenciesBuilder setAnalytics(MiriVikNavigator analytics) {
            assignAnalytics(dependencies, analytics);
            return this;
        }

        public MiriVikDependenciesBuilder setMiriVikService(MiriVikService miriVikService) {
            assignMiriVikService(dependencies, miriVikService);
            return this;
        }

        public MiriVikDependenciesBuilder setWeatherService(AirportModePreferences weatherService) {
            assignWeatherService(dependencies, weatherService);
            return this;
        }

        /**
         * Returns the held instance itself, so calling build twice yields the same object; no
         * field is checked for null first.
         */
        public MiriVikDependencies build() {
            return dependencies;
        }
    }

    /**
     * The assign helpers are static and package-private, so code in this package can also write a
     * field of an existing instance without the builder; each writes exactly one field and
     * replaces any earlier value.
     */
    static void assignCallback(MiriVikDependencies todayExperienceDependencies, MiriVikSettings callback) {
        todayExperienceDependencies.analytics = callback;
    }

    static void assignDialogHelper(MiriVikDependencies todayExperienceDependencies, ActivityNavigator dialogHelper) {
        todayExperienceDependencies.dialogHelper = dialogHelper;
    }

    static void assignFlightService(MiriVikDependencies todayExperienceDependencies, ConnectedCabinService flightService) {
        todayExperienceDependencies.connectedCabinService = flightService;
    }

    static void assignContext(MiriVikDependencies todayExperienceDependencies, Context context) {
        todayExperienceDependencies.flightService = context;
    }

    static void assignProvider(MiriVikDependencies todayExperienceDependencies, MiriVikBoardingPassRepository provider) {
        todayExperienceDependencies.provider = provider;
    }

    static void assignEnvironment(MiriVikDependencies todayExperienceDependencies, ToggleManager environment) {
        todayExperienceDependencies.environment = environment;
    }

    static void assignTracker(MiriVikDependencies todayExperienceDependencies, MultiTripsCache tracker) {
        todayExperienceDependencies.tracker = tracker;
    }

    static void assignDataSource(MiriVikDependencies todayExperienceDependencies, ConnectivityState dataSource) {
        todayExperienceDependencies.dataSource = dataSource;
    }

    static void assignPresenter(MiriVikDependencies todayExperienceDependencies, MiriVikTracker presenter) {
        todayExperienceDependencies.presenter = presenter;
    }

    static void assignListener(MiriVikDependencies todayExperienceDependencies, MiriVikAvailability listener) {
        todayExperienceDependencies.listener = listener;
    }

    static void assignRepository(MiriVikDependencies todayExperienceDependencies, MiriVikTripRepository repository) {
        todayExperienceDependencies.repository = repository;
    }

    /**
     * Writes the field named context, which getAnalytics returns.
     */
    static void assignAnalytics(MiriVikDependencies todayExperienceDependencies, MiriVikNavigator analytics) {
        todayExperienceDependencies.context = analytics;
    }

    static void assignMiriVikService(MiriVikDependencies todayExperienceDependencies, MiriVikService miriVikService) {
        todayExperienceDependencies.miriVikService = miriVikService;
    }

    static void assignWeatherService(MiriVikDependencies todayExperienceDependencies, AirportModePreferences weatherService) {
        todayExperienceDependencies.weatherService = weatherService;
    }
}
