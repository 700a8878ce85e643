/*
 * Shows the result of a check-in as one row per checked-in passenger, with seats, pending bags and
 * a boarding-pass button, plus progress, visa and I-94 messages. The check-in responses, selected
 * passengers, bag statuses and alert flags come from the CheckInManager singleton, which onDestroy
 * resets unless the activity is only being recreated for a configuration change. onResume, and
 * onStart after a return from the seat map, ask the presenter to load the booking record through
 * the observer from getSingleObserver. That observer's onSuccess parses the record, caches it,
 * picks a segment id, invalidates airport-mode data and then calls populateUI, in that order.
 * Tagged views route through onClick, while the presenter answers through the listener methods at
 * the end (alerts and boarding passes).
 */
package com.cynorix.mobile.android.checkin.legacy;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import banner.BannerStrings;

import com.cynorix.bridge.Launcher;
import com.cynorix.mobile.android.AppResources;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.Drawables;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.Layouts;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager;
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtil;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.checkin.CheckInPolaris;
import com.cynorix.mobile.android.checkin.CheckInPresenterSource;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.checkin.MobileCheckInStepsActivity;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.payment.InAppPaymentDialog;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierFactory;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;
import com.cynorix.mobile.android.util.AccessibilityTextUtil;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.baggage.model.response.BagStatus;
import com.cynorix.mobile.services.bean.checkin.BagInfo;
import com.cynorix.mobile.services.bean.checkin.ProcessBaggageResponse;
import com.cynorix.mobile.services.bean.checkin.ProcessCheckinResponse;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.FlightSeat;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import presenter.CheckInConfirmationPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import confirmation.CheckInConfirmationListener;

import logging.Logger;

import okhttp3.ResponseBody;

import com.cynorix.mobile.android.checkin.CheckInTracker;

import itinerary.ItineraryRepository;

import metrics.ScreenLoadTimer;

/**
 * The activity is both the click listener for three Integer-tagged views and the
 * CheckInConfirmationListener that the presenter calls back into.
 */
public class CheckInConfirmation extends BaseLegacyActivity implements View.OnClickListener, CheckInConfirmationListener {

    private static final String CHECK_IN_CONFIRMATION_TAG = CheckInConfirmation.class.getSimpleName();
    public static final String CHECKIN_CONFIRMATION_PAGE_TYPE_CODE = "CCP";
    /**
     * These Integer tags are stored on views with setTag; onClick unboxes the tag and switches on
     * them, so every view that uses this class as its listener must carry one of these values.
     */
    private static final int VIEW_CHANGE_SEATS = 100;
    private static final int REMAINING_PASSENGERS = 102;
    private static final int REVIEW_STEPS = 103;
    /**
     * The per-passenger pass button is tagged with this value but gets its own lambda listener, so
     * onClick's switch never receives it.
     */
    private static final int BUTTON_VIEW_BOARDING_PASS = 104;

    private String confNum;
    /**
     * Rebuilt on every populateUI run; it holds only passengers flagged as checked in on the
     * response record and also confirmed by the presenter against that response's check-in data.
     */
    private ArrayList<Passenger> checkedInPassengers;
    private TextView checkedInNumPassengers;
    /**
     * Collects the itineraries of every check-in response during populateUI; entries repeated
     * across responses are kept, and the seat loop de-duplicates its text instead.
     */
    private ArrayList<Itinerary> itineraries;
    /**
     * Keyed by passenger number, with the pending bag count stored as a string; onCreate replaces
     * this empty map with CheckInManager's map, and populateUI reads it only when
     * processBaggageResponses is null.
     */
    private Map<String, BagStatus> passengerBagStatusMap = new HashMap<>();
    private Button remainingPassengersButton;
    /**
     * Source of the BagInfo that populateUI copies onto the matching response passengers.
     */
    private List<Passenger> selectedPassengers;
    private display.SharedDisplayUtil sharedDisplayUtil;
    private LinearLayout parentLayoutHolderCheckInConf;
    private LinearLayout checkInConfirmationLabelHolder;
    /**
     * Set when the seat map is launched, so onStart knows to reload the booking record and redraw
     * the seats once the user comes back; onStart clears it again.
     */
    private boolean hasLaunchedSeatMap = false;
    /**
     * This is the list held by CheckInManager, not a copy; when it is null the activity finishes
     * during onCreate before any view or presenter is set up.
     */
    private ArrayList<ProcessCheckinResponse> processCheckinResponses;
    private ArrayList<ProcessBaggageResponse> processBaggageResponses;
    /**
     * Written by the load observer before any other step of onSuccess; updateSegmentId and
     * markAirportModeDataDirty both read it.
     */
    private GetPNRResponse getPNRResponse;
    private CheckInTracker trackingObject;
    /**
     * Lets the confirmation and page-load tracking fire once per activity instance, even though
     * populateUI runs after every reload.
     */
    private boolean isDoTracking = true;
    /**
     * Written by the local broadcast receiver and read then cleared by onResume.
     */
    private boolean zenroTraFlag;
    /**
     * Chosen by updateSegmentId after each load and handed to the seat map, the
     * remaining-passengers screen and the boarding-pass request.
     */
    private String segmentId;
    private String originAirportCode;
    private TextView passWithVisaAlert;
    private TextView passWithi94Alert;
    private LinearLayout passengerComponentHolder;
    private TextView visaInstructions;
    private CheckInConfirmationPresenter checkInConfirmationPresenter;

    /**
     * Read by getCheckInParametersForZaltaFen; it is not assigned within this class.
     */
    UserSessionManager sessionManager;

