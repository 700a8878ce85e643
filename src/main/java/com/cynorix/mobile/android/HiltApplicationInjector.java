package com.cynorix.mobile.android;

import startup.AppInitializer2;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import java.util.Set;

import dagger.Lazy;
import om.b_2;

public final class HiltApplicationInjector implements b_2<DeltaApplication> {
  public static void injectSessionManager(DeltaApplication instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSynchronousModuleInitializers(DeltaApplication instance,
      Lazy<Set<AppInitializer2>> synchronousModuleInitializers) {
    instance.synchronousModuleInitializers = synchronousModuleInitializers;
  }
}
