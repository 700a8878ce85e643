/*
 * Wraps one alternate flight segment for display. City names, codes, the airline name and the two
 * change flags are passed straight through, and the departure and arrival date-times are formatted
 * into strings with DateFormatter. Every getter reads the wrapped segment each time it is called,
 * so nothing is cached.
 */
package app.alternates;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.trips.irop.domain.IropAlternateFlightSegment;

public class AlternateFlightSegmentViewModel {
    private IropAlternateFlightSegment segment;

    public AlternateFlightSegmentViewModel(IropAlternateFlightSegment segment) {
        this.segment = segment;
    }

    public String getArrivalCity() {
        return segment.getArrivalCity();
    }

    public String getArrivalCityCode() {
        return segment.getArrivalCityCode();
    }

    public String getArrivalTime() {
        return DateFormatter.formatDateDefault(segment.getArrivalDateTime());
    }

    public String getDepartureCity() {
        return segment.getDepartureCity();
    }

    public String getDepartureCityCode() {
        return segment.getDepartureCityCode();
    }

    public String getDepartureDate() {
        // The value is converted to a Calendar because the style-numbered formatter takes one.
        // getDepartureTime formats the same date-time with the default formatter instead.
        return DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(segment.getDepartureDateTime()), 524310);
    }

    public String getDepartureTime() {
        return DateFormatter.formatDateDefault(segment.getDepartureDateTime());
    }

    public String getFlightLabel() {
        // The airline code and the flight number are joined with no separator and a colon is
        // added; code "XY" with number "123" gives "XY123:".
        return segment.getMarketingAirlineCode() + segment.getFlightNumber() + ":";
    }

    public String getOperatingAirlineName() {
        return segment.getOperatingAirlineName();
    }

    public boolean hasDestinationChanged() {
        return segment.hasDestinationAirportChanged();
    }

    public boolean hasOriginChanged() {
        return segment.hasOriginAirportChanged();
    }
}
