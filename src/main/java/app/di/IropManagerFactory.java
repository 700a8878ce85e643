package app.di;

import android.content.Context;

import com.cynorix.mobile.services.manager.IropManager;

import dagger.internal.Preconditions;

import inject.Provider;

public final class IropManagerFactory implements Provider {
  /**
   * Each call asks contextManager with the given context; nothing is cached here.
   */
  public static IropManager provideIropManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.contextManager(context));
  }
}