    /**
     * Passed through to ZaltaFenManager.showMessage; it is not assigned within this class.
     */
    EnvironmentsManager environmentsManager;

    /**
     * The extra defaults to false, so a broadcast that lacks it clears a flag set by an earlier
     * broadcast.
     */
    private final BroadcastReceiver zenroTraBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            zenroTraFlag = intent.getBooleanExtra("com.cynorix.mobile.android.CHILD_PROXIMITY", false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When CheckInManager holds no check-in responses the activity finishes before
        // setContentView, so no views or presenter exist; onResume repeats this check before it
        // touches the presenter.
        if (onCreateCrashHackCheckToRemove()) {
            Logger.log(CHECK_IN_CONFIRMATION_TAG, "Model is null, force finish", 6);
            finish();
            return;
        }

        setContentView(Layouts.check_in_confirmation);
        showDialog(BannerStrings.loading);

        // Registered with the local broadcast manager here and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.cynorix.mobile.android.itinerarieslegacy.CHILD_PROXIMITY_OCI_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(zenroTraBroadcastReceiver, intentFilter);
        sharedDisplayUtil = new display.SharedDisplayUtil(this);
        trackingObject = new CheckInTracker(this.getApplication());

        checkedInPassengers = new ArrayList<>();
        itineraries = new ArrayList<>();

        // These four references point at the objects held by the CheckInManager singleton, so
        // later changes to them show up here until onDestroy resets the singleton.
        processCheckinResponses = CheckInManager.getInstance().getProcessCheckinResponses();
        selectedPassengers = CheckInManager.getInstance().getSelectedPassengers();
        processBaggageResponses = CheckInManager.getInstance().getProcessBaggageResponses();
        passengerBagStatusMap = CheckInManager.getInstance().getBagStatuses();

        Intent viewPNRDetailsIntent = getIntent();

        // Confirmation number and origin airport code are passed on unchanged to the cache lookup,
        // the presenter and the remaining-passengers screen.
        confNum = viewPNRDetailsIntent.getStringExtra("com.cynorix.mobile.android.pnr.confirmationNumber");
        originAirportCode = viewPNRDetailsIntent.getStringExtra("com.cynorix.mobile.android.pnr.originAirportCode");
        Passenger passengerWithMinimumPassengerNumber = (Passenger) viewPNRDetailsIntent.getParcelableExtra("com.cynorix.mobile.android.itinerarieslegacy.passenger.passengerWithMinimumPassengerNumber");

        // the linear layout that contains the view passengers within each itinerary
        passengerComponentHolder = (LinearLayout) findViewById(ViewIds.passenger_component_holder);

        // add listeners to views
        Button changeSeatsButton = (Button) findViewById(ViewIds.change_seats_button);
        Button doneButton = (Button) findViewById(ViewIds.done_button);
        // Done calls finishAffinity, which closes this activity and the activities below it in the
        // task that share its affinity, rather than going back one screen.
        doneButton.setOnClickListener(v -> {
            ActivityCompat.finishAffinity(this);
        });
        // Each tagged view sends its clicks to onClick, which picks the action from the tag.
        changeSeatsButton.setTag(VIEW_CHANGE_SEATS);
        changeSeatsButton.setOnClickListener(this);

        remainingPassengersButton = (Button) findViewById(ViewIds.check_in_remaining_passengers_button);
        remainingPassengersButton.setTag(REMAINING_PASSENGERS);
        remainingPassengersButton.setOnClickListener(this);

        TextView reviewSteps = (TextView) findViewById(ViewIds.review_steps);
        reviewSteps.setTag(REVIEW_STEPS);
        reviewSteps.setOnClickListener(this);

        // this is holder that says the number of passengers checked in
        checkedInNumPassengers = (TextView) findViewById(ViewIds.checked_in_num_passengers);
        // Starts hidden; populateUI later hands the progress message to sharedDisplayUtil.setText.
        checkedInNumPassengers.setVisibility(View.GONE);

        // SHOW LOADING SPINNER
        showDialog(getString(BannerStrings.loading));

        passWithVisaAlert = (TextView) findViewById(ViewIds.passengers_with_visa_alert);
        passWithi94Alert = (TextView) findViewById(ViewIds.passengers_with_i94_alert);
        visaInstructions = (TextView) findViewById(ViewIds.visa_instructions);
        parentLayoutHolderCheckInConf = (LinearLayout) findViewById(ViewIds.parent_layout_holder_check_in_conf);
        checkInConfirmationLabelHolder = (LinearLayout) findViewById(ViewIds.check_in_confirmation_label_holder);
        // The application context is cast to the app's own Application subclass to reach its
        // itinerary manager, which the repository wraps.
        ItineraryRepository repository = new ItineraryRepository(((DeltaApplication) getApplicationContext()).getItineraryManager());
        // Builds the check-in API service that the presenter uses for its network calls.
        checkinapi.CheckInApi apiService = apiclient.ApiClientFactory.create(this, RequestType.V2, appInterceptors, 40).create(checkinapi.CheckInApi.class);
        checkInConfirmationPresenter = new CheckInConfirmationPresenter(this, new CheckInPresenterSource(this.getApplication()), repository, getResources(), apiService);

        // Global messaging only runs when the "global_messaging" toggle is on; otherwise the
        // messaging container is never filled.
        if (togglesManager.isFeatureEnabled("global_messaging")) {
            getCheckInParametersForZaltaFen();
        }
    }

