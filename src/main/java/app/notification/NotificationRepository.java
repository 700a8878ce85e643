/*
 * Reads stored notifications for a session and type by delegating to a DatabaseHelper, which each
 * repository creates from the given context.
 */
package app.notification;

import android.content.Context;

import java.util.List;

import app.trips.cache.DatabaseHelper;
import com.cynorix.mobile.android.notification.NotificationEntity;

public class NotificationRepository {

    private final DatabaseHelper dataSource;

    public NotificationRepository(Context context) {
        dataSource = new DatabaseHelper(context);
    }

    public List<NotificationEntity> getNotifications(String sessionId, String type) {
        return dataSource.getNotifications(sessionId, type);
    }

}
