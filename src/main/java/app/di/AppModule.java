/*
 * Builds the objects handed out by the app's dependency graph, one method per binding; each method
 * takes its inputs as parameters and returns the finished object, and the static factory classes
 * in this package call these methods. Most methods construct a new instance on every call, while a
 * few return objects held elsewhere, such as the shared AppInfo instance, the theme manager read
 * from the application class, or the itinerary manager owned by the application object. The module
 * keeps no fields, so calls share no state of their own. Some methods call others:
 * itineraryManager goes through the context cast method, and miriVikRepository gets its API client
 * from apiClientV2.
 */
package app.di;

import android.content.Context;
import android.location.Geocoder;

import app.profile2.AccountSummary;
import session.user.UserSessionStore;
import app.images.FeedNotificationDisplayHelper;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.appupdate.AppUpdateManager;
import com.cynorix.mobile.android.asl.repository.AirportStandbyListRepository;
import com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager;
import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager;
import com.cynorix.mobile.android.basemodule.commons.cdp.EnabledCdpManager;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager;
import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.AppThemeManager;
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.repository.CatalogRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.GenericProductDataSource;
import com.cynorix.mobile.android.booking.repository.CompareExperiencesRepository;
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource;
import com.cynorix.mobile.android.checkin.valdator.ValdaTorFragment;
import com.cynorix.mobile.android.checkin.repository.CheckInPolarisDataSource;
import com.cynorix.mobile.android.checkin.repository.DorveVexDataSource;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.core.commons.database.repository.FirebaseAirportRepository;
import com.cynorix.mobile.android.core.data.appupdate.AppUpdateSharedPrefManager;
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource;
import com.cynorix.mobile.android.core.domain.appupdate.datasource.AppUpdateDataSource;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.performanceStat.repository.PerformanceStatRepository;
import com.cynorix.mobile.android.core.domain.ssr.SsrDataSource;
import com.cynorix.mobile.android.core.domain.travelpolicy.request.TravelPolicyDataSource;
import com.cynorix.mobile.android.core.domain.triprequirements.TripRequirementsDataSource;
import com.cynorix.mobile.android.core.domain.unwrapdeeplink.UnwrapDeepLinkDataSource;
import com.cynorix.mobile.android.core.domain.utils.AppInfo;
import com.cynorix.mobile.android.dralavik.dorlefen.EDocSearchTextAuthenticationDataSource;
import com.cynorix.mobile.android.feeds.messages.MessagesRequestDataSource;
import com.cynorix.mobile.android.gms.GmsBannerLoader;
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;
import com.cynorix.mobile.android.mydelta.skymiles.repository.LoungeAmexVisitReportRepository;
import com.cynorix.mobile.android.mydelta.skymiles.repository.NextGenSkyMilesRepository;
import com.cynorix.mobile.android.notification.JobSchedulerImpl;
import com.cynorix.mobile.android.notification.PushMessageHandler;
import com.cynorix.mobile.android.notification.display.NotificationsTabEnabled;
import com.cynorix.mobile.android.payment.repository.PaymentDataSource;
import com.cynorix.mobile.android.profile.apiclient.LoyaltyProgramsService;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.mirivik.ValdaTorController;
import com.cynorix.mobile.android.mirivik.MiriVikInitializer;
import com.cynorix.mobile.android.mirivik.notification.MiriVikNotifier;
import com.cynorix.mobile.android.mirivik.services.EbpManagerDataSource;
import com.cynorix.mobile.android.mirivik.services.EbpBroadcaster;
import com.cynorix.mobile.android.mirivik.services.EbpService;
import com.cynorix.mobile.android.traveling.repository.PeltaNiaRepository;
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker;
import com.cynorix.mobile.services.manager.ProfileManager;
import com.cynorix.mobile.services.notification.BoardingPassNotificationRequester;

import app.itinerary.PnrRequestBuilder;
import flightmap.ItineraryFlightFilter;
import app.lounges.AirportMapDetail;
import app.lounges.PeltaNiaDataStore;
import trips.MessageIdSource;
import apiclient.ApiClient;
import apiclient.ApiClientFactory;
import app.notify.JobScheduler2;
import app.checkin.storage.GcmDeviceIdStore;
import profile.ProfileFetcher;
import seatmapdeps.SeatMapDependencies;
import ssid.SsidRepository;
import startup.AppInitializer2;
import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;
import startupinit.StartupInitializer;
import app.mirivik.api.EbpOciApi;
import toggles.FeatureFlagChecker;
import app.analytics.AnalyticsFacade;
import app.boardingpass.db.BoardingPassDao;
import app.trips.cache.DatabaseHelper;
import app.trips.cache.TripsStore;
import com.cynorix.mobile.services.manager.IropManager;
import analytics.GlobalMessagingOmniture;
import helpcenter.HelpCenterTracker;
import mytrips.tracking.MyTripsTracker;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import okhttp3.Interceptor;

