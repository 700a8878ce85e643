package com.cynorix.mobile.android;
import android.content.Context;

import androidx.biometric.BiometricManager;
import app.di.AcknowledgeModalDataSourceFactory;
import app.di.AirportDataRepositoryFactory;
import appinjection.AppCacheFactory;
import app.di.BookingWidgetsOmnitureFactory;
import app.di.CheckoutLegacyDatasourceFactory;
import appinjection.DeviceLocatorFactory;
import appinjection.FlightDataCacheFactory;
import app.di.InterceptorSetFactory;
import app.di.LocationRepositoryFactory;
import appinjection.NotificationSchedulerFactory;
import appinjection.SsidRepositoryFactory;
import appinjection.TripSelectDataSourceFactory;
import com.cynorix.mobile.android.appupdate.AppUpdateManager;
import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource;
import com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking.AirportDataRepository;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.booking.v6.repository.LocationRepository;
import com.cynorix.mobile.android.booking.v6.repository.RecentSearchRepository;
import com.cynorix.mobile.android.booking.v6.tracking.BookingWidgetsOmniture;
import com.cynorix.mobile.android.concierge.providers.ConciergeComponentProvider;
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics;
import com.cynorix.mobile.android.core.analytics.oauth.appupdate.AppUpdateAnalytics;
import com.cynorix.mobile.android.core.analytics.oauth.di.AnalyticsModule_GetAppUpdateAnalyticsFactory;
import com.cynorix.mobile.android.core.analytics.oauth.di.AnalyticsModule_GetConciergeAnalyticsFactory;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.commons.biometric.impl.BiometricImpl;
import com.cynorix.mobile.android.core.commons.concierge.ConciergeService;
import com.cynorix.mobile.android.core.commons.injection.CommonsModule_Companion_GetCountryDataFactory;
import com.cynorix.mobile.android.core.commons.injection.CommonsModule_Companion_ProvideBiometricManagerFactory;
import com.cynorix.mobile.android.core.commons.injection.CommonsModule_Companion_ProvideSharedPreferencesFactory;
import com.cynorix.mobile.android.core.commons.util.CountryData;
import com.cynorix.mobile.android.core.data.appupdate.AppUpdateSharedPrefManager;
import com.cynorix.mobile.android.core.data.injection.CoreDataModule_GetLoginSharedPrefManagerFactory;
import com.cynorix.mobile.android.core.data.injection.CoreDataModule_GetSharedPrefFactory;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.database.UserDatabase;
import com.cynorix.mobile.android.core.database.dao.UserDao;
import com.cynorix.mobile.android.core.database.di.DaoModule_ProvideUserDaoFactory;
import com.cynorix.mobile.android.core.database.di.DatabaseModule_ProvideUserDatabaseFactory;
import com.cynorix.mobile.android.core.domain.checkout.TripSelectBFFDataSource;
import com.cynorix.mobile.android.core.domain.concierge.repository.ChatRepositoryImpl;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetAppUpdateDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetConciergeDataSourceFactory;
import com.cynorix.mobile.android.core.domain.injection.DomainModule_GetUserSessionManagerImplFactory;
import com.cynorix.mobile.android.core.domain.injection.InterceptorsModule;
import com.cynorix.mobile.android.core.domain.injection.InterceptorsModule_GetAWSTokenInterceptorFactory;
import com.cynorix.mobile.android.core.domain.injection.InterceptorsModule_GetSessionCookieInterceptorFactory;
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.AWSTokenInterceptor;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.SessionCookieInterceptor;
import com.cynorix.mobile.android.core.domain.oauth.repository.LoginRepositoryImpl;
import com.cynorix.mobile.android.core.domain.ssr.SsrDataSource;
import com.cynorix.mobile.android.deeplink.handlers.WrappedDeepLinkHandler;
import com.cynorix.mobile.android.homewidget.MiriVikAppWidgetProvider;
import com.cynorix.mobile.android.login.core.LoginManager;
import com.cynorix.mobile.android.notification.AppNotificationJobWorker;
import com.cynorix.mobile.android.payment.repository.PaymentDataSource;
import com.cynorix.mobile.android.mirivik.MiriVikManager;
import com.cynorix.mobile.android.mirivik.services.EbpService;
import com.cynorix.mobile.android.mirivik.services.MiriVikNavigator;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;
import com.cynorix.mobile.android.traveling.repository.PeltaNiaRepository;
import com.cynorix.mobile.services.notification.CustomAppNotificationJobWorker;
import com.cynorix.mobile.services.notification.CustomAppNotificationJobWorker_MembersInjector;
import com.google.common.collect.ImmutableSet;
import java.util.Set;

