/*
 * Provider methods that construct the MiriVik services, repositories and helpers, each returning a
 * new object built from its arguments. provideComponentLocator turns an ApiClient into a
 * ComponentLocator, and the service providers use a locator to obtain the ConnectedCabinApiClient.
 * The cache service from provideMiriVikCacheService and the data source from
 * provideMyTripsDataSource feed provideMiriVikMainService, whose result in turn feeds
 * provideMiriVikViewModel. Most of the static factory classes in this package call one of these
 * methods and reject a null result.
 */
package app.mirivik.di;

import android.app.Application;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;
import com.cynorix.mobile.android.mirivik.services.dorlefen.MyTripsTodayDataSource;
import com.cynorix.mobile.android.mirivik.services.AirportModePreferences;

import mirivik.cache.MultiTripsCache;
import preferences.SharedPreferenceStore;
import servicelocator.ComponentLocator;

public class MiriVikModule {

    /**
     * Locates each service interface as a Retrofit service of the given client.
     */
    public ComponentLocator provideComponentLocator(apiclient.ApiClient apiClient) {
        // The locator keeps the client it was given. Each locate call delegates directly to
        // apiClient.create with the requested type, and nothing is cached here.
        return new ComponentLocator() {
            @Override
            public <T> T locate(Class<T> type) {
                return apiClient.create(type);
            }
        };
    }

    /**
     * MiriVikServiceProvider passes its two locators by position, so whichever it passes first
     * becomes componentLocator here.
     */
    public com.cynorix.mobile.android.mirivik.services.MiriVikService provideMiriVikMainService(
            ComponentLocator componentLocator,
            ComponentLocator proxyComponentLocator,
            com.cynorix.mobile.android.mirivik.services.MiriVikNavigator miriVikCacheService,
            ToggleManager toggleManager,
            Application application,
            MyTripsTodayDataSource myTripsTodayDataSource,
            toggles.FeatureFlagChecker featureFlagChecker
    ) {
        // The connected-cabin client is located through componentLocator. The
        // trips cache is the process-wide MultiTripsCache.
        return new com.cynorix.mobile.android.mirivik.services.MiriVikService(miriVikCacheService,
                componentLocator.locate(connectedcabin.ConnectedCabinApiClient.class), MultiTripsCache.getInstance(application), myTripsTodayDataSource, featureFlagChecker);
    }

    /**
     * Builds a BoardingStatusService on the located cabin client. provideFlightStatusService does
     * the same for ConnectedCabinService, and each calls locate separately.
     */
    public com.cynorix.mobile.android.mirivik.services.BoardingStatusService provideDorleFenService(
            ComponentLocator componentLocator) {
        return new com.cynorix.mobile.android.mirivik.services.BoardingStatusService(componentLocator.locate(connectedcabin.ConnectedCabinApiClient.class));
    }

    public com.cynorix.mobile.android.mirivik.services.ConnectedCabinService provideFlightStatusService(
            ComponentLocator componentLocator) {
        return new com.cynorix.mobile.android.mirivik.services.ConnectedCabinService(componentLocator.locate(connectedcabin.ConnectedCabinApiClient.class));
    }

    /**
     * Passes the main service, flow launcher, application and background job scheduler to a new
     * MiriVikInitializer, in that order.
     */
    public com.cynorix.mobile.android.mirivik.MiriVikInitializer provideMiriVikViewModel(
            MiriVikService miriVikService,
            app.mirivik.MiriVikFlowLauncher miriVikDataMapper,
            Application application,
            app.notify.JobScheduler2 miriVikBackgroundSync) {
        return new com.cynorix.mobile.android.mirivik.MiriVikInitializer(miriVikService, miriVikDataMapper, application, miriVikBackgroundSync);
    }

    /**
     * Builds a new BoardingPassRepositoryImpl from the EbpService and the application.
     */
    public app.mirivik.MiriVikBoardingPassRepository provideMiriVikRepository(
            com.cynorix.mobile.android.mirivik.services.EbpService flightStatusService,
            Application application) {
        return new com.cynorix.mobile.android.mirivik.di.impl.BoardingPassRepositoryImpl(flightStatusService, application);
    }

    /**
     * Each call wraps the ItineraryManager in a new TripServiceAdapter. provideMiriVikMainService
     * consumes it as its cache service.
     */
    public com.cynorix.mobile.android.mirivik.services.MiriVikNavigator provideMiriVikCacheService(
            ItineraryManager itineraryManager) {
        return new com.cynorix.mobile.android.mirivik.di.impl.TripServiceAdapter(itineraryManager);
    }

    public app.mirivik.MiriVikFlowLauncher provideMiriVikDataMapper() {
        return new com.cynorix.mobile.android.mirivik.di.impl.RemovePnrRegistrar();
    }

    public app.mirivik.MiriVikTripRepository provideMiriVikLocalizer(
            ItineraryManager itineraryManager
    ) {
        // Returns a new MiriVikTripRepositoryImpl around the same ItineraryManager type that the
        // cache service uses.
        return new com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripRepositoryImpl(itineraryManager);
    }

    public com.cynorix.mobile.android.mirivik.MiriVikTracker provideMiriVikLocationTracker(
            Application application,
            ToggleManager toggleManager
    ) {
        // Builds a new MiriVikTracker from the application.
        return new com.cynorix.mobile.android.mirivik.MiriVikTracker(application);
    }

    public MyTripsTodayDataSource provideMyTripsDataSource(toggles.FeatureFlagChecker featureFlagChecker) {
        // The feature flag checker given here is the same type that provideMiriVikMainService also
        // receives directly.
        return new MyTripsTodayDataSource(featureFlagChecker);
    }

    public AirportModePreferences provideMiriVikBackgroundService(Application application) {
        // Wraps the store returned by SharedPreferenceStore.getInstance for the application in new
        // AirportModePreferences.
        return new AirportModePreferences(
                SharedPreferenceStore.getInstance(application));
    }

    public app.mirivik.AircraftInfoLoader provideMiriVikRecorder() {
        // Returns a new WhereIsMyPlaneLoader as the AircraftInfoLoader.
        return new com.cynorix.mobile.android.mirivik.di.impl.WhereIsMyPlaneLoader();
    }

    public app.mirivik.MiriVikSettings provideMiriVikHistory() {
        // Returns a new EligibleFlightsLoader as the MiriVikSettings.
        return new com.cynorix.mobile.android.mirivik.di.impl.EligibleFlightsLoader();
    }
}
