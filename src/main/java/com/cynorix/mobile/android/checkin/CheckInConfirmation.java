/*
 * Shows the outcome of online check-in, built from the check-in responses held in CheckInManager
 * and a freshly fetched PNR. The PNR is fetched through CheckInConfirmationPresenter from
 * onCreate, again on every onResume, and from onStart after the seat map was opened. Each
 * successful fetch stores the PNR, recomputes segmentId, marks MiriVik itineraries dirty and calls
 * populateUI, which rebuilds the passenger rows, counts, seats, bags and boarding-pass buttons.
 * CheckInManager is the shared state read throughout and is reset in onDestroy. A banner view
 * appears when the eligibility presenter reports it, and is expanded or minimized by moving it
 * between two containers.
 */
package com.cynorix.mobile.android.checkin;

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

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.bridge.Launcher;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.storage.SharedPref;
import com.cynorix.mobile.android.basemodule.commons.tracking.performance.PerformanceLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.network.apiclient.APIClientFactory;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.checkin.presenter.AmexEligibilityPresenter;
import com.cynorix.mobile.android.checkin.presenter.CheckInConfirmationPresenter;
import com.cynorix.mobile.android.checkin.view.AmexEligibilityView;
import com.cynorix.mobile.android.checkin.view.AmexView;
import com.cynorix.mobile.android.checkin.view.CheckInConfirmationView;
import com.cynorix.mobile.android.checkin.viewmodel.CheckInConfirmationBaseViewModel;
import com.cynorix.mobile.android.checkin.viewmodel.CheckinConfirmationViewModel;
import com.cynorix.mobile.android.database.DatabaseHelper;
import app.trips.cache.TripsStore;
import com.cynorix.mobile.android.itineraries.services.apiclient.ItineraryApiClient;
import app.navigation2.HomeActivityLauncher;
import app.checkin.storage.GcmDeviceIdStore;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.ProximityAlertDialogHandler;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikItineraryProviderImpl;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;
import com.cynorix.mobile.android.mirivik.services.MiriVikSharedPreferenceManager;
import com.cynorix.mobile.android.mirivik.utils.UpcomingItineraryManager;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.DeltaCommonUtils;
import com.cynorix.mobile.android.util.display.SharedDisplayUtil;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.configurations.FeatureChecker;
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
import com.cynorix.mobile.trips.domain.PNR;
import com.cynorix.mobile.util.tracking.Omniture;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

public class CheckInConfirmation extends OCIBaseActivity implements View.OnClickListener, AmexEligibilityView, CheckInConfirmationView
{
	/**
	 * Page type code handed to the eligibility presenter so the banner request names this screen.
	 */
	public static final String CHECKIN_CONFIRMATION_PAGE_TYPE_CODE = "CCP";

	private static final String TAG = CheckInConfirmation.class.getSimpleName();
	/**
	 * Integer tags set on clickable views; onClick casts the tag back to int and switches on it,
	 * so each view routed to onClick must carry one of these.
	 */
	private static final int VIEW_CHANGE_SEATS = 100;
	private static final int REMAINING_PASSENGERS = 102;
	private static final int REVIEW_STEPS = 103;
	private static final int BUTTON_VIEW_BOARDING_PASS = 104;
	private Button remainingPassengersButton;
    private ImageView supergraphicLogo;
    private LinearLayout parentLayoutHolderCheckInConf;

    private TextView checkedInNumPassengers;
    private LinearLayout passengerComponentHolder;

    private ArrayList<ProcessCheckinResponse> processCheckinResponses;
	private List<Passenger> selectedPassengers;
    private ArrayList<ProcessBaggageResponse> processBaggageResponses;
	private ArrayList<Passenger> checkedInPassengers;
	private ArrayList<Itinerary> itineraries;
	private GetPNRResponse getPNRResponse;
	private String segmentId;
	private String confNum;
	private String originAirportCode;
    /**
     * Set when the seat map is launched, so onStart refetches the PNR once on return and then
     * clears it.
     */
    private boolean hasLaunchedSeatMap = false;
	/**
	 * Lets check-in tracking fire only once per activity instance, even though populateUI runs
	 * after every successful fetch.
	 */
	private boolean isDoTracking = true;
	private SharedDisplayUtil sharedDisplayUtil;
	private Omniture trackingObject;
	/**
	 * The initial empty map is replaced in onCreate with CheckInManager's bag statuses.
	 */
	private Map<String, BagStatus> passengerBagStatusMap = new HashMap<String, BagStatus>();
    private TextView passWithVisaAlert;
    private TextView passWithi94Alert;
    /**
     * Set by the local broadcast receiver and read in onResume, where a true value shows the
     * proximity dialog once.
     */
    private boolean zenroTraFlag;
    private TextView visaInstructions;
	private AmexEligibilityPresenter amexEligibilityPresenter;
    private LinearLayout checkInConfirmationLabelHolder;
    private CheckInConfirmationPresenter checkInConfirmationPresenter;
	private AmexView amexView;


