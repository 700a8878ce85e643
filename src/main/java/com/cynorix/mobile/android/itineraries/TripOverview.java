/*
 * Shows the details of one booked trip, identified by the confirmation number and trip identifier
 * passed in the launching intent. The trip is read from the local trip cache, or re-fetched
 * through the application's itinerary manager once the detail refresh interval has passed. Each
 * load goes through initializePNRResponse, which either renders straight away or starts a fetch
 * whose completion arrives in onPNRRefreshComplete. Rendering is delegated to TripDetailView or
 * VacationTripDetailView. Modify-flight, upsell and remove-trip actions go through a shared
 * ReshopPresenter, which reports back through the ReshopView callbacks implemented here.
 */
package com.cynorix.mobile.android.itineraries;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.AppInfo;
import com.cynorix.mobile.android.basemodule.commons.core.DeviceInfo;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.commons.tracking.performance.PerformanceLogger;
import com.cynorix.mobile.android.basemodule.network.apiclient.APIClientFactory;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.boardingpass.repository.BoardingPassRepository;
import com.cynorix.mobile.android.booking.reshop.ReshopActivity;
import com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel;
import com.cynorix.mobile.android.booking.reshop.services.ReshopService;
import com.cynorix.mobile.android.booking.reshop.services.apiclient.ReshopAPIClient;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.booking.reshop.tracking.ReshopOmniture;
import app.trips.cache.TripsStore;
import cart.CartHelper;
import app.trips.actions.UpsellFareHandler;
import app.trips.actions.ReshopPresenter;
import reshop.ReshopView;
import app.itinerary.upsell.UpsellState;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.notification.FlightPushNotificationServiceManager;
import com.cynorix.mobile.android.notifications.OTNNotifications;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.upsell.SeatMapLauncher;
import com.cynorix.mobile.android.receipts.views.MyTripReceiptDetailsActivity;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.upsell.OmnitureUpsellInfo;
import com.cynorix.mobile.android.upsell.UpsellPromoListener;
import com.cynorix.mobile.android.upsell.UpsellInfo;
import promo.PromoActionListener;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.RideshareUtil;
import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.android.util.display.ClickableSpanTextViewUtil;
import com.cynorix.mobile.android.view.RideShareView;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.android.webview.LyftAffiliationLinkingActivity;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.util.ServicesConstants;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.TripInfo;
import app.analytics.AnalyticsFacade;
import com.cynorix.mobile.trips.helper.TripIdentifier;
import com.cynorix.mobile.trips.view.TripDetailView;
import com.cynorix.mobile.trips.view.VacationTripDetailView;
import com.cynorix.mobile.android.itinerarieslegacy.InjectedTripOverviewActivity;
import com.cynorix.mobile.util.UpgradePromoOmniture;
import com.cynorix.mobile.util.tracking.Omniture;

import java.util.Locale;

/**
 * Activity related to TripOverview, which is for a single trip.
 * Uses TripDetailView and VacationTripDetailView views for most work
 */

