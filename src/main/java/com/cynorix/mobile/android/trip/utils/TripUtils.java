/*
 * Gathers static helpers that turn a PNR response into calendar events, share text, check-in and
 * navigation intents, and labels for the trip screens. Flag queries pass TripsResponse, then the
 * PNR DTO, then its flag list through a chain of null-checking helpers that ends in matchesFlag.
 * The calendar helpers parse each flight's date strings with DateFormatter. They then either start
 * an ACTION_EDIT intent for the system event editor or insert rows directly through the calendar
 * content provider. Navigation helpers read and clear the point-of-origin flags held by
 * PaymentModel.getInstance(), and every check-in launch first resets the CheckInManager instance.
 * The destination-label methods are instance methods, while the rest are static.
 */
package com.cynorix.mobile.android.trip.utils;

import upsellcards.ItineraryAdapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.checkin.CheckInPolaris;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTrips;
import com.cynorix.mobile.android.itineraries.FlightDetailsPolaris;
import com.cynorix.mobile.android.itineraries.TripOverview;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.mirivik.models.StringPair;
import com.cynorix.mobile.android.upsell.UpsellPromoListener;
import com.cynorix.mobile.android.util.DeltaAndroidCityAirportUtilsRepository;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.android.view.DeltaPromoCarousel;
import com.cynorix.mobile.services.bean.itineraries.Address;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.PNRFlag;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.trips.domain.ItineraryInfo;

import promo.PromoActionListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.itinerary.upsell.UpsellState;

/**
 * This class provides utility methods for performing operations related to trip.
 * 
 */
public class TripUtils
{
	/**
	 * One constant for each combination of plane, car, hotel and trip-extra icons: the four single
	 * products come first, then the combinations that start with plane, then those that start with
	 * car or hotel.
	 */
	public enum ICON_STATES {
		PLANE,
		CAR,
		HOTEL,
		TRIP_EXTRA,
		PLANE_CAR,
		PLANE_CAR_HOTEL,
		PLANE_CAR_HOTEL_TRIP_EXTRA,
		PLANE_HOTEL,
		PALNE_HOTEL_TRIP_EXTRA,
		PLANE_TRIP_EXTRA,
		CAR_HOTEL,
		CAR_HOTEL_TRIP_EXTRA,
		HOTEL_TRIP_EXTRA;
	}

	/**
	 * True only when the response carries a WITHIN_BAG_WINDOW flag whose value is "true" or
	 * "CONCUR", in any case. A null response gives false.
	 */
	public static boolean hasWithinBagWindow(GetPNRResponse pnrResponse)
	{
		return hasPnrFlag(pnrResponse, "WITHIN_BAG_WINDOW");
	}

	/**
	 * Public entry into the flag chain: a null response gives false, otherwise hasFlagValue runs
	 * on its TripsResponse. The name match ignores case, so "within_bag_window" finds the same
	 * flag.
	 */
	public static boolean hasPnrFlag(GetPNRResponse pnrResponse, String pnrFlagName)
	{
		return pnrResponse != null && hasFlagValue(pnrResponse.getTripsResponse(), pnrFlagName);
	}

	private static boolean hasFlagValue(TripsResponse tripsResponse, String pnrFlagName)
	{
		// The order of the three tests matters: hasPnrFlags guards each null and empty step before
		// matchesFlag dereferences the flag list without checks, and a null or empty flag name
		// short-circuits to false.
		return hasPnrFlags(tripsResponse) && !TextUtils.isEmpty(pnrFlagName) && matchesFlag(tripsResponse, pnrFlagName);
	}

	private static boolean hasPnrFlags(TripsResponse tripsResponse)
	{
		// False when TripsResponse, its PNR DTO or the flag list is null, or when the list is
		// empty.
		return tripsResponse != null && tripsResponse.getPnrDTO() != null
				&& tripsResponse.getPnrDTO().getPNRFlags() != null
				&& !tripsResponse.getPnrDTO().getPNRFlags().isEmpty();
	}

