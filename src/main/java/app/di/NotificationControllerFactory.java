/*
 * Static provider that hands the job scheduler and activity job queue to
 * AppModule.notificationController, which requires the scheduler to be a JobSchedulerImpl; a null
 * handler throws NullPointerException.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;
import com.cynorix.mobile.android.notification.PushMessageHandler;

import dagger.internal.Preconditions;
import app.notify.JobScheduler2;

public final class NotificationControllerFactory implements Provider {

	public static PushMessageHandler provideNotificationController(AppModule module,
	    JobScheduler2 jobScheduler, ActivityJobs activityJobs) {
		return Preconditions.checkNotNullFromProvides(module.notificationController(jobScheduler, activityJobs));
	}
}
