package com.cynorix.mobile.android;

import app.profile2.AccountSummary;
import analytics.AnalyticsDataProvider;
import android.location.Geocoder;
import apiclient.ApiClient;
import appcontext.ApplicationContextModule;
import appcontext.ContextUtil;
import appdata.AppDataManager;
import com.cynorix.mobile.android.appupdate.AppUpdateManager;
import com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager;
import app.di.ApiClientConfig;
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore;
import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource;
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture;
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.UpsellRepository;
import com.cynorix.mobile.android.booking.v6.repository.AirportRepository;
import com.cynorix.mobile.android.booking.v6.repository.LocationRepository;
import com.cynorix.mobile.android.booking.v6.repository.RecentSearchRepository;
import com.cynorix.mobile.android.booking.v6.tracking.BookingWidgetsOmniture;
import com.cynorix.mobile.android.concierge.providers.ChatComponentProvider;
import com.cynorix.mobile.android.concierge.providers.ConciergeComponentProvider;
import com.cynorix.mobile.android.core.analytics.oauth.LoginAnalytics;
import com.cynorix.mobile.android.core.analytics.oauth.di.AnalyticsModule_GetLoginAnalyticsFactory;
import com.cynorix.mobile.android.core.analytics.oauth.di.AnalyticsModule_GetSeatMapAnalyticsFactory;
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;
import com.cynorix.mobile.android.core.commons.concierge.ConciergeExperienceType;
import com.cynorix.mobile.android.core.commons.concierge.SharedComponentInterface;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.core.commons.database.repository.FirebaseAirportRepository;
import com.cynorix.mobile.android.core.commons.injection.CommonsModule_Companion_ProvideExecutorFactory;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.database.UserDatabase;
import com.cynorix.mobile.android.core.domain.checkout.TripSelectBFFDataSource;
import com.cynorix.mobile.android.core.domain.concierge.repository.ChatRepository;
import com.cynorix.mobile.android.core.domain.concierge.repository.ChatRepositoryImpl;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetLoginDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetMyProfileDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.InterceptorsModule;
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.datasource.LoginDataSource;
import com.cynorix.mobile.android.core.domain.oauth.repository.LoginRepositoryImpl;
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource;
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource;
import com.cynorix.mobile.android.flydeltaui.mpc.providers.MpcComponentProvider;
import com.cynorix.mobile.android.flydeltaui.peltania.providers.PeltaNiaComponentProvider;
import com.cynorix.mobile.android.gms.GmsBannerLoader;
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;
import com.cynorix.mobile.android.login.LoginOmniture;
import com.cynorix.mobile.android.login.core.LoginUserRepository;
import com.cynorix.mobile.android.profile.apiclient.LoyaltyProgramsService;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.mirivik.ValdaTorController;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;
import com.cynorix.mobile.android.mirivik.services.dorlefen.MyTripsTodayDataSource;
import com.cynorix.mobile.services.manager.IropManager;
import com.cynorix.mobile.services.manager.ProfileManager;
import com.google.common.collect.ImmutableMap;
import crypto.PasswordEncryptor;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.AccountSummaryFactory;
import di.ActivityJobsFactory;
import app.di.AirportDatabaseManagerFactory;
import di.ApiClientFactory;
import app.di.AppModule;
import di.DatabaseHelperFactory;
import di.DeviceStateProviderFactory;
import app.di.FirebaseAirportRepositoryFactory;
import di.FirebaseRemoteConfigProvider;
import di.FlyDeltaModule;
import di.FourthApiClientFactory;
import app.di.GeocoderFactory;
import di.ZaltaFenOmnitureFactory;
import di.HelpCenterTrackerFactory;
import di.IropManagerFactory;
import app.di.ItineraryDataSourceFactory;
import app.di.LoyaltyProgramsServiceFactory;
import di.NetworkInjectionModule;
import app.di.ProfileDataSourceFactory;
import di.ProfileFetcherFactory;
import di.ProfileManagerFactory;
import app.di.SeatMapDataSourceFactory;
import di.SecondApiClientFactory;
import di.ServiceClientFactory;
import di.SessionTrackerFactory;
import app.di.SharedPreferenceManagerFactory;
import di.ThirdApiClientFactory;
import app.di.MiriVikServiceFactory;
import helpcenter.HelpCenterTracker;
import inject.Provider;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import concierge.ConciergeLauncher;
import loginapi.LoginService;
import loginmodule.LoginModuleProvider;
import loginmodule.LoginServiceFactory;
import loginmodule.LoginUserRepositoryFactory;
import app.login.PasswordEncryptorFactory;
import messaging.GlobalMessagingOmniture;
import app.navigation2.AirportMapNavigator;
import network.RequestManager;
import prefs.SharedPreferenceStore;
import profile.ProfileFetcher;
import servicecore.ServiceClient;
import session.SessionTracker;
import startup.AppInitializer;
import todaymodeinit.MyTripsTodayDataSourceFactory;
import todaymodeinit.MiriVikInitializerModule;
import tracking.OmnitureTracker;
import app.trips.cache.DatabaseHelper;
import app.trips.cache.TripsStore;

