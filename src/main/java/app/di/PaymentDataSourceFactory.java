/*
 * Builds a PaymentDataSource by handing the caller's ToggleManager to the AppModule's
 * paymentDataSource; this factory reads no toggles itself and rejects a null result with
 * NullPointerException.
 */
package app.di;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.payment.repository.PaymentDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class PaymentDataSourceFactory implements Provider {
  public static PaymentDataSource providePaymentDataSource(AppModule instance,
      ToggleManager toggleManager) {
    return Preconditions.checkNotNullFromProvides(instance.paymentDataSource(toggleManager));
  }
}
