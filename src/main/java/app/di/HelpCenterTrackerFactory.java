package app.di;

import android.content.Context;

import helpcenter.HelpCenterTracker;

import dagger.internal.Preconditions;

import inject.Provider;

public final class HelpCenterTrackerFactory implements Provider {
  /**
   * A null module throws NullPointerException before localConfig is reached.
   */
  public static HelpCenterTracker provideHelpCenterTracker(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.localConfig(context));
  }
}
