/*
 * Decides whether connectivity has changed and announces any change within the app.
 * checkNetworkState reads the stored offline flag, refreshes it, and compares the old and new
 * values; on a change it may stamp the time, clears the connected flag and broadcasts. The same
 * path runs when no time is stored yet.
 */
package app.banners;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class NetworkStateMonitor {

    private final ConnectivityState state = ConnectivityState.getInstance();

    /** The foreground screen, set on each resume; held weakly so a finished screen can go. */
    private WeakReference<FragmentActivity> currentActivity = new WeakReference<>(null);

    private static class InstanceHolder {
        private static NetworkStateMonitor instance = new NetworkStateMonitor();
        static NetworkStateMonitor get() {
            return instance;
        }
    }


    /**
     * The broadcast goes out through LocalBroadcastManager with no extras, so receivers must read
     * ConnectivityState for the details.
     */
    private void broadcastNetworkChange(Context context) {
        Intent intent = new Intent("com.cynorix.mobile.android.NetworkStateChangeAction");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static final NetworkStateMonitor getInstance() {
        return NetworkStateMonitor.InstanceHolder.get();
    }

    public void setCurrentActivity(FragmentActivity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Nullable
    public FragmentActivity getCurrentActivity() {
        return currentActivity.get();
    }

    private boolean isUnchanged(boolean wasOffline, boolean isOffline) {
        return isOffline == wasOffline;
    }

    /**
     * The time is stamped when wasOffline is true and isOffline is false, or on the first check; a
     * move from online to offline keeps the old time.
     */
    private void recordStateChange(boolean wasOffline, boolean isOffline) {
        if (isTransitionToOffline(wasOffline, isOffline)
                || hasNoChangeTime()) {
            state.setLastChangeTime(Calendar.getInstance());
        }
    }

    private boolean hasNoChangeTime() {
        return state.getLastChangeTime() == null;
    }

    private boolean isTransitionToOffline(boolean wasOffline, boolean isOffline) {
        return wasOffline && !isOffline;
    }


    /**
     * checkNetworkState determines if the current connectivity state
     * has changed.
     * If changed, or if no change time is recorded yet, it updates the last change time
     * when needed and broadcasts the change.
     *
     * @param context context used to reach the connectivity service
     */
    public void checkNetworkState(Context context) {
        final boolean wasOffline = state.isOffline();
        refreshConnectivity(context);
        final boolean isOffline = state.isOffline();

        // Example: on the first call, offline stays false but no time is stored, so the method
        // continues. A later call with the same result returns here.
        if (isUnchanged(wasOffline, isOffline)
                && !hasNoChangeTime()) {
            return;
        }

        recordStateChange(wasOffline, isOffline);

        state.setConnected(false);

        broadcastNetworkChange(context);
    }

    @VisibleForTesting
    void refreshConnectivity(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final boolean isOffline = !ConnectivityUtils.isConnected(manager);

        state.setOffline(isOffline);
    }
}
