/*
 * Presents one alternate itinerary to the UI. Times and dates are formatted from the itinerary's
 * departure and arrival date-times, flight numbers are joined across its segments, and each
 * segment is wrapped in an AlternateFlightSegmentViewModel for nested display. Summary strings are
 * filled from Android string resources through a Context passed in by the caller. The layover,
 * stops and option-type values decide which text and visibility the layout shows. No getter caches
 * anything; each one reads the wrapped itinerary.
 */
package app.alternates;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.trips.irop.domain.IropAlternateFlightSegment;
import com.cynorix.mobile.trips.irop.domain.IropAlternateItinerary;
import com.cynorix.mobile.android.ResourceIds3;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import org.apache.commons.lang3.StringUtils;

public class AlternateItineraryViewModel {
    private static final String TAG = "b";
    private final IropAlternateItinerary itinerary;

    public AlternateItineraryViewModel(IropAlternateItinerary itinerary) {
        this.itinerary = itinerary;
    }

    public String getArrivalTime() {
        // This uses the style-numbered Calendar formatter, while getArrivalDate uses the default
        // formatter on the same value. The departure getters split the same way.
        return DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(itinerary.getArrivalDateTime()), 524310);
    }

    public String getArrivalDate() {
        return DateFormatter.formatDateDefault(itinerary.getArrivalDateTime());
    }

    public String getCabinType() {
        return itinerary.getCabinType();
    }

    public String getDepartureTime() {
        return DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(itinerary.getDepartureDateTime()), 524310);
    }

    public String getDepartureDate() {
        return DateFormatter.formatDateDefault(itinerary.getDepartureDateTime());
    }

    public String getDestinationCode() {
        return itinerary.getDestinationCode();
    }

    public String getDepartureSummary(Context context) {
        // The resource format is filled with the default-formatted and then the style-formatted
        // departure date-time, matching getDepartureDate followed by getDepartureTime.
        return context.getString(ResourceIds3.departureDateTimeFormat,
                DateFormatter.formatDateDefault(itinerary.getDepartureDateTime()),
                DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(itinerary.getDepartureDateTime()), 524310));
    }

    public String getFlightSummary(Context context) {
        return context.getString(ResourceIds3.flightSummaryFormat,
                getFlightNumbers(),
                getOriginCode());
    }

    public String getFlightNumbers() {
        List<IropAlternateFlightSegment> flightSegments = itinerary.getFlightSegments();
        List<String> flightNumbers = new ArrayList<>();

        for (IropAlternateFlightSegment flightSegment : flightSegments) {
            // Each entry is the airline code plus the flight number with no separator. Segments
            // XY12 and XY34 join to "XY12, XY34", and a list with no segments joins to an empty
            // string.
            flightNumbers.add(flightSegment.getMarketingAirlineCode() + flightSegment.getFlightNumber());
        }

        return StringUtils.join(flightNumbers, ", ");
    }

    public String getItineraryId() {
        return itinerary.getId();
    }

    public List<AlternateFlightSegmentViewModel> getSegments() {
        List<AlternateFlightSegmentViewModel> segmentViewModels = new ArrayList<>();
        // A new list of wrappers is built on every call, so callers never share wrapper instances
        // between calls.
        for (IropAlternateFlightSegment flightSegment : itinerary.getFlightSegments()) {
            segmentViewModels.add(new AlternateFlightSegmentViewModel(flightSegment));
        }
        return segmentViewModels;
    }

    public String getLayoverText(int position) {
        try {
            // The position indexes the layover list, so 0 reads the first layover. A position past
            // the end or below zero throws, and the catch turns that into the total-time text.
            return "LAYOVER IN " + itinerary.getLayovers().get(position).getAirportCode() + " " + itinerary.getLayovers().get(position).getTime();
        } catch (IndexOutOfBoundsException e) {
            // no layover at this position: show the total travel time instead
            Logger2.log(TAG, e, 6);
            return "TOTAL TIME " + itinerary.getTravelTime();
        }
    }

    public String getOriginCode() {
        return itinerary.getOriginCode();
    }

    public int getStopsVisibility() {
        // A non-stop itinerary hides the stops view with GONE, so it takes no layout space; any
        // other itinerary shows it.
        return isNonstop() ? View.GONE : View.VISIBLE;
    }

    public String getStopsText() {
        return "(" + itinerary.getStops() + ")";
    }

    public boolean isNonstop() {
        // Only an option type equal to "S", in either case, counts as non-stop.
        return itinerary.getOptionType().equalsIgnoreCase("S");
    }
}