import okhttp3.Interceptor;

/**
 * Holds the component implementations. Both nested classes are private, so only code inside this
 * file can reach them.
 */
public final class FragmentInjectors {

    /**
     * Application-wide component. The provider fields are non-final and the constructor body does
     * not assign them, so every method that calls get() on one depends on initialize() having run
     * first.
     */
    private static final class ApplicationComponentImpl extends BaseApplicationComponent {
        private wn.a_2<ConciergeComponentProvider> conciergeComponentProvider;
        private wn.a_2<AcknowledgeModalDataSource> acknowledgeModalDataSourceProvider;
        private wn.a_2<CheckoutLegacyDatasource> checkoutLegacyDatasourceProvider;
        private wn.a_2<preferences.SharedPreferenceStore> coreSharedPreferenceStoreProvider;
        private wn.a_2<BookingWidgetsOmniture> bookingWidgetsOmnitureProvider;
        private wn.a_2<TripSelectBFFDataSource> tripSelectDataSourceProvider;
        private wn.a_2<com.cynorix.mobile.android.gms.GmsManager> gmsProvider;
        private wn.a_2<RecentSearchRepository> recentSearchProvider;
        private wn.a_2<LocationRepository> locationRepositoryProvider;
        private wn.a_2<tracking.TrackingManager> trackingManagerProvider;
        private wn.a_2<analyticsdata.AnalyticsDataProvider> analyticsDataProvider;
        private wn.a_2<com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentManager> environmentManagerProvider;
        private wn.a_2<UserDatabase> userDatabaseProvider;
        private wn.a_2<LoginSharedPrefManager> loginSharedPrefManagerProvider;
        private wn.a_2<com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager> cdpProvider;
        private wn.a_2<UserSessionManager> userSessionManagerProvider;
        private wn.a_2<serviceclient.ServiceClient> serviceClientProvider;
        private wn.a_2<LoginRepositoryImpl> loginRepositoryImpl;
        private wn.a_2<LoginRepository> loginRepositoryProvider;
        private wn.a_2<com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentConfig> environmentConfigProvider;
        private wn.a_2<preferences.SharedPreferenceStore> sharedPreferenceStoreProvider;
        private wn.a_2<conciergeservice.ConciergeServiceImpl> conciergeServiceProvider;
        private wn.a_2<AppUpdateManager> appUpdateManagerProvider;
        private wn.a_2<com.cynorix.mobile.android.mirivik.MiriVikSession> miriVikSessionProvider;
        /**
         * Passed to the child component builders so each one holds the very instance that created
         * it.
         */
        private final ApplicationComponentImpl self = this;
        private final app.di.AppModule appModule;
        private final wm.a_2 applicationContextModule;
        private final todaymodeinjection.MiriVikInitializerModule miriVikInitializerModule;
        private final InterceptorsModule interceptorsModule;
        private final appinjection.NetworkInjectionModule networkInjectionModule;
        private final logininjection.LoginModuleProvider loginModule;
        private final appinjection.FlyDeltaModule flyDeltaModule;

        /**
         * A new interceptor on every call, like the other private no-argument helpers here. Only
         * values obtained through a provider field can be shared between calls; everything else is
         * rebuilt each time.
         */
        private AWSAuthorisationHeaderInterceptor awsAuthorisationHeaderInterceptor() {
            return new AWSAuthorisationHeaderInterceptor(userSessionManagerProvider.get());
        }

        private PeltaNiaRepository peltaNiaRepository() {
            return app.di.PeltaNiaRepositoryFactory.provide(appModule, serviceClientProvider.get());
        }

        /**
         * The static get...(component) accessors take the component as an argument because
         * SwitchingProvider is a static nested class with no outer instance. Each one only
         * forwards to the matching private method or field.
         */
        static AirportDataRepository getAirportDataRepository(ApplicationComponentImpl component) {
            return component.airportDataRepository();
        }