    @Override
    protected void cleanUpMemberLevelObjectsWithContext() {
        // Drops the two helpers that were built with the activity or application context.
        this.sharedDisplayUtil = null;
        trackingObject = null;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes an Integer tag, which holds for the three views registered in onCreate.
        int tag = (Integer) v.getTag();
        Intent intent;
        String oci;
        Passenger passenger;
        // go to change your seat
        switch (tag) {
            case VIEW_CHANGE_SEATS:
                // The seat map is configured from the cached OCI data for this confirmation number
                // plus the current segmentId.
                oci = pnrcache.PnrCache.getInstance(this).getOciData(confNum);
                // getPassenger returns the first passenger of the first check-in response, or null
                // when either list is empty.
                passenger = getPassenger();

                // Set before launching so that onStart reloads the record when the user returns.
                hasLaunchedSeatMap = true;

                // Marks check-in as the payment point of origin and asks the payment flow to
                // finish the affinity to get back to it; finish() clears the first flag again.
                PaymentModel paymentModel = PaymentModel.getInstance();
                paymentModel.setPointOfOriginCheckIn(true);
                PaymentModel.getInstance().setShouldFinishAffinityToGoToPointOfOrigin(true);
                String paymentMode = PaymentMode.getDefaultPaymentMode();
                Launcher.launchSeatMapFlow(this, SeatMapFlowConfiguration.fromOCI(oci, segmentId, passenger, paymentMode));

                break;
            // go to check in more passengers
            case REMAINING_PASSENGERS:
                // Hands the same confirmation number, origin and segment id to the check-in
                // screen, then finishes this screen so it does not stay in the back stack.
                intent = new Intent(this, CheckInPolaris.class);
                intent.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", confNum);
                intent.putExtra("com.cynorix.mobile.android.pnr.originAirportCode", originAirportCode);
                intent.putExtra("com.cynorix.mobile.android.segmentId", segmentId);
                startActivity(intent);
                finish();
                break;
            // go to review steps again
            case REVIEW_STEPS:
                // The steps screen opens on top; this activity stays alive underneath.
                Intent mobileCheckInStepsIntent = new Intent(this, MobileCheckInStepsActivity.class);
                startActivity(mobileCheckInStepsIntent);
                break;
            default:
                break;
        }

    }

    /**
     * Falls back to "GMT" when the origin has no address or no timezone; getOrigin() itself must
     * be non-null here, and TimeZone.getTimeZone also yields GMT for an unknown ID, so
     * "America/Chicago" gives that zone while a garbled ID gives GMT.
     */
    private TimeZone getTimezonForTracking(Flight flight) {

        String timezoneStr = "GMT";

        if (flight.getOrigin().getAddress() != null && flight.getOrigin().getAddress().getTimezone() != null)
            timezoneStr = flight.getOrigin().getAddress().getTimezone();

        return TimeZone.getTimeZone(timezoneStr);
    }

    /**
     * Returns "" only when the origin is null; a present origin passes its code through, even if
     * that code is null.
     */
    private String getOriginForTracking(Flight flight) {
        String originForTracking = "";
        if (flight.getOrigin() != null)
            originForTracking = flight.getOrigin().getCode();
        return originForTracking;

    }

    /**
     * Passed through unchanged to the tracking call.
     */
    private String getDepartureTimeForTracking(Flight flight) {
        return flight.getDepartureDateTime();
    }

    /**
     * Returns "" unless both the origin and destination codes are non-empty; for example seat
     * "12A" on an ATL to LAX flight gives the flight_seat_origin_destination resource formatted
     * with "12A", "ATL" and "LAX" in that order.
     */
    private String getFlightSeatOriginAndDestinationForDisplay(@NonNull Flight flight, @NonNull String flightSeat) {
        String flightSeatOriginAndDestinationForDisplay = "";
        boolean showOriginAndDestinationCodesForDisplay = (flight.getDestination() != null && !StringUtil.isEmpty(flight.getDestination().getCode()));
        if (flight.getOrigin() != null && !StringUtil.isEmpty(flight.getOrigin().getCode()) && showOriginAndDestinationCodesForDisplay) {
            String destinationCode = flight.getDestination().getCode();
            String originCode = flight.getOrigin().getCode();
            flightSeatOriginAndDestinationForDisplay = getString(AppResources.flight_seat_origin_destination, flightSeat, originCode, destinationCode);
        }
        return flightSeatOriginAndDestinationForDisplay;
    }

