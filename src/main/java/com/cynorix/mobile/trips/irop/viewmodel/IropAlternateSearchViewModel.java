package com.cynorix.mobile.trips.irop.viewmodel;

import android.content.res.Resources;
import android.text.format.DateUtils;
import android.util.Log;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Function;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Predicate;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.trips.irop.domain.IropAirport;
import com.cynorix.mobile.trips.irop.domain.IropAlternateSearches;
import com.vaa.runway.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Turns an alternate-search result into spinner data: airport labels, date labels and time labels.
 * It also maps chosen positions back into request values. The origin and destination codes it was
 * built with pick the preselected positions. The index-taking getters read the same underlying
 * lists by position, logging and returning null when the position is out of range. Time labels
 * come from a string-array resource rather than from the search result.
 */
public class IropAlternateSearchViewModel {
    private static final String TAG = IropAlternateSearchViewModel.class.getSimpleName();
    private final Resources resources;
    private final String originCode;
    private final String destinationCode;
    private final IropAlternateSearches iropAlternateSearches;

    public IropAlternateSearchViewModel(String originCode, String destinationCode, IropAlternateSearches iropAlternateSearches, Resources resources) {
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.iropAlternateSearches = iropAlternateSearches;
        this.resources = resources;
    }

    public int getSelectedOriginIndex() {
        return getIndexOf(originCode, iropAlternateSearches.getOrigins());
    }

    public int getSelectedDestinationIndex() {
        return getIndexOf(destinationCode, iropAlternateSearches.getDestinations());
    }

    public ArrayList<String> getOrigins() {
        return formatAirports(iropAlternateSearches.getOrigins());
    }

    public ArrayList<String> getDestinations() {
        return formatAirports(iropAlternateSearches.getDestinations());
    }

    /**
     * Finds the position of the airport whose code equals the given code. When none matches, the
     * -1 result becomes 0, so the first airport is preselected instead of an invalid position.
     */
    private int getIndexOf(String airportCode, List<IropAirport> iropAirports) {
        int index = CollectionUtilities.indexOf(new Predicate<IropAirport>() {
            @Override
            public boolean test(IropAirport airport) {
                return airport.getAirportCode().equals(airportCode);
            }
        }, iropAirports);
        return index == -1 ? 0 : index;
    }

    private ArrayList<String> formatAirports(List<IropAirport> iropAirports) {
        final ArrayList<String> airportNames = new ArrayList<>();
        CollectionUtilities.each(new Function<IropAirport>() {
            @Override
            public void apply(IropAirport input) {
                // Each label is the name followed by the code in parentheses; an airport named
                // Central with code CEN gives "Central (CEN)".
                airportNames.add(String.format("%s (%s)", input.getAirportName(), input.getAirportCode()));
            }
        }, iropAirports);
        return airportNames;
    }

    /**
     * Loads the string array again on each call, so getSelectedTime indexes the same resource list
     * this returns.
     */
    public List<String> getTime() { return Arrays.asList(resources.getStringArray(R.array.irop_flight_search_time_with_space)); }

    public List<String> getDepartureDates() {
        List<Date> alternateSearchDates = iropAlternateSearches.getDepartureDates();
        List<String> dates = new ArrayList<>();
        // The first label is always the today string, whatever date sits at index 0; the loop
        // starts at 1 and formats the rest as abbreviated dates with year. An empty date list
        // still yields one label, and a list of n dates yields n labels.
        dates.add(resources.getString(R.string.today));
        for(int i = 1; i < alternateSearchDates.size(); ++i) {
            dates.add(DeltaAndroidDateTimeUtils.getSystemFormattedDate(DeltaAndroidDateTimeUtils.getCalendarFromDate(alternateSearchDates.get(i)), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        }
        return dates;
    }

    public String getOriginAirportCode(int selectedOriginIndex) {
        String airportCode = null;
        // An index outside the origins list, negative ones included, is caught here: the exception
        // is logged at error level and null is returned, so callers must check for null.
        try {
            airportCode = iropAlternateSearches.getOrigins().get(selectedOriginIndex).getAirportCode();
        } catch (IndexOutOfBoundsException ioobe) {
            DLog.log(TAG, ioobe, Log.ERROR);
        }
        return airportCode;
    }

    public String getDestinationAirportCode(int selectedDestinationIndex) {
        String airportCode = null;
        try {
            airportCode = iropAlternateSearches.getDestinations().get(selectedDestinationIndex).getAirportCode();
        } catch (IndexOutOfBoundsException ioobe) {
            DLog.log(TAG, ioobe, Log.ERROR);
        }
        return airportCode;
    }

    public String getSelectedDate(int selectedDestinationIndex) {
        String selectedDate = null;
        // The index selects from the departure-date list, the same list getDepartureDates labels,
        // so position 0 is the date labelled today. The date is formatted with the yyyy-MM-dd
        // pattern, and an out-of-range index logs and returns null.
        try {
            selectedDate = DeltaAndroidDateTimeUtils.getFormattedDateString(iropAlternateSearches.getDepartureDates().get(selectedDestinationIndex), "yyyy-MM-dd");
        } catch (IndexOutOfBoundsException ioobe) {
            DLog.log(TAG, ioobe, Log.ERROR);
        }
        return selectedDate;
    }

    public String getSelectedTime(int selectedTimeIndex) {
        String selectedTime = null;
        try {
            selectedTime = getTime().get(selectedTimeIndex);
        } catch (IndexOutOfBoundsException ioobe) {
            DLog.log(TAG, ioobe, Log.ERROR);
        }
        return selectedTime;
    }
}
