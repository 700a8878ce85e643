/*
 * Dagger factory for LoginModuleInitializer. get pulls a Context from the provider on every call
 * and builds a new initializer, while newInstance lets callers build one directly from a Context
 * they already hold.
 */
package com.cynorix.mobile.android.login.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModuleInitializer_Factory implements Factory<LoginModuleInitializer> {
  private final Provider<Context> contextProvider;

  public LoginModuleInitializer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginModuleInitializer get() {
    return newInstance(contextProvider.get());
  }

  public static LoginModuleInitializer_Factory create(Provider<Context> contextProvider) {
    return new LoginModuleInitializer_Factory(contextProvider);
  }

  public static LoginModuleInitializer newInstance(Context context) {
    return new LoginModuleInitializer(context);
  }
}