	private static boolean matchesFlag(TripsResponse tripsResponse, String pnrFlagName)
	{
		// Returns at the first flag whose name matches and whose value is "true" or "CONCUR". A
		// matching name with any other value is skipped and the scan goes on. For example,
		// [WITHIN_BAG_WINDOW=false, WITHIN_BAG_WINDOW=TRUE] still yields true. Null entries are
		// skipped.
		for (PNRFlag flag : tripsResponse.getPnrDTO().getPNRFlags()) {
			if (flag != null && pnrFlagName.equalsIgnoreCase(flag.getName()) &&
					"true".equalsIgnoreCase(flag.getValue())) {
				return true;
			} else if (flag != null && pnrFlagName.equalsIgnoreCase(flag.getName()) &&
					"CONCUR".equalsIgnoreCase(flag.getValue())) {
				return true;
			}
		}
		// Reached when no flag matched, which includes a list that holds only null entries.
		return false;
	}

	/**
	 * Checks whether the PNR contains sky priority flag
	 * @param pnrResponse
	 *            A response parameter to check for sky priority flag.
	 * @return boolean value indicating whether the PNR has sky priority flag.
	 */
	public static boolean hasSkyPriorityFlag(GetPNRResponse pnrResponse)
	{
		// Same rules as hasWithinBagWindow: the SKY_PRIORITY_FLAG counts only with a value of
		// "true" or "CONCUR", ignoring case.
		return hasPnrFlag(pnrResponse, "SKY_PRIORITY_FLAG");
	}

	/**
	 * This method is used to build the calendar editor. The start time,
	 * end time and the flight details are added to calendar.
	 * 
	 * @param pnrResponse
	 *            Response from the GetPNRResponse.
	 */
	public static void addFlightsToCalendarEditor(GetPNRResponse pnrResponse, Itinerary newIt, Context context)
	{
		// Walks the flights from last to first and starts one ACTION_EDIT activity per flight.
		// Nothing is written to a calendar here; each intent only opens a prefilled event editor.
		// The list must be non-null, and so must each flight's origin, destination and date
		// strings.
		ArrayList<Flight> allFlights = newIt.getFlights();
		ResourceHelper mapper = new ResourceHelper(context);

		for (int j = allFlights.size() - 1; j >= 0; j--) {
			String flightNo = allFlights.get(j).getFlightNo();
			String origin = allFlights.get(j).getOrigin().getCode();
            String destination = allFlights.get(j).getDestination().getCode();
            String title;
            String description;

            // The record locator becomes the event description, after the localized confirmation
            // label.
            description = pnrResponse.getRecordLocator();

            // Normalises the string before parsing: each "T" becomes a space and each "." becomes
            // "-", so a value shaped like yyyy-MM-ddTHH:mm:ss+hhmm fits the pattern's space and
            // trailing Z zone. Unlike formatDateTime, this pattern keeps the zone, so the
            // resulting millis are absolute.
            Calendar arrTime = DateFormatter.parseCalendar(allFlights.get(j).getArrivalDateTime()
                    .replace("T", " ").replace(".", "-"), "yyyy-MM-dd HH:mm:ssZ");
            Calendar depTime = DateFormatter.parseCalendar(allFlights.get(j).getDepartureDateTime()
                    .replace("T", " ").replace(".", "-"), "yyyy-MM-dd HH:mm:ssZ");

            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            // "beginTime" and "endTime" are the calendar editor's extra keys for the event start
            // and end in epoch milliseconds. Departure is the start and arrival is the end.
            intent.putExtra("beginTime", depTime.getTimeInMillis());
            intent.putExtra(CalendarContract.Events.ALL_DAY, false);
            intent.putExtra(CalendarContract.Events.DESCRIPTION, mapper.getString(ResourceIds3.calendar_confirmation_label) + ": " + description);
            intent.putExtra("endTime", arrTime.getTimeInMillis());
            // Produces "Flight  <label> <number> | <origin> to <destination>" with no position
            // count, unlike buildCalendarTitle.
            title = "Flight " + " " + mapper.getString(ResourceIds3.flight_label) + " " + flightNo + " | " + origin + " to " + destination;
            intent.putExtra(CalendarContract.Events.TITLE, title);
            context.startActivity(intent);
        }
    }

