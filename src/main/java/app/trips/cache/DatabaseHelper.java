package app.trips.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;

import java.util.List;

/**
 * The app's local SQLite access as the trip cache and the record mappers name it: the same helper as
 * {@link com.cynorix.mobile.android.database.DatabaseHelper}, bound to delta.db unless a name is given.
 */
public class DatabaseHelper extends com.cynorix.mobile.android.database.DatabaseHelper {

    public DatabaseHelper(Context context) {
        super(context);
    }

    public DatabaseHelper(Context context, String databaseName) {
        super(context, databaseName);
    }

    /** Gives back this helper's hold on the shared delta.db connection. */
    public void close() {
        closeDatabase();
    }

    /** True when the cursor has a first row; it is then positioned on it. */
    public boolean hasRows(Cursor cursor) {
        return isCursorPopulated(cursor);
    }

    public static boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        return isColumnExists(db, tableName, columnName);
    }

    /** The legacy push registrations: the confirmation numbers kept in the Notifications table. */
    public List<String> getPushRegistrations() {
        return getNotificationSequenceNumbers();
    }

    public void clearPushRegistrations() {
        deleteAllNotifications();
    }

    /** Drops the stored notifications choice, so notifications count as on again (the default). */
    public void clearPushPreferences() {
        new LocationNotificationPrefs(getContext()).clearNotificationsSetting();
    }

    /** Runs the statement, steps it once (so statements without rows take effect) and hands the cursor on. */
    public void rawQuery(String query, Action2<Cursor> onResult) {
        try (Cursor cursor = getDatabase().rawQuery(query, null)) {
            cursor.moveToFirst();
            onResult.apply(cursor);
        }
    }
}