        /**
         * Resolves three providers on every call. Anything that builds this interceptor therefore
         * pulls in the login repository, the user session manager and the service client first.
         */
        private AWSTokenInterceptor awsTokenInterceptor() {
            return InterceptorsModule_GetAWSTokenInterceptorFactory.getAWSTokenInterceptor(interceptorsModule,
                    loginRepositoryProvider.get(), userSessionManagerProvider.get(), serviceClientProvider.get());
        }

        private wifi.SsidRepository ssidRepository() {
            return SsidRepositoryFactory.provide(flyDeltaModule, context());
        }

        static AppUpdateAnalytics getAppUpdateAnalytics(ApplicationComponentImpl component) {
            return component.appUpdateAnalytics();
        }

        private AirportDataRepository airportDataRepository() {
            return AirportDataRepositoryFactory.provide(flyDeltaModule, firebaseAirportRepository(), context());
        }

        private SsrDataSource ssrDataSource() {
            return app.di.SsrDataSourceFactory.provide(appModule, serviceClientProvider.get());
        }

        static AppUpdateSharedPrefManager getAppUpdateSharedPrefManager(ApplicationComponentImpl component) {
            return component.appUpdateSharedPrefManager();
        }

        private AppUpdateAnalytics appUpdateAnalytics() {
            return AnalyticsModule_GetAppUpdateAnalyticsFactory.getAppUpdateAnalytics(context());
        }

        private todaymodeapi.MiriVikLauncher miriVikLauncher() {
            return todaymodeinjection.MiriVikLauncherFactory.provide(wm.b_2.a(applicationContextModule));
        }

        static BiometricImpl getBiometricImpl(ApplicationComponentImpl component) {
            return component.biometricImpl();
        }

        /**
         * Built fresh each time, but over whatever store sharedPreferenceStoreProvider returns.
         */
        private AppUpdateSharedPrefManager appUpdateSharedPrefManager() {
            return new AppUpdateSharedPrefManager(sharedPreferenceStoreProvider.get());
        }

        private EbpService ebpService() {
            return todaymodeinjection.EbpServiceFactory.provide(miriVikInitializerModule, miriVikDataRepository());
        }

        static app.boardingpass.db.DeviceInfoProvider getDeviceInfoProvider(ApplicationComponentImpl component) {
            return component.deviceInfoProvider();
        }

        /**
         * biometric() returns this directly, so every call to biometric() yields a separate
         * BiometricImpl.
         */
        private BiometricImpl biometricImpl() {
            return new BiometricImpl(biometricManager(), sharedPreferenceStoreProvider.get(), executor(), context());
        }

        /**
         * The scheduler comes from an inline factory call, so each manager built here gets its own
         * scheduler result. The today mode service is also rebuilt, together with its EBP service.
         */
        private MiriVikManager miriVikManager() {
            return todaymodeinjection.MiriVikManagerFactory.provide(miriVikInitializerModule, miriVikService(),
                    todaymodeinjection.MiriVikSchedulerFactory.provide(miriVikInitializerModule),
                    wm.b_2.a(applicationContextModule), trackingManagerProvider.get());
        }

        static com.cynorix.mobile.android.mirivik.services.AirportModePreferences getAirportModePreferences(
                ApplicationComponentImpl component) {
            return component.airportModePreferences();
        }

        private BiometricManager biometricManager() {
            return CommonsModule_Companion_ProvideBiometricManagerFactory.provideBiometricManager(wm.c.a(applicationContextModule));
        }

        private com.cynorix.mobile.android.mirivik.notification.MiriVikNotifier miriVikNotifier() {
            return appinjection.MiriVikNotifierFactory.provide(appModule, context());
        }

        static appconfig.AppConfigReader getAppConfigReader(ApplicationComponentImpl component) {
            return component.appConfigReader();
        }

        private app.boardingpass.db.DeviceInfoProvider deviceInfoProvider() {
            return appinjection.DeviceInfoProviderFactory.provide(appModule, context());
        }

        private com.cynorix.mobile.android.mirivik.MiriVikTracker miriVikTracker() {
            return todaymodeinjection.MiriVikTrackerFactory.provide(miriVikInitializerModule,
                    wm.b_2.a(applicationContextModule), environmentManagerProvider.get());
        }

        static appconfig.AppConfigWriter getAppConfigWriter(ApplicationComponentImpl component) {
            return component.appConfigWriter();
        }

