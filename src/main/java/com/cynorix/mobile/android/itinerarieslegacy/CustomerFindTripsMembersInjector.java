package com.cynorix.mobile.android.itinerarieslegacy;

import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;

import inject.MembersInjector;

/**
 * Assigns the name validator directly to the field, with no checks.
 */
public final class CustomerFindTripsMembersInjector implements MembersInjector<CustomerFindTrips> {
  public static void injectNameFieldValidator(CustomerFindTrips instance,
      NameValidator nameFieldValidator) {
    instance.nameFieldValidator = nameFieldValidator;
  }
}
