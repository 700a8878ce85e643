/*
 * Supplies a LoginSharedPrefManager from CoreDataModule's INSTANCE: get asks the context provider
 * for a Context on each call and passes it to the static getLoginSharedPrefManager. That method
 * runs the module's result through Preconditions.checkNotNullFromProvides, so a null from the
 * module throws here instead of reaching the caller.
 */
package com.cynorix.mobile.android.core.data.injection;

import android.content.Context;

import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;

import dagger.internal.Preconditions;

import inject.Provider;

public final class CoreDataModule_GetLoginSharedPrefManagerFactory implements Provider {
  private final Provider<Context> contextProvider;

  public CoreDataModule_GetLoginSharedPrefManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginSharedPrefManager get() {
    return getLoginSharedPrefManager(contextProvider.get());
  }

  public static CoreDataModule_GetLoginSharedPrefManagerFactory create(
      Provider<Context> contextProvider) {
    return new CoreDataModule_GetLoginSharedPrefManagerFactory(contextProvider);
  }

  public static LoginSharedPrefManager getLoginSharedPrefManager(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreDataModule.INSTANCE.getLoginSharedPrefManager(context));
  }
}
