package app.di;

import android.content.Context;

import app.analytics.AnalyticsFacade;

import dagger.internal.Preconditions;

import inject.Provider;

public final class AnalyticsFacadeFactory implements Provider {
  /**
   * A null module throws NullPointerException here before preferenceStore runs.
   */
  public static AnalyticsFacade provideAnalyticsFacade(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.preferenceStore(context));
  }
}
