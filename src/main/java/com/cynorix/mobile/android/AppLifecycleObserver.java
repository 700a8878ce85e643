package com.cynorix.mobile.android;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver;
import com.cynorix.mobile.android.core.commons.database.FirebaseDatabaseHelper;

import app.banners.NetworkCallbackRegistry;
import app.banners.NetworkStateMonitor;
import environment.EnvironmentInitializer;
import app.feedback.FeedbackManager;
import preferences.SharedPreferenceStore;

/**
 * Each onStart registration is undone by the next onStop, so the network callbacks stay registered
 * only between a start and the following stop.
 */
public class AppLifecycleObserver implements DefaultLifecycleObserver {

    /**
     * Set until the first start, so the Firebase realtime database is initialized only once.
     */
    private boolean firstStart = true;

    /**
     * The <code>onCreate</code> method runs the one-time setup of the application.
     *
     * @param owner The LifecycleOwner where this observer is registered
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);

        // The environments manager is initialized before the feedback manager is created with it
        // and before the feature flag below is read from it.
        new EnvironmentInitializer().initialize(DeltaApplication.getEnvironmentsManager());
        FeedbackManager.init(DeltaApplication.getInstance(), DeltaApplication.getEnvironmentsManager());
        FeedbackManager.reset();

        if (DeltaApplication.environmentsManager.isFeatureEnabled("quantum_metric_enabled")) {
            DeltaApplication.getInstance().initCustomerInsights();
        }
    }

    /**
     * The <code>onStart</code> method is invoked each time the application
     * is brought into the foreground.
     *
     * @param owner The LifecycleOwner where this observer is registered
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // This flag belongs to the observer instance, so a second observer instance would
        // initialize the database again.
        if (firstStart) {
            firstStart = false;
            FirebaseDatabaseHelper.initFirebaseRealtimeDatabase(DeltaApplication.getAppContext());
        }
        // Both registrations repeat on every start and onStop undoes both, so any change here
        // needs a matching change there.
        NetworkCallbackRegistry.getInstance().register(DeltaApplication.getAppContext(), NetworkStateMonitor.getInstance());
        NetworkConnectivityObserver.INSTANCE.register(DeltaApplication.getAppContext());
        FeedbackManager.flush();
        // This is set false here and true in onStop, so it reflects only the most recent
        // transition.
        DeltaApplication.getInstance().isApplicationInBackground = false;

        checkInAppUpdate();
    }

    /**
     * The <code>onStop</code> method is invoked when the application
     * goes to the background.
     *
     * @param owner The LifecycleOwner where this observer is registered
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        NetworkCallbackRegistry.getInstance().unregister(DeltaApplication.getAppContext());
        NetworkConnectivityObserver.INSTANCE.unregister(DeltaApplication.getAppContext());
        DeltaApplication.getInstance().isApplicationInBackground = true;
    }

    private void checkInAppUpdate() {
        // Only one of the two update paths runs on each start.
        if (DeltaApplication.environmentsManager.isFeatureEnabled("in_app_update")) {
            // Check for an in-app update
            DeltaApplication.getAppUpdateManager().refreshIfNeeded();
        } else { // Otherwise fall back to the forced update check
            checkForcedUpdateTimestamp();
        }
    }

    private void checkForcedUpdateTimestamp() {
        // Check the last supported version timestamp
        // If it is missing or older than five days, set the force update flag
        long lastSupportedTimestamp = SharedPreferenceStore.getInstance(DeltaApplication.getAppContext())
                .getLong("KEY_LAST_SUPPORTED_VERSION_TIME_STAMP", 0L);

        // A stored 0 counts as never set. The limit is 5 × 24 × 60 × 60 × 1000 = 432000000 ms. The
        // test is strictly greater, so a stamp exactly that old does not trigger it. The flag is
        // only ever set true here.
        if (lastSupportedTimestamp == 0 || (System.currentTimeMillis() - lastSupportedTimestamp) > 432000000L) {
            DeltaApplication.makeForceUpdateCheck = true;
        }
    }
}
