package app.di;

import android.content.Context;

import com.cynorix.mobile.android.gms.GmsBannerLoader;

import dagger.internal.Preconditions;

import inject.Provider;

public final class GmsFactory implements Provider {
  /**
   * The banner loader comes from gmsManager with the given context.
   */
  public static GmsBannerLoader provideGms(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.gmsManager(context));
  }
}
