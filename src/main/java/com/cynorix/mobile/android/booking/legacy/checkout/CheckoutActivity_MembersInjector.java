/*
 * Fills the injectable fields of a CheckoutActivity through Dagger's MembersInjector contract. Six
 * providers are captured at construction, and each injectMembers call asks every provider once for
 * a value and hands it on. The three base-activity fields and the two login-session fields are set
 * through helpers on other injector classes. Only the authorisation header interceptor is written
 * here directly. Fields are always set in a fixed order: base activity fields, then login session
 * fields, then the checkout activity's own field.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

import com.cynorix.mobile.android.LoginSessionActivityInjector2;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivityInjector;
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.SessionCookieInterceptor;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.MembersInjector;

import toggles.FeatureFlagChecker;

import provider.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<Set<Interceptor>> appInterceptorsProvider;

  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<ToggleManager> environmentsManagerProvider;

  private final Provider<SessionCookieInterceptor> sessionCookieInterceptorProvider;

  private final Provider<UserSessionManager> sessionManagerProvider;

  private final Provider<AWSAuthorisationHeaderInterceptor> authorisationHeaderInterceptorProvider;

  /**
   * Keeps the provider references only; no value is requested until injectMembers runs.
   */
  public CheckoutActivity_MembersInjector(
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<SessionCookieInterceptor> sessionCookieInterceptorProvider,
      Provider<UserSessionManager> sessionManagerProvider,
      Provider<AWSAuthorisationHeaderInterceptor> authorisationHeaderInterceptorProvider) {
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.togglesManagerProvider = togglesManagerProvider;
    this.environmentsManagerProvider = environmentsManagerProvider;
    this.sessionCookieInterceptorProvider = sessionCookieInterceptorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.authorisationHeaderInterceptorProvider = authorisationHeaderInterceptorProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same six providers in the same
   * order.
   */
  public static MembersInjector<CheckoutActivity> create(
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<SessionCookieInterceptor> sessionCookieInterceptorProvider,
      Provider<UserSessionManager> sessionManagerProvider,
      Provider<AWSAuthorisationHeaderInterceptor> authorisationHeaderInterceptorProvider) {
    return new CheckoutActivity_MembersInjector(appInterceptorsProvider, togglesManagerProvider, environmentsManagerProvider, sessionCookieInterceptorProvider, sessionManagerProvider, authorisationHeaderInterceptorProvider);
  }

  /**
   * Assigns the activity field directly, so the field must be visible from this package. Callers
   * can also use it to set the interceptor without touching the other fields.
   */
  public static void injectAuthorisationHeaderInterceptor(CheckoutActivity instance,
      AWSAuthorisationHeaderInterceptor authorisationHeaderInterceptor) {
    instance.authorisationHeaderInterceptor = authorisationHeaderInterceptor;
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // Each provider's get() runs once per call, in this order. If a provider throws, the exception
    // stops injection and leaves the later fields unset.
    BaseActivityInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
    BaseActivityInjector.injectTogglesManager(instance, togglesManagerProvider.get());
    BaseActivityInjector.injectEnvironmentsManager(instance, environmentsManagerProvider.get());
    LoginSessionActivityInjector2.injectSessionCookieInterceptor(instance, sessionCookieInterceptorProvider.get());
    LoginSessionActivityInjector2.injectSessionManager(instance, sessionManagerProvider.get());
    injectAuthorisationHeaderInterceptor(instance, authorisationHeaderInterceptorProvider.get());
  }
}