/**
 * Entry point that assembles the application-wide object graph; callers obtain a component only
 * through newBuilder().
 */
public final class FragmentInjectors {
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects module instances before the component is built. Only the application context module
     * must be supplied; every other module falls back to a default instance in build().
     */
    public static final class Builder {
        private AppModule appModule;

        private ApplicationContextModule applicationContextModule;

        private FlyDeltaModule flyDeltaModule;

        private InterceptorsModule interceptorsModule;

        private LoginModuleProvider loginModuleProvider;

        private NetworkInjectionModule networkInjectionModule;

        private MiriVikInitializerModule miriVikInitializerModule;

        private Builder() {
        }

        /**
         * A null argument fails here with a NullPointerException, so the error points at the
         * caller rather than at build().
         */
        public Builder applicationContext(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Each call returns a new component with its own set of cached singletons. Two components
         * built from one Builder share module objects but not cached instances.
         */
        public DeltaAppEntryComponent build() {
            if (appModule == null) {
                appModule = new AppModule();
            }
            // This is the one module without a default. If applicationContext(...) was never
            // called, build() throws IllegalStateException before any component is created.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            if (flyDeltaModule == null) {
                flyDeltaModule = new FlyDeltaModule();
            }
            if (interceptorsModule == null) {
                interceptorsModule = new InterceptorsModule();
            }
            if (loginModuleProvider == null) {
                loginModuleProvider = new LoginModuleProvider();
            }
            if (networkInjectionModule == null) {
                networkInjectionModule = new NetworkInjectionModule();
            }
            if (miriVikInitializerModule == null) {
                miriVikInitializerModule = new MiriVikInitializerModule();
            }
            // The argument order must match the ApplicationComponentImpl constructor parameters.
            // Several parameters share no common type, but swapping two of the same type would
            // compile and silently mix up modules.
            return new ApplicationComponentImpl(appModule, applicationContextModule, flyDeltaModule, interceptorsModule, loginModuleProvider, networkInjectionModule, miriVikInitializerModule);
        }
    }

    /**
     * Holds the modules and one Provider per binding. Providers wrapped in DoubleCheck hand out
     * one shared instance per component. The create* methods build a new object on every call.
     */
    private static final class ApplicationComponentImpl extends DeltaAppEntryComponent {
        /**
         * Passed to every SwitchingProvider in configureModules.
         */
        private final ApplicationComponentImpl self = this;

        private final LoginModuleProvider loginModule;

        private final ApplicationContextModule applicationContextModule;

        private final FlyDeltaModule flyDeltaModule;

        private final AppModule appModule;

        private final InterceptorsModule interceptorsModule;

        private final NetworkInjectionModule networkInjectionModule;

        private final MiriVikInitializerModule miriVikInitializerModule;

        private Provider<AppDataManager> dataProvider;

        private Provider<AnalyticsDataProvider> analyticsDataProvider;

        private Provider<ApiClientConfig> environmentProvider;

        private Provider<UserDatabase> userDatabaseProvider;

        private Provider<LoginSharedPrefManager> loginSharedPrefManagerProvider;

        private Provider<CdpManager> cdpManagerProvider;

        private Provider<UserSessionManager> recentSearchProvider;

        private Provider<RequestManager> requestManagerProvider;

        private Provider<LoginRepositoryImpl> loginRepositoryImpl;

        private Provider<LoginRepository> loginRepositoryProvider;

        private Provider<FirebaseRemoteConfigProvider> firebaseRemoteConfigProvider;

        private Provider<Set<AppInitializer>> commonsProviderSet;

        private Provider<ConfigStore> appSessionProvider;

        private Provider<SharedPreferenceStore> preferenceStoreProvider;

        private Provider<ConciergeLauncher> conciergeLauncherProvider;

        private Provider<AppUpdateManager> appUpdateProvider;

        private Provider<ValdaTorController> miriVikProvider;

        private Provider<NameValidator> nameValidatorProvider;

        private Provider<LoginOmniture> loginOmnitureProvider;

        private Provider<LocationNotificationPrefs> locationNotificationPrefsProvider;

