/*
 * Dagger members injector that sets the fragment's package-private sessionManager field from a
 * provider. injectMembers asks the provider for a value on each call and passes it to the static
 * injectSessionManager, which can also be called directly with any instance.
 */
package com.cynorix.mobile.android.chat;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatInitiationFragmentMembersInjector implements MembersInjector<ChatInitiationFragment> {
  private final Provider<UserSessionManager> sessionManagerProvider;

  public ChatInitiationFragmentMembersInjector(Provider<UserSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ChatInitiationFragment> create(Provider<UserSessionManager> sessionManagerProvider) {
    return new ChatInitiationFragmentMembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(ChatInitiationFragment instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
  }

    public static void injectSessionManager(ChatInitiationFragment chatInitiationFragment, UserSessionManager userSessionManager) {
        // A plain field write: whatever manager is passed, null included, is stored as given.
        chatInitiationFragment.sessionManager = userSessionManager;
    }
}