	private final BroadcastReceiver zenroTraBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as false, so a broadcast without it clears any pending dialog.
			zenroTraFlag = intent.getBooleanExtra("com.cynorix.mobile.android.CHILD_PROXIMITY", false);
		}
	};

	@Override protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

        // With no check-in responses in CheckInManager, this screen cannot be built, since populateUI
        // iterates them. The activity finishes before any layout or receiver is set up.
        if (onCreateCrashHackCheckToRemove()) {
            DLog.log(TAG, "Model is null, force finish", 6);
            finish();
            return;
        }

		// Everything below runs only when check-in responses exist.
		setContentView(R.layout.checkin_confirmation);

		showDialog(R.string.loading_loading_info);

		IntentFilter filter = new IntentFilter(
				"com.cynorix.mobile.android.itineraries.CHILD_PROXIMITY_OCI_BROADCAST");

		// Registered here, after the early finish, and unregistered in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				zenroTraBroadcastReceiver,
				filter);

		sharedDisplayUtil = new SharedDisplayUtil(this);
		trackingObject = new Omniture(getApplication());
		checkedInPassengers = new ArrayList<Passenger>();
		itineraries = new ArrayList<Itinerary>();


		// These lists come from the shared CheckInManager, so populateUI sees whatever check-in
		// and baggage results it holds.
		processCheckinResponses = CheckInManager.getInstance().getProcessCheckinResponses();
        selectedPassengers = CheckInManager.getInstance().getSelectedPassengers();
        processBaggageResponses = CheckInManager.getInstance().getProcessBaggageResponses();
		passengerBagStatusMap = CheckInManager.getInstance().getBagStatuses();

		Intent intent = getIntent();
		confNum = intent.getStringExtra("com.cynorix.mobile.android.pnr.confirmationNumber");
		originAirportCode = intent.getStringExtra("com.cynorix.mobile.android.pnr.originAirportCode");
		Passenger passenger = intent.getParcelableExtra("com.cynorix.mobile.android.itineraries.passenger.passengerWithMinimumPassengerNumber");

		passengerComponentHolder = (LinearLayout) findViewById(R.id.pass_component_holder_check_in_conf);

		Button viewChangeSeats = (Button) findViewById(R.id.view_change_seats_button);
		Button doneButton = (Button) findViewById(R.id.done_button);

		// finishAffinity closes this activity and the activities below it with the same affinity,
		// leaving the check-in flow.
		doneButton.setOnClickListener(doneView -> ActivityCompat.finishAffinity(CheckInConfirmation.this));

		viewChangeSeats.setTag(VIEW_CHANGE_SEATS);
		viewChangeSeats.setOnClickListener(this);
		remainingPassengersButton = (Button) findViewById(R.id.check_in_remaining_button);
		remainingPassengersButton.setTag(REMAINING_PASSENGERS);
		remainingPassengersButton.setOnClickListener(this);
		TextView reviewSteps = (TextView) findViewById(R.id.review_steps_check_in);
		reviewSteps.setTag(REVIEW_STEPS);
		reviewSteps.setOnClickListener(this);
		checkedInNumPassengers = (TextView) findViewById(R.id.conf_number_text_check_in_conf);
		checkedInNumPassengers.setVisibility(View.GONE);
		// The private showDialog checks CustomProgress.isShowing, so a progress dialog that is
		// already visible is not shown twice.
		showDialog(getString(R.string.loading_loading_info));

		passWithVisaAlert = (TextView) findViewById(R.id.pass_name_visa_alert);
		passWithi94Alert = (TextView) findViewById(R.id.alert_ninety_four_text);

        visaInstructions = (TextView) findViewById(R.id.visa_alert_instruct);
        supergraphicLogo = (ImageView) findViewById(R.id.supergraphic_logo);
        parentLayoutHolderCheckInConf = (LinearLayout) findViewById(R.id.parent_layout_holder_check_in_conf);
		amexView = (AmexView) findViewById(R.id.checkin_confirmation_amex_view);
		amexView.setCallbackForExpandingAmexBanner(this);
        checkInConfirmationLabelHolder = (LinearLayout) findViewById(R.id.checkin_confirmation_holder);
		amexEligibilityPresenter =
				new AmexEligibilityPresenter(this, new DatabaseHelper(this, "airports.db"), new SharedPreferenceManager(getApplicationContext()), CHECKIN_CONFIRMATION_PAGE_TYPE_CODE);
		// The eligibility check runs only with the amex_banner toggle on; its result comes back
		// through showAmexBanner and showAmexBannerURL.
		if (DeltaApplication.environmentsManager.isToggleOn("amex_banner"))
			amexEligibilityPresenter.isEligibleForAmexPromo(passenger, confNum, originAirportCode, "0", "0");

		ItineraryManager itineraryProvider = ((DeltaApplication) getApplicationContext()).getItineraryManager();
		UpcomingItineraryManager upcomingItineraryManager = new UpcomingItineraryManager(itineraryProvider);
		ItineraryApiClient client = APIClientFactory.get(this, RequestType.V2).create(ItineraryApiClient.class);
		checkInConfirmationPresenter = new CheckInConfirmationPresenter(this, new CheckInOmniture(getApplication()), upcomingItineraryManager, getResources(), client);
		GcmDeviceIdStore fcm = new GcmDeviceIdStore(this);
		String deviceId = fcm.getGcmDeviceId();
		// The observer's onSuccess builds the screen; until then only the progress dialog is
		// visible.
		checkInConfirmationPresenter.getPNRResponseCall(processCheckinResponses, confNum, deviceId, getSingleObserver(), this);
	}

	@Override
	public void finish(){
		super.finish();
		// The flag set before launching the seat map is cleared on every finish, including the one
		// after starting CheckInPolaris.
		PaymentModel.getInstance().setPointOfOriginCheckIn(false);
	}

	private boolean onCreateCrashHackCheckToRemove() {
        return CheckInManager.getInstance().getProcessCheckinResponses() == null;
    }

    /**
     * Called after each successful PNR fetch, so it first clears old rows, passengers and
     * itineraries; without that, a refetch from onResume or onStart would duplicate every row and
     * inflate the counts.
     */
    private void populateUI() {
		if (passengerComponentHolder.getChildCount() > 0) {
			passengerComponentHolder.removeAllViews();
		}

		if (!checkedInPassengers.isEmpty()) {
			checkedInPassengers.clear();
		}

		if (!itineraries.isEmpty()) {
			itineraries.clear();
		}

		// A selected passenger's BagInfo is copied onto the response passenger with the same
		// passenger number, and a checked-in passenger is kept only when the presenter reports a
		// successful check-in status for it in this response.
		for (ProcessCheckinResponse processCheckinResponse : processCheckinResponses) {
			ArrayList<Passenger> ocipassengers = processCheckinResponse.getPnrDTO().getPassengers();
			// This local list shadows the itineraries field; the field is filled at the end of
			// each loop pass.
			ArrayList<Itinerary> itineraries = processCheckinResponse.getPnrDTO().getItineraries();

			for (Passenger ocipassenger : ocipassengers) {
				for (Passenger selectedPassenger : selectedPassengers) {
					BagInfo bagInfo = selectedPassenger.getBagInfo();
					if (bagInfo != null) {
						String selectedPassengerNumber = selectedPassenger.getPassengerNumber();
						String ocipassengerNumber = ocipassenger.getPassengerNumber();
						if (ocipassengerNumber.equals(selectedPassengerNumber)) {
							ocipassenger.setBagInfo(bagInfo);
						}
					}
				}

				if (ocipassenger.isCheckedIn()) {
					ocipassenger.setCustomerId(checkInConfirmationPresenter.getCustomerIdForCheckedInPassenger(processCheckinResponse.getPassengerCheckinDatas(),
							ocipassenger.getPassengerNumber()));
					if (checkInConfirmationPresenter.getCheckInStatusForPassenger(processCheckinResponse.getPassengerCheckinDatas(), ocipassenger.getPassengerNumber())) {
						checkedInPassengers.add(ocipassenger);
					}
				}
			}
			this.itineraries.addAll(itineraries);
			// Both populate methods run once per response and write to a single view, so the last
			// response with non-empty text sets what is shown.
			populateCorporateRecognitionText(processCheckinResponse);
            populateMandateLegalMessage(processCheckinResponse);
		}

		int numCheckedInPassengers;
		numCheckedInPassengers = checkedInPassengers.size();
		int numOfPassengers = CheckInManager.getInstance().getPassengers().size();
		String checkedInInfo;
		// Also count passengers that were already checked in but are not part of this check-in result
		for (Passenger passengerInList : CheckInManager.getInstance().getPassengers()) {
			boolean doubleCount = false;
			for (Passenger checkedInPassenger : checkedInPassengers) {
				if (passengerInList.getPassengerNumber().equalsIgnoreCase(checkedInPassenger.getPassengerNumber())) {
					doubleCount = true;
					break;
				}
			}

			if (!doubleCount && passengerInList.isCheckedIn()) {
				numCheckedInPassengers++;
			}
		}

		String checkedInNumPassengersString = getString(R.string.checkedin_num_passengers);
		String checkedInAllPassengersString = getString(R.string.checkedin_all_passengers);
		String checkInSuccessfulString = getString(R.string.checkin_successful);

		String confirmationText;
		// All checked in shows the single or all-passengers message and hides the
		// remaining-passengers button; otherwise the count string is formatted with checked-in and
		// total, e.g. 3 and 4, and the button is shown.
		if (numCheckedInPassengers == numOfPassengers) {
			if (numOfPassengers == 1) {
				confirmationText = checkInSuccessfulString;
			} else {
				confirmationText = checkedInAllPassengersString;
			}
            remainingPassengersButton.setVisibility(View.GONE);
		} else {
			confirmationText = String.format(checkedInNumPassengersString,
                    numCheckedInPassengers, numOfPassengers);
            remainingPassengersButton.setVisibility(View.VISIBLE);
		}

		if (confirmationText != null)
			sharedDisplayUtil.setViewTextWithCurrentTypeface(checkedInNumPassengers, confirmationText);

		checkedInInfo = DeltaCommonUtils.getFormattedPassengerCountSurroundedByParenthesis(numCheckedInPassengers);

		sharedDisplayUtil.setViewTextAndMakeVisible(getWindow().getDecorView(), checkedInInfo,
				R.id.pass_count_check_in_conf);

		// Any response with hasSuccessfulEBP makes every row show a view-boarding-pass button;
		// with none, every row shows print text instead.
		boolean hasEBInResponse = hasEBInResponse();

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (hasEBInResponse) {
			View instruct = findViewById(R.id.instruct_check_in_conf);
			DeltaAndroidUIUtils.setElementVisibility(instruct, View.VISIBLE);
		}

		// These values are declared outside the passenger loop, so the bag total spans all
		// passengers, and origin, time zone and departure time come from the first flight reached
		// for any passenger.
		int totalNumberOfBags = 0;
		String originCode = null;
		String departureDateTime = null;
		TimeZone originTimeZone = null;
		// onSuccess saves the fetched PNR to TripsStore just before calling populateUI, so this
		// cache read follows that save.
		GetPNRResponse pnrResponse = TripsStore.create(this).getCachedPnr(confNum);

		for (Passenger checkedInPassenger : checkedInPassengers) {
			LinearLayout passengerComp = (LinearLayout) layoutInflater.inflate(
					R.layout.checkin_confirmation_pass, passengerComponentHolder, false);
			TextView checkInPassengerName = (TextView) passengerComp.findViewById(R.id.pass_name_check_in_conf);

			if (checkedInPassenger.isHasMilitaryBags() || CheckInManager.containsPassenger(CheckInManager.getInstance().getSelectedMilitaryPassengers(), checkedInPassenger)) {
				checkInPassengerName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.military_blue_small, 0);
			}

			sharedDisplayUtil.setViewTextWithCurrentTypeface(checkInPassengerName, checkedInPassenger.getFirstName() + " " + checkedInPassenger.getLastName());
			ImageView infantInLapIcon = (ImageView) passengerComp.findViewById(R.id.infant_icon);
			CheckInConfirmationBaseViewModel checkinConfirmationViewModel = new CheckinConfirmationViewModel(checkedInPassenger, getResources());
			infantInLapIcon.setVisibility(checkinConfirmationViewModel.getInfantInfoVisibility());

			TextView checkInSeat = (TextView) passengerComp.findViewById(R.id.seat_check_in_conf);
			Button viewBoardingPass = (Button) passengerComp.findViewById(R.id.view_bp_button);
			TextView printBoardingPass = (TextView) passengerComp.findViewById(R.id.print_bp_text_check_in_conf);
			String customerId = checkedInPassenger.getCustomerId();

			if (hasEBInResponse) {
				viewBoardingPass.setVisibility(View.VISIBLE);
				printBoardingPass.setVisibility(View.GONE);
				viewBoardingPass.setTag(BUTTON_VIEW_BOARDING_PASS);
				// The lambda reads the segmentId field when clicked, while pnrResponse and
				// customerId are fixed when the row is built.
				viewBoardingPass.setOnClickListener(v -> checkInConfirmationPresenter.showBoardingPass(new PNR(pnrResponse), customerId,
						originAirportCode, segmentId));
			} else {
				viewBoardingPass.setVisibility(View.GONE);
				viewBoardingPass.setOnClickListener(null);
				printBoardingPass.setVisibility(View.VISIBLE);
			}

			String seatDescription = null;
			int numberOfSegments = 0;

			StringBuilder seats = new StringBuilder();
			if (checkedInPassenger.getFlightSeats() != null) {
				// When the fetched PNR has the flight's itinerary and this passenger, seats come
				// from every leg of that itinerary; otherwise the check-in response's own flight
				// and seat data are used.
				for (Itinerary itinerary : itineraries) {
					for (Flight flight : itinerary.getFlights()) {
						String segmentID = flight.getSegmentId();
						Itinerary itineraryBySegmentId = pnrResponse.getItineraryBySegmentId(segmentID);
						Passenger passengerByCustomerId = pnrResponse.getPassengerByCustomerId(checkedInPassenger.getId());
						if(itineraryBySegmentId != null && passengerByCustomerId != null ) {
							for (Flight legFlight : itineraryBySegmentId.getFlights()) {
								FlightSeat flightSeat = passengerByCustomerId.getFlightSeat(legFlight.getSegmentId(), legFlight.getLegId());
								// The tracking values are taken only while all three are still
								// null, i.e. from the first leg processed.
								if (originCode == null && originTimeZone == null && departureDateTime == null) {
									originCode = getOriginForTracking(legFlight);
									originTimeZone = getTimezonForTracking(legFlight);
									departureDateTime = getDepartureTimeForTracking(legFlight);

								}

								String seat = checkinConfirmationViewModel.getFlightSeat(flightSeat);
								String seatWithFlightLeg = getFlightSeatOriginAndDestinationForDisplay(legFlight, seat);
								// Skips a seat-and-leg text already in the builder, so a leg
								// reached through two flights is listed once. An empty text has
								// indexOf 0 and is skipped unless the builder is still empty.
								if (seats.length() == 0 || seats.indexOf(seatWithFlightLeg) == -1) {
									seats.append(seatWithFlightLeg);
									numberOfSegments++;
								}

							}
						} else {

							if (originCode == null && originTimeZone == null && departureDateTime == null) {
								originCode = getOriginForTracking(flight);
								originTimeZone = getTimezonForTracking(flight);
								departureDateTime = getDepartureTimeForTracking(flight);
							}

							// Flights without a leg id are looked up by segment only.
							FlightSeat  flightSeat = (flight.getLegId() == null ? checkedInPassenger.getFlightSeatBySegmentId(flight.getSegmentId())
									:checkedInPassenger.getFlightSeat(flight.getSegmentId(), flight.getLegId()));
							String seat = checkinConfirmationViewModel.getFlightSeat(flightSeat);
							seats.append(getFlightSeatOriginAndDestinationForDisplay(flight, seat));
							numberOfSegments++;
						}
					}
				}
				// No flight seats leaves seatDescription null, which shows checked_in_no_seat;
				// seats present but every text empty shows assigned_at_gate_camel_case.
				seatDescription = seats.toString();
				if ("".equalsIgnoreCase(seatDescription)) {
					seatDescription = getString(R.string.assigned_at_gate_camel_case);
				}

			}

			// One line per listed segment, never fewer than one; e.g. three legs give three lines.
			checkInSeat.setMaxLines(Math.max(1, numberOfSegments));
			checkInSeat.setText(Optional.fromNullable(seatDescription).or(getString(R.string.checked_in_no_seat)));

			TextView checkInNumBags = (TextView) passengerComp.findViewById(R.id.checked_bags_check_in_conf);

			String numBags = null;
			// Baggage responses, when present, take precedence: every response whose passenger
			// number matches adds its pending bags. Without them the bag status map is used, keyed
			// by passenger number.
			if (processBaggageResponses != null) {
				for (ProcessBaggageResponse processBaggageResponse : processBaggageResponses) {
					if (checkedInPassenger.getPassengerNumber().equals(processBaggageResponse.getPassengerNumber())) {
						if (processBaggageResponse.getBaggageStatus() != null) {
							int tempNumPendingBags = processBaggageResponse.getBaggageStatus().getNumberOfPendingBags();
							numBags = Integer.toString(tempNumPendingBags);
							totalNumberOfBags += tempNumPendingBags;
						}
					}
				}
			} else {
				BagStatus bagStatus = passengerBagStatusMap.get(checkedInPassenger.getPassengerNumber());
				if (bagStatus != null) {
					numBags = bagStatus.getNumberOfPendingBags();
					// This getNumberOfPendingBags yields a string, shown as is and parsed for the
					// total.
					totalNumberOfBags += Integer.parseInt(bagStatus.getNumberOfPendingBags());
				}
			}

			sharedDisplayUtil.setViewTextWithCurrentTypeface(checkInNumBags, checkinConfirmationViewModel.getCheckedBagsInfo(numBags));

			passengerComponentHolder.addView(passengerComp);
		}

		dismissDialog();
		// The flag is cleared after the first call, so later refetches do not track again.
		if (isDoTracking) {
			trackingObject.trackCheckInComplete(totalNumberOfBags, numCheckedInPassengers, originCode, departureDateTime, originTimeZone);
			trackingObject.trackPayForBags();
			isDoTracking = false;
		}
		PerformanceLogger.endTransaction();
        populatePassengersWithVisaAlert(passWithVisaAlert);
        populatei94Text(passWithi94Alert);

    }

	private String getOriginForTracking(Flight flight) {
		// A missing origin gives an empty code for tracking.
		return flight.getOrigin() != null ? flight.getOrigin().getCode() : "";
	}

	private String getDepartureTimeForTracking(Flight flight) {
		return flight.getDepartureDateTime();
	}

	private TimeZone getTimezonForTracking(Flight flight) {
		// Falls back to "GMT" when the origin has no address or no time zone; TimeZone.getTimeZone
		// also gives GMT for an id it does not recognize.
		String originTimezone = flight.getOrigin().getAddress() != null && flight.getOrigin().getAddress()
				.getTimezone()
				!= null ? flight.getOrigin().getAddress().getTimezone() : "GMT";
		return TimeZone.getTimeZone(originTimezone);
	}

	private String getFlightSeatOriginAndDestinationForDisplay(Flight flightLeg,
															   String seat) {
		// Returns an empty string unless both origin and destination have a non-empty code;
		// otherwise the seat and both codes fill the checkin_flight_seat_format string.
		boolean hasDestination =
				flightLeg.getDestination() != null && !StringUtils.isNullOrEmpty(
						flightLeg.getDestination().getCode()) ? true : false;
		boolean hasOrigin = flightLeg.getOrigin() != null && !StringUtils.isNullOrEmpty(
				flightLeg.getOrigin().getCode()) ? true : false;
		return hasOrigin && hasDestination ?
				getString(R.string.checkin_flight_seat_format, seat, flightLeg.getOrigin().getCode(),
						flightLeg.getDestination().getCode()) : "";
	}

    private void populatei94Text(TextView textView) {
        // The flag in CheckInManager is cleared after the text is set, so the alert text is set
        // once; it is cleared even when the view is null.
        if (CheckInManager.getInstance().isI94Required()) {
            if (textView != null) {
                String i94AlertString = getString(R.string.i94_alert_text);
                sharedDisplayUtil.setViewTextWithCurrentTypeface(textView, i94AlertString);
            }
            CheckInManager.getInstance().setI94Required(false);
        }
    }

    private void populatePassengersWithVisaAlert(TextView textView) {
        List<Passenger> passengers = CheckInManager.getInstance().getPassengersWithVisaAlert();
        // A null list hides the instructions and names; a non-empty list shows each name on its
        // own bulleted line; an empty list leaves visibility as it was.
        if (passengers != null) {
            if (!passengers.isEmpty()) {
                visaInstructions.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (Passenger pass : passengers) {
                    sb.append(getString(R.string.bullet_symbol));
                    sb.append(" ");
                    sb.append(pass.getDisplayName());
                    sb.append("\n");
                }
                String passengerNameVisaAlert = sb.toString();
                sharedDisplayUtil.setViewTextWithCurrentTypeface(textView, passengerNameVisaAlert);
            }
        } else {
            visaInstructions.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }

    private void populateCorporateRecognitionText(ProcessCheckinResponse checkInResponse) {
		// Text is only set and shown, never hidden, so a later response without text keeps an
		// earlier one.
		if (checkInResponse != null && !TextUtils.isEmpty(checkInResponse.getCorporateRecognitionText())) {
			TextView corpoTextView = findTextViewById(R.id.corporate_recognition);
			corpoTextView.setText(checkInResponse.getCorporateRecognitionText());
			corpoTextView.setVisibility(View.VISIBLE);
		}
	}

    private void populateMandateLegalMessage(ProcessCheckinResponse checkInResponse) {
        String mandateLegalMessage = checkInResponse.getMandateLegalMessage();
        if (!TextUtils.isEmpty(mandateLegalMessage)) {
            TextView corpoTextView = findTextViewById(R.id.mandate_legal_message);
            // Wrapping in an i tag and passing through Html.fromHtml renders the message in
            // italics.
            String mandateLegalMessageString = "<i>" + mandateLegalMessage + "</i>";
            corpoTextView.setText(Html.fromHtml(mandateLegalMessageString));
            corpoTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void onResume() {
        super.onResume();
		// Refetches the PNR on every resume, including the first, after onCreate's fetch; skipped
		// when onCreate finished early and the presenter was never built.
		if (!onCreateCrashHackCheckToRemove()) {
			GcmDeviceIdStore fcmRepository = new GcmDeviceIdStore(this);
			String deviceId = fcmRepository.getGcmDeviceId();
			checkInConfirmationPresenter.getPNRResponseCall(processCheckinResponses, confNum, deviceId, getSingleObserver(), this);
		}

        // The dialog needs both the broadcast flag and the CHILD_PROXIMITY feature; clearing the
        // flag stops it showing again on the next resume.
        if(zenroTraFlag
                && new FeatureChecker().isFeatureEnabled(Feature.CHILD_PROXIMITY)) {
            new ProximityAlertDialogHandler(LayoutInflater.from(this),
                    new AlertDialog.Builder(this)).showDialog();
            zenroTraFlag = false;
        }
    }

    @Override
    public void onClick(View v) {
		int tag = (Integer) v.getTag();
		switch (tag) {
		case VIEW_CHANGE_SEATS:
			String itineraryDetailByPNR = TripsStore.create(this).getStoredValue(confNum);

			Passenger passenger = getPassenger();

			// The flags set here make onStart refetch on return and mark check-in as the seat
			// map's point of origin.
			hasLaunchedSeatMap = true;
			PaymentModel.getInstance().setPointOfOriginCheckIn(true);
			PaymentModel.getInstance().setShouldFinishAffinityToGoToPointOfOrigin(true);

			String paymentMode = PaymentMode.getDefaultPaymentMode();
			// The seat map gets the stored PNR text, the current segmentId, the first passenger of
			// the first check-in response and the default payment mode.
			Launcher.launchSeatMapFlow(this, SeatMapFlowConfiguration.fromOCI(itineraryDetailByPNR, segmentId, passenger, paymentMode));
			break;
		case CheckInConfirmation.REMAINING_PASSENGERS:
			// The remaining passengers continue in CheckInPolaris with the same confirmation
			// number, origin and segment; this screen then finishes.
			Intent remainingPassengersIntent = new Intent(this, CheckInPolaris.class);
			remainingPassengersIntent.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", confNum);
			remainingPassengersIntent.putExtra("com.cynorix.mobile.android.pnr.originAirportCode", originAirportCode);
			remainingPassengersIntent.putExtra("com.cynorix.mobile.android.segmentId", segmentId);
			startActivity(remainingPassengersIntent);
			finish();
			break;
		case CheckInConfirmation.REVIEW_STEPS:
			DeltaAndroidUIUtils.showReviewMobileCheckinStepsDialog(this, false);
			break;
		default:
			break;
		}
	}


	private boolean checkInResponseHasFlights() {
		// Each level is checked for null and emptiness, so updateSegmentId can safely follow
		// get(0) down to the first flight.
		return processCheckinResponses != null && !processCheckinResponses.isEmpty()
				&& processCheckinResponses.get(0).getPnrDTO() != null
				&& processCheckinResponses.get(0).getPnrDTO().getItineraries() != null
				&& !processCheckinResponses.get(0).getPnrDTO().getItineraries().isEmpty()
				&& processCheckinResponses.get(0).getPnrDTO().getItineraries().get(0).getFlights() != null
				&& !processCheckinResponses.get(0).getPnrDTO().getItineraries().get(0).getFlights().isEmpty();
	}

	/**
	 * The first flight of the first check-in response is matched against the freshly fetched PNR
	 * to get its segment id. CheckInManager's stored segment id is used when there is no match or no
	 * data.
	 */
	private String updateSegmentId() {
		String updatedSegmentId;
		// This local variable shadows the field, but both hold CheckInManager's responses.
		ArrayList<ProcessCheckinResponse> processCheckinResponses = CheckInManager.getInstance().getProcessCheckinResponses();
		if (checkInResponseHasFlights() && getPNRResponse != null) {
			Flight flightCheckedIn = processCheckinResponses.get(0).getPnrDTO().getItineraries().get(0).getFlights().get(0);
			if (getPNRResponse.getItineraries() != null && !getPNRResponse.getItineraries().isEmpty()) {
				for (Itinerary itinerary : getPNRResponse.getItineraries()) {
					if (itinerary.getFlights() != null && !itinerary.getFlights().isEmpty()) {
						for (Flight flight : itinerary.getFlights()) {
							// The first matching flight wins, scanning fetched itineraries in
							// order.
							if (flight.isSameAsCheckinFlight(flightCheckedIn)) {
								return flight.getSegmentId();
							}
						}
					}
				}
			}
		}

		updatedSegmentId = CheckInManager.getInstance().getSegmentId();
		return updatedSegmentId;
	}

	private Passenger getPassenger() {
		// Returns the first passenger of the first check-in response, or null when there is no
		// response or no passenger.
		Optional<ProcessCheckinResponse> processCheckinResponseOptional = CollectionUtilities.firstElement(CheckInManager
				.getInstance().getProcessCheckinResponses());
		Optional<Passenger> passengerOptional = Optional.absent();

		if (processCheckinResponseOptional.isPresent()) {
			passengerOptional = CollectionUtilities.firstElement(processCheckinResponseOptional.get().getPnrDTO().getPassengers());
		}

		return passengerOptional.isPresent() ? passengerOptional.get() : null;
	}

	private void showDialog(String message) {
		if (!CustomProgress.isShowing()){
			CustomProgress.showProgressDialog(this, message, false);
		}
	}

	private void dismissDialog() {
		CustomProgress.removeProgressDialog();
	}

	@Override
	public void onCreditCardApproval() {
	}

	@Override
	public void showAmexBannerURL(Map<String, String> bannerInformation) {
		amexView.loadBanner(bannerInformation);
	}

	@Override
	public void expandAmexBanner()
	{
		// The banner view is removed from its holder before being added to the expanded container,
		// since a view with a parent cannot be added elsewhere.
		runOnUiThread(() -> {
            supergraphicLogo.setVisibility(View.GONE);
            parentLayoutHolderCheckInConf.setVisibility(View.GONE);
            checkInConfirmationLabelHolder.setVisibility(View.GONE);
			LinearLayout checkinConfirmationHolder = (LinearLayout) findViewById(R.id.checkin_confirmation_holder);
			checkinConfirmationHolder.removeView(amexView);
			LinearLayout amexContainer = (LinearLayout) findViewById(R.id.expanded_amex_view_container);
			amexContainer.addView(amexView);
		});
		checkInConfirmationPresenter.track();
	}

	@Override
	public void minimizeAmexBanner() {
		runOnUiThread(() -> {
            supergraphicLogo.setVisibility(View.VISIBLE);
            parentLayoutHolderCheckInConf.setVisibility(View.VISIBLE);
            checkInConfirmationLabelHolder.setVisibility(View.VISIBLE);
			LinearLayout amexContainer = (LinearLayout) findViewById(R.id.expanded_amex_view_container);
			amexContainer.removeView(amexView);
			LinearLayout checkinConfirmationHolder = (LinearLayout) findViewById(R.id.checkin_confirmation_holder);
			// Reinserting at index 1 puts the banner back in its place among the holder's
			// children.
			checkinConfirmationHolder.addView(amexView, 1);
		});
	}

	@Override
	public void fireViewBoardingPassIntent(String customerId) {
		// The home activity is started before finishAffinity, so the check-in flow closes behind
		// it.
		viewBoardingPass(customerId);
		ActivityCompat.finishAffinity(CheckInConfirmation.this);
	}

	@Override
	public void showAlert(String title, String message)
	{
		DialogHelper.showMessageDialog(this, message, title, R.string.ok, null);
	}

	@Override
	public void showBoardingPass(String customerId, MiriVikTripIdentifierImpl miriVikTripIdentifier) {
		Intent viewBPIntent = createMiriVikIntent(customerId);
		viewBPIntent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", miriVikTripIdentifier);
		startActivity(viewBPIntent);
	}

	@Override
	public void saveRequestID(String requestId) {
		amexEligibilityPresenter.saveRequestId(requestId);
	}

	private void viewBoardingPass (String passengerId) {
		Intent viewBPIntent = createMiriVikIntent(passengerId);
		startActivity(viewBPIntent);
	}

	private Intent createMiriVikIntent(String passengerId) {
		// CLEAR_TOP with SINGLE_TOP brings back an existing home activity at the top of the stack
		// and delivers this intent to it rather than creating a new one.
		Intent viewBPIntent = new Intent(this, HomeActivityLauncher.getHomeActivityClass());
		viewBPIntent.setAction("com.cynorix.mobile.android.navigate_to_item");
		viewBPIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		viewBPIntent.putExtra("com.cynorix.mobile.android.navigateToItem", 3);
		viewBPIntent.putExtra("com.cynorix.mobile.android.PASSENGER_CUSTOMER_ID_EXTRA", passengerId);
		return viewBPIntent;
	}

	@Override
	public void showAmexBanner() {
		runOnUiThread(() -> amexView.setVisibility(View.VISIBLE));
	}
	private void setPNRResponse(BaseResponse response) {
		// The deserialized response is cast, so it must be a GetPNRResponse.
		setGetPNRResponse((GetPNRResponse) response);
	}

    private boolean hasEBInResponse() {
        boolean hasEB = false;
        for (ProcessCheckinResponse processCheckinResponse : processCheckinResponses) {
            if (processCheckinResponse.hasSuccessfulEBP()) {
                hasEB = true;
                break;
            }
        }
        return hasEB;
    }

    /**
     * Holds the latest fetched PNR, read by updateSegmentId and markAirportModeDataDirty.
     */
    private void setGetPNRResponse(GetPNRResponse getPNRResponse) {
        this.getPNRResponse = getPNRResponse;
    }

	@Override
	public void setOCIResponse(BaseResponse response) {
	}

	@Override
	protected void onDestroy()
	{
		DLog.log(TAG, "Resetting model", 7);
		// The shared check-in model is reset when this screen is destroyed, except across a
		// configuration change.
		if (!isChangingConfigurations()) {
			CheckInManager.getInstance().resetInstance();
		}
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				zenroTraBroadcastReceiver);
		super.onDestroy();
	}

	@Override
    protected void cleanUpMemberLevelObjectsWithContext() {
        // Drops the references that hold a context.
        sharedDisplayUtil = null;
        trackingObject = null;
    }

	@Override
	protected void applyTheme() {
		setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
	}

	private DisposableSingleObserver<ResponseBody> getSingleObserver() {
		// A new observer is made for each fetch, so no disposed observer is ever reused.
		return new DisposableSingleObserver<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody responseBody) {
				try {
					BaseResponse getPNRResponse = PNRSerializer.deSerializePNR(responseBody.string());
					// The response is stored first because updateSegmentId and
					// markAirportModeDataDirty both read the getPNRResponse field.
					setPNRResponse(getPNRResponse);
					TripsStore.create(CheckInConfirmation.this).saveResponse(CheckInConfirmation.this.getPNRResponse, false);

					segmentId = updateSegmentId();
					markAirportModeDataDirty();
					populateUI();
				} catch (IOException e) {
					DLog.e(TAG, e);
					dismissDialog();
				}
			}

			@Override
			public void onError(Throwable e) {
				// A failed refetch only hides the dialog; the previous screen content stays.
				DLog.log(TAG, "PNR refetch failed: " + e.getMessage(), 6);
				dismissDialog();
			}
		};
	}

	private void markAirportModeDataDirty() {
		SharedPref pref = SharedPref.getSharedPreference(getApplicationContext());
		MiriVikSharedPreferenceManager miriVikSharedPreferenceManager = new MiriVikSharedPreferenceManager(pref);
		ItineraryManager itineraryManager = ((DeltaApplication) getApplication()).getItineraryManager();
		MiriVikItineraryProviderImpl miriVikItineraryProvider = new MiriVikItineraryProviderImpl(
				itineraryManager);
		// Every MiriVik itinerary for this record locator is marked dirty in shared preferences
		// after the PNR changes.
		miriVikSharedPreferenceManager.markAllMiriVikItinerariesDirty(
				miriVikItineraryProvider.getMiriVikItineraries(getPNRResponse.getRecordLocator()));
	}

	@Override protected void onStart() {
		super.onStart();
		// Runs on return from the seat map, showing the progress dialog while the PNR is
		// refetched.
		if (hasLaunchedSeatMap) {
			showDialog(getString(R.string.loading_loading_info));
			GcmDeviceIdStore fcmRepository = new GcmDeviceIdStore(this);
			String deviceId = fcmRepository.getGcmDeviceId();
			checkInConfirmationPresenter.getPNRResponseCall(processCheckinResponses, confNum, deviceId, getSingleObserver(), this);
			hasLaunchedSeatMap = false;
		}
	}
}
