/*
 * Reports minimal boarding-pass mode as on only when two things hold: the "minimal_ebp" flag is
 * enabled in the application's environments manager, and the boarding pass table has at least one
 * row.
 */
package boardingpass.presenter;

import android.content.Context;

import app.trips.cache.DatabaseHelper;

import com.cynorix.mobile.android.DeltaApplication;

public class MinimalEbpChecker {

    private Context context;
    private DatabaseHelper databaseHelper;

    public MinimalEbpChecker(Context context, DatabaseHelper databaseHelper) {
        this.context = context;
        this.databaseHelper = databaseHelper;
    }

    private boolean hasEbpItems() {
        long epbItems = databaseHelper.queryNumOfEntries(com.cynorix.mobile.android.database.DatabaseHelper.BOARDING_PASS_TABLE, null, null);
        return epbItems > 0;
    }

    public boolean isMinimalEbpEnabled() {
        // The && short-circuits, so the table count query runs only when the flag is on.
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("minimal_ebp") && hasEbpItems();
    }
}