public class TripOverview extends InjectedTripOverviewActivity implements
        ReshopView, UpsellPromoListener {

    /**
     * Set from an intent extra in onCreate; with isComingFromBooking it decides where back
     * navigation and trip removal send the user.
     */
    protected boolean isComingFromEnrollment = false;
    /**
     * ID to identify the refresh item
     */
    public static final int REFRESH_ID = 0;
    /**
     * ID to identify the modify flight item
     */
    public static final int MODIFY_FLIGHT_ID = 1;

    /**
     * Record locator from the launching intent, used as the key for every cache lookup, refresh
     * request and reshop call.
     */
    private String confirmationNumber = null;
    /**
     * Falls back to TripIdentifier.PNR when the intent carries none; it is passed with the
     * confirmation number to cache and refresh lookups.
     */
    private TripIdentifier tripIdentifier;
    private OTNNotifications otnNotifications = new OTNNotifications();
    private Omniture trackingManager;
    private ReshopOmniture reshopOmniture;
    /**
     * Must exist before initializePNRResponse runs, because that method hands every loaded
     * response to this presenter.
     */
    private ReshopPresenter tripOverviewPresenter;
    private PromoActionListener alcPromoOnClickHandler;
    /**
     * The name of the page.
     */
    public static final String PAGE_NAME = "trip overview";
    /**
     * Request and result codes exchanged with the caller; the result code is set when the screen
     * closes by back press or trip removal without a booking or enrollment origin.
     */
    public static final int BACK_FROM_TRIP_OVERVIEW_REQUEST_CODE = 1234;
    public static final int BACK_FROM_TRIP_OVERVIEW_RESULT_CODE = 2345;
    /**
     * Rebuilt on every doDisplay call, so it always wraps the most recently loaded response.
     */
    TripDetailView tripDetailView;
    private static final String LYFT_TRACKING_TRIPS = "trips";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent extras are read first because every later step is keyed on confirmationNumber
        // and tripIdentifier.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_overview);
        Intent intent = getIntent();
        confirmationNumber = intent.getStringExtra("com.cynorix.mobile.android.pnr");
        tripIdentifier = (TripIdentifier) intent.getSerializableExtra("com.cynorix.mobile.android.vacationWithoutFlight");
        if (tripIdentifier == null) {
            tripIdentifier = TripIdentifier.PNR;
        }
        isComingFromBooking = intent.getBooleanExtra("com.cynorix.mobile.android.booking", false);
        isComingFromEnrollment = intent.getBooleanExtra("com.cynorix.mobile.android.enrollment", false);
        // Resets the shared payment singleton to this trip with no cart or vendor, and clears
        // stored carts, so no purchase state from another flow carries over.
        PaymentModel.getInstance().setConfirmationNumber(confirmationNumber);
        PaymentModel.getInstance().setCartId(null);
        PaymentModel.getInstance().setVendorId(null);
        CartHelper.clearCarts(getApplicationContext());
        trackingManager = new Omniture(getApplication());
        reshopOmniture = new ReshopOmniture(this);
        UpgradePromoOmniture upgradePromoOmniture = new UpgradePromoOmniture(getApplication(), PAGE_NAME, "my_trips",
                new AppAnalytics(), new TrackerUtils(DeltaApplication.getInstance(), DeviceInfo.get(), AppInfo.get(getApplicationContext())));
        ReshopService reshopService = new ReshopService(APIClientFactory.get(this, RequestType.V3).create(ReshopAPIClient.class));
        tripOverviewPresenter = new ReshopPresenter(this, new BoardingPassRepository(this), new AnalyticsFacade(getApplication()),
                upgradePromoOmniture, reshopService, new FlightPushNotificationServiceManager(this));
        // The presenter is built first because initializePNRResponse calls setPnrResponse on it.
        // If no cached trip exists, that method sends the user home and finishes, so the early
        // return skips the setup that needs a response.
        initializePNRResponse();
        if (isFinishing()) {
            return;
        }

        // The promo handlers take the cached response and its PNR object directly from the trip
        // cache.
        GetPNRResponse pnrResponse = TripsStore.create(getApplicationContext()).getCachedPnr(confirmationNumber);
        UpsellFareHandler deltaPromoCarouselPresenter = new UpsellFareHandler(upgradePromoOmniture,
                pnrResponse.getTripsResponse().getPnrDTO());
        SeatMapLauncher seatMapLauncher = new SeatMapLauncher(TripsStore.create(this));
        alcPromoOnClickHandler = new PromoActionListener(pnrResponse, deltaPromoCarouselPresenter, seatMapLauncher, this);
        initPrivacyPolicyView();
        showLyftPromo();
        // Shows the loader when a fetch for this trip is already running, or hides it otherwise.
        handlePNRCallState();
        PerformanceLogger.endTransaction();
    }


    @Override
    protected void onPNRRefreshComplete(boolean isSuccess, String errorMessage) {
        // Renders whatever pnrResponse now holds, whether or not the refresh succeeded; the
        // success flag and error message are not used here.
        doDisplay();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen re-checks the refresh interval and
        // either re-fetches or re-renders from cache.
        fetchPNR();
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    private void fetchPNR() {
        // Resets the payment model's points of origin before each load.
        PaymentModel.getInstance().reSetPointOfOrigins();
        refreshLoginAndRender();
    }

    private void refreshLoginAndRender() {
        // Rebuilds the options menu, whose modify-flight item depends on the current response,
        // before reloading the trip.
        invalidateOptionsMenu();
        initializePNRResponse();
    }

    private void doDisplay() {

        // Assumes pnrResponse is set; both callers reach here only after a response is loaded or a
        // refresh has finished.
        TripInfo trip = TripInfo.fromResponse(pnrResponse);

        View scrollView = findViewById(R.id.scroll_container);
        scrollView.setVisibility(View.VISIBLE);

        // Uses the trip's currency code, or "USD" when the response has none.
        PaymentModel.getInstance().setCurrencyCode(pnrResponse.getTripsResponse().getCurrencyCode() != null ? pnrResponse.getTripsResponse().getCurrencyCode() : "USD" );

        // Vacation trips replace the standard view with the vacation subclass built from the same
        // arguments; renderInfo is called only on the final choice.
        tripDetailView = new TripDetailView(this, scrollView, pnrResponse, alcPromoOnClickHandler, getSessionManager());
        if (trip.isVacation()) {
            tripDetailView = new VacationTripDetailView(this, scrollView, pnrResponse, alcPromoOnClickHandler, getSessionManager());
        }
        tripDetailView.renderInfo();
    }

    private void showLyftPromo() {
        RideShareView rideShareView = (RideShareView) findViewById(R.id.rideshare_view);
        // Shown only to a signed-in user with no rideshare affiliation yet; everyone else gets the
        // view hidden. The image URL is the configured web URL combined with a path from string
        // resources.
        if (SessionManager.getInstance().isUserSessionAvailable() && !SessionManager.getInstance().hasLyftAffiliation()) {
            if (SessionManager.getInstance().isUserSessionAvailable()) {
                rideShareView.setRideshareImageUrl(ServicesConstants.resolveServerUrl(ServicesConstants.getInstance()
                        .getWebUrl(), getResources().getString(R.string.delta_lyft_image_path)));
            }
            // The link opens the affiliation flow, and the terms link passes the "gdpr" toggle
            // state to the terms launcher.
            rideShareView.setData(getString(R.string.skymiles_lyft_link_text), v -> launchLyftLink(),
                    getString(R.string.skymiles_lyft_terms_text), v -> RideshareUtil.launchLyftTermsLink(TripOverview.this, DeltaApplication.environmentsManager.isToggleOn("gdpr")));
        } else {
            rideShareView.setVisibility(View.GONE);
        }
    }

    void launchLyftLink() {
        // The tap is tracked even when no session exists; the affiliation screen opens only for a
        // signed-in user, tagged with the "trips" campaign value.
        trackingManager.trackTripRideShareLinkAction();
        if (SessionManager.getInstance().isUserSessionAvailable()) {
            Intent lyftAffiliationIntent = new Intent(TripOverview.this, LyftAffiliationLinkingActivity.class);
            lyftAffiliationIntent.putExtra(LyftAffiliationLinkingActivity.LYFT_CAMPAIGN_EXTRA, LYFT_TRACKING_TRIPS);
            startActivity(lyftAffiliationIntent);
        }
    }

    private void initializePNRResponse() {
        // A network fetch happens only when the detail refresh interval has elapsed and a response
        // is already loaded. In every other case the cache is read and the trip renders at once,
        // so the first load of a new screen comes from cache.
        if (isTimeToRefreshItineraries() && (pnrResponse != null)) {
            pnrFromService();
        } else {
            TripsStore dbHelper = TripsStore.create(getBaseContext());
            pnrResponse = dbHelper.getCachedPnr(confirmationNumber);
            // No cached trip for this confirmation number means nothing can be shown, so the user
            // is sent home and the activity finishes.
            if (pnrResponse == null) {
                DeltaAndroidUIUtils.goHome(this);
                finish();
                return;
            }
            // Marks the response as belonging to the user's trips when the cache holds a trip for
            // this confirmation number and identifier.
            pnrResponse.setIsProfile(
                    dbHelper.hasTrip(confirmationNumber, tripIdentifier));
            doDisplay();
        }
        // On the fetch path this hands the presenter the previous response; the refreshed one is
        // rendered later through onPNRRefreshComplete.
        tripOverviewPresenter.setPnrResponse(pnrResponse);
    }

    private void pnrFromService() {
        DeltaApplication application = (DeltaApplication) getApplication();
        // Starts an asynchronous refresh and shows the loader; completion arrives through
        // onPNRRefreshComplete.
        application.getItineraryManager().refreshPnrAndTrips(confirmationNumber, tripIdentifier);
        showLoader();
    }

    public void showDialog(String message) {
        // Skips showing when a progress dialog is already visible, so repeated calls never stack
        // dialogs.
        if (!CustomProgress.isShowing()) {
            CustomProgress.showProgressDialog(this, message, false);
        }
    }

    public void dismissDialog() {
        CustomProgress.removeProgressDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Modify flight is offered only when a response is loaded, the trip is not a vacation (or
        // has no trips data to check), and the "reshop" toggle is on. Refresh is always added,
        // ordered after it.
        boolean displayOptionsMenu = pnrResponse != null
                && (pnrResponse.getTripsResponse() == null
                || !pnrResponse.getTripsResponse().isVacation())
                && DeltaApplication.environmentsManager.isToggleOn("reshop");
        if (displayOptionsMenu) {
            MenuItem modifyFlightMenuItem = menu.add(0,
                    MODIFY_FLIGHT_ID,
                    0, R.string.modify_flight);
            modifyFlightMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            modifyFlightMenuItem.setIcon(R.drawable.menu_reshop);
        }

        MenuItem menuItem = menu.add(0, (REFRESH_ID), 1, R.string.refresh);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuItem.setIcon(R.drawable.menu_refresh);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Offline, both items only show the no-connection message and fall through to the
        // superclass; neither a refresh nor a reshop request is started.
        if (!DeltaApplication.isConnectedToInternet()) {
            DialogUtils.showNoInternetConnectionMessage(this);
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case REFRESH_ID:
                refresh();
                return true;
            case MODIFY_FLIGHT_ID:
                // Eligibility is checked by the presenter, which answers with
                // startModifyFlightsFlow, displayTripsRefreshRequiredDialog or displayErrorDialog.
                evaluateReshopEligibility();
                reshopOmniture.trackTripOverviewModifyFlightTap();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showProgressDialog() {
        showLoader();
    }

    @Override
    public void hideProgressDialog() {
        hideLoader();
    }

    @Override
    public void startModifyFlightsFlow(ReshopModel reshopModel) {
        // Each presenter result callback hides the loader first, since the loader is shown while
        // eligibility is evaluated.
        hideLoader();
        Intent intent = new Intent(this, ReshopActivity.class);
        intent.putExtra(ReshopActivity.EXTRA_RESHOP_MODEL, reshopModel);
        startActivity(intent);
    }

    @Override
    public void displayTripsRefreshRequiredDialog() {
        hideLoader();
        DialogUtils.showCustomAlertDialog(this,
                getResources()
                        .getString(R.string.reshop_trip_refresh_msg),
                R.string.reshop_trip_refresh_title,
                R.string.ok);

    }

    @Override
    public void displayErrorDialog(Optional<NetworkError> optionalNetworkError) {
        hideLoader();
        // Uses the network error's own message when present, else the generic unable-to-process
        // text; the disclaimer model turns links in that text into taps that open the URL.
        String disclaimer = optionalNetworkError.isPresent() ? optionalNetworkError.get().getErrorMessage(getResources())
                : getResources().getString(R.string.currently_unable_to_process);

        ReshopDisclaimerViewModel reshopDisclaimerViewModel = new ReshopDisclaimerViewModel(disclaimer, getResources(),
                url -> ReshopDisclaimerViewModel.openLink(TAG, this, url));

        DialogUtils.showCustomAlertDialog(this, reshopDisclaimerViewModel.getDisclaimerText(),
                R.string.oops_we_are_sorry, R.string.ok);

    }


    /**
     * The add-on entry points each open the embedded web screen with a fixed URL type: insurance
     * 17, hotel 18, car 19.
     */
    public void addTripInsurance(View view) {
        goToWebURL(17);
    }

    public void addHotel(View view) {
        goToWebURL(18);
    }

    public void addCar(View view) {
        goToWebURL(19);
    }

    public void viewBaggageAndServiceFees(final View view) {
        if (pnrResponse == null) {
            return;
        }
        // Defaults to type 15 and switches to 16 as soon as any itinerary has a flight for which
        // isDlMarketedCodeshare is true. A vacation without flights skips the search and keeps 15;
        // for example, two itineraries with a match in the first stop after the first.
        int urlType = 15;
        TripInfo trip = new TripInfo(pnrResponse);
        if (!trip.isVacationWithoutFlight()) {
            for (ItineraryInfo itinerary : trip.getPnrInfo().getItineraries2()) {

                Flight delta = CollectionUtilities.search(flight -> flight.isDlMarketedCodeshare(), itinerary.getFlights());
                if (delta != null) {
                    urlType = 16;
                    break;

                }
            }
        }
        goToWebURL(urlType);
    }

    public void privacyPolicyLink(final View view) {
        goToWebURL(26);
    }

    public void viewReceipts(View view) {
        Intent intent = new Intent(this, MyTripReceiptDetailsActivity.class);
        // Passes the first passenger's name and the record locator that the receipts screen uses
        // to look up receipts.
        Passenger passenger = pnrResponse.getFirstPassenger();
        intent.putExtra("firstName", passenger.getFirstName());
        intent.putExtra("lastName", passenger.getLastName());
        intent.putExtra("pnr", pnrResponse.getRecordLocator());
        startActivity(intent);
    }

    public void showRemoveTripConfirmationDialog(View view) {
        // Nothing happens until a trip is loaded, since the removal listener works on pnrResponse.
        if (pnrResponse == null) {
            return;
        }

        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
        builder.setTitle(getString(R.string.remove_trip));
        String message = getString(R.string.remove_trip_confirmation);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.remove),
                removeTripFromMyTrips);
        builder.setNegativeButton(getString(R.string.cancel).toUpperCase(Locale.US), onClickListenerToCloseTheDialog);
        builder.show();

    }

    /**
     * Runs when removal is confirmed. It clears the trip's reshop message, unregisters its flight
     * notifications and deletes it through the itinerary manager, then navigates by origin:
     * booking goes to find-trips, enrollment to the My Trips tab, otherwise the result code is set
     * and the screen finishes.
     */
    private DialogInterface.OnClickListener removeTripFromMyTrips =
            (dialog, which) -> {
                tripOverviewPresenter.dismissReshopMessage(pnrResponse.getRecordLocator());
                tripOverviewPresenter.deRegisterPushNotification(pnrResponse, otnNotifications);
                ((DeltaApplication)getApplication()).getItineraryManager().deletePnr(pnrResponse);
                if (isComingFromBooking) {
                    DeltaAndroidUIUtils.goToFindMyTripsAndStartActivity(TripOverview.this);
                } else if (isComingFromEnrollment) {
                    DeltaAndroidUIUtils.goToMyDeltaAndStartActivity(TripOverview.this, MyDeltaTabs.MY_TRIPS_TAB);
                } else {
                    setResult(BACK_FROM_TRIP_OVERVIEW_RESULT_CODE);
                    finish();
                }
            };

    private DialogInterface.OnClickListener onClickListenerToCloseTheDialog = (dialogInterface, i) -> DialogUtils.safeDismissDialog(dialogInterface);

    /**
     * Opens the embedded web screen, which resolves the numeric type to its page.
     */
    public void goToWebURL(int type) {
        Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, type);
        startActivity(intent);
    }

    /**
     * Launches the web view activity, posting data to a path on the web URL.
     *
     * @param path     the path appended to the web URL being loaded in the web view
     * @param postData the data being posted to the URL
     */
    public void goToWebURL(String path, String postData) {
        Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA,
                ServicesConstants.getInstance().getWebUrl() + path);
        intent.putExtra("com.cynorix.mobile.android.webview.postData", postData);
        startActivity(intent);
    }

    private boolean isTimeToRefreshItineraries() {
        // Decided by the stored ITIN_DETAIL refresh stamp in shared preferences.
        return sharedPrefsUtil().shouldRefreshTrips(SharedPreferenceManager.RefreshInterval.ITIN_DETAIL);
    }

    public void refresh() {
        // Flags that trip extras should also be refreshed, updates the ITIN_DETAIL stamp with
        // false, then reloads through the same path as onStart, which checks that stamp.
        isRefreshTripExtras = true;
        sharedPrefsUtil().updateRefreshStamp(SharedPreferenceManager.RefreshInterval.ITIN_DETAIL, false);
        refreshLoginAndRender();
    }

    /**
     * Method to be called to evaluate Reshop eligibility of the trip
     */
    public void evaluateReshopEligibility() {
        // The presenter answers asynchronously through the ReshopView callbacks.
        tripOverviewPresenter.startModifyFlow(confirmationNumber);
    }

    @Override
    public void onUpsellPromoClick(UpsellState carouselViewModel, UpsellInfo upsellInfo) {
        // The tap is tracked with the carousel state before the fare refresh starts.
        OmnitureUpsellInfo upgradePromoOmnitureInfo = new OmnitureUpsellInfo(upsellInfo, carouselViewModel, new StringResolver(this));
        trackingManager.trackUpsellPromoClickOnMyTrips(upgradePromoOmnitureInfo);
        upsellInfo.refreshFare(this, carouselViewModel);
    }

    private void handlePNRCallState() {

        DeltaApplication application = (DeltaApplication) getApplication();
        // Reopening the screen while an earlier fetch for the same trip is still running keeps the
        // loader visible until that fetch completes.
        if (application.getItineraryManager().isPnrAlreadyRequested(confirmationNumber, tripIdentifier)) {
            showLoader();
        } else {
            hideLoader();
        }

    }

    public void setIsRefreshTripExtras(boolean refreshTripExtras) {
        isRefreshTripExtras = refreshTripExtras;
    }

    @Override
    public void onBackPressed() {
        // Screens reached from booking or enrollment go to the My Trips tab, since there is no
        // trip list behind them; otherwise the caller gets the result code. The superclass call
        // then handles the back press in both cases.
        if (this.isComingFromBooking || this.isComingFromEnrollment) {
            DeltaAndroidUIUtils.goToMyDeltaAndStartActivity(this, MyDeltaTabs.MY_TRIPS_TAB);
        } else {
            setResult(BACK_FROM_TRIP_OVERVIEW_RESULT_CODE);
        }
        super.onBackPressed();
    }

    /**
     * Helper method to retrieve the Rhino service.
     *
     * @return The rhino service.
     */
    private RhinoService getRhinoService() {
        DeltaApplication deltaApplication = (DeltaApplication) TripOverview.this
                .getApplicationContext();
        // The engine is initialized before being fetched, so the returned service is ready to use.
        deltaApplication.initializeRhino(this);
        return deltaApplication.getRhino(this);
    }

    private void initPrivacyPolicyView() {
        TextView privacyPolicyTextView = (TextView) findViewById(R.id.privacy_policy_link);
        // With the "gdpr" toggle on, the privacy-policy text becomes a clickable span that opens
        // web URL type 26; with it off, the view is hidden.
        if (DeltaApplication.environmentsManager.isToggleOn("gdpr")) {
            privacyPolicyTextView.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
            intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 26);
            privacyPolicyTextView.setText(ClickableSpanTextViewUtil.getSpannableString(this,
                    getString(R.string.privacy_policy),
                    R.string.privacy_policy_nav_item,
                    intent, Optional.absent()));
        } else {
            privacyPolicyTextView.setVisibility(View.GONE);
        }

    }
}
