package com.cynorix.mobile.android.booking.payment;

import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;

import inject.MembersInjector;

/**
 * Writes the activity's injected field; the application component calls it when it injects the
 * activity.
 */
public final class CreditCardEntryActivity_MembersInjector implements MembersInjector<CreditCardEntryActivity> {

  public static void injectAuthorisationHeaderInterceptor(CreditCardEntryActivity instance,
      AWSAuthorisationHeaderInterceptor authorisationHeaderInterceptor) {
    instance.authorisationHeaderInterceptor = authorisationHeaderInterceptor;
  }
}