    /**
     * Runs after every successful load, so it first clears the rows, the passenger list and the
     * itinerary list, then rebuilds everything from the check-in responses and the booking record
     * cached for confNum.
     */
    private void populateUI() {
        if (passengerComponentHolder.getChildCount() > 0) {
            passengerComponentHolder.removeAllViews();
        }
        // clear any previously populated model
        if (checkedInPassengers.size() > 0)
            checkedInPassengers.clear();
        if (itineraries.size() > 0)
            itineraries.clear();


        // Each check-in response contributes its passengers, its itineraries and its corporate and
        // legal texts; a later response overwrites the texts written by an earlier one.
        for (ProcessCheckinResponse processCheckinResponse : processCheckinResponses) {
            //res.getPnrDTO has all the processed stuff from check in
            ArrayList<Passenger> passengers = processCheckinResponse.getPnrDTO().getPassengers();
            ArrayList<Itinerary> checkedInItineraries = processCheckinResponse.getPnrDTO().getItineraries();

            // Copies BagInfo from any selected passenger with the same passenger number; a
            // selected passenger without BagInfo leaves the response passenger unchanged, and if
            // several match, the last one wins.
            for (Passenger passenger : passengers) {
                for (Passenger selectedPassenger : selectedPassengers) {
                    BagInfo bagInfo = selectedPassenger.getBagInfo();
                    if (bagInfo != null && passenger.getPassengerNumber().equals(selectedPassenger.getPassengerNumber())) {
                        passenger.setBagInfo(bagInfo);

                    }
                }
                // The customer id is set for every flagged passenger, but only those the presenter
                // also finds checked in within this response's check-in data are listed.
                if (passenger.isCheckedIn()) {
                    String passengerId = checkInConfirmationPresenter.getCustomerId(processCheckinResponse.getPassengerCheckinDatas(), passenger.getPassengerNumber());
                    passenger.setCustomerId(passengerId);
                    if (checkInConfirmationPresenter.isCheckedIn(processCheckinResponse.getPassengerCheckinDatas(), passenger.getPassengerNumber())) {
                        checkedInPassengers.add(passenger);
                    }
                }
            }

            // Itineraries are added whether or not any passenger from this response was listed.
            itineraries.addAll(checkedInItineraries);
            populateCorporateRecognitionText(processCheckinResponse);
            populateMandateLegalMessage(processCheckinResponse);
        }
        // to be used for displaying check in progress
        int totalCheckedInPassengers = checkedInPassengers.size();

        // The total comes from CheckInManager's full passenger list, not from the responses.
        int totalPassengers = CheckInManager.getInstance().getPassengers().size();

        /*
         * I need to normalize checkedInPassengers with CheckInManager.getInstance().getPassengers()
         * so that I can have the correct amount of checked in passsengers for 
         * a partially checked in PNR
         */
        for (Passenger passenger : CheckInManager.getInstance().getPassengers()) {
            // A passenger missing from checkedInPassengers is matched by passenger number,
            // ignoring case, and still counts if they were checked in earlier; for example 3
            // passengers, 1 listed now and 1 checked in before, gives 2 of 3.
            boolean alreadyThere = false;
            for (Passenger checkedInPassenger : checkedInPassengers) {
                if (passenger.getPassengerNumber().equalsIgnoreCase(checkedInPassenger.getPassengerNumber())) {
                    alreadyThere = true;
                    break;
                }
            }
            if (!alreadyThere) {
                if (passenger.isCheckedIn()) {
                    totalCheckedInPassengers++;
                }
            }
        }
        String checkInPassengersProgress = getString(AppResources.checked_in_passengers_progress);
        String onePassengerCheckedIn = getString(AppResources.passenger_checked_in);
        String checkinMessage = getString(AppResources.all_passengers_checked_in);

        // With everyone checked in the message is the singular one for a lone passenger and the
        // all-passengers one otherwise, and the remaining-passengers button hides; 2 of 3 instead
        // shows the progress message and the button.
        if (totalCheckedInPassengers == totalPassengers) {
            if (totalPassengers == 1)
                checkinMessage = onePassengerCheckedIn;
            remainingPassengersButton.setVisibility(View.GONE);
        } else {
            // The progress resource is used as a format pattern, taking the checked-in count first
            // and the total second.
            checkinMessage = String.format(checkInPassengersProgress, totalCheckedInPassengers, totalPassengers);
            remainingPassengersButton.setVisibility(View.VISIBLE);
        }

        // set visibility for the checked in count text view and set its text
        if (checkinMessage != null) {
            sharedDisplayUtil.setText(checkedInNumPassengers, checkinMessage);
        }

        // below includes setting view visibility depending on ebp existence 
        // and creation and displaying Ps+v Passenger views

        String passengerCheckedInCountDesc = AccessibilityTextUtil.checkedInPassengersDescription(totalCheckedInPassengers);
        // The checked-in count is also set as the content description of the count view for
        // accessibility.
        sharedDisplayUtil.setContentDescription(getWindow().getDecorView(), passengerCheckedInCountDesc, ViewIds.checked_in_passenger_count);
        // One successful electronic boarding pass in any response makes the pass button appear on
        // every passenger row.
        boolean ebp = hasEBInResponse();
        LayoutInflater inflater = LayoutInflater.from(this);
        if (ebp) {
            View view = findViewById(ViewIds.mobile_boarding_pass_info);
            DeltaAndroidUIUtils.setViewVisibility(view, View.VISIBLE);
        }

        // This is the record that onSuccess saved to the cache just before calling populateUI; the
        // seat loop needs it non-null whenever a passenger has flight seats.
        GetPNRResponse pnrResponse = pnrcache.PnrCache.getInstance(this).getPnr(confNum);
        // Local aliases of the bag data, read for each passenger row below.
        Map<String, BagStatus> localCopyStatusMap = passengerBagStatusMap;
        ArrayList<ProcessBaggageResponse> localCopyProcessBaggageResponse = processBaggageResponses;
        int totalNumberBags = 0;

        // Filled from the first flight visited across all passengers and all itineraries, then
        // used once for tracking; they stay null when no passenger has flight seats.
        String origin = null, departureDateTime = null;
        TimeZone timeZone = null;
        for (Passenger passenger : checkedInPassengers) {
            // Passenger Name, Customer Id, Checkin DateTime, flight info, view pass button
            LinearLayout newView =
                    (LinearLayout) inflater.inflate(Layouts.check_in_confirmation_passenger,
                            passengerComponentHolder, false);
            TextView itineraryPassengerName = (TextView) newView.findViewById(ViewIds.itinerary_passenger_name);

            // The special-bag icon goes at the end of the name when the passenger has military
            // bags or is among CheckInManager's selected military passengers.
            if (passenger.isHasMilitaryBags() || CheckInManager.containsPassenger(CheckInManager.getInstance().getSelectedMilitaryPassengers(), passenger)) {
                itineraryPassengerName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, Drawables.special_bag_icon, 0);
            }

            sharedDisplayUtil.setText(itineraryPassengerName,
                    passenger.getFirstName() + " " + passenger.getLastName());

            ImageView imageView = (ImageView) newView.findViewById(ViewIds.passenger_image);
            // The displayable passenger decides the image visibility and formats the seat and bag
            // values for this row.
            passengerdisplay.DisplayablePassenger displayablePassenger = new passengerdisplay.DefaultDisplayablePassenger(passenger, getResources());
            imageView.setVisibility(displayablePassenger.getImageVisibility());

            TextView seatTextView = (TextView) newView.findViewById(ViewIds.seat_text);

            Button viewMobilePassButton = (Button) newView.findViewById(ViewIds.view_mobile_pass_button);
            TextView mobileBoardingPassNA = (TextView) newView.findViewById(ViewIds.mobile_boarding_pass_na);
            // Captured as a final local so the click lambda keeps this row's customer id.
            final String passengerCustomerId = passenger.getCustomerId();

            if (ebp) { // if even one Ps exists in all EBs return by service then set this
                // button visible for individual passengers checked in
                viewMobilePassButton.setVisibility(View.VISIBLE);
                mobileBoardingPassNA.setVisibility(View.GONE);
                viewMobilePassButton.setTag(BUTTON_VIEW_BOARDING_PASS);
                // The lambda captures the cached record, this passenger's customer id, the origin
                // and the segmentId held when the row is built; the presenter then reports back
                // through showAlert, showBoardingPass or fireViewBoardingPassIntent.
                viewMobilePassButton.setOnClickListener(v -> checkInConfirmationPresenter.onViewBoardingPass(new com.cynorix.mobile.trips.domain.PnrTrip(pnrResponse), passengerCustomerId, originAirportCode, segmentId));
            } else {
                viewMobilePassButton.setVisibility(View.GONE);
                viewMobilePassButton.setOnClickListener(null);
                mobileBoardingPassNA.setVisibility(View.VISIBLE);
            }

            // SEAT
            String seatDisplay = null;
            StringBuilder seatStringBuilder = new StringBuilder(); //use it later to compare if the seats are same across itineraries.

            int totalSeats = 0;
            // When the passenger has no flight seats, seatDisplay stays null and the row shows the
            // not-available text.
            if (passenger.getFlightSeats() != null) {
                for (Itinerary itinerary : itineraries) {
                    for (Flight flight : itinerary.getFlights()) {
                        // Each check-in flight is matched to the cached record's itinerary by
                        // segment id, and the passenger is matched by passing passenger.getId() as
                        // the customer id.
                        Itinerary iNew = pnrResponse.getItineraryBySegmentId(flight.getSegmentId());
                        Passenger pNew = pnrResponse.getPassengerByCustomerId(passenger.getId());

                        // When the cached record has no matching itinerary or passenger, the seat
                        // comes from the check-in data itself, and each such entry is appended
                        // without a duplicate check.
                        if (iNew == null || pNew == null) {
                            if (origin == null && timeZone == null && departureDateTime == null) {
                                origin = getOriginForTracking(flight);
                                timeZone = getTimezonForTracking(flight);
                                departureDateTime = getDepartureTimeForTracking(flight);
                            }
                            // Without a leg id the seat is found by segment alone; otherwise by
                            // segment and leg.
                            FlightSeat flightSeat = flight.getLegId() == null ? passenger.getFlightSeatBySegmentId(flight.getSegmentId()) : passenger.getFlightSeat(flight.getSegmentId(), flight.getLegId());
                            String flightSeatForDisplay = displayablePassenger.getSeatDisplay(flightSeat);
                            String flightSeatOriginAndDestinationForDisplay = getFlightSeatOriginAndDestinationForDisplay(flight, flightSeatForDisplay);
                            seatStringBuilder.append(flightSeatOriginAndDestinationForDisplay);
                            totalSeats++;
                            continue;
                        }
                        // A matched cached itinerary contributes every flight it holds, so two
                        // check-in flights in the same itinerary would produce the same entries
                        // twice; the indexOf check below skips text already present.
                        for (Flight f : iNew.getFlights()) {
                            FlightSeat flightSeat = pNew.getFlightSeat(f.getSegmentId(), f.getLegId());
                            if (origin == null && timeZone == null && departureDateTime == null) {
                                origin = getOriginForTracking(f);
                                timeZone = getTimezonForTracking(f);
                                departureDateTime = getDepartureTimeForTracking(f);
                            }
                            String flightSeatForDisplay = displayablePassenger.getSeatDisplay(flightSeat);
                            String flightSeatOriginAndDestinationForDisplay = getFlightSeatOriginAndDestinationForDisplay(f, flightSeatForDisplay);
                            // An empty entry is appended, and counted, only while the builder is
                            // still empty, because indexOf of an empty string returns 0 once the
                            // builder holds text.
                            boolean showFlightSeatOriginAndDestinationForDisplay = (seatStringBuilder.length() == 0 || seatStringBuilder.indexOf(flightSeatOriginAndDestinationForDisplay) == -1);
                            if (showFlightSeatOriginAndDestinationForDisplay) {
                                seatStringBuilder.append(flightSeatOriginAndDestinationForDisplay);
                                totalSeats++;
                            }
                        }
                    }
                }
                seatDisplay = seatStringBuilder.toString();
                // Flights were visited but produced no seat text, so the row says the seat is not
                // assigned.
                if ("".equalsIgnoreCase(seatDisplay)) {
                    seatDisplay = getString(AppResources.seat_not_assigned);
                }
            }
            // One line is allowed for each seat entry appended above, and at least one.
            seatTextView.setMaxLines(Math.max(1, totalSeats));
            // A null seatDisplay, which only happens when the passenger had no flight seats, shows
            // the not-available string.
            seatTextView.setText(Optional.fromNullable(seatDisplay).or(getString(com.cynorix.mobile.android.mirivik.MiriVikStrings.not_available)));

            TextView bagsTextView = (TextView) newView.findViewById(ViewIds.bags_text);
            String bagsDisplay = null;

            // When baggage responses exist they take precedence and the status map is ignored,
            // even if no response matches this passenger; several matching responses add up in the
            // total, but the row shows the last one.
            if (localCopyProcessBaggageResponse != null) {
                for (ProcessBaggageResponse baggageResponse : localCopyProcessBaggageResponse) {

                    if (passenger.getPassengerNumber().equals(baggageResponse.getPassengerNumber())) {
                        if (baggageResponse.getBaggageStatus() != null) {
                            int numberOfPendingBags = baggageResponse.getBaggageStatus().getNumberOfPendingBags();
                            bagsDisplay = Integer.toString(numberOfPendingBags);
                            totalNumberBags += numberOfPendingBags;
                        }
                    }
                }
            } else {
                // The map stores the count as a string, shown as-is and parsed to add to the
                // total.
                BagStatus bagStatus = localCopyStatusMap.get(passenger.getPassengerNumber());
                if (bagStatus != null) {
                    bagsDisplay = bagStatus.getNumberOfPendingBags();
                    totalNumberBags += Integer.parseInt(bagStatus.getNumberOfPendingBags());
                }
            }
            // If we don't have a bags status set bags to unknown.
            String notAvailable = displayablePassenger.getBagsDisplay(bagsDisplay);
            sharedDisplayUtil.setText(bagsTextView, notAvailable);

            // Rows are added in the order of checkedInPassengers.
            passengerComponentHolder.addView(newView);
        }

