/*
 * Wires up one CheckInNotificationSync for a context: a store backed by DatabaseHelper, an
 * ActivityJobs job scheduler, and a CheckInNotificationScheduler. The same store instance goes to
 * both the scheduler and the sync, so they read and write the same records.
 */
package app.checkin.notify;

import android.content.Context;

import app.checkin.storage.CheckInNotificationStore;

import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;

import app.trips.cache.DatabaseHelper;

public class CheckInNotificationSyncFactory {

    public CheckInNotificationSync create(Context context) {

        DatabaseHelper helper = new DatabaseHelper(context);

        CheckInNotificationStore store = new CheckInNotificationStore(helper);

        ActivityJobs jobScheduler = new ActivityJobs(context);

        CheckInNotificationScheduler scheduler = new CheckInNotificationScheduler(
                store,
                context,
                jobScheduler);

        return new CheckInNotificationSync(scheduler, store);
    }
}
