/*
 * Builds AWSAuthorisationHeaderInterceptor objects from a stored UserSessionManager provider.
 * create and the constructor only keep the provider. get() reads it and hands the value to
 * newInstance, which is the one place the interceptor is constructed. Each get() call therefore
 * returns a new interceptor object.
 */
package com.cynorix.mobile.android.core.domain.interceptors;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.Provider;

public final class AWSAuthorisationHeaderInterceptor_Factory implements Provider<AWSAuthorisationHeaderInterceptor> {
  private final Provider<UserSessionManager> sessionManagerProvider;

  public AWSAuthorisationHeaderInterceptor_Factory(
      Provider<UserSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AWSAuthorisationHeaderInterceptor get() {
    // The provider is read on each call, not when the factory is made, so the lookup happens
    // lazily.
    return newInstance(sessionManagerProvider.get());
  }

  public static AWSAuthorisationHeaderInterceptor_Factory create(
      Provider<UserSessionManager> sessionManagerProvider) {
    return new AWSAuthorisationHeaderInterceptor_Factory(sessionManagerProvider);
  }

  public static AWSAuthorisationHeaderInterceptor newInstance(
      UserSessionManager sessionManager) {
    return new AWSAuthorisationHeaderInterceptor(sessionManager);
  }
}
