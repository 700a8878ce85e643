/*
 * Base class for the app's screens that wires Hilt injection, an offline notification, a shared
 * service notification banner and deferred dialog work into the activity lifecycle. onCreate
 * builds the offline presenter and the task queue and registers a local receiver for banner
 * broadcasts. onResume starts network observation and runs dialog tasks queued while paused;
 * onPause cancels the observation again. The last banner and whether the user closed it are
 * static, so every instance shows or hides the same banner as screens come and go. Banner views
 * are attached to the window's decor view, while the offline views wrap the existing content.
 */
package com.cynorix.mobile.android.basemodule.uikit.view;

import component.AppComponentProvider;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.banners.ConnectivityState;
import app.banners.ConnectivityUtils;
import app.banners.NetworkStateMonitor;

import app.offline.OfflineNotificationPresenter;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserverKt;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.BannerDetails;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.NotificationBanner;
import com.cynorix.mobile.android.basemodule.uikit.offline.OfflineAwareActivity;
import com.cynorix.mobile.android.basemodule.uikit.offline.OfflineModeFragment;
import com.cynorix.mobile.android.basemodule.uikit.offline.OfflineNetworkChecker;
import com.cynorix.mobile.android.basemodule.uikit.offline.OfflineTextProvider;
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker;
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

import logging.Logger2;

import kotlinx.coroutines.Job;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import menu.HasMenuConfigProvider;
import menu.MenuConfig;
import menu.MenuConfigInflater;

import okhttp3.Interceptor;

import bannertracking.NotificationBannerTracker;

import analytics.AnalyticsTracker2;

import toggles.FeatureFlagChecker;

import resources.ColorIds;
import resources.CommonLayoutIds;
import resources.DrawableIds;
import resources.FontIds;
import resources.StringIds;
import resources.ViewIds;

