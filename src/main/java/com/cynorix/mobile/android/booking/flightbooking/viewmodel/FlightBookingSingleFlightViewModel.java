/*
 * Drives the one-way and round-trip flight search form by reading and writing the origin,
 * destination and dates held in a shared FlightBookingSearchCriteria. Its inbound leg is kept as
 * the mirror image of the outbound leg. Setters clear or update error state and call
 * notifyPropertyChanged so bound views refresh. The select methods pass control to
 * FlightBookingLaunchCallbacks for the date picker and airport search. populateDeepLinkData and
 * populateCachedData prefill the form through the same setters. isValid picks the one-way or
 * round-trip rules from searchType and reports valid only when no origin, destination or date
 * error remains.
 */
package com.cynorix.mobile.android.booking.flightbooking.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.FlightSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.model.FlightBookingCriteria;
import com.cynorix.mobile.android.booking.flightbooking.model.FlightBookingCriteriaSegment;
import com.cynorix.mobile.android.booking.flightbooking.model.FlightBookingSearchCriteria;
import com.cynorix.mobile.android.deeplink.DeepLinkData;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * ViewModel which represents the flight booking options for single user journey
 * (i.e. one way and round trip modes).
 */
public class FlightBookingSingleFlightViewModel extends FlightBookingBaseFlightViewModel
{

    /**
     * Keeps a reference to the caller's criteria, so every edit made here changes that same
     * object. searchType selects the display, picker and validation branches below.
     */
    public FlightBookingSingleFlightViewModel(Context context, String searchType, FlightBookingLaunchCallbacks launchCallbacks,
                                              FlightBookingSearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
        this.context = context;
        this.searchType = searchType;
        this.launchCallbacks = launchCallbacks;
    }

    @Override
    public String getOriginCode()
    {
        return searchCriteria.getOutboundFlight().getOriginCode();
    }

    /**
     * Both airport errors are cleared first, since a new origin can resolve either an
     * empty-airport or a same-airport error. The numbers passed to notifyPropertyChanged are
     * binding ids.
     */
    @Override
    public void setOriginCode(String originCode)
    {
        originError = null;
        destinationError = null;
        notifyPropertyChanged(491);
        notifyPropertyChanged(223);
        searchCriteria.getOutboundFlight().setOriginCode(originCode);
        // The origin is also written as the inbound destination, so the return leg always flies
        // back to the chosen origin.
        searchCriteria.getInboundFlight().setDestinationCode(originCode);
        notifyPropertyChanged(490);
    }

    @Override
    public String getDestinationCode()
    {
        return searchCriteria.getOutboundFlight().getDestinationCode();
    }

    /**
     * The same pattern as setOriginCode: errors are cleared and notified before the codes change.
     */
    @Override
    public void setDestinationCode(String destinationCode)
    {
        originError = null;
        destinationError = null;
        notifyPropertyChanged(491);
        notifyPropertyChanged(223);
        searchCriteria.getOutboundFlight().setDestinationCode(destinationCode);
        // Keeps the legs mirrored: an outbound from A to B makes the return leg B to A.
        searchCriteria.getInboundFlight().setOriginCode(destinationCode);
        notifyPropertyChanged(222);
    }

    public GregorianCalendar getOutboundDate()
    {
        if(searchCriteria.getOutboundFlight() != null) {
            return searchCriteria.getOutboundFlight().getDate();
        }
        return null;
    }

    @Override
    public void setOutboundDate(GregorianCalendar date) {
        resetDateError();
        searchCriteria.getOutboundFlight().setDate(date);
        // Calendar.after returns false for a null argument, so an unset return date is left alone.
        // Otherwise a return that would fall before the new departure is pulled forward: moving
        // the departure to day 12 while the return is on day 10 sets the return to day 12.
        if(date.after(searchCriteria.getInboundFlight().getDate())){
            searchCriteria.getInboundFlight().setDate(date);
        }
        notifyPropertyChanged(232);
    }

    public GregorianCalendar getInboundDate()
    {
        if(searchCriteria.getInboundFlight() != null)
        {
            return searchCriteria.getInboundFlight().getDate();
        }
        return null;
    }

    @Override
    public void setInboundDate(GregorianCalendar date)
    {
        searchCriteria.getInboundFlight().setDate(date);
        notifyPropertyChanged(232);
    }

