/*
 * Wraps one flight-change search response and derives screen state from it: the itinerary list,
 * whether the original flight is shown, a brand gradient background, a seat map link per itinerary
 * and the chosen fare index. The no-argument constructor gives an empty state with the original
 * flight hidden. The response constructor shows it. Each call to createBrandGradientDrawable
 * reloads the default drawable. It then tints the drawable from the brand of the dominant leg of
 * the first fare of the first itinerary, when that brand exists.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.search.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.basemodule.commons.api.booking.Link;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.BrandByFlightLeg;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Fare;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.FlightChangeSearchResponse;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.FlightSegment;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Itinerary;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Trip;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink;
import com.cynorix.mobile.android.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import theme.DrawableIds;

public class FlightChangeSearchResultsViewModel {

  private FlightChangeSearchResponse flightChangeSearchResponse;
  private String brandGradientColorStart;
  private String brandGradientColorEnd;
  private String brandGradientAngle;
  private Drawable brandGradientDrawable;
  private boolean showOriginalFlight;
  /**
   * Boxed, so setFareIndex can store null. It starts at 0 under both constructors.
   */
  private Integer fareIndex = DEFAULT_FARE_INDEX;
  private static final int DEFAULT_FARE_INDEX = 0;

  public FlightChangeSearchResultsViewModel() {
    brandGradientAngle = "0";
    brandGradientColorStart = "";
    brandGradientColorEnd = "";
    showOriginalFlight = false;
    flightChangeSearchResponse = null;
  }

  /**
   * Only the no-argument constructor presets the gradient strings. Here they stay unset until
   * setBrandBackgroundColors finds a brand.
   */
  public FlightChangeSearchResultsViewModel(FlightChangeSearchResponse flightChangeSearchResponse) {
    this.flightChangeSearchResponse = flightChangeSearchResponse;
    this.showOriginalFlight = true;
  }


  /**
   * Writes the three gradient fields only when a dominant-leg brand exists. Otherwise any earlier
   * values are kept.
   */
  private void setBrandBackgroundColors() {
    Optional<Itinerary> firstItinerary = CollectionUtils2.firstOptional(getItineraries());
    Optional<Fare> firstFare
            = firstItinerary.isPresent() ? CollectionUtils2.firstOptional(firstItinerary.get().getFares()) : Optional.<Fare>absent();
    if (firstFare.isPresent()) {
      Optional<BrandByFlightLeg> brand = firstFare.get().getBrandOfDominantLeg();
      if (brand.isPresent()) {
        brandGradientColorStart = brand.get().getBrandGradientColorStart();
        brandGradientColorEnd = brand.get().getBrandGradientColorEnd();
        brandGradientAngle = ListUtils.stringValueOf(brand.get().getBrandGradientAngle());
      }
    }
  }

  private void setDefaultGradientDrawable(Context context) {
    brandGradientDrawable = ContextCompat.getDrawable(context, DrawableIds.default_brand_gradient);
  }

  public Drawable createBrandGradientDrawable(Context context) {
    // The default drawable must be loaded first. It is both the base that applyGradient tints and
    // the result returned when any of the start color, end color or angle is empty.
    setDefaultGradientDrawable(context);
    setBrandBackgroundColors();
    if (!StringUtils2.isEmpty(brandGradientColorStart) && !StringUtils2.isEmpty(brandGradientColorEnd) && !StringUtils2.isEmpty(brandGradientAngle)) {
      brandGradientDrawable =
              GradientUtil.applyGradient(brandGradientDrawable, brandGradientColorStart, brandGradientColorEnd, brandGradientAngle);
    }
    return brandGradientDrawable;
  }

  /**
   * Without a response this returns a new empty list, so the brand lookup and callers can still
   * iterate.
   */
  public List<Itinerary> getItineraries() {
    if (flightChangeSearchResponse != null) {
      return flightChangeSearchResponse.getItineraries();
    }
    return new ArrayList<>();
  }

  public int getOriginalFlightVisibility() {
    return showOriginalFlight ? View.VISIBLE : View.GONE;
  }

  /**
   * anIndex must be a valid position in getItineraries(), because it is read with a plain list
   * get. Only the first segment of the first trip is checked. Only its links with rel
   * "logicalSeatMap" are wrapped, and the first one is returned, or absent when none match.
   */
  public Optional<SeatMapLink> getSeatMapLink(int anIndex) {
    Optional<Trip> firstTrip = CollectionUtils2.firstOptional(getItineraries().get(anIndex).getTrips());
    if (firstTrip.isPresent()) {
      Optional<FlightSegment> flightSegment = CollectionUtils2.firstOptional(firstTrip.get().getFlightSegment());
      if (flightSegment.isPresent()) {
        List<Link> filteredLinks = CollectionUtils2.filterList(
                input -> "logicalSeatMap".equals(input.getRel()), flightSegment.get().getLinks());
        return CollectionUtils2.firstOptional(
                CollectionUtils2.mapList(input -> new SeatMapLink.Builder().withBookingLink(input).build(),
                        filteredLinks));
      }
    }
    return Optional.absent();
  }

  public void setFareIndex(Integer fareIndex) {
    this.fareIndex = fareIndex;
  }

  public Integer getFareIndex() {
    return fareIndex;
  }

}
