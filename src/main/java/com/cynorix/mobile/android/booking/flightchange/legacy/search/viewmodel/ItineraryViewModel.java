/*
 * Turns one fare and its matching trip from an itinerary into display values: a badge colored and
 * titled by the standby flag, formatted departure and arrival times, the price, total duration, a
 * cabin name and a stop summary. It also builds multi-segment notes that combine operated-by
 * details with layover city and duration, plus refundability text. The duration formatter is
 * shared by the total trip time and each layover.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.search.viewmodel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.basemodule.commons.api.Carrier;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.FlightChangeTextUtils;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.BrandByFlightLeg;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Duration;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Fare;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.FlightSegment;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Itinerary;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Layover;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Trip;
import com.cynorix.mobile.android.IntegerResourceIds;
import com.cynorix.mobile.android.ResourceIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import currency.CurrencyFormatter;
import theme.ColorIds;

public class ItineraryViewModel {

  private final Trip trip;

  private final Fare fare;

  /**
   * The same index selects the fare and the trip, so it must be valid in both lists and the two
   * lists must be ordered alike.
   */
  public ItineraryViewModel(Itinerary itinerary, int anIndex) {
    this.fare = itinerary.getFares().get(anIndex);
    this.trip = itinerary.getTrips().get(anIndex);
  }


  public ColorStateList getBadgeColor(Context context) {
    return fare.hasStandby() ? ColorStateList.valueOf(
            ContextCompat.getColor(context, ColorIds.standby_badge_background))
            : ColorStateList.valueOf(
                    ContextCompat.getColor(context, ColorIds.default_badge_background));
  }

  public String getBadgeTitle(Context context) {
    return fare.hasStandby() ? context.getString(ResourceIds.standby_badge_title) : context.getString(ResourceIds.default_badge_title);
  }

  public String getDepartTime() {
    return getTripFormattedTime(trip.getTripDepartureTime());
  }

  public String getArrivalTime() {
    return getTripFormattedTime(trip.getTripArrivalTime());
  }

  /**
   * Tries three patterns in turn: 12-hour with an AM/PM marker, then 24-hour, then a full
   * yyyy-MM-dd'T'HH:mm timestamp. The first one that parses wins. The result is upper-cased with
   * Locale.US, so a lower-case am/pm marker shows as AM/PM. Unparsable input or a null format
   * gives an empty string.
   */
  private String getTripFormattedTime(String departureTime) {
    Calendar startCalendar = DateFormatter.parseCalendar(departureTime, "hh:mmaa");
    if (startCalendar == null) {
      startCalendar = DateFormatter.parseCalendar(departureTime, "HH:mm");
    }
    if (startCalendar == null) {
      startCalendar = DateFormatter.parseCalendar(departureTime, "yyyy-MM-dd'T'HH:mm");
    }
    String formattedDepartureTime = "";
    if (startCalendar != null) {
      formattedDepartureTime = DateFormatter.formatDateDefault(startCalendar.getTime());
      if (formattedDepartureTime == null) {
        formattedDepartureTime = "";
      } else {
        formattedDepartureTime = formattedDepartureTime.toUpperCase(Locale.US);
      }
    }
    return formattedDepartureTime;
  }

  public String getOriginCode() {
    return trip.getOriginAirportCode();
  }

  public String getDestinationCode() {
    return trip.getDestinationAirportCode();
  }

  public String getTotalPrice() {
    // The currency code and amount both come from the currency object of the fare's total price.
    return CurrencyFormatter.format(fare.getTotalPrice().getCurrency().getCode(), fare.getTotalPrice().getCurrency().getAmount());
  }

  public String getPriceLabel(Context context) {
    return context.getString(ResourceIds.price_label);
  }

  public String getDuration(Context context) {
    return getLayoverFormattedTime(trip.getTotalTripTime(), context);
  }

  public String cabinName() {
    // Uses the brand name of the first brand-by-leg entry, or an empty string when there are none.
    Optional<BrandByFlightLeg> brandName = CollectionUtils2.firstOptional(fare.getBrandByFlightLeg());
    return brandName.isPresent() ? brandName.get().getBrandName() : "";
  }


  /**
   * The stop count picks the text. 0 gives the nonstop string. 1 names the layover airport of the
   * first segment only. 2 or more list the layover airports of every segment.
   */
  public String getLayoverTime(Context context) {
    int layoverStop = trip.getStopCount();
    switch (layoverStop) {
      case 0:
        return context.getString(ResourceIds.nonstop);
      case 1:
        Optional<FlightSegment> flightSegment = CollectionUtils2.firstOptional(trip.getFlightSegment());
        return getSingleLayoverStop(context, flightSegment.isPresent() ? flightSegment.get() : null);
      default:
        return getMultipleLayoverStops(context, trip.getFlightSegment(), layoverStop);
    }
  }

  /**
   * Each part is appended only when nonzero, and days and hours are followed by a space. Example:
   * day 0, hour 2, minute 15 gives the hours string, a space, then the minutes string. All zero
   * gives "". With a zero minute, a trailing space is left after the hours.
   */
  private String getLayoverFormattedTime(@NonNull Duration duration, Context context) {
    StringBuilder layoverFormattedTimeBuilder = new StringBuilder();
    String hours = String.valueOf(duration.getHour());
    String minutes = String.valueOf(duration.getMinute());
    String days = String.valueOf(duration.getDay());
    if (!StringUtils2.isEmpty(days) && Integer.parseInt(days) != 0) {
      layoverFormattedTimeBuilder.append(context.getString(ResourceIds.duration_days, days));
      layoverFormattedTimeBuilder.append(" ");
    }
    if (!StringUtils2.isEmpty(hours) && Integer.parseInt(hours) != 0) {
      layoverFormattedTimeBuilder.append(context.getString(ResourceIds.duration_hours, hours));
      layoverFormattedTimeBuilder.append(" ");
    }
    if (!StringUtils2.isEmpty(minutes) && Integer.parseInt(minutes) != 0) {
      layoverFormattedTimeBuilder.append(context.getString(ResourceIds.duration_minutes, minutes));
    }
    return layoverFormattedTimeBuilder.toString();
  }

  /**
   * Skips segments with no layover or a blank airport code and joins the rest with ", ". Example:
   * codes A and B give "A, B". The plural form of the stop count uses stopCount, not the number of
   * codes found.
   */
  private String getMultipleLayoverStops(Context context, List<FlightSegment> flightSegments, int stopCount) {
    StringBuilder allLayoverAirportCodes = new StringBuilder();
    for (FlightSegment flightSegment : flightSegments) {
      if (flightSegment.getLayover() != null && !StringUtils2.isBlank(flightSegment.getLayover().getLayoverAirportCode())) {
        allLayoverAirportCodes.append(flightSegment.getLayover().getLayoverAirportCode());
        allLayoverAirportCodes.append(",");
        allLayoverAirportCodes.append(" ");
      }
    }
    String stopsFormat = context.getResources().getQuantityString(IntegerResourceIds.stops, stopCount, stopCount);
    // drop the trailing ", " separator
    String layoverAirportCodes = allLayoverAirportCodes.length() > 0 ?
            allLayoverAirportCodes.substring(0, allLayoverAirportCodes.length() - 2) : "";
    return context.getString(ResourceIds.stops_with_airports, stopsFormat, layoverAirportCodes);
  }

  /**
   * Unlike the multi-stop case, this returns an empty string, with no stop count, when the first
   * segment has no layover airport code.
   */
  private String getSingleLayoverStop(Context context, FlightSegment flightSegment) {
    String stopsFormat = "";
    int stopCount = 1;
    if (flightSegment != null && flightSegment.getLayover() != null
        && !StringUtils2.isBlank(flightSegment.getLayover().getLayoverAirportCode())) {
      stopsFormat = context.getResources().getQuantityString(IntegerResourceIds.stops, stopCount, stopCount);
      stopsFormat = context.getString(ResourceIds.stops_with_airports, stopsFormat, flightSegment.getLayover().getLayoverAirportCode());
    }
    return stopsFormat;
  }

  /**
   * A null segment list is treated as empty. The notes are joined with TextUtils.concat so spans
   * from styled parts are kept. A blank line follows each non-empty note except on the last
   * segment, so an empty final note can leave a trailing separator.
   */
  public CharSequence getAdditionalNotes(Context context) {
    List<FlightSegment> flightSegments = Optional.fromNullable(trip.getFlightSegment()).or(new ArrayList<FlightSegment>());
    CharSequence additionalNote = "";
    int i = 0;
    for (FlightSegment flightSegment : flightSegments) {
      CharSequence currentNote = getLayoverAndOperatedInfo(context, flightSegment);
      if (currentNote != null && currentNote.length() > 0) {
        additionalNote = TextUtils.concat(additionalNote, currentNote);
      }
      if (i != flightSegments.size() - 1 && currentNote != null && currentNote.length() > 0) {
        additionalNote = TextUtils.concat(additionalNote, "\n\n");
      }
      i++;
    }
    return additionalNote;
  }

  /**
   * Combines the code of the marketing carrier, not the operating carrier, with the marketing
   * flight number.
   */
  private String getFlightNumber(@NonNull FlightSegment flightSegment, @NonNull Context context) {
    return context.getString(ResourceIds.flight_number_format, flightSegment.getMarketingCarrier().getCode(),
            flightSegment.getMarketingFlightNum());
  }

  @Nullable
  private CharSequence getLayoverAndOperatedInfo(Context context, FlightSegment flightSegment) {
    if (flightSegment == null) {
      return "";
    }

    Layover layover = flightSegment.getLayover();
    boolean shouldShowOperatedBy = shouldDisplayOperatedBy(flightSegment);
    CharSequence operatedByNotes = "";
    String layoverInfo = "";

    if (shouldShowOperatedBy) {
      String operatedByText = context.getString(ResourceIds.operated_by_carrier, flightSegment.getOperatingCarrier().getName());
      if (!(StringUtils2.isEmpty(flightSegment.getOriginAirportCode())
          || StringUtils2.isEmpty(flightSegment.getDestinationAirportCode()))) {
        operatedByNotes = FlightChangeTextUtils.operatedByDetails(context,
                flightSegment.getOriginAirportCode(), flightSegment.getDestinationAirportCode(),
                getFlightNumber(flightSegment, context), operatedByText);
      }
    }

    if (layover != null) {
      String newLineForLayover = shouldShowOperatedBy ? "\n" : "";
      String layoverAirportName = layover.getLayoverCityName();
      String layoverAirportState = layover.getLayoverCityRegion();
      layoverInfo = newLineForLayover;

      if (!(StringUtils2.isEmpty(layoverAirportName) || StringUtils2.isEmpty(layoverAirportState))) {
        layoverInfo = layoverInfo
                + String.format("%s %s", context.getString(ResourceIds.layover_city_region, layoverAirportName, layoverAirportState),
                getLayoverFormattedTime(layover.getDuration(), context));
      }
    }

    return TextUtils.concat(operatedByNotes, FlightChangeTextUtils.getLayoverInfo(context, layoverInfo));
  }

  /**
   * Example: marketing code X and operating code Y give a note, while equal codes give none.
   * Validating both carriers first keeps getCode from being called on a null carrier.
   */
  private boolean shouldDisplayOperatedBy(@NonNull FlightSegment flightSegment) {
    return isValidCarrier(flightSegment.getOperatingCarrier()) && isValidCarrier(flightSegment.getMarketingCarrier()) &&
        !flightSegment.getOperatingCarrier().getCode().equals(flightSegment.getMarketingCarrier().getCode());
  }

  /**
   * A carrier counts as valid only if it is non-null with a non-blank name and code.
   */
  private boolean isValidCarrier(Carrier carrier) {
    return carrier != null && !StringUtils2.isBlank(carrier.getName()) && !StringUtils2.isBlank(carrier.getCode());
  }

  /**
   * Picks the refundable or non-refundable string from the fare's flag.
   */
  public String attributesText(Context context) {
    return fare.isRefundable() ? context.getString(ResourceIds.refundable) : context.getString(ResourceIds.non_refundable);
  }
}
