package app.di;

import com.cynorix.mobile.android.mirivik.ValdaTorController;

import dagger.internal.Preconditions;

import inject.Provider;

public final class MiriVikFactory implements Provider {
  /**
   * Returns whatever valdaTorScreen gives; each call asks the module again.
   */
  public static ValdaTorController provideMiriVik(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.valdaTorScreen());
  }
}
