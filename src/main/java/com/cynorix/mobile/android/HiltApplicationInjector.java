package com.cynorix.mobile.android;

import appcore.AppInitializer2;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import java.util.Set;

import om.a_2;
import om.b_2;

public final class HiltApplicationInjector implements b_2<DeltaHiltApplication> {
  public static void injectSessionManager(DeltaHiltApplication instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSynchronousModuleInitializers(DeltaHiltApplication instance,
      a_2<Set<AppInitializer2>> synchronousModuleInitializers) {
    instance.synchronousModuleInitializers = synchronousModuleInitializers;
  }
}