    /**
     * Builds the label from short day-of-week and month names in the device locale. ONE_WAY uses
     * the single-date string. Any other type shows both dates, or only the departure through
     * round_trip_date when no return is set. With no departure date the result is the empty
     * string.
     */
    @Override
    public String getDisplayDate()
    {
        String displayDate = "";
        GregorianCalendar outboundDate =  searchCriteria.getOutboundFlight().getDate();
        GregorianCalendar inboundDate = searchCriteria.getInboundFlight().getDate();
        if(outboundDate != null)
        {
            final Locale locale = Locale.getDefault();
            String outboundDayOfWeek = outboundDate.getDisplayName(Calendar.DAY_OF_WEEK, GregorianCalendar.SHORT, locale);
            String outboundMonth = outboundDate.getDisplayName(Calendar.MONTH, GregorianCalendar.SHORT, locale);
            Integer outboundDayOfMonth = outboundDate.get(Calendar.DAY_OF_MONTH);
            if ("ONE_WAY".equals(searchType))
            {
                displayDate = context.getString(R.string.single_date, outboundDayOfWeek, outboundMonth, outboundDayOfMonth);
            }
            else
            {
                if(inboundDate != null)
                {
                    String inboundDayOfWeek = inboundDate.getDisplayName(Calendar.DAY_OF_WEEK, GregorianCalendar.SHORT, locale);
                    String inboundMonth = inboundDate.getDisplayName(Calendar.MONTH, GregorianCalendar.SHORT, locale);
                    Integer inboundDayOfMonth = inboundDate.get(Calendar.DAY_OF_MONTH);

                    displayDate = context.getString(R.string.round_trip_dates, outboundDayOfWeek, outboundMonth, outboundDayOfMonth, inboundDayOfWeek, inboundMonth, inboundDayOfMonth);
                }else{
                    displayDate = context.getString(R.string.round_trip_date, outboundDayOfWeek, outboundMonth, outboundDayOfMonth);
                }
            }
        }


        return displayDate;
    }

    @Override
    public void selectDate()
    {
        GregorianCalendar outboundDate = searchCriteria.getOutboundFlight().getDate();
        GregorianCalendar inboundDate = null;
        // The return date is passed only for ROUND_TRIP, matched case-insensitively, so the
        // one-way picker receives null for it.
        if("ROUND_TRIP".equalsIgnoreCase(searchType))
        {
            inboundDate = searchCriteria.getInboundFlight().getDate();
        }
        // The selectable range runs from the current moment to 331 days later, both computed fresh
        // on each call.
        GregorianCalendar minCal = new GregorianCalendar();
        GregorianCalendar maxCal = new GregorianCalendar();
        maxCal.add(GregorianCalendar.DAY_OF_YEAR, 331);

        FlightSearchCriteria builtCriteria = new FlightSearchCriteria.Builder()
                .withSearchType(searchType)
                .withMinDateCalendar(minCal)
                .withMaxDateCalendar(maxCal)
                .withOutBoundCalendar(outboundDate)
                .withInBoundCalendar(inboundDate)
                .build();

           launchCallbacks.launchDatePicker(builtCriteria,this);
    }

    @Override
    public void selectOrigin()
    {
        // 0 = origin airport search
        launchCallbacks.launchAirportSearch(0,this);
    }

    @Override
    public void selectDestination()
    {
        // 1 = destination airport search
        launchCallbacks.launchAirportSearch(1,this);
    }

    @Override
    public void selectConnection()
    {
        // intentionally left blank.
    }

    @Override
    public String getDateHint()
    {
        // Round trips get the plural hint; every other search type gets the singular one.
        if ("ROUND_TRIP".equalsIgnoreCase(searchType))
        {
            return context.getString(R.string.dates);
        }
        return context.getString(R.string.date);
    }

    @Override
    public int dataBindingVariable()
    {
        return 320;
    }

    @Override
    public int layoutResId()
    {
        // Both modes share this one layout and differ only in what the getters return.
        return R.layout.flight_booking_round_trip_one_way;
    }

    /**
     * Destination is set before origin, and each setter clears errors and notifies. The departure
     * is applied before the return so that if setOutboundDate pulls the return forward, an
     * explicit return date from the link then overrides it. Dates are parsed as MM/dd/yyyy. A null
     * or empty date string is skipped and leaves the current date in place. The callback fires
     * last, after all values are applied.
     */
    public void populateDeepLinkData(DeepLinkData deepLinkData) {
        setDestinationCode(deepLinkData.getDestination());
        setOriginCode(deepLinkData.getOrigin());

        if(!StringUtils.isNullOrEmpty(deepLinkData.getDepartureDate())){
            Date outboundDate = DateUtil.parseDate(deepLinkData.getDepartureDate(), "MM/dd/yyyy");
            GregorianCalendar outboundCal = new GregorianCalendar();
            outboundCal.setTime(outboundDate);
            setOutboundDate(outboundCal);
        }
        if(!StringUtils.isNullOrEmpty(deepLinkData.getReturnDate())){
            Date inboundDate = DateUtil.parseDate(deepLinkData.getReturnDate(), "MM/dd/yyyy");
            GregorianCalendar inboundCal = new GregorianCalendar();
            inboundCal.setTime(inboundDate);
            setInboundDate(inboundCal);
        }

        launchCallbacks.onDeeplinkDataPopulated();
    }

