package app.trips.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.util.db.mapper.DatabaseColumn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** The registrations under the name the FCM service and the settings screen use. */
    public List<String> getPushTopics() {
        return getPushRegistrations();
    }

    public void clearPushTopics() {
        clearPushRegistrations();
    }

    /** Drops the stored notifications choice, so notifications count as on again (the default). */
    public void clearPushPreferences() {
        new LocationNotificationPrefs(getContext()).clearNotificationsSetting();
    }

    /** Booleans are stored as INTEGER 1 or 0. */
    public int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    /** Runs the statement, steps it once (so statements without rows take effect) and hands the cursor on. */
    public void rawQuery(String query, Action2<Cursor> onResult) {
        try (Cursor cursor = getDatabase().rawQuery(query, null)) {
            cursor.moveToFirst();
            onResult.apply(cursor);
        }
    }

    /** The rows that match, each as column name to value (Long, Double, String, byte[] or null). */
    public ArrayList<Map<String, Object>> findRecords(String table, List<DatabaseColumn> columns, String selection,
                                                      String[] selectionArgs, String groupBy, String having, String orderBy) {
        return toRecords(getDatabase().query(table, names(columns), selection, selectionArgs, groupBy, having, orderBy));
    }

    public ArrayList<Map<String, Object>> queryRecords(String table, List<DatabaseColumn> columns, String selection,
                                                       String[] selectionArgs, String having, String limit, String groupBy, String orderBy) {
        return toRecords(getDatabase().query(table, names(columns), selection, selectionArgs, groupBy, having, orderBy, limit));
    }

    public long countEntries(String table, String selection, String[] selectionArgs) {
        return DatabaseUtils.queryNumEntries(getDatabase(), table, selection, selectionArgs);
    }

    public boolean recordExists(String table, List<DatabaseColumn> columns, String selection, String[] selectionArgs) {
        try (Cursor cursor = getDatabase().query(table, names(columns), selection, selectionArgs, null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }

    private static String[] names(List<DatabaseColumn> columns) {
        String[] names = new String[columns.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = columns.get(i).getName();
        }
        return names;
    }

    private static ArrayList<Map<String, Object>> toRecords(Cursor cursor) {
        ArrayList<Map<String, Object>> records = new ArrayList<>();
        try (Cursor rows = cursor) {
            while (rows.moveToNext()) {
                Map<String, Object> record = new HashMap<>();
                for (int i = 0; i < rows.getColumnCount(); i++) {
                    switch (rows.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            record.put(rows.getColumnName(i), rows.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            record.put(rows.getColumnName(i), rows.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            record.put(rows.getColumnName(i), rows.getBlob(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            record.put(rows.getColumnName(i), rows.getString(i));
                            break;
                        default:
                            record.put(rows.getColumnName(i), null);
                    }
                }
                records.add(record);
            }
        }
        return records;
    }
}
