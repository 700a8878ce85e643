/*
 * Declares the one method through which a BusinessLoyaltyProgramsActivity gets injected.
 */
package com.cynorix.mobile.android.profile;

public interface BusinessLoyaltyProgramsActivityComponent {
  void injectBusinessLoyaltyProgramsActivity(BusinessLoyaltyProgramsActivity activity);
}
