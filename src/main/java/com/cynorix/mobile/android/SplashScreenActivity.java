/*
 * Launch screen that plays a logo animation, may ask for notification permission, waits for app
 * initialization, and then routes to a deep link target or to the first-run, in-app update or
 * presenter-driven screen. Control runs from onCreate to checkForNotificationPermission, then
 * handleNextNavigation, then navigateToNextScreen. The permission check runs at once for
 * notification-style deep links and after SPLASH_ANIMATION_TIME_IN_MILLIS otherwise. The deep link
 * router built in onCreate is reused by the later steps and reports back through deepLinkCallBack.
 * onDestroy cancels the delayed check and unregisters the initialization receiver.
 */
package com.cynorix.mobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.deeplink.DeepLinkCallback;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.deeplink.DeepLinkDataErrorModel;
import com.cynorix.mobile.android.deeplink.DeepLinkRouter;
import com.cynorix.mobile.android.deeplink.DeepLinkType;
import com.cynorix.mobile.android.oauth.view.LoginActivity;
import com.cynorix.mobile.android.whatsnew.WhatsNewActivity;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.UserSession;
import com.cynorix.mobile.services.bean.checkin.ValidatePNRErrorResponse;

import app.analytics.AnalyticsFacade;

import apiclient.ApiClientFactory;

import entrypoint.EntryPointAccessor;

import itinerary.api.PnrApi;

import app.navigation2.HomeActivityLauncher;

import app.location.NotificationPermissionController;

import preferences.SharedPreferenceStore;

import resources.AnimResources;
import resources.StringIds;

public class SplashScreenActivity extends SplashBaseActivity implements SplashNavigationCallbacks {
    public static final String TAG = "SplashScreenActivity";
    /**
     * Delay of 4000 ms before the permission check when no notification-style deep link skipped
     * the logo animation.
     */
    public static final long SPLASH_ANIMATION_TIME_IN_MILLIS = 4000;
    static final String EXTRA_APPIUM_ENVIRONMENT = "appium_environment";
    private SplashPresenter presenter;
    Biometric biometric;
    UserSessionManager sessionManager;
    ItineraryManager itineraryManager;
    private DeepLinkRouter deepLinker;
    /**
     * Assigned only when navigation has to wait for initialization; while non-null it is
     * registered and onDestroy unregisters it.
     */
    private BroadcastReceiver applicationInitializedReceiver;
    private NotificationPermissionController notificationPermissionChecker;
    /**
     * Holds the delayed permission check so that onDestroy can drop it if the activity is
     * destroyed before the delay ends.
     */
    private final Handler splashHandler = new Handler();