import org.json.JSONException;

/**
 * Has no fields or constructor parameters, so every instance behaves the same and results depend
 * only on the arguments and on static state such as the environment config read by cdpManager.
 */
public class AppModule {

	/**
	 * Delegates to the companion object's create factory with the given context, so whether an
	 * instance is reused is decided there.
	 */
	public LoyaltyProgramsService loyaltyProgramsService(Context context) {
		return LoyaltyProgramsService.Companion.create(context);
	}

	public MessagesRequestDataSource messagesRequestDataSource() {
		return new MessagesRequestDataSource();
	}

	public NextGenSkyMilesRepository nextGenSkyMilesRepository() {
		return new NextGenSkyMilesRepository();
	}

	/**
	 * The scheduler is cast to JobSchedulerImpl before use, so callers must pass the
	 * implementation that jobScheduler returns; any other JobScheduler2 fails here with
	 * ClassCastException.
	 */
	public PushMessageHandler notificationController(JobScheduler2 jobScheduler, ActivityJobs activityJobs) {
		return new PushMessageHandler((JobSchedulerImpl) jobScheduler, activityJobs);
	}

	/**
	 * Binds the interface to JobSchedulerImpl, which is the type notificationController casts to.
	 */
	public JobScheduler2 jobScheduler() {
		return new JobSchedulerImpl();
	}

	/**
	 * Returns a new AnalyticsFacade over the context; miriVikRepository builds a separate facade
	 * of its own rather than using this binding.
	 */
	public AnalyticsFacade preferenceStore(Context context) {
		return new AnalyticsFacade(context);
	}

	/**
	 * Obtained through TripsStore.create rather than a constructor, so instance reuse is decided
	 * by that factory.
	 */
	public TripsStore cacheManager(Context context) {
		return TripsStore.create(context);
	}

	public PaymentDataSource paymentDataSource(ToggleManager toggleManager) {
		return new PaymentDataSource(toggleManager);
	}

	public PerformanceStatRepository performanceStatRepository() {
		return new PerformanceStatRepository();
	}

	/**
	 * Obtained through ProfileManager.create, the same call sessionAdapter makes for itself.
	 */
	public ProfileManager serviceManager(Context context) {
		return ProfileManager.create(context);
	}

	/**
	 * Wraps the result of its own ProfileManager.create call, not the serviceManager binding,
	 * together with the session manager.
	 */
	public ProfileFetcher sessionAdapter(Context context, UserSessionManager userSessionManager) {
		return new ProfileFetcher(ProfileManager.create(context), userSessionManager);
	}

	public ActivityJobs jobQueue(Context context) {
		return new ActivityJobs(context);
	}

	/**
	 * Pairs the flag checker with a SeatMapDependencies object created here on each call.
	 */
	public SeatMapDataSource seatMapDataSource(FeatureFlagChecker featureFlagChecker) {
		return new SeatMapDataSource(featureFlagChecker, SeatMapDependencies.create());
	}

	public SsrDataSource ssrDataSource(FeatureFlagChecker featureFlagChecker) {
		return new SsrDataSource(featureFlagChecker);
	}

	public MiriVikNotifier miriVikNotifier(Context context) {
		return new MiriVikNotifier(context);
	}

	/**
	 * Builds a V3 client from the same context and interceptors as apiClientV3, but through the
	 * four-argument ApiClientFactory.build overload, passing 35 as the extra value.
	 */
	public ApiClient apiClient(Context context, Set<Interceptor> interceptors) {
		return ApiClientFactory.build(context, RequestType.V3, interceptors, 35);
	}

	public TravelPolicyDataSource travelPolicyDataSource() {
		return new TravelPolicyDataSource();
	}

	public TripRequirementsDataSource tripRequirementsDataSource() {
		return new TripRequirementsDataSource();
	}

	/**
	 * Wraps the context in a new TrackingContext before handing it to the tracker.
	 */
	public TripRequirementsTracker tripRequirementTracking(Context context) {
		return new TripRequirementsTracker(new TrackingContext(context));
	}

