/*
 * Declares one method that injects dependencies into a TravelPolicyDetailsFragment.
 */
package com.cynorix.mobile.android.booking.v6;

public interface TravelPolicyDetailsFragment_GeneratedInjector {
  void injectTravelPolicyDetailsFragment(TravelPolicyDetailsFragment travelPolicyDetailsFragment);
}
