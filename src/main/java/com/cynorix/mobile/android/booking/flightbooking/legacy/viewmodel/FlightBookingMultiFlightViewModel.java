/*
 * Edits one leg of a multi-leg search, chosen by flightPosition, reading and writing that leg
 * inside the shared FlightBookingSearchCriteria, so every row works on the same object. Picking an
 * airport or a date goes through the launch callbacks, which receive this view model. The setters
 * keep neighbouring state in step: the first leg is mirrored onto the outbound flight and,
 * reversed, onto the inbound flight; a destination can seed the next leg's origin; and a new date
 * moves later legs forward. isValid applies stricter rules to the first leg than to later ones.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.FlightSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingFlightModel;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingSearchCriteria;
import w2.StringIds;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class FlightBookingMultiFlightViewModel extends FlightBookingBaseFlightViewModel {

    private static final int FLIGHT_INDEX_OFFSET = 1;

    /**
     * Zero-based index into searchCriteria's flights. Every accessor reads this leg, so it must be
     * set through setFlightPosition before the row is bound.
     */
    private int flightPosition;
    /**
     * Caches flightPosition == 0. Only the first leg mirrors its codes and date onto the outbound
     * and inbound flights.
     */
    private boolean firstPosition;

    public FlightBookingMultiFlightViewModel(Context context, String searchType,
                                             FlightBookingLaunchCallbacks launchCallbacks,
                                             FlightBookingSearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
        this.context = context;
        this.searchType = searchType;
        this.launchCallbacks = launchCallbacks;
    }

    public void setFlightPosition(int flightPosition) {
        this.flightPosition = flightPosition;
        this.firstPosition = flightPosition == 0;
    }

    @Override
    public void selectOrigin() {
        launchCallbacks.launchAirportSearch(0, this);
    }

    /**
     * Declared as depending on connectionDisplay, so a change notified for that property also
     * refreshes this value. It returns GONE without a connection and VISIBLE with one.
     */
    @Bindable("connectionDisplay")
    public int getRemoveVisibility() {
        return searchCriteria.getFlight(flightPosition).getConnectionCode() == null ? View.GONE : View.VISIBLE;
    }

    @Nullable
    public String getConnectionCode() {
        return searchCriteria.getFlight(flightPosition).getConnectionCode();
    }

    /**
     * Also clears the origin and destination errors, since those errors may have come from
     * comparing against the connection.
     */
    public void removeConnectionCode() {
        searchCriteria.getFlight(flightPosition).setConnectionCode(null);
        notifyPropertyChanged(159);
        resetOriginDestinationErrors();
    }

    @Override
    public void selectDestination() {
        launchCallbacks.launchAirportSearch(1, this);
    }

    @Override
    public void selectConnection() {
        launchCallbacks.launchAirportSearch(2, this);
    }

    @Override
    public void selectDate() {
        // Collects the non-null dates of the legs before this one; subList(0, flightPosition) is
        // empty for the first leg. The last of these dates becomes the earliest allowed date,
        // otherwise today. E.g. at position 2, with leg 0 dated D0 and leg 1 undated,
        // previousDates is [D0], so the picker cannot go below D0.
        List<GregorianCalendar> previousDates = CollectionUtils.filterList(date -> isDateNull(date),
                CollectionUtils.mapList(FlightBookingFlightModel::getDate,
                        searchCriteria.getFlights().subList(0, flightPosition)));

        GregorianCalendar todaysCalendar = previousDates.isEmpty() ? new GregorianCalendar() :
                previousDates.get(previousDates.size() - 1);
        // The picker opens on this leg's own date if one is set, otherwise on the minimum date.
        GregorianCalendar flightDate = Optional.fromNullable(searchCriteria.getFlight(flightPosition).getDate()).
                or(todaysCalendar);

        GregorianCalendar maxDatecalendar = new GregorianCalendar();
        // The latest selectable date is 331 days after the current moment.
        maxDatecalendar.add(GregorianCalendar.DAY_OF_YEAR, 331);

        FlightSearchCriteria flightSearchCriteria = new FlightSearchCriteria.Builder()
                .withSearchType(searchType)
                .withMinDateCalendar(todaysCalendar)
                .withMaxDateCalendar(maxDatecalendar)
                .withOutBoundCalendar(flightDate)
                .build();
        launchCallbacks.launchDatePicker(flightSearchCriteria, this);
    }

    /**
     * Used as the filter predicate above; it keeps an entry only when the date is not null.
     */
    private boolean isDateNull(GregorianCalendar date) {
        return date != null;
    }

    @Override
    public void setOriginCode(String originCode) {
        // Stale origin and destination errors are cleared before the new code is stored.
        resetOriginDestinationErrors();
        FlightBookingFlightModel flight = searchCriteria.getFlight(flightPosition);
        flight.setOriginCode(originCode);

        // The first leg's origin also becomes the outbound origin and the inbound destination.
        if (firstPosition) {
            searchCriteria.getOutboundFlight().setOriginCode(originCode);
            searchCriteria.getInboundFlight().setDestinationCode(originCode);
        }

        notifyPropertyChanged(488);
    }

    @Override
    public void setDestinationCode(String destinationCode) {
        resetOriginDestinationErrors();
        FlightBookingFlightModel flight = searchCriteria.getFlight(flightPosition);
        flight.setDestinationCode(destinationCode);

        // Seeds the next leg's origin only when that leg exists and has no origin yet, so a code
        // already picked is never overwritten. E.g. setting leg 0's destination to X, while leg 1
        // has an empty origin, sets leg 1's origin to X.
        int nextPosition = flightPosition + 1;
        if (searchCriteria.getFlights().size() > nextPosition && StringUtils.isEmpty(searchCriteria.getFlight(nextPosition).getOriginCode())) {
            searchCriteria.getFlight(nextPosition).setOriginCode(destinationCode);
        }

        if (firstPosition) {
            searchCriteria.getOutboundFlight().setDestinationCode(destinationCode);
            searchCriteria.getInboundFlight().setOriginCode(destinationCode);
        }

        notifyPropertyChanged(220);
    }

    @Override
    public void setConnectionCode(String connectionCode) {
        FlightBookingFlightModel flight = searchCriteria.getFlight(flightPosition);
        String originCode = flight.getOriginCode();
        String destinationCode = flight.getDestinationCode();

        // An empty connection is ignored. A connection that matches the origin or destination,
        // ignoring case, is rejected with a dialog and not stored.
        if (!StringUtils.isEmpty(connectionCode)) {
            if (connectionCode.equalsIgnoreCase(originCode) || connectionCode.equalsIgnoreCase(destinationCode)) {
                launchCallbacks.showConnectionErrorDialog();
            } else {
                flight.setConnectionCode(connectionCode);
                notifyPropertyChanged(159);
            }
        }
    }

    @Override
    public void setOutboundDate(@NonNull GregorianCalendar outboundDate) {
        resetDateError();
        // The date is stored on this leg. For the first leg it also becomes the outbound date, and
        // the inbound date is moved up to it when earlier.
        searchCriteria.getFlight(flightPosition).setDate(outboundDate);
        if (firstPosition) {
            searchCriteria.getOutboundFlight().setDate(outboundDate);
            // Calendar.after returns false for a null argument, so an unset inbound date stays
            // unset.
            if (outboundDate.after(searchCriteria.getInboundFlight().getDate())) {
                searchCriteria.getInboundFlight().setDate(outboundDate);
            }
        }
        // Each leg from this one to the end is moved up to the new date when its own date is
        // earlier, which keeps the legs in date order. Undated legs stay undated for the same null
        // reason, and the current leg already equals the new date.
        List<FlightBookingFlightModel> flights = searchCriteria.getFlights()
                .subList(flightPosition, searchCriteria.getFlights().size());
        CollectionUtils.forEachInList(f -> updateDate(outboundDate, f), flights);
        notifyPropertyChanged(231);
    }

    private void updateDate(@NonNull GregorianCalendar outboundDate, FlightBookingFlightModel f) {
        if (outboundDate.after(f.getDate())) {
            f.setDate(outboundDate);
        }
    }

    @Override
    public void setInboundDate(GregorianCalendar inboundDate) {
        //do nothing
    }

    @Override
    public String getDisplayDate() {
        // Builds the label from the leg's short weekday name, short month name and day of month in
        // the default locale. An unset date gives an empty string, which resolveDateError reads as
        // a missing date.
        Calendar calendar = searchCriteria.getFlight(flightPosition).getDate();
        if (calendar != null) {
            Locale locale = Locale.getDefault();
            String oneWayDayOfWeek = calendar.getDisplayName(GregorianCalendar.DAY_OF_WEEK, GregorianCalendar.SHORT, locale);
            String oneWayMonth = calendar.getDisplayName(GregorianCalendar.MONTH, GregorianCalendar.SHORT, locale);
            Integer oneWayDayOfMonth = calendar.get(GregorianCalendar.DATE);
            return context.getString(ResourceIds3.one_way_date_format, oneWayDayOfWeek, oneWayMonth, oneWayDayOfMonth);
        } else {
            return "";
        }
    }

    @Override
    public boolean isValid() {
        // The first leg always needs an origin, destination and date. A later leg is checked only
        // once it has a destination, so an unfilled extra leg passes. The resolvers only set
        // errors and never clear them, so the result also counts errors left from earlier calls
        // until a setter or resetErrors clears them.
        if (firstPosition) {
            resolveFirstPositionOriginError();
            resolveFirstPositionDestinationError();
            resolveDateError();
        } else if (!StringUtils.isEmpty(getDestinationCode())) {
            resolveOriginError();
            resolveDestinationError();
            resolveDateError();
        }
        return StringUtils.isEmpty(getOriginError()) && StringUtils.isEmpty(getDestinationError()) &&
                StringUtils.isEmpty(getDateError());
    }

    /**
     * The checks run in order and stop at the first hit: missing origin, same as destination, same
     * as connection. equalsIgnoreCase returns false for null, so an unset destination or
     * connection adds no error.
     */
    public void resolveFirstPositionOriginError() {
        if (StringUtils.isEmpty(getOriginCode())) {
            setOriginError(ResourceIds3.require_origin);
        } else if (getOriginCode().equalsIgnoreCase(getDestinationCode())) {
            setOriginError(ResourceIds3.origin_and_destination_cannot_be_the_same);
        } else if (getOriginCode().equalsIgnoreCase(getConnectionCode())) {
            setOriginError(ResourceIds3.origin_and_connection_cannot_be_the_same);
        }
    }

    public void resolveOriginError() {
        // A null origin adds no error on a later leg, but an empty string still goes on to the
        // comparisons.
        if (getOriginCode() == null) {
            return;
        } else if (getOriginCode().equalsIgnoreCase(getDestinationCode())) {
            setOriginError(ResourceIds3.origin_and_destination_cannot_be_the_same);
        } else if (getOriginCode().equalsIgnoreCase(getConnectionCode())) {
            setOriginError(ResourceIds3.origin_and_connection_cannot_be_the_same);
        }
    }

    public void resolveFirstPositionDestinationError() {
        // A clash with the connection is checked before a missing destination. The null check
        // keeps equalsIgnoreCase from being called on a null connection.
        if (getConnectionCode() != null && getConnectionCode().equalsIgnoreCase(getDestinationCode())) {
            setDestinationError(ResourceIds3.destination_and_connection_cannot_be_the_same);
        } else if (StringUtils.isEmpty(getDestinationCode())) {
            setDestinationError(ResourceIds3.require_destination);
        } else if (getDestinationCode().equalsIgnoreCase(getOriginCode())) {
            setDestinationError(StringIds.destination_and_origin_cannot_be_the_same);
        }
    }

    public void resolveDestinationError() {
        // Called only when the destination is non-empty, so getDestinationCode() is not null here.
        if (getDestinationCode().equalsIgnoreCase(getConnectionCode())) {
            setDestinationError(ResourceIds3.destination_and_connection_cannot_be_the_same);
        } else if (getDestinationCode().equalsIgnoreCase(getOriginCode())) {
            setDestinationError(StringIds.destination_and_origin_cannot_be_the_same);
        }
    }

    public void resolveDateError() {
        // Relies on getDisplayDate returning an empty string when the leg has no date.
        if (StringUtils.isEmpty(getDisplayDate())) {
            setDateError(ResourceIds3.require_date);
        }
    }

    @Override
    public String getOriginCode() {
        return searchCriteria.getFlight(flightPosition).getOriginCode();
    }

    @Override
    public String getDestinationCode() {
        return searchCriteria.getFlight(flightPosition).getDestinationCode();
    }

    @Override
    public String getDisplayIndex() {
        // Turns the zero-based position into the number shown, so position 0 displays as 1.
        int displayIndex = flightPosition + FLIGHT_INDEX_OFFSET;
        return context.getString(ResourceIds3.flight_index_format, displayIndex);
    }

    @Override
    public String getDateHint() {
        return context.getString(ResourceIds3.date_hint);
    }

    @Override
    @Bindable
    public String getConnectionDisplay() {
        // Without a connection, a fixed label is shown instead of the formatted code.
        String connectionCode = searchCriteria.getFlight(flightPosition).getConnectionCode();

        if (connectionCode != null) {
            return context.getString(ResourceIds3.connection_format, connectionCode);
        } else {
            return context.getString(ResourceIds3.no_connection);
        }
    }

    @Override
    public int dataBindingVariable() {
        // Data binding variable id and layout that the recycler component uses to bind this row.
        return 349;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.activity_flight_booking_flight;
    }
}