	public HelpCenterTracker localConfig(Context context) {
		return new HelpCenterTracker(context);
	}

	public UnwrapDeepLinkDataSource unwrapDeepLinkDataSource() {
		return new UnwrapDeepLinkDataSource();
	}

	public ItineraryFlightFilter itineraryFlightFilter(ItineraryManager itineraryManager) {
		return new ItineraryFlightFilter(itineraryManager);
	}

	public ApiClient apiClientV2(Context context, Set<Interceptor> interceptors) {
		// A V2 client is also built inside miriVikRepository to create the MiriVikApi service.
		return ApiClientFactory.build(context, RequestType.V2, interceptors);
	}

	/**
	 * Uses the same interceptor set and three-argument build as apiClientV2 and apiClientV4; only
	 * the request type passed differs.
	 */
	public ApiClient apiClientV3(Context context, Set<Interceptor> interceptors) {
		return ApiClientFactory.build(context, RequestType.V3, interceptors);
	}

	public ApiClient apiClientV4(Context context, Set<Interceptor> interceptors) {
		return ApiClientFactory.build(context, RequestType.V4, interceptors);
	}

	public CheckInPolarisDataSource checkInPolarisDataSource() {
		return new CheckInPolarisDataSource();
	}

	public AccountSummary tokenStore(UserSessionManager userSessionManager) {
		// The AccountSummary binding is a UserSessionStore over the given session manager.
		return new UserSessionStore(userSessionManager);
	}

