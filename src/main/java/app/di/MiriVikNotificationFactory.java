package app.di;

import android.content.Context;

import com.cynorix.mobile.android.mirivik.notification.MiriVikNotifier;

import dagger.internal.Preconditions;

import inject.Provider;

public final class MiriVikNotificationFactory implements Provider {
  /**
   * Each call hands the context to miriVikNotifier; nothing is cached here.
   */
  public static MiriVikNotifier provideMiriVikNotification(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.miriVikNotifier(context));
  }
}
