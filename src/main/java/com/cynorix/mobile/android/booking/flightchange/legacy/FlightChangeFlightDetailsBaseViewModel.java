/*
 * Base view model for one trip in the flight-change flow. It turns a Trip, its fare and per-leg
 * brand data into display strings, a visibility value and a gradient brand drawable. Nothing here
 * assigns trip, fare, the brand list, the ticket numbers, the confirmation number or callbacks, so
 * a subclass must set them, and trip must be set before most getters run. Times are parsed against
 * three patterns in turn, and per-segment layover and operated-by notes are joined with blank
 * lines. getLayoverAndOperationalFlightInfo sets a flag that hasLayoverAndOperationFlightInfo
 * later turns into View.VISIBLE or View.GONE, so these two must be called in that order.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.basemodule.commons.api.Carrier;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil;
import com.cynorix.mobile.android.booking.flightchange.legacy.interfaces.FlightChangeFlightDetailsCallbacks;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.BrandByFlightLeg;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Fare;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.FlightSegment;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Layover;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Trip;
import com.cynorix.mobile.android.IntegerResourceIds;
import com.cynorix.mobile.android.ResourceIds3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import resources.DrawableIds;

public abstract class FlightChangeFlightDetailsBaseViewModel {

    protected String headerText, originAirportCode, destinationAirportCode, stops, flightNumbers, confirmationNumber;
    /**
     * getLayoverTimeAndOperatedBy sets hasLayoverAndOperatingFlightInfo to true when a segment has
     * a layover or operated-by note. Nothing in this class sets it back to false.
     */
    protected boolean hasLayoverAndOperatingFlightInfo, isStandBy;
    protected List<String> ticketNumbers;
    /**
     * One brand entry per flight leg. The first entry supplies the cabin name, and the entry
     * flagged as dominant supplies the gradient colours.
     */
    protected List<BrandByFlightLeg> brandByFlightLegList;
    /**
     * createBrandColorDrawable overwrites this on every call.
     */
    protected Drawable brandColorDrawable;
    protected Fare fare;
    protected Trip trip;
    /**
     * May be null, in which case onFlightDetailsClicked does nothing.
     */
    protected FlightChangeFlightDetailsCallbacks callbacks;

    public abstract String getHeaderText(Context context);

    public abstract int getTicketNumberVisibility();

    public abstract int getFlightNumberVisibility();

    public abstract int getConfirmationNumberVisibility();

    public abstract int getStandByBadgeVisibility();

    public abstract int getArrowVisibility();

    /**
     * A carrier counts only if it is non-null and both its name and its code are non-empty.
     */
    private boolean isValidCarrier(Carrier carrier) {
        return carrier != null && !StringUtils2.isEmpty(carrier.getName()) && !StringUtils2.isEmpty(carrier.getCode());
    }

    /**
     * Operated-by text appears only when both carriers are valid and their codes differ. For
     * example, marketing code XX with operating code YY shows it, while XX with XX does not.
     */
    private boolean shouldDisplayOperatedBy(@NonNull FlightSegment flightSegment) {
        return isValidCarrier(flightSegment.getOperatingCarrier())
                && isValidCarrier(flightSegment.getMarketingCarrier())
                && !flightSegment.getOperatingCarrier().getCode().equals(flightSegment.getMarketingCarrier().getCode());
    }

    /**
     * Reloads the base drawable on each call. If a leg is flagged dominant, it applies that leg's
     * start colour, end colour and angle. With no dominant leg, the plain drawable is returned
     * unchanged.
     */
    public Drawable createBrandColorDrawable(Context context) {
        brandColorDrawable = ContextCompat.getDrawable(context, DrawableIds.BRAND_COLOR_DRAWABLE);
        Optional<BrandByFlightLeg> dominantFlight = CollectionUtils2.findOptional(BrandByFlightLeg::isDominantLeg, brandByFlightLegList);
        if (dominantFlight.isPresent()) {
            brandColorDrawable = GradientUtil.applyGradient(
                    brandColorDrawable,
                    dominantFlight.get().getBrandGradientColorStart(),
                    dominantFlight.get().getBrandGradientColorEnd(),
                    dominantFlight.get().getBrandGradientAngle());
        }
        return brandColorDrawable;
    }

    /**
     * Parses the departure time to minute precision and reformats it as a medium date.
     * getDepartDate calls this only when the time is non-null.
     */
    protected String createDepartDate() {
        Date departDate = DateFormatter.parseDateWithPattern(trip.getTripDepartureTime(), "yyyy-MM-dd'T'HH:mm");
        return DateFormatter.formatMediumDate(departDate);
    }


    /**
     * Collects one number per segment that has a marketing carrier code and a flight number,
     * joined with a comma and a space. Incomplete segments are skipped, so three segments with one
     * incomplete give two numbers.
     */
    public String createFlightNumbers(Context context) {
        List<String> flightNumberList = new LinkedList<>();
        List<FlightSegment> flightSegments = trip.getFlightSegment();
        for (FlightSegment flightSegment : flightSegments) {
            if (hasFlightNumber(flightSegment))
                flightNumberList.add(getFlightNumber(flightSegment, context));
        }
        return getDelimiterSeparatedString(", ", flightNumberList);
    }

    public String getArrivalTime() {
        return getFormattedTime(trip.getTripArrivalTime());
    }

    /**
     * Only the first brand entry is used, and an empty list yields an empty string.
     */
    public String getCabinName() {
        Optional<BrandByFlightLeg> brandByFlightLeg = CollectionUtils2.firstOptional(brandByFlightLegList);
        return brandByFlightLeg.isPresent() ? brandByFlightLeg.get().getBrandName() : "";
    }

    /**
     * A null or empty confirmation number yields an empty string, so the formatted resource is
     * never filled with a blank value.
     */
    public String getConfirmationNumber(Context context) {
        return StringUtils2.isNullOrEmpty(confirmationNumber) ? "" : context.getString(ResourceIds3.CONFIRMATION_NUMBER, confirmationNumber);
    }

    /**
     * Flight numbers, layover notes and ticket numbers are all joined here, so an override in a
     * subclass changes all three.
     */
    protected String getDelimiterSeparatedString(String delimiter, List<String> stringList) {
        return CollectionUtils2.joinList(delimiter, stringList);
    }

    public String getDepartDate() {
        return trip.getTripDepartureTime() != null ? createDepartDate() : "";
    }

    public String getDepartureTime() {
        return getFormattedTime(trip.getTripDepartureTime());
    }

    public String getDestinationAirportCode() {
        return trip.getDestinationAirportCode();
    }

    /**
     * Precondition: the marketing carrier is non-null, which hasFlightNumber or
     * shouldDisplayOperatedBy checks first. Otherwise getCode throws NullPointerException.
     */
    protected String getFlightNumber(FlightSegment flightSegment, Context context) {
        return context.getString(ResourceIds3.FLIGHT_NUMBER, flightSegment.getMarketingCarrier().getCode(), flightSegment.getMarketingFlightNum());
    }

    /**
     * Tries a 12-hour pattern with an AM/PM marker, then a 24-hour pattern, then the full
     * date-time pattern, stopping at the first that yields a non-null calendar. If none does, the
     * result is an empty string.
     */
    protected String getFormattedTime(String time) {
        String formattedTime = "";
        Calendar calendar = DateFormatter.parseCalendar(time, "hh:mmaa");
        if (calendar == null) {
            calendar = DateFormatter.parseCalendar(time, "HH:mm");
        }
        if (calendar == null) {
            calendar = DateFormatter.parseCalendar(time, "yyyy-MM-dd'T'HH:mm");
        }
        if (calendar != null) {
            // The result is lower-cased, so any AM/PM marker in the default format comes out in
            // lower case.
            String timeString = DateFormatter.formatDateDefault(calendar.getTime());
            formattedTime = timeString != null ? timeString.toLowerCase() : "";
        }
        return formattedTime;
    }

    /**
     * Builds one note per segment and keeps only the non-empty ones, separated by a blank line.
     * Calling it also sets the visibility flag as a side effect.
     */
    public String getLayoverAndOperationalFlightInfo(Context context) {
        List<String> layoverTimeAndOperatedByStrings = new ArrayList<>();
        for (FlightSegment flightSegment : trip.getFlightSegment()) {
            String layoverTimeAndOperatedByString = getLayoverTimeAndOperatedBy(flightSegment, context);
            if (!StringUtils2.isEmpty(layoverTimeAndOperatedByString)) {
                layoverTimeAndOperatedByStrings.add(layoverTimeAndOperatedByString);
            }
        }
        return getDelimiterSeparatedString("\n\n", layoverTimeAndOperatedByStrings);
    }

    /**
     * Layout of the note: flight number and operated-by text, a newline only when both that part
     * and a layover exist, then layover city, hours and minutes. The city and hours are each
     * followed by a space.
     */
    protected String getLayoverTimeAndOperatedBy(@NonNull FlightSegment flightSegment, Context context) {
        StringBuilder layoverTimeAndOperatedByString = new StringBuilder();
        Layover layover = flightSegment.getLayover();
        boolean shouldDisplayOperatedBy = shouldDisplayOperatedBy(flightSegment);
        if (shouldDisplayOperatedBy) {
            hasLayoverAndOperatingFlightInfo = true;
            layoverTimeAndOperatedByString.append(getFlightNumber(flightSegment, context));
            layoverTimeAndOperatedByString.append(context.getString(ResourceIds3.OPERATED_BY, flightSegment.getOperatingCarrier().getName()));
        }
        if (layover != null) {
            // The flag is set before any text is checked. A layover with no city and zero duration
            // therefore marks the section visible while adding no text.
            hasLayoverAndOperatingFlightInfo = true;
            String layoverCityName = layover.getLayoverCityName();
            String layoverCityRegion = layover.getLayoverCityRegion();
            // The layover duration must be non-null here. Hour and minute are turned into text to
            // be passed as resource arguments.
            String layoverHour = String.valueOf(layover.getDuration().getHour());
            String layoverMinutes = String.valueOf(layover.getDuration().getMinute());
            if (shouldDisplayOperatedBy) {
                layoverTimeAndOperatedByString.append("\n");
            }
            if (!StringUtils2.isNullOrEmpty(layoverCityName)) {
                // The region is passed as a resource argument without any check of its own; only
                // the city name is checked.
                layoverTimeAndOperatedByString.append(context.getString(ResourceIds3.LAYOVER_CITY, layoverCityName, layoverCityRegion));
                layoverTimeAndOperatedByString.append(" ");
            }
            // Zero hours or minutes are left out. A layover of 0 h 45 min shows only the minutes
            // text, and 2 h 0 min shows only the hours text.
            if (!StringUtils2.isNullOrEmpty(layoverHour) && Integer.parseInt(layoverHour) != 0) {
                layoverTimeAndOperatedByString.append(context.getString(ResourceIds3.LAYOVER_HOURS, layoverHour));
                layoverTimeAndOperatedByString.append(" ");
            }
            if (!StringUtils2.isNullOrEmpty(layoverMinutes) && Integer.parseInt(layoverMinutes) != 0) {
                layoverTimeAndOperatedByString.append(context.getString(ResourceIds3.LAYOVER_MINUTES, layoverMinutes));
            }
        }
        return layoverTimeAndOperatedByString.toString();
    }

    public String getOriginAirportCode() {
        return trip.getOriginAirportCode();
    }

    /**
     * A zero stop count picks the non-stop string. Any other count selects the plural form of the
     * stop resource for that count.
     */
    public String getStops(Context context) {
        return trip.getStopCount() != 0 ? context.getResources().getQuantityString(IntegerResourceIds.STOP_COUNT, trip.getStopCount()) : context.getString(ResourceIds3.NON_STOP);
    }

    /**
     * A null or empty list gives an empty string. Otherwise the numbers are comma-joined into one
     * formatted resource.
     */
    public String getTicketNumbers(Context context) {
        return ticketNumbers != null && !ticketNumbers.isEmpty() ? context.getString(ResourceIds3.TICKET_NUMBERS, getDelimiterSeparatedString(", ", ticketNumbers)) : "";
    }

    /**
     * Checks every value getFlightNumber dereferences, so createFlightNumbers never reads a null
     * carrier.
     */
    protected boolean hasFlightNumber(FlightSegment flightSegment) {
        return flightSegment.getMarketingCarrier() != null && flightSegment.getMarketingCarrier().getCode() != null && flightSegment.getMarketingFlightNum() != null;
    }

    /**
     * Reflects only what earlier calls to getLayoverAndOperationalFlightInfo found. Before any
     * such call it returns GONE.
     */
    public int hasLayoverAndOperationFlightInfo() {
        return hasLayoverAndOperatingFlightInfo ? View.VISIBLE : View.GONE;
    }

    /**
     * Does nothing until a subclass sets callbacks. After that it passes the current trip and fare
     * as they stand.
     */
    public void onFlightDetailsClicked() {
        if (callbacks == null)
            return;

        callbacks.launchFlightDetails(trip, fare);
    }

}
