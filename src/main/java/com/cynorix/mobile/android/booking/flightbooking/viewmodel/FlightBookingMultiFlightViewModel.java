/*
 * Edits one leg of a multi-city search. flightPosition selects the leg in the search criteria, and
 * every getter and setter reads or writes that leg. Edits to the first leg are also copied into
 * the criteria's outbound and inbound flights, with the inbound route reversed. A new destination
 * or date can also flow forward into later legs. The select methods hand pickers to the launch
 * callbacks along with this view model, and isValid runs the resolve methods that fill the
 * inherited error fields. Call setFlightPosition before reading a leg, because the position starts
 * at zero while the first-leg flag starts false.
 */
package com.cynorix.mobile.android.booking.flightbooking.viewmodel;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities.each;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities.filter;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities.map;
import static com.cynorix.mobile.android.basemodule.commons.core.optional.Optional.fromNullable;
import static com.cynorix.mobile.android.basemodule.commons.util.StringUtils.isNullOrEmpty;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MONTH;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.FlightSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.model.FlightBookingFlightModel;
import com.cynorix.mobile.android.booking.flightbooking.model.FlightBookingSearchCriteria;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class FlightBookingMultiFlightViewModel extends FlightBookingBaseFlightViewModel {

    /**
     * Turns the zero-based position into the one-based number shown to the user, so position 2
     * displays as flight 3.
     */
    private static final int FLIGHT_INDEX_OFFSET = 1;
    private int flightPosition;
    private boolean firstPosition;

    public FlightBookingMultiFlightViewModel(Context context, String searchType, FlightBookingLaunchCallbacks launchCallbacks,
                                             FlightBookingSearchCriteria searchCriteria){
        this.searchCriteria = searchCriteria;
        this.context = context;
        this.searchType = searchType;
        this.launchCallbacks = launchCallbacks;
    }

    @Override
    public String getOriginCode(){
        return searchCriteria.getFlight(flightPosition).getOriginCode();
    }

    @Override
    public void setOriginCode(String originCode){
        // Any origin change clears both the origin and destination errors, since either error may
        // have come from comparing the two codes.
        resetOriginDestinationErrors();
        searchCriteria.getFlight(flightPosition).setOriginCode(originCode);
        // For the first leg, the origin also becomes the outbound origin and the inbound
        // destination, which keeps the round-trip route reversed.
        if (firstPosition) {
            searchCriteria.getOutboundFlight().setOriginCode(originCode);
            searchCriteria.getInboundFlight().setDestinationCode(originCode);
        }
        notifyPropertyChanged(BR.originCode);
    }

    @Override
    public String getDestinationCode(){
        return searchCriteria.getFlight(flightPosition).getDestinationCode();
    }

    @Override
    public void setDestinationCode(String destinationCode){
       resetOriginDestinationErrors();
        searchCriteria.getFlight(flightPosition).setDestinationCode(destinationCode);
        // This destination is copied into the next leg's origin only when that leg exists and has
        // no origin, so a code the user already chose is kept. For example, setting leg 0's
        // destination fills an empty origin on leg 1 but never touches leg 2.
        int nextFlightPosition = flightPosition + 1;
        if(searchCriteria.getFlights().size() > nextFlightPosition && isNullOrEmpty(searchCriteria.getFlight(nextFlightPosition).getOriginCode())) {
            searchCriteria.getFlight(nextFlightPosition).setOriginCode(destinationCode);
        }
        if(firstPosition) {
            searchCriteria.getOutboundFlight().setDestinationCode(destinationCode);
            searchCriteria.getInboundFlight().setOriginCode(destinationCode);
        }
       notifyPropertyChanged(BR.destinationCode);
    }

    @Override
    public String getDisplayDate(){
        // Formats the date as weekday, month and day of month in the default locale. With no date
        // set it returns an empty string, which resolveDateError treats as a missing date.
        GregorianCalendar cal = searchCriteria.getFlight(flightPosition).getDate();
        if (cal != null) {
            Locale locale = Locale.getDefault();
            String day = cal.getDisplayName(DAY_OF_WEEK, Calendar.SHORT, locale);
            String month = cal.getDisplayName(MONTH, Calendar.SHORT, locale);
            Integer date = cal.get(Calendar.DAY_OF_MONTH);
            return context.getString(R.string.single_date, day, month, date);
        } else {
            return "";
        }
    }

    @Override
    public String getDateHint(){
        return context.getString(R.string.date);
    }

    @Override
    public void setOutboundDate(final GregorianCalendar outBoundDate){
        resetDateError();
        searchCriteria.getFlight(flightPosition).setDate(outBoundDate);
        if (firstPosition) {
            searchCriteria.getOutboundFlight().setDate(outBoundDate);
            // Calendar.after returns false for a null argument, so an unset inbound date stays
            // unset; an inbound date earlier than the new outbound date is moved up to it.
            if(outBoundDate.after(searchCriteria.getInboundFlight().getDate())) {
                searchCriteria.getInboundFlight().setDate(outBoundDate);
            }
        }
        // Walks from this leg to the last leg and moves any earlier date up to the new one. Null
        // dates and equal dates stay as they are. Example: legs on day 5, day 3 and day 9, with
        // leg 0 set to day 6, become day 6, day 6 and day 9.
        each(flight -> { updateDate(outBoundDate, flight); }, searchCriteria.getFlights().subList(flightPosition,searchCriteria.getFlights().size()));
        notifyPropertyChanged(BR.displayDate);

    }

    @Override
    public void setInboundDate(final GregorianCalendar inboundDate) {}

    @Override
    public void selectDate(){
        // isDateNull returns true for non-null values, so this keeps only the dates already set on
        // the legs before this one.
        List<GregorianCalendar> previousDates = filter(this::isDateNull,
                map(FlightBookingFlightModel::getDate, searchCriteria.getFlights().subList(0, flightPosition)));

        // The picker can't go earlier than the last date set on an earlier leg, or earlier than
        // now when none is set. For example, with leg 0 on day 4 and leg 1 unset, leg 2's minimum
        // is day 4. The leg's own date is preselected when present; otherwise the minimum is.
        GregorianCalendar minDate = previousDates.isEmpty() ? new GregorianCalendar() : previousDates.get(previousDates.size() - 1);
        GregorianCalendar outBoundCal = fromNullable(searchCriteria.getFlight(flightPosition).getDate()).or(minDate);
        GregorianCalendar maxDate = new GregorianCalendar();
        maxDate.add(Calendar.DAY_OF_YEAR, 331);

        FlightSearchCriteria criteria = new FlightSearchCriteria.Builder().withSearchType(searchType).withMinDateCalendar(minDate)
                .withMaxDateCalendar(maxDate).withOutBoundCalendar(outBoundCal).build();
        launchCallbacks.launchDatePicker(criteria, this);
    }

    @Override
    public void selectOrigin(){
        launchCallbacks.launchAirportSearch(0, this);
    }

    @Override
    public void selectDestination(){
        launchCallbacks.launchAirportSearch(1, this);
    }

    @Override
    public void selectConnection(){
        launchCallbacks.launchAirportSearch(2, this);
    }

    @Override
    public String getDisplayIndex() {
        return context.getString(R.string.flight_index, flightPosition + FLIGHT_INDEX_OFFSET);
    }

    @Override
    @Bindable
    public String getConnectionDisplay(){
       // A null connection shows the prompt to set one, and any non-null value is shown as a code.
       String connectionCode = searchCriteria.getFlight(flightPosition).getConnectionCode();
       return connectionCode != null ? context.getString(R.string.connection_airport_code, connectionCode)
           : context.getString(R.string.set_connection_airport);
    }

    public String getConnectionCode(){
        return searchCriteria.getFlight(flightPosition).getConnectionCode();
    }

    @Override
    public void setConnectionCode(String connectionCode){
        FlightBookingFlightModel flight = searchCriteria.getFlight(flightPosition);
        String originCode = flight.getOriginCode();
        String destinationCode = flight.getDestinationCode();
        // Null or empty input is ignored and leaves the current connection. A code that matches
        // this leg's origin or destination, ignoring case, brings up the error dialog and is not
        // stored.
        if(!isNullOrEmpty(connectionCode)) {
            if (connectionCode.equalsIgnoreCase(originCode) || connectionCode.equalsIgnoreCase(destinationCode)) {
                launchCallbacks.showConnectionErrorDialog();
            } else {
                flight.setConnectionCode(connectionCode);
                notifyPropertyChanged(BR.connectionDisplay);
            }
        }
    }

    public void setFlightPosition(int flightPosition) {
        this.flightPosition = flightPosition;
        this.firstPosition = flightPosition == 0;
    }

    @Override
    public int dataBindingVariable() {
        return BR.flightBookingMultiFlightViewModel;
    }

    @Override
    public int layoutResId() {
        return R.layout.flight_booking_multi_city_flight_item;
    }

    /**
     * This property depends on connectionDisplay, so every notifyPropertyChanged for
     * connectionDisplay also refreshes this visibility. The view is gone exactly when the leg has
     * no connection.
     */
    @Bindable("connectionDisplay")
    public int getRemoveVisibility() {
        return searchCriteria.getFlight(flightPosition).getConnectionCode() == null ? View.GONE :  View.VISIBLE;
    }

    public void removeConnectionCode(){
        searchCriteria.getFlight(flightPosition).setConnectionCode(null);
        notifyPropertyChanged(BR.connectionDisplay);
        resetOriginDestinationErrors();
    }

    private void updateDate(GregorianCalendar outBoundDate, FlightBookingFlightModel flight) {
        // Calendar.after is false for a null flight date, so legs without a date are left unset.
        if(outBoundDate.after(flight.getDate())) {
            flight.setDate(outBoundDate);
        }
    }

    @Override
    public boolean isValid() {
        // The first leg is always checked. A later leg is checked only when its destination is
        // set, so an untouched trailing leg passes. The result reads the error fields, and those
        // also hold any error set earlier that no setter or resetErrors call has cleared yet.
        if (firstPosition) {
            resolveFirstPositionOriginError();
            resolveFirstPositionDestinationError();
            resolveDateError();
        } else if (!StringUtils.isNullOrEmpty(getDestinationCode())) {
            resolveOriginError();
            resolveDestinationError();
            resolveDateError();
        }
        return StringUtils.isNullOrEmpty(getOriginError())
            && StringUtils.isNullOrEmpty(getDestinationError())
            && StringUtils.isNullOrEmpty(getDateError());
    }

    public void resolveFirstPositionOriginError() {
        // The checks run in priority order and set at most one origin error. A leg that passes all
        // three keeps whatever origin error it already had.
        if (StringUtils.isNullOrEmpty(getOriginCode())) {
            setOriginError(R.string.flight_booking_error_origin_empty);
        } else if (getOriginCode().equalsIgnoreCase(getDestinationCode())) {
            setOriginError(R.string.flight_booking_error_origin_destination_same);
        } else if (getOriginCode().equalsIgnoreCase(getConnectionCode())) {
            setOriginError(R.string.flight_booking_error_origin_connection_same);
        }
    }

    public void resolveFirstPositionDestinationError() {
        if (StringUtils.isNullOrEmpty(getDestinationCode())) {
            setDestinationError(R.string.flight_booking_error_destination_empty);
        } else if (getDestinationCode().equalsIgnoreCase(getConnectionCode())) {
            setDestinationError(R.string.flight_booking_error_destination_connection_same);
        } else if (getDestinationCode().equalsIgnoreCase(getOriginCode())) {
            // Blank message so the same-airport error is not shown on both origin and destination
            setDestinationError(R.string.space_string);
        }
    }

    public void resolveOriginError() {
        // For later legs a null origin sets no error here.
        if (getOriginCode() == null) {
            return;
        }
        if (getOriginCode().equalsIgnoreCase(getDestinationCode())) {
            setOriginError(R.string.flight_booking_error_origin_destination_same);
        } else if (getOriginCode().equalsIgnoreCase(getConnectionCode())) {
            setOriginError(R.string.flight_booking_error_origin_connection_same);
        }
    }
    public void resolveDestinationError() {
        // This needs a non-null destination, which isValid makes sure of before calling. A
        // connection clash is reported ahead of the same-airport case.
        if (getDestinationCode().equalsIgnoreCase(getConnectionCode())) {
            setDestinationError(R.string.flight_booking_error_destination_connection_same);
        } else if (getDestinationCode().equalsIgnoreCase(getOriginCode())) {
            setDestinationError(R.string.space_string);
        }
    }
    public void resolveDateError() {
        if (isNullOrEmpty(getDisplayDate())) {
            setDateError(R.string.flight_booking_error_one_way_multi_city_date_empty);
        }
    }

    private boolean isDateNull(GregorianCalendar gregorianCalendar) {
        return gregorianCalendar != null;
    }
}
