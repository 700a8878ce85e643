/*
 * Builds GraphQLApiClientInterceptor objects, taking the UserSessionManager from the stored
 * provider only when get() runs. create and the constructor just store the provider, and
 * newInstance holds the single construction path.
 */
package com.cynorix.mobile.android.core.domain.interceptors;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.Provider;

public final class GraphQLApiClientInterceptor_Factory implements Provider<GraphQLApiClientInterceptor> {
  private final Provider<UserSessionManager> sessionManagerProvider;

  public GraphQLApiClientInterceptor_Factory(
      Provider<UserSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public GraphQLApiClientInterceptor get() {
    return newInstance(sessionManagerProvider.get());
  }

  public static GraphQLApiClientInterceptor_Factory create(
      Provider<UserSessionManager> sessionManagerProvider) {
    return new GraphQLApiClientInterceptor_Factory(sessionManagerProvider);
  }

  /**
   * Usable without a provider when a session manager is already in hand. Returns a new interceptor
   * on every call.
   */
  public static GraphQLApiClientInterceptor newInstance(UserSessionManager sessionManager) {
    return new GraphQLApiClientInterceptor(sessionManager);
  }
}
