package app.trips.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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
}