    /**
     * Restores airports and the departure from the first saved segment, and the return date from
     * the second segment's departure, both parsed as yyyy-MM-dd. A date not later than now is
     * skipped, so a stale saved date leaves the current value. Segments after the second are
     * ignored, and with no first segment nothing changes.
     */
    public void populateCachedData(FlightBookingCriteria flightBookingCriteria) {
        Optional<FlightBookingCriteriaSegment> segmentOptional = CollectionUtilities.firstElement(flightBookingCriteria.getSegments());
        if(segmentOptional.isPresent()){
            setDestinationCode(segmentOptional.get().getDestination());
            setOriginCode(segmentOptional.get().getOrigin());
            Date outboundDate = DateUtil.parseDate(segmentOptional.get().getDepartureDate(), "yyyy-MM-dd");
            GregorianCalendar outboundCal = new GregorianCalendar();
            outboundCal.setTime(outboundDate);
            Date now = new Date();
            if(outboundDate.after(now)) {
                setOutboundDate(outboundCal);
            }
            // The return date is considered only when some departure is set, whether it was
            // restored just above or was already present.
            if(getOutboundDate() != null) {
                if (flightBookingCriteria.getSegments().size() > 1) {
                    Date inboundDate = DateUtil.parseDate(flightBookingCriteria.getSegments().get(1).getDepartureDate(), "yyyy-MM-dd");
                    GregorianCalendar inboundCal = new GregorianCalendar();
                    inboundCal.setTime(inboundDate);
                    if(inboundDate.after(now)) {
                        setInboundDate(inboundCal);
                    }
                }
            }
        }
    }

    /**
     * Matching here is case-sensitive, unlike selectDate and getDateHint. Any type other than the
     * two listed yields false.
     */
    @Override
    public boolean isValid() {
        switch (searchType){
            case "ONE_WAY":
                return isValidOneWayFlight();
            case "ROUND_TRIP":
                return isValidRoundTripFlight();
        }
        return false;
    }

    /**
     * Only one date error is set, and a missing departure takes precedence over a missing return.
     * The result is true only when the origin, destination and date error strings are all null or
     * empty.
     */
    private boolean isValidRoundTripFlight(){

        setOriginDestinationErrors();

        if(getOutboundDate() == null) {
            setDateError(R.string.flight_booking_error_round_trip_date_empty);
        } else if(getInboundDate() == null) {
            setDateError(R.string.flight_booking_error_round_trip_inbound_date_empty);
        }

        return StringUtils.isNullOrEmpty(getOriginError()) &&
                StringUtils.isNullOrEmpty(getDestinationError()) &&
                StringUtils.isNullOrEmpty(getDateError());
    }

    private boolean isValidOneWayFlight(){

        setOriginDestinationErrors();

        if(getOutboundDate() == null) {
            setDateError(R.string.flight_booking_error_one_way_multi_city_date_empty);
        }

        return StringUtils.isNullOrEmpty(getOriginError()) &&
                StringUtils.isNullOrEmpty(getDestinationError()) &&
                StringUtils.isNullOrEmpty(getDateError());
    }

    /**
     * An empty origin gets its own message. Otherwise a case-insensitive match such as "abc"
     * against "ABC" gives the origin the same-airport message and gives the destination the
     * space_string resource. The destination emptiness check runs independently afterwards and
     * replaces that value when the destination is empty.
     */
    private void setOriginDestinationErrors() {
        if(StringUtils.isNullOrEmpty(getOriginCode())) {
            setOriginError(R.string.flight_booking_error_origin_empty);
        } else if(getOriginCode() != null && getOriginCode().equalsIgnoreCase(getDestinationCode())) {
            setOriginError(R.string.flight_booking_error_origin_destination_same);
            setDestinationError(R.string.space_string);
        }

        if(StringUtils.isNullOrEmpty(getDestinationCode())) {
            setDestinationError(R.string.flight_booking_error_destination_empty);
        }
    }

    @Override
    public void setConnectionCode(String connectionCode) {
        //intentionally empty not supported for round trip / one way
    }

    /**
     * These modes have no leg index or connection text, so both methods return empty strings.
     */
    @Override
    public String getDisplayIndex() {
        return "";
    }

    @Override
    public String getConnectionDisplay() {
        return "";
    }
}