        private Provider<ChatComponentProvider> conciergeProvider;

        private Provider<ConciergeComponentProvider> conciergeProviderRef;

        private Provider<AcknowledgeModalDataSource> acknowledgeModalDataSourceProvider;

        private Provider<ChatRepositoryImpl> chatRepositoryImpl;

        private Provider<ChatRepository> chatRepositoryProvider;

        private Provider<CheckoutLegacyDatasource> checkoutLegacyProvider;

        private Provider<CheckoutDatasource> checkoutDatasourceProvider;

        private Provider<SharedPreferenceStore> secondPreferenceStoreProvider;

        private Provider<OmnitureTracker> omnitureTrackerProvider;

        private Provider<BookingWidgetsOmniture> bookingWidgetsProvider;

        private Provider<UpsellRepository> upsellProvider;

        private Provider<TripSelectBFFDataSource> tripSelectProvider;

        private Provider<SearchResultsOmniture> searchResultsProvider;

        private Provider<TripsStore> trips;

        private Provider<GmsBannerLoader> gmsProvider;

        private Provider<RecentSearchRepository> recentSearchRepositoryProvider;

        private Provider<LocationRepository> locationRepositoryProvider;

        private Provider<AirportRepository> airportRepositoryProvider;

        private Provider<AirportMapNavigator> airportMapNavigator;

        /**
         * Every create* method below builds a fresh object per call; none of their results is
         * cached by this component.
         */
        private DatabaseHelper createDatabaseHelper() {
            return DatabaseHelperFactory.create(appModule, createContext());
        }

        private MiriVikService createMiriVikService() {
            return MiriVikServiceFactory.create(appModule, createContext(), getInterceptors());
        }

        /**
         * Takes the context from the application context module directly rather than through
         * createContext().
         */
        private Executor createExecutor() {
            return CommonsModule_Companion_ProvideExecutorFactory.provideExecutor(ContextUtil.getContext(applicationContextModule));
        }

        /**
         * Each tracker is new, but all of them share the single cached UserSessionManager from
         * recentSearchProvider.
         */
        private SessionTracker createSessionTracker() {
            return SessionTrackerFactory.create(appModule, recentSearchProvider.get());
        }

        private FirebaseAirportRepository createFirebaseAirportRepository() {
            return FirebaseAirportRepositoryFactory.create(flyDeltaModule, createContext());
        }

        private Geocoder createGeocoder() {
            return GeocoderFactory.create(appModule, ContextUtil.getContext(applicationContextModule));
        }

        private ServiceClient createServiceClient() {
            return ServiceClientFactory.create(appModule, createContext());
        }

        private HelpCenterTracker createHelpCenterTracker() {
            return HelpCenterTrackerFactory.create(appModule, createContext());
        }

        private IAirportDatabaseManager createAirportDatabaseManager() {
            return AirportDatabaseManagerFactory.create(appModule, createContext());
        }

