/*
 * Entry point through which a component fills the dependencies of a TravelAdvisoryActivity.
 */
package com.cynorix.mobile.android.checkin;

public interface TravelAdvisoryActivityInjector {

   void injectTravelAdvisoryActivity(TravelAdvisoryActivity travelAdvisoryActivity);
}
