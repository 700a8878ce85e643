/*
 * Builds a vertical flight card view in one of three forms chosen by a component type code: an
 * itinerary card (495652) with a collapsible details body, a layover strip (495654) that shows
 * only a header line, and a passenger card (495651) that expands into seat, ticket, loyalty,
 * infant, special-meal, bag and meal pre-selection rows. Each static factory creates the control,
 * stores the ItineraryDetails as its data provider along with its collaborators, then fills the
 * header. The factories fix the call order, because header filling reads the flight, view models
 * and listeners already stored. layoutView then draws the body that matches the component state
 * set in initializePrivate. Clicks go back through the supplied listener interfaces with the data
 * provider and one of the public request codes, and seat changes return through changeSeat.
 */
package com.cynorix.mobile.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cynorix.bridge.Launcher;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.ColorResources;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil;
import com.cynorix.mobile.android.inFlightMenu.latest.InFlightMenuActivity;
import com.cynorix.mobile.android.itineraries.FlightDetailsPolaris;
import com.cynorix.mobile.android.itineraries.viewmodel.PassengerFlightViewModel;
import com.cynorix.mobile.android.itinerarieslegacy.ItineraryDetails;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;
import com.cynorix.mobile.android.mirivik.DrawableResources;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.mirivik.models.InfantInArms;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.FlightFormatUtils;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.util.SpecialMealCodes;
import com.cynorix.mobile.android.util.onclick.SharedOnClickUtil;
import com.cynorix.mobile.services.bean.baggage.BagsPassenger;
import com.cynorix.mobile.services.bean.itineraries.Amenity;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.FlightPerformanceStat;
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount;
import com.cynorix.mobile.services.bean.itineraries.Meal;
import com.cynorix.mobile.services.bean.itineraries.Origin;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.SSR;
import com.cynorix.mobile.services.bean.preselectmeals.PreSelectMealOmniture;

