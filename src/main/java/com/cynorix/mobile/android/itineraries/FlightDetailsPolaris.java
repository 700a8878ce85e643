/*
 * Shows one itinerary of a reservation, picked by segment id, as a header of times and buttons, a
 * footer of links, an optional disruption header with action buttons, and an expandable list with
 * one group per flight holding itinerary, passenger and layover controls. Each resume reads the
 * cached reservation for the record locator, then either asks the itinerary manager to refresh it,
 * whose callback swaps in a fresh list and starts over, or builds the views from the cache.
 * setCurrentItineraryAndProtectionItineraryData must run before any populate step, because it sets
 * currentItinerary, the view model and the presenter that every later step reads.
 */
package com.cynorix.mobile.android.itineraries;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.bridge.Launcher;
import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.asl.AirportStandbyListActivity;
import com.cynorix.mobile.android.asl.UpgradeStandbyFlightSelectionActivity;
import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;
import com.cynorix.mobile.android.baggage.BaggagePassengerSelectionActivity;
import com.cynorix.mobile.android.baggage.BaggageSearchActivity;
import com.cynorix.mobile.android.baggage.BaggageTrackingActivity;
import com.cynorix.mobile.android.baggage.model.Bag;
import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;
import com.cynorix.mobile.android.basemodule.commons.core.AppInfo;
import com.cynorix.mobile.android.basemodule.commons.core.DeviceInfo;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.MapFunction;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.commons.util.Callback;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.network.apiclient.APIClientFactory;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import callback.ResponseCallback;
import com.cynorix.mobile.android.basemodule.uikit.EmailIntentLauncher;
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.util.IropType;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.boardingpass.repository.BoardingPassRepository;
import com.cynorix.mobile.android.booking.reshop.ReshopActivity;
import com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel;
import com.cynorix.mobile.android.booking.reshop.services.ReshopService;
import com.cynorix.mobile.android.booking.reshop.services.apiclient.ReshopAPIClient;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.checkin.CheckInPolaris;
import com.cynorix.mobile.android.database.DatabaseHelper;
import app.trips.cache.TripsStore;
import com.cynorix.mobile.android.flightstatus.FlightStatusResultActivity;
import com.cynorix.mobile.android.frequentflier.FrequentFlyerNumber;
import com.cynorix.mobile.android.irop.util.IropSearchUtil;
import app.trips.view.ItineraryView;
import app.trips.view.UpgradeView;
import com.cynorix.mobile.android.itineraries.presenters.AcceptProtectionPresenter;
import app.trips.actions.IropFlightActions;
import app.trips.actions.ItineraryActions;
import app.trips.actions.IropRequestParams;
import app.trips.actions.IropSubmitter;
import app.trips.actions.MiriVikPresenter;
import app.trips.actions.MiriVikNavigator;
import app.notification.NotificationRepository;
import itinerary.api.PnrApi;
import app.rennoria.IropHelper;
import com.cynorix.mobile.android.itinerarieslegacy.UpgradeRequestActivity;
import com.cynorix.mobile.android.itinerarieslegacy.util.ItineraryNotFoundException;
import app.itinerary.upsell.UpgradeOptions;
import com.cynorix.mobile.android.itineraries.viewmodel.FlightDetailsViewModel;
import com.cynorix.mobile.android.itineraries.viewmodel.PassengerFlightViewModel;
import app.aircraft.AircraftInfo;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.login.models.IUserSession;
import com.cynorix.mobile.android.mydelta.ReceiptDetailsActivity;
import app.navigation2.HomeActivityLauncher;
import com.cynorix.mobile.android.notification.FlightNotificationDO;
import com.cynorix.mobile.android.notification.NotificationRequest;
import com.cynorix.mobile.android.notification.apiclient.NotificationRegistrar;
import app.checkin.storage.GcmDeviceIdStore;
import com.cynorix.mobile.android.notifications.OTNNotifications;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import receipts.presenter.ReceiptsFlowSelector;
import receipts.presenter.ReceiptsFlowListener;
import com.cynorix.mobile.android.receipts.views.MyTripReceiptDetailsActivity;
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.ssrs.SSRActivity;
import com.cynorix.mobile.android.ssrs.model.SpecialServicesExtraDto;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;
import com.cynorix.mobile.android.mirivik.models.StringPair;
import com.cynorix.mobile.android.mirivik.utils.UpcomingItineraryManager;
import com.cynorix.mobile.android.mirivik.views.MiriVikComposeFragment;
import com.cynorix.mobile.android.traveling.AircraftDetail;
import com.cynorix.mobile.android.traveling.AircraftList;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.android.util.AirlineCodeUtil;
import com.cynorix.mobile.android.util.DeltaAndroidCityAirportUtilsRepository;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.DeltaCommonUtils;
import com.cynorix.mobile.android.util.FlightDetailsUtil;
import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.android.util.display.SharedDisplayUtil;
import com.cynorix.mobile.android.view.CheckInButtonControl;
import com.cynorix.mobile.android.view.CustomExpandableListView;
import com.cynorix.mobile.android.view.ReissueFareDetails;
import com.cynorix.mobile.android.view.FlightDetailsAdapter;
import com.cynorix.mobile.android.view.FlightDetailsControl;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.configurations.FeatureChecker;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.UserSession;
import com.cynorix.mobile.services.bean.baggage.BagsPassenger;
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse;
import com.cynorix.mobile.services.bean.itineraries.DeepLinkFlight;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.FlightSeat;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.LoyalitySummary;
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount;
import com.cynorix.mobile.services.bean.itineraries.ModifyFlightsPayload;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.Remark;
import com.cynorix.mobile.services.bean.itineraries.Ticket;
import com.cynorix.mobile.services.manager.BaggageRepository2;
import com.cynorix.mobile.services.manager.IropManager;
import com.cynorix.mobile.services.util.ServicesConstants;
import com.cynorix.mobile.trips.domain.DeepLink;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.trips.helper.TripIdentifier;
import app.analytics.AnalyticsFacade;
import com.cynorix.mobile.android.itinerarieslegacy.InjectedFlightDetailsActivity;
import com.cynorix.mobile.android.itinerarieslegacy.ItinerarySuggestionView;
import com.cynorix.mobile.android.util.FlightFormatUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import flightmap.ItineraryFlightFilter;
import com.cynorix.mobile.trips.irop.view.AcceptFlightDialog;
import com.cynorix.mobile.trips.irop.view.IropAlternateItinerariesActivity;
import com.cynorix.mobile.trips.irop.view.KeepFlightDialog;
import com.cynorix.mobile.util.tracking.Omniture;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.tuple.Pair;
import org.json.JSONObject;

/**
 * The activity handles to view details of a flight leg.
 *
 */