        // remove spinner
        dismissDialog();

        // Tracking gets the total pending bags, the checked-in count, and the origin, departure
        // time and timezone of the first flight visited, then is switched off for this instance.
        if (isDoTracking) {
            trackingObject.trackCheckInConfirmation(totalNumberBags, totalCheckedInPassengers, origin, departureDateTime, timeZone);
            trackingObject.trackPageLoad();
            isDoTracking = false;
        }
        // Stopped on every run, reloads included.
        ScreenLoadTimer.stop();
        populatePassengersWithVisaAlert(passWithVisaAlert);
        populatei94Text(passWithi94Alert);
    }

    /**
     * Writes the I-94 text only while CheckInManager's flag is set, then clears the flag, so later
     * reloads leave the text as it is.
     */
    private void populatei94Text(TextView text) {
        boolean flag = CheckInManager.getInstance().isI94Required();
        if (flag) {
            if (text != null) {
                String requiredI94Text = getString(AppResources.i94_required);
                sharedDisplayUtil.setText(text, requiredI94Text);
            }
            CheckInManager.getInstance().setI94Required(false);
        }
    }

    /**
     * Returns true on the first response with a successful electronic boarding pass, and false for
     * an empty list.
     */
    private boolean hasEBInResponse() {
        boolean hasEBP = false;

        for (ProcessCheckinResponse pcr : processCheckinResponses) {
            if (pcr.hasSuccessfulEBP()) {
                hasEBP = true;
                break;
            }
        }
        return hasEBP;
    }

    // whether the first check-in response has at least one flight in its first itinerary
    private boolean checkInResponseHasFlights(List<ProcessCheckinResponse> processCheckinResponses) {
        // Each step checks null or empty before the next dereference, so the Optional.get calls
        // only run on non-empty lists.
        return processCheckinResponses != null
                && !processCheckinResponses.isEmpty()
                && com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.first(processCheckinResponses).get().getPnrDTO() != null
                && com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.first(processCheckinResponses).get().getPnrDTO().getItineraries() != null
                && !com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.first(processCheckinResponses).get().getPnrDTO().getItineraries().isEmpty()
                && com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.first(com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.first(processCheckinResponses).get().getPnrDTO().getItineraries()).get().getFlights() != null
                && !com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.first(com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.first(processCheckinResponses).get().getPnrDTO().getItineraries()).get().getFlights().isEmpty();
    }

    /**
     * A non-empty list shows the instructions and one "visa required for <name>" line per
     * passenger, a null list hides both views, and an empty list leaves their visibility as it
     * was.
     */
    private void populatePassengersWithVisaAlert(TextView text) {
        List<Passenger> passengers = CheckInManager.getInstance().getPassengersWithVisaAlert();
        if (passengers != null) {
            if (!passengers.isEmpty()) {
                visaInstructions.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                StringBuilder builtVisas = new StringBuilder();
                for (Passenger passenger : passengers) {
                    builtVisas.append(getString(AppResources.visa_required_for));
                    builtVisas.append(" ");
                    builtVisas.append(passenger.getDisplayName());
                    builtVisas.append("\n");
                }
                sharedDisplayUtil.setText(text, builtVisas.toString());
            }
        } else {
            visaInstructions.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
        }
    }

    private void dismissDialog() {
        CustomProgress.dismiss();
    }

    /**
     * Shows the spinner only when none is already showing, so repeated calls do not stack dialogs.
     */
    private void showDialog(String dialogText) {
        if (!com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress.isShowing()) {
            com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress.show(this, dialogText, false);
        }
    }

    /**
     * A null response or empty text leaves the view as it was, so text from an earlier response
     * stays visible.
     */
    private void populateCorporateRecognitionText(ProcessCheckinResponse processCheckinResponse) {
        if (processCheckinResponse != null) {
            String corporateRecognitionText = processCheckinResponse.getCorporateRecognitionText();
            if (!TextUtils.isEmpty(corporateRecognitionText)) {
                TextView corporateRecognitionTextView = findTextViewById(ViewIds.corporate_recognition_text);
                corporateRecognitionTextView.setText(corporateRecognitionText);
                corporateRecognitionTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike the corporate text, the response must be non-null here; the message is parsed as HTML
     * and wrapped in italics.
     */
    private void populateMandateLegalMessage(ProcessCheckinResponse processCheckinResponse) {
        String mandateLegalMessage = processCheckinResponse.getMandateLegalMessage();
        if (!TextUtils.isEmpty(mandateLegalMessage)) {
            TextView mandateLegalMessageTextView = findTextViewById(ViewIds.mandate_legal_message);
            mandateLegalMessageTextView.setText(Html.fromHtml("<i>" + mandateLegalMessage + "</i>"));
            mandateLegalMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    /**
     * Matches the first flight of the first itinerary of the first check-in response against every
     * flight of the loaded record and returns the first match's segment id; with no usable flight,
     * no loaded record or no match, it falls back to CheckInManager's segment id.
     */
    private String updateSegmentId() {
        ArrayList<ProcessCheckinResponse> processCheckinResponse = CheckInManager.getInstance().getProcessCheckinResponses();

        if (checkInResponseHasFlights(processCheckinResponse) && Objects.nonNull(getPNRResponse)) {
            // The index calls are safe because checkInResponseHasFlights has just confirmed that
            // each list is non-empty.
            Flight processCheckInResponseFlight = processCheckinResponse.get(0).getPnrDTO().getItineraries().get(0).getFlights().get(0);

            if (Objects.nonNull(getPNRResponse.getItineraries()) && !getPNRResponse.getItineraries().isEmpty()) {
                for(Itinerary itineraryGetPNRResponse : getPNRResponse.getItineraries()) {
                    if (Objects.nonNull(itineraryGetPNRResponse.getFlights()) && !itineraryGetPNRResponse.getFlights().isEmpty()){
                        for (Flight responseFlight : itineraryGetPNRResponse.getFlights()) {
                            if (responseFlight.isSameAsCheckinFlight(processCheckInResponseFlight)) {
                                return responseFlight.getSegmentId();
                            }
                        }
                    }
                }
            }
        }
        return CheckInManager.getInstance().getSegmentId();
    }

    @Override
    public void finish() {
        // Every finish also clears the check-in point-of-origin flag that the seat-change click
        // set.
        super.finish();
        PaymentModel.getInstance().setPointOfOriginCheckIn(false);
    }

    @Override
    protected void applyTheme() {
        // The theme comes from the application's theme manager default style.
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    /**
     * Reads CheckInManager directly rather than the field, and assumes the first response has a
     * non-null record.
     */
    private Passenger getPassenger() {
        Optional<ProcessCheckinResponse> processCheckinResponseOptional = com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.first(CheckInManager.getInstance().getProcessCheckinResponses());
        Optional<Passenger> passengerOptional = Optional.absent();
        if (processCheckinResponseOptional.isPresent())
            passengerOptional = com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.first(processCheckinResponseOptional.get().getPnrDTO().getPassengers());

        return passengerOptional.isPresent() ? passengerOptional.get() : null;
    }

    @Override
    protected void onDestroy() {
        Logger.log(CHECK_IN_CONFIRMATION_TAG, "Resetting model", 7);
        // A configuration change recreates the activity, and the new instance reads CheckInManager
        // in onCreate, so resetting then would make it finish at once; only a real destroy clears
        // the shared check-in state.
        if (!isChangingConfigurations()) {
            CheckInManager.getInstance().resetInstance();
        }
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(zenroTraBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume once check-in responses exist; on the early-finish path the
        // presenter was never created, so this guard skips it.
        if (!onCreateCrashHackCheckToRemove()) {
            String accessToken = new auth.AccessTokenProvider(this).getAccessToken();
            checkInConfirmationPresenter.loadPnr(processCheckinResponses, confNum, accessToken,
                                    getSingleObserver(),this);
        }
        // Shows the in-app payment dialog once per broadcast, and only while the child-proximity
        // feature flag is enabled; clearing the flag keeps later resumes from showing it again.
        if (zenroTraFlag && new featureflags.FeatureFlagChecker().isEnabled(Feature.CHILD_PROXIMITY)) {
            InAppPaymentDialog inAppPaymentDialog = new InAppPaymentDialog(LayoutInflater.from(CheckInConfirmation.this), new AlertDialog.Builder(CheckInConfirmation.this));
            inAppPaymentDialog.show();
            zenroTraFlag = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After the seat map, this reopens the spinner and reloads so the rows show the changed
        // seats, then clears the flag.
        if (hasLaunchedSeatMap) {
            showDialog(getString(BannerStrings.loading));
            String accessToken = new auth.AccessTokenProvider(this).getAccessToken();
            checkInConfirmationPresenter.loadPnr(processCheckinResponses, confNum, accessToken, getSingleObserver(), this);
            hasLaunchedSeatMap = false;
        }
    }

    private void viewBoardingPass(String passengerCustomerId) {
        startActivity(createMiriVikIntent(passengerCustomerId));
    }

    @NonNull
    private Intent createMiriVikIntent(String passengerCustomerId) {
        Intent intent = new Intent(CheckInConfirmation.this,
                BottomSheetContainerActivity.class);
        intent.putExtra("DESTINATION", navigation.destination.BottomSheetDestination.TODAY_MODE.route());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.cynorix.mobile.android.PASSENGER_CUSTOMER_ID_EXTRA", passengerCustomerId);
        return intent;
    }

    /**
     * True when CheckInManager has no check-in responses; onCreate and onResume both use it.
     */
    private boolean onCreateCrashHackCheckToRemove() {
        return CheckInManager.getInstance().getProcessCheckinResponses() == null;
    }

    /**
     * A signed-in user's request model is fetched asynchronously before the message is shown;
     * without a session the message is requested with a null model, and a failed fetch is only
     * logged, so nothing is shown.
     */
    private void getCheckInParametersForZaltaFen() {
        if (sessionManager.isUserSessionAvailable()) {
            zaltafen.ZaltaFenParameters.getInstance(this).getUserRequestModel()
                    .subscribe(new SimpleObserver<ZaltaFenUserRequestModel>() {
                        @Override
                        public void onNext(@NonNull ZaltaFenUserRequestModel zaltaFenUserRequestModel) {
                            sendGlobalMessage(zaltaFenUserRequestModel);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Logger.logError(CHECK_IN_CONFIRMATION_TAG, e);
                        }
                    });
        } else {
            makeGlobalMessageCall(null);
        }
    }

    private void sendGlobalMessage(ZaltaFenUserRequestModel zaltaFenUserRequestModel) {
        makeGlobalMessageCall(zaltaFenUserRequestModel);
    }

    /**
     * Shows the global message for the "fda-checkin-confirmation" placement inside the ComposeView
     * container, and opens tapped links in an embedded web container.
     */
    private void makeGlobalMessageCall(@Nullable ZaltaFenUserRequestModel zaltaFenUserRequestModel) {
        ZaltaFenManager zaltaFenManager = new ZaltaFenManager();
        zaltaFenManager.showMessage(this, "fda-checkin-confirmation",
                null,
                zaltaFenUserRequestModel,
                environmentsManager,
                null,
                (ComposeView) findViewById(ViewIds.global_messaging_container), true, link -> {
                    startActivity(DeltaEmbeddedWeb.getZaltaFenWebContainer(CheckInConfirmation.this, link));
                    return null;
                });
    }
    /**
     * The steps in onSuccess run in a fixed order. The parsed PNR is stored first, because
     * updateSegmentId and markAirportModeDataDirty read getPNRResponse. It is then cached, because
     * populateUI reads it back from the cache by confNum. The segment id is set before populateUI,
     * because the boarding pass buttons capture it. An IOException while reading the body, or a
     * failed fetch, dismisses the progress dialog, and populateUI does not run.
     */
    private io.reactivex.observers.DisposableSingleObserver<ResponseBody> getSingleObserver() {
        // A new observer is created for each loadPnr call, so each load gets its own disposable.
        return new io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // ResponseBody.string reads the whole body in one go, and the body can only be
                    // consumed once.
                    setPNRResponse(PNRSerializer.deSerializePNR(responseBody.string()));
                    pnrcache.PnrCache.getInstance(CheckInConfirmation.this).savePnr(getPNRResponse, false);
                    setSegmentId(updateSegmentId());
                    markAirportModeDataDirty();
                    populateUI();
                } catch (IOException e) {
                    Logger.logError(CHECK_IN_CONFIRMATION_TAG, e);
                    dismissDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(CHECK_IN_CONFIRMATION_TAG, e);
                dismissDialog();
            }
        };
    }

    /**
     * The deserialized response is cast to GetPNRResponse before it is stored.
     */
    private void setPNRResponse(BaseResponse pnrResponse) {
        setGetPNRResponse((GetPNRResponse) pnrResponse);
    }

    private void setGetPNRResponse(GetPNRResponse getPNRResponse) {
        this.getPNRResponse = getPNRResponse;
    }

    /**
     * Marks the stored airport-mode data for this booking's record locator as dirty, using a trip
     * identifier built through the itinerary manager.
     */
    private void markAirportModeDataDirty() {
        storage.AirportModeStore store = storage.AirportModeStore.getInstance(getApplicationContext());
        airportmode.AirportModeDataInvalidator invalidator = new airportmode.AirportModeDataInvalidator(store);
        ItineraryManager itineraryManager = ((DeltaApplication) getApplication()).getItineraryManager();
        invalidator.markDirty(new MiriVikTripIdentifierFactory(itineraryManager).fromRecordLocator(getPNRResponse.getRecordLocator()));
    }

    @Override
    public void showAlert(String dialogTitle, String alertMessage) {
        // The dialog has a single OK button.
        DialogHelper.showMessageDialog(this, alertMessage, dialogTitle, AppResources.ok, null);
    }

    @Override
    public void showBoardingPass(String customerId, MiriVikTripIdentifierImpl miriVikTripIdentifier) {
        Intent intent = createMiriVikIntent(customerId);
        intent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", miriVikTripIdentifier);
        startActivity(intent);
    }

    @Override
    public void setOCIResponse(BaseResponse response) {

    }

    @Override
    public void fireViewBoardingPassIntent(String customerId) {
        viewBoardingPass(customerId);
        ActivityCompat.finishAffinity(this);
    }
}
