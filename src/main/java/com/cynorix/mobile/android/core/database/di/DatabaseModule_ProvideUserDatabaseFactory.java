/*
 * Supplies a UserDatabase: get takes a Context from the provider and calls provideUserDatabase,
 * which delegates to DatabaseModule.INSTANCE. That method throws through
 * Preconditions.checkNotNullFromProvides when the module returns null. The UserDatabase it returns
 * is the type the DAO factory in this package consumes.
 */
package com.cynorix.mobile.android.core.database.di;

import android.content.Context;

import com.cynorix.mobile.android.core.database.UserDatabase;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DatabaseModule_ProvideUserDatabaseFactory implements Provider {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideUserDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDatabase get() {
    return provideUserDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideUserDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideUserDatabaseFactory(contextProvider);
  }

  public static UserDatabase provideUserDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserDatabase(context));
  }
}
