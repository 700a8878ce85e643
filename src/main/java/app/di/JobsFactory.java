/*
 * Returns the ActivityJobs made by the AppModule's jobQueue for the given context, or throws
 * NullPointerException on null.
 */
package app.di;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;

import dagger.internal.Preconditions;

import inject.Provider;

public final class JobsFactory implements Provider {
  public static ActivityJobs provideJobs(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.jobQueue(context));
  }
}
