package com.cynorix.mobile.android.mydelta;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

/**
 * Writes the screen's injected fields; the application component calls it when it injects the
 * screen.
 */
public final class MyDeltaFragmentMembersInjector implements MembersInjector<MyDeltaFragment> {

  public static void injectEnvironmentsManager(MyDeltaFragment instance, ToggleManager environmentsManager) {
    instance.environmentsManager = environmentsManager;
  }

  public static void injectSessionManager(MyDeltaFragment instance, UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
