/*
 * Holds one process-wide record of connectivity: an offline flag, a separate connected flag and
 * the time of the last recorded change. NetworkStateMonitor writes it and the offline banner
 * presenter reads it.
 */
package app.banners;

import androidx.annotation.VisibleForTesting;

import java.util.Calendar;

public class ConnectivityState {

    /**
     * The holder class loads on the first getInstance call, and the JVM builds the single instance
     * once during that class initialisation.
     */
    private static class InstanceHolder {
        private static ConnectivityState instance = new ConnectivityState();

        static ConnectivityState get() { return instance; }
    }
    
    private Calendar lastChangeTime;
    /**
     * This flag is not derived from offline; callers set it on its own.
     */
    private boolean connected;
    /**
     * Starts false, so isOnline reports true until a check stores a result.
     */
    private boolean offline;

    public static ConnectivityState getInstance() {
        return ConnectivityState.InstanceHolder.get();
    }

    public Calendar getLastChangeTime() {
        return lastChangeTime;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isOnline() {
        return !offline;
    }

    public boolean isOffline() {
        return offline;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public void setLastChangeTime(Calendar lastChangeTime) {
        this.lastChangeTime = lastChangeTime;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    private ConnectivityState() {}
}
