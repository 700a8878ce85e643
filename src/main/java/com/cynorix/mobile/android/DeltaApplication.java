package com.cynorix.mobile.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.appupdate.AppUpdateManager;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.ContextHelper;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.AppThemeManager;
import com.cynorix.mobile.android.basemodule.uikit.view.ApplicationWatcher;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.login.LoginEventReceiver;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import app.banners.ConnectivityUtils;
import app.push.PushNotificationHelper;
import app.insights.CustomerInsights;
import dagger.Lazy;
import environment.EnvironmentInitializer;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import io.reactivex.schedulers.Schedulers;
import startup.AppInitializer2;

/**
 * The application. It holds the singleton component (built by FragmentInjectors) and the
 * app-wide objects that the screens reach through its static accessors, and at start-up it
 * registers the lifecycle observers, runs the module initializers and then announces
 * "APPLICATION_INITIALIZED", which the splash screen waits for.
 */
public class DeltaApplication extends Application implements GeneratedComponentManagerHolder, CurrentActivityProvider,
        ApplicationWatcher {

    private static final String TAG = "DeltaApplication";

    /** The local broadcast sent once onCreate has run the initializers. */
    public static final String APPLICATION_INITIALIZED = "APPLICATION_INITIALIZED";

    /** Scripts run again by updateBridgeEnvironment, in the order JsModulesLoader loads them. */
    private static final String[] BRIDGE_ENVIRONMENT_SCRIPTS = {"hybrid/scripts/env.js", "hybrid/scripts/urls.js"};

    private static DeltaApplication instance;

    public static ToggleManager environmentsManager;

    private static ConfigStore environmentConfig;

    private static AppThemeManager appThemeManager;

    private static AppUpdateManager appUpdateManager;

    /** Set by AppLifecycleObserver when the supported-version check is due. */
    public static boolean makeForceUpdateCheck;

    /** Set by unit tests, which start screens without running onCreate. */
    public static boolean forUnitTest;

    /** Kept up to date by AppLifecycleObserver. */
    public boolean isApplicationInBackground;

    // Injected by the component (HiltApplicationInjector).
    UserSessionManager sessionManager;

    Lazy<Set<AppInitializer2>> synchronousModuleInitializers;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> FragmentInjectors.newBuilder()
                    .applicationContext(new ApplicationContextModule(DeltaApplication.this))
                    .build());

    private volatile boolean appInitialized;

    private WeakReference<Activity> currentActivityRef;

    private DeepLinkData deepLinkData;

    private ItineraryManager itineraryManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        DeltaAppEntryComponent component = (DeltaAppEntryComponent) generatedComponent();
        // Set first: injection reads the environment config (the session manager's CDP manager,
        // AppModule.cdpManager), and so do the initializers and the process lifecycle observer.
        initEnvManagers(component.getEnvironmentManager(), component.getEnvironment());
        initAppThemeManager();
        // DateFormatter's date formats follow the device's settings; view models format dates before any screen shows.
        DateFormatter.setFormatProvider(ContextHelper.from(this));
        // The feature toggles, which the injected objects and the initializers below read. The
        // process lifecycle observer loads them again in its onCreate, but that runs only once the
        // process lifecycle has started (androidx.startup's provider, which a unit-test run lacks).
        new EnvironmentInitializer().initialize(environmentsManager);
        // When the process is already created, the observer's onCreate runs here at once.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        component.injectApplication(this);

        // Before the initializers: building the set gives the today module's initializer this manager.
        itineraryManager = ItineraryManager.create(this);
        // The modules (network domains among them) are set up before anything can make a request.
        for (AppInitializer2 initializer : synchronousModuleInitializers.get()) {
            initializer.initialize();
        }
        appUpdateManager = component.provideAppUpdateManager();

        registerActivityLifecycleCallbacks(new DeltaActivityLifeCycleCallback());
        // Push registration and refresh stamps follow each successful login.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                new LoginEventReceiver(new SharedPreferenceManager(this), new PushNotificationHelper()),
                new IntentFilter("loginSuccess"));

        appInitialized = true;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(APPLICATION_INITIALIZED));
    }

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public static DeltaApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static ToggleManager getEnvironmentsManager() {
        return environmentsManager;
    }

    public static ConfigStore getEnvironmentConfig() {
        return environmentConfig;
    }

    public static void initEnvManagers(ToggleManager toggleManager, ConfigStore configStore) {
        environmentsManager = toggleManager;
        environmentConfig = configStore;
    }

    public static AppThemeManager getAppThemeManager() {
        return appThemeManager;
    }

    public static void initAppThemeManager() {
        appThemeManager = new AppThemeManager(environmentsManager);
    }

    public static AppUpdateManager getAppUpdateManager() {
        return appUpdateManager;
    }

    public static boolean isConnectedToInternet() {
        return ConnectivityUtils.isConnected(
                (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** "Wi-Fi", "Wireless", or "" when not connected. */
    public static String getConnectionType(Context context) {
        return ConnectivityUtils.getNetworkType(
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public static String tabletOrPhone() {
        return DeltaAndroidUIUtils.getDeviceType(getAppContext());
    }

    @Override
    public boolean isApplicationInBackground() {
        return isApplicationInBackground;
    }

    public boolean isAppInitialized() {
        return appInitialized;
    }

    public void setCurrentActivityRef(WeakReference<Activity> currentActivityRef) {
        this.currentActivityRef = currentActivityRef;
    }

    /** Clears the reference only when it still points at the given (destroyed) activity. */
    public void clearCurrentActivityRef(Activity activity) {
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            currentActivityRef = null;
        }
    }

    @Override
    public Optional<Activity> getCurrentActivity() {
        return currentActivityRef == null ? Optional.absent() : Optional.fromNullable(currentActivityRef.get());
    }

    public DeepLinkData getDeepLinkData() {
        return deepLinkData;
    }

    public void setDeepLinkData(DeepLinkData deepLinkData) {
        this.deepLinkData = deepLinkData;
    }

    public ItineraryManager getItineraryManager() {
        return itineraryManager;
    }

    public void initializeItineraryManagerForTest() {
        itineraryManager = ItineraryManager.create(this);
    }

    /** Ends the server session without waiting; the caller logs out locally at once. */
    public void logoutInBackground(Activity activity) {
        ((DeltaAppEntryComponent) generatedComponent()).loginRepository().logoutObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(loggedOut -> Log.d(TAG, "Background logout from " + activity.getClass().getSimpleName() + ": " + loggedOut),
                        error -> Log.e(TAG, "Background logout failed", error));
    }

    public RhinoService initializeRhino(Context context) {
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return RhinoService.getInstance(context, this, debuggable);
    }

    public boolean isRhinoInitialized() {
        return RhinoService.rhinoService != null && RhinoService.rhinoService.isInitialized();
    }

    /** The bridge's engine, pointed at the given activity context. */
    public RhinoService getRhino(Context context) {
        RhinoService rhinoService = initializeRhino(context);
        rhinoService.updateContext(context);
        return rhinoService;
    }

    /** Runs the bridge's environment scripts again so that they read the changed environment. */
    public void updateBridgeEnvironment() {
        if (!isRhinoInitialized()) {
            return;
        }
        for (String script : BRIDGE_ENVIRONMENT_SCRIPTS) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(script), StandardCharsets.UTF_8))) {
                StringBuilder source = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    source.append(line).append('\n');
                }
                RhinoService.rhinoService.hotReloadBundle(source.toString());
            } catch (IOException e) {
                Log.e(TAG, "Could not reload " + script, e);
            }
        }
    }

    public void initCustomerInsights() {
        CustomerInsights.INSTANCE.initialize(this, null, null, !environmentsManager.isProductionEnv(), new ComponentMarker());
    }

    /** Nothing in the app marks a booking as an award booking. */
    public boolean isAwardBooking() {
        return false;
    }
}