public abstract class BaseActivity extends BaseAppCompatActivity implements ActivityNavigator, OfflineBannerHost, ActivityHost,
        GeneratedComponentManagerHolder {

    public Set<Interceptor> appInterceptors;

    /**
     * Intent extra set by navigateToCriticalAlertActivity telling the critical alert screen
     * whether to offer more information.
     */
    public static final String CRITICAL_ALERT_MODAL_SHOW_MORE_INFO_VISIBILITY = "critical_alert_modal_show_more_info_visibility";
    /**
     * Key of the parcelable banner, used both in the local banner broadcast and in the critical
     * alert deep link intent.
     */
    public static final String NOTIFICATION_BANNER_DATA = "notification_banner_data";
    /**
     * Action of the local broadcast that receiver listens for.
     */
    public static final String NOTIFICATION_BANNER_VISIBILITY = "notification_banner_visibility";
    /**
     * Boolean extra; when true, updateBannerVisibility hides the banner even if banner data came
     * with it.
     */
    public static final String NOTIFICATION_BANNER_EMPTY = "notification_banner_empty";

    /**
     * Logical page names on which a banner's news update gets no More details option, neither in
     * the detail dialog nor on the critical alert screen.
     */
    private static final HashSet<String> NOTIFICATION_BANNER_EXEMPTION_ACTIVITIES = new HashSet<>(Arrays.asList(
            "SplashScreen","LoginActivity"));

    /**
     * getLogicalPageName treats this value the same as null.
     */
    private static final String IS_PAGE_NAME_EMPTY = "";
    private static final String CRITICAL_ALERT_DEEP_LINK_URL_FORMAT = "https://%1$s/%2$s/";

    /**
     * Static, so one close by the user hides the banner in every BaseActivity on resume until a
     * banner with a different hash arrives or setUserClosedBannerStatus resets it.
     */
    private static boolean userClosedNotificationBanner;
    /**
     * Last banner shown, shared by all instances; incoming banners are compared with it by hash to
     * decide whether to show them again.
     */
    private static NotificationBanner notificationBanner;

    protected final String TAG = getClass().getSimpleName();
    /**
     * Screen state shared with this activity's fragments and composables (as BaseComposeActivity
     * holds it); created on first use, scoped to this activity.
     */
    private SharedScreenViewModel appStateViewModel;
    /** Hands each banner posted to NotificationBannerHolder to the shared screen state. */
    protected final Observer<BannerDetails> notificationBannerObserver =
            bannerDetails -> getAppStateViewModel().setBannerDetails(bannerDetails);
    /**
     * Filled lazily by getLogicalPageName.
     */
    private String logicalPageName;
    /**
     * True from onPause until onResume; while set, showDialogFragment and hideDialogFragment queue
     * their work instead of running fragment transactions at once.
     */
    private boolean isPaused;
    /**
     * Last result of the network observer, reused by onResume and the network change receiver so a
     * refresh keeps the forced-offline state.
     */
    private boolean isForceOffline = false;
    /**
     * Listens for local banner broadcasts. It is registered in onCreate, unregistered in onStop
     * and registered again in onRestart.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getParcelableExtra yields null when the extra is missing, and the empty flag
            // defaults to false; both cases are sorted out by updateBannerVisibility.
            NotificationBanner notificationBanner = intent.getParcelableExtra(NOTIFICATION_BANNER_DATA);
            boolean isBannerEmpty = intent.getBooleanExtra(NOTIFICATION_BANNER_EMPTY, false);
            updateBannerVisibility(notificationBanner, isBannerEmpty);
        }
    };
    /**
     * Created in onCreate; runnables queued while paused are run in order and cleared in onResume.
     */
    private ArrayList<Runnable> tasksToExecuteInResumedState;
    /**
     * A new receiver is created on each onResume when the offline checker is disabled, and
     * unregistered under the same condition in onPause.
     */
    private BroadcastReceiver networkStatusChangeReceiver;
    /**
     * Started in each onResume and cancelled in onPause while still active.
     */
    private Job networkObservingJob;

    private OfflineNotificationPresenter presenter;
    protected AppPermissionChecker appPermissionChecker;
    private NotificationBannerTracker notificationBannerTracker;

    protected ToggleManager environmentsManager;
    protected FeatureFlagChecker togglesManager;

    /**
     * The activity's Hilt component, built lazily under the application's component; the screens'
     * Hilt_ bases cast this activity to GeneratedComponentManager and inject through it.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Fetched in onCreate only for a Hilt application, and cleared in onDestroy.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    protected BaseActivity() {
        // Registered here so the fields are set as soon as the context is available.
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Injects BaseActivity's own fields. A screen's Hilt_ base overrides this to inject the whole
     * screen (these fields included) instead.
     */
    protected void inject() {
        // Injection only runs when the application hosts a generated component; otherwise the
        // fields keep their defaults.
        if (getApplication() instanceof GeneratedComponentManager) {
            ((BaseActivity_GeneratedInjector) generatedComponent()).injectBaseActivity(this);
        }
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the manager exists, and the
     * second check inside the lock keeps two threads from each creating one; volatile makes the
     * published instance visible to other threads.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Injected view models (by viewModels()) are built by the activity component's Hilt factory. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Without a Hilt application the platform's default factory is used unchanged.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return super.getDefaultViewModelProviderFactory();
        }
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // applyTheme runs before super.onCreate so a subclass's theme is set before anything is
        // created from it.
        applyTheme();
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // A holder without extras is given the activity's default creation extras, so view
            // models that use a saved state handle can be built.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
        // Paired with the unregister in onStop and the re-register in onRestart.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, new IntentFilter(NOTIFICATION_BANNER_VISIBILITY));
        // Shows the cached banner from an earlier screen unless the user closed it.
        updateNotificationBannerVisibility();
        // Built through an overridable factory so a subclass can supply another checker.
        appPermissionChecker = instantiateAppPermissionChecker();
        Logger2.log(TAG, "Skyline Screen Name - Activity: " + TAG, 7);

        // Only a fresh launch, not a recreation from saved state, initializes the app component
        // provider.
        if (savedInstanceState == null) {
            Logger2.log(TAG, "onCreate called, savedInstanceState is null", 7);
            AppComponentProvider.getInstance().initialize();
        } else {
            Logger2.log(TAG, "onCreate called, savedInstanceState is NOT null", 7);
        }

        setUpActionBar();

        // The last connectivity change time is captured once here and fed to the offline text the
        // presenter shows.
        Calendar lastChangeTime = ConnectivityState.getInstance().getLastChangeTime();
        OfflineTextProvider offlineTextProvider = new OfflineTextProvider(getResources(), lastChangeTime);
        OfflineNetworkChecker offlineNetworkChecker = new OfflineNetworkChecker(this);
        presenter = new OfflineNotificationPresenter(this, offlineTextProvider, ConnectivityState.getInstance(), offlineNetworkChecker);
        // Must exist before onResume, which iterates it, and before any dialog work is queued.
        tasksToExecuteInResumedState = new ArrayList<>();
        notificationBannerTracker = new NotificationBannerTracker(this);
    }

    @VisibleForTesting
    protected AppPermissionChecker instantiateAppPermissionChecker() {
        return new AppPermissionChecker(this);
    }

    /**
     * Hook called before super.onCreate; the default does nothing.
     */
    protected void applyTheme() {
    }

    public boolean isAppInBackground() {
        // Assumes the application implements ApplicationWatcher; any other application class
        // causes a ClassCastException here.
        return ((ApplicationWatcher) getApplication()).isApplicationInBackground();
    }

    /**
     * Hook run at the end of onDestroy; the default does nothing.
     */
    protected void cleanUpMemberLevelObjectsWithContext() {
    }

    public SharedScreenViewModel getAppStateViewModel() {
        // Fetched lazily; ViewModelProvider scoped to this activity returns the same instance for
        // the activity's lifetime, including across configuration changes.
        if (appStateViewModel == null) {
            appStateViewModel = new ViewModelProvider(this).get(SharedScreenViewModel.class);
        }
        return appStateViewModel;
    }

    /** The nav controller the content attached to the shared screen state. */
    public NavController navController() {
        return getAppStateViewModel().getNavController();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a Hilt one, since onCreate only sets it then.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
        cleanUpMemberLevelObjectsWithContext();
    }

    protected void setUpActionBar() {
        // An intent extra "hideActionBar" set to true hides the bar; otherwise an existing support
        // action bar gets a home button and a title rendered in the action bar font.
        if ((getIntent() != null) && getIntent().getBooleanExtra("hideActionBar", false)) {
            hideActionBar();
        } else if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(FontHelper.applyFont(this, getTitle(), FontIds.action_bar_title));
        }
    }

    @MainThread
    public void hideDialogFragment(final String fragmentTag) {
        // The dialog is looked up by tag only when the runnable runs, so a deferred hide also
        // finds a dialog that was shown by a deferred show queued before it.
        Runnable runnable = () -> {
            DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager()
                    .findFragmentByTag(fragmentTag);
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        };

        if (isPaused) {
            executeWhenInResumedState(runnable);
        } else {
            runnable.run();
        }
    }

    public void hideNotification(View v) {
        // Click handler whose View argument is ignored; it asks the presenter to show the offline
        // notification.
        presenter.showOfflineNotification();
    }

    public void hideNotificationView() {
        // Passing the close icon, when present, makes hideServiceNotification also record the
        // banner as closed by the user.
        hideServiceNotification((ImageView) findViewById(ViewIds.service_notification_close));
    }

    @Override
    public void hideOneLinerNotification() {
        // Does nothing unless both one-line views exist, i.e. setOneLineOfflineMessage has added
        // them.
        if (oneLinerNotificationsPresent()) {
            getRootView().findViewById(ViewIds.one_line_notification_container).setVisibility(View.GONE);
            getRootView().findViewById(ViewIds.one_line_notification).setVisibility(View.GONE);
        }
    }

    public void hideServiceNotification(View view) {
        View cancelNotificationView = findViewById(ViewIds.service_alert_notification_layout);
        if (cancelNotificationView != null) {
            cancelNotificationView.setVisibility(View.GONE);
        }

        // A non-null view means the user closed the banner; internal hides pass null and leave the
        // flag alone.
        if (view != null) {
            userClosedNotificationBanner = true;
        }
    }

    @Override
    public boolean isUIAlive() {
        // Reports the UI alive until the activity is destroyed, including while it is stopped.
        return !isDestroyed();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void navigateBackWithResult() {
        // RESULT_OK tells the caller that the screen completed.
        setResult(RESULT_OK);
        finish();
    }

    public void offlineBannerClicked(View v) {
        // Tapping the offline banner makes the presenter recheck and update the offline state.
        presenter.refresh();
    }

    @Override
    public void onBackPressed() {
        ErrorLogger.log("onBackPressed", TAG);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Context context = getApplicationContext();
        // The menu comes from the application context only when it provides a menu config;
        // otherwise false is returned and no options menu is shown.
        if (context instanceof HasMenuConfigProvider) {
            HasMenuConfigProvider provider = (HasMenuConfigProvider) context;
            MenuConfig menuConfig = provider.getMenuConfigProvider().getMenuConfig();
            // Inflation happens only when the config has click listeners or the menu already holds
            // items.
            if (!(menuConfig.menuItemClickListeners.isEmpty()) || menu.size() > 0) {
                return new MenuConfigInflater().inflate(menuConfig, getMenuInflater(), menu);
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button behaves like the back button.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set after super.onPause; from here on dialog work is queued until onResume.
        isPaused = true;
        OfflineNetworkChecker checker = new OfflineNetworkChecker(this);
        // The receiver is only registered in onResume when the checker is disabled, so it is
        // unregistered under the same condition.
        if (!checker.isEnabled()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(networkStatusChangeReceiver);
        }

        // Cancelling stops status callbacks while paused; onResume starts a new observation.
        if (networkObservingJob.isActive()) {
            CancellationException cancellationException = new CancellationException("Job not required");
            networkObservingJob.cancel(cancellationException);
        }
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the grant results to the checker, which pairs them with its request codes.
        appPermissionChecker.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        OfflineNetworkChecker checker = new OfflineNetworkChecker(this);
        if (!checker.isEnabled()) {
            /*Registering to listen to Network Status Changes*/
            registerNetworkStatusChangeReceiver();
        }

        // Activities implementing OfflineAwareActivity handle offline state themselves; the others
        // check the network state and refresh the presenter with the last known forced status.
        if (!(this instanceof OfflineAwareActivity)) {
            NetworkStateMonitor.getInstance().checkNetworkState(this);
            presenter.updateOfflineStatus(isForceOffline);
        }

        // Reapplies a close made on another screen, since the flag is static.
        if (userClosedNotificationBanner) {
            hideServiceNotification(null);
        }

        // Queued dialog work runs after isPaused is cleared, in the order it was queued.
        executeTasksToRunInResumedState();

        // UnAvailable forces offline mode and any other status clears it; the callback returns
        // null because only its side effects matter.
        networkObservingJob = NetworkConnectivityObserverKt.observeNetworkStatus(this, status -> {
            if (status == ConnectivityObserver.Status.UnAvailable) {
                isForceOffline = true;
                presenter.updateOfflineStatus(true);
            } else {
                isForceOffline = false;
                presenter.updateOfflineStatus(false);
            }
            return null;
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Analytics is only told when the whole app, not just this screen, has gone to the
        // background.
        if (isAppInBackground()) {
            AnalyticsTracker2.onAppInBackground();
        }

        // The receiver is registered in onCreate and again in onRestart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onRestart() {
        // Restores the banner receiver that onStop unregistered.
        super.onRestart();
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, new IntentFilter(NOTIFICATION_BANNER_VISIBILITY));
    }

    protected void refresh() {
        // Do nothing
    }

    @Override
    public void refreshOfflineMode() {
        // Asks a network state monitor to recheck the network state for this activity.
        new NetworkStateMonitor().checkNetworkState(this);
    }

    protected void serviceNotificationMoreDetailsClicked() {
        notificationBannerTracker.trackMoreDetailsClicked();
        // Opens this app's own launch activity as a VIEW intent carrying the details link, then
        // hides the banner; nothing happens when the package has no launch intent.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(StringIds.service_notification_details_link)));
            startActivity(intent);
            hideNotificationView();
        }
    }

    @Override
    public void setCancelableOfflineNotificationVisibility(int visibility) {
        View offlineNotification = findViewById(ViewIds.cancelable_offline_notification);
        if (offlineNotification != null) {
            offlineNotification.setVisibility(visibility);
        }
    }

    /**
     * Inflates the offline views once: when content is already set, the content's first child is
     * moved into offline_content_root and the container becomes the content view; otherwise the
     * container is added to the decor root.
     */
    private void addOfflineModeNotificationViewsToRootView() {
        View offlineNotificationViewContainer = LayoutInflater.from(this).inflate(CommonLayoutIds.offline_mode_notification_views, null, false);

        if (isContentViewAdded()) {
            LinearLayout contentRootView = offlineNotificationViewContainer.findViewById(ViewIds.offline_content_root);
            ViewGroup existingContentRootView = getRootView().findViewById(android.R.id.content);
            View existingContent = existingContentRootView.getChildAt(0);
            ((ViewGroup) existingContent.getParent()).removeAllViews();
            contentRootView.addView(existingContent);
            setContentView(offlineNotificationViewContainer);
        } else {
            ((ViewGroup) getRootView()).addView(offlineNotificationViewContainer);
        }

        // The "forced_offline_mode" feature flag chooses between the forced and the regular
        // offline message.
        if (togglesManager.isFeatureEnabled("forced_offline_mode")) {
            ((TextView) findViewById(ViewIds.offline_notification_message)).setText(StringIds.forced_offline_mode_message);
        } else {
            ((TextView) findViewById(ViewIds.offline_notification_message)).setText(StringIds.offline_mode_message);
        }
    }

    @Override
    public void setOneLineOfflineMessage(final String message) {
        // Posted to the UI thread so callers may set the message from any thread.
        runOnUiThread(() -> {
            // The offline views are inflated only if one-line views are missing, so repeated
            // messages reuse them.
            if (!oneLinerNotificationsPresent())
                addOfflineModeNotificationViewsToRootView();

            View oneLineNotification = getRootView().findViewById(ViewIds.one_line_notification);
            findViewById(ViewIds.one_line_notification_container).setVisibility(View.VISIBLE);
            oneLineNotification.setVisibility(View.VISIBLE);
            TextView oneLineNotificationMessage = findViewById(ViewIds.one_line_notification_message);
            oneLineNotificationMessage.setText(message);
        });
    }

    @MainThread
    public void showDialogFragment(final DialogFragment dialogFragment, final String fragmentTag) {
        // show commits a fragment transaction, so it is deferred while paused like
        // hideDialogFragment.
        final Runnable runnable = () -> dialogFragment.show(getSupportFragmentManager(), fragmentTag);
        if (isPaused) {
            executeWhenInResumedState(runnable);
        } else {
            runnable.run();
        }
    }

    public void showOfflinePage(@IdRes int contentFragmentId, OfflineModeFragment offlineModeFragment) {
        // Shows the offline notification, then swaps the given fragment into the container, tagged
        // with the fragment's class simple name.
        presenter.showOfflineNotification();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(contentFragmentId, offlineModeFragment, offlineModeFragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    public void setHasIOException(boolean ioException) {
        // Do nothing
    }

    public void showServiceNotification(final NotificationBanner notificationBanner) {
        // A banner with a past end date is dropped; a missing or empty end date means it does not
        // expire.
        if (!StringUtils2.isNullOrEmpty(notificationBanner.getEndDateTime())
                && DateUtil.isPastDate(notificationBanner.getEndDateTime(), "yyyy-MM-dd'T'HH:mm:ss")) {
            return;
        }
        // The banner layout is inflated and attached to the decor root only once, then reused.
        if (findViewById(ViewIds.notification_message) == null) {
            View serviceNotificationView = LayoutInflater.from(this).inflate(CommonLayoutIds.service_notification, null, false);
            ((ViewGroup) getRootView()).addView(serviceNotificationView);
        }

        // Makes the banner visible again after an earlier hide, since the layout is reused.
        View cancelNotificationView = findViewById(ViewIds.service_alert_notification_layout);
        if (cancelNotificationView != null) {
            cancelNotificationView.setVisibility(View.VISIBLE);
        }

        TextView notificationMessage = findTextViewById(ViewIds.notification_message);
        notificationMessage.setText(notificationBanner.getShortDescription());
        final View notificationContainer = findTextViewById(ViewIds.notification_container);
        final ImageView notificationIcon = findViewById(ViewIds.notification_icon);
        final View severityBar = findViewById(ViewIds.severity_bar);

        int severityBarColorId;

        // Severity matches exactly "HIGH", "MEDIUM" or "LOW"; any other value, such as "high", and
        // a null severity both get the low icon and color.
        if (notificationBanner.getSeverity() != null) {
            switch (notificationBanner.getSeverity()) {
                case "HIGH":
                    notificationIcon.setImageResource(DrawableIds.ic_severity_high);
                    severityBarColorId = ColorIds.severity_high;
                    break;

                case "MEDIUM":
                    notificationIcon.setImageResource(DrawableIds.ic_severity_medium);
                    severityBarColorId = ColorIds.severity_medium;
                    break;

                case "LOW":
                    notificationIcon.setImageResource(DrawableIds.ic_severity_low);
                    severityBarColorId = ColorIds.severity_low;
                    break;

                default:
                    notificationIcon.setImageResource(DrawableIds.ic_severity_low);
                    severityBarColorId = ColorIds.severity_low;
                    break;
            }
        } else {
            notificationIcon.setImageResource(DrawableIds.ic_severity_low);
            severityBarColorId = ColorIds.severity_low;
        }

        severityBar.setBackgroundColor(getResources().getColor(severityBarColorId));


        // The listener is replaced on each call, so it always acts on the latest banner: one with
        // critical alert body text opens the critical alert screen, any other one opens the detail
        // dialog, and both clicks are tracked.
        notificationContainer.setOnClickListener(view -> {
            if (notificationBanner.getCriticalAlertContent() != null
                    && notificationBanner.getCriticalAlertContent().getBody() != null) {
                navigateToCriticalAlertActivity(notificationBanner);
            } else {
                showServiceNotificationDetailView(notificationBanner);
            }
            notificationBannerTracker.trackBannerClicked();

        });

    }

    public void showServiceNotificationDetailView(final NotificationBanner notificationBanner) {

        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
        final View serviceNotificationDetailView = LayoutInflater.from(this).inflate(
                CommonLayoutIds.service_notification_detail,
                null);

        builder.setView(serviceNotificationDetailView);

        final AlertDialog alertDialog = builder.create();
        final TextView notificationContentTitle = serviceNotificationDetailView.findViewById(ViewIds.notification_content_title);
        final TextView notificationContentDescription = serviceNotificationDetailView.findViewById(ViewIds.notification_content_description);
        final Button moreDetailsButton = serviceNotificationDetailView.findViewById(ViewIds.more_details_button);
        final Button closeButton = serviceNotificationDetailView.findViewById(ViewIds.close_button);
        notificationContentTitle.setText(notificationBanner.getShortDescription());
        notificationContentDescription.setText(notificationBanner.getLongDescription());

        // A news update on a non-exempt page shows More details and Close buttons; otherwise only
        // one button, labelled Dismiss, which acts as close.
        if (notificationBanner.hasNewsUpdate() && !NOTIFICATION_BANNER_EXEMPTION_ACTIVITIES.contains(getLogicalPageName())) {
            closeButton.setVisibility(View.VISIBLE);
            moreDetailsButton.setText(StringIds.more_details);
            moreDetailsButton.setOnClickListener((v) -> {
                DialogHelper.dismissDialog(alertDialog);
                serviceNotificationMoreDetailsClicked();
            });
            closeButton.setText(StringIds.close);
        } else {
            closeButton.setVisibility(View.GONE);
            moreDetailsButton.setText(StringIds.dismiss);
            moreDetailsButton.setOnClickListener((v) -> {
                DialogHelper.dismissDialog(alertDialog);
                serviceNotificationCloseClicked();
            });
        }

        // Set in both cases, though the button is hidden in the single-button case; every close
        // path is tracked.
        closeButton.setOnClickListener((v) -> {
            DialogHelper.dismissDialog(alertDialog);
            serviceNotificationCloseClicked();
        });

        alertDialog.show();
    }

    private void navigateToCriticalAlertActivity(final NotificationBanner notificationBanner) {
        // Builds the deep link from the host and path strings and passes along the banner plus the
        // same More details decision the detail dialog makes; nothing happens without a launch
        // intent.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format(CRITICAL_ALERT_DEEP_LINK_URL_FORMAT,
                    getString(StringIds.deep_link_host), getString(StringIds.critical_alert_path))));
            intent.putExtra(NOTIFICATION_BANNER_DATA, notificationBanner);
            intent.putExtra(CRITICAL_ALERT_MODAL_SHOW_MORE_INFO_VISIBILITY,
                    notificationBanner.hasNewsUpdate() && !NOTIFICATION_BANNER_EXEMPTION_ACTIVITIES.contains(getLogicalPageName()));
            startActivity(intent);
            hideNotificationView();
        }
    }

    private boolean isContentViewAdded() {
        // Content counts as added when the content frame has a first child, which is absent before
        // setContentView.
        View existingContentView = ((ViewGroup) getRootView().findViewById(android.R.id.content)).getChildAt(0);
        return existingContentView != null;
    }

    private void executeTasksToRunInResumedState() {
        // Runs queued tasks in insertion order, then empties the queue so each runs only once.
        for (Runnable task : tasksToExecuteInResumedState) {
            task.run();
        }

        tasksToExecuteInResumedState.clear();
    }

    private void executeWhenInResumedState(Runnable runnable) {
        tasksToExecuteInResumedState.add(runnable);
    }

    public final String getLogicalPageName() {
        // Falls back to the class simple name when the field is null or empty and caches that
        // name.
        if (logicalPageName == null || logicalPageName.equals(IS_PAGE_NAME_EMPTY)) {
            logicalPageName = this.getClass().getSimpleName();
        }
        return logicalPageName;
    }

    private boolean noCachedBannerExists() {
        return notificationBanner == null;
    }

    private boolean hasBannerChanged(NotificationBanner notificationBanner) {
        // Compares by hash only; Objects.equals treats two null hashes as equal. Callers reach it
        // only when a cached banner exists.
        return !Objects.equals(notificationBanner.getHash(), BaseActivity.notificationBanner.getHash());
    }

    private boolean noNewBannerReceived(final NotificationBanner notificationBanner, boolean isBannerEmpty) {
        return notificationBanner == null || isBannerEmpty;
    }

    /**
     * Three cases: a null banner or the empty flag hides the banner without marking it closed; no
     * cached banner or a different hash resets the closed flag, caches the banner and shows it;
     * the same hash just reapplies the current state, e.g. staying hidden if the user closed it.
     */
    public void updateBannerVisibility(final NotificationBanner notificationBanner, boolean isBannerEmpty) {
        if (noNewBannerReceived(notificationBanner, isBannerEmpty)) {
            hideServiceNotification(null);
        } else if (noCachedBannerExists() || hasBannerChanged(notificationBanner)) {
            userClosedNotificationBanner = false;
            BaseActivity.notificationBanner = notificationBanner;
            showServiceNotification(notificationBanner);
        } else if (!hasBannerChanged(notificationBanner)) {
            updateNotificationBannerVisibility();
        }
    }

    /**
     * Caches the banner without showing it; the next updateNotificationBannerVisibility, e.g. in a
     * new screen's onCreate, shows it.
     */
    public static void setNotificationBanner(NotificationBanner notificationBanner) {
        BaseActivity.notificationBanner = notificationBanner;
    }

    /**
     * A user close takes precedence over any cached banner.
     */
    private void updateNotificationBannerVisibility() {
        if (userClosedNotificationBanner) {
            hideServiceNotification(null);
        } else if (!noCachedBannerExists()) {
            showServiceNotification(notificationBanner);
        }
    }

    public static void setUserClosedBannerStatus(boolean isUserClosedBanner) {
        userClosedNotificationBanner = isUserClosedBanner;
    }

    private void serviceNotificationCloseClicked() {
        notificationBannerTracker.trackCloseClicked();
    }

    private View getRootView() {
        // The window's decor root, so banner views added here sit over the activity's content.
        return getWindow().getDecorView().getRootView();
    }

    private boolean oneLinerNotificationsPresent() {
        // Both views must exist, since the hide and show paths touch both.
        return getRootView().findViewById(ViewIds.one_line_notification_container) != null &&
                getRootView().findViewById(ViewIds.one_line_notification) != null;
    }

    protected Button findButtonById(int id) {
        return findViewById(id);
    }

    protected TextView findTextViewById(int id) {
        return findViewById(id);
    }

    protected void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    protected boolean isConnectedToInternet() {
        // Connectivity is read from the system connectivity service at call time.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        return ConnectivityUtils.isConnected(cm);
    }

    private void registerNetworkStatusChangeReceiver() {
        // Each local broadcast with this action refreshes the presenter with the last
        // forced-offline status.
        IntentFilter filter = new IntentFilter("com.cynorix.mobile.android.NetworkStateChangeAction");
        networkStatusChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                presenter.updateOfflineStatus(isForceOffline);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(networkStatusChangeReceiver, filter);
    }

    public AppPermissionChecker getAppPermissionChecker() {
        return appPermissionChecker;
    }
}
