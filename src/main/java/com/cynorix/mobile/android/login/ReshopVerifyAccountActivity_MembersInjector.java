/*
 * Fills the injected members of ReshopVerifyAccountActivity through Dagger. It keeps one Provider
 * per dependency. On injectMembers it takes a value from each provider and passes it to the
 * matching static helper of LoginActivity_MembersInjector, so the base class's injection logic is
 * reused for the subclass. Injection must happen before code reads these members, such as the
 * navigator that the cancel dialog uses to go home.
 */
package com.cynorix.mobile.android.login;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.basemodule.uikit.AppThemeManager;
import com.cynorix.mobile.android.login.core.LoginService;
import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator;
import com.cynorix.mobile.android.login.di.contract.ReshopVerificationProvider;
import com.cynorix.mobile.android.login.view.FooterClickListener;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ReshopVerifyAccountActivity_MembersInjector implements MembersInjector<ReshopVerifyAccountActivity> {
  /**
   * Providers are stored rather than values, so each injectMembers call invokes get() again;
   * whether that returns a new or a shared object depends on how the binding is scoped.
   */
  private final Provider<EnvironmentsManager> environmentsManagerProvider;

  private final Provider<LoginOutwardNavigator> loginOutwardNavigatorProvider;

  private final Provider<FooterClickListener> clickListenerProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<ReshopVerificationProvider> reshopVerificationProvider;

  private final Provider<AppThemeManager> appThemeManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentDispatchingAndroidInjectorProvider;

  /**
   * Stores the seven providers without checking them; a null provider fails only later, when
   * injectMembers calls get on it.
   */
  public ReshopVerifyAccountActivity_MembersInjector(
      Provider<EnvironmentsManager> environmentsManagerProvider,
      Provider<LoginOutwardNavigator> loginOutwardNavigatorProvider,
      Provider<FooterClickListener> clickListenerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<ReshopVerificationProvider> reshopVerificationProvider,
      Provider<AppThemeManager> appThemeManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentDispatchingAndroidInjectorProvider) {
    this.environmentsManagerProvider = environmentsManagerProvider;
    this.loginOutwardNavigatorProvider = loginOutwardNavigatorProvider;
    this.clickListenerProvider = clickListenerProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.reshopVerificationProvider = reshopVerificationProvider;
    this.appThemeManagerProvider = appThemeManagerProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it takes the providers in the same order.
   */
  public static MembersInjector<ReshopVerifyAccountActivity> create(
      Provider<EnvironmentsManager> environmentsManagerProvider,
      Provider<LoginOutwardNavigator> loginOutwardNavigatorProvider,
      Provider<FooterClickListener> clickListenerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<ReshopVerificationProvider> reshopVerificationProvider,
      Provider<AppThemeManager> appThemeManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentDispatchingAndroidInjectorProvider) {
    return new ReshopVerifyAccountActivity_MembersInjector(environmentsManagerProvider, loginOutwardNavigatorProvider, clickListenerProvider, loginServiceProvider, reshopVerificationProvider, appThemeManagerProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * Each provider's get runs once per call, in the order shown, and its result is written straight
   * into the instance. An exception from any provider stops injection partway and leaves the later
   * members unset.
   */
  @Override
  public void injectMembers(ReshopVerifyAccountActivity instance) {
    LoginActivity_MembersInjector.injectEnvironmentsManager(instance, environmentsManagerProvider.get());
    LoginActivity_MembersInjector.injectLoginOutwardNavigator(instance, loginOutwardNavigatorProvider.get());
    LoginActivity_MembersInjector.injectClickListener(instance, clickListenerProvider.get());
    LoginActivity_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    LoginActivity_MembersInjector.injectReshopVerificationProvider(instance, reshopVerificationProvider.get());
    LoginActivity_MembersInjector.injectAppThemeManager(instance, appThemeManagerProvider.get());
    // The dispatching injector is handed over so that fragments hosted by this activity can be
    // injected through dagger.android.
    LoginActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
  }
}
