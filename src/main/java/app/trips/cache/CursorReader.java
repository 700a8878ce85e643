/*
 * Callback that reads values from a database Cursor it is given.
 */
package app.trips.cache;

import android.database.Cursor;

public interface CursorReader {

    void read(Cursor cursor);

}