import designsystem.Colors;
import designsystem.Drawables;
import designsystem.Styles;
import display.FontApplier;
import app.trip.flightcard.FlightPerformanceView;
import app.trip.flightcard.NullFlightPerformance;
import app.itinerary.lookup.AirlineNameResolver;
import app.loyalty.LoyaltyProgramCatalog;
import maps.MapActivityHelper;
import maps.MapManager;
import app.meal.selection.MealSelector;
import app.trips.cache.TripsStore;
import app.trips.view.SeatChangeHandler;
import app.trips.view.UpgradeView;
import app.itinerary.upsell.UpgradeOptions;
import venuemap.VenueMapRouter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FlightDetailsControl extends BaseControl implements View.OnClickListener, SeatChangeHandler {
    /**
     * Tag handed to ErrorLogger when the loyalty program catalog cannot be built.
     */
    private static final String TAG = FlightDetailsControl.class.getName();
    /**
     * Compared ignoring case with the flight's status color to choose the yellow status text style
     * and icon.
     */
    private static final String YELLOW = "YELLOW";
    /**
     * The codes 100, 101, 106 and 107 are passed to LinkControlClickListener as its resourceId, so
     * one listener can tell which link was pressed.
     */
    public static final int ADD_EDIT_SKYMILES = 100;
    public static final int ADD_EDIT_SERVICES = 101;
    /**
     * Only stored as the tag of the seat-change view; the click itself is handled by a lambda, not
     * by onClick.
     */
    private static final int SEAT_CHANGE = 104;
    public static final int EQUIPMENT_DESC = 106;
    public static final int TO_FLIGHT_STATUS = 107;
    public static final String CODE_HK = "HK";
    private UpgradeOptions requestUpgradeViewModel;
    private PassengerFlightViewModel passengerFlightViewModel;
    /**
     * Always a NullFlightPerformance, created in the constructor; populateViewMoreLessBody gives
     * it the flight before reading visibility and text values from it.
     */
    private final FlightPerformanceView flightLegViewModel;
    private final Context context;
    private Flight flight;
    /**
     * Resolves the carrier display name and the flag that decides whether the "operated by" line
     * is shown.
     */
    private final AirlineNameResolver presenter = new AirlineNameResolver();

    private UpgradeView upgradeRequestActions;
    private SharedOnClickUtil sharedOnClickUtil;
    private ItineraryDetails flightDetailsDTO;
    private FlightViewControl viewControl;

    /**
     * Body inflated on each expand of the itinerary card; kept so that collapsing can remove it,
     * and read by getDetailsLinearLayout to find amenity layouts.
     */
    private View viewMoreLessBody;
    private FlightDetailsControl.LinkControlClickListener linkControlClicked;
    private OnClickListener trackMyBagsListener;

    private IconControl iconControl;

    private FlightStatusClickListener flightStatusClickListener;

    /**
     * Built lazily on first use by getLoyaltyProgramNameFromAirlineCode and reused afterwards;
     * stays null if building it failed.
     */
    private LoyaltyProgramCatalog loyaltyPrograms = null;
    private AmenitiesClickListener2 amenitiesClickListener;

    /**
     * With a time zone, the text must end in a numeric offset such as +0000 and is parsed into
     * that zone; without one, the text carries no offset and is parsed with the plain pattern.
     */
    private Calendar calendarFromFormattedDate(@NonNull String date, @Nullable String timeZone) {
        return timeZone != null ? DateFormatter.parseCalendarInZone(date, "yyyy-MM-dd'T'HH:mm:ssZ", timeZone) :
                DateFormatter.parseCalendar(date, "yyyy-MM-dd'T'HH:mm:ss");
    }

    /**
     * Private, so instances come only from the static factories; the performance model is fixed to
     * the null implementation here.
     */
    private FlightDetailsControl(Context context, int componentType) {
        super(context, componentType);
        this.context = context;
        setCurrentContext(context);
        flightLegViewModel = new NullFlightPerformance();
    }

    /**
     * Can be used to display flight details for layover
     */
    public static void createForTypeFlightDetailsLayover(int resourceId, List<FlightDetailsControl> itineraryControlList, Flight flight, ItineraryDetails flightDetailsDTO, FlightDetailsPolaris context) {
        // Layover controls are appended to the caller's list rather than returned. The data
        // provider is set before setFlight because setFlight reads the layover city, time and
        // equipment change from the provider's flight, not from the flight argument.
        FlightDetailsControl flightDetailsControl = new FlightDetailsControl(context, 495654);
        flightDetailsControl.setId(resourceId);
        flightDetailsControl.setDataProvider(flightDetailsDTO);
        flightDetailsControl.setFlight(flight);
        itineraryControlList.add(flightDetailsControl);
    }

    public static FlightDetailsControl createForTypeItinerary(int resourceId, int totalPassengers, Flight flight,
            ItineraryDetails flightDetailsDTO,
            UpgradeOptions packageRequestCreator,
            UpgradeView upgradeView,
            Context context,
            LinkControlClickListener linkControlClickListener,
            AmenitiesClickListener2 amenitiesClickListener,
            FlightStatusClickListener flightStatusClickListener) {
        // The passenger count is stored on the flight before the header is filled, because
        // displayNumberOfPassengers reads it back from the flight.
        FlightDetailsControl flightDetailsControl = new FlightDetailsControl(context, 495652);
        flight.setNumberOfPassengers(totalPassengers);
        flightDetailsControl.requestUpgradeViewModel = packageRequestCreator;
        flightDetailsControl.upgradeRequestActions = upgradeView;
        flightDetailsControl.setId(resourceId);
        flightDetailsControl.setDataProvider(flightDetailsDTO);
        flightDetailsControl.setFlight(flight);
        flightDetailsControl.setOnAmenitiesClickListener(amenitiesClickListener);
        // The flight-status listener must be set before populateItineraryHeader, which may call it
        // directly; the link listener can come afterwards because link callbacks look it up only
        // when clicked.
        flightDetailsControl.setOnFlightStatusClickListener(flightStatusClickListener);
        flightDetailsControl.populateItineraryHeader(context);
        flightDetailsControl.setLinkControlClickedListener(linkControlClickListener);
        return flightDetailsControl;
    }

    public static FlightDetailsControl createForTypePassenger(int resourceId,
            PassengerFlightViewModel passengerFlightViewModel,
            UpgradeOptions upgradeViewModel,
            UpgradeView upgradeRequestActions,
            ItineraryDetails flightDetailsDTO,
            Context context,
            LinkControlClickListener linkControlClickedListener,
            OnClickListener trackMyBagsOnClickListener) {
        // No flight is stored for passenger controls; their content comes from the data provider
        // and the passenger view model.
        FlightDetailsControl flightDetailsControl = new FlightDetailsControl(context, 495651);
        flightDetailsControl.setId(resourceId);
        flightDetailsControl.setDataProvider(flightDetailsDTO);
        flightDetailsControl.passengerFlightViewModel = passengerFlightViewModel;
        flightDetailsControl.requestUpgradeViewModel = upgradeViewModel;
        flightDetailsControl.upgradeRequestActions = upgradeRequestActions;

        // The view model must be assigned above before this call, because the seat text is read
        // from it.
        flightDetailsControl.setPassengerSeatText();
        flightDetailsControl.populatePassengerHeader();
        flightDetailsControl.setLinkControlClickedListener(linkControlClickedListener);
        flightDetailsControl.setTrackMyBagsListener(trackMyBagsOnClickListener);

        return flightDetailsControl;
    }

    @Override
    public void initializePrivate() {
        setOrientation(LinearLayout.VERTICAL);
        // The display helper and the shared click helper are created here, so later styling and
        // all gate, terminal and airport map clicks go through these instances.
        setSharedDisplayUtil(new FontApplier(getCurrentContext()));
        // One map helper backs both the venue router and the map manager used by the shared click
        // helper.
        MapActivityHelper mapActivityHelper = new MapActivityHelper(getCurrentContext());
        VenueMapRouter venueMapRouter = new VenueMapRouter(mapActivityHelper);
        MapManager mapManager = new MapManager(mapActivityHelper, venueMapRouter);

        sharedOnClickUtil = new SharedOnClickUtil(getCurrentContext(), mapManager);
        setLayoutInflater(LayoutInflater.from(getCurrentContext()));

        setUpHeader();

        // Only passenger-type controls get state 561719 here and layover controls get 561728, so
        // layoutView draws nothing beyond the layover header; itinerary controls keep whatever
        // state they already had.
        if ((getType() != 495652) && (getType() != 495654)) {
            setComponentState(561719);
        }

        if (getType() == 495654) {
            setComponentState(561728);
        }
    }

    private void setUpHeader() {
        // The null check means the header is inflated and added only once, even if initialization
        // runs again.
        if (getHeader() == null) {
            if (getType() == 495652) {
                View headerView = getLayoutInflater().inflate(R.layout.flight_details_itinerary_header, this, false);
                addView(headerView);

                viewControl = (FlightViewControl) headerView.findViewById(R.id.view_less_contorl);
                // The view-more/less control reports 1001 to expand and 1002 to collapse; any
                // other state value is ignored.
                viewControl.setOnChangeStateListener(newState -> {
                    switch (newState) {
                        case 1001:
                            FlightDetailsControl.this.drawViewMoreLessExpandedState();
                            break;
                        case 1002:
                            FlightDetailsControl.this.drawViewMoreLessDefaultState();
                    }
                });
                setHeader(headerView);
            } else if (getType() == 495654) {
                View headerView = getLayoutInflater().inflate(R.layout.flight_details_layover_header, this, false);
                addView(headerView);
                setHeader(headerView);
            } else {
                View headerView = getLayoutInflater().inflate(R.layout.flight_details_passenger_header, this, false);
                addView(headerView);
                setHeader(headerView);

                // Only the passenger header holds the icon control, so only this branch looks it
                // up; drawDefaultState, drawExpandedPassengerState and populatePassengerHeader use
                // it.
                if (iconControl == null) {
                    iconControl = getHeader().findViewById(R.id.iconControl);
                }
            }
        }
    }

    private void setFlight(Flight flight) {
        this.flight = flight;
        // Passenger-type controls refresh the seat text in the header whenever a flight is set.
        if (getType() != 495652 && getType() != 495654) {
            setPassengerSeatText();
        }
        if (getType() == 495654) {
            ItineraryDetails detailsDTO = (ItineraryDetails) getDataProvider();
            if (detailsDTO != null) {
                String layOverTime = detailsDTO.getFlight().getLayOverTime();
                // Uses the destination address name in upper case and falls back to the airport
                // code; e.g. a destination named "Atlanta" gives "LAYOVER IN ATLANTA " followed by
                // the formatted layover duration.
                String layoverCity = detailsDTO.getFlight().getDestination().getAddress() != null
                        && detailsDTO.getFlight().getDestination().getAddress().getName() != null
                        ? detailsDTO.getFlight().getDestination().getAddress().getName().toUpperCase(Locale.US)
                        : detailsDTO.getFlight().getDestination().getCode();
                String layoverText = "LAYOVER IN " + layoverCity + " " + FlightFormatUtils.formatDuration(layOverTime);
                // A second line is added only when the equipment change happens at this layover's
                // airport, with codes compared ignoring case.
                if (detailsDTO.getFlight().isEquipmentChange() && detailsDTO.getFlight().getDestination().getCode()
                        .equalsIgnoreCase(detailsDTO.getFlight().getEquipmentChangeAirportCode())) {
                    layoverText = layoverText + "\nChange planes in "
                            + layoverCity;
                }
                TextView layoverInfo = (TextView) getHeader().findViewById(R.id.layover_info);
                getSharedDisplayUtil().styleText(layoverInfo);
                layoverInfo.setText(layoverText);
            }
        }
    }

    private void populatePassengerHeader() {
        // Needs a non-null header and, on the 5_0_redesign path without brand colors, the icon
        // control found in setUpHeader.
        ItineraryDetails detailsDTO = (ItineraryDetails) getDataProvider();
        if (detailsDTO != null) {
            Flight flight = detailsDTO.getFlight();
            View headerView =
                    getHeader().findViewById(R.id.passenger_header);
            TextView passengerName =
                    getHeader().findViewById(R.id.passengerName);

            getSharedDisplayUtil().setText(passengerName, getResources().getString(R.string.passenger_name_space_last_name, detailsDTO.getPassenger().getFirstName(), detailsDTO.getPassenger().getLastName()));

            // Standby flights use their own parsed color and skip the redesign styling; when the
            // feature flag is off, a non-standby header keeps the layout's background.
            if (flight.isStandbyFlight()) {
                headerView.setBackgroundColor(ColorResources.parseColorOrDefault(flight.getStandbyColor()));
            } else {
                if (DeltaApplication.getEnvironmentsManager().isFeatureEnabled("5_0_redesign")) {

                    Drawable backgroundDrawable = ResourcesCompat.getDrawable(getResources(), Drawables.xp_card_background, null);

                    // Brand colors tint the card drawable with the flight's gradient start, end
                    // and angle; otherwise both name texts take the header text color and the icon
                    // moves to state 4.
                    if (flight.isDisplayBrandColors()) {
                        backgroundDrawable = GradientUtil.applyGradient(backgroundDrawable, flight.getBrandGradientColorStart(), flight.getBrandGradientColorEnd(), flight.getBrandGradientAngle());
                    } else {
                        TextView secondaryName = getHeader().findViewById(R.id.secondary_name);
                        passengerName.setTextColor(getResources().getColor(Colors.passenger_header_text));
                        secondaryName.setTextColor(getResources().getColor(Colors.passenger_header_text));

                        iconControl.setState(4);
                    }
                    headerView.setBackground(backgroundDrawable);
                }
            }
        }
    }

    /**
     * The seat view is looked up even without data but written only when a data provider exists,
     * and in that case passengerFlightViewModel must be non-null.
     */
    private void setPassengerSeatText() {
        ItineraryDetails detailsDTO = (ItineraryDetails) getDataProvider();
        TextView seatTxt = (TextView) getHeader().findViewById(R.id.secondary_name);

        if (detailsDTO != null) {
            getSharedDisplayUtil().styleText(seatTxt);
            seatTxt.setText(passengerFlightViewModel.getSeatNumberDetails());
        }
    }

    @Override
    public void layoutView() {

        // Case 0 and any unknown state fall through to drawDefaultState, so they draw like state
        // 561719.
        switch (getComponentState()) {
            default:
            case 0:
                drawDefaultState();
                break;
            case 561719:
                drawDefaultState();
                break;
            case 561720:
                drawExpandedPassengerState();
                break;
            case 561728:
                // Layover controls only show their header.
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Object getDataProvider() {
        return this.flightDetailsDTO;
    }

    @Override
    public void onUserSelectControl(int controlId) {

    }

    @Override
    public void setDataProvider(Object dataSource) {
        this.flightDetailsDTO = (ItineraryDetails) dataSource;
    }

    private void setLinkControlClickedListener(LinkControlClickListener listener) {
        this.linkControlClicked = listener;
    }

    private void setOnAmenitiesClickListener(AmenitiesClickListener2 amenitiesClickListener) {
        this.amenitiesClickListener = amenitiesClickListener;
    }

    /**
     * Icon state 4 when a flight exists without brand colors; otherwise, including when there is
     * no data or no flight, state 28.
     */
    private void drawDefaultState() {
        ItineraryDetails detailsDTO = (ItineraryDetails) getDataProvider();
        if (detailsDTO != null && detailsDTO.getFlight() != null && !detailsDTO.getFlight().isDisplayBrandColors()) {
            iconControl.setState(4);
        } else {
            iconControl.setState(28);
        }
    }

    /**
     * Nothing is filled for a control with no flight, so the factory must call setFlight before
     * this.
     */
    private void populateItineraryHeader(Context context) {
        if (flight == null) {
            return;
        }

        displayNumberOfPassengers();
        populateUpgradeLink();

        LinkControl linkControl = getHeader().findViewById(R.id.flight_details_flight_number_airline);

        String flightNumber = FlightFormatUtils.getFlightNumber(flight);

        // A protected segment that is not yet cleaned gets a leading space before its number, e.g.
        // airline code, then " 1234", then ":".
        if ((flight.getIropType() != null) && (!flight.isCleanedFlag()) &&
                (flight.getIropType().equals("ProtectedSegment"))) {
            flightNumber = " " + flightNumber;
        }

        linkControl.setTitleWithoutArrow(FlightFormatUtils.getAirlineCode(flight) + flightNumber + ":");
        // Link state 7002 is applied here; a click listener is added below only in the same-day
        // case.
        linkControl.setState(7002);

        displayAirportCode(R.id.departure_airport_code, flight.getOrigin());
        displayAirportCode(R.id.arrival_airport_code, flight.getDestination());

        TextView flightStatus = (TextView) getHeader().findViewById(R.id.status);
        getSharedDisplayUtil().setText(flightStatus, flight.getStatus());

        TextView standbyView = getHeader().findViewById(R.id.standby_seat_status);
        standbyView.setBackgroundTintList(getStandbyBackgroundColor());
        standbyView.setText(getStandbyBadgeText());
        standbyView.setVisibility(getStandbyBadgeVisibility());

        ImageView statusICon = (ImageView) getHeader().findViewById(R.id.status_icon);


        // A yellow status color wins over the status text; cancelled or diverted styling applies
        // only when the color is not yellow, and other flights keep the layout's default style.
        if (YELLOW.equalsIgnoreCase(flight.getStatusColor())) {
            updateStatusAndIconStyle(flightStatus, statusICon, Styles.status_text_yellow, DrawableResources.status_icon_yellow);
        } else if ("Cancelled".equalsIgnoreCase(flight.getStatus()) || "Diverted".equalsIgnoreCase(flight.getStatus())) {
            updateStatusAndIconStyle(flightStatus, statusICon, Styles.status_text_cancelled, DrawableResources.status_icon_cancelled);
        }

        displayCodeShareSegmentFlightStatus();

        TextView arrivalLabel = getHeader().findViewById(R.id.arrivalLabel);
        TextView departureLabel = getHeader().findViewById(R.id.departureLabel);

        String estimatedDepartureDateTime = flight.getEstimatedDepartureDateTime();
        String scheduledDepartureDateTime = flight.getScheduledDepartureDateTime();
        TextView departureDateTextView = getHeader().findViewById(R.id.scheduledDepartureDate);
        // Returns the estimated departure when one exists, otherwise the scheduled one, parsed in
        // the origin's time zone; that calendar drives the day count, time remaining and
        // navigation date below.
        Calendar scheduledDepartureCalendar = getDateAndDisplay(departureLabel,
                estimatedDepartureDateTime,
                scheduledDepartureDateTime,
                departureDateTextView,
                getHeader().findViewById(R.id.departure_date_scheduled),
                R.string.departure, flight.getOrigin().getAddress().getTimezone());
        // Falls back to GMT when the origin, its address or its time zone is missing.
        String timeZone = getTimeZoneId();

        // When departure is 0 days away and the airline code is VS, the flight-number link is
        // wired to open flight status and the status listener is called at once with the status
        // view and data provider.
        if ((Integer.parseInt(FlightFormatUtils.getDaysUntil(scheduledDepartureCalendar, timeZone)) == 0) && ("VS".equalsIgnoreCase(FlightFormatUtils.getAirlineCode(flight)))) {
            linkControl.setOnLinkControlSelectListener(getOnLinkControlSelectListener(TO_FLIGHT_STATUS));
            flightStatusClickListener.onFlightStatusClicked(flightStatus, getDataProvider());
        }

        TextView departureTimeRemaining = getHeader().findViewById(R.id.departureTimeRemaining);
        getSharedDisplayUtil().setText(departureTimeRemaining, FlightFormatUtils.formatTimeRemaining(context, scheduledDepartureCalendar, timeZone));

        displayAlertIfDirtyIrop(departureDateTextView);
        displayDateOfDeparture(scheduledDepartureCalendar);
        displayNonIropAlertMessage();

        TextView arrivalTextView = getHeader().findViewById(R.id.arrivalDate);
        TextView arrivalDateScheduled = getHeader().findViewById(R.id.arrival_date_scheduled);

        String estimatedArrivalDateTime = flight.getEstimatedArrivalDateTime();
        String scheduledArrivalDateTime = flight.getScheduledArrivalDateTime();

        // Arrival is parsed in the destination's time zone; its returned calendar is not needed.
        this.getDateAndDisplay(arrivalLabel, estimatedArrivalDateTime,
                scheduledArrivalDateTime,
                arrivalTextView, arrivalDateScheduled,
                R.string.arrival,
                flight.getDestination().getAddress().getTimezone()
        );

        // These overrides run after getDateAndDisplay set the labels, so they replace its text:
        // the departure label switches for the three in-progress statuses or FLIGHT COMPLETE, the
        // arrival label only for FLIGHT COMPLETE.
        List<String> departureStatus = Arrays.asList("AWAITING TAKEOFF", "IN FLIGHT", "LANDED");
        String status = flight.getStatus();

        if (departureStatus.contains(status) || ("FLIGHT COMPLETE".equals(status))) {
            getSharedDisplayUtil().setTextResource(departureLabel, R.string.departed);
        }

        if ("FLIGHT COMPLETE".equals(status)) {
            getSharedDisplayUtil().setTextResource(arrivalLabel, R.string.arrival_complete);
        }

        displayAlertIfDirtyIrop(arrivalTextView);

        // Gate, terminal and airport views on both sides are filled and tagged for the shared map
        // click listener.
        populateGateInfo(flight.getOrigin(),
                R.id.departure_gate_number,
                flight.getDepartureGate(),
                flight.getDepartureTerminal(),
                R.id.departureTerminalNumber,
                R.id.departureGateLabel,
                R.id.departureGateScheduledLabel, R.id.header_depart_scheduled);

        populateGateInfo(flight.getDestination(), R.id.arrival_gate_number,
                flight.getArrivalGate(),
                flight.getArrivalTerminal(),
                R.id.arrivalTerminalNumber,
                R.id.arrivalGateLabel,
                R.id.arrivalGateScheduledLabeL,
                R.id.header_arrive_scheduled);
    }

    /**
     * Uses the no-seats background when the standby flight has no seats left, else the normal
     * standby background; the badge text below follows the same flag.
     */
    public ColorStateList getStandbyBackgroundColor() {
        return flight.hasStandbyFlightNoSeatsAvailable() ? ContextCompat.getColorStateList(context, Colors.standby_no_seats_background) : ContextCompat.getColorStateList(context, Colors.standby_background);
    }

    private String getStandbyBadgeText() {
        return flight.hasStandbyFlightNoSeatsAvailable() ? context.getString(MiriVikResIds.standby_no_seats_available) : context.getString(MiriVikResIds.standby_available);
    }


    /**
     * The standby badge shows only for standby flights and is otherwise GONE, taking no space.
     */
    private int getStandbyBadgeVisibility() {
        return flight.isStandbyFlight() ? View.VISIBLE : View.GONE;
    }

    private void displayNumberOfPassengers() {
        TextView numberOfPassengers = (TextView) getHeader().findViewById(R.id.numberOfPassengers);
        // The count stored by the factory is shown in parentheses, e.g. 3 gives "PASSENGERS (3)".
        String passengersText = "PASSENGERS (" + getFlight().getNumberOfPassengers() + ")";
        getSharedDisplayUtil().setText(numberOfPassengers, passengersText);
    }

    @SuppressLint("UnusedResources")
    private void displayCodeShareSegmentFlightStatus() {
        TextView flightStatus = (TextView) getHeader().findViewById(R.id.flightStatus);
        String operatingCarrierCode = presenter.getAirlineDisplayName(getFlight());

        // The presenter's flag decides: GONE hides the line, any other value shows the upper-case
        // "operated by" text followed by the resolved carrier name.
        if (presenter.getAirlineFlag(getFlight(), operatingCarrierCode) == View.GONE) {
            DeltaAndroidUIUtils.setViewVisibility(flightStatus, View.GONE);
        } else {
            getSharedDisplayUtil().setText(flightStatus, context.getString(R.string.operated_by).toUpperCase() + " " + operatingCarrierCode);
        }
    }

    private void displayDateOfDeparture(Calendar scheduledDepartureDate) {
        TextView navigationDepartureDate = (TextView) getHeader().findViewById(R.id.navigationDepartureDate);
        // Receives the calendar returned for departure, so an estimated departure date appears
        // here when one exists.
        String dateWithDayOfWeek = DateFormatter.formatCalendarWithStyle(scheduledDepartureDate, 524310);
        getSharedDisplayUtil().setText(navigationDepartureDate, dateWithDayOfWeek);
    }

    private void populateUpgradeLink() {
        LinkControl upgradeLink = (LinkControl) findViewById(R.id.upgradeLink);

        // The upgrade link's notice state and its click action both come from
        // requestUpgradeViewModel, which the itinerary factory must supply.
        DeltaAndroidUIUtils.applyNoticeState(upgradeLink, requestUpgradeViewModel.getUpgradeState());
        upgradeLink.setOnLinkControlSelectListener(() -> requestUpgradeViewModel.createAction(upgradeRequestActions).execute());
    }

    private void setTrackMyBagsListener(OnClickListener trackMyBagsOnClickLinstener) {
        this.trackMyBagsListener = trackMyBagsOnClickLinstener;
    }

    /**
     * Fills gate, terminal and airport data into the header text views.
     */
    private void populateGateInfo(Origin origin,
            int airportGateTextView,
            String gateNumber,
            String terminalText,
            int terminalTextView,
            int gateKnownLabelId,
            int gateLabelScheduled,
            int fromAirportCode) {

        TextView gate = (TextView) getHeader().findViewById(airportGateTextView);
        TextView terminal = (TextView) getHeader().findViewById(terminalTextView);

        displayGateInfo(gate,
                gateNumber,
                terminalText,
                terminal, gateKnownLabelId, gateLabelScheduled);

        TextView departureAirport = (TextView) getHeader().findViewById(fromAirportCode);
        CharSequence departureAirportText = FlightFormatUtils.formatOrigin(origin);
        departureAirport.setText(departureAirportText);

        // Gate tags are set only for a non-empty gate number, while the airport code tag below is
        // always set, so the map listener still gets the airport when the gate is unknown.
        if (!TextUtils.isEmpty(gateNumber)) {
            departureAirport.setTag(R.id.gate_number_tag_id_mapenable, "GATE");
            departureAirport.setTag(R.id.gate_number_tag_id, gateNumber);
            gate.setTag(R.id.gate_number_tag_id_mapenable, "GATE");
            gate.setTag(R.id.gate_number_tag_id, gateNumber);
            terminal.setTag(R.id.gate_number_tag_id_mapenable, "GATE");
            terminal.setTag(R.id.gate_number_tag_id, gateNumber);
        }

        departureAirport.setTag(R.id.departure_or_arrival_airport_code_tag_id, origin.getCode());

        gate.setTag(R.id.departure_or_arrival_airport_code_tag_id, origin.getCode());
        terminal.setTag(R.id.departure_or_arrival_airport_code_tag_id, origin.getCode());

        DeltaAndroidUIUtils.setClickListener(sharedOnClickUtil.mapClickListener, departureAirport);
        DeltaAndroidUIUtils.setClickListener(sharedOnClickUtil.mapClickListener,
                gate);
        DeltaAndroidUIUtils.setClickListener(sharedOnClickUtil.mapClickListener,
                terminal);
    }

    private void displayGateInfo(TextView gate, String gateNumber, String terminalText, TextView terminal, @IdRes int gateKnownLabelId, @IdRes int gateLabelScheduled) {
        // Either value being non-null counts as present: e.g. terminal "S" with no gate fills only
        // the terminal and leaves the gate view as laid out. With both null, the gate and its
        // label become INVISIBLE, keeping their space, and the scheduled label is shown.
        if (terminalAndGateInfoPresent(gateNumber, terminalText)) {

            if (gateNumber != null) {
                getSharedDisplayUtil().setText(gate, gateNumber);
            }

            if (terminalText != null) {
                getSharedDisplayUtil().setText(terminal, terminalText);
            }
        } else {
            DeltaAndroidUIUtils.setViewVisibility(gate, View.INVISIBLE);
            DeltaAndroidUIUtils.setViewVisibility(getHeader().findViewById(gateKnownLabelId), View.INVISIBLE);
            DeltaAndroidUIUtils.setViewVisibility(getHeader().findViewById(gateLabelScheduled), View.VISIBLE);
        }
    }

    private void drawExpandedPassengerState() {
        ItineraryDetails detailsDTO = (ItineraryDetails) getDataProvider();

        // Brand colors give icon state 29; otherwise, including with no data, state 3.
        if (detailsDTO != null && detailsDTO.getFlight() != null && detailsDTO.getFlight().isDisplayBrandColors()) {
            iconControl.setState(29);
        } else {
            iconControl.setState(3);
        }

        // The body is attached before the null check, so a control without data still shows the
        // empty body layout.
        View v = getLayoutInflater().inflate(R.layout.flight_details_passenger_body, this, false);
        setBody(v);
        addView(getBody());

        if (detailsDTO == null) {
            return;
        }


        displayTicketNumber(v);
        displaySkyMilesNumber(v, detailsDTO);
        displayInfantInArms(v, detailsDTO);
        displaySSR(v, detailsDTO);

        TextView seatText = (TextView) v.findViewById(R.id.passenger_seat);
        seatText.setText(passengerFlightViewModel.getFullSeatNumberDetails());

        // Visibility comes from the view model; the click runs the view model's seat-change action
        // with this control as the SeatChangeHandler, which leads back to changeSeat.
        View seatChange = (TextView) v.findViewById(R.id.seat_change);
        int seatChangeVisibility = passengerFlightViewModel.getSeatChangeVisibility();
        DeltaAndroidUIUtils.setViewVisibility(seatChange, seatChangeVisibility);
        seatChange.setTag(SEAT_CHANGE);
        seatChange.setOnClickListener((clickedView) -> passengerFlightViewModel.getSeatChangeAction(this).execute());

        populateRequestUpgradeSection(v);

        renderCheckedBags(v, detailsDTO);
        // The meal cell needs both a record locator and a pre-select meal service; otherwise its
        // three views are hidden.
        if (detailsDTO.getRecordLocator() != null && detailsDTO.getFlight().getPreSelectMealService() != null) {
            displayPreSelectMealCell(v, detailsDTO);
        }else{
            hidePreSelectMealCell(v);
        }

    }

    private void populateRequestUpgradeSection(View body) {
        TextView upgradeRequests = (TextView) body.findViewById(R.id.upgradeRequestsTitle);
        TextView upgradeRequestDetails = (TextView) body.findViewById(R.id.upgradeRequestDetails);
        TextView upgradeRequestTermsAndConditionsLink = (TextView) body.findViewById(R.id.upgradeTermsAndConditionsRequest);
        // Each of the three upgrade labels takes its own state from the upgrade model, and the
        // button below shares that model's action with the header link.
        DeltaAndroidUIUtils.applyNoticeState(upgradeRequests, requestUpgradeViewModel.upgradeRequestedState());
        DeltaAndroidUIUtils.applyNoticeState(upgradeRequestDetails, requestUpgradeViewModel.firstClassUpgradeState());
        DeltaAndroidUIUtils.applyNoticeState(upgradeRequestTermsAndConditionsLink, requestUpgradeViewModel.comfortPlusUpgradeState());

        LinkControl requestUpgradeButton = (LinkControl) body.findViewById(R.id.requestUpgradeButton);
        DeltaAndroidUIUtils.setViewVisibility(requestUpgradeButton, requestUpgradeViewModel.getUpgradeVisibility());
        requestUpgradeButton.setOnLinkControlSelectListener(() -> requestUpgradeViewModel.createAction(upgradeRequestActions).execute());
    }

    private void displayTicketNumber(View v) {
        TextView txtTicket = (TextView) v.findViewById(R.id.txtTicket);
        txtTicket.setText(passengerFlightViewModel.getTicketNumber());
    }

    private void renderCheckedBags(View v, ItineraryDetails detailsDTO) {
        BagsPassenger passenger = detailsDTO.getBagsPassenger();
        // Checked-in passengers return before the bag views are made visible, so those rows keep
        // their layout visibility.
        if (detailsDTO.isCheckedIn()) {
            return;
        }
        View bags = v.findViewById(R.id.bag_info);
        TextView bagInfoTitle = (TextView) v.findViewById(R.id.bag_info_title);
        TextView bagInfoNumOfBags = (TextView) v.findViewById(R.id.bag_info_num_of_bags);
        TextView trackMyBags = (TextView) v.findViewById(R.id.trackBags);
        // Visibility 0 is View.VISIBLE, applied to the bag block, its title and its count.
        DeltaAndroidUIUtils.setVisibilityOfViews(0, bags, bagInfoTitle, bagInfoNumOfBags);

        // Counts are filled only when the details are both flagged and carry the priority flag;
        // otherwise the rows stay visible with their layout text.
        if (shouldShowDefaultBagInfoForCheckedBags(detailsDTO)) {
            return;
        }
        if (passenger == null) {
            passenger = new BagsPassenger();
        }
        // Pending bags take precedence: e.g. 1 pending and 2 checked shows the pending text
        // instead of 2, and no track link is considered.
        if (passenger.getPendingBagsCount() > 0) {
            bagInfoNumOfBags.setText(getContext().getString(R.string.bags_pending));
            return;
        }
        int checkedBagsCount = passenger.getCheckedBagsCount();
        bagInfoNumOfBags.setText(String.valueOf(checkedBagsCount));


        // The track-bags link is considered only with at least one checked bag, and even then its
        // visibility comes from the view model.
        if (checkedBagsCount > 0) {

            int visibility = passengerFlightViewModel.getTrackMyBagsLinkVisibility();
            DeltaAndroidUIUtils.setVisibilityOfViews(visibility, trackMyBags);
            trackMyBags.setOnClickListener(trackMyBagsListener);
        }
    }

    private boolean shouldShowDefaultBagInfoForCheckedBags(ItineraryDetails detailsDTO) {
        // Returns false only when both flags are set: flagged with priority gives false and counts
        // are shown; flagged without priority, or not flagged, gives true.
        return !detailsDTO.isFlagged() || !detailsDTO.hasPriorityFlag();
    }

    private boolean isSSRForCurrentSegment(SSR ssr, ItineraryDetails detailsDTO) {
        boolean result = false;
        // Without a flight seat no SSR matches; otherwise the seat's segment id must equal the SSR
        // segment number, ignoring case.
        if (detailsDTO.getFlightSeat() != null) {
            if (detailsDTO.getFlightSeat().getSegmentId().equalsIgnoreCase(ssr.getSegmentNumber()))
                result = true;
        }
        return result;
    }

    private void displaySSR(View v, ItineraryDetails detailsDTO) {
        TextView ssrMealTextView = (TextView) v.findViewById(R.id.ssrMealText);
        StringBuilder ssrs, ssrMealTypes;
        // Both names refer to one builder, so the contains check looks at meal names already
        // appended, and a meal repeated across SSRs is listed once.
        ssrs = ssrMealTypes = new StringBuilder();
        boolean ssrFound = false;

        if (detailsDTO.getPassenger().getSsrs() != null) {
            for (SSR ssr : detailsDTO.getPassenger().getSsrs()) {
                // An SSR counts only if it belongs to this segment and its code maps to a
                // special-meal string; each name is followed by " \n", e.g. two matches give "A
                // \nB \n".
                if (isSSRForCurrentSegment(ssr, detailsDTO) && (SpecialMealCodes.lookupSpecialMeal(ssr.getCode())) != null) {
                    String newSpecialMealCode = getContext().getString(SpecialMealCodes.lookupSpecialMeal(ssr.getCode()));

                    if (!ssrMealTypes.toString().contains(newSpecialMealCode)) {
                        ssrs.append(newSpecialMealCode);
                        ssrs.append(" \n");
                        ssrFound = true;
                    }
                }
                // The text view is set on every pass over the list, ending with the full builder;
                // with no SSR list it is never set.
                getSharedDisplayUtil().setText(ssrMealTextView, ssrs);
            }
        }

        LinkControl addServices = (LinkControl) v.findViewById(R.id.ssrAddBtn);

        // The add-services link is retitled ADD only when no special meal was found; in every case
        // it reports ADD_EDIT_SERVICES.
        if (!ssrFound)
            addServices.setTitle("ADD");
        addServices.setOnLinkControlSelectListener(getOnLinkControlSelectListener(ADD_EDIT_SERVICES));
    }

    private void displaySkyMilesNumber(View v, ItineraryDetails detailsDTO) {
        LinkControl addSkyMiles = (LinkControl) v.findViewById(R.id.skyMileAddBtn);

        TextView skyMileCarrierName = (TextView) v.findViewById(R.id.skyMilesCarrierNameTextView);
        TextView skyMileId = (TextView) v.findViewById(R.id.skyMilesIdTextView);
        // Each account writes the same two views, so the last account in the list is the one
        // shown; an empty but non-null list leaves the views as laid out and still titles the link
        // ADD/EDIT.
        if (detailsDTO.getPassenger().getLoyaltyAccounts() != null) {

            for (LoyaltyAccount la : detailsDTO.getPassenger().getLoyaltyAccounts()) {
                String carrierName = la.getProgramName();
                // A blank program name falls back to a name looked up by the account's airline
                // code.
                if (StringUtils2.isNullOrEmpty(carrierName)) {
                    carrierName = getLoyaltyProgramNameFromAirlineCode(la.getAirlineCode());
                }
                skyMileId.setText(la.getId());
                // The carrier name is upper-cased with a number sign, e.g. "Miles" gives "MILES
                // #".
                skyMileCarrierName.setText(String.format("%s #", carrierName.toUpperCase()));
            }
            addSkyMiles.setTitle("ADD/EDIT");
        } else {
            skyMileId.setVisibility(View.GONE);
            addSkyMiles.setTitle("ADD");
        }
        addSkyMiles.setOnLinkControlSelectListener(getOnLinkControlSelectListener(ADD_EDIT_SKYMILES));
    }

    private String getLoyaltyProgramNameFromAirlineCode(String airlineCode) {
        // The default loyalty name string is returned for a null code, when the catalog cannot be
        // built, or when the catalog has no name for the code.
        String defaultLoyaltyName = getContext().getString(R.string.skymiles_lower_case);

        if (airlineCode == null) {
            return defaultLoyaltyName;
        }
        if (loyaltyPrograms == null) {
            // A failure is logged and the field stays null, so the next call tries to build the
            // catalog again.
            try {
                loyaltyPrograms = new LoyaltyProgramCatalog(getContext(), false);
            } catch (Exception e) {
                ErrorLogger.logException(TAG, e);
            }
        }
        if (loyaltyPrograms != null && (!StringUtils2.isNullOrEmpty(loyaltyPrograms.getNameForCode(airlineCode)))) {
            defaultLoyaltyName = loyaltyPrograms.getNameForCode(airlineCode);
        }

        return defaultLoyaltyName;
    }

    private void displayInfantInArms(View body, ItineraryDetails detailsDTO) {
        Passenger passenger = detailsDTO.getPassenger();
        InfantInArms infantInArms =passenger.getInfantInArms();

        // The infant row is shown only when the passenger carries an infant; the title is
        // formatted with the passenger's display name, and the label with the infant's first and
        // last names.
        if (infantInArms != null) {
            View infantInArmsView = body.findViewById(R.id.vwInfantInAr) ;
            infantInArmsView.setVisibility(View.VISIBLE);
            Context context = getContext();
            String infantInArmsTitle = context.getString(R.string.infant_in_arms_title);
            String infantInArmsLabel = context.getString(R.string.infant_in_arms_label);

            ((TextView) infantInArmsView.findViewById(R.id.txtLapInfantTitle)).setText(String.format(infantInArmsTitle, passenger.getDisplayName()));
            ((TextView) infantInArmsView.findViewById(R.id.txtLapInfantLabel)).setText(String.format(infantInArmsLabel, infantInArms.getFirstName(), infantInArms.getLastName()));
            ((TextView) infantInArmsView.findViewById(R.id.txtLapInfantNumber)).setText(infantInArms.getTicketNumber());
        }
    }

    private void drawViewMoreLessDefaultState() {
        // Removes the expanded body from the view control; the field keeps pointing at the
        // detached view.
        if (viewMoreLessBody != null) {
            viewControl.removeView(viewMoreLessBody);
        }
    }

    private void drawViewMoreLessExpandedState() {
        // A new body is inflated on each expand and inserted at index 0 of the view control, ahead
        // of its existing children, before it is filled.
        viewMoreLessBody = getLayoutInflater().inflate(R.layout.flight_details_itinerary_body, this, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewMoreLessBody.setClickable(false);
        this.viewControl.addView(viewMoreLessBody, 0, params);
        populateViewMoreLessBody(viewMoreLessBody);
    }

    private void populateViewMoreLessBody(View viewBody) {

        Flight flight = getFlight();

        // With no flight the inserted body stays as laid out.
        if (flight == null) {
            return;
        }

        // Equipment, flight time and distance are each written only when present, and the
        // equipment link reports EQUIPMENT_DESC.
        if (flight.getEquipment() != null) {
            LinkControl equipmentDescription = (LinkControl) viewBody.findViewById(R.id.equipment_description);
            equipmentDescription.setTitle(getFlight().getEquipment().getDescription());
            equipmentDescription.setOnLinkControlSelectListener(getOnLinkControlSelectListener(EQUIPMENT_DESC));
        }

        if (flight.getFlightTime() != null) {
            TextView departureInfoFlightTime = (TextView) viewBody.findViewById(R.id.departure_info_flight_time);
            getSharedDisplayUtil().setText(departureInfoFlightTime, DateUtil.formatHoursMinutes(getFlight().getFlightTime()));
        }

        if (flight.getDistance() != null) {
            TextView departureInfoFlightDistance = (TextView) viewBody.findViewById(R.id.departure_info_flight_distance);
            getSharedDisplayUtil().setText(departureInfoFlightDistance, getFlight().getDistance());
        }

        // The performance model gets the flight only when stats exist; each of the three rows
        // takes its visibility from the model and opens the same on-time explanation dialog when
        // tapped.
        if (flight.getFlightPerformanceStat() != null) {
            this.flightLegViewModel.setFlight(flight);
            // The on-time percentage is written only when the model reports the performance block
            // as visible.
            if (this.flightLegViewModel.getPerformanceVisibility() == View.VISIBLE) {
                FlightPerformanceStat flightPerformanceStat = getFlight().getFlightPerformanceStat();
                TextView onTimeAmount = (TextView) viewBody.findViewById(R.id.departure_based_total);
                getSharedDisplayUtil().setText(onTimeAmount, flightPerformanceStat.getOnTimePercent(context.getResources()));
            }

            TextView trendAmount = (TextView) viewBody.findViewById(R.id.trend_amount);
            TableRow trendInfo = (TableRow) viewBody.findViewById(R.id.trendInfo);
            trendInfo.setVisibility(this.flightLegViewModel.getTrendVisibility(context.getResources()));
            setFlightPerformanceStatClickListener(trendInfo, context);
            getSharedDisplayUtil().setText(trendAmount, this.flightLegViewModel.getRatingText(context.getResources()));

            TextView onTimeStatusView = (TextView) viewBody.findViewById(R.id.onTimeStatusView);
            TableRow onTimeStatusTableRow = (TableRow) viewBody.findViewById(R.id.onTimeStatusInfo);
            onTimeStatusTableRow.setVisibility(this.flightLegViewModel.getLabelVisibility(context.getResources()));
            setFlightPerformanceStatClickListener(onTimeStatusTableRow, context);
            getSharedDisplayUtil().setText(onTimeStatusView, this.flightLegViewModel.getStatusText(context.getResources()));

            TextView onTimeStatusFooterView = (TextView) viewBody.findViewById(R.id.onTimeStatusFooterView);
            TableRow onTimeStatusFooterTableRow = (TableRow) viewBody.findViewById(R.id.onTimeStatusFooterInfo);
            onTimeStatusFooterTableRow.setVisibility(this.flightLegViewModel.getValueVisibility(context.getResources()));
            setFlightPerformanceStatClickListener(onTimeStatusFooterTableRow, context);
            getSharedDisplayUtil().setText(onTimeStatusFooterView, this.flightLegViewModel.getFooterText(context.getResources()));
        }

        // The footer's visibility and dialog listener are applied even without stats, using
        // whatever the model then reports.
        View flightPerformanceFooterView = viewBody.findViewById(R.id.flight_performance_footer);
        flightPerformanceFooterView.setVisibility(this.flightLegViewModel.getPerformanceVisibility());
        setFlightPerformanceStatClickListener(viewBody.findViewById(R.id.flight_performance_footer), context);

        // The meal line appears only when the model reports the footer as visible.
        if (this.flightLegViewModel.getFooterVisibility() == View.VISIBLE) {
            viewBody.findViewById(R.id.flight_performance_footer_meal).setVisibility(View.VISIBLE);
            displayMealDescription(viewBody, flight);
        }

        AmenitiesTableRow amenitiesTableRow = (AmenitiesTableRow) viewBody.findViewById(R.id.amenitiesTableRow);
        TextView textView = (TextView) amenitiesTableRow.findViewById(R.id.description);
        FontHelper.applyFont(textView);
        amenitiesTableRow.setVisibility(View.VISIBLE);

        List<Amenity> amenities = flight.getAmenities();
        Map<String, Optional<String>> payload = new LinkedHashMap<>();

        // At most 8 amenities are sent; the LinkedHashMap keeps their order, and an icon code seen
        // twice keeps its first position but takes the later image URL.
        final int AMENITY_SIZE_LIMIT = 8;

        int size = amenities == null ? 0 : Math.min(amenities.size(), AMENITY_SIZE_LIMIT);

        for (int i = 0; i < size; ++i) {
            payload.put(amenities.get(i).getIconCode(), Optional.fromString(ListUtils.resolveUrl(amenities.get(i).getImageURL())));
        }

        amenitiesTableRow.populate(payload);
        // Hands the expanded body's amenities layout to the listener right after the row is
        // filled, not on a tap.
        setAmenitiesClickListener();
    }

    private Flight getFlight() {
        return this.flight;
    }

    private void setFlightPerformanceStatClickListener(View view, Context context) {
        view.setOnClickListener(view1 ->
                DialogHelper.showAlert(context,
                        context.getString(R.string.pd_onTimeStatMessageTitle),
                        R.string.pd_onTimeStatMessageBody,
                        R.string.ok));
    }

    private void setAmenitiesClickListener() {
        // Both helpers pass a layout found in viewMoreLessBody, so they can only be used after the
        // itinerary body has been expanded.
        amenitiesClickListener.onAmenitiesClicked(getDetailsLinearLayout(R.id.amenities_layout), getFlight());
    }

    private void setAmenitiesDialogBox() {
        amenitiesClickListener.onAmenitiesClicked(getDetailsLinearLayout(R.id.amenities_linear_layout), getFlight());
    }


    private void setOnFlightStatusClickListener(FlightStatusClickListener flightStatusClickListener) {
        this.flightStatusClickListener = flightStatusClickListener;
    }

    /**
     * Requires viewMoreLessBody to be non-null, i.e. the body was expanded at least once.
     */
    private LinearLayout getDetailsLinearLayout(int resourceId) {
        return (LinearLayout) viewMoreLessBody.findViewById(resourceId);
    }

    private void displayMealDescription(View viewBody, Flight flight) {
        TextView flightPerformanceFooterMealView = (TextView) viewBody.findViewById(R.id.meal_description);

        StringBuilder mealDescription = new StringBuilder();
        // "No" is used when the flight has no meal or when none of its meals has a description.
        String description = "No";
        if (flight.hasMeal()) {
            description = getMealDescription(mealDescription, getFlight().getMeals());
        }

        if (description == null) {
            description = "No";
        }

        getSharedDisplayUtil().setText(flightPerformanceFooterMealView, description);
    }

    private void updateStatusAndIconStyle(TextView flightStatus, ImageView statusICon, int textAppearance, int drawable) {
        flightStatus.setTextAppearance(context, textAppearance);
        FontHelper.applyFont(flightStatus);
        statusICon.setImageDrawable(ContextCompat.getDrawable(context, drawable));
    }

    private String getTimeZoneId() {
        String timeZone = "GMT";
        if (flight.getOrigin() != null && flight.getOrigin().getAddress() != null && flight.getOrigin().getAddress().getTimezone() != null) {
            timeZone = flight.getOrigin().getAddress().getTimezone();
        }
        return timeZone;
    }

    /**
     * Dirty means not cleaned and an IROP type of DLYD_PROTECT, CXLD_PROTECT or DLYD; e.g. a
     * cleaned DLYD flight shows no alert.
     */
    private boolean isDirtyIrop() {
        return flight.getFlightIropType() != null && !flight.isCleanedFlag() &&
                (("DLYD_PROTECT".equals(flight.getFlightIropType())) || ("CXLD_PROTECT".equals(flight.getFlightIropType())) || ("DLYD".equals(flight.getFlightIropType())));
    }

    /**
     * Adds the alert icon left of the text with 5 pixels of padding; other flights leave the view
     * unchanged.
     */
    private void displayAlertIfDirtyIrop(TextView textView) {
        if (isDirtyIrop()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(Drawables.alert_icon, 0, 0, 0);
            textView.setCompoundDrawablePadding(5);
        }
    }

    private boolean terminalAndGateInfoPresent(String gateNumber, String terminal) {
        return gateNumber != null || terminal != null;
    }

    private void displayNonIropAlertMessage() {
        TextView airportAlertIndicator = (TextView) getHeader().findViewById(R.id.airportAlertIndicator);

        // The red-eye indicator is made visible with the alert icon and label only for flagged
        // flights; others keep the layout's visibility.
        if (flight.isRedEyeFlag()) {
            airportAlertIndicator.setVisibility(View.VISIBLE);
            airportAlertIndicator.setCompoundDrawablesWithIntrinsicBounds(Drawables.alert_icon, 0, 0, 0);
            airportAlertIndicator.setCompoundDrawablePadding(5);
            getSharedDisplayUtil().setText(airportAlertIndicator, "Red-Eye");
        }
    }

    /**
     * Returns early for a null or empty list; otherwise it first gives the amenities layout to the
     * listener, then appends one icon for each amenity whose numeric item code has an entry.
     */
    private void displayAmenities(Flight flight) {
        if (flight.getAmenities() == null || flight.getAmenities().isEmpty()) {
            return;
        }

        setAmenitiesDialogBox();
        List<Amenity> amenities = flight.getAmenities();
        LinearLayout layout = getDetailsLinearLayout(R.id.amenities_linear_layout);
        for (Amenity amenity : amenities) {
            ImageView amenityImageView = new ImageView(context);
            amenityImageView.setPadding(5, 5, 5, 5);
            // Non-numeric or null item codes are skipped before parsing.
            if (amenity != null && amenity.getItemCode() != null && TextUtils.isDigitsOnly(amenity.getItemCode())) {
                int key = Integer.parseInt(amenity.getItemCode());
                // The table maps item codes to drawables, with 12 and 15 sharing one icon; a code
                // with no entry reads as 0 and adds nothing.
                SparseIntArray resourceIntLookupTable = new SparseIntArray();
                resourceIntLookupTable.put(6, ResourceIds4.ic_amenity_6);
                resourceIntLookupTable.put(17, ResourceIds4.ic_amenity_17);
                resourceIntLookupTable.put(15, ResourceIds4.ic_amenity_12_15);
                resourceIntLookupTable.put(12, ResourceIds4.ic_amenity_12_15);
                resourceIntLookupTable.put(1, ResourceIds4.ic_amenity_1);
                resourceIntLookupTable.put(13, ResourceIds4.ic_amenity_13);
                resourceIntLookupTable.put(5, ResourceIds4.ic_amenity_5);
                resourceIntLookupTable.put(16, ResourceIds4.ic_amenity_16);

                int resource = resourceIntLookupTable.get(key);
                if (resource != 0) {
                    setAmenityDrawable(layout, amenityImageView, resourceIntLookupTable.get(key));
                }
            }
        }
    }

    /**
     * Sets the drawable and padding, then appends the icon to the end of the layout.
     */
    private void setAmenityDrawable(LinearLayout layout, ImageView amenityImageView, int resourceId) {
        amenityImageView.setImageDrawable(ContextCompat.getDrawable(context, resourceId));
        amenityImageView.setPadding(5, 5, 5, 5);
        layout.addView(amenityImageView);
    }

    @Nullable
    private String getMealDescription(StringBuilder mealList, List<Meal> meals) {
        for (Meal m : meals) {
            String description = m.getDescription();
            if (description != null) {
                mealList.append(", ").append(description);
            }
        }
        // Every description is prefixed with ", ", so dropping the first two characters removes
        // the leading separator; e.g. "Snack" and "Dinner" give "Snack, Dinner". An empty list, or
        // one with only null descriptions, returns null.
        return mealList.length() > 2 ? mealList.substring(2) : null;
    }

    @Override
    public void changeSeat(ItineraryDetails itineraryDetails, Flight departure) {
        String pnr = TripsStore.create(getCurrentContext()).getStoredValue(itineraryDetails.getRecordLocator());
        String paymentMode = PaymentMode.getDefaultPaymentMode();
        PaymentModel.getInstance().setPointOfOriginFlightDetails(true);
        Launcher.launchSeatMapFlow(getCurrentContext(), SeatMapFlowConfiguration.fromMyTrips(pnr, itineraryDetails.getFlightSeat().getSegmentId(), itineraryDetails.getPassenger(), paymentMode));
    }

    /**
     * The scheduled date is formatted into the estimated-date string in the second view, and the
     * first view gains the alert icon.
     */
    private void setDate(Calendar calendar, TextView drawableView, TextView strikeThroughView) {

        String dateString = context.getString(R.string.iropEstimatedDateTextView,
                DateFormatter.formatDateWithZone(calendar.getTime(), calendar.getTimeZone()));

        getSharedDisplayUtil().setText(strikeThroughView, dateString);
        drawableView.setCompoundDrawablesWithIntrinsicBounds(Drawables.alert_icon, 0, 0, 0);
        drawableView.setCompoundDrawablePadding(5);
    }


    private Calendar getDateAndDisplay(TextView locationName, String estimatedArrival,
            String scheduledArrival, TextView arrivalDateTextView,
            TextView scheduledArrivalDateTextView, int arrivalLabel, String timeZone) {

        // With an estimated time, the label is set, the estimated calendar is returned and the
        // scheduled date is shown alongside with an alert; without one, only the scheduled
        // calendar is parsed and the label is left alone. Either way the first view shows the
        // returned calendar in its own zone.
        Calendar calendar;
        if (estimatedArrival != null) {
            getSharedDisplayUtil().setTextResource(locationName, arrivalLabel);
            calendar = calendarFromFormattedDate(estimatedArrival, timeZone);
            Calendar calendarScheduledArrival = calendarFromFormattedDate(scheduledArrival, timeZone);
            setDate(calendarScheduledArrival, arrivalDateTextView, scheduledArrivalDateTextView);
        } else {
            calendar = calendarFromFormattedDate(scheduledArrival, timeZone);
        }
        getSharedDisplayUtil().setText(arrivalDateTextView, DateFormatter.formatDateWithZone(calendar.getTime(), calendar.getTimeZone()));

        return calendar;
    }

    /**
     * The code is set through the display helper's code-text styling on the header view with the
     * given id.
     */
    private void displayAirportCode(int airportCodeView, Origin from) {
        TextView departureAirportCode = (TextView) getHeader().findViewById(airportCodeView);
        getSharedDisplayUtil().setCodeText(departureAirportCode, from.getCode());
    }

    private void displayPreSelectMealCell(View v, ItineraryDetails detailsDTO) {
        PreSelectMealOmniture preSelectMealOmniture = new PreSelectMealOmniture(context);
        TextView preSelectMealCell = v.findViewById(R.id.flightDetailsMeal);

        MealSelector mealSelector = new MealSelector(detailsDTO.getRecordLocator(), Collections.singletonList(detailsDTO.getFlight()), passengerFlightViewModel.getAllPassengers());

        mealSelector.selectPassenger(detailsDTO.getPassenger());

        String destinationString = null;
        boolean passengerHasMeal = mealSelector.hasMealForFlight(detailsDTO.getPassenger(), detailsDTO.getFlight());
        boolean mealServiceEnabled = detailsDTO.getFlight().getPreSelectMealService().isEligibleFlag();
        // A meal chosen with the service eligible shows the view/change text; no meal but eligible
        // shows the free-meal text in upper case; a meal chosen but not eligible shows the
        // unavailable text; no meal and not eligible hides the cell.
        boolean notEligible = passengerHasMeal && !mealServiceEnabled;

        if(passengerHasMeal && mealServiceEnabled){
            preSelectMealCell.setText(context.getString(R.string.pre_select_meal_view_or_free_meal_change));
            // Tracking destinations are set only for the two eligible cases, so the other cases
            // send no tracking on click.
            destinationString = "View/Change Entr\u00e9e \u2013 My Trips Flight Card";
        }else if(!passengerHasMeal && mealServiceEnabled){
            preSelectMealCell.setText(context.getString(R.string.flight_modal_free_meal_available).toUpperCase());
            destinationString = "Select Your Entr\u00e9e \u2013 Flight Card";
        }else if(notEligible){
            preSelectMealCell.setText(context.getString(R.string.pre_select_meal_cell_text_unavailable));
        } else{
            hidePreSelectMealCell(v);
        }


        String finalDestinationString = destinationString;

        // The listener is attached in all cases; the intent uses the first meal flight leg's
        // segment and leg ids, so that list must not be empty when the cell is tapped.
        preSelectMealCell.setOnClickListener(view ->{
            if(finalDestinationString != null){
                preSelectMealOmniture.trackMealActionPath(finalDestinationString);
            }
            Intent intent = new Intent(getContext(), InFlightMenuActivity.class)
                    .putExtra("forPreselect", true)
                    .putExtra("pnr", detailsDTO.getRecordLocator())
                    .putExtra("segmentId", mealSelector.getMealTripModel().getMealFlightLegs().get(0).getSegmentId())
                    .putExtra("legId", mealSelector.getMealTripModel().getMealFlightLegs().get(0).getLegId());
            context.startActivity(intent);});
    }

    /**
     * Hides the meal text, its divider view and its icon together with GONE, so they take no
     * space.
     */
    private void hidePreSelectMealCell(View v) {
        v.findViewById(R.id.flightDetailsMeal).setVisibility(View.GONE);
        v.findViewById(R.id.flightDetailsMealView).setVisibility(View.GONE);
        v.findViewById(R.id.flightDetailsMealIcon).setVisibility(View.GONE);
    }

    /**
     * The listener field is read when the link is clicked, not when it is wired, so it may be
     * assigned after the header is filled.
     */
    private LinkControl.OnLinkControlSelectListener getOnLinkControlSelectListener(final int resourceId) {
        return () -> getLinkControlClickedListener().onLinkControlClicked(FlightDetailsControl.this.getDataProvider(), resourceId);
    }

    private LinkControlClickListener getLinkControlClickedListener() {
        return linkControlClicked;
    }

    /**
     * Receives the data provider and one of the request codes, such as ADD_EDIT_SKYMILES or
     * TO_FLIGHT_STATUS.
     */
    public interface LinkControlClickListener {
        void onLinkControlClicked(Object dataSource, int resourceId);
    }

    /**
     * Receives a layout from the expanded itinerary body together with the current flight.
     */
    public interface AmenitiesClickListener2 {
        void onAmenitiesClicked(LinearLayout linearLayout, Flight flight);
    }


    /**
     * Called with the header's status view and the data provider for same-day VS departures.
     */
    public interface FlightStatusClickListener {
        void onFlightStatusClicked(TextView flightStatusText, Object detailsDTO);
    }
}
