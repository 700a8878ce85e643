/*
 * Declares the dependency-injection entry point, installed in the activity component, through
 * which the flight-details activity gets its injected members.
 */
package com.cynorix.mobile.android.booking.flightdetails;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FlightDetailsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FlightDetailsActivity_GeneratedInjector {
  void injectFlightDetailsActivity(FlightDetailsActivity unused);
}