        private com.cynorix.mobile.android.mirivik.services.AirportModePreferences airportModePreferences() {
            return todaymodeinjection.AirportModePreferencesFactory.provide(miriVikInitializerModule, airportModeSource());
        }

        private MiriVikNavigator miriVikNavigator() {
            return todaymodeinjection.MiriVikNavigatorFactory.provide(miriVikInitializerModule,
                    wm.b_2.a(applicationContextModule));
        }

        static ConciergeAnalytics getConciergeAnalytics(ApplicationComponentImpl component) {
            return component.conciergeAnalytics();
        }

        private appconfig.AppConfigReader appConfigReader() {
            return appinjection.AppConfigReaderFactory.provide(appModule, context());
        }

        private com.cynorix.mobile.android.triprequirement.TripRequirementsTracker tripRequirementsTracker() {
            return appinjection.TripRequirementsTrackerFactory.provide(appModule, context());
        }

        static com.cynorix.mobile.android.mirivik.services.BoardingStatusService getBoardingStatusService(
                ApplicationComponentImpl component) {
            return component.boardingStatusService();
        }

        private appconfig.AppConfigWriter appConfigWriter() {
            return appinjection.AppConfigWriterFactory.provide(appModule, context());
        }

        private localdata.LocalDataStore localDataStore() {
            return appinjection.LocalDataStoreFactory.provide(appModule, context());
        }

        static Context getContext(ApplicationComponentImpl component) {
            return component.context();
        }

        private ConciergeAnalytics conciergeAnalytics() {
            return AnalyticsModule_GetConciergeAnalyticsFactory.getConciergeAnalytics(context());
        }

        private tripdata.TripDataHelper tripDataHelper() {
            return appinjection.TripDataHelperFactory.provide(appModule, miriVikDataRepository());
        }

        static app.di.AppModule getAppModule(ApplicationComponentImpl component) {
            return component.appModule;
        }

        static CountryData getCountryData(ApplicationComponentImpl component) {
            return component.countryData();
        }

        private com.cynorix.mobile.android.mirivik.services.BoardingStatusService boardingStatusService() {
            return todaymodeinjection.BoardingStatusServiceFactory.provide(miriVikInitializerModule, boardingStatusSource());
        }

        private UserDao userDao() {
            return DaoModule_ProvideUserDaoFactory.provideUserDao(userDatabaseProvider.get());
        }

        /**
         * Returns the raw provider type, so callers must cast what get() returns, as case 0 does.
         */
        static wn.a_2 getAnalyticsDataProvider(ApplicationComponentImpl component) {
            return component.analyticsDataProvider;
        }

        static appdata.AppDataStore getAppDataStore(ApplicationComponentImpl component) {
            return component.appDataStore();
        }

        /**
         * Derived again from applicationContextModule on every call. The many helpers that call
         * this never keep the result.
         */
        private Context context() {
            return com.cynorix.mobile.android.basemodule.network.injection.ApplicationContextFactory.provide(
                    wm.c.a(applicationContextModule));
        }

        private app.wifisetup.WifiSetupHelper wifiSetupHelper() {
            return appinjection.WifiSetupHelperFactory.provide(flyDeltaModule, context(), ssidRepository(),
                    sharedPreferenceStoreProvider.get());
        }

        static wm.a_2 getApplicationContextModule(ApplicationComponentImpl component) {
            return component.applicationContextModule;
        }

        static com.cynorix.mobile.android.mirivik.services.MiriVikStatusService getMiriVikStatusService(
                ApplicationComponentImpl component) {
            return component.miriVikStatusService();
        }

        private CountryData countryData() {
            return CommonsModule_Companion_GetCountryDataFactory.getCountryData(wm.c.a(applicationContextModule));
        }

        /**
         * Builds a new LoginManager each call. loginService() is resolved again each time, while
         * the shared-pref manager and session manager come from their providers.
         */
        public LoginManager loginManager() {
            return logininjection.LoginManagerFactory.provide(loginModule, wm.c.a(applicationContextModule),
                    loginSharedPrefManagerProvider.get(), loginService(), userSessionManagerProvider.get());
        }

        @Override
        public com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentConfig environmentConfig() {
            return environmentConfigProvider.get();
        }

        @Override
        public um.d serviceComponentBuilder() {
            return new ServiceComponentBuilderImpl(self);
        }

