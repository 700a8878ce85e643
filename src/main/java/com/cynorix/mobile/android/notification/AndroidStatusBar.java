package com.cynorix.mobile.android.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.cynorix.mobile.android.basemodule.commons.notification.model.Action;
import com.cynorix.mobile.android.basemodule.commons.notification.model.Details;
import com.cynorix.mobile.services.notification.action.NotificationActionFactory;

import app.notify.NotificationChannelHelper;

/**
 * Posts a notification in the status bar: the message (set at construction or with setMessage),
 * under the app's name, on the channel and with the icon of its NotificationDetails. A rich push
 * notification's tap and buttons come from its Details' actions; without a default action the tap
 * opens the given activity.
 */
public class AndroidStatusBar {

    /** How the notification alerts: ALARM rings and shows at high importance. */
    public enum NotificationType {
        ALARM
    }

    private final Context context;
    private final NotificationType type;
    private final Class<?> activityClass;
    private final String packageName;
    private String message;

    public AndroidStatusBar(Context context, NotificationType type, Class<?> activityClass, String message, String packageName) {
        this.context = context;
        this.type = type;
        this.activityClass = activityClass;
        this.message = message;
        this.packageName = packageName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Posts a rich push notification in the given colour; returns its id. */
    public int show(Details details, NotificationDetails notificationDetails, int color) {
        int id = nextId();
        NotificationCompat.Builder builder = builder(notificationDetails).setColor(color);
        PendingIntent tap = details.getDefaultAction() != null
                ? NotificationActionFactory.getDefault(details.getDefaultAction(), context, id, details)
                : openActivity(id);
        builder.setContentIntent(tap);
        for (Action action : details.getActions()) {
            PendingIntent button = NotificationActionFactory.get(action, context, id, details);
            if (button != null) {
                builder.addAction(0, action.getTitle(), button);
            }
        }
        notify(id, builder);
        return id;
    }

    /** Posts the message with the given tap; returns its id. */
    public int show(NotificationDetails notificationDetails, PendingIntent contentIntent) {
        int id = nextId();
        notify(id, builder(notificationDetails).setContentIntent(contentIntent));
        return id;
    }

    private NotificationCompat.Builder builder(NotificationDetails notificationDetails) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = type == NotificationType.ALARM ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
        return new NotificationChannelHelper(context, manager)
                .channelBuilderWithImportance(notificationDetails.getChannelName(), notificationDetails.getChannelId(), importance)
                .setSmallIcon(notificationDetails.getSmallIcon())
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setCategory(type == NotificationType.ALARM ? NotificationCompat.CATEGORY_ALARM : null)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
    }

    private PendingIntent openActivity(int id) {
        Intent intent = new Intent(context, activityClass);
        intent.setPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void notify(int id, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    private static int nextId() {
        return (int) (System.currentTimeMillis() & 0x7FFFFFFF);
    }
}
