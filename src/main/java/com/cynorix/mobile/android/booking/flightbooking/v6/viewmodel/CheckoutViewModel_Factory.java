/*
 * Assembles CheckoutViewModel from eight providers: a SavedStateHandle, legacy and current
 * checkout data sources, a payment data source, a user session manager, a FeatureFlagChecker, the
 * SpaTravelPolicyRepository and a SharedPreferenceStore. Nothing is resolved when the factory is
 * built. get pulls one value from each provider and passes them through newInstance, so the
 * provider-based and static paths create the view model in the same way. The parameter order is
 * the same in the constructor, create, get and newInstance, and it must stay matched to
 * CheckoutViewModel's constructor.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.cynorix.mobile.android.booking.flightbooking.v6.repository.SpaTravelPolicyRepository;
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.payment.repository.PaymentDataSource;

import preferences.SharedPreferenceStore;
import toggles.FeatureFlagChecker;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckoutViewModel_Factory implements Provider<CheckoutViewModel> {
  // Queried on every get, so each view model receives whatever handle the provider yields for that
  // call.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // The legacy and current checkout sources are separate types, and the view model is given both.
  private final Provider<CheckoutLegacyDatasource> checkoutLegacyDatasourceProvider;

  private final Provider<CheckoutDatasource> checkoutDatasourceProvider;

  private final Provider<PaymentDataSource> paymentDataSourceProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<SpaTravelPolicyRepository> spaTravelPolicyRepositoryProvider;

  private final Provider<SharedPreferenceStore> sharedPrefProvider;

  // Only stores references; no provider is checked or resolved, so a null one surfaces as a
  // NullPointerException when get runs.
  public CheckoutViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CheckoutLegacyDatasource> checkoutLegacyDatasourceProvider,
      Provider<CheckoutDatasource> checkoutDatasourceProvider,
      Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<SpaTravelPolicyRepository> spaTravelPolicyRepositoryProvider,
      Provider<SharedPreferenceStore> sharedPrefProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.checkoutLegacyDatasourceProvider = checkoutLegacyDatasourceProvider;
    this.checkoutDatasourceProvider = checkoutDatasourceProvider;
    this.paymentDataSourceProvider = paymentDataSourceProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.togglesManagerProvider = togglesManagerProvider;
    this.spaTravelPolicyRepositoryProvider = spaTravelPolicyRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // Makes eight provider lookups, left to right in parameter order, and then one constructor
    // call; each invocation returns a new CheckoutViewModel, and a provider that throws stops
    // construction before the view model exists.
    return newInstance(savedStateHandleProvider.get(), checkoutLegacyDatasourceProvider.get(), checkoutDatasourceProvider.get(), paymentDataSourceProvider.get(), userSessionManagerProvider.get(), togglesManagerProvider.get(), spaTravelPolicyRepositoryProvider.get(), sharedPrefProvider.get());
  }

  // A static entry point equivalent to the constructor, taking the same eight providers in the
  // same order.
  public static CheckoutViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CheckoutLegacyDatasource> checkoutLegacyDatasourceProvider,
      Provider<CheckoutDatasource> checkoutDatasourceProvider,
      Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<SpaTravelPolicyRepository> spaTravelPolicyRepositoryProvider,
      Provider<SharedPreferenceStore> sharedPrefProvider) {
    return new CheckoutViewModel_Factory(savedStateHandleProvider, checkoutLegacyDatasourceProvider, checkoutDatasourceProvider, paymentDataSourceProvider, userSessionManagerProvider, togglesManagerProvider, spaTravelPolicyRepositoryProvider, sharedPrefProvider);
  }

  // Takes already resolved values, so other wiring or tests can build the view model without
  // providers; the arguments are forwarded positionally to CheckoutViewModel's constructor.
  public static CheckoutViewModel newInstance(SavedStateHandle savedStateHandle,
      CheckoutLegacyDatasource checkoutLegacyDatasource,
      CheckoutDatasource checkoutDatasource, PaymentDataSource paymentDataSource,
      UserSessionManager userSessionManager, FeatureFlagChecker togglesManager,
      SpaTravelPolicyRepository spaTravelPolicyRepository,
      SharedPreferenceStore sharedPref) {
    return new CheckoutViewModel(savedStateHandle, checkoutLegacyDatasource, checkoutDatasource, paymentDataSource, userSessionManager, togglesManager, spaTravelPolicyRepository, sharedPref);
  }
}
