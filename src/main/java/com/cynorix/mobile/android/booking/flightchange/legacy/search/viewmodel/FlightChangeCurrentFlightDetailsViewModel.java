/*
 * Turns the first trip in a list into the base flight-details view model for the current-flight
 * card. The header text comes from a fixed string resource. The flight number is shown, while the
 * arrow, ticket number, confirmation number and standby badge are hidden.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.search.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.flightchange.legacy.FlightChangeFlightDetailsBaseViewModel;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Trip;
import com.cynorix.mobile.android.ResourceIds;

import java.util.List;

public class FlightChangeCurrentFlightDetailsViewModel extends FlightChangeFlightDetailsBaseViewModel {
  public FlightChangeCurrentFlightDetailsViewModel(@NonNull List<Trip> trips) {
    // The first trip is taken without a presence check, so callers must pass a non-empty list. Any
    // trips after the first are ignored.
    trip = CollectionUtils2.firstOptional(trips).get();
  }

  @Override
  public String getHeaderText(Context context) {
    return context.getString(ResourceIds.current_flight_details_header);
  }

  @Override
  public int getFlightNumberVisibility() {
    return View.VISIBLE;
  }

  @Override
  public int getArrowVisibility() {
    return View.GONE;
  }

  @Override
  public int getTicketNumberVisibility() {
    return View.GONE;
  }

  @Override
  public int getConfirmationNumberVisibility() {
    return View.GONE;
  }

  @Override
  public int getStandByBadgeVisibility() {
    return View.GONE;
  }
}
