package com.cynorix.mobile.android.booking.legacy.bookingconfirmation;

import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;

import inject.MembersInjector;

/**
 * Writes the activity's injected field; the application component calls it when it injects the
 * activity.
 */
public final class ConfirmationActivity_MembersInjector implements MembersInjector<ConfirmationActivity> {

  public static void injectAuthorisationHeaderInterceptor(ConfirmationActivity instance,
      AWSAuthorisationHeaderInterceptor authorisationHeaderInterceptor) {
    instance.authorisationHeaderInterceptor = authorisationHeaderInterceptor;
  }
}