        @Override
        public Biometric biometric() {
            return biometricImpl();
        }

        @Override
        public ConciergeService conciergeService() {
            return conciergeServiceProvider.get();
        }

        @Override
        public com.cynorix.mobile.android.notification.NotificationScheduler notificationScheduler() {
            return NotificationSchedulerFactory.provide(appModule, trackingManagerProvider.get(), jobScheduler());
        }

        @Override
        public netconfig.NetworkConfig networkConfig() {
            return com.cynorix.mobile.android.basemodule.network.injection.NetworkConfigFactory.provide(
                    wm.b_2.a(applicationContextModule));
        }

        @Override
        public void injectMiriVikAppWidgetProvider(MiriVikAppWidgetProvider widgetProvider) {}

        /**
         * Every call builds a new service and evaluates all of its dependencies again, including a
         * new EbpService.
         */
        @Override
        public MiriVikService miriVikService() {
            return app.mirivik.di.MiriVikServiceFactory.provide(miriVikInitializerModule, miriVikFlightSource(),
                    miriVikTripSource(), ebpService(), environmentManagerProvider.get(),
                    wm.b_2.a(applicationContextModule), myTripsTodayDataSource(), serviceClientProvider.get());
        }

        @Override
        public com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager cdpManager() {
            return cdpProvider.get();
        }

        /**
         * Always an empty Guava ImmutableSet. A caller that tries to add to it gets
         * UnsupportedOperationException.
         */
        @Override
        public Set<Boolean> booleanFlags() {
            return ImmutableSet.of();
        }

        @Override
        public PaymentDataSource paymentDataSource() {
            return app.di.PaymentDataSourceFactory.provide(appModule, environmentManagerProvider.get());
        }

        /**
         * A new set from the network module on each call. Adding to the set a caller receives does
         * not change what the next call returns.
         */
        @Override
        public Set<Interceptor> interceptors() {
            return InterceptorSetFactory.provide(networkInjectionModule, context());
        }

        @Override
        public LoginRepository loginRepository() {
            return loginRepositoryProvider.get();
        }

        @Override
        public todaymodeapi.MiriVikStatusProvider miriVikStatusProvider() {
            return todaymodeinjection.MiriVikStatusProviderFactory.provide(miriVikInitializerModule,
                    miriVikStatusService(), wm.b_2.a(applicationContextModule));
        }

        @Override
        public com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentManager environmentManager() {
            return environmentManagerProvider.get();
        }

        @Override
        public todaymodeapi.MiriVikRouter miriVikRouter() {
            return todaymodeinjection.MiriVikRouterFactory.provide(miriVikInitializerModule, miriVikDataRepository());
        }

        @Override
        public AppUpdateManager appUpdateManager() {
            return appUpdateManagerProvider.get();
        }

        @Override
        public WrappedDeepLinkHandler wrappedDeepLinkHandler() {
            return new WrappedDeepLinkHandler(appinjection.DeepLinkHandlerFactory.provide(appModule));
        }

        @Override
        public void injectApplication(DeltaHiltApplication application) {
            injectDeltaHiltApplication(application);
        }

        /**
         * Built per call. SwitchingProvider case 3 also calls this method, so the
         * HttpClientProvider it builds gets its own cookie interceptor.
         */
        @Override
        public SessionCookieInterceptor sessionCookieInterceptor() {
            return InterceptorsModule_GetSessionCookieInterceptorFactory.getSessionCookieInterceptor(interceptorsModule,
                    loginRepositoryProvider.get(), userSessionManagerProvider.get());
        }

        @Override
        public UserSessionManager userSessionManager() {
            return userSessionManagerProvider.get();
        }

        @Override
        public serviceclient.ServiceClient serviceClient() {
            return serviceClientProvider.get();
        }

        @Override
        public um.b_2 retainedComponentBuilder() {
            return new RetainedComponentBuilderImpl(self);
        }