public class FlightDetailsPolaris extends InjectedFlightDetailsActivity implements ItinerarySuggestionView, ItineraryView, UpgradeView, MiriVikNavigator, ReceiptsFlowListener, FlightDetailsControl.AmenitiesClickListener2, FlightDetailsControl.FlightStatusClickListener {
    /**
     * Key of the deep link that navigateToBaggageCalculator opens; it is compared against the
     * links of the first deep-link flight only, and links with any other key are skipped.
     */
    private static final String BAGGAGE_CALCULATOR_KEY = "BAGGAGE_CALCULATOR";
    /**
     * Data objects passed when the buttons header and the footer are added to the list; both are
     * added with isSelectable false, so taps on them do not count as list item clicks.
     */
    public static final String HEADER_VIEW_DATA = "com.cynorix.mobile.android.itineraries.Header";
    public static final String FOOTER_VIEW_DATA = "com.cynorix.mobile.android.itineraries.Footer";
    /**
     * Menu.NONE is 0, so refresh has item id 0 and share has item id 1; onOptionsItemSelected
     * tells the two apart only by these ids, so they must stay distinct.
     */
    private static final int REFRESH_ID = Menu.NONE;
    private static final int SHARE_ID = Menu.NONE + 1;
    /**
     * Bundle key under which segmentId survives recreation; onCreate prefers it over the intent
     * extra, so a segment id that resetSegmentId or the next-segment fallback moved is not lost on
     * rotation.
     */
    private static final String SEGMENT_ID = "segment_id";
    /**
     * Read from the intent in initializeView; when true, getPNRResponseCall refreshes from the
     * network even if the detail refresh interval has not yet passed.
     */
    private boolean isComingFromPurchaseConfirmation = false;
    /**
     * Guards against adding the disruption header or the buttons header twice to the same list
     * view; onPNRRefreshComplete resets both because it replaces the list view with a freshly
     * inflated one that has no headers.
     */
    private boolean isIropHeaderAdded = false;
    private boolean isButtonHeaderAdded = false;
    /**
     * Parallel to groups: children.get(n) holds the controls shown under groups.get(n); both lists
     * are rebuilt together in populateExpandList and handed to the adapter as a pair.
     */
    private ArrayList<ArrayList<FlightDetailsControl>> children;
    private ArrayList<ReissueFareDetails> groups;
    private boolean isRefreshItineraryDetail;
    /**
     * Looked up by id in initializeView; after onPNRRefreshComplete removes the old list and
     * inflates a new one, this field must be looked up again before any populate step touches it.
     */
    private CustomExpandableListView expandList;
    private String aircraftID;
    private FlightDetailsAdapter adapter;
    private JSONObject aircraft;
    private SharedDisplayUtil sharedDisplayUtil;
    private boolean hasPurchaseSeatsBeenTracked = false;
    /**
     * Codes of the first flight's origin and the last flight's destination, set in
     * populateFlightDetailsHeader; setIropSearchUtilData fills them only when they are still null.
     */
    private String fromCityCode;
    private String toCityCode;
    /**
     * Two-digit segment id of the itinerary on screen, first taken from the saved state or the
     * intent; it can change in resetSegmentId and in the next-segment fallback, and it is saved in
     * onSaveInstanceState.
     */
    private String segmentId;
    /**
     * Operating flight numbers of this airline's flights across all itineraries of the
     * reservation, gathered for notification cleanup; initializeView replaces it with a new empty
     * list on every run.
     */
    private ArrayList<String> flightNumbers;
    /**
     * Distinct display flight numbers of this airline's flights in the current itinerary, rebuilt
     * in setMainViewData and passed to the special services screen; it stays null until the header
     * has been built once.
     */
    private ArrayList<String> flightNumbersSSR;
    private View expandListFooter;
    private boolean isComingFromAcceptFlight;
    private boolean isComingFromDeepLinkFindAlternativeFlight;
    /**
     * Created in handleIropBehaviour only when disruption data applies;
     * showPolarisAcceptFlightDialog and showKeepFlightDialog use them, so those callbacks rely on
     * that method having run for the current data.
     */
    private AcceptFlightDialog acceptFlightDialog;
    private KeepFlightDialog keepFlightDialog;
    private boolean isLoggedIn;
    /**
     * Set from the view model in handleIropBehaviour, which populateView calls before the header
     * is built, so setMainViewData sees the value for the current itinerary.
     */
    private boolean shouldHideButtons = false;
    /**
     * Written by zenroTraBroadcastReceiver and read in onResume; showZenroTraDialog sets it back
     * to false.
     */
    private boolean zenroTraFlag;
    /**
     * Non-null only when a push device id exists and the notifications setting equals "true"
     * ignoring case; shouldRegisterForNotification treats null as do not register, and
     * registerPNRNotifications appends to this list.
     */
    private List<NotificationRequest> notificationRegistrations;
    private String deviceId;
    /**
     * Configured in onCreate with at least two integer digits and no fraction digits, so the
     * next-segment step turns 3 into "03" and 12 into "12".
     */
    private final NumberFormat segmentIdFormat = NumberFormat.getInstance();
    private FlightDetailsViewModel flightDetailsViewModel;
    private ItineraryActions flightDetailsPresenter;
    private StringResolver stringResolver;
    private IropFlightActions iropPresenter;
    private TitleCaseAlertDialog iropSuccessDialog;
    private ReshopService reshopService;
    /**
     * Filled by populateBagsResponse; until then bagsPassengers is null, and its readers either
     * check for null or run only after getCheckedInBags has found at least one bag.
     */
    private GetBagsResponse getBagsResponse;
    private List<BagsPassenger> bagsPassengers;
    /**
     * Set true by onBagsRequestError and not reset anywhere in this class; every FlightDetailsDTO
     * built afterwards carries it.
     */
    private boolean bagsRequestFailure;
    private UpcomingItineraryManager upcomingItineraryManager;
    /**
     * Screen width in pixels, read from the default display in initializeView;
     * setExpandableListViewIndicatorBounds places the group indicator relative to it.
     */
    private int widthNew;
    private String recordLocator;
    private Itinerary currentItinerary;
    private Omniture trackingObject;
    /**
     * Makes the page-load analytics event fire once per screen; it is saved in the bundle, so a
     * rotation does not send the event again.
     */
    private boolean hasTrackedPageLoad = false;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps listening while the screen
     * is paused; the flag it stores takes effect on the next onResume.
     */
    private final BroadcastReceiver zenroTraBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            zenroTraFlag = intent.getBooleanExtra("com.cynorix.mobile.android.CHILD_PROXIMITY", false);
        }
    };
    /**
     * Registered in onResume for two actions and unregistered in onPause. It dispatches on the
     * WHERE extra: 8018 opens check-in for this reservation with the origin, departure time and
     * segment id, 8020 hands the locator and route to a MiriVik presenter, and 8021 starts the
     * reshop flow; any other value, including the default 0, does nothing.
     */
    private final BroadcastReceiver checkInButtonControlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int where = intent.getIntExtra("com.cynorix.mobile.android.WHERE", 0);
            String airportCode = TripUtils.getOriginCode(currentItinerary);
            if (where == 8018) {
                Intent checkIn = new Intent(FlightDetailsPolaris.this, CheckInPolaris.class);
                checkIn.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", recordLocator);
                checkIn.putExtra("com.cynorix.mobile.android.pnr.originAirportCode", airportCode);
                checkIn.putExtra("com.cynorix.mobile.android.departureTime", currentItinerary.getDepartureDateTimeString());
                checkIn.putExtra("com.cynorix.mobile.android.segmentId", segmentId);
                startActivity(checkIn);
            } else if (where == 8020) {
                new MiriVikPresenter(FlightDetailsPolaris.this, getResources(), new ItineraryFlightFilter(((DeltaApplication) getApplication()).getItineraryManager())).navigateToMiriVikWith(recordLocator, currentItinerary.getOriginCode(), currentItinerary.getDestinationCode());
            } else if (where == 8021) {
                showLoader();
                // Picks the modify-flight payload whose confirmation number equals this record
                // locator; the presenter gets an Optional that may be empty, and the loader shown
                // above is hidden by startReshopModifyFlightsFlow, displayErrorDialog or
                // displayTripsRefreshRequiredDialog.
                Optional<ModifyFlightsPayload> modifyFlightPayload = CollectionUtilities.find(payload -> recordLocator.equals(payload.getConfirmationNumber()), pnrResponse.getModifyFlightsPayloads());
                flightDetailsPresenter.handleReshopPayload(modifyFlightPayload);
            }
        }

    };
    /**
     * Shared listener for the OK button of managed dialog 111 in onCreateDialog.
     */
    private final DialogInterface.OnClickListener onOkClickListener = new OnOkClickListener();
    /**
     * Running id for list controls: populateExpandList resets it to 1000 and each created control
     * pre-increments it, so the first control gets 1001 and ids are unique within one build of the
     * list.
     */
    private int controlCounter;
    private final FlightDetailsControl.LinkControlClickListener linkControlClickedListener = new LinkControlClickedListener();
    private String bagsPnr = "";
    private String bagsLocation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_details_landing_page);

        // With two minimum integer digits and no fraction digits, segment 9 formats as "09" and
        // segment 10 as "10", matching the two-digit ids that itineraryWithSegmentId is looked up
        // with.
        segmentIdFormat.setMinimumIntegerDigits(2);
        segmentIdFormat.setMinimumFractionDigits(0);

        // The saved id wins over the intent extra, because the shown segment may have moved since
        // launch; the intent extra is only the fallback for a first start.
        if (savedInstanceState != null) {
            segmentId = savedInstanceState.getString(SEGMENT_ID);
            hasTrackedPageLoad = savedInstanceState.getBoolean("com.cynorix.mobile.itineraries.trackedPageLoad");
        }
        if (segmentId == null) // No saved segment id, e.g. when not coming from a rotation
        {
            segmentId = getIntent().getStringExtra("com.cynorix.mobile.android.segmentId");
        }
        // Built once per activity from the application's itinerary manager;
        // boardingPassButtonState asks it whether the current itinerary is a MiriVik itinerary.
        upcomingItineraryManager = new UpcomingItineraryManager(((DeltaApplication) getApplication()).getItineraryManager());
        // Registered here rather than in onResume so broadcasts sent while another screen is in
        // front still set the flag; onDestroy unregisters it.
        registerZenroTraReceiver();
        // Built once with a V3 client; each new presenter created in
        // setCurrentItineraryAndProtectionItineraryData receives this same service.
        reshopService = new ReshopService(APIClientFactory.get(this, RequestType.V3).create(ReshopAPIClient.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current segment id and whether page load was already tracked, both of which
        // onCreate reads back.
        outState.putString(SEGMENT_ID, segmentId);
        outState.putBoolean("com.cynorix.mobile.itineraries.trackedPageLoad", hasTrackedPageLoad);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void cleanUpMemberLevelObjectsWithContext() {
        // Clears and drops the group and child lists, the adapter and the held view references;
        // populate steps need initializeView to look up the list again before they can run after
        // this.
        if (groups != null && !groups.isEmpty()) {
            groups.clear();
        }
        groups = null;
        adapter = null;
        if (children != null && !children.isEmpty()) {
            children.clear();
        }
        children = null;
        sharedDisplayUtil = null;
        expandList = null;
        expandListFooter = null;
    }

    /**
     * Loads the cached reservation first so the screen can draw stored data, marking it as a
     * profile trip when the store holds a PNR trip with its locator; getPNRResponseCall then
     * decides whether to refresh. With nothing cached, pnrResponse keeps whatever it held before.
     */
    private void intializePNRResponse() throws ItineraryNotFoundException {
        DLog.log(TAG, "intializePNRResponse()", Log.ASSERT);
        TripsStore pnrDataBaseHelper = TripsStore.create(getBaseContext());
        GetPNRResponse pnr = pnrDataBaseHelper.getCachedPnr(recordLocator);
        if (pnr != null) {
            pnr.setIsProfile(pnrDataBaseHelper.hasTrip(pnr.getRecordLocator(), TripIdentifier.PNR));
            this.setPNRResponse(pnr, pnr.isProfile());
        }
        getPNRResponseCall();
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    /**
     * Building views is skipped once the activity is finishing, because a presenter callback can
     * arrive after finish() has been called.
     */
    private void hideAndPopulate() {
        hideLoader();
        if (!isFinishing()) {
            populateView();
        }
    }

    /**
     * Initializes the instance variables and loads the reservation data.
     */
    private void initializeView() {

        // Runs on every onResume and again after each refresh completes, so every value set here
        // is re-read from the intent, preferences and stores each time rather than kept from the
        // last run.
        DLog.log(TAG, "initializeView", Log.ASSERT);

        trackingObject = new Omniture(getApplication());
        flightNumbers = new ArrayList<>();

        sharedDisplayUtil = new SharedDisplayUtil(this);
        Intent intent = getIntent();
        isComingFromAcceptFlight = intent.getBooleanExtra("comingFromAcceptIrop", false);
        isComingFromPurchaseConfirmation = intent.getBooleanExtra("isComingFromPurchaseConfirmation", false);
        isComingFromDeepLinkFindAlternativeFlight = intent.getBooleanExtra("comingFromDeepLinkFindAlternativeFlights", false);
        recordLocator = intent.getStringExtra("com.cynorix.mobile.android.pnr");
        isLoggedIn = SessionManager.getInstance().isUserSessionAvailable();
        // True when the detail refresh interval has passed; refresh() forces it true, and
        // populateView clears it after the views are built.
        isRefreshItineraryDetail = new SharedPreferenceManager(getApplicationContext()).shouldRefreshTrips(SharedPreferenceManager.RefreshInterval.ITIN_DETAIL);

        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        widthNew = display.widthPixels;
        expandList = findViewById(R.id.expandList);
        // Notification registration needs both a stored push device id and the setting turned on;
        // without either, notificationRegistrations stays null and no registration or cleanup
        // runs.
        final GcmDeviceIdStore skyMilesOTNRepository = new GcmDeviceIdStore(this);
        deviceId = skyMilesOTNRepository.getGcmDeviceId();
        final LocationNotificationPrefs customerSettingsRepository = new LocationNotificationPrefs(this);
        final String notificationsEnabled = customerSettingsRepository.getNotificationsSetting();
        if (deviceId != null && "true".equalsIgnoreCase(notificationsEnabled)) {
            notificationRegistrations = new ArrayList<>();
        }
        // The payment singleton gets this reservation and segment so that later payment screens,
        // such as the seat map, work on the same trip.
        PaymentModel.getInstance().setConfirmationNumber(recordLocator);
        PaymentModel.getInstance().setSegmentId(segmentId);
        // Both steps read the cache: intializePNRResponse may draw from it, then
        // handlePNRCallState either keeps the loader while a refresh for this locator is running
        // or reloads the itinerary data. When no itinerary matches the segment id, the activity
        // logs it and finishes.
        try {
            intializePNRResponse();
            handlePNRCallState();
        } catch (ItineraryNotFoundException exception) {
            handleItinearyNotFoundException(exception);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        DLog.log(TAG, "onStart", Log.ASSERT);
        // Resets the point-of-origin marks kept in the payment singleton, including the one
        // seatSelectionClickListener sets before launching the seat map, each time the screen
        // starts.
        PaymentModel.getInstance().reSetPointOfOrigins();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the check-in receiver; onPause unregisters it, so its broadcasts act only
        // while this screen is in front.
        executePostNoRegistrationRequired();
        // The flag is shown at most once, because showZenroTraDialog clears it.
        if (zenroTraFlag) {
            flightDetailsPresenter.checkZenroTra(new FeatureChecker());
        }
        // The content is made visible before initializeView, which either builds the views at once
        // or leaves a loader showing until onPNRRefreshComplete.
        findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
        initializeView();
    }

    @Override
    public void showZenroTraDialog() {
        // The flag is cleared before the dialog is built, so a resume that happens while the
        // dialog is up does not ask the presenter again.
        zenroTraFlag = false;
        View zenroTraDialogView = getLayoutInflater().inflate(R.layout.child_proximity_dialog, null);
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
        builder.setTitle(getString(R.string.flying_with_child));
        builder.setView(zenroTraDialogView);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> DialogUtils.safeDismissDialog(dialog));
        TitleCaseAlertDialog zenroTraDialog = builder.create();
        zenroTraDialog.show();

    }

    @Override
    public void startDeltaEmbeddedWebActivityWith(String data, String url, String baseUrl, int urlType) {
        // Joins base and path with exactly one slash between them: base "a" with path "/b" gives
        // "a/b", and base "a/" with path "b" gives the same.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (url.startsWith("/")) {
            url = url.substring(1);
        }

        Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, urlType);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, baseUrl + url);
        // Post data is optional; with null, the web screen receives only the URL type and the
        // joined URL.
        if (data != null)
            intent.putExtra("com.cynorix.mobile.android.webview.postData", data);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DLog.log(TAG, "onPause", Log.ASSERT);
        // Unregistering by receiver removes it from both filters it was registered with in
        // executePostNoRegistrationRequired.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(checkInButtonControlReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DLog.log(TAG, "onStop", Log.ASSERT);
    }

    private void getPNRResponseCall() throws ItineraryNotFoundException {
        // A network refresh starts only with a connection and either an elapsed interval, a forced
        // refresh or a purchase-confirmation launch; its result arrives in onPNRRefreshComplete.
        // Otherwise the views are built from pnrResponse, and with no cached reservation nothing
        // is drawn.
        if ((isRefreshItineraryDetail || isComingFromPurchaseConfirmation) && isConnectedToInternet()) {
            ((DeltaApplication) getApplication()).getItineraryManager().refreshPnrAndTrips(recordLocator, TripIdentifier.PNR);
            showLoader();
        } else {
            // The itinerary and presenter must exist before handleNotificationRegistrations, which
            // reads currentItinerary and calls the presenter; they are then built again right
            // before populateView.
            if (pnrResponse != null) {
                setItineraryAndIropDataAndRefreshTripExtras();
                handleNotificationRegistrations();
                setCurrentItineraryAndProtectionItineraryData();
                populateView();
            }
        }
    }

	@Override
	protected void onPNRRefreshComplete(boolean isRefreshSuccess, String refreshErrorMessage) {
		// Results that arrive after the activity started finishing are ignored, since the views
		// may already be torn down.
		if (isFinishing()) {
			return;
		}
		// Must run before the itinerary is looked up again, so that a disruption that moved the
		// trip to a new segment id on the same route shows the new segment.
		resetSegmentId();
		try {
			setItineraryAndIropDataAndRefreshTripExtras();
		}
		catch (ItineraryNotFoundException exception) {
			handleItinearyNotFoundException(exception);
			return;
		}
		handleNotificationRegistrations();
		// The list view is replaced by a freshly inflated one, so both header flags are reset;
		// headers, footer and adapter of the old list go with it, and initializeView finds the new
		// list by id and rebuilds everything.
		isButtonHeaderAdded = false;
isIropHeaderAdded = false;
        ViewGroup contentLayout = findViewById(R.id.content_layout);
        contentLayout.removeView(expandList);
        LayoutInflater.from(this).inflate(R.layout.expand_list, contentLayout, true);
        initializeView();
    }

    private void resetSegmentId() {
        // Asks IropHelper which segment the current one maps to and switches only when that
        // itinerary keeps the same origin and destination codes; for example segment "02" A to B
        // mapped to "03" A to B switches, while a mapping to "03" A to C keeps "02".
        Itinerary previousItin = pnrResponse.getItineraryBySegmentId(segmentId);
        if (previousItin != null) {
            String previousOrigin = previousItin.getOrigin().getCode();
            String previousDest = previousItin.getDestination().getCode();
            String iropSegmentId = IropHelper.resolveSegmentId(pnrResponse, segmentId);
            Itinerary currentItin = pnrResponse.getItineraryBySegmentId(iropSegmentId);
            if (currentItin.getOrigin().getCode().equals(previousOrigin) && currentItin.getDestination().getCode().equals(previousDest)) {
                segmentId = iropSegmentId;
            }
        }
    }

    /**
     * Throws ItineraryNotFoundException when neither the segment id nor the next one matches an
     * itinerary of the reservation.
     */
    private void setItineraryAndIropDataAndRefreshTripExtras() throws ItineraryNotFoundException {
        setCurrentItineraryAndProtectionItineraryData();
    }


    @Override
    public void populateFlightDetails() {
        // Presenter callback; it hides the loader and rebuilds every view from the current data
        // unless the activity is finishing.
        hideAndPopulate();
    }

    @Override
    public void populateBagsResponse(GetBagsResponse getBagsResponse) {
        // Only stores the bag data for later; the list is not rebuilt here, so controls already
        // drawn keep their old bag data until the next populateView.
        this.bagsPassengers = getBagsResponse.getBagsPassengers();
        this.getBagsResponse = getBagsResponse;
    }

    @Override
    public void resetBagsRecordLocatorAndLocation() {
        bagsPnr = "";
        bagsLocation = "";
    }

    @Override
    public void onBagsRequestError() {
        // Once set, every DTO built later reports the bag request failure to its control.
        bagsRequestFailure = true;
    }

    /**
     * Collects the operating flight numbers of this airline's flights in every itinerary, then
     * deregisters and deletes the stored notifications for this record locator whose flight is not
     * among them. It runs only with push notifications V1 on and at least one itinerary.
     */
    private void handleNotificationCleanupForFlightsNotInPNR() {
        List<Itinerary> itineraries = getItineraries();
        OTNNotifications notifications = new OTNNotifications();
        if (notifications.isOnPushNotificationsV1() && !itineraries.isEmpty()) {
            CollectionUtilities.each(eachItinerary ->
                            CollectionUtilities.each(flight -> {
                                        if (AirlineCodeUtil.getAirlineCode().equalsIgnoreCase(FlightDetailsUtil.getOperatingCarrierCode(flight))) {
                                            flightNumbers.add(FlightDetailsUtil.getOperatingFlightNumber(flight));
                                        }
                                    },
                                    eachItinerary.getFlights()),
                    itineraries);
            // Cleanup runs only when at least one flight number was found; the database helper is
            // closed after both the deregistration query and the delete.
            if (!flightNumbers.isEmpty()) {
                DatabaseHelper databaseHelper = new DatabaseHelper(getBaseContext());
                Context context = getApplicationContext();
                SpiceRequestExecutor unboundSpiceApiClient = new SpiceRequestExecutor(context);
                NotificationRegistrar otnClient = new NotificationRegistrar(context, unboundSpiceApiClient);
                otnClient.deRegister(databaseHelper.getRegisteredNotificationSequenceNumbersNotInItineraryBy(recordLocator, flightNumbers));
                databaseHelper.deleteNotificationsNotInItineraryByFlightNumbers(recordLocator, flightNumbers);
                databaseHelper.closeDatabase();
            }
        }
    }

    /**
     * Walks the nested trips response and returns an empty list when any level is null, so callers
     * can iterate and test isEmpty without checks of their own.
     */
    private List<Itinerary> getItineraries() {
        List<Itinerary> itineraries = Collections.emptyList();
        if (pnrResponse != null && pnrResponse.getTripsResponse() != null && pnrResponse.getTripsResponse().getPnrDTO() != null && pnrResponse.getTripsResponse().getPnrDTO().getItineraries() != null) {
            itineraries = pnrResponse.getTripsResponse().getPnrDTO().getItineraries();
        }
        return itineraries;
    }

    /**
     * When start up with the activity, populate the UI based on the data from pnr.
     */
    private void populateView() {
        // Order matters: the footer must exist before handleIropBehaviour, which may show a footer
        // note, and before setMainViewData writes the total flight time into it;
        // handleIropBehaviour also sets shouldHideButtons before the header reads it.
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.flight_details_irop_header, null);
        populateFooter();
        handleIropBehaviour(view);
        populateFlightDetailsHeader();
        populateExpandList();
        // Clearing both refresh flags means later getPNRResponseCall calls use the cached
        // reservation until refresh() sets them or initializeView reads an elapsed interval again.
        isRefreshItineraryDetail = false;