        /**
         * Wraps each binding's SwitchingProvider in DoubleCheck.provider. DoubleCheck memoizes on
         * first get() with double-checked locking, so the instance is shared and built once even
         * under concurrent access. Nothing is constructed here; assignment order only matters in
         * that every field must be set before any get() runs. The integer passed with self is all
         * that tells these SwitchingProvider instances apart, so each binding keeps its own
         * number.
         */
        private void configureModules(final AppModule appModuleParam,
                                      final ApplicationContextModule applicationContextModuleParam,
                                      final FlyDeltaModule flyDeltaModuleParam, final InterceptorsModule interceptorsModuleParam,
                                      final LoginModuleProvider loginModuleProviderParam, final NetworkInjectionModule networkInjectionModuleParam,
                                      final MiriVikInitializerModule miriVikInitializerModuleParam) {
            this.dataProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<AppDataManager>(
                                    self, 2));
            this.analyticsDataProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<AnalyticsDataProvider>(
                                    self, 1));
            this.environmentProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<ApiClientConfig>(
                                    self, 4));
            this.userDatabaseProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<UserDatabase>(
                                    self, 6));
            this.loginSharedPrefManagerProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<LoginSharedPrefManager>(
                                    self, 7));
            this.cdpManagerProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<CdpManager>(
                                    self, 8));
            this.recentSearchProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<UserSessionManager>(
                                    self, 5));
            this.requestManagerProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<RequestManager>(
                                    self, 10));
            // loginRepositoryImpl keeps the unwrapped provider while loginRepositoryProvider wraps
            // it. A get() on loginRepositoryImpl bypasses the DoubleCheck cache and is not
            // guaranteed to return the shared LoginRepository instance.
            this.loginRepositoryProvider = DoubleCheck
                    .provider(this.loginRepositoryImpl = new SwitchingProvider<LoginRepositoryImpl>(
                                           self, 9));
            this.firebaseRemoteConfigProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<FirebaseRemoteConfigProvider>(
                                    self, 3));
            {
                // Not wrapped in DoubleCheck, so the set of initializers is not cached here. Each
                // get() goes straight to the SwitchingProvider.
                this.commonsProviderSet = new SwitchingProvider<Set<AppInitializer>>(self,
                        0);
            }
            this.appSessionProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<ConfigStore>(
                                    self, 11));
            this.preferenceStoreProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<SharedPreferenceStore>(
                                    self, 12));
            this.conciergeLauncherProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<ConciergeLauncher>(
                                    self, 13));
            this.appUpdateProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<AppUpdateManager>(
                                    self, 14));
            {
                // Also left unwrapped, so ValdaTorController is not cached by this component.
                // Callers should not rely on receiving the same controller twice.
                this.miriVikProvider = new SwitchingProvider<ValdaTorController>(
                        self, 15);
            }
            this.nameValidatorProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<NameValidator>(
                                    self, 16));
            this.loginOmnitureProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<LoginOmniture>(
                                    self, 17));
            this.locationNotificationPrefsProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<LocationNotificationPrefs>(
                                    self, 18));
            this.conciergeProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<ChatComponentProvider>(
                                    self, 20));
            this.conciergeProviderRef = DoubleCheck
                    .provider(
                            new SwitchingProvider<ConciergeComponentProvider>(
                                    self, 19));
            this.acknowledgeModalDataSourceProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<AcknowledgeModalDataSource>(
                                    self, 21));
            // Same split as the login repository. chatRepositoryImpl skips the cache, and only
            // chatRepositoryProvider yields the shared ChatRepository.
            this.chatRepositoryProvider = DoubleCheck
                    .provider(this.chatRepositoryImpl = new SwitchingProvider<ChatRepositoryImpl>(
                                           self, 22));
            this.checkoutLegacyProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<CheckoutLegacyDatasource>(
                                    self, 23));
            this.checkoutDatasourceProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<CheckoutDatasource>(
                                    self, 24));
            // A second SharedPreferenceStore binding with its own cache. Its instance is distinct
            // from the one held by preferenceStoreProvider.
            this.secondPreferenceStoreProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<SharedPreferenceStore>(
                                    self, 25));
            this.omnitureTrackerProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<OmnitureTracker>(
                                    self, 26));
            this.bookingWidgetsProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<BookingWidgetsOmniture>(
                                    self, 27));
            this.upsellProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<UpsellRepository>(
                                    self, 28));
            this.tripSelectProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<TripSelectBFFDataSource>(
                                    self, 29));
            this.searchResultsProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<SearchResultsOmniture>(
                                    self, 30));
            this.trips = DoubleCheck
                    .provider(
                            new SwitchingProvider<TripsStore>(
                                    self, 31));
            this.gmsProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<GmsBannerLoader>(
                                    self, 32));
            this.recentSearchRepositoryProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<RecentSearchRepository>(
                                    self, 33));
            this.locationRepositoryProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<LocationRepository>(
                                    self, 34));
            this.airportRepositoryProvider = DoubleCheck
                    .provider(
                            new SwitchingProvider<AirportRepository>(
                                    self, 35));
            this.airportMapNavigator = DoubleCheck
                    .provider(
                            new SwitchingProvider<AirportMapNavigator>(
                                    self, 36));
        }

        /**
         * Fills the application's injected members and returns the same instance for chaining.
         */
        private DeltaHiltApplication injectApplicationMembers(DeltaHiltApplication instance) {
            // Wrapped in DoubleCheck.lazy, so the initializer set is not built until the
            // application first calls get() on the Lazy. That first result is then kept for all
            // later calls.
            DeltaHiltApplicationMembersInjector.injectInitializers(instance, DoubleCheck.lazy(commonsProviderSet));
            // Resolved eagerly. This is the same cached UserSessionManager that
            // createSessionTracker and createZaltaFenOmniture receive.
            DeltaHiltApplicationMembersInjector.injectUserSessionManager(instance, recentSearchProvider.get());
            return instance;
        }

        private IropManager createIropManager() {
            return IropManagerFactory.create(appModule, createContext());
        }

        /**
         * Data sources built from requestManagerProvider all reuse the one cached RequestManager
         * instance.
         */
        private ItineraryDataSource createItineraryDataSource() {
            return ItineraryDataSourceFactory.create(appModule, requestManagerProvider.get());
        }

        private DeviceStateProvider createDeviceStateProvider() {
            return DeviceStateProviderFactory.create(appModule, ContextUtil.getContext(applicationContextModule));
        }

        private ProfileFetcher createProfileFetcher() {
            return ProfileFetcherFactory.create(appModule, createContext());
        }

        private LoginAnalytics createLoginAnalytics() {
            return AnalyticsModule_GetLoginAnalyticsFactory.getLoginAnalytics(createContext());
        }

        private LoginDataSource createLoginDataSource() {
            return DomainModule_GetLoginDataSourceFactory.getLoginDataSource(requestManagerProvider.get());
        }

        private LoginUserRepository createLoginUserRepository() {
            return LoginUserRepositoryFactory.create(loginModule, ContextUtil.getContext(applicationContextModule));
        }

        private LoyaltyProgramsService createLoyaltyProgramsService() {
            return LoyaltyProgramsServiceFactory.create(appModule, createContext());
        }

        /**
         * ImmutableMap.of rejects null values and duplicate keys. A null from
         * conciergeProvider.get() throws NullPointerException, and repeating an experience type
         * throws IllegalArgumentException. Iteration follows insertion order: CHAT, MPC, SKY_CLUB.
         */
        private Map<ConciergeExperienceType, SharedComponentInterface> createConciergeProviders() {
            // The CHAT entry is the component-wide cached ChatComponentProvider. The MPC and
            // SKY_CLUB providers are new objects on each call, so two returned maps share only the
            // chat entry.
            return ImmutableMap.of(ConciergeExperienceType.CHAT, conciergeProvider.get(), ConciergeExperienceType.MPC,
                    new MpcComponentProvider(), ConciergeExperienceType.SKY_CLUB,
                    new PeltaNiaComponentProvider());
        }

        private MyProfileDataSource createMyProfileDataSource() {
            return DomainModule_GetMyProfileDataSourceFactory.getMyProfileDataSource(ContextUtil.getContext(applicationContextModule));
        }

        private MyTripsTodayDataSource createMyTripsTodayDataSource() {
            return MyTripsTodayDataSourceFactory.create(miriVikInitializerModule, requestManagerProvider.get());
        }

        /**
         * The four ApiClient factories each construct a separate client from the same module,
         * context and interceptors. Results are never shared between calls.
         */
        private ApiClient createApiClient() {
            return ApiClientFactory.create(appModule, createContext(), getInterceptors());
        }

        private ApiClient createSecondApiClient() {
            return SecondApiClientFactory.create(appModule, createContext(), getInterceptors());
        }

        private ApiClient createThirdApiClient() {
            return ThirdApiClientFactory.create(appModule, createContext(), getInterceptors());
        }

        private ApiClient createFourthApiClient() {
            return FourthApiClientFactory.create(appModule, createContext(), getInterceptors());
        }

        private AccountSummary createAccountSummary() {
            return AccountSummaryFactory.create(appModule, createContext());
        }

        private ProfileDataSource createProfileDataSource() {
            return ProfileDataSourceFactory.create(flyDeltaModule, createContext());
        }

        private ProfileManager createProfileManager() {
            return ProfileManagerFactory.create(appModule, createContext());
        }

        private GlobalMessagingOmniture createZaltaFenOmniture() {
            return ZaltaFenOmnitureFactory.create(appModule, createContext(), recentSearchProvider.get());
        }

        /**
         * Builds a new ApiClient for every LoginService, so login services never share a client
         * with each other or with other createApiClient callers.
         */
        private LoginService createLoginService() {
            return LoginServiceFactory.create(loginModule, createApiClient());
        }

        private ActivityJobs createActivityJobs() {
            return ActivityJobsFactory.create(appModule, createContext());
        }

        private SeatMapAnalytics createSeatMapAnalytics() {
            return AnalyticsModule_GetSeatMapAnalyticsFactory.getSeatMapAnalytics(createContext());
        }

        private SeatMapDataSource createSeatMapDataSource() {
            return SeatMapDataSourceFactory.create(appModule, requestManagerProvider.get());
        }

        /**
         * Uses the login module rather than appModule, so replacing AppModule does not change how
         * the encryptor is built.
         */
        private PasswordEncryptor createPasswordEncryptor() {
            return PasswordEncryptorFactory.create(loginModule, createContext());
        }

        private SharedPreferenceManager createSharedPreferenceManager() {
            return SharedPreferenceManagerFactory.create(appModule, createContext());
        }
    }
}