        /**
         * The module fields are assigned before initialize() runs. Anything initialize() or a
         * provider reads through them is therefore already set.
         */
        private ApplicationComponentImpl(app.di.AppModule appModuleParam, wm.a_2 applicationContextModuleParam,
                appinjection.FlyDeltaModule flyDeltaModuleParam, InterceptorsModule interceptorsModuleParam,
                logininjection.LoginModuleProvider loginModuleProviderParam,
                appinjection.NetworkInjectionModule networkInjectionModuleParam,
                todaymodeinjection.MiriVikInitializerModule miriVikInitializerModuleParam) {
            appModule = appModuleParam;
            applicationContextModule = applicationContextModuleParam;
            miriVikInitializerModule = miriVikInitializerModuleParam;
            interceptorsModule = interceptorsModuleParam;
            networkInjectionModule = networkInjectionModuleParam;
            loginModule = loginModuleProviderParam;
            flyDeltaModule = flyDeltaModuleParam;
            initialize(appModuleParam, applicationContextModuleParam, flyDeltaModuleParam, interceptorsModuleParam,
                    loginModuleProviderParam, networkInjectionModuleParam, miriVikInitializerModuleParam);
        }

        // Builds the binding that this provider's id stands for.
        private static final class SwitchingProvider<T> implements wn.a_2<T> {
            /**
             * Every dependency is read through this component, so all the providers sharing one
             * component see the same provider fields.
             */
            private final ApplicationComponentImpl singletonCImpl;
            /**
             * Selects the branch in get(). Only 0 through 36 have a branch.
             */
            private final int id;