	public AirportMapDetail jsonConfig(Context context) {
		// The AirportMapDetail constructor can throw the checked JSONException; it is rethrown
		// wrapped in a RuntimeException with the original as cause, so this method needs no throws
		// clause and a parse failure surfaces as an unchecked exception wherever the binding is
		// requested.
		try {
			return new AirportMapDetail(context);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	public AddressFieldsDataSource addressFieldsDataSource() {
		return new AddressFieldsDataSource();
	}

	public PeltaNiaDataStore jsonStore(Context context) {
		return new PeltaNiaDataStore(context);
	}

	/**
	 * Returns the shared AppInfo.INSTANCE rather than building one, so every call yields the same
	 * object.
	 */
	public AppInfo appInfo() {
		return AppInfo.INSTANCE;
	}

	/**
	 * Creates a fresh android.location.Geocoder per call, using the device's default locale.
	 */
	public Geocoder geocoder(Context context) {
		return new Geocoder(context);
	}

	/**
	 * Reads the theme manager from a static accessor on the application class instead of creating
	 * one.
	 */
	public AppThemeManager appThemeManager() {
		return DeltaApplication.getAppThemeManager();
	}

	/**
	 * Binds the airport database interface to a new repository instance constructed over the
	 * context.
	 */
	public IAirportDatabaseManager airportDatabaseManager(Context context) {
		return new FirebaseAirportRepository(context);
	}

	public AppUpdateManager appUpdateManager(AppUpdateDataSource appUpdateDataSource,
			AppUpdateSharedPrefManager appUpdateSharedPrefManager, AppInfo appInfo) {
		return new AppUpdateManager(appUpdateDataSource, appUpdateSharedPrefManager, appInfo);
	}

	public AirportStandbyListRepository airportStandbyListRepository() {
		return new AirportStandbyListRepository();
	}

	/**
	 * The ValdaTorController is a new ValdaTorFragment on each call, never a reused one.
	 */
	public ValdaTorController valdaTorScreen() {
		return new ValdaTorFragment();
	}

	public DatabaseHelper cacheStore(Context context) {
		return new DatabaseHelper(context);
	}

	public BoardingPassDao localStore(Context context) {
		return new BoardingPassDao(context);
	}

	/**
	 * Casts the context straight to the application class, so the context passed in must be the
	 * application object itself; an activity or other wrapper context throws ClassCastException.
	 * itineraryManager depends on this cast.
	 */
	public DeltaApplication deltaApplication(Context context) {
		return (DeltaApplication) context;
	}

	/**
	 * CDN counterpart of the versioned clients, again differing only in the RequestType passed to
	 * ApiClientFactory.build.
	 */
	public ApiClient cdnApiClient(Context context, Set<Interceptor> interceptors) {
		return ApiClientFactory.build(context, RequestType.CDN, interceptors);
	}

	public PeltaNiaRepository peltaNiaRepository(FeatureFlagChecker featureFlagChecker) {
		return new PeltaNiaRepository(featureFlagChecker);
	}

	/**
	 * Chooses the implementation from the environment config at the time of each call: when
	 * isCdpEnabled() is true it returns an EnabledCdpManager, otherwise a DefaultCdpManager, so
	 * the choice is not fixed when the module is created.
	 */
	public CdpManager cdpManager() {
		if (DeltaApplication.getEnvironmentConfig().isCdpEnabled()) {
			return new EnabledCdpManager();
		}
		return new DefaultCdpManager();
	}

	public SharedPreferenceManager sharedPreferenceManager(Context context) {
		return new SharedPreferenceManager(context);
	}

	public CatalogRepository catalogRepository() {
		return new CatalogRepository();
	}

	public StartupInitializer startupInitializer(Context context) {
		return new StartupInitializer(context);
	}

	/**
	 * Gathers the three initializers into a new HashSet on each call, so the set gives no
	 * iteration order to rely on, and two initializers equal under equals would be kept only once.
	 */
	@Nullable
	public Set<AppInitializer2> appInitializers(StartupInitializer startupInitializer,
			MiriVikInitializer miriVikInitializer, ModuleAppInitializer moduleAppInitializer) {
		Set<AppInitializer2> initializers = new HashSet<>();
		initializers.add(startupInitializer);
		initializers.add(miriVikInitializer);
		initializers.add(moduleAppInitializer);
		return initializers;
	}

	public CompareExperiencesRepository compareExperiencesRepository() {
		return new CompareExperiencesRepository();
	}

	public DorveVexDataSource dorveVexDataSource() {
		return new DorveVexDataSource();
	}

	public EDocSearchTextAuthenticationDataSource eDocSearchTextAuthenticationDataSource() {
		return new EDocSearchTextAuthenticationDataSource();
	}

	/**
	 * The EbpOciApi service is created from a fresh V2 ApiClient over the same interceptor set,
	 * and the request info combines AppInfo2 read from the context with the device info from
	 * DeviceInfoProvider.get(); the context's resources are passed through as well.
	 */
	public EbpService miriVikRepository(Context context, Set<Interceptor> interceptors) {
		// Builds its own BoardingPassDao, GcmDeviceIdStore, AnalyticsFacade and V2 client rather than taking
		// the provided bindings; each call makes new instances.
		return new EbpService(new BoardingPassDao(context), new GcmDeviceIdStore(context),
				new BoardingPassNotificationRequester(context), new AnalyticsFacade(context),
				new EbpBroadcaster(context), apiClientV2(context, interceptors).create(EbpOciApi.class),
				new EbpManagerDataSource(), context.getResources(),
				RequestInfo.create(AppInfo2.from(context), DeviceInfoProvider.get()));
	}

	/**
	 * Always binds the display helper to the NotificationsTabEnabled implementation, with no
	 * toggle check.
	 */
	public FeedNotificationDisplayHelper notificationDisplayer() {
		return new NotificationsTabEnabled();
	}

	public GmsBannerLoader gmsManager(Context context) {
		return GmsBannerLoader.create(context);
	}

	public GenericProductDataSource genericProductDataSource() {
		return new GenericProductDataSource();
	}

	public ZaltaFenManager zaltaFenManager() {
		return new ZaltaFenManager();
	}

	public GlobalMessagingOmniture appSettings(Context context) {
		return new GlobalMessagingOmniture(context);
	}

	public MyTripsTracker deviceData(Context context) {
		return new MyTripsTracker(context);
	}

	public IropManager contextManager(Context context) {
		return IropManager.create(context);
	}

	public ItineraryDataSource itineraryDataSource(FeatureFlagChecker featureFlagChecker) {
		return new ItineraryDataSource(featureFlagChecker);
	}

	/**
	 * Returns whatever the application object's getItineraryManager gives rather than constructing
	 * a manager, reaching the application through the same context cast, so a non-application
	 * context throws ClassCastException here too.
	 */
	public ItineraryManager itineraryManager(Context context) {
		return deltaApplication(context).getItineraryManager();
	}

	public MessageIdSource messageIdSource(Context context) {
		return new MessageIdSource(context);
	}

	public PnrRequestBuilder pnrRequestBuilder() {
		return new PnrRequestBuilder();
	}

	public LoungeAmexVisitReportRepository loungeAmexVisitReportRepository() {
		return new LoungeAmexVisitReportRepository();
	}
}
