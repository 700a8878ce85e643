/*
 * Gets a UserDao from DaoModule.INSTANCE after first pulling a UserDatabase from the database
 * provider on every get call. provideUserDao passes the module's result through
 * Preconditions.checkNotNullFromProvides, so a null DAO throws at this point. A database must
 * therefore be obtainable before any DAO is.
 */
package com.cynorix.mobile.android.core.database.di;

import com.cynorix.mobile.android.core.database.UserDatabase;
import com.cynorix.mobile.android.core.database.dao.UserDao;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DaoModule_ProvideUserDaoFactory implements Provider {
  private final Provider<UserDatabase> databaseProvider;

  public DaoModule_ProvideUserDaoFactory(Provider<UserDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserDao get() {
    return provideUserDao(databaseProvider.get());
  }

  public static DaoModule_ProvideUserDaoFactory create(Provider<UserDatabase> databaseProvider) {
    return new DaoModule_ProvideUserDaoFactory(databaseProvider);
  }

  public static UserDao provideUserDao(UserDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideUserDao(database));
  }
}
