/*
 * Dagger members injector for the application class: injectMembers fills two fields through the
 * static setters, taking the session manager from its provider at once and wrapping the
 * initializer-set provider in DoubleCheck.lazy. The static setters can also be called without an
 * injector instance.
 */
package com.cynorix.mobile.android;

import startup.AppInitializer2;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import java.util.Set;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class HiltApplicationInjector implements MembersInjector<DeltaApplication> {
  private final Provider<UserSessionManager> sessionManagerProvider;

  private final Provider<Set<AppInitializer2>> synchronousModuleInitializersProvider;

  public HiltApplicationInjector(Provider<UserSessionManager> sessionManagerProvider,
      Provider<Set<AppInitializer2>> synchronousModuleInitializersProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.synchronousModuleInitializersProvider = synchronousModuleInitializersProvider;
  }

  @Override
  public void injectMembers(DeltaApplication instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    // DoubleCheck.lazy defers building the initializer set until the first Lazy.get and returns
    // that same set on each later get, so injection itself does not construct the initializers.
    injectSynchronousModuleInitializers(instance, DoubleCheck.lazy(synchronousModuleInitializersProvider));
  }

  public static void injectSessionManager(DeltaApplication instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSynchronousModuleInitializers(DeltaApplication instance,
      Lazy<Set<AppInitializer2>> synchronousModuleInitializers) {
    instance.synchronousModuleInitializers = synchronousModuleInitializers;
  }
}