isRefreshTripExtras = false;
    }

    /**
     * For flights A to B and B to C, fromCityCode becomes A and toCityCode becomes C; with no
     * current itinerary the header is left as it was.
     */
    private void populateFlightDetailsHeader() {
        if (currentItinerary != null) {
            ArrayList<Flight> itineraryFlights = currentItinerary.getFlights();
			fromCityCode = itineraryFlights.get(0).getOrigin().getCode();
			toCityCode = itineraryFlights.get(itineraryFlights.size() - 1).getDestination().getCode();
			setMainViewData();
			}
    }

    private void populateFooter() {
        // The footer is added once per list view: a list freshly inflated after a refresh has no
        // footer, so it is built again with new click listeners, while later calls on the same
        // list leave the links as they were.
        if (expandList.getFooterViewsCount() == 0) {
            expandListFooter = LayoutInflater.from(this).inflate(R.layout.flight_details_footer, null);
            expandList.addFooterView(expandListFooter, FOOTER_VIEW_DATA, false);
            ConstraintLayout footerLayout = findViewById(R.id.footer_sap_concur_container);
            TextView addEmail = findViewById(R.id.add_email_link_flt_details);
            addEmail.setOnClickListener(view -> sendEmail());
            // The baggage calculator link is hidden by default in the layout and shown only when
            // the baggage_calculator toggle is on.
            if (DeltaApplication.environmentsManager.isToggleOn("baggage_calculator")) {
                TextView calculateEstimateBaggage = findViewById(R.id.baggage_calculator_link);
                calculateEstimateBaggage.setOnClickListener(view -> navigateToBaggageCalculator());
                calculateEstimateBaggage.setVisibility(View.VISIBLE);

            }
            TextView addCAl = findViewById(R.id.add_cal_link_flt_details);
            addCAl.setOnClickListener(v -> addToCalendar());
            setReceiptsLinkVisibility();
            TextView changeLink = findViewById(R.id.change_link_flt_details);
            changeLink.setVisibility(flightDetailsViewModel.getChangeTripLinkVisibility(new FeatureChecker()));
            TextView addtionalCharge = findViewById(R.id.refund_question_text);
            TextView refund = findViewById(R.id.refunds_link_flt_details);
            // Refund text and link follow the view model only for a disrupted itinerary; for any
            // other itinerary they keep the layout's visibility.
            if (currentItinerary != null && currentItinerary.isIrop()) {
                addtionalCharge.setVisibility(flightDetailsViewModel.getRefundVisibility(new FeatureChecker()));
                refund.setVisibility(flightDetailsViewModel.getRefundVisibility(new FeatureChecker()));
            }
            if (new PnrInfo(pnrResponse).isUmnrEligible()) {
                displayUMNRPolicyLink();
            }
            footerLayout.setVisibility(flightDetailsViewModel.isFooterSapConcurContainerVisible());
        }
    }

    private void setReceiptsLinkVisibility() {
        TextView receipts = findViewById(R.id.receipt_link_flt_details);
        IUserSession userSession = SessionManager.getInstance().getUserSession();
        // Receipts show only for a logged-in user whose session first and last name match a
        // passenger on the reservation, and only when the view model allows them.
        boolean hasPassengerOnReservation = userSession != null
                && pnrResponse.hasPassenger(userSession.getFirstName(), userSession.getLastName());

        receipts.setVisibility(isLoggedIn && hasPassengerOnReservation && flightDetailsViewModel.isReceiptsApplicable(new FeatureChecker()) ? View.VISIBLE : View.GONE);
    }

    private void displayUMNRPolicyLink() {
        TextView umnrPolicy = findViewById(R.id.unaccompanied_minor_policy);
        umnrPolicy.setVisibility(View.VISIBLE);
        umnrPolicy.setOnClickListener(view -> {
            Intent intent = new Intent(FlightDetailsPolaris.this, DeltaEmbeddedWeb.class);
            // Opens the web screen with URL type 58 and no URL value, so the page comes from that
            // type alone.
            intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 58);
            startActivity(intent);
        });
    }

    private void navigateToBaggageCalculator() {
        trackingObject.trackCalculateEstimateBaggage();
        // Only the first deep-link flight is searched; a matching link opens the ancillaries
        // server address plus the link's path with web type 20, and each further link with the
        // same key would start another screen.
        Optional<DeepLinkFlight> deepLink = CollectionUtilities.firstElement(pnrResponse.getLinks().getFlights());
        if (deepLink.isPresent()) {
            List<DeepLink> deepLinks = deepLink.get().getDeepLinks();
            CollectionUtilities.each(eachDeepLink -> {
                if (BAGGAGE_CALCULATOR_KEY.equals(eachDeepLink.getKey())) {
                    String urlString = ServicesConstants.getInstance().getAncilliariesServer() + eachDeepLink.getUrl();
                    Intent baggageCalculatorIntent = new Intent(this, DeltaEmbeddedWeb.class);
                    baggageCalculatorIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, urlString);
                    baggageCalculatorIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20);
                    startActivity(baggageCalculatorIntent);
                }
            }, deepLinks);
        }
    }


    /**
     * Adds the current itinerary to the device calendar.
     */
    private void addToCalendar() {

        try {
            // Any exception from building the calendar entry is logged and shown as a dialog
            // instead of ending the activity.
            TripUtils.addFlightsToCalendarEditor(pnrResponse, currentItinerary, this);
        } catch (Exception ex) {

            DLog.log(TAG, ex, Log.ERROR);

            TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
            builder.setMessage(R.string.no_calendar_error).setPositiveButton(R.string.ok, null);
            builder.show();

        }
    }


    private void sendEmail() {
        try {
            // Subject and body come from the whole reservation plus the current itinerary; any
            // failure while building or launching ends in the no-email dialog rather than a crash.
            ItineraryInfo itinerary = new ItineraryInfo(currentItinerary, false);
            StringPair emailItinerary = TripUtils.buildItineraryMessage(pnrResponse, itinerary, this, false);
            String emailItinerarySubject = emailItinerary.getFirst();
            String emailItineraryBody = emailItinerary.getSecond();

            EmailIntentLauncher emailSender = new EmailIntentLauncher(this);
            emailSender.sendEmail(emailItinerarySubject, emailItineraryBody);

        } catch (Exception ex) {
            DLog.log(TAG, ex, Log.ERROR);
            TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
            builder.setMessage(R.string.no_email_error).setPositiveButton(R.string.ok, null);
            builder.show();
        }
    }

    /**
     * Populate the main header data.
     */
    private void setMainViewData() {
        ArrayList<Flight> legsList;

        // Added once per list view; without the flag, repeated populateView calls would stack
        // duplicate button headers on top of the list.
        if (!isButtonHeaderAdded) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View buttonsLayout = inflater.inflate(R.layout.flight_details_button, null);
            expandList.addHeaderView(buttonsLayout, HEADER_VIEW_DATA, false);
            isButtonHeaderAdded = true;
        }


        sharedDisplayUtil.setViewText((TextView) findViewById(R.id.origin_text_title_flt_details), fromCityCode);
        sharedDisplayUtil.setViewText((TextView) findViewById(R.id.dest_text_title_flt_details), toCityCode);

        legsList = currentItinerary.getFlights();
        // In None iropflow need to small aircraft , so getting less padding from
        // icon to match the view
        DLog.log(TAG, "headerViewListAdapter is null", Log.DEBUG);
			if (Feature.SKY_PRIORITY.isFeatureEnabled() && TripUtils.hasSkyPriorityFlag(pnrResponse)) {
				DeltaAndroidUIUtils.setElementVisibility(findViewById(R.id.sky_priority_logo), View.VISIBLE);
				((RelativeLayout) findViewById(R.id.title_rel_layout_trips_detail)).setPadding(0, 0, 0, 5);
			}
			// Departure is the first leg's scheduled time and arrival the last leg's estimated
			// time, or its scheduled time when no estimate exists; each is shown in the zone it
			// was parsed in.
			Pair<Calendar, Calendar> departAndArriveTimePair = selectAndParseTimes(legsList);
			Calendar departTime = departAndArriveTimePair.getLeft();
			Calendar arrivalTime = departAndArriveTimePair.getRight();

			sharedDisplayUtil.setViewText((TextView) findViewById(R.id.depart_time_flt_details), DeltaAndroidDateTimeUtils.getSystemFormattedTime(departTime.getTime(), departTime.getTimeZone()));
			sharedDisplayUtil.setViewText((TextView) findViewById(R.id.arrive_time_flt_details), DeltaAndroidDateTimeUtils.getSystemFormattedTime(arrivalTime.getTime(), arrivalTime.getTimeZone()));
			sharedDisplayUtil
					.setViewTextWithCurrentTypeface((TextView) findViewById(R.id.date_text_title_flt_details), DeltaAndroidDateTimeUtils.getSystemFormattedDateInUpperCase(departTime, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY));
			// Falls back to "GMT" when the origin has no address or time zone; it is used only for
			// the days-until count sent with page-load analytics.
			String originTZ = "GMT";
			if (currentItinerary.getOrigin() != null && currentItinerary.getOrigin().getAddress() != null
					&& currentItinerary.getOrigin().getAddress().getTimezone() != null) {
				originTZ = currentItinerary.getOrigin().getAddress().getTimezone();
			}
			// Must run before the button visibilities below, because the hide rules that follow
			// act on buttons whose states it has just set.
			updateCheckinAndBoardingPassButtonStates();
			int trackMyBagsButtonVisibility = flightDetailsViewModel.getTrackMyBagsButtonVisibility();
			final Button trackMyBagsButton = (Button) findViewById(R.id.track_my_bags_button);
			trackMyBagsButton.setVisibility(trackMyBagsButtonVisibility);
			Button checkinServices = (Button) findViewById(R.id.accessible_services_flt_details);
			Button seatsButton = updateSeatSelectionButton();

			Button upgradeStandbyButton = (Button) findViewById(R.id.upgrade_standby_button);
			upgradeStandbyButton.setVisibility(flightDetailsViewModel.getUpgradeStandbyListButtonVisibility());

			// Flight #
			// DG9000 , DG999
			StringBuilder flightNo = new StringBuilder();
			String comma = "";
			flightNumbersSSR = new ArrayList<>();
			// Builds a comma list of distinct carrier-and-number strings, skipping a flight whose
			// string already appears in the text; for example legs DG9000, DG9000, DG999 give
			// "DG9000,DG999".
			for (Flight flight : legsList) {

				// Flight number
				if (flightNo.indexOf(FlightDetailsUtil.getCarrierCodeToDisplay(flight) + FlightDetailsUtil.getFlightNumberToDisplay(flight)) == -1) {
					flightNo.append(comma);

					flightNo.append(FlightDetailsUtil.getCarrierCodeToDisplay(flight));
					flightNo.append(FlightDetailsUtil.getFlightNumberToDisplay(flight));
					comma = ",";
				}

				// Only flights shown under this airline's own code enter the special services
				// list, and each number appears once however many legs share it.
				if (flightNumbersSSR != null && AirlineCodeUtil.getAirlineCode().equalsIgnoreCase(FlightDetailsUtil.getCarrierCodeToDisplay(flight))
						&& !flightNumbersSSR.contains(FlightDetailsUtil.getFlightNumberToDisplay(flight))) {
					flightNumbersSSR.add(FlightDetailsUtil.getFlightNumberToDisplay(flight));
				}

			}

			// Both ends fall back from estimated to scheduled time; the first leg gives the
			// departure and the last leg the arrival of the whole itinerary.
			String flightDepartureDateTime = legsList.get(0).getEstimatedDepartureDateTime() != null ? legsList.get(0).getEstimatedDepartureDateTime() : legsList
					.get(0).getScheduledDepartureDateTime();
			String flightArrivalDateTime = legsList.get(legsList.size() - 1).getEstimatedArrivalDateTime() != null ? legsList.get(legsList.size() - 1)
					.getEstimatedArrivalDateTime() : legsList.get(legsList.size() - 1).getScheduledArrivalDateTime();

			// Calculate total flight time by subtracting departure and arrival
			// times.
			Calendar legDepartureDateTime = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(flightDepartureDateTime, "yyyy-MM-dd'T'HH:mm:ssZ");
			Calendar legArrivalDateTime = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(flightArrivalDateTime, "yyyy-MM-dd'T'HH:mm:ssZ");

			// Difference in milliseconds
			long milliSeconds = DeltaCommonUtils.getTimeDiffInMillis(legDepartureDateTime, legArrivalDateTime);
			long days = milliSeconds / (1000 * 60 * 60 * 24);
			long hours = (milliSeconds / (1000 * 60 * 60)) % 24;
			long mins = (milliSeconds / (1000 * 60)) % 60;
			hours += days * 24;
			String flightTime = (hours) + "H";
			flightTime = getString(R.string.total_flt_time).toUpperCase(Locale.US) + " " + flightTime + " " + mins + "M";

			sharedDisplayUtil.setViewText((TextView) expandListFooter.findViewById(R.id.total_flight_time_flt_detail), flightTime);
			sharedDisplayUtil.setViewText((TextView) findViewById(R.id.flight_num_flt_details), flightNo.toString());
			sharedDisplayUtil.setViewText((TextView) findViewById(R.id.conf_num_flt_details), pnrResponse.getTripsResponse().getPnrDTO().getConfirmationNumber());
			// Stops record
			sharedDisplayUtil.setViewTextWithCurrentTypeface((TextView) findViewById(R.id.stops_title_flt_details), "(" + getString(FlightFormatUtils.getStatusResId(currentItinerary.getNoOfStop())) + ")");

			// Keep the current date calculated with server time.
			departTime.add(Calendar.DATE, -1);

			final View trackingHeaderLayout = findViewById(R.id.check_btn_layout_trips_detail);

			// A disruption can hide the tracking row and the bags, services and seats buttons
			// together; the view model can separately hide only the check-in row.
			if (shouldHideButtons) {
				DeltaAndroidUIUtils.changeVisibility(View.GONE, trackingHeaderLayout, trackMyBagsButton, checkinServices, seatsButton);
			}

			if (flightDetailsViewModel.shouldHideCheckinOptions()) {
				trackingHeaderLayout.setVisibility(View.GONE);
			}

			if (flightDetailsViewModel.showUMNRChicklet()) {
				findViewById(R.id.umnr_chicklet).setVisibility(View.VISIBLE);
			}
            // The departure is moved back one day before counting the days until it in the origin
            // zone or GMT; the result goes with the page-load analytics event, which fires once.
            Calendar departOriginTime = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(currentItinerary.getDepartureDateTimeString(), "yyyy-MM-dd'T'HH:mm:ss");
            departOriginTime.add(Calendar.DATE, -1);
            String daysToOrigin = FlightFormatUtils.getDaysUntil(departOriginTime, originTZ);

			if (!hasTrackedPageLoad) {
				trackingObject.trackMyTripsFlightDetails(daysToOrigin);
				hasTrackedPageLoad = true;
			}
			// With the reshop toggle on and the trip not a vacation package, the footer change
			// link is hidden; a missing trips response counts as not a vacation.
			boolean isNotVacation = pnrResponse.getTripsResponse() == null || !pnrResponse.getTripsResponse().isVacation();
			if ((DeltaApplication.environmentsManager.isToggleOn("reshop")) && isNotVacation && findViewById(R.id.change_link_flt_details) != null) {
				findViewById(R.id.change_link_flt_details).setVisibility(View.GONE);
			}
	}

    /**
     * Each time is parsed with an offset pattern in the airport's time zone when the airport has
     * one, otherwise with a pattern without offset. Departure is always the first leg's scheduled
     * time; the returned arrival is the last leg's estimated time, replaced by the scheduled
     * calendar when the estimate is missing or the same instant, so a missing estimate with a
     * 10:00 schedule gives 10:00.
     */
    static Pair<Calendar, Calendar> selectAndParseTimes(List<Flight> legsList) {
        Calendar departTime;
        Calendar arrivalTime;
        String originTZ = legsList.get(0).getOrigin().getAddress().getTimezone();
        if (!StringUtils.isNullOrEmpty(originTZ)) {
            departTime = DeltaAndroidDateTimeUtils.getCalendarBasedOnTimeZoneIdForTheDateTimeString(
                    legsList.get(0).getScheduledDepartureDateTime(),
                    "yyyy-MM-dd'T'HH:mm:ssZ",
                    originTZ);
            arrivalTime = DeltaAndroidDateTimeUtils.getCalendarBasedOnTimeZoneIdForTheDateTimeString(
                    legsList.get(0).getEstimatedDepartureDateTime(),
                    "yyyy-MM-dd'T'HH:mm:ssZ",
                    originTZ);
        } else {
            departTime = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(
                    legsList.get(0).getScheduledDepartureDateTime(),
                    "yyyy-MM-dd'T'HH:mm:ss");
            arrivalTime = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(
                    legsList.get(0).getEstimatedDepartureDateTime(),
                    "yyyy-MM-dd'T'HH:mm:ss");
        }
        if (arrivalTime != null) {
            if (arrivalTime.getTime().getTime() == departTime.getTime().getTime()) {
                arrivalTime = departTime;
            }
        } else {
            arrivalTime = departTime;
        }
        String destinationTz = legsList.get(legsList.size() - 1).getDestination().getAddress().getTimezone();
        Calendar scheduledArrivalTime;
        Calendar estimatedArrivalTime;
        if (!StringUtils.isNullOrEmpty(destinationTz)) {
            scheduledArrivalTime = DeltaAndroidDateTimeUtils.getCalendarBasedOnTimeZoneIdForTheDateTimeString(
                    legsList.get(legsList.size() - 1).getScheduledArrivalDateTime(),
                    "yyyy-MM-dd'T'HH:mm:ssZ",
                    destinationTz);
            estimatedArrivalTime = DeltaAndroidDateTimeUtils.getCalendarBasedOnTimeZoneIdForTheDateTimeString(
                    legsList.get(legsList.size() - 1).getEstimatedArrivalDateTime(),
                    "yyyy-MM-dd'T'HH:mm:ssZ",
                    destinationTz);
        } else {
            scheduledArrivalTime = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(
                    legsList.get(legsList.size() - 1).getScheduledArrivalDateTime(),
                    "yyyy-MM-dd'T'HH:mm:ss");
            estimatedArrivalTime = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(
                    legsList.get(legsList.size() - 1).getEstimatedArrivalDateTime(),
                    "yyyy-MM-dd'T'HH:mm:ss");
        }
        if (estimatedArrivalTime != null) {
            if (estimatedArrivalTime.getTime().getTime() == scheduledArrivalTime.getTime().getTime()) {
                estimatedArrivalTime = scheduledArrivalTime;
            }
        } else {
            estimatedArrivalTime = scheduledArrivalTime;
        }

        return Pair.of(departTime, estimatedArrivalTime);
    }

    /**
     * Visibility and label come from the view model; the purchase-seats event is sent at most once
     * per activity, with one brand id per class of service of the reservation's first flight and
     * "" for a missing one.
     */
    private Button updateSeatSelectionButton() {
        Button seatsButton = findViewById(R.id.seats_btn_flt_details);
        seatsButton.setVisibility(flightDetailsViewModel.getSeatSelectionButtonVisibility());
        seatsButton.setText(flightDetailsViewModel.getSeatButtonText());

        Optional<Flight> firstFlight = CollectionUtilities.firstElement(pnrResponse != null ? pnrResponse.getFlights() : Collections.emptyList());
        boolean shouldShowPurchaseSeats = firstFlight.isPresent() && flightDetailsViewModel.shouldShowPurchaseSeats();
        if (shouldShowPurchaseSeats && !hasPurchaseSeatsBeenTracked) {
            hasPurchaseSeatsBeenTracked = true;
            Flight flight = firstFlight.get();
            List<String> brandIds = CollectionUtilities.map(classOfService -> classOfService.getBrandId() != null ? classOfService.getBrandId() : "", flight.getClassesOfService());
            trackingObject.trackSeatPurchaseSeatPresented(brandIds);
        }
        return seatsButton;
    }

    private void updateCheckinAndBoardingPassButtonStates() {

        // A boarding pass counts only when one is stored for this record locator and the
        // itinerary's origin airport.
        boolean hasBoardingPass = new BoardingPassRepository(this).doesBoardingPassExist(this.recordLocator, TripUtils.getOriginCode(currentItinerary));
        Calendar departTime;
        boolean isNotVacation = pnrResponse.getTripsResponse() == null || !pnrResponse.getTripsResponse().isVacation();
        final boolean showReshopBtn = DeltaApplication.environmentsManager.isToggleOn("reshop") && isNotVacation;
        // The check-in opening time is taken as departure minus one day, so a 14:30 departure
        // shows 14:30 on the day before, both as a formatted time and as a countdown.
        departTime = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(currentItinerary
                .getDepartureDateTimeString(), "yyyy-MM-dd'T'HH:mm:ssZ");
        departTime.add(Calendar.DATE, -1);

        CheckInButtonControl checkInButtonControl = findViewById(R.id.check_in_btn_flt_details);
        // Both controls are refreshed before their new state is set, so nothing from an earlier
        // build of the header carries over.
        checkInButtonControl.refresh();
        CheckInButtonControl boardingPassButtonControl = findViewById(R.id.bp_btn_flt_details);
        boardingPassButtonControl.refresh();

        boolean isCheckinEligible = currentItinerary.isCheckinEligible();
        checkInButtonControl.setState(checkinButtonState(isCheckinEligible));

        final String startCheckingTimeFormatted = DeltaAndroidDateTimeUtils.getFormattedDateString(departTime.getTime(),
                getString(R.string.mobile_checkin_date_time_format));
        // The time left until check-in opens, or null once it has opened.
        String timeRemaining = FlightFormatUtils.formatTimeRemaining(this, departTime, departTime.getTimeZone().getID());
        String checkinTimeString = timeRemaining.isEmpty() ? null : timeRemaining;

        // An eligible itinerary enables check-in only with a connection; otherwise the button
        // shows the opening time and countdown while check-in is not yet open, and an empty title
        // once the countdown text is empty.
        if (isCheckinEligible) {
            if (isConnectedToInternet()) {
                checkInButtonControl.setEnableCheckInButton(true);
            }
        } else {
            if (checkinTimeString != null) {
                boardingPassButtonControl.setCheckinDateTime(startCheckingTimeFormatted);
                checkInButtonControl.setCheckinDateTime(startCheckingTimeFormatted);
            }
            checkInButtonControl.setTitle(checkinTimeString != null ? checkinTimeString + " " : "");
        }

        // The reshop toggle changes only which before-window state the boarding pass button takes;
        // the reshop button itself shows only when reshop applies.
        final int checkinState = boardingPassButtonState(isCheckinEligible, hasBoardingPass, checkinTimeString, showReshopBtn);
        boardingPassButtonControl.setState(checkinState);

        if (showReshopBtn) {
            ((CheckInButtonControl) findViewById(R.id.reshop_btn_modify_flight)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * When eligible: 7019 unless this is a MiriVik itinerary, then 7014, or 7016 with reshop, when
     * nobody has checked in, else 7015. When not eligible: 7014 or 7016 before the window, 7015 or
     * 7019 with a boarding pass depending on MiriVik, otherwise 7018.
     */
    private int boardingPassButtonState(boolean isCheckinEligible, boolean hasBoardingPass, String checkinTimeString, boolean isReshopEnabled) {
        int checkedInPassengers = numberOfCheckedInPassengers();
        if (isCheckinEligible) {
            if (!upcomingItineraryManager.isMiriVikItinerary(recordLocator, currentItinerary.getOriginCode())) {
                return 7019;
            }
            if (checkedInPassengers == 0) {
                return !isReshopEnabled ? 7014 : 7016;
            }
            return 7015;
        }

        if (isActuallyBeforeCheckInWindow(hasBoardingPass, checkinTimeString)) {
            return !isReshopEnabled ? 7014 : 7016;
        }

        if (hasBoardingPass) {
            if (upcomingItineraryManager.isMiriVikItinerary(recordLocator, currentItinerary.getOriginCode())) {
                return 7015;
            }
            return 7019;
        }
        return 7018;
    }

    /**
     * 7011 when not eligible, 7013 when every passenger has checked in, 7017 when some have, 7012
     * when none have; 2 of 3 checked in gives 7017, and 0 of 0 takes the all-checked-in branch.
     */
    private int checkinButtonState(boolean isCheckinEligible) {
        int checkedInPassengers = this.numberOfCheckedInPassengers();
        int totalPassengers = this.numberOfPassengers();
        if (!isCheckinEligible) {
            return 7011;
        }
        if (checkedInPassengers == totalPassengers) {
            return 7013;
        }
        if (checkedInPassengers >= 1) {
            return 7017;
        }
        return 7012;
    }

    /**
     * With no checked bags, or no bag data yet, it opens bag search; one passenger with checked
     * bags goes straight to tracking, and several go to a passenger picker first.
     */
    public void trackMyBags(View v) {
        if (getCheckedInBags().isEmpty()) {
            startActivity(new Intent(this, BaggageSearchActivity.class));
            return;
        }
        List<BagsPassenger> checkedInPassengers = checkedInBagsPassengers(bagsPassengers);
        if (checkedInPassengers.size() == 1) {
            startBaggageTrackingFlow(checkedInPassengers.get(0));
        } else {
            launchBaggagePassengerSelection(checkedInPassengers);
        }
    }

    /**
     * The presenter decides between startFlightLegSelectionFlow and
     * startUpgradeStandbyListActivityForFirstFlight.
     */
    public void goToUpgradeStandbyList(View v) {
        flightDetailsPresenter.startFlightModify();
    }

    @Override
    public void startFlightLegSelectionFlow() {
        // Every flight of the current itinerary becomes a leg DTO, and the first flight's
        // scheduled departure is passed as the departure time.
        Intent intent = new Intent(this, UpgradeStandbyFlightSelectionActivity.class);
        List<FlightLegDetailDto> flightLegDetailDtos = createUpgradeStandbyFlightLegDetailDtos(currentItinerary.getFlights());
        String departureDateTime = currentItinerary.getFlights().get(0).getScheduledDepartureDateTime();
        intent.putParcelableArrayListExtra(UpgradeStandbyFlightSelectionActivity.ELIGIBLE_FLIGHTS_EXTRA, (ArrayList<? extends Parcelable>) flightLegDetailDtos);
        intent.putExtra(UpgradeStandbyFlightSelectionActivity.DEPARTURE_TIME_EXTRA, departureDateTime);
        startActivity(intent);
    }

    @Override
    public void startUpgradeStandbyListActivityForFirstFlight() {
        // Only the first flight of the itinerary is wrapped, using the same DTO mapping as the leg
        // selection flow.
        Flight firstFlight = currentItinerary.getFlights().get(0);
        Intent upgradeStandbyListIntent = new Intent(this, AirportStandbyListActivity.class);
        upgradeStandbyListIntent.putExtra(AirportStandbyListActivity.FLIGHT_DETAILS_EXTRA, (Parcelable) createUpgradeStandbyFlightLegDetailDtos(Collections.singletonList(firstFlight)).get(0));
        startActivity(upgradeStandbyListIntent);
    }

    /**
     * Passengers are matched to bag records by first and last NIN; a passenger without a bag
     * record gets no action.
     */
    private void trackPassengerBags(Passenger passenger) {
        BagsPassenger bagsPassenger = getBagsPassenger(passenger);
        if (bagsPassenger != null) {
            startBaggageTrackingFlow(bagsPassenger);
        }
    }

    /**
     * Maps each bag of every passenger with a positive checked-bag count to the reservation
     * passenger with the same NINs; returns an empty map when bag data has not arrived, and
     * trackMyBags reads only whether it is empty.
     */
    private Map<Bag, Passenger> getCheckedInBags() {
        if (bagsPassengers == null) {
            return new HashMap<>();
        }
        return CollectionUtilities.reduce((bagsPassenger, bagsMap) -> {
            if (bagsPassenger.getCheckedBagsCount() > 0) {
                for (Bag bag : bagsPassenger.getBags()) {
                    bagsMap.put(bag, pnrResponse.getPassenger(bagsPassenger.getFirstNIN(), bagsPassenger.getLastNIN()));
                }
            }
            return bagsMap;
        }, new HashMap<>(), bagsPassengers);
    }

    /**
     * Looks up the itinerary by segment id and, if none matches, tries the next id, so a missing
     * "03" becomes "04"; segmentId keeps the new value even when that fails too. Then it rebuilds
     * the trip info, view model and presenter from the current data, and every populate step and
     * the check-in receiver depend on them.
     */
    private void setCurrentItineraryAndProtectionItineraryData() throws ItineraryNotFoundException {
        currentItinerary = pnrResponse.itineraryWithSegmentId(segmentId);
        if (currentItinerary == null && segmentId != null) {
            int segmentIdInt = Integer.parseInt(segmentId);
            segmentId = segmentIdFormat.format(segmentIdInt + 1);
            currentItinerary = pnrResponse.itineraryWithSegmentId(segmentId);
        }
        if (currentItinerary == null) {
            throw new ItineraryNotFoundException();
        }
        this.stringResolver = new StringResolver(this);
        this.trip = new TripInfo(pnrResponse);
        flightDetailsViewModel = new FlightDetailsViewModel(new ItineraryInfo(currentItinerary, false), new PnrInfo(pnrResponse), trip, stringResolver);
        flightDetailsPresenter = new ItineraryActions(
                currentItinerary,
                this,
                new AnalyticsFacade(getApplication()),
                new NotificationRepository(this),
                reshopService,
                BaggageRepository2.create(this));
    }

    /**
     * Builds one group per flight of the current itinerary, records how a disruption should
     * reshape the list in flag and pos, then adds for each group an itinerary control, controls
     * for every passenger and, when the group has a layover, a layover control.
     */
    private void populateExpandList() {
        groups = new ArrayList<>();
        children = new ArrayList<>();
        controlCounter = 1000;
        ArrayList<Passenger> passengers = pnrResponse.getTripsResponse().getPnrDTO().getPassengers();
        ArrayList<Remark> remarks = pnrResponse.getTripsResponse().getPnrDTO().getRemarks();
        ArrayList<LoyalitySummary> summaries = pnrResponse.getLoyaltySummaryList();
        int passengerSize = passengers.size();
        int flightSize = currentItinerary.getFlights().size();
        int pos = 0, i = 0;
        // flag -1 means no disruption reshaping; 1 and 2 come from a cancelled flight and 3 and 4
        // from a delayed one, and a later disrupted flight overwrites both flag and pos.
        int flag = -1;
        for (Flight flight : currentItinerary.getFlights()) {
            i++;
            // The fare-details bean is reused as a group record: totalAmount is the 1-based
            // position, title the number of flights, confirmationNumber the segment id, remark the
            // leg id when the flight has no legs, and refundable marks a layover.
            ReissueFareDetails groupsDTO = new ReissueFareDetails();
            groupsDTO.setTotalAmount(Integer.toString(i));
            groupsDTO.setTitle(Integer.toString(flightSize));

            if (!DeltaCommonUtils.isNullOrEmpty(flight.getLegs())) {
                groupsDTO.setFlights(flight.getLegs());
            } else {
                groupsDTO.setRemark(flight.getLegId());
            }

            groupsDTO.setConfirmationNumber(flight.getSegmentId());
            addLayoverInfoToGroupsDTO(flight, groupsDTO);
            try {
                String iropType = flight.getIropType();
                if (!StringUtils.isNullOrWhitespace(iropType)) {
                    // A cancelled flight after the first renumbers the earlier groups so their
                    // title counts only them and drops the layover mark from the one just before;
                    // at the third flight pos is 1, groups 0 and 1 get title "2", and group 1
                    // loses its layover. A cancelled first flight sets flag 2.
                    if (flight.getFlightIropType().equalsIgnoreCase("CXLD")) {
                        if (i > 1) {
                            flag = 1;
                            pos = i - 2;
                            for (int j = 0; j <= pos; j++) {
                                groups.get(j).setTotalAmount(Integer.toString(j + 1));
                                groups.get(j).setTitle(Integer.toString(pos + 1));
                                if (j == pos) {
                                    groups.get(j).setRefundable(false);
                                }
                            }
                        } else {
                            flag = 2;
                        }
                    } else if (flight.getFlightIropType().equalsIgnoreCase("DLYD")) {
                        if (i > 1) {
                            flag = 3;
                        } else {
                            flag = 4;
                            pos = i - 2;
                        }
                    }
                }
            } catch (Exception e) {
                CrashTracker.trackStackTrace(TAG, e);
                // If it fails consider the default list
            }

            groups.add(groupsDTO);
        }
        // Each group finds its flight by segment id and leg id; the reservation's passenger list
        // is set on that flight before the itinerary control is built from it.
        for (ReissueFareDetails eachGroup : groups) {
            ArrayList<FlightDetailsControl> flightDetailsControls = new ArrayList<>();
            Flight currentFlight = getFlight(eachGroup.getConfirmationNumber(), eachGroup.getRemark());
            if (currentFlight != null) {
                currentFlight.setPassengers(pnrResponse.getPassengers());
                createItineraryControl(remarks, summaries, passengerSize, flightDetailsControls,
                        currentFlight);
            }

            // Each passenger gets its own click listener, so the bags button on a control tracks
            // that passenger's bags.
            for (Passenger passenger : passengers) {
                View.OnClickListener trackMyBagsClickListener = trackMyBagsListener(passenger);
                createAndAddControlForPassenger(remarks, summaries, eachGroup, flightDetailsControls, passenger, trackMyBagsClickListener);
            }
            if (eachGroup.isRefundable()) {
                createLayoverControl(passengers, eachGroup, flightDetailsControls);
            }
            children.add(flightDetailsControls);

        }
        // The adapter is made once per list view and updated afterwards; a list freshly inflated
        // after a refresh has no adapter, so a new one is created for it.
        if (expandList.getAdapter() == null) {
            adapter = new FlightDetailsAdapter(this, groups, children);
            expandList.setAdapter(adapter);
        } else {
            adapter.update(groups, children);
            adapter.notifyDataSetChanged();
        }

        setExpandableListViewIndicatorBounds();

        expandList.setScrollingCacheEnabled(false);
        expandList.setAlwaysDrawnWithCacheEnabled(true);

        // All groups are expanded first; expandAndCollapsListsForIrop then collapses or drops
        // groups for disrupted flights.
        for (int iterator = 0; iterator < groups.size(); iterator++) {
            expandList.expandGroup(iterator);
        }

        expandAndCollapsListsForIrop(flag, pos);
    }

    private View.OnClickListener trackMyBagsListener(Passenger passenger) {
        return v -> trackPassengerBags(passenger);
    }

    /**
     * The layover control is built with the last passenger of the reservation, and its flight is
     * found by the group's segment id and leg id.
     */
    private void createLayoverControl(ArrayList<Passenger> passengers, ReissueFareDetails eachGroup, ArrayList<FlightDetailsControl> flightDetailsControls) {
        Passenger passenger = passengers.get(passengers.size() - 1);
        Flight flight = pnrResponse.getFlightBySegmentIdAndLegId(currentItinerary, eachGroup.getConfirmationNumber(), eachGroup.getRemark());
        FlightDetailsDTO layoverDto = new FlightDetailsDTO(currentItinerary, null, passenger, flight,
                recordLocator, null, null, getProductIds(passenger, eachGroup.getConfirmationNumber()),
                getPurchasedProductIds(passenger, eachGroup.getConfirmationNumber()), false, null, bagsRequestFailure, TripUtils.hasWithinBagWindow(pnrResponse));
        FlightDetailsControl.createForTypeFlightDetailsLayover(++controlCounter, flightDetailsControls, flight, layoverDto, this);
    }

    /**
     * One itinerary control per group, built with no passenger or seat and the flight's upgrade
     * options; the activity serves as every listener except the link listener.
     */
    private void createItineraryControl(ArrayList<Remark> remarks, ArrayList<LoyalitySummary> summaries, int passengerSize,
                                        ArrayList<FlightDetailsControl> flightDetailsControls, Flight currentFlight) {
        FlightDetailsDTO itineraryDto = new FlightDetailsDTO(currentItinerary, null, null, currentFlight,
                recordLocator, remarks, summaries, null, null, false, null, bagsRequestFailure, TripUtils.hasWithinBagWindow(pnrResponse));
        flightDetailsControls.add(FlightDetailsControl.createForTypeItinerary(++controlCounter, passengerSize, currentFlight, itineraryDto, new UpgradeOptions(currentFlight), this, this, linkControlClickedListener, this, this));
    }

    /**
     * Passengers without seat data get no control. With legs, one control per leg where this
     * passenger has a seat; without legs, one for the group's segment and leg. If no seat was
     * found, one control with an empty seat record is added, so each passenger with seat data
     * appears at least once per group.
     */
    private void createAndAddControlForPassenger(ArrayList<Remark> remarks, ArrayList<LoyalitySummary> summaries,
												 ReissueFareDetails eachGroup,
												 ArrayList<FlightDetailsControl> flightDetailsControls,
												 Passenger passenger, View.OnClickListener clickListener) {
		if (passenger.getFlightSeats() != null) {
			List<Flight> legs = eachGroup.getFlights();
			boolean isSeatAssigned = false;
			if (legs != null) {
				for (Flight leg : eachGroup.getFlights()) {
					isSeatAssigned = createPassengerControlWithFlightAndFlightSeat(remarks, summaries,
							flightDetailsControls, passenger, clickListener, isSeatAssigned, leg,
							passenger.getFlightSeat(leg.getSegmentId(), leg.getLegId()));
				}
			} else {
				FlightSeat segmentSeat = passenger.getFlightSeat(eachGroup.getConfirmationNumber(), eachGroup.getRemark());
				 isSeatAssigned = createPassengerControlWithFlightAndFlightSeat(remarks, summaries,
						flightDetailsControls, passenger, clickListener, isSeatAssigned,
						pnrResponse.getFlightBySegmentIdAndLegId(currentItinerary, eachGroup.getConfirmationNumber(),
								eachGroup.getRemark()),
						segmentSeat);
			}
			if (!isSeatAssigned) {
				createPassengerControlForSeatNotFoundScenario(remarks, summaries, eachGroup, flightDetailsControls,
						passenger, clickListener, new FlightSeat(null, eachGroup.getConfirmationNumber(), eachGroup.getRemark()),
						pnrResponse.getFlightBySegmentIdAndLegId(currentItinerary, eachGroup.getConfirmationNumber(), eachGroup.getRemark()));
			}
		}
	}

	private void createPassengerControlForSeatNotFoundScenario(ArrayList<Remark> remarks,
															   ArrayList<LoyalitySummary> summaries,
															   ReissueFareDetails eachGroup,
															   ArrayList<FlightDetailsControl> flightDetailsControls,
															   Passenger passenger, View.OnClickListener clickListener,
															   FlightSeat segmentSeat, Flight currentFlight) {
		// The counter is bumped first so this control gets a fresh id, like the controls built
		// with a found seat.
		++controlCounter;
		FlightDetailsDTO dto = new FlightDetailsDTO(currentItinerary, segmentSeat, passenger, currentFlight,
				recordLocator, remarks, summaries, getProductIds(passenger, eachGroup.getConfirmationNumber()),
				getPurchasedProductIds(passenger, eachGroup.getConfirmationNumber()),
				passenger.isPassengerCheckedIn(currentItinerary.getFlights()), getBagsPassenger(passenger), bagsRequestFailure, TripUtils.hasWithinBagWindow(pnrResponse));
		flightDetailsControls.add(FlightDetailsControl.createForTypePassenger(controlCounter,
				new PassengerFlightViewModel(currentFlight, dto, new FlightDetailsResourcesImpl(getResources())),
				new UpgradeOptions(currentFlight), this, dto, this,
				linkControlClickedListener, clickListener));
	}

	/**
	 * Returns true once any seat is found; the flag only moves from false to true, so a later leg
	 * without a seat keeps an earlier true.
	 */
	private boolean createPassengerControlWithFlightAndFlightSeat(ArrayList<Remark> remarks, ArrayList<LoyalitySummary> summaries, ArrayList<FlightDetailsControl> flightDetailsControls, Passenger passenger, View.OnClickListener clickListener, boolean isSeatAssigned, Flight leg, FlightSeat flightSeat) {
		if (flightSeat != null) {
			createAndAddControlForPassenger(++controlCounter, remarks, summaries,
					flightDetailsControls, passenger, clickListener,
					leg, flightSeat);
			isSeatAssigned = true;
		}
		return isSeatAssigned;
	}

	/**
	 * Case 1 collapses the group before the cancelled flight, drops every later group, so pos 1 of
	 * 4 groups leaves groups 0 and 1, and hides the total flight time. Case 2 empties the list and
	 * hides the time. Case 3 collapses groups up to pos and expands the rest, case 4 expands all,
	 * and any other flag leaves the list as built.
	 */
	private void expandAndCollapsListsForIrop(int flag, int pos) {
        switch (flag) {
            case 1:
                expandList.collapseGroup(pos);
                int j = pos + 1;
                while (j < groups.size()) {
                    groups.remove(j);
                }
                adapter.update(groups, children);
                adapter.notifyDataSetChanged();
                expandListFooter.findViewById(R.id.total_flight_time_flt_detail).setVisibility(View.GONE);
                break;
            case 2:
                expandListFooter.findViewById(R.id.total_flight_time_flt_detail).setVisibility(View.GONE);
                groups.clear();
                children.clear();
                adapter.update(groups, children);
                adapter.notifyDataSetChanged();
                break;
            case 3:
                for (int k = 0; k < groups.size(); k++) {
                    if (k <= pos) {
                        expandList.collapseGroup(k);
                    } else {
                        expandList.expandGroup(k);
                    }
                }
                break;
            case 4:
                for (int k = 0; k < groups.size(); k++) {
                    expandList.expandGroup(k);
                }
                break;
            default:
                break;
        }
    }

	/**
	 * Only flights with a layover time fill these fields: the time becomes the footer note, the
	 * destination airport's name the subtitle and its code the record locator field of the group.
	 */
	private void addLayoverInfoToGroupsDTO(Flight flight, ReissueFareDetails groupsDTO) {
		if (flight.getLayOverTime() != null) {
			groupsDTO.setRefundable(true);
			groupsDTO.setFooterNote(flight.getLayOverTime());
			groupsDTO.setSubtitle(flight.getDestination()
					.getAddress().getName());
			groupsDTO.setRecordLocator(flight.getDestination()
					.getAddress().getCode());
		}
	}

	/**
	 * fSeat must be non-null because its segment id is read here; the callers pass only seats they
	 * found.
	 */
	private void createAndAddControlForPassenger(int controlCounter, ArrayList<Remark> remarks,
												 ArrayList<LoyalitySummary> summaries,
												 ArrayList<FlightDetailsControl> flightDetailsControls,
												 Passenger passenger, View.OnClickListener clickListener,
												 Flight currentFleg, FlightSeat fSeat) {
		FlightDetailsDTO passengerDto = new FlightDetailsDTO(currentItinerary, fSeat, passenger, currentFleg,
				recordLocator, remarks, summaries, getProductIds(passenger, fSeat.getSegmentId()),
				getPurchasedProductIds(passenger, fSeat.getSegmentId()),
				passenger.isPassengerCheckedIn(currentItinerary.getFlights()), getBagsPassenger(passenger), bagsRequestFailure, TripUtils.hasWithinBagWindow(pnrResponse));
		flightDetailsControls.add(FlightDetailsControl.createForTypePassenger(controlCounter,
				new PassengerFlightViewModel(currentFleg, passengerDto, new FlightDetailsResourcesImpl(getResources())),
				new UpgradeOptions(currentFleg), this, passengerDto, this,
				linkControlClickedListener, clickListener));
	}

	/**
	 * Matches on both first and last NIN; returns null when bag data has not arrived or no bag
	 * record belongs to this passenger.
	 */
	private BagsPassenger getBagsPassenger(Passenger passenger) {
        if (bagsPassengers == null) {
            return null;
        }
        for (BagsPassenger bagsPassenger : bagsPassengers) {
            if (bagsPassenger.getFirstNIN().equals(passenger.getFirstNIN())
                    && bagsPassenger.getLastNIN().equals(passenger.getLastNIN()))
                return bagsPassenger;
        }
        return null;
    }

    /**
     * Finds the flight of the current itinerary with the given segment id and leg id.
     *
     */
    private Flight getFlight(String segmentId, String legId) {
        for (Flight flight : currentItinerary.getFlights()) {
            if (flight != null) {
                if (flight.getSegmentId().equals(segmentId)) {
                    if (flight.getLegId().equals(legId)) {
                        return flight;
                    }
                }
            }
        }
        return null;
    }

    private void setExpandableListViewIndicatorBounds() {

        // Places the expand indicator between 150 dp and 40 dp from the right edge of the screen,
        // measured from the width read in initializeView.
        final int leftMargin = widthNew - FlightFormatUtils.dpToPx(this, 150);
        final int rightMargin = widthNew - FlightFormatUtils.dpToPx(this, 40);

        expandList.setIndicatorBounds(leftMargin, rightMargin);

    }

    private ArrayList<String> getProductIds(Passenger paxs, String segmentId) {
        ArrayList<String> productIdList = new ArrayList<>();
        paxs.getPassengerNumber();
        return productIdList;
    }


    private ArrayList<String> getPurchasedProductIds(Passenger paxs, String segmentId) {
        ArrayList<String> productIdList = new ArrayList<>();
        paxs.getPassengerNumber();
        return productIdList;
    }


    /**
     * Fills IropSearchUtil with the data of the current itinerary.
     */
    private void setIropSearchUtilData() {

        // Fills the shared IropSearchUtil singleton, which the accept-protection presenter and
        // refreshActivityAndFinish read back; the names come from the first passenger of the
        // reservation.
        IropSearchUtil.getInstance().setRecordLocator(recordLocator);
        IropSearchUtil.getInstance().setFirstName(pnrResponse.getPassengers().get(0).getFirstName());
        // The segment id is written only when arriving from accept-flight, so otherwise the
        // singleton keeps whatever segment id it held before.
        if (isComingFromAcceptFlight) {
            IropSearchUtil.getInstance().setSegmentId(segmentId);
        }

        IropSearchUtil.getInstance().setLastName(pnrResponse.getPassengers().get(0).getLastName());

        // Setting default From , To city code
        ArrayList<Flight> flightList = currentItinerary.getFlights();
        if (fromCityCode == null && flightList.get(0).getOrigin() != null) {
            fromCityCode = flightList.get(0).getOrigin().getCode();
        }

        if (toCityCode == null && flightList.get(flightList.size() - 1).getDestination() != null) {
            toCityCode = flightList.get(flightList.size() - 1).getDestination().getCode();
        }

        IropSearchUtil.getInstance().setOriginalIropItinerary(currentItinerary);
    }

    private void handleIropBehaviour(LinearLayout headerView) {
        // Runs only when the view model says disruption data applies; it hides the change link,
        // adds the header once, fills its text, builds the accept and keep dialogs and the action
        // presenter, renders one button per action and sends presentation analytics.
        if (currentItinerary != null && flightDetailsViewModel.shouldDisplayIropRelatedData()) {
        	if(findViewById(R.id.change_link_flt_details) != null) {
        		findViewById(R.id.change_link_flt_details).setVisibility(View.GONE);
        	}
            if (!isIropHeaderAdded) {
                expandList.addHeaderView(headerView);
                isIropHeaderAdded = true;
            }

            setIropSearchUtilData();

            TextView boldHeader = headerView.findViewById(R.id.irop_message_header);
            boldHeader.setText(flightDetailsViewModel.getHeaderText());

            TextView irop_message_detail = headerView.findViewById(R.id.irop_message_detail);
            // Newlines become br tags before HTML parsing, since Html.fromHtml collapses plain
            // newlines; LinkMovementMethod makes links in the text tappable.
            irop_message_detail.setText(Html.fromHtml(flightDetailsViewModel.getBodyHTML().replace("\n", "<br>")));
            irop_message_detail.setMovementMethod(LinkMovementMethod.getInstance());

            DeltaAndroidUIUtils.setElementVisibility(headerView, View.VISIBLE);
            shouldHideButtons = flightDetailsViewModel.shouldHideButtons();

            PnrInfo pnr = new PnrInfo(pnrResponse);
            ItineraryInfo itinerary = new ItineraryInfo(currentItinerary, pnr.isUmnrEligible());
            IropManager iropRequestManager = IropManager.create(this);
            AnalyticsFacade analytics = new AnalyticsFacade(getApplication());
            // The accept presenter reads the segment id back from the singleton written just
            // above, so setIropSearchUtilData must run first.
            AcceptProtectionPresenter acceptProtectionPresenter = new AcceptProtectionPresenter(this,
                    iropRequestManager,
                    analytics, new AcceptProtectionPresenter.AcceptProtectionParams(pnr.getLeadFirstName(),
                    pnr.getLeadLastName(),
                    pnr.getConfirmationNumber3(),
                    itinerary.getId(),
                    itinerary.getIropType(),
                    IropSearchUtil.getInstance().getSegmentId()),
                    ((DeltaApplication) getApplication()).getItineraryManager());

            acceptFlightDialog = new AcceptFlightDialog(this, acceptProtectionPresenter);

            IropRequestParams keepProtectionParams = new IropRequestParams.Builder().firstName(pnr.getLeadFirstName())
                    .lastName(pnr.getLeadLastName()).confirmationNumber(pnr.getConfirmationNumber3()).
                            tripId(itinerary.getId()).
                            iropType(itinerary.getIropType())
                            .requestInfo(appinfo.AppInfo.get(DeltaApplication.getAppContext())).build();
            keepFlightDialog = new KeepFlightDialog(this, new IropSubmitter(this, iropRequestManager, analytics,
                    keepProtectionParams,
                    DeltaApplication.getInstance().getItineraryManager()));

            iropPresenter = new IropFlightActions(this, itinerary, pnr, analytics, new ResourceHelper(this), this, flightDetailsViewModel.getKeepConfirmDescriptionText());

            // The flag and the intent extra are both cleared before opening alternate flights,
            // because initializeView reads the intent again on every resume and would otherwise
            // open the screen again.
            if (isComingFromDeepLinkFindAlternativeFlight) {
                isComingFromDeepLinkFindAlternativeFlight = false;
                getIntent().removeExtra("comingFromDeepLinkFindAlternativeFlights");
                showSuggestedFlights(IropAlternateItinerariesActivity.class,
                        pnr.getLeadFirstName(),
                        pnr.getLeadLastName(),
                        pnr.getConfirmationNumber3(),
                        itinerary.getIropType(), //Keep itineary flow
                        itinerary.isCleaned(),
                        itinerary.getOriginCode(),
                        itinerary.getDestinationCode());
            }

            LinearLayout buttonLayout = headerView.findViewById(R.id.irop_button_layout);

            // Without a helper no action buttons are rendered and no presentation analytics is
            // sent.
            IROPHelper iropHelper = itinerary.buildLegacyHelper(getResources(), trip);
            if (iropHelper != null) {
                CollectionUtilities.each(action -> renderButton(action, buttonLayout), iropHelper.getActions());
            }
            // The footer note is shown only when the view model asks for it; the footer must
            // already exist, which populateView ensures by building it first.
            if (flightDetailsViewModel.shouldShowAdditionalChargeMessage()) {
                expandListFooter.findViewById(R.id.no_additional_charge).setVisibility(View.VISIBLE);
            }

            if (isIropHeaderAdded && iropHelper != null) {
                trackIropTripDetailPresentation(iropHelper.getActions(), currentItinerary);
            }
        } else {
        	DeltaAndroidUIUtils.setElementVisibility(findViewById(R.id.irop_message_LL), View.GONE);
        }
    }

    /**
     * Recommended actions get the primary button style and others the secondary one; each button
     * fills the width with inset margins and gets its click listener from the action presenter.
     */
    private void renderButton(IROPHelper.IROPButton iropActionInfo, LinearLayout buttonLayout) {
        int basedOnButtonStyle;

        if (iropActionInfo.isRecommended()) {
            basedOnButtonStyle = R.attr.buttonPrimary;
        } else {
            basedOnButtonStyle = R.attr.buttonSecondary;
        }

        Button button = new Button(this, null, basedOnButtonStyle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources resources = this.getResources();
        layoutParams.setMargins(resources.getDimensionPixelOffset(R.dimen.inset_normal), resources.getDimensionPixelOffset(R.dimen.inset_xxsmall), resources.getDimensionPixelOffset(R.dimen.inset_normal), resources.getDimensionPixelOffset(R.dimen.inset_xsmall));
        button.setLayoutParams(layoutParams);
        button.setText(iropActionInfo.getText());
        button.setOnClickListener(iropPresenter.createClickListener(iropActionInfo));
        button.setVisibility(View.VISIBLE);

        buttonLayout.addView(button);
    }

    /**
     * Maps action types to analytics labels and adds "change" and "find other flights" when those
     * views are visible, so "find other flights" can appear twice; other action types add nothing.
     */
    private void trackIropTripDetailPresentation(List<IROPHelper.IROPButton> iropActions, Itinerary itinerary) {
        List<String> buttons = new ArrayList<>();
        CollectionUtilities.each(actionInfo -> {
            switch (actionInfo.getAction()) {
                case VIEW_BOARDING_PASS: {
                    buttons.add("view boarding pass");
                    break;
                }
                case ACCEPT_FLIGHT: {
                    buttons.add("accept");
                    break;
                }
                case FIND_ALTERNATE_FLIGHT: {
                    buttons.add("find other flights");
                    break;
                }
                case KEEP_ORIGINAL_FLIGHT: {
                    buttons.add("keep");
                    break;
                }
                default:
                    break;
            }
        }, iropActions);

        if (findViewById(R.id.change_link_flt_details).getVisibility() == View.VISIBLE) {
            buttons.add("change");
        }
        if (findViewById(R.id.irop_find_alternate_flight_button).getVisibility() == View.VISIBLE) {
            buttons.add("find other flights");
        }

        trackingObject.trackIropTripDetail(itinerary, buttons.toArray(new String[buttons.size()]));
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        TitleCaseAlertDialog.Builder builder;

        final Resources res = getResources();

        builder = new TitleCaseAlertDialog.Builder(this);
        switch (id) {
            case 111:

                builder.setTitle(res.getString(R.string.flight_updated));
                builder.setMessage(res.getString(R.string.success_rebooked));
                builder.setPositiveButton(R.string.ok, onOkClickListener);
                break;
            case 112:
                final String invokerErrorMsg = res.getString(R.string.uikit_no_internet_error);
                trackingObject.trackErrorMessage("my_trips",invokerErrorMsg);
                builder.setTitle(res.getString(R.string.default_error_title));
                builder.setMessage(invokerErrorMsg);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    removeDialog(112);
                });
                break;
            case 113:
                String techDiffMsg = res.getString(R.string.tech_diff_error);
                trackingObject.trackErrorMessage("my_trips",techDiffMsg);
                builder.setTitle(res.getString(R.string.default_error_title));
                builder.setMessage(techDiffMsg);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    removeDialog(113);
                });
                break;
            default:
                throw new IllegalArgumentException("Unknown Dialog ID " + id);
        }
        builder.setCancelable(false);
        return builder.create();
    }

    @Override
    public void refresh() {
        // Forces a network refresh on the next getPNRResponseCall, which still needs a connection;
        // offline it rebuilds the views from the cached reservation.
        isLoggedIn = SessionManager.getInstance().isUserSessionAvailable();
        isRefreshItineraryDetail = true;
isRefreshTripExtras = true;
        try {
            getPNRResponseCall();
        }
        catch (ItineraryNotFoundException exception) {
            handleItinearyNotFoundException(exception);
    }
	}

    /**
     * A missing itinerary is reported to the crash tracker and the screen closes, since nothing
     * here can be drawn without one.
     */
    private void handleItinearyNotFoundException(ItineraryNotFoundException exception) {
        CrashTracker.trackStackTrace(TAG, exception);
        finish();
    }

    public void goToReceipt(View v) {
        // The receipts toggle decides which of startNewReceiptsFlow or startOldReceiptsFlow the
        // selector calls back.
        boolean newReceiptsApiServiceToggle = DeltaApplication.environmentsManager.isToggleOn("receipts");
        new ReceiptsFlowSelector(newReceiptsApiServiceToggle, this).selectFlow();
    }

    @Override
    public void startNewReceiptsFlow() {
        Intent intent = new Intent(this, MyTripReceiptDetailsActivity.class);
        // The new flow takes the names of the reservation's first passenger and its record locator
        // as plain extras.
        Passenger firstPassenger = pnrResponse.getFirstPassenger();
        intent.putExtra("firstName", firstPassenger.getFirstName());
        intent.putExtra("lastName", firstPassenger.getLastName());
        intent.putExtra("pnr", pnrResponse.getRecordLocator());
        startActivity(intent);
    }

    @Override
    public void startOldReceiptsFlow() {
        // The old flow passes its values through the session's shared data map, not through the
        // intent; each stays empty when the first passenger has no ticket with an issue date, and
        // the issue date keeps only its first ten characters, the date part of an ISO timestamp.
        String receiptNumber = "";
        String firstName = "";
        String lastName = "";
        String issueDate = "";
        if (validReceiptResponseCheck()) {
            firstName = pnrResponse.getPassengers().get(0).getFirstName();
            lastName = pnrResponse.getPassengers().get(0).getLastName();
            receiptNumber = pnrResponse.getPassengers().get(0).getTickets().get(0).getNumber();
            issueDate = pnrResponse.getPassengers().get(0).getTickets().get(0).getIssueDate().substring(0, 10);
        }
        UserSession.getInstance().getSharedData().put("receiptClicked", receiptNumber);
        UserSession.getInstance().getSharedData().put("receiptType", "F");
        UserSession.getInstance().getSharedData().put("issueDate", issueDate);
        UserSession.getInstance().getSharedData().put("firstName", firstName);
        UserSession.getInstance().getSharedData().put("lastName", lastName);
        Intent receiptIntent = new Intent(this, ReceiptDetailsActivity.class);
        startActivity(receiptIntent);
    }

    /**
     * True only when the first passenger has a first ticket with an issue date, which is exactly
     * what startOldReceiptsFlow reads.
     */
    private boolean validReceiptResponseCheck() {
        return !pnrResponse.getPassengers().isEmpty() && pnrResponse.getPassengers().get(0).getTickets() != null && !pnrResponse.getPassengers().get(0).getTickets().isEmpty() &&
                pnrResponse.getPassengers().get(0).getTickets().get(0).getIssueDate() != null;

    }

    public void goToChange(View v) {
        flightDetailsPresenter.onChangeFlight(pnrResponse.getLinks(), this.recordLocator);
    }

    public void goToCancel(View v) {
        flightDetailsPresenter.onCancelFlight(pnrResponse.getLinks(), this.recordLocator);
    }

    /**
     * Disrupted itineraries also send a refund interaction event with the parsed disruption type;
     * the refund itself goes through the same presenter path as cancel.
     */
    public void refund(View v) {
        if (currentItinerary.isIrop()) {
            trackingObject.trackIropCustomerInteraction("refund", IropType.parse(currentItinerary.getIropType()));
        }
        flightDetailsPresenter.onCancelFlight(pnrResponse.getLinks(), this.recordLocator);
    }

    /**
     * A progress dialog already showing is left in place instead of stacking another one.
     */
    private void showDialog(String message) {
        if (!CustomProgress.isShowing()) {
            CustomProgress.showProgressDialog(this, message, false);
        }
    }

    private void dismissDialog() {
        CustomProgress.removeProgressDialog();
    }

    /**
     * Sends 1100 when the passenger has no loyalty accounts and 1101 otherwise. With several
     * accounts each one overwrites the same extras, so the last account wins; its line number
     * comes from a matching loyalty summary, and any FQTV remark then overwrites it with that
     * remark's level.
     */
    private void doAddEditSkyMiles(FlightDetailsDTO dto) {
        Intent frequentFlyerNumberIntent = new Intent(getBaseContext(), FrequentFlyerNumber.class);
        frequentFlyerNumberIntent.putExtra("com.cynorix.mobile.android.pnr", recordLocator);
        frequentFlyerNumberIntent.putExtra("com.cynorix.mobile.android.firstName", dto.getPassenger().getFirstName());
        frequentFlyerNumberIntent.putExtra("com.cynorix.mobile.android.lastName", dto.getPassenger().getLastName());
        frequentFlyerNumberIntent.putExtra("com.cynorix.mobile.android.itineraries.passenger.firstNIN", dto.getPassenger().getFirstNIN());
        frequentFlyerNumberIntent.putExtra("com.cynorix.mobile.android.itineraries.passenger.lastNIN", dto.getPassenger().getLastNIN());
        if (dto.getPassenger().getLoyaltyAccounts() == null) {

            frequentFlyerNumberIntent.putExtra("com.cynorix.mobile.android.itineraries.passenger.addSkymiles", 1100);
        } else {
            frequentFlyerNumberIntent.putExtra("com.cynorix.mobile.android.itineraries.passenger.addSkymiles", 1101);
            for (LoyaltyAccount loyaltyAccount : dto.getPassenger().getLoyaltyAccounts()) {
                frequentFlyerNumberIntent.putExtra("com.cynorix.mobile.android.itineraries.passenger.SkymilesNumber", loyaltyAccount.getId());
                frequentFlyerNumberIntent.putExtra("com.cynorix.mobile.android.itineraries.passenger.loyaltyinfo", loyaltyAccount.getAirlineCode());
                for (LoyalitySummary loyalitySummary : dto.getLoyaltySummaries()) {
                    if (Optional.fromNullable(loyalitySummary.getLoyaltyPassenger().getLoyaltyNumber()).or("").equalsIgnoreCase(loyaltyAccount.getId())) {
                        frequentFlyerNumberIntent.putExtra("com.cynorix.mobile.android.pnr.SkymilesLineNumber", loyalitySummary.getLoyaltyPassenger().getLoyaltyLineNumber());
                    }
                }
            }
            ArrayList<Remark> remarks = Optional.fromNullable(dto.getRemarks()).or(new ArrayList<>());
            for (Remark remark : remarks) {
                if ("FQTV".equals(remark.getRemarkType())) {
                    frequentFlyerNumberIntent.putExtra("com.cynorix.mobile.android.pnr.SkymilesLineNumber", remark.getRemarkLevel());
                }
            }
        }
        startActivity(frequentFlyerNumberIntent);
    }

    /**
     * The confirmation number is the store's value for this locator, and the first passenger is
     * passed; the point-of-origin mark set here is reset in onStart when the screen returns.
     */
    public void seatSelectionClickListener(View v) {
        String confirmationNumber = TripsStore.create(getBaseContext()).getStoredValue(recordLocator);
        Passenger passenger = pnrResponse.getPassengers().get(0);
        PaymentModel.getInstance().setPointOfOriginFlightDetails(true);
        if (flightDetailsViewModel.isSeatBuyBackApplicable()) {
            trackSeatBuyBackSeatSelection();
        }
        SeatMapFlowConfiguration flowConfiguration = SeatMapFlowConfiguration.
                fromMyTrips(confirmationNumber, segmentId, passenger, PaymentMode.getDefaultPaymentMode());
        Launcher.launchSeatMapFlow(this, flowConfiguration);
    }

    private void trackSeatBuyBackSeatSelection() {
        trackingObject.trackSeatBuyBackSeatSelection();
    }

    /**
     * Uses the controls of the first group and opens special services for the first control of
     * type 495651 there; without such a control nothing happens.
     */
    public void accessibleServicesClickListener(View v) {
        List<FlightDetailsControl> firstControlList = CollectionUtilities.firstElement(children).get();
        if (firstControlList != null) {
            Optional<FlightDetailsControl> passengerControl = CollectionUtilities.find(control -> control.getType() == 495651, firstControlList);
            if (passengerControl.isPresent()) {
                FlightDetailsControl control = passengerControl.get();
                doAddEditServices(((FlightDetailsDTO) control.getDataProvider()));
            }
        }
    }

    /**
     * Counts passengers checked in on the current itinerary, as reported by the reservation data.
     */
    private int numberOfCheckedInPassengers() {
        return pnrResponse.getTripsResponse().getPnrDTO().getCheckedInPassengers(currentItinerary).size();
    }

    private int numberOfPassengers() {
        return pnrResponse.getTripsResponse().getPnrDTO().getPassengers().size();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Share is added in group SHARE_ID with order 1, so it sorts after refresh; both show in
        // the action bar when there is room.
        android.view.MenuItem actRefresh = menu.add(Menu.NONE, REFRESH_ID,
                Menu.NONE, R.string.refresh);
        android.view.MenuItem actShareItinerary = menu.add(SHARE_ID,
                SHARE_ID, 1, R.string.share_itinerary);

        actRefresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        actShareItinerary.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        actRefresh.setIcon(R.drawable.menu_refresh);
        actShareItinerary.setIcon(R.drawable.share_itinerary_icon);


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh consumes the event; for share, the chooser is started when allowed and the event
        // still goes on to the superclass.
        if (item.getItemId() == REFRESH_ID) {

            if (DeltaApplication.isConnectedToInternet()) {
                refresh();
            } else {
                DialogUtils.showNoInternetConnectionMessage(this);
            }
            return true;

        } else {
            try {
                // A null current itinerary throws inside isSharableIROP and the screen finishes.
                if (item.getItemId() == SHARE_ID && isSharableIROP(currentItinerary)) {
                    startSharingIntent();
                }
            } catch (ItineraryNotFoundException exception) {
                handleItinearyNotFoundException(exception);
            }
            return super.onOptionsItemSelected(item);
        }
    }

    private void startSharingIntent() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        ItineraryInfo itinerary = new ItineraryInfo(currentItinerary, false);
        StringPair shareableItinerary = TripUtils.buildItineraryMessage(pnrResponse, itinerary, this, false);
        // The itinerary text goes to the apps that take plain text, through the chooser.
        Intent chosenIntent = Intent.createChooser(MiriVikComposeFragment.Companion.createShareIntent(shareableItinerary, this), getString(R.string.share_text));
        startActivity(chosenIntent);
    }

    /**
     * Shareable when the itinerary has no disruption type or one of the two protect types;
     * "DLYD_PROTECT" shares, while a plain "CXLD" does not.
     */
    public static boolean isSharableIROP(Itinerary itinerary) throws ItineraryNotFoundException {
        if (itinerary == null) {
            throw new ItineraryNotFoundException();
        }
        return itinerary.getIropType() == null ||
                "DLYD_PROTECT".equals(itinerary.getIropType()) ||
                "CXLD_PROTECT".equals(itinerary.getIropType());
    }

    @Override
    public void editUpgradeRequest(Flight flight) {
        // Opens the upgrade request screen for the given flight's segment and number on this
        // reservation.
        Intent extendUpgrade = new Intent(FlightDetailsPolaris.this, UpgradeRequestActivity.class);
        extendUpgrade.putExtra("com.cynorix.mobile.android.pnr", recordLocator);
        extendUpgrade.putExtra("com.cynorix.mobile.android.segmentId", flight.getSegmentId());
        extendUpgrade.putExtra("com.cynorix.mobile.android.flightNumber", flight.getFlightNo());
        startActivity(extendUpgrade);
    }

    @Override
    public void showPassengerCheckedInError() {
        DialogUtils.showCustomAlertDialog(this, getString(R.string.eupgrade_passenger_checked_in_error), R.string.upgrade_request, R.string.ok);
    }

    /**
     * On OK: tracks the accepted choice, drops dialog 111, updates the detail refresh stamp, shows
     * progress and fetches the reservation with a V2 client. Success saves the parsed reservation;
     * every outcome, including parse and network failures, then restarts this screen from
     * IropSearchUtil values.
     */
    private class OnOkClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            trackingObject.trackProtectionChoiceAccepted();
            removeDialog(111);
            new SharedPreferenceManager(getApplicationContext()).updateRefreshStamp(SharedPreferenceManager.RefreshInterval.ITIN_DETAIL, false);
            CustomProgress.showProgressDialog(FlightDetailsPolaris.this, getString(R.string.updating), false);
            RequestInfo requestInfo = RequestInfo.create(AppInfo.get(FlightDetailsPolaris.this), DeviceInfo.get());
            PnrApi itineraryApiClient = APIClientFactory.get(FlightDetailsPolaris.this, RequestType.V2).create(PnrApi.class);
            flightDetailsPresenter.fetchPnr(itineraryApiClient, requestInfo, deviceId, getSingleObserver());
        }

        private DisposableSingleObserver<ResponseBody> getSingleObserver() {
            return new DisposableSingleObserver<ResponseBody>() {

                @Override
                public void onSuccess(ResponseBody responseBody) {
                    try {
                        // The parsed reservation is saved to the trips store before the restart,
                        // so the new screen's cache read sees it.
                        GetPNRResponse response = PNRSerializer.deSerializePNR(responseBody.string());
                        TripsStore.create(FlightDetailsPolaris.this).saveResponse(response, true);
                        refreshActivityAndFinish();
                    } catch (IOException exception) {
                        CrashTracker.trackStackTrace(TAG, exception);
                        refreshActivityAndFinish();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    refreshActivityAndFinish();
                }
            };
        }

        /**
         * The relaunch takes locator, segment, flight number and names from the IropSearchUtil
         * singleton filled in setIropSearchUtilData, then finishes this instance.
         */
        private void refreshActivityAndFinish() {
            CustomProgress.removeProgressDialog();
            Intent iropFlightDetail = new Intent(FlightDetailsPolaris.this, FlightDetailsPolaris.class);
            iropFlightDetail.putExtra("comingFromAcceptIrop", true);
            iropFlightDetail.putExtra("com.cynorix.mobile.android.pnr", IropSearchUtil.getInstance().getRecordLocator());
            iropFlightDetail.putExtra("com.cynorix.mobile.android.segmentId", IropSearchUtil.getInstance().getSegmentId());
            iropFlightDetail.putExtra("flightNum", IropSearchUtil.getInstance().getFlightNumber());
            iropFlightDetail.putExtra("com.cynorix.mobile.android.firstName", IropSearchUtil.getInstance().getFirstName());
            iropFlightDetail.putExtra("com.cynorix.mobile.android.lastName", IropSearchUtil.getInstance().getLastName());
            startActivity(iropFlightDetail);
            finish();
        }
    }

    /**
     * Dispatches link taps by control type: 100 opens the frequent-flyer screen, 106 the aircraft
     * screens, 101 special services and 107 flight status; any other type is ignored.
     */
    class LinkControlClickedListener implements FlightDetailsControl.LinkControlClickListener {

        @Override
        public void onLinkControlClicked(Object dataProvider, int passengerControlType) {
            final FlightDetailsDTO dto = (FlightDetailsDTO) dataProvider;
            switch (passengerControlType) {
                case 100:
                    doAddEditSkyMiles(dto);
                    break;
                case 106:
                    AircraftInfo.loadAircraftTypes(FlightDetailsPolaris.this, new ResponseCallback<AircraftInfo, ErrorResponse>() {
                        @Override
                        public void onSuccess(AircraftInfo airCraftTypesAndLayoutJSON) {
                            // The aircraft is looked up by the equipment's own code first and by
                            // its industry code second; a match opens its detail screen with its
                            // id, and no match opens the aircraft list.
                            aircraft = airCraftTypesAndLayoutJSON.findAircraftByIndustry(dto.getFlight().getEquipment().getDeltaCode());
                            if (aircraft == null) {
                                aircraft = airCraftTypesAndLayoutJSON.findAircraftByIndustry(dto.getFlight().getEquipment().getIndustryCode());
                            }
                            dismissDialog();
                            if (aircraft != null) {
                                aircraftID = airCraftTypesAndLayoutJSON.getId(aircraft);
                                Intent nextScreen = new Intent(getBaseContext(), AircraftDetail.class);
                                nextScreen.putExtra("com.cynorix.mobile.android.id", aircraftID);
                                startActivity(nextScreen);
                            } else {
                                Intent nextScreen = new Intent(getBaseContext(), AircraftList.class);
                                startActivity(nextScreen);
                            }
                        }

                        @Override
                        public void onFailure(ErrorResponse errorResponse) {
                            // On failure the bundled aircraft types are loaded with this same
                            // callback, so their result goes through the same lookup.
                            AircraftInfo.loadBundledTypes(FlightDetailsPolaris.this, this);
                        }
                    });
                    break;
                case 101:
                    doAddEditServices(dto);
                    break;
                case 107:
                    launchFlightStatus(dto);
                    break;
                default:
                    break;
            }

        }

        /**
         * Only flights shown under this airline's code open flight status; the flight number keeps
         * only its digits, and the departure date, estimated before scheduled, is parsed as
         * yyyy-MM-dd and passed as MM/dd/yyyy. An unparseable date opens nothing.
         */
        private void launchFlightStatus(FlightDetailsDTO dto) {
            if (!AirlineCodeUtil.getAirlineCode().equalsIgnoreCase(FlightDetailsUtil.getCarrierCodeToDisplay(dto.getFlight()))) {
                return;
            }
            String flightNumberToDisplay = DeltaCommonUtils.replaceAllNonDigits(
                    FlightDetailsUtil.getFlightNumberToDisplay(dto.getFlight()));
            String flightDate = dto.getFlight().getEstimatedDepartureDateTime() != null ? dto.getFlight()
                    .getEstimatedDepartureDateTime() : dto.getFlight()
                    .getScheduledDepartureDateTime();
            Calendar cal = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(flightDate, "yyyy-MM-dd");
            if (cal != null) {
                Intent flightStatus = new Intent(FlightDetailsPolaris.this.getBaseContext(), FlightStatusResultActivity.class);
                flightStatus.putExtra("com.cynorix.mobile.android.departing", dto.getFlight().getOrigin().getCode());
                flightStatus.putExtra("com.cynorix.mobile.android.arriving", dto.getFlight().getDestination().getCode());
                flightStatus.putExtra("com.cynorix.mobile.android.flightNumber", flightNumberToDisplay);
                flightStatus.putExtra("com.cynorix.mobile.android.flightDate", DeltaAndroidDateTimeUtils.getFormattedDateString(cal.getTime(), "MM/dd/yyyy"));
                FlightDetailsPolaris.this.startActivity(flightStatus);
            }
        }

    }

    @Override
    public void registerPNRNotifications(List<NotificationRequest> notificationRegistrations) {
        // New requests are appended and the whole accumulated list is sent, so requests from
        // earlier calls on this activity are sent again; handleNotificationRegistrations asks the
        // presenter only when this list is non-null.
        this.notificationRegistrations.addAll(notificationRegistrations);
        Context context = getApplicationContext();
        SpiceRequestExecutor unboundSpiceApiClient = new SpiceRequestExecutor(context);
        NotificationRegistrar otnClient = new NotificationRegistrar(context, unboundSpiceApiClient);
        otnClient.register(this.notificationRegistrations, new NotificationRegistrar.Watching() {
            @Override
            public void onSuccess(NotificationRequest registration) {
                // Each success is saved on its own database helper, opened and closed for that one
                // registration.
                DatabaseHelper databaseHelper = new DatabaseHelper(FlightDetailsPolaris.this);
                // The request's cache key names the registration (airline, flight number and
                // date); the answer carries nothing else to key it by.
                databaseHelper.saveNotification(new FlightNotificationDO(
                        registration.cacheKey(),
                        recordLocator,
                        registration.getFlightNumber(),
                        registration.getDepartureDate()));
                databaseHelper.closeDatabase();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });

    }

    /**
     * One registration for the flight: its origin, the yyyy-MM-dd date of the GMT calendar passed
     * in, its operating carrier, its number and this device.
     */
    @Override
    public NotificationRequest createOneTimeNotification(Calendar gmtFlightDateTime, Flight flight, String notificationType) {
        // The presenter hands the flight's display number in as the third argument.
        return NotificationRequest.create(
                flight.getOrigin().getCode(),
                DeltaAndroidDateTimeUtils.getFormattedDateString(gmtFlightDateTime.getTime(), "yyyy-MM-dd"),
                FlightDetailsUtil.getOperatingCarrierCode(flight),
                notificationType,
                deviceId
        );
    }

    /**
     * Returns the session's number only for a logged-in user whose number matches a passenger's
     * customer id on this reservation, otherwise null.
     */
    private String getSkymilesNumberFromSession() {
        String skyMilesNumber = null;

        SessionManager sessionManager = SessionManager.getInstance();
        if (sessionManager.isUserSessionAvailable()) {
            skyMilesNumber = sessionManager.getUserSession().getSmNumber();
        }

        if (skyMilesNumber == null) {
            return null;
        }

        if (pnrResponse.hasPassengerByCustomerId(skyMilesNumber)) {
            return skyMilesNumber;
        }

        return null;
    }

    /**
     * Registration and the cleanup of notifications for flights no longer in the reservation run
     * together, and only when every precondition in shouldRegisterForNotification holds.
     */
    private void handleNotificationRegistrations() {
        if (shouldRegisterForNotification()) {
            flightDetailsPresenter.registerNotifications(currentItinerary.getFlights(), recordLocator, AirlineCodeUtil.getAirlineCode());
            handleNotificationCleanupForFlightsNotInPNR();
        }
    }

    /**
     * Needs the registration list, an itinerary with flights that is not disrupted or already
     * cleaned, a record locator, a device id and push notifications V1 turned on.
     */
    private boolean shouldRegisterForNotification() {
        return notificationRegistrations != null &&
                currentItinerary != null && isNotIropOrCleaned(currentItinerary) &&
                currentItinerary.getFlights() != null &&
                !currentItinerary.getFlights().isEmpty() &&
                recordLocator != null &&
                deviceId != null &&
                new OTNNotifications().isOnPushNotificationsV1();

    }

    /**
     * A disrupted itinerary qualifies only once its cleaned flag is set.
     */
    private boolean isNotIropOrCleaned(Itinerary itinerary) {
        return !itinerary.isIrop() || itinerary.isCleanedFlag();
    }

    @Override
    public void navigateToMiriVik(MiriVikTripIdentifierImpl tripIdentifier) {
        // Clear-top and single-top bring an existing home activity to the front with this intent
        // instead of stacking a new one; item 3 is selected there along with the trip identifier.
        Intent intent = new Intent(this, HomeActivityLauncher.getHomeActivityClass());
        intent.setAction("com.cynorix.mobile.android.navigate_to_item");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.cynorix.mobile.android.navigateToItem", 3);
        intent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", tripIdentifier);
        startActivity(intent);
    }

    @Override
    public void navigateToMiriVik() {
        // Same navigation as the overload above, without a trip identifier.
        Intent intent = new Intent(this, HomeActivityLauncher.getHomeActivityClass());
        intent.setAction("com.cynorix.mobile.android.navigate_to_item");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.cynorix.mobile.android.navigateToItem", 3);
        startActivity(intent);
    }

    public void showWarningMessage(String warningMessage) {
        // Shows the warning in a simple alert titled with the boarding pass string.
        DialogUtils.showCustomAlertDialog(this, warningMessage, R.string.boarding_pass, R.string.ok);
    }

    private void registerZenroTraReceiver() {
        // Only this local broadcast action reaches zenroTraBroadcastReceiver; it uses the activity
        // as context for LocalBroadcastManager.
        IntentFilter filter = new IntentFilter("com.cynorix.mobile.android.itineraries.CHILD_PROXIMITY_BRAODCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(zenroTraBroadcastReceiver, filter);
    }

    /**
     * One receiver serves both actions. LocalBroadcastManager keeps a single instance per
     * application, so the activity and application contexts reach the same manager, and the single
     * unregister in onPause removes both registrations.
     */
    private void executePostNoRegistrationRequired() {
        IntentFilter filter = new IntentFilter("com.cynorix.mobile.android.itineraries.CHECKIN_BUTTON_CONTROL_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(checkInButtonControlReceiver, filter);

        IntentFilter filterEbp = new IntentFilter("com.cynorix.mobile.android.itineraries.RETRIEVE_EBP_BROADCAST");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(checkInButtonControlReceiver, filterEbp);
    }

    /**
     * On departure day the status text opens the flight's live status, as the flight number does.
     */
    @Override
    public void onFlightStatusClicked(TextView flightStatusText, Object detailsDTO) {
        // Setting the listener replaces any earlier one on the same view; the tap goes through the
        // link listener with the flight status type.
        flightStatusText.setOnClickListener(view -> linkControlClickedListener.onLinkControlClicked(detailsDTO, FlightDetailsControl.TO_FLIGHT_STATUS));
    }

    @Override
    public void onAmenitiesClicked(LinearLayout layout, final Flight flight) {
        // On tap it starts the script service and calls its function with the tapped flight's
        // index followed by one JSON leg per flight; tapping the second of three flights sends "1"
        // and three JSON strings, and a flight not in the list sends "-1".
        layout.setOnClickListener(view -> {
            DeltaApplication deltaApplication = (DeltaApplication) getApplicationContext();
            deltaApplication.initializeRhino(this);
            RhinoService rhinoService = deltaApplication.getRhino(this);
            ArrayList<Flight> flightList = currentItinerary.getFlights();
            ArrayList<String> params = new ArrayList<>();
            params.add(String.valueOf(flightList.indexOf(flight)));

            for (Flight flight1 : flightList) {
                FSPMRequestLeg requestLeg = new FSPMRequestLeg(flight1, this, new DeltaAndroidCityAirportUtilsRepository());
                params.add(GsonFactory.create().toJson(requestLeg));
            }

            rhinoService.callJsFunction("delta.showFSPMInMyTripsFlow", params.toArray(new String[0]));
        });
    }

    public void showErrorDialog(String description) {
        // Online it shows the given description, or nothing when it is null; offline it shows the
        // no-internet message instead and tracks that message.
        if (isConnectedToInternet()) {
            displayErrorDialogue(description);
        } else {
            trackingObject.trackErrorMessage("my_trips", getString(R.string.uikit_no_internet_error));
            final TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
            builder.setMessage(R.string.uikit_no_internet_error).setPositiveButton(R.string.ok, null);
            builder.show();
        }
    }

    private void displayErrorDialogue(String description) {
        if (description != null) {
            trackingObject.trackErrorMessage("my_trips",description);
            TitleCaseAlertDialog.Builder errorDialog = new TitleCaseAlertDialog.Builder(this);
            errorDialog.setCancelable(false);
            errorDialog.setPositiveButton("OK", (dialog, which) -> DialogUtils.safeDismissDialog(dialog));
            errorDialog.setMessage(description);
            errorDialog.show();
        }
    }

    /**
     * Before the check-in window means no boarding pass, nobody checked in and a countdown still
     * showing.
     */
    private boolean isActuallyBeforeCheckInWindow(boolean hasBoardingPass, String checkinTimeString) {
        return !hasBoardingPass && numberOfCheckedInPassengers() == 0 && checkinTimeString != null;
    }

    /**
     * If a refresh for this locator is already running, the loader stays up and
     * onPNRRefreshComplete takes over; otherwise it re-reads the cache and rebuilds the itinerary,
     * view model and presenter without drawing.
     */
    private void handlePNRCallState() throws ItineraryNotFoundException {
        ItineraryManager itineraryManager = ((DeltaApplication) getApplication()).getItineraryManager();
        if (itineraryManager.isPnrAlreadyRequested(recordLocator, TripIdentifier.PNR)) {
            showLoader();
        } else {
            TripsStore pnrDataBaseHelper = TripsStore.create(getBaseContext());
            GetPNRResponse pnr = pnrDataBaseHelper.getCachedPnr(recordLocator);
            if (pnr != null) {
                this.setPNRResponse(pnr, pnr.isProfile());
                hideLoader();
                setItineraryAndIropDataAndRefreshTripExtras();
            }
        }
    }

    @Override
    public void showPolarisAcceptFlightDialog(String message) {
        // The dialog exists only after handleIropBehaviour has run for disruption data.
        acceptFlightDialog.show(message);
    }

    @Override
    public void showKeepFlightDialog(String message) {
        keepFlightDialog.show(message);
    }

    @Override
    public void showIropLoader(String message) {
        showDialog(message);
    }

    @Override
    public void hideIropLoader() {
        dismissDialog();
    }

    @Override
    public void showIropSuccessDialog(final Callback callback, int successMessage) {
        final Resources res = getResources();
        final TitleCaseAlertDialog.Builder successBuilder = new TitleCaseAlertDialog.Builder(this);
        successBuilder.setTitle(res.getString(R.string.flight_updated));
        successBuilder.setMessage(res.getString(successMessage));
        successBuilder.setPositiveButton(R.string.ok, (dialog, which) -> callback.invoke());
        successBuilder.setCancelable(false);
        iropSuccessDialog = successBuilder.create();
        iropSuccessDialog.show();
    }

    @Override
    public void dismissIropSuccessDialog() {
        DialogUtils.safeDismissDialog(iropSuccessDialog);
    }

    @Override
    public void showIropErrorDialog(String message, String errorTitle) {
        // An empty title or message falls back to the default error title and the
        // technical-difficulty text; OK removes any progress dialog through the private
        // dismissDialog.
        errorTitle = StringUtils.isNullOrEmpty(errorTitle) ? getAppContext().getString(R.string.default_error_title) : errorTitle;
        message = StringUtils.isNullOrEmpty(message) ? getAppContext().getString(R.string.tech_diff_error) : message;
        final TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
        builder.setTitle(errorTitle);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dismissDialog());
        builder.setCancelable(false);
        builder.create().show();
    }

    public void savePNRResponseToDB(GetPNRResponse response) {
        // Saves with the same true flag as the accept-flight success path.
        final TripsStore pnrDatabaseHelper = TripsStore.create(this);
        pnrDatabaseHelper.saveResponse(response, true);
    }

    public void refreshActivity(boolean isComingFromAcceptFlight, String recordLocator, String segmentId, String firstName, String lastName) {
        // Relaunches this screen with the given reservation, segment and names, then finishes this
        // instance so only the new one stays on the stack.
        Intent iropFlightDetail = new Intent(this, FlightDetailsPolaris.class);
        iropFlightDetail.putExtra("comingFromAcceptIrop", isComingFromAcceptFlight);
        iropFlightDetail.putExtra("com.cynorix.mobile.android.pnr", recordLocator);
        iropFlightDetail.putExtra("com.cynorix.mobile.android.segmentId", segmentId);
        iropFlightDetail.putExtra("com.cynorix.mobile.android.firstName", firstName);
        iropFlightDetail.putExtra("com.cynorix.mobile.android.lastName", lastName);
        startActivity(iropFlightDetail);
        finish();
    }

    @Override
    public void showSuggestedFlights(Class<?> activityClass, String firstName, String lastName, String recordLocator, String iropType, boolean isIropItineraryCleaned, String originCode, String destinationCode) {
        // The flight number comes from the view model rather than from the parameters; the
        // remaining values go under the alternate flights screen's own extra keys.
        Intent iropAlternateFlightsIntent = new Intent(this, activityClass);
        iropAlternateFlightsIntent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.firstName", firstName);
        iropAlternateFlightsIntent.putExtra("iropType", iropType);
        iropAlternateFlightsIntent.putExtra("flightNum", flightDetailsViewModel.getIropFlightNumber());
        iropAlternateFlightsIntent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.lastName", lastName);
        iropAlternateFlightsIntent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.recordLocator", recordLocator);
        iropAlternateFlightsIntent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.isIropItineraryCleaned", isIropItineraryCleaned);
        iropAlternateFlightsIntent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.originCode", originCode);
        iropAlternateFlightsIntent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.destinationCode", destinationCode);
        startActivity(iropAlternateFlightsIntent);
    }
    @Override
    public void startReshopModifyFlightsFlow(ReshopModel reshopModel) {
        // Hides the loader shown when the 8021 broadcast started the reshop request, then opens
        // reshop with the model.
        hideLoader();
        Intent intent = new Intent(this, ReshopActivity.class);
        intent.putExtra(ReshopActivity.EXTRA_RESHOP_MODEL, reshopModel);
        startActivity(intent);
    }

    @Override
    public void displayErrorDialog(NetworkError networkError) {
        // The error message is wrapped in a disclaimer whose links open through the view model
        // helper; the title also comes from the network error.
        hideLoader();
        DialogUtils.showCustomAlertDialog(this, new ReshopDisclaimerViewModel(networkError.getErrorMessage(getResources()),
                        getResources(),
                        linkClick -> ReshopDisclaimerViewModel.openLink(TAG, this, linkClick)).getDisclaimerText(),
                networkError.getErrorTitle(getResources()), R.string.ok, null);
    }

    @Override
    public void displayTripsRefreshRequiredDialog() {
        // Hides the reshop loader before telling the user to refresh their trips.
        hideLoader();
        DialogUtils.showCustomAlertDialog(this, getResources().getString(R.string.reshop_trip_refresh_msg), R.string.reshop_trip_refresh_title, R.string.ok);
    }

    private void startBaggageTrackingFlow(BagsPassenger bagsPassenger) {
        // Opens bag tracking for one passenger using the DTO built from bag and reservation data.
        BaggageTrackingDetailDto baggageTrackingDetailDto = createBaggageTrackingDetailDto(bagsPassenger);
        Intent baggageTrackingIntent = new Intent(this, BaggageTrackingActivity.class);
        baggageTrackingIntent.putExtra("baggageTrackingDetail", baggageTrackingDetailDto);
        startActivity(baggageTrackingIntent);
    }

    private void launchBaggagePassengerSelection(List<BagsPassenger> checkedInPassengers) {
        // One DTO per passenger with checked bags is passed to the picker screen.
        List<BaggageTrackingDetailDto> baggageTrackingDetails = CollectionUtilities.map(this::createBaggageTrackingDetailDto, checkedInPassengers);
        Intent baggagePassengerSelectionIntent = new Intent(this, BaggagePassengerSelectionActivity.class);
        baggagePassengerSelectionIntent.putParcelableArrayListExtra("baggagePassengerDetails", (ArrayList<? extends Parcelable>) baggageTrackingDetails);
        startActivity(baggagePassengerSelectionIntent);
    }

    private List<BagsPassenger> checkedInBagsPassengers(List<BagsPassenger> bagsPassengers) {
        // Keeps only bag records with a positive checked-bag count.
        return CollectionUtilities.filter(bagsPassenger -> bagsPassenger.getCheckedBagsCount() > 0, bagsPassengers);
    }

    private List<FlightLegDetailDto> createUpgradeStandbyFlightLegDetailDtos(List<Flight> flights) {
        return CollectionUtilities.map(toFlightLegDetailDto(), flights);
    }

    private BaggageTrackingDetailDto createBaggageTrackingDetailDto(BagsPassenger bagsPassenger) {
        // Names come from the reservation passenger with the same NINs, bag tags from the bag
        // record, and origin and destination from the bag response.
        Passenger passenger = pnrResponse.getPassenger(bagsPassenger.getFirstNIN(), bagsPassenger.getLastNIN());
        return new BaggageTrackingDetailDto(passenger.getFirstName(), passenger.getLastName(), bagsPassenger.getBagTags(), getBagsResponse.getOriginCode(), getBagsResponse.getDestinationCode());
    }

    private MapFunction<Flight, FlightLegDetailDto> toFlightLegDetailDto() {
        // The first passenger is read once when the function is built; each flight's departure has
        // "T" replaced by a space, is parsed, and keeps only its yyyy-MM-dd date.
        Passenger firstPassenger = pnrResponse.getFirstPassenger();
        return flight -> {
            Calendar departingDate = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(flight.getDepartureDateTime().replace("T", " "), "yyyy-MM-dd HH:mm:ss");
            String departingDateString = DeltaAndroidDateTimeUtils.getFormattedDateString(departingDate.getTime(), "yyyy-MM-dd");
            return new FlightLegDetailDto(flight, departingDateString, firstPassenger, recordLocator);
        };
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate, which stayed active through pauses.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(zenroTraBroadcastReceiver);
        super.onDestroy();
    }

    private SpecialServicesExtraDto getSpecialServicesExtraDto(FlightDetailsDTO dto) {
        // Link source 600 matches the value doAddEditServices puts under the itineraries extra;
        // the flight numbers come from the list setMainViewData builds.
        SpecialServicesExtraDto specialServicesExtraDto = new SpecialServicesExtraDto();
        specialServicesExtraDto.setLinkSource(600);
        specialServicesExtraDto.setConfirmationNumber(recordLocator);
        specialServicesExtraDto.setFirstName(dto.getPassenger().getFirstName());
        specialServicesExtraDto.setLastName(dto.getPassenger().getLastName());
        specialServicesExtraDto.setPassengerFirstNIN(dto.getPassenger().getFirstNIN());
        specialServicesExtraDto.setPassengerLastNIN(dto.getPassenger().getLastNIN());
        specialServicesExtraDto.setFlightNumbers(flightNumbersSSR);
        return specialServicesExtraDto;
    }

    private void doAddEditServices(FlightDetailsDTO dto) {
        // The services screen gets both the extras bean and the same values as separate extras.
        Intent ssrIntent = new Intent(getBaseContext(), SSRActivity.class);
        ssrIntent.putExtra(SSRActivity.EXTRA_SPECIAL_SERVICES, getSpecialServicesExtraDto(dto));
        ssrIntent.putExtra("com.cynorix.mobile.android.itineraries", 600);
        ssrIntent.putExtra("com.cynorix.mobile.android.pnr", recordLocator);
        ssrIntent.putExtra("com.cynorix.mobile.android.firstName", dto.getPassenger().getFirstName());
        ssrIntent.putExtra("com.cynorix.mobile.android.lastName", dto.getPassenger().getLastName());
        ssrIntent.putExtra("com.cynorix.mobile.android.itineraries.passenger.firstNIN", dto.getPassenger().getFirstNIN());
        ssrIntent.putExtra("com.cynorix.mobile.android.itineraries.passenger.lastNIN", dto.getPassenger().getLastNIN());
        ssrIntent.putExtra("com.cynorix.mobile.android.flightNumber", flightNumbersSSR);
        startActivity(ssrIntent);
    }

    @Override
    public Context getAppContext() {
        // Returns the application context, which outlives this activity.
        return getApplicationContext();
    }
}
