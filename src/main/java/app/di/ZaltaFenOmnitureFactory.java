package app.di;

import android.content.Context;

import analytics.GlobalMessagingOmniture;

import dagger.internal.Preconditions;

import inject.Provider;

public final class ZaltaFenOmnitureFactory implements Provider {
  /**
   * The context passes unchanged to appSettings; nothing is held between calls.
   */
  public static GlobalMessagingOmniture provideZaltaFenOmniture(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.appSettings(context));
  }
}
