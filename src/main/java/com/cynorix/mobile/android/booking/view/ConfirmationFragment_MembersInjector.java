/*
 * Fills a ConfirmationFragment's dependencies from three providers. The constructor, or its static
 * alias create, only stores the providers. injectMembers asks each provider for a value when it
 * runs. It hands the first two values to BaseViewInjector, which sets the fields the fragment
 * shares with its base view. It passes the third to injectEnvironmentsManager, which writes the
 * fragment's own field.
 */
package com.cynorix.mobile.android.booking.view;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewInjector;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationFragment_MembersInjector implements MembersInjector<ConfirmationFragment> {
  private final Provider<toggles.FeatureFlagChecker> togglesManagerProvider;

  private final Provider<Set<Interceptor>> appInterceptorsProvider;

  private final Provider<ToggleManager> environmentsManagerProvider;

  public ConfirmationFragment_MembersInjector(Provider<toggles.FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<ToggleManager> environmentsManagerProvider) {
    this.togglesManagerProvider = togglesManagerProvider;
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.environmentsManagerProvider = environmentsManagerProvider;
  }

  public static MembersInjector<ConfirmationFragment> create(
      Provider<toggles.FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<ToggleManager> environmentsManagerProvider) {
    return new ConfirmationFragment_MembersInjector(togglesManagerProvider, appInterceptorsProvider, environmentsManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmationFragment instance) {
    // Providers are read on every injectMembers call, not at construction, so each fragment gets
    // whatever the providers yield at that moment.
    BaseViewInjector.injectTogglesManager(instance, togglesManagerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
    injectEnvironmentsManager(instance, environmentsManagerProvider.get());
  }

  /**
   * Public and static so that a caller already holding a ToggleManager can set the field without
   * building an injector; the value is stored as given, null included.
   */
  public static void injectEnvironmentsManager(ConfirmationFragment instance,
      ToggleManager environmentsManager) {
    instance.environmentsManager = environmentsManager;
  }
}