    @Override
    protected void applyTheme() {
        // In unit-test runs the environment managers may not exist yet, so they are built from the
        // network entry point; the theme manager is also created lazily before its default style
        // is applied.
        if (DeltaApplication.getEnvironmentsManager() == null && DeltaApplication.forUnitTest) {
            var envEntryPoint =
                    EntryPointAccessor.get(getApplicationContext(), NetworkEntryPoint.class);
            DeltaApplication.initEnvManagers(envEntryPoint.getEnvironmentManager(), envEntryPoint.getEnvironment());
        }

        if (DeltaApplication.getAppThemeManager() == null) {
            DeltaApplication.initAppThemeManager();
        }
        var aThemeManager = DeltaApplication.getAppThemeManager();
        setTheme(aThemeManager.getDefaultStyle());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        String action = intent.getAction();
        // Launched from the launcher while not the task root means other activities already sit
        // below it in this task, so this instance finishes before any layout or routing work.
        if (!isTaskRoot() && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        setContentView(ResourceIds2.splash_screen);

        PnrApi api = ApiClientFactory.build(this, RequestType.V2,
                        appInterceptors, 40)
                .create(PnrApi.class);
        // The router reads the intent chosen by getDeepLinkIntent, reports results through
        // deepLinkCallBack, and is used again by navigateToNextScreen and
        // handleDeepLinkNavigation.
        this.deepLinker = new DeepLinkRouter(getDeepLinkIntent(), this, deepLinkCallBack(), api, sessionManager, itineraryManager);
        this.deepLinker.trackDeepLinkOpen();

        boolean shouldShowDeepLinkSplash = intent.getBooleanExtra("splash_screen_deeplink_visibility", false);
        // For example, a valid intent carrying the visibility extra set to true (as the
        // wrapped-link branch sets it) counts as a notification link, so the animation and the
        // 4000 ms wait are both skipped.
        final boolean isNotificationDeepLink = this.deepLinker.hasValidIntent() && (this.deepLinker.isNewsOrAlertLink() || shouldShowDeepLinkSplash);
        if (!isNotificationDeepLink) {
            ImageView logoImageView = findViewById(IdResources.splash_logo);
            Animation sizeAnimation = AnimationUtils.loadAnimation(this, AnimResources.logo_shrinkage_animation);
            logoImageView.startAnimation(sizeAnimation);
        }

        presenter = new SplashPresenter(this, biometric, sessionManager);

        // Runs before any permission prompt so that a notification setting always exists when the
        // prompt flow starts.
        configureCustomerSettingsNotificationToggle();

        //Set connection type
        UserSession.getInstance().setConnectionType(DeltaApplication.getConnectionType(getApplicationContext()));

        if (!isNotificationDeepLink) {
            splashHandler.postDelayed(this::checkForNotificationPermission, SPLASH_ANIMATION_TIME_IN_MILLIS);
        } else {
            this.checkForNotificationPermission();
        }
        AnalyticsFacade analyticsFacade = new AnalyticsFacade(SplashScreenActivity.this);
        analyticsFacade.trackAppLaunch();
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    BroadcastReceiver getApplicationInitializedReceiver() {
        return applicationInitializedReceiver;
    }

    /**
     * On Android 13 and later, while the stored flag is false, the controller handles the
     * permission request and both the granted and the denied callback continue through
     * onPermissionResolved; on older versions, or once the flag is true, navigation continues at
     * once.
     */
    private void checkForNotificationPermission() {
        final Context context = this.getApplicationContext();
        final SharedPreferenceStore oPrefs = SharedPreferenceStore.getInstance(context);
        boolean hasDisplayPermissionAtStart = oPrefs.getBoolean("KEY_NOTIFICATION_PERMISSION_AT_START", false);
        // Next navigation is delayed until the permission is resolved
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasDisplayPermissionAtStart) {
            LocationNotificationPrefs notificationPrefs = new LocationNotificationPrefs(this);
            this.notificationPermissionChecker = new NotificationPermissionController(
                    appPermissionChecker, notificationPrefs,
                    new NotificationReceiverToggler(this),
                    new AppPermissionChecker.PermissionResultCallback() {
                        @Override
                        public void permissionDenied() {
                            onPermissionResolved(SplashScreenActivity.this);
                        }

                        @Override
                        public void permissionGranted() {
                            onPermissionResolved(SplashScreenActivity.this);
                        }
                    }, this
            );
            notificationPermissionChecker.requestPermissionIfNeeded();
        } else {
            handleNextNavigation();
        }
    }

    /**
     * If the application already reports itself initialized, routing happens now; otherwise it
     * waits for the local "APPLICATION_INITIALIZED" broadcast, which this receiver turns into the
     * same onAppInitialized call.
     */
    private void handleNextNavigation() {
        if (DeltaApplication.getInstance().isAppInitialized()) {
            onAppInitialized(this);
        } else {
            applicationInitializedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && "APPLICATION_INITIALIZED".equalsIgnoreCase(intent.getAction())) {
                        onAppInitialized(SplashScreenActivity.this);
                    }
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(applicationInitializedReceiver, new IntentFilter("APPLICATION_INITIALIZED"));
        }
    }

    /**
     * Static entry points that the anonymous callbacks use to continue the chain on the given
     * instance.
     */
    static void onPermissionResolved(SplashScreenActivity instance) {
        instance.handleNextNavigation();
    }

    static void onAppInitialized(SplashScreenActivity instance) {
        instance.navigateToNextScreen();
    }

    /**
     * Order sets priority: a first launch shows What's New even if an update is pending, because
     * that launch clears the first-launch flag; the update check then applies from the next launch
     * on, and the presenter routes only when neither case holds.
     */
    private void handleStandardNavigation() {
        final SharedPreferenceStore oPrefs = SharedPreferenceStore.getInstance(getApplicationContext());
        if (isFirstTimeLaunch(oPrefs)) {
            navigateToWhatsNew(oPrefs);
        } else if (this.showAppUpdateUi()) {
            DeltaApplication.getAppUpdateManager().showUpdateIfNeeded(this);
            // The update manager is handed this activity, and the splash closes right after.
            finish();
        } else {
            presenter.routeFromSplash();
        }
    }

    private boolean isFirstTimeLaunch(final SharedPreferenceStore pref) {
        // Defaults to true, so a missing key is treated as a first launch.
        return pref.getBoolean("KEY_FIRST_TIME_LAUNCH", true);
    }

    /**
     * A valid deep link intent takes precedence over the first-launch, update and presenter paths.
     */
    private void navigateToNextScreen() {
        if (this.deepLinker.hasValidIntent()) {
            handleDeepLinkNavigation();
        } else {
            this.handleStandardNavigation();
        }
    }

    private void handleDeepLinkNavigation() {
        final Intent intent = getIntent();
        // The link string comes from the current intent's extra, not from the intent chosen in
        // getDeepLinkIntent.
        String deepLink = intent.getStringExtra("global_messaging_location");
        deepLinker.routeDeepLink(deepLink);
    }

    private boolean showAppUpdateUi() {
        // Short-circuit evaluation means the update manager is only asked when the feature toggle
        // is on.
        return togglesManager.isFeatureEnabled("in_app_update") && DeltaApplication.getAppUpdateManager().shouldShowUpdate();
    }

