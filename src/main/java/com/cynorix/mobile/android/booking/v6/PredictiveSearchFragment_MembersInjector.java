/*
 * Fills in three dependencies on an existing PredictiveSearchFragment. Providers for a
 * feature-flag checker, a set of OkHttp interceptors and a LocationNotificationPrefs are stored at
 * construction. injectMembers resolves each provider once per call and assigns the results. The
 * first two go through BaseViewInjector helpers, and the third is written directly into the
 * fragment's customerSettingsRepository field.
 */
package com.cynorix.mobile.android.booking.v6;

import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewInjector;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.MembersInjector;

import toggles.FeatureFlagChecker;

import providers.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PredictiveSearchFragment_MembersInjector implements MembersInjector<PredictiveSearchFragment> {
  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<Set<Interceptor>> appInterceptorsProvider;

  private final Provider<LocationNotificationPrefs> customerSettingsRepositoryProvider;

  public PredictiveSearchFragment_MembersInjector(
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<LocationNotificationPrefs> customerSettingsRepositoryProvider) {
    this.togglesManagerProvider = togglesManagerProvider;
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.customerSettingsRepositoryProvider = customerSettingsRepositoryProvider;
  }

  public static MembersInjector<PredictiveSearchFragment> create(
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<LocationNotificationPrefs> customerSettingsRepositoryProvider) {
    return new PredictiveSearchFragment_MembersInjector(togglesManagerProvider, appInterceptorsProvider, customerSettingsRepositoryProvider);
  }

  // The fragment's injected fields stay unset until this runs; calling it again overwrites them
  // with fresh results from the providers.
  @Override
  public void injectMembers(PredictiveSearchFragment instance) {
    BaseViewInjector.injectTogglesManager(instance, togglesManagerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
    injectCustomerSettingsRepository(instance, customerSettingsRepositoryProvider.get());
  }

  // Public and static so the field can be set without building an injector; it assigns the field
  // directly, so that field must stay visible from this package.
  public static void injectCustomerSettingsRepository(PredictiveSearchFragment instance,
      LocationNotificationPrefs customerSettingsRepository) {
    instance.customerSettingsRepository = customerSettingsRepository;
  }
}
