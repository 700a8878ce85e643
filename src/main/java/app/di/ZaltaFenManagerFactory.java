package app.di;

import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager;

import dagger.internal.Preconditions;

import inject.Provider;

public final class ZaltaFenManagerFactory implements Provider {
  /**
   * Nothing is cached; every call goes back to zaltaFenManager on the module.
   */
  public static ZaltaFenManager provideZaltaFenManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.zaltaFenManager());
  }
}
