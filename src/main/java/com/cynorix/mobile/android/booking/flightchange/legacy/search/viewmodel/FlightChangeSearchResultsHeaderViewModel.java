/*
 * Builds the header shown above flight-change search results from a server table header and the
 * list of trips. The constructor copies the header text and title. It uses only the first header
 * link for the link title and URL, and only the first trip for the departure date. A missing link
 * or an empty trip list gives empty strings instead of nulls. The getters always report the
 * departure date and header link as visible.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.search.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.booking.flightchange.legacy.FlightChangeHeaderBaseViewModel;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Trip;
import com.cynorix.mobile.android.core.domain.booking.response.HeaderLink;
import com.cynorix.mobile.android.booking.flightchange.legacy.services.model.TableHeader;

import java.util.Calendar;
import java.util.List;

public class FlightChangeSearchResultsHeaderViewModel extends FlightChangeHeaderBaseViewModel {
  public FlightChangeSearchResultsHeaderViewModel(TableHeader tableHeader, List<Trip> trips) {
    headerText = tableHeader.getHeaderText();
    headerTitle = tableHeader.getTitle();
    Optional<HeaderLink> headerLinks = CollectionUtils2.firstOptional(tableHeader.getHeaderLinks());
    Optional<Trip> firstTrip = CollectionUtils2.firstOptional(trips);
    headerLinkText = headerLinks.isPresent() ? headerLinks.get().getTitle() : "";
    headerLink = headerLinks.isPresent() ? headerLinks.get().getUrl() : "";
    // The departure time must match the yyyy-MM-dd'T'HH:mm pattern used below, or the date falls
    // back to an empty string.
    departureDate = firstTrip.isPresent() ? getFormattedTableHeaderDate(firstTrip.get().getTripDepartureTime()) : "";
  }

  /**
   * Parses the trip timestamp and reformats it as a medium date. It returns an empty string, never
   * null, both when the text does not parse and when formatting yields null.
   */
  private String getFormattedTableHeaderDate(String departureDate) {
    Calendar departureCalendar = DateFormatter.parseCalendar(departureDate, "yyyy-MM-dd'T'HH:mm");
    String formattedDepartureDate = "";
    if (departureCalendar != null) {
      formattedDepartureDate = DateFormatter.formatMediumDate(departureCalendar.getTime());
      if (formattedDepartureDate == null) {
        formattedDepartureDate = "";
      }
    }
    return formattedDepartureDate;
  }

  @Override
  public int getDepartureDateVisibility() {
    return View.VISIBLE;
  }

  @Override
  public int getHeaderLinkVisibility() {
    return View.VISIBLE;
  }

  @Override
  public String getHeaderLink() {
    return headerLink;
  }
}