    /**
     * This method is used to add the flights to calendar. The start time,
     * end time, calendar id and flight details are added to calendar using
     * content provider.
     * 
     * @param calendarId
     *            long calendar id
     * @return boolean whether an event was inserted for the given flight number
     */
    public static boolean addFlightsToCalendar(GetPNRResponse pnrResponse, Itinerary newIt, Context context, long calendarId,
                                        int size, int i, String flightNum) {
        // Scans every flight from last to first and inserts a provider event for each flight whose
        // number equals flightNum. The result is true once at least one matching flight was
        // inserted. The values i and size are only forwarded to the title.
        ArrayList<Flight> allFlights = newIt.getFlights();
        ResourceHelper mapper = new ResourceHelper(context);
        boolean status = false;

        for (int j = allFlights.size() - 1; j >= 0; j--) {
            Flight flight = allFlights.get(j);
            String confirmationNumber = pnrResponse.getRecordLocator();
            // Plain equals is case-sensitive here, unlike the case-insensitive match in
            // getAirlineCode. If the same flight number appears twice, each occurrence gets its
            // own event.
            if (flightNum.equals(flight.getFlightNo())) {
                Calendar arrTime = DateFormatter.parseCalendar(allFlights.get(j).getArrivalDateTime()
                        .replace("T", " ").replace(".", "-"), "yyyy-MM-dd HH:mm:ssZ");
                Calendar depTime = DateFormatter.parseCalendar(allFlights.get(j).getDepartureDateTime()
                        .replace("T", " ").replace(".", "-"), "yyyy-MM-dd HH:mm:ssZ");

                // The title's "i of size" part comes straight from the caller's arguments, not
                // from the loop index j.
                String title = buildCalendarTitle(mapper.getString(ResourceIds3.flight_label),
                        allFlights.get(j), i, size);
                ContentResolver cr = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.DTSTART, depTime.getTimeInMillis());
                values.put(CalendarContract.Events.DTEND, arrTime.getTimeInMillis());
                values.put(CalendarContract.Events.TITLE, title);
                values.put(CalendarContract.Events.DESCRIPTION, mapper.getString(ResourceIds3.calendar_confirmation_label) + ": " + confirmationNumber);
                // Writes into the calendar row the caller chose. A provider insert needs the
                // calendar write permission to be granted already, since none is requested here.
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                // DTSTART and DTEND are absolute millis; the device's default zone is stored as
                // the event's display zone.
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                cr.insert(CalendarContract.Events.CONTENT_URI, values);
                // Set after the insert call whatever URI it returns, so the result means a
                // matching flight was found and an insert was issued.
                status = true;
            }

        }
        return status;
    }

    /**
     * Build the string to display as the calendar event title. If there is
     * more than one flight, it results in "Flight 2 of 3 |  Flight 577 | ATL to LAS".
     * @param flightString
     *            String representing the word flight according to the
     *            current locale.
     * @param flight
     *            Flight object from which to pull the details.
     * @return String event title.
     */
    private static String buildCalendarTitle(String flightString, Flight flight, int i, int size) {
        // The flight's origin and destination must be non-null because getCode is called on them
        // directly.
        String origin = flight.getOrigin().getCode();
        String destination = flight.getDestination().getCode();
        String flightNum = flight.getFlightNo();
        String eventTitle = "";

        String flightTitle = " " + flightString + " ";
        String routeTitle = origin + " to " + destination;

        // With size 1 the title is "Flight  <label> 577 | ATL to LAS". Otherwise i is printed as
        // given, with no offset: i=2 and size=3 give "Flight 2 of 3 |  <label> 577 | ATL to LAS".
        if (size == 1) {
            eventTitle = "Flight " + flightTitle + flightNum + " | "
                    + routeTitle;
        } else {

            String flightCount = i + " of " + size;
            eventTitle = "Flight " + flightCount + " | " + flightTitle
                    + flightNum + " | " + routeTitle;

        }

        return eventTitle;
    }

    /**
     * The listener ignores the clicked view and launches check-in with the values captured when
     * the listener was built, not at click time.
     */
    public static View.OnClickListener getCheckInClickListener(final Context context, final String pnrNumber,
                                                               final String origin, final String departureTime, final String segmentId) {
        return v -> startCheckInFromView(context, pnrNumber, origin, departureTime, segmentId, v);
    }

    public static void startCheckIn(Context context, String pnrNumber, String origin,
                                    String departureTime, String segmentId) {
        // Plain check-in; startCheckInWithFlag differs only by one extra boolean added before the
        // shared launch step.
        Intent checkinIntent = new Intent(context, CheckInPolaris.class);
        startCheckInActivity(checkinIntent, context, pnrNumber, origin, departureTime, segmentId);

    }

    public static void startCheckInWithFlag(Context context, String pnrNumber, String origin,
                                            String departureTime, String segmentId, boolean isTodayCheckIn) {
        Intent checkinIntent = new Intent(context, CheckInPolaris.class);
        // The launched check-in screen reads this boolean under the "today.checkin" key.
        checkinIntent.putExtra("com.cynorix.mobile.android.today.checkin", isTodayCheckIn);
        startCheckInActivity(checkinIntent, context, pnrNumber, origin, departureTime, segmentId);
    }

    private static void startCheckInActivity(Intent checkinIntent, Context context, String pnrNumber, String origin,
                                             String departureTime, String segmentId) {

        // Resets the shared CheckInManager singleton before every launch, so each check-in starts
        // from a reset state.
        CheckInManager.getInstance().resetInstance();
        // The check-in screen reads these four extra keys; any null argument is stored as a null
        // extra.
        checkinIntent.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", pnrNumber);
        checkinIntent.putExtra("com.cynorix.mobile.android.pnr.originAirportCode", origin);
        checkinIntent.putExtra("com.cynorix.mobile.android.departureTime", departureTime);
        checkinIntent.putExtra("com.cynorix.mobile.android.segmentId", segmentId);

        // Uses the given context; a non-Activity context would need FLAG_ACTIVITY_NEW_TASK, which
        // is not set here.
        context.startActivity(checkinIntent);
    }

    private static void startCheckInFromView(Context context, String pnrNumber, String origin,
                                             String departureTime, String segmentId, View v) {
        startCheckIn(context, pnrNumber, origin, departureTime, segmentId);
    }

    /**
     * Called only from handlePointOfOrigin in this class. It opens the flight-details screen with
     * the single-top and clear-top flags from createActivityIntent, keyed by record locator and
     * segment id.
     */
    private static void openFlightDetails(String segmentId, String
            confirmationNumber, Activity activity, boolean isComingFromPurchaseConfirmation) {
        Intent flightStatusIntent = createActivityIntent(FlightDetailsPolaris.class, activity, isComingFromPurchaseConfirmation);
        flightStatusIntent.putExtra("com.cynorix.mobile.android.pnr", confirmationNumber);
        flightStatusIntent.putExtra("com.cynorix.mobile.android.segmentId", segmentId);
        activity.startActivity(flightStatusIntent);
    }

    /**
     * Returns the airline code of the first flight, across all itineraries, whose number matches
     * flightNo ignoring case and whose airline and code are non-null. Otherwise it returns null,
     * which includes a null response, no itineraries, or a null flightNo, since
     * equalsIgnoreCase(null) is false.
     */
    public static String getAirlineCode(GetPNRResponse pnrResponse, String flightNo) {

        if (pnrResponse != null) {
            if (pnrResponse.getTripsResponse() != null && pnrResponse.getTripsResponse().getPnrDTO() != null &&
                    pnrResponse.getTripsResponse().getPnrDTO().getItineraries() != null &&
                    !pnrResponse.getTripsResponse().getPnrDTO().getItineraries().isEmpty()) {

                for (Itinerary itineraryDTO : pnrResponse.getTripsResponse().getPnrDTO().getItineraries()) {
                    if (itineraryDTO.getFlights() != null && !itineraryDTO.getFlights().isEmpty()) {
                        for (Flight flight : itineraryDTO.getFlights()) {
                            if (flight.getFlightNo() != null && flight.getFlightNo().equalsIgnoreCase(flightNo) &&
                                    flight.getAirline() != null && flight.getAirline().getCode() != null) {
                                return flight.getAirline().getCode();
                            }
                        }
                    }
                }
            }

        }

        return null;
    }

    public static void addFlightsRecycler(ViewGroup container, UpsellState upsellState, PromoActionListener promoActionListener) {
        // The container's context must be an Activity because of the cast. The wrapper is inflated
        // with attachToRoot false and then added by hand, so it joins the container exactly once.
        RelativeLayout pnrProductCardWrapperLayout = (RelativeLayout) ((Activity) container.getContext()).getLayoutInflater().inflate(ResourceIds2.pnr_product_card_wrapper, container, false);
        container.addView(pnrProductCardWrapperLayout);
        // The lookup runs on the freshly inflated wrapper, so the recycler id must exist inside
        // that layout.
        RecyclerView recyclerView = (RecyclerView) pnrProductCardWrapperLayout.findViewById(AppResourceIds.product_card_recycler);
        // The adapter gets the upsell cards as they are at this moment; later changes to
        // upsellState do not reach this adapter.
        ItineraryAdapter adapter = new ItineraryAdapter(upsellState.getUpsellCards(), promoActionListener);
        // A vertical linear layout is the LinearLayoutManager default.
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setAdapter(adapter);
    }

    public static void addPromoCarousel(ViewGroup container, UpsellState upsellState, UpsellPromoListener upsellPromoListener, PromoActionListener promoActionListener) {
        // Same inflate-then-add pattern as addFlightsRecycler; the inflated root must be a
        // DeltaPromoCarousel or the cast fails.
        DeltaPromoCarousel promoCarouselLayout = (DeltaPromoCarousel) ((Activity) container.getContext()).getLayoutInflater().inflate(ResourceIds2.promo_carousel, container, false);
        container.addView(promoCarouselLayout);
        // setupUI runs after the view is attached to the container.
        promoCarouselLayout.setupUI(upsellState, upsellPromoListener, true, false, promoActionListener);
    }

    /**
     * Returns the share subject in first and the body in second. The body holds the confirmation
     * line, an optional ticket line, then one block for each flight of every itinerary.
     */
    public static StringPair buildItineraryMessage(GetPNRResponse pnrResponse, ItineraryInfo first, Context context,
                                                   boolean isTicketed) {
        // The subject fills the format with the trip label, record locator, and the origin and
        // destination codes of the given ItineraryInfo.
        String headerString = context.getString(ResourceIds3.share_subject_format, new Object[]{context.getString(ResourceIds3.trip_label),
                pnrResponse.getRecordLocator(), first.getOrigin().getCode(), first.getDestination().getCode()});
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(ResourceIds3.confirmation_format, new Object[]{context.getString(ResourceIds3.confirmation_label),
                pnrResponse.getRecordLocator()}));
        if (isTicketed) {
            // Takes the first ticket of the first passenger, so isTicketed should be true only
            // when both lists are non-empty.
            sb.append(context.getString(ResourceIds3.ticket_format, new Object[]{
                    context.getString(ResourceIds3.ticket_number_label), pnrResponse.getPassengers().get(0).getTickets().get(0).getNumber() }));
        }
        // The denominator is the response's flat flight count, while index counts flights as the
        // nested loop visits them. Because index is pre-incremented, the first block reads "1 of
        // N".
        int numberOfFlights = pnrResponse.getFlights().size();
        int index = 0;
        for (Itinerary itinerary : pnrResponse.getItineraries()) {
            int numberOfFlightsPerItineraries = itinerary.getFlights().size();
            for (int flightPlace = 0; flightPlace < numberOfFlightsPerItineraries; flightPlace++) {
                Flight flightDTO = itinerary.getFlights().get(flightPlace);
                // Prefers the actual date-time and falls back to the scheduled one when the actual
                // value is null.
                String departure = departureOrScheduled(flightDTO);
                String arrival = arrivalOrScheduled(flightDTO);
                // A null or unparseable date formats as an empty string. formatTime needs a
                // non-null value, so at least one of each pair of times must be present.
                String formattedDate = formatDateTime(departure);
                String formattedTime = formatTime(departure);
                String arrivalFormattedDate = formatDateTime(arrival);
                String arrivalFormattedTime = formatTime(arrival);

                // The resource format receives thirteen arguments in this fixed order, so its
                // placeholders must match them.
                sb.append(String.format(context.getString(ResourceIds3.flight_details_format),
                        context.getString(ResourceIds3.flight_details_prefix),
                        context.getString(ResourceIds3.flight_label),
                        flightDTO.getFlightNo(),
                        context.getString(ResourceIds3.departs_label),
                        flightDTO.getOrigin().getCode(),
                        formattedDate,
                        formattedTime,
                        context.getString(ResourceIds3.arrives_label),
                        flightDTO.getDestination().getCode(),
                        arrivalFormattedDate,
                        arrivalFormattedTime,
                        ++index,
                        numberOfFlights));
            }
        }
        StringPair sp = new StringPair();
        sp.setFirst(headerString);
        sp.setSecond(sb.toString());
        return sp;
    }

    /**
     * Same subject and header lines as buildItineraryMessage, but it lists only the flights of the
     * given ItineraryInfo, uses the trip_ format strings, and adds no "n of m" numbering.
     */
    public static StringPair buildItineraryMessageWithPassenger(GetPNRResponse pnrResponse, ItineraryInfo first, Context context,
                                                   boolean isTicketed) {
        String headerString = context.getString(ResourceIds3.share_subject_format, new Object[]{context.getString(ResourceIds3.trip_label),
                pnrResponse.getRecordLocator(), first.getOrigin().getCode(), first.getDestination().getCode()});
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(ResourceIds3.confirmation_format, new Object[]{context.getString(ResourceIds3.confirmation_label),
                pnrResponse.getRecordLocator()}));
        if (isTicketed) {
            sb.append(context.getString(ResourceIds3.ticket_format, new Object[]{
                    context.getString(ResourceIds3.ticket_number_label), pnrResponse.getPassengers().get(0).getTickets().get(0).getNumber() }));
        }
        // The loop body matches buildItineraryMessage except for the format resource and its
        // twelve arguments.
        for (Flight flightDTO : first.getFlights()) {

                String departure = departureOrScheduled(flightDTO);
                String arrival = arrivalOrScheduled(flightDTO);
                String formattedDate = formatDateTime(departure);
                String formattedTime = formatTime(departure);
                String arrivalFormattedDate = formatDateTime(arrival);
                String arrivalFormattedTime = formatTime(arrival);

                sb.append(context.getString(ResourceIds3.trip_flight_details_format, context.getString(ResourceIds3.trip_flight_details_prefix), context.getString(ResourceIds3.flight_label), flightDTO.getFlightNo(), context.getString(ResourceIds3.departs_label), flightDTO.getOrigin().getCode(), formattedDate, formattedTime, context.getString(ResourceIds3.arrives_label),
                        flightDTO.getDestination().getCode(), arrivalFormattedDate, arrivalFormattedTime));
        }
        StringPair sp = new StringPair();
        sp.setFirst(headerString);
        sp.setSecond(sb.toString());
        return sp;
    }

    /** The flight's departure date-time, or its scheduled one when that is null. */
    private static String departureOrScheduled(Flight flight) {
        return flight.getDepartureDateTime() == null ? flight.getScheduledDepartureDateTime() : flight.getDepartureDateTime();
    }

    /** The flight's arrival date-time, or its scheduled one when that is null. */
    private static String arrivalOrScheduled(Flight flight) {
        return flight.getArrivalDateTime() == null ? flight.getScheduledArrivalDateTime() : flight.getArrivalDateTime();
    }

    /**
     * Decides on the first flight whose number matches ignoring case and whose operating code is
     * non-null. It is true when that code is "VS" in any case or the flight reports
     * isDlConnectionCarrier, and false otherwise. Later matches are never examined, and matching
     * flights with a null operating code are skipped.
     */
    public static boolean isVsConnection(GetPNRResponse pnrResponse, String flightNo) {

        if (pnrResponse != null) {
            if (pnrResponse.getTripsResponse() != null && pnrResponse.getTripsResponse().getPnrDTO() != null &&
                    pnrResponse.getTripsResponse().getPnrDTO().getItineraries() != null &&
                    !pnrResponse.getTripsResponse().getPnrDTO().getItineraries().isEmpty()) {
                for (Itinerary itineraryDTO : pnrResponse.getTripsResponse().getPnrDTO().getItineraries()) {
                    if (itineraryDTO.getFlights() != null && !itineraryDTO.getFlights().isEmpty()) {
                        for (Flight flight : itineraryDTO.getFlights()) {
                            if (flight.getFlightNo() != null && flight.getFlightNo().equalsIgnoreCase(flightNo) &&
                                    flight.getOperatingAirlineCode() != null) {
                                if ( "VS".equalsIgnoreCase(flight.getOperatingAirlineCode()) ||
                                        flight.isDlConnectionCarrier()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }

        }

        return false;
    }

/**
 * SINGLE_TOP with CLEAR_TOP brings back an existing instance of the target in the task and removes
 * the activities above it, rather than stacking another copy. The purchase-confirmation boolean
 * rides along as an extra.
 */
private static Intent createActivityIntent(Class<? extends Activity> targetActivity, Activity activity, boolean isComingFromPurchaseConfirmation) {
    Intent tripOverviewIntent = new Intent(activity, targetActivity);
    tripOverviewIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    tripOverviewIntent.putExtra("isComingFromPurchaseConfirmation", isComingFromPurchaseConfirmation);
    return tripOverviewIntent;
}

    /**
     * Returns a String representing a formatted date
     *
     * @param dateTool the string representation of the date to format
     * @return the formatted date
     */
    public static String formatDateTime(String dateTool) {

        // Null or empty input gives an empty string, and so does any input the parser rejects.
        if(StringUtils2.isNullOrEmpty(dateTool)) {
            return "";
        }
        // The pattern has no zone field, so "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss",
        // and any trailing offset must be handled by DateFormatter.
        dateTool = dateTool.replace("T", " ");
        Calendar cal = DateFormatter.parseCalendar(dateTool, "yyyy-MM-dd HH:mm:ss");
        if (cal != null) {
            // The numeric style argument is passed through to DateFormatter unchanged.
            return DateFormatter.formatCalendarWithStyle(cal, 524310);
        } else {
            return "";
        }

    }

    /**
     * Returns a String representing a formatted time
     *
     * @param dateTool the string representation of the time to format
     * @return the formatted time
     */
    public static String formatTime(String dateTool) {

        // No empty check here: dateTool must be non-null because replace is its first call. Input
        // that fails to parse returns an empty string.
        dateTool = dateTool.replace("T"," ");
        Calendar cal = DateFormatter.parseCalendar(dateTool, "yyyy-MM-dd HH:mm:ss");
        if (cal != null) {

            return DateFormatter.formatDateDefault(cal.getTime());
        } else {
            return "";
        }

    }

/**
 * Tests the PaymentModel origin flags in a fixed priority: flight details, trip list, trip
 * overview, then finish affinity. It acts on the first flag that is set. The first three flags are
 * cleared before navigating, so a later call does not take the same route again.
 */
public static void handlePointOfOrigin(Activity activity, boolean isComingFromPurchaseConfirmation) {
    PaymentModel paymentModel = PaymentModel.getInstance();
    if (PaymentModel.getInstance().isPointOfOriginFlightDetails()) {
        PaymentModel.getInstance().setPointOfOriginFlightDetails(false);
        // The segment id and confirmation number are read from the model after the flag is
        // cleared; only the flag is reset.
        openFlightDetails(paymentModel.getSegmentId(), paymentModel.getConfirmationNumber(), activity, isComingFromPurchaseConfirmation);
    } else if (PaymentModel.getInstance().isPointOfOriginListTrips()) {
        // The intent is built before the flag is cleared; the order has no effect on the intent.
        Intent findTripsIntent = createActivityIntent(CustomerFindTrips.class, activity, isComingFromPurchaseConfirmation);
        PaymentModel.getInstance().setPointOfOriginListTrips(false);
        activity.startActivity(findTripsIntent);
    } else if (PaymentModel.getInstance().isPointOfOriginTripOverview()) {
        PaymentModel.getInstance().setPointOfOriginTripOverview(false);
        Intent tripOverviewIntent = createActivityIntent(TripOverview.class, activity, isComingFromPurchaseConfirmation);
        tripOverviewIntent.putExtra("com.cynorix.mobile.android.pnr", paymentModel.getConfirmationNumber());
        activity.startActivity(tripOverviewIntent);
    } else if (PaymentModel.getInstance().isShouldFinishAffinityToGoToPointOfOrigin()) {
        // finishAffinity closes this activity and the ones below it in the same task that share
        // its affinity.
        ActivityCompat.finishAffinity(activity);
    }
    // Reads the affinity flag again, apart from the branch taken above. While it is set, the
    // current activity is not finished here, even if an earlier branch opened a new screen.
    if(!PaymentModel.getInstance().isShouldFinishAffinityToGoToPointOfOrigin()){
        activity.finish();
    }
}

    /**
     * A null response gives "". Otherwise the label starts from the first itinerary's destination
     * name. It becomes the multiple-destinations string when hasMultipleOrigins holds. Else, if
     * the name is null, it falls back to the last flight of the first itinerary.
     */
    public String getDestinationLabel(Context context, GetPNRResponse response) {
        if (response != null) {
            DeltaAndroidCityAirportUtilsRepository airportNameResolver = new DeltaAndroidCityAirportUtilsRepository();
            String upsellDestinationCity = getDestinationName(context, response.getTripsResponse().getPnrDTO().getItineraries().get(0), airportNameResolver);
            ArrayList<Itinerary> itineraries = response.getTripsResponse().getPnrDTO().getItineraries();
            if (hasMultipleOrigins(itineraries)) {
                upsellDestinationCity = context.getString(ResourceIds3.multiple_destinations);
            } else if (upsellDestinationCity == null && itineraries != null && !itineraries.isEmpty() && itineraries.get(0).getFlights() != null && !itineraries.get(0).getFlights().isEmpty()) {
                // The last flight of the first itinerary is taken as the final arrival point; its
                // address name is used when present, otherwise its airport code.
                Flight itineraryDTO = itineraries.get(0).getFlights().get(itineraries.get(0).getFlights().size() - 1);
                if (itineraryDTO.getDestination() != null) {
                    upsellDestinationCity = itineraryDTO.getDestination().getAddress() != null && itineraryDTO.getDestination().getAddress().getName() != null
                            ? itineraryDTO.getDestination().getAddress().getName()
                            : itineraryDTO.getDestination().getCode();
                }
            }

            return upsellDestinationCity;
        }
        return "";
    }

    /**
     * Prefers the destination's address name. Otherwise it resolves a city name from the
     * destination airport code through the repository, and a null from there makes
     * getDestinationLabel use its flight fallback.
     */
    public String getDestinationName(Context context, Itinerary itinerary, DeltaAndroidCityAirportUtilsRepository airportNameResolver) {
        Address destinationAddress = itinerary.getDestination().getAddress();
        if (destinationAddress != null && destinationAddress.getName() != null) {
            return destinationAddress.getName();
        }
        String airportCode = itinerary.destinationAirportCode();
        return airportNameResolver.getCityNameFromAirportCode(context, airportCode);
    }

    /**
     * Counts the itineraries that are not IROP-protected. More than two is true. With exactly two,
     * it is true when entry 0's origin code differs from entry 1's destination, so ATL→LAS,
     * LAS→ATL gives false and ATL→LAS, LAS→SFO gives true. Indices 0 and 1 come from the full
     * list, not from the counted entries.
     */
    boolean hasMultipleOrigins(ArrayList<Itinerary> itineraryList){
        int segment = 0;
        for(int i=0; i<itineraryList.size(); i++) {
            if (!isIropProtected(itineraryList.get(i))) {
                segment++;
            }
        }
        if(segment > 2){
            return true;
        }
        if(segment == 2){
            // A null origin code on entry 0 gives false for the two-segment case.
            if(itineraryList.get(0).getOrigin().getCode() != null
                    && !itineraryList.get(0).getOrigin().getCode().equals(itineraryList.get(1).getDestination().getCode())){
                return true;
            }
        }
        return false;
    }

    private boolean isIropProtected(Itinerary itinerary) {
        boolean isIropProtected = false;
        // Protected only when the itinerary is flagged IROP and its type is exactly one of the
        // three listed strings, with case mattering.
        if (itinerary.isIrop()) {
            String iropType = itinerary.getIropType();
            if ("CXLD_PROTECT".equals(iropType) ||
                    "DLYD_PROTECT".equals(iropType) ||
                    "IROP_PROTECT".equals(iropType)) {
                isIropProtected = true;
            }
        }
        return isIropProtected;
    }

    /**
     * Null-safe: a null itinerary or origin gives null rather than throwing.
     */
    public static String getOriginCode(Itinerary itinerary) {
        if(itinerary != null) {
            if (itinerary.getOrigin() != null) {
                return itinerary.getOrigin().getCode();
            }
        }
        return null;
    }

    public static String getPassengerCountText(Context context, int count) {
        // Picks the singular resource only for exactly 1, so 0 and negative counts use the plural.
        // The count is also passed as the format argument.
        return (count == 1) ? context.getString(ResourceIds3.passenger_count_single, count) : context.getString(ResourceIds3.passenger_count_plural, count);
    }
}