            SwitchingProvider(ApplicationComponentImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            /**
             * Keeps no instance: each call runs the branch and its dependency lookups again. The
             * cast to T is unchecked, so an id paired with the wrong field type fails with
             * ClassCastException where the result is used, not here.
             */
            @Override
            public T get() {
                switch (id) {
                    // Arguments are evaluated left to right. Getting this value first resolves the
                    // analytics data provider, then builds the today mode manager, then resolves
                    // the HttpClientProvider.
                    case 0:
                        return (T) ApplicationComponentImpl.getAppModule(singletonCImpl).provideAppInitializer(
                                (analyticsdata.AnalyticsDataProvider) ApplicationComponentImpl.getAnalyticsDataProvider(singletonCImpl).get(),
                                ApplicationComponentImpl.getMiriVikManager(singletonCImpl),
                                (appinjection.HttpClientProvider) ApplicationComponentImpl.getHttpClientProvider(singletonCImpl).get());
                    // Depends on the tracking manager provider, which must already be set when
                    // this runs.
                    case 1:
                        return (T) new analyticsdata.AnalyticsDataProvider(
                                (tracking.TrackingManager) ApplicationComponentImpl.getTrackingManagerProvider(singletonCImpl).get(),
                                wm.c.a(ApplicationComponentImpl.getApplicationContextModule(singletonCImpl)));
                    case 2:
                        return (T) appinjection.TrackingManagerFactory.provide(ApplicationComponentImpl.getAppModule(singletonCImpl));
                    // Needs the AWS token interceptor, which in turn resolves the login
                    // repository, the user session manager and the service client. The cookie
                    // interceptor goes through the public sessionCookieInterceptor() instead of a
                    // static accessor, and is built new here.
                    case 3:
                        return (T) new appinjection.HttpClientProvider(ApplicationComponentImpl.getContext(singletonCImpl),
                                (com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentManager) ApplicationComponentImpl.getEnvironmentManagerProvider(singletonCImpl).get(),
                                (UserSessionManager) ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get(),
                                ApplicationComponentImpl.getAwsTokenInterceptor(singletonCImpl), singletonCImpl.sessionCookieInterceptor());
                    case 4:
                        return (T) com.cynorix.mobile.android.basemodule.network.injection.EnvironmentManagerFactory.provide(
                                wm.c.a(ApplicationComponentImpl.getApplicationContextModule(singletonCImpl)));
                    // The user session manager depends on the user DAO, the login shared-pref
                    // manager and the CDP manager. Resolving it resolves those first.
                    case 5:
                        return (T) DomainModule_GetUserSessionManagerImplFactory.getUserSessionManagerImpl(
                                wm.c.a(ApplicationComponentImpl.getApplicationContextModule(singletonCImpl)),
                                ApplicationComponentImpl.getUserDao(singletonCImpl),
                                (LoginSharedPrefManager) ApplicationComponentImpl.getLoginSharedPrefManagerProvider(singletonCImpl).get(),
                                (com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager) ApplicationComponentImpl.getCdpProvider(singletonCImpl).get());
                    case 6:
                        return (T) DatabaseModule_ProvideUserDatabaseFactory.provideUserDatabase(
                                wm.c.a(ApplicationComponentImpl.getApplicationContextModule(singletonCImpl)));
                    case 7:
                        return (T) CoreDataModule_GetLoginSharedPrefManagerFactory.getLoginSharedPrefManager(
                                wm.c.a(ApplicationComponentImpl.getApplicationContextModule(singletonCImpl)));
                    case 8:
                        return (T) appinjection.CdpManagerFactory.provide(ApplicationComponentImpl.getAppModule(singletonCImpl));
                    // Needs the user session manager and the service client, so building the login
                    // repository also builds or fetches them.
                    case 9:
                        return (T) new LoginRepositoryImpl(ApplicationComponentImpl.getLoginDataSource(singletonCImpl),
                                (LoginSharedPrefManager) ApplicationComponentImpl.getLoginSharedPrefManagerProvider(singletonCImpl).get(),
                                ApplicationComponentImpl.getUserDao(singletonCImpl),
                                (UserSessionManager) ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get(),
                                (serviceclient.ServiceClient) ApplicationComponentImpl.getServiceClientProvider(singletonCImpl).get());
                    case 10:
                        return (T) com.cynorix.mobile.android.basemodule.network.injection.ServiceClientFactory.provide(
                                wm.c.a(ApplicationComponentImpl.getApplicationContextModule(singletonCImpl)));
                    case 11:
                        return (T) com.cynorix.mobile.android.basemodule.network.injection.EnvironmentConfigFactory.provide(
                                wm.c.a(ApplicationComponentImpl.getApplicationContextModule(singletonCImpl)));
                    case 12:
                        return (T) CommonsModule_Companion_ProvideSharedPreferencesFactory.provideSharedPreferences(
                                wm.c.a(ApplicationComponentImpl.getApplicationContextModule(singletonCImpl)));
                    case 13:
                        return (T) new conciergeservice.ConciergeServiceImpl(
                                (com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentManager) ApplicationComponentImpl.getEnvironmentManagerProvider(singletonCImpl).get(),
                                (UserSessionManager) ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get());
                    // The data source comes from a factory call with no arguments. The shared-pref
                    // manager is built fresh through getAppUpdateSharedPrefManager for each
                    // manager created here.
                    case 14:
                        return (T) app.di.AppUpdateManagerFactory.provide(ApplicationComponentImpl.getAppModule(singletonCImpl),
                                DomainModule_GetAppUpdateDataSourceFactory.getAppUpdateDataSource(),
                                ApplicationComponentImpl.getAppUpdateSharedPrefManager(singletonCImpl),
                                appinjection.AppUpdateConfigFactory.provide(ApplicationComponentImpl.getAppModule(singletonCImpl)));
                    case 15:
                        return (T) appinjection.MiriVikSessionFactory.provide(ApplicationComponentImpl.getAppModule(singletonCImpl));
                    case 16:
                        return (T) com.cynorix.mobile.android.basemodule.network.injection.ServiceApiFactory.provide(
                                (serviceclient.ServiceClient) ApplicationComponentImpl.getServiceClientProvider(singletonCImpl).get());
                    case 17:
                        return (T) app.login.LoginSessionFactory.provide(ApplicationComponentImpl.getLoginModule(singletonCImpl),
                                ApplicationComponentImpl.getContext(singletonCImpl));
                    case 18:
                        return (T) FlightDataCacheFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl),
                                ApplicationComponentImpl.getContext(singletonCImpl));
                    // The component map is assembled by getConciergeComponentMap at the moment
                    // this branch runs.
                    case 19:
                        return (T) new ConciergeComponentProvider(ApplicationComponentImpl.getConciergeComponentMap(singletonCImpl));
                    case 20:
                        return (T) new com.cynorix.mobile.android.concierge.providers.DefaultConciergeProvider();
                    case 21:
                        return (T) appinjection.ConciergeSettingsFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl));
                    // Calls HttpClientFactory.provide() inline rather than going through the
                    // HttpClientProvider built in case 3. Cases 23 and 24 do the same.
                    case 22:
                        return (T) new ChatRepositoryImpl(DomainModule_GetConciergeDataSourceFactory.getConciergeDataSource(),
                                (UserSessionManager) ApplicationComponentImpl.getUserSessionManagerProvider(singletonCImpl).get(),
                                com.cynorix.mobile.android.basemodule.network.injection.HttpClientFactory.provide());
                    case 23:
                        return (T) TripSelectDataSourceFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl),
                                com.cynorix.mobile.android.basemodule.network.injection.HttpClientFactory.provide());
                    // Also receives an AWS authorisation header interceptor, built fresh with the
                    // user session manager the provider returns at this moment.
                    case 24:
                        return (T) CheckoutLegacyDatasourceFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl),
                                com.cynorix.mobile.android.basemodule.network.injection.HttpClientFactory.provide(),
                                ApplicationComponentImpl.getAwsAuthorisationHeaderInterceptor(singletonCImpl));
                    case 25:
                        return (T) CoreDataModule_GetSharedPrefFactory.getSharedPref(
                                wm.c.a(ApplicationComponentImpl.getApplicationContextModule(singletonCImpl)));
                    case 26:
                        return (T) AcknowledgeModalDataSourceFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl),
                                ApplicationComponentImpl.getContext(singletonCImpl));
                    case 27:
                        return (T) BookingWidgetsOmnitureFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl),
                                ApplicationComponentImpl.getContext(singletonCImpl));
                    case 28:
                        return (T) appinjection.BookingConfigFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl));
                    case 29:
                        return (T) appinjection.BookingFlagsFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl));
                    case 30:
                        return (T) appinjection.GmsManagerFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl),
                                ApplicationComponentImpl.getContext(singletonCImpl));
                    case 31:
                        return (T) appinjection.AppPreferencesFactory.provide(ApplicationComponentImpl.getAppModule(singletonCImpl),
                                ApplicationComponentImpl.getContext(singletonCImpl));
                    case 32:
                        return (T) AppCacheFactory.provide(ApplicationComponentImpl.getAppModule(singletonCImpl),
                                ApplicationComponentImpl.getContext(singletonCImpl));
                    case 33:
                        return (T) app.di.RecentSearchRepositoryFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl),
                                ApplicationComponentImpl.getContext(singletonCImpl));
                    // Resolves the device locator provider while building the location repository.
                    // Case 35 is a branch that builds a DeviceLocator.
                    case 34:
                        return (T) LocationRepositoryFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl),
                                ApplicationComponentImpl.getContext(singletonCImpl),
                                (DeviceLocator) ApplicationComponentImpl.getDeviceLocatorProvider(singletonCImpl).get());
                    case 35:
                        return (T) DeviceLocatorFactory.provide(ApplicationComponentImpl.getFlyDeltaModule(singletonCImpl),
                                ApplicationComponentImpl.getContext(singletonCImpl));
                    case 36:
                        return (T) new support.DefaultSupportProvider();
                    // An id with no branch fails on its first get() with an AssertionError
                    // carrying the id, not when the provider is created. A new binding needs its
                    // own case here.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Worker-level component. All of its injected values are read from the application component
     * it holds.
     */
    private static final class NotificationWorkerComponentImpl extends BaseNotificationWorkerComponent {
        private final NotificationWorkerComponentImpl self = this;
        private final ApplicationComponentImpl applicationComponent;

        /**
         * Sets members on a worker that already exists and returns that same instance. Both values
         * are fetched through the application component at injection time.
         */
        private AppNotificationJobWorker injectAppNotificationJobWorkerMembers(AppNotificationJobWorker instance) {
            com.cynorix.mobile.android.notification.AppNotificationJobWorker_MembersInjector.injectOmniture(instance,
                    ApplicationComponentImpl.getOmniture(applicationComponent));
            com.cynorix.mobile.android.notification.AppNotificationJobWorker_MembersInjector.injectSharedPreferenceManager(instance,
                    ApplicationComponentImpl.getSharedPreferenceManager(applicationComponent));
            return instance;
        }

        /**
         * Only Omniture is injected here. Unlike AppNotificationJobWorker, this worker receives no
         * shared preference manager from this component.
         */
        private CustomAppNotificationJobWorker injectCustomAppNotificationJobWorkerMembers(CustomAppNotificationJobWorker instance) {
            CustomAppNotificationJobWorker_MembersInjector.injectOmniture(instance,
                    ApplicationComponentImpl.getOmniture(applicationComponent));
            return instance;
        }
    }
}
