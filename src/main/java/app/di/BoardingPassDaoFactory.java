package app.di;

import android.content.Context;

import app.boardingpass.db.BoardingPassDao;

import dagger.internal.Preconditions;

import inject.Provider;

public final class BoardingPassDaoFactory implements Provider {
  /**
   * Each call goes back to localStore with the given context.
   */
  public static BoardingPassDao provideBoardingPassDao(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.localStore(context));
  }
}
