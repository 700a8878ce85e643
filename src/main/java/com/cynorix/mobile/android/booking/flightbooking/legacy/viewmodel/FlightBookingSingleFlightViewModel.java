/*
 * Backs the one-way and round-trip form, where the search has one outbound flight and an inbound
 * flight that runs the reverse way. Origin and destination are written to the outbound flight and
 * mirrored the other way round onto the inbound flight. Dates go to each flight, and the inbound
 * date is pushed forward when the outbound date passes it. searchType, compared with the strings
 * ONE_WAY and ROUND_TRIP, decides the date label, the hint, the date picker input and the
 * validation rules. Three populate methods load codes and dates from a deep link, cached booking
 * criteria or a saved trip, all through the same setters.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTrip;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.FlightSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteriaSegment;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingSearchCriteria;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import w2.StringIds;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class FlightBookingSingleFlightViewModel extends FlightBookingBaseFlightViewModel {

    public FlightBookingSingleFlightViewModel(Context context, String searchType,
                                              FlightBookingLaunchCallbacks launchCallbacks,
                                              FlightBookingSearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
        this.context = context;
        this.searchType = searchType;
        this.launchCallbacks = launchCallbacks;
    }

    @Override
    public void setDestinationCode(String destinationCode) {
        // Clears and notifies the origin and destination errors inline, the same steps
        // resetOriginDestinationErrors performs, before the code is written.
        originError = null;
        destinationError = null;
        notifyPropertyChanged(489);
        notifyPropertyChanged(221);
        searchCriteria.getOutboundFlight().setDestinationCode(destinationCode);
        // The inbound flight runs the other way, so the outbound destination becomes its origin.
        searchCriteria.getInboundFlight().setOriginCode(destinationCode);
        notifyPropertyChanged(220);
    }

    @Override
    public void setOriginCode(String originCode) {
        originError = null;
        destinationError = null;
        notifyPropertyChanged(489);
        notifyPropertyChanged(221);
        searchCriteria.getOutboundFlight().setOriginCode(originCode);
        searchCriteria.getInboundFlight().setDestinationCode(originCode);
        notifyPropertyChanged(488);
    }

    @Override
    public void setOutboundDate(@NonNull GregorianCalendar outboundDate) {
        resetDateError();

        searchCriteria.getOutboundFlight().setDate(outboundDate);
        // Pushes the inbound date up to the outbound date when it is earlier. Calendar.after
        // returns false for null, so an unset inbound date stays unset. E.g. moving the outbound
        // date past a set return date leaves both dates equal.
        if (outboundDate.after(searchCriteria.getInboundFlight().getDate())) {
            searchCriteria.getInboundFlight().setDate(outboundDate);
        }

        notifyPropertyChanged(231);
    }

    @Override
    public void setInboundDate(GregorianCalendar inboundDate) {
        // Stored as given, with no comparison against the outbound date and without clearing the
        // date error.
        searchCriteria.getInboundFlight().setDate(inboundDate);
        notifyPropertyChanged(231);
    }

    @Override
    public void selectOrigin() {
        launchCallbacks.launchAirportSearch(0, this);
    }

    @Override
    public void selectDestination() {
        launchCallbacks.launchAirportSearch( 1, this);
    }

    @Override
    public void selectConnection() {
        // No connection
    }

    @Override
    public void selectDate() {
        GregorianCalendar outboundDate = searchCriteria.getOutboundFlight().getDate();
        GregorianCalendar inboundDate = null;
        // Only a round trip, matched ignoring case, passes an inbound date to the picker; any
        // other type passes null.
        if ("ROUND_TRIP".equalsIgnoreCase(searchType)) {
            inboundDate = searchCriteria.getInboundFlight().getDate();
        }

        // The picker range runs from the current moment to 331 days later.
        GregorianCalendar minDate = new GregorianCalendar();
        GregorianCalendar maxDate = new GregorianCalendar();
        maxDate.add(GregorianCalendar.DAY_OF_YEAR, 331);

        FlightSearchCriteria flightSearchCriteria = new FlightSearchCriteria.Builder().withSearchType(searchType)
                                                                                   .withMinDateCalendar(minDate)
                                                                                   .withMaxDateCalendar(maxDate)
                                                                                   .withOutBoundCalendar(outboundDate)
                                                                                   .withInBoundCalendar(inboundDate)
                                                                                   .build();
        launchCallbacks.launchDatePicker(flightSearchCriteria, this);
    }

    @Override
    public void setConnectionCode(String connectionCode) {
        //No connection.
    }

    @Override
    public String getOriginCode() {
        return searchCriteria.getOutboundFlight().getOriginCode();
    }

    @Override
    public String getDestinationCode() {
        return searchCriteria.getOutboundFlight().getDestinationCode();
    }

    @Nullable
    public GregorianCalendar getOutboundDate() {
        // Returns null when the criteria has no outbound flight, instead of dereferencing it.
        if (searchCriteria.getOutboundFlight() != null) {
            return searchCriteria.getOutboundFlight().getDate();
        }

        return null;
    }

    @Nullable
    public GregorianCalendar getInboundDate() {
        if (searchCriteria.getInboundFlight() != null) {
            return searchCriteria.getInboundFlight().getDate();
        }

        return null;
    }

    @Override
    public String getDisplayIndex() {
        //Do Nothing
        return "";
    }

    @Override
    public String getDisplayDate() {
        Calendar outboundDate = searchCriteria.getOutboundFlight().getDate();
        Calendar inboundDate = searchCriteria.getInboundFlight().getDate();

        if (outboundDate != null) {

            Locale locale = Locale.getDefault();
            String oneWayDayOfWeek = outboundDate.getDisplayName(GregorianCalendar.DAY_OF_WEEK, GregorianCalendar.SHORT, locale);
            String oneWayMonth = outboundDate.getDisplayName(GregorianCalendar.MONTH, GregorianCalendar.SHORT, locale);
            Integer oneWayDate = outboundDate.get(GregorianCalendar.DATE);

            // ONE_WAY is matched exactly here. Any other type uses the round-trip label when a
            // return date exists, otherwise the outbound-only label. With no outbound date the
            // method returns an empty string.
            if ("ONE_WAY".equals(searchType)) {
                return this.context.getString(ResourceIds3.one_way_date_format, oneWayDayOfWeek, oneWayMonth, oneWayDate);
            }

            if (inboundDate != null) {

                String roundTripReturnDayOfWeek = inboundDate.getDisplayName(GregorianCalendar.DAY_OF_WEEK,
                        GregorianCalendar.SHORT, locale);

                String roundTripReturnMonth = inboundDate.getDisplayName(GregorianCalendar.MONTH, GregorianCalendar.SHORT, locale);

                Integer roundTripReturnDate = inboundDate.get(GregorianCalendar.DATE);

                return this.context.getString(ResourceIds3.round_trip_date_format, oneWayDayOfWeek, oneWayMonth,
                        oneWayDate, roundTripReturnDayOfWeek, roundTripReturnMonth, roundTripReturnDate);
            } else {
                return this.context.getString(ResourceIds3.outbound_only_date_format, oneWayDayOfWeek,
                        oneWayMonth, oneWayDate);
            }
        }

        return "";
    }

    @Override
    public boolean isValid() {
        // A switch on a String throws NullPointerException when searchType is null. An
        // unrecognised type is reported invalid without setting any error.
        switch (searchType) {
            case "ONE_WAY":
                return isValidOneWayFlight();
            case "ROUND_TRIP":
                return isValidRoundTripFlight();
            default:
                return false;
        }
    }

    private boolean isValidRoundTripFlight() {
        // Like every check here, this only sets errors, so the result also reflects errors left
        // from earlier runs until a setter clears them.
        setOriginDestinationErrors();

        // A missing outbound date is reported first; the inbound date is checked only once the
        // outbound date is set.
        if (getOutboundDate() == null) {
            setDateError(ResourceIds3.outbound_date_required);
        } else if (getInboundDate() == null) {
            setDateError(ResourceIds3.inbound_date_required);
        }

        return StringUtils.isEmpty(getOriginError()) && StringUtils.isEmpty(getDestinationError()) &&
                StringUtils.isEmpty(getDateError());
    }

    private boolean isValidOneWayFlight() {
        setOriginDestinationErrors();

        if (getOutboundDate() == null) {
            setDateError(ResourceIds3.require_date);
        }

        return StringUtils.isEmpty(getOriginError()) && StringUtils.isEmpty(getDestinationError()) &&
                StringUtils.isEmpty(getDateError());
    }

    private void setOriginDestinationErrors() {
        // A missing origin is reported, and equal codes, compared ignoring case, mark both fields.
        // The destination check runs afterwards, so an empty destination always ends with the
        // required message.
        if (StringUtils.isEmpty(getOriginCode())) {
            setOriginError(ResourceIds3.require_origin);
        } else if (getOriginCode().equalsIgnoreCase(getDestinationCode())) {
            setOriginError(ResourceIds3.origin_and_destination_cannot_be_the_same);
            setDestinationError(StringIds.destination_and_origin_cannot_be_the_same);
        }
        if (StringUtils.isEmpty(getDestinationCode())) {
            setDestinationError(ResourceIds3.require_destination);
        }
    }

    @Override
    public String getDateHint() {
        String dateHint;
        // Round trips, matched ignoring case, get their own hint resource; every other type gets
        // the single-date hint.
        if ("ROUND_TRIP".equalsIgnoreCase(searchType)) {
            dateHint = context.getString(ResourceIds3.round_trip_date_hint);
        } else {
            dateHint = context.getString(ResourceIds3.date_hint);
        }
        return dateHint;
    }

    @Override
    public String getConnectionDisplay() {
        //no connection
        return "";
    }

    @Override
    public int dataBindingVariable() {
        // Data binding variable id and layout that the recycler component uses for this row.
        return 324;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.activity_flight_booking_round_trip_flight;
    }

    public void populateDeepLinkData(@NonNull DeepLinkData deepLinkData) {
        // The destination is set before the origin; each setter clears the code errors and mirrors
        // the code onto the inbound flight.
        setDestinationCode(deepLinkData.getDestination());
        setOriginCode(deepLinkData.getOrigin());

        // Dates arrive as MM/dd/yyyy text and are applied only when non-empty. The outbound date
        // is set first, so its push of the inbound date runs before a given return date overwrites
        // it. A return date earlier than the departure is kept as given.
        if (!StringUtils.isEmpty(deepLinkData.getDepartureDate())) {
            Date departureDate = DateUtil.parseDate(deepLinkData.getDepartureDate(), "MM/dd/yyyy");
            GregorianCalendar departure = new GregorianCalendar();
            departure.setTime(departureDate);
            setOutboundDate(departure);
        }
        if (!StringUtils.isEmpty(deepLinkData.getReturnDate())) {
            Date returnDate = DateUtil.parseDate(deepLinkData.getReturnDate(), "MM/dd/yyyy");

            GregorianCalendar retrn = new GregorianCalendar();
            retrn.setTime(returnDate);
            setInboundDate(retrn);
        }

        // Signals the callbacks once all the provided fields have been applied.
        launchCallbacks.onDeeplinkDataPopulated();
    }

    public void populateCachedData(FlightBookingCriteria flightBookingCriteria) {
        // Only the first segment supplies the codes and the departure. An empty segment list
        // leaves the criteria untouched.
        Optional<FlightBookingCriteriaSegment> segment = CollectionUtils.firstOptional(flightBookingCriteria.getSegments());
        if (segment.isPresent()) {
            setDestinationCode(segment.get().getDestination());
            setOriginCode(segment.get().getOrigin());

            // Cached dates use yyyy-MM-dd. A departure that is not strictly after now is skipped,
            // leaving any earlier outbound date in place.
            Date departureDate = DateUtil.parseDate(segment.get().getDepartureDate(), "yyyy-MM-dd");

            GregorianCalendar departure = new GregorianCalendar();
            departure.setTime(departureDate);
            Date now = new Date();

            if (departureDate.after(now)) {
                setOutboundDate(departure);
            }

            // The return date comes from the second segment. It is read only when the criteria
            // holds an outbound date, which can be one set before this call if the cached
            // departure was in the past. The return date must also be in the future.
            if (getOutboundDate() != null && flightBookingCriteria.getSegments().size() > 1) {
                FlightBookingCriteriaSegment inboundSegment;
                inboundSegment = flightBookingCriteria.getSegments().get(1);
                Date returnDate = DateUtil.parseDate(inboundSegment.getDepartureDate(), "yyyy-MM-dd");
                GregorianCalendar retrn = new GregorianCalendar();
                retrn.setTime(returnDate);
                if (returnDate.after(now)) {
                    setInboundDate(retrn);
                }
            }
        }
    }

    public void populateInspirationSavedTrip(@NonNull InspirationSavedTrip trip) {
        // The codes are applied even when the trip has no departure date. A null departure ends
        // the method before the return date is read.
        setDestinationCode(trip.getDestinationCode());
        setOriginCode(trip.getOriginCode());

        Date departureDate = trip.getDepartureDate();

        if (departureDate == null) {
            return;
        }

        GregorianCalendar departure = new GregorianCalendar();
        departure.setTime(departureDate);
        Date now = new Date();

        // A past departure is skipped, but the return date is still applied on its own when it is
        // in the future.
        if (departureDate.after(now)) {
            setOutboundDate(departure);
        }

        Date returnDate = trip.getReturnDate();
        if (returnDate != null) {
            GregorianCalendar retrn = new GregorianCalendar();
            retrn.setTime(returnDate);

            if (returnDate.after(now)) {
                setInboundDate(retrn);
            }
        }
    }
}
