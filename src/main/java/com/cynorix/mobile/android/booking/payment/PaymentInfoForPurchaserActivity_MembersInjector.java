package com.cynorix.mobile.android.booking.payment;

import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;

import inject.MembersInjector;

/**
 * Writes the activity's own injected field; the session members come through
 * LoginSessionActivityInjector2. The application component calls it when it injects the activity.
 */
public final class PaymentInfoForPurchaserActivity_MembersInjector implements MembersInjector<PaymentInfoForPurchaserActivity> {
  public static void injectAuthorisationHeaderInterceptor(PaymentInfoForPurchaserActivity instance,
      AWSAuthorisationHeaderInterceptor authorisationHeaderInterceptor) {
    instance.authorisationHeaderInterceptor = authorisationHeaderInterceptor;
  }
}
