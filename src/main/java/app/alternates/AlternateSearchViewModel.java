/*
 * Feeds the alternate-flight search form. Origin and destination airports from the search options
 * become "Name (CODE)" picker labels, and the departure dates become a list whose first entry is a
 * resource label. A picker position is mapped back to an airport code, a yyyy-MM-dd date string or
 * a trip type; each lookup logs the error and returns null when the position is out of range. The
 * origin and destination codes given at construction choose the initially selected picker index.
 * Labels and codes are read from the same lists in the same order, so a picker position maps
 * directly to its code.
 */
package app.alternates;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.trips.irop.domain.IropAirport;
import com.cynorix.mobile.trips.irop.domain.IropAlternateSearches;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.LayoutIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import logging.Logger2;

public class AlternateSearchViewModel {
    private static final String TAG = "e";
    private final IropAlternateSearches searches;
    private final String destinationCode;
    private final String originCode;
    private final Resources resources;

    public AlternateSearchViewModel(String originCode, String destinationCode, IropAlternateSearches searches, Resources resources) {
        this.destinationCode = destinationCode;
        this.originCode = originCode;
        this.searches = searches;
        this.resources = resources;
    }

    private ArrayList<String> toDisplayNames(List<IropAirport> airports) {
        ArrayList<String> names = new ArrayList<>();
        // List order is kept, so label i always belongs to airport i of the source list.
        // getOriginCode and getDestinationCode depend on that alignment.
        CollectionUtils2.forEachInList(airport -> addAirportLabel(names, airport), airports);
        return names;
    }

    // falls back to the first airport when the code is not in the list
    private int indexOfAirport(String airportCode, List<IropAirport> airports) {
        int index = CollectionUtils2.indexOfMatch(airport -> matchesCode(airportCode, airport), airports);
        return index == -1 ? 0 : index;
    }

    private static void addAirportLabel(ArrayList destinationNames, IropAirport airport) {
        // For example, name "Alpha Field" with code "AAA" gives the label "Alpha Field (AAA)".
        destinationNames.add(String.format("%s (%s)", airport.getAirportName(), airport.getAirportCode()));
    }

    private static boolean matchesCode(String airportCode, IropAirport airport) {
        // The match is exact and case-sensitive. A null airportCode matches nothing, so the index
        // falls back to 0.
        return airport.getAirportCode().equals(airportCode);
    }

    public List<String> getDepartureDates() {
        List<Date> departureDates = searches.getDepartureDates();
        List<String> dates = new ArrayList<>();
        // the first entry is shown as a label instead of a formatted date
        dates.add(resources.getString(MiriVikResIds.defaultDepartureDateLabel));
        // The loop starts at 1 so that source index 0 is replaced by the label and positions stay
        // aligned with getDepartureDate(position). Dates [d0, d1, d2] give [label, d1, d2], and an
        // empty date list still gives [label].
        for(int i = 1 ; i < departureDates.size(); i++) {
            dates.add(DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(departureDates.get(i)), 524308));
        }
        return dates;
    }

    public String getDestinationCode(int position) {
        String destinationCode = null;
        try {
            // A position outside the destination list, including a negative one, is logged and
            // yields null, so callers must handle a null code.
            destinationCode = searches.getDestinations()
                    .get(position)
                    .getAirportCode();
        } catch (IndexOutOfBoundsException e) {
            Logger2.log(TAG, e, 6);
        }
        return destinationCode;
    }

    public ArrayList<String> getDestinationNames() {
        return toDisplayNames(searches.getDestinations());
    }

    public String getOriginCode(int position) {
        String originCode = null;
        try {
            originCode = searches.getOrigins()
                    .get(position)
                    .getAirportCode();
        } catch (IndexOutOfBoundsException e) {
            Logger2.log(TAG, e, 6);
        }
        return originCode;
    }

    public ArrayList<String> getOriginNames() {
        return toDisplayNames(searches.getOrigins());
    }

    public String getDepartureDate(int position) {
        String departureDate = null;
        try {
            // This formats the raw date at the same position, so position 0 gives the first date's
            // text even though the picker shows the label there.
            departureDate = DateFormatter.formatDatePattern(searches.getDepartureDates().get(position), "yyyy-MM-dd");
        } catch (IndexOutOfBoundsException e) {
            Logger2.log(TAG, e, 6);
        }
        return departureDate;
    }

    public int getDestinationIndex() {
        return indexOfAirport(destinationCode, searches.getDestinations());
    }

    public int getOriginIndex() {
        return indexOfAirport(originCode, searches.getOrigins());
    }

    public String getTripType(int position) {
        String tripType = null;
        try {
            // The resource array is re-read on every call, and an out-of-range position gives
            // null.
            tripType = getTripTypes().get(position);
        } catch (IndexOutOfBoundsException e) {
            Logger2.log(TAG, e, 6);
        }
        return tripType;
    }

    public List<String> getTripTypes() {
        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove entries.
        return Arrays.asList(resources.getStringArray(LayoutIds.tripTypes));
    }
}
