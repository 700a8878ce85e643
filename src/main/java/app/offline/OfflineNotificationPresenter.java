package app.offline;

import android.view.View;

import com.cynorix.mobile.android.basemodule.uikit.offline.OfflineNetworkChecker;
import com.cynorix.mobile.android.basemodule.uikit.offline.OfflineTextProvider;
import com.cynorix.mobile.android.basemodule.uikit.view.ActivityHost;

import java.util.Calendar;

import app.banners.ConnectivityState;

public class OfflineNotificationPresenter {

    private final ActivityHost view;
    private final OfflineTextProvider offlineMessages;
    private final ConnectivityState connectivityState;
    private final OfflineNetworkChecker offlineConfig;

    public OfflineNotificationPresenter(ActivityHost view, OfflineTextProvider offlineMessages, ConnectivityState connectivityState, OfflineNetworkChecker offlineConfig) {
        this.view = view;
        this.offlineMessages = offlineMessages;
        this.connectivityState = connectivityState;
        this.offlineConfig = offlineConfig;
    }

    /**
     * Gets the visibility state of the offline notification banner based on the connection state.
     * @return Visibility of the offline notification banner
     */
    private int getNotificationVisibility() {
        // Visibility is derived from the shared connected flag, not from the offline flag.
        return offlineMessages.getVisibility(
                connectivityState.isConnected()
        );
    }

    /**
     * Returns message that the user should see if they are offline.
     * @return Offline message
     */
    private String buildOfflineMessage() {
        // The message is built from the current time and the last recorded change time, which may
        // still be null.
        return offlineMessages.getOfflineMessage(
                Calendar.getInstance(),
                connectivityState.getLastChangeTime()
        );
    }

    private void hideNotification() {
        view.setCancelableOfflineNotificationVisibility(View.GONE);
        view.hideOneLinerNotification();
    }

    /**
     * The message is built before the connected flag is set to true. That flag later changes what
     * getNotificationVisibility passes on.
     */
    public void showOfflineNotification() {
        view.setCancelableOfflineNotificationVisibility(View.GONE);
        view.setOneLineOfflineMessage(buildOfflineMessage());
        connectivityState.setConnected(true);
        view.refreshOfflineMode();
    }

    public void refresh() {
        view.refreshOfflineMode();
    }

    /**
     * Evaluates if the current offline notification banner should be hidden based on current mode and network state.
     * @param isOfflineMode True if offline mode is on
     */
    public void updateOfflineStatus(boolean isOfflineMode) {
        // When the checker says to skip, neither banner is touched.
        if (offlineConfig.shouldSkipUpdate()) {
            return;
        }
        // Both banners are hidden only when the state is online and offline mode is off. Every
        // other combination refreshes the message and visibility.
        if(connectivityState.isOnline() && !isOfflineMode ) {
            hideNotification();
        } else {
            view.setOneLineOfflineMessage(buildOfflineMessage());
            view.setCancelableOfflineNotificationVisibility(getNotificationVisibility());
        }
    }
}
