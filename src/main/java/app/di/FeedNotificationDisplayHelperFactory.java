package app.di;

import app.images.FeedNotificationDisplayHelper;

import dagger.internal.Preconditions;

import inject.Provider;

public final class FeedNotificationDisplayHelperFactory implements Provider {
  /**
   * The helper comes from notificationDisplayer on the module, asked per call.
   */
  public static FeedNotificationDisplayHelper provideFeedNotificationDisplayHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.notificationDisplayer());
  }
}