    private void navigateToWhatsNew(final SharedPreferenceStore pref) {
        // The flag is cleared before leaving, so later launches skip this branch however the
        // What's New screen is exited.
        pref.putBoolean("KEY_FIRST_TIME_LAUNCH", false);
        this.startActivity(new Intent(this, WhatsNewActivity.class));
        finish();
    }

    @Override
    public void navigateToLoginPage() {
        // Both navigation callbacks finish the splash so it does not remain in the back stack.
        this.startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    @Override
    public void navigateToContextualPage() {
        this.startActivity(new Intent(this, HomeActivityLauncher.getHomeActivityClass()));
        finish();
    }

    private DeepLinkCallback deepLinkCallBack() {
        return new DeepLinkCallback() {
            @Override
            public void onSuccess(final Object deepLinkData) {
                CustomProgress.dismiss();
                DeepLinkData data = (DeepLinkData) deepLinkData;
                DeepLinkType deepLinkType = data.getDeepLinkType();
                // A certificates link resets the stored last-login refresh time, then falls
                // through to open the link's intent.
                if (deepLinkType == DeepLinkType.MY_PROFILE_CERTIFICATES) {
                    LoginSharedPrefManager manager = new LoginSharedPrefManager(SharedPreferenceStore.getInstance(SplashScreenActivity.this));
                    manager.resetLastLoginTimeRefresh();
                } else if (data.getDeepLinkType() == DeepLinkType.WRAPPED_DEEP_LINK_T || data.getDeepLinkType() == DeepLinkType.WRAPPED_DEEP_LINK_O) {
                    // With an unwrapped value, the activity's intent is replaced by a VIEW intent
                    // for that link carrying the visibility extra, and the activity is recreated;
                    // the return skips starting the wrapped link's own intent. With no unwrapped
                    // value, the code falls through and starts it.
                    if (data.getUnwrappedDeepLink() != null) {
                        Intent intent = new Intent(SplashScreenActivity.this, SplashScreenActivity.class);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(data.getUnwrappedDeepLink()));

                        // Use "recreation" to process the unwrapped Deep Link.
                        intent.putExtra("splash_screen_deeplink_visibility", true);
                        intent.putExtra("SALESFORCE_DEEPLINK_EXTRA", true);

                        setIntent(intent);
                        recreate();
                        return;
                    }
                }
                startActivity(data.getIntent());
                finish();
            }

            @Override
            public void onFailure(final Object errorData) {
                CustomProgress.dismiss();
                DeepLinkDataErrorModel model = null;
                // A PNR validation error that carries its own deep link error model uses that
                // model as is.
                if (errorData instanceof ValidatePNRErrorResponse && ((ValidatePNRErrorResponse) errorData).getDeepLinkData().isPresent()) {
                    model = ((ValidatePNRErrorResponse) errorData).getDeepLinkData().get();
                }

                // Otherwise a model is built from the error's message; for example, an empty
                // message becomes the msg_server_down string.
                if (model == null) {
                    model = new DeepLinkDataErrorModel();
                    BaseResponse baseError = (ErrorResponse) errorData;
                    model.setMessage(StringUtils2.isEmpty(baseError.getErrorMessage()) ? getString(StringIds.msg_server_down) : baseError.getErrorMessage());
                }

                // The model is attached to the application-level deep link data, and that data's
                // intent is started so its target can show the error.
                DeepLinkData deepLinkData = DeltaApplication.getInstance().getDeepLinkData();
                deepLinkData.setDeepLinkDataErrorModel(model);
                startActivity(deepLinkData.getIntent());
                finish();
            }
        };
    }

    private Intent getDeepLinkIntent() {
        DeepLinkData deepLinkData = DeltaApplication.getInstance().getDeepLinkData();
        Intent intent = (deepLinkData != null) ? deepLinkData.getIntent() : null;
        // When relaunched from history, the intent stored in the application's deep link data is
        // used, or null if there is none; any other launch uses this activity's own intent.
        return this.isLaunchedFromHistory() ? intent : getIntent();
    }

    private boolean isLaunchedFromHistory() {
        Intent intent = getIntent();
        if (intent == null)
            return false;
        int flags = intent.getFlags();
        // All bits of the flag must be set; a missing intent counts as not launched from history.
        return (flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result for request code 90 sets the flag that checkForNotificationPermission reads, so
        // later launches go straight to handleNextNavigation.
        if (requestCode == 90) {
            final Context context = this.getApplicationContext();
            final SharedPreferenceStore oPrefs = SharedPreferenceStore.getInstance(context);
            oPrefs.putBoolean("KEY_NOTIFICATION_PERMISSION_AT_START", true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including the delayed permission check.
        splashHandler.removeCallbacksAndMessages(null);
        if (applicationInitializedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(applicationInitializedReceiver);
        }
    }

    private void configureCustomerSettingsNotificationToggle() {
        LocationNotificationPrefs prefs = new LocationNotificationPrefs(this);
        // A null setting means no choice has been stored yet, so notifications start out enabled;
        // a stored choice is left as it is.
        if (prefs.getNotificationsSetting() == null) {
            prefs.enableNotifications();
        }
    }
}
