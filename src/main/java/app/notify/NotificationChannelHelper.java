package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Holds the context and manager passed in; each builder call registers its channel with that
 * manager before building.
 */
public class NotificationChannelHelper {

    private Context context;
    private NotificationManager notificationManager;

    /**
     * Create a new instance of a {@link NotificationChannelHelper} for helping to create notification channels and
     * its builders.
     *
     * @param context
     *        the context of the app
     * @param notificationManager
     *        the {@link android.app.NotificationManager}
     */
    public NotificationChannelHelper(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    /**
     * Create a new NotificationCompat.Builder instance with the given notification channel name/id pair. Notification
     * channel will have low importance.
     *
     * @param notificationChannelName
     *        the name of the channel
     * @param notificationChannelId
     *        the id of the channel
     * @return the notification builder
     */
    public NotificationCompat.Builder channelBuilder(String notificationChannelName, String notificationChannelId) {
        return channelBuilderWithImportance(notificationChannelName, notificationChannelId, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Create a new NotificationCompat.Builder instance with the given notification channel name/id pair.
     *
     * @param notificationChannelName
     *        the name of the channel
     * @param notificationChannelId
     *        the id of the channel
     * @param importance
     *        the importance of the channel.
     *        Ranges from {@link NotificationManager#IMPORTANCE_UNSPECIFIED} to {@link NotificationManager#IMPORTANCE_MAX}
     *
     * @return the notification builder
     */
    public NotificationCompat.Builder channelBuilderWithImportance(String notificationChannelName, String notificationChannelId, int importance) {
        // The platform constructor takes the id first and the name second, the reverse of this
        // method's parameter order.
        NotificationChannel channel = new NotificationChannel(notificationChannelId, notificationChannelName, importance);
        // Re-creating an existing id updates its name but never raises its importance, so
        // importance set earlier persists.
        notificationManager.createNotificationChannel(channel);

        // The builder is tied to the channel id, so its notifications post to the channel just
        // registered.
        return new NotificationCompat.Builder(context, channel.getId());
    }
}
