/*
 * Static helper that sets a CustomerFindTrips instance's name validator by assigning the field
 * directly.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;


public final class CustomerFindTripsMembersInjector {
  public static void injectNameFieldValidator(CustomerFindTrips instance,
      NameValidator nameFieldValidator) {
    instance.nameFieldValidator = nameFieldValidator;
  }
}
