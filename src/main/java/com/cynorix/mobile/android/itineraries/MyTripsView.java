/*
 * Builds the list of cached trips on the trips page and routes each tap on a trip to the matching
 * screen. The constructor wires an ItineraryPnrPresenter to this view and builds one promo click
 * handler that every row shares. renderInfo reads the trip cache, clears the list container and
 * inflates one trip_overview_item per cached response, filling it from an ITripViewModel built for
 * that response. Taps either go to the presenter, which holds this view as its ItineraryView, or
 * start check-in, meal selection, the home activity or the boarding-pass flow directly. The
 * overridden interface methods are the entry points through which those collaborators can reach
 * back into this view.
 */
package com.cynorix.mobile.android.itineraries;

import android.content.Context;
import android.content.Intent;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.AppInfo;
import com.cynorix.mobile.android.basemodule.commons.core.DeviceInfo;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.commons.tracking.performance.PerformanceLogger;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.PageVisibilityListener;
import com.cynorix.mobile.android.checkin.CheckInPolaris;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.database.DatabaseHelper;
import app.trips.cache.TripsStore;
import app.trips.actions.UpsellFareHandler;
import app.trips.actions.MiriVikPresenter;
import app.trips.actions.MiriVikNavigator;
import app.itinerary.upsell.UpsellState;
import com.cynorix.mobile.android.login.core.SessionManager;
import app.navigation2.HomeActivityLauncher;
import com.cynorix.mobile.android.payment.upsell.PurchaseSummaryLauncher;
import com.cynorix.mobile.android.payment.upsell.SeatMapLauncher;
import com.cynorix.mobile.android.preselectmeal.models.MealTripModel;
import com.cynorix.mobile.android.itineraries.mytrips.MyTripNavigationParams;
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTrips;
import com.cynorix.mobile.android.itinerarieslegacy.ItineraryPnrPresenter;
import com.cynorix.mobile.android.itinerarieslegacy.ItineraryView;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;
import flightmap.ItineraryFlightFilter;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.android.upsell.OmnitureUpsellInfo;
import com.cynorix.mobile.android.upsell.UpsellPromoListener;
import com.cynorix.mobile.android.upsell.UpsellInfo;
import promo.PromoActionListener;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.android.util.display.SharedDisplayUtil;
import com.cynorix.mobile.android.view.ErrorDialog;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import mytrips.tracking.MyTripsTracker;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.trips.helper.TripIdentifier;
import com.cynorix.mobile.trips.mytrips.viewmodel.ITripViewModel;
import com.cynorix.mobile.trips.mytrips.viewmodel.TripViewModelBuilder;
import com.cynorix.mobile.util.UpgradePromoOmniture;
import com.cynorix.mobile.util.tracking.Omniture;

import java.util.List;
import java.util.Map;

/**
 * Home View layer of the Trips feature set.
 */
public class MyTripsView extends ConstraintLayout implements PageVisibilityListener, ItineraryView, MiriVikNavigator,
        UpsellPromoListener {

    public static final String PAGE_NAME = "list";
    public static final String TAG = "MyTripsView";

    /**
     * Token that marks, in the formatted title string, the stretch of text that setViewTitle
     * styles as the trip count.
     */
    private static final String TRIPS_FORMAT_DESIGNATOR = "%%";

    private FragmentActivity fragmentActivity;
    private View rootView;
    /**
     * Set only in the constructor, and true only if no user session existed then; a later login
     * does not change it, so the count title appears only in that case.
     */
    private boolean showHeader = false;
    /**
     * Used by the presenter to locate each trip's position and passed to every boarding-pass
     * MiriVikPresenter.
     */
    private ItineraryFlightFilter upcomingItineraryManager;
    private ItineraryPnrPresenter myTripPresenter;
    private boolean isFive0Redesign;
    /**
     * One handler serves the promo carousel or recycler on every row; it is built once, from the
     * first cached trip.
     */
    private PromoActionListener alcPromoOnClickHandler;

    /**
     * Inflation constructor: it leaves fragmentActivity, rootView and the presenter null, so
     * renderInfo and the click handlers work only after the other constructor.
     */
    public MyTripsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * rootView is the already inflated page holding the list, the title and the find-trip link;
     * widgets are looked up there, not among this layout's own children.
     */
    public MyTripsView(FragmentActivity fragmentActivity, View view,
                       ItineraryFlightFilter upcomingItineraryManager, boolean isFive0Redesign) {
        super(fragmentActivity);
        this.fragmentActivity = fragmentActivity;
        this.rootView = view;
        this.isFive0Redesign = isFive0Redesign;
        this.upcomingItineraryManager = upcomingItineraryManager;

        rootView.findViewById(R.id.find_trip_link).setOnClickListener(view1 -> findMyTrip());

        if (!SessionManager.getInstance().isUserSessionAvailable()) {
            showHeader = true;
        }

        // One analytics helper is shared by the presenter and the promo handler, so both report
        // under the same page name and the "my_trips" section.
        final UpgradePromoOmniture upcomingTripsOmniture = new UpgradePromoOmniture(DeltaApplication.getInstance(), PAGE_NAME, "my_trips" , new AppAnalytics(), new TrackerUtils(DeltaApplication.getInstance(), DeviceInfo.get(), AppInfo.get(getContext())));

        // The presenter keeps this view as its ItineraryView and later receives the cached
        // responses from showMyTrips.
        myTripPresenter = new ItineraryPnrPresenter(this,
                new MyTripsTracker(fragmentActivity.getApplication()),
                upcomingTripsOmniture,
                getResources());

        PurchaseSummaryLauncher purchaseSummaryLauncher = new PurchaseSummaryLauncher(TripsStore.create(getContext()), getRhinoService());

        // Reads the first cached response; getAllCached().get(0) throws on an empty list, so
        // construction needs at least one stored trip.
        UpsellFareHandler purchasePromoCarouselPresenter = new UpsellFareHandler(upcomingTripsOmniture, getGetPNRResponse().getTripsResponse().getPnrDTO());

        SeatMapLauncher seatMapLauncher = new SeatMapLauncher(TripsStore.create(getContext()));
        // The promo handler is tied to that first cached response, not to the row whose promo is
        // tapped.
        alcPromoOnClickHandler = new PromoActionListener(
                getGetPNRResponse(), purchasePromoCarouselPresenter, seatMapLauncher, fragmentActivity);
    }

    private void findMyTrip() {
        // The result for request code 1234 goes to the host activity's onActivityResult, not to
        // this view.
        fragmentActivity.startActivityForResult(new Intent(fragmentActivity, CustomerFindTrips.class), 1234);
    }

    public void renderInfo() {
        // The title count comes from countAllTrips, while the rows come from a separate
        // getAllCached read in showMyTrips.
        showMyTrips(TripsStore.create(getContext()).countAllTrips());
    }

    private void showMyTrips(int pnrCount) {
        // The section is made visible before it is filled, even when the cache holds no trips.
        rootView.findViewById(R.id.my_trips).setVisibility(VISIBLE);
        if (showHeader) {
            setViewTitle(pnrCount);
        }
        LinearLayout itinerariesList = (LinearLayout) rootView.findViewById(R.id.itineraries_list);
        // Clears rows from earlier calls, so calling renderInfo again rebuilds the list instead of
        // appending duplicates.
        itinerariesList.removeAllViews();
        List<GetPNRResponse> pnrResponses = TripsStore.create(getContext().getApplicationContext()).getAllCached();
        // The presenter receives the same list the rows are built from, so both work from one
        // snapshot of the cache.
        myTripPresenter.setPnrResponses(pnrResponses);

        renderTrips(pnrResponses, itinerariesList);
    }

    private void renderTrips(List<GetPNRResponse> pnrResponses, LinearLayout itinerariesList) {
        // Rows are added in cache order, and index is passed to the builder as the row's position.
        for (int index = 0; index < pnrResponses.size(); index++) {
            GetPNRResponse pnrResponse = pnrResponses.get(index);
            // The key is passed as the upcoming itinerary index and the value as miriVikEnabled
            // to the view model builder.
            Map.Entry<Integer, Boolean> indexIsMiriVikIneligibleEntry = myTripPresenter.findTripPosition(pnrResponse, upcomingItineraryManager);
            int upcomingItineraryIndex = indexIsMiriVikIneligibleEntry.getKey();
            boolean miriVikEnabled = indexIsMiriVikIneligibleEntry.getValue();

            TripViewModelBuilder tripViewModelBuilder =
                    new TripViewModelBuilder(pnrResponse, getContext(), index, upcomingItineraryIndex, miriVikEnabled);

            // The two PNR flags are read once here and captured by the row's tap listener, which
            // passes them to openTripOverview.
            boolean hasTripBasedXbPinFlag = TripUtils.hasPnrFlag(pnrResponse, "HAS_TBXB_PIN_FLAG");
            boolean tripBasedXbPinBlocked = TripUtils.hasPnrFlag(pnrResponse, "TBXB_PIN_BLOCKED_FLAG");
            ViewGroup tripOverviewItem = setupTripOverviewItem(
                    pnrResponse, itinerariesList, tripViewModelBuilder.build(), hasTripBasedXbPinFlag, tripBasedXbPinBlocked);

            itinerariesList.addView(tripOverviewItem);
        }
    }

    private ViewGroup setupTripOverviewItem(GetPNRResponse pnrResponse, LinearLayout root, ITripViewModel tripViewModel,
                                            boolean hasTripBasedXbPinFlag, boolean tripBasedXbPinBlocked) {
        SharedDisplayUtil displayUtil = new SharedDisplayUtil(getContext());
        TripInfo trip = new TripInfo(pnrResponse);
        // This locator goes to the tap and meal handlers; the check-in and boarding-pass handlers
        // read pnr.getRecordLocator() instead.
        String recordLocator = trip.getPnrInfo().getConfirmationNumber3();
        // attachToRoot is false, so root only supplies layout params; renderTrips adds the item to
        // the list afterwards.
        ViewGroup tripOverviewItem =
                (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.trip_overview_item, root, false);

        TextView tripTitle = tripOverviewItem.findViewById(R.id.trip_title);
        tripTitle.setText(tripViewModel.getTitle());

        // getIcons yields view ids inside the item; each listed icon is made visible and the rest
        // keep their layout default.
        for (Integer icon : tripViewModel.getIcons()) {
            ImageView tripIcon = tripOverviewItem.findViewById(icon);
            tripIcon.setVisibility(View.VISIBLE);
        }

        if (tripViewModel.shouldShowFlightStatusText()) {
            TextView flightStatusMessageLabel = tripOverviewItem.findViewById(R.id.flight_status_message);
            DeltaAndroidUIUtils.setElementVisibility(flightStatusMessageLabel, View.VISIBLE);
            flightStatusMessageLabel.setText(tripViewModel.getFlightStatusText());
            ConstraintLayout iconContainer = tripOverviewItem.findViewById(R.id.trip_overview_item_icon_container);
            // While a status message shows, the first three children of the icon container are
            // removed from this item, so the child order in trip_overview_item decides which views
            // go.
            iconContainer.removeViews(0, 3);
            // getFlightStatusTextColor returns a color resource id, resolved here through the
            // resources.
            flightStatusMessageLabel.setTextColor(getResources().getColor(tripViewModel.getFlightStatusTextColor()));

            // Cancelled IROP rows get a red icon to the left of the status text, with 5 pixels of
            // padding between them.
            if (tripViewModel.isCancelledIROP()) {
                flightStatusMessageLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.flight_status_red_icon, 0, 0, 0);
                flightStatusMessageLabel.setCompoundDrawablePadding(5);
            }
        }

        TextView tripTravelInfo = tripOverviewItem.findViewById(R.id.trip_travel_info);
        displayUtil.setViewText(tripTravelInfo, tripViewModel.getTripTravelInfo());

        TextView tripCheckInAvailable = tripOverviewItem.findViewById(R.id.trip_check_in_available);
        DeltaAndroidUIUtils.setElementVisibility(tripCheckInAvailable, tripViewModel.checkinAvailableTextVisibility());

        Button tripCheckInButton = tripOverviewItem.findViewById(R.id.trip_check_in_button);
        DeltaAndroidUIUtils.setElementVisibility(tripCheckInButton, tripViewModel.checkInButtonVisibility());
        // The check-in listener is attached whatever the button's visibility.
        tripCheckInButton.setOnClickListener(checkinOnClickListener(pnrResponse));

        Button selectMealButton = tripOverviewItem.findViewById(R.id.meal_entry_button);
        DeltaAndroidUIUtils.setElementVisibility(selectMealButton, tripViewModel.getSelectMealButtonVisibility());

        // The button's visibility comes from the view model above, but its text and listener are
        // set only when a meal model exists.
        if (tripViewModel.getPreSelectedMealTripViewModel() != null) {
            selectMealButton.setText(tripViewModel.getSelectMealButtonText());
            selectMealButton.setOnClickListener(
                    showEntreeOnClickListener(tripViewModel.getPreSelectedMealTripViewModel(), recordLocator));
        }

        Button viewBoardingPassButton = tripOverviewItem.findViewById(R.id.view_boarding_pass_button);
        viewBoardingPassButton.setOnClickListener(boardingPassClickListener(pnrResponse));

        View tripSapConcurProgramLogo = tripOverviewItem.findViewById(R.id.trip_travel_sap_concur_logo);
        DeltaAndroidUIUtils.setElementVisibility(tripSapConcurProgramLogo, tripViewModel.getSapConcurProgramLogoVisibility());

        DeltaAndroidUIUtils.setElementVisibility(viewBoardingPassButton, tripViewModel.boardingPassButtonVisibility());

        View tripLineDivider = tripOverviewItem.findViewById(R.id.trip_line_divider);
        DeltaAndroidUIUtils.setElementVisibility(tripLineDivider, tripViewModel.dividerVisibility());

        TextView tripCheckinRemainingDaysUntilCheckIn = tripOverviewItem.findViewById(R.id.trip_check_in_remaining_days_until_check_in);
        // When the flag is false the text is left as inflated, not cleared.
        if(tripViewModel.shouldShowDaysUntilCheckinText()) {
            displayUtil.setViewText(tripCheckinRemainingDaysUntilCheckIn, tripViewModel.getDaysUntilCheckinText());
        }

        TextView tripCheckInUnavailable = tripOverviewItem.findViewById(R.id.trip_check_in_unavailable);
        DeltaAndroidUIUtils.setElementVisibility(tripCheckInUnavailable, tripViewModel.checkinUnAvailableTextVisibility());

        ConstraintLayout cancelledTripAlert = tripOverviewItem.findViewById(R.id.cancelled_trip_alert);
        DeltaAndroidUIUtils.setElementVisibility(cancelledTripAlert, tripViewModel.tripAlertVisibility());
        TextView tripCancelledMessageLabel = tripOverviewItem.findViewById(R.id.trip_alert_message);
        // The alert text is set even when the alert itself is hidden.
        tripCancelledMessageLabel.setText(tripViewModel.getTripAlertText());

        View umnrBanner = tripOverviewItem.findViewById(R.id.umnr_banner);
        DeltaAndroidUIUtils.setElementVisibility(umnrBanner, tripViewModel.getUmnrBannerVisibility());

        View vacationBanner = tripOverviewItem.findViewById(R.id.vacation_banner);
        DeltaAndroidUIUtils.setElementVisibility(vacationBanner, tripViewModel.getVacationBannerVisibility());

        View businessTravelBanner = tripOverviewItem.findViewById(R.id.trip_item_business_travel_banner);
        DeltaAndroidUIUtils.setElementVisibility(businessTravelBanner, tripViewModel.getBusinessTravelBannerVisibility());

        View.OnClickListener onClickListener = getTripItemClickListener(
                tripViewModel, recordLocator, hasTripBasedXbPinFlag, tripBasedXbPinBlocked, trip.getTripIdentifier());

        View clickContainer = tripOverviewItem.findViewById(R.id.trip_overview_item_click_container);
        clickContainer.setOnClickListener(onClickListener);

        // Promo rows store the upsell data for this response before the presenter builds its
        // carousel state.
        if (tripViewModel.shouldShowPromo()) {
            UpsellInfo.persistUpsell(new DatabaseHelper(getContext()), pnrResponse);
            UpsellState carouselViewModel = myTripPresenter.getPnrMessage(pnrResponse);

            // Removes items and cards whose payment option equals "miles" ignoring case: "MILES"
            // is dropped, while "cash" or a null option stays. Every entry needs a non-null
            // getUpsellFare.
            carouselViewModel.setUpsellItems(CollectionUtilities.filter(alaCarteUpsellPromo -> !
                            "miles".equalsIgnoreCase(alaCarteUpsellPromo.getUpsellFare().getUpsellPaymentOption()),
                    carouselViewModel.getUpsellItems()));

            carouselViewModel.setUpsellCards(CollectionUtilities.filter(alaCarteGeneralPromo -> !
                            "miles".equalsIgnoreCase(alaCarteGeneralPromo.getUpsellFare().getUpsellPaymentOption()),
                    carouselViewModel.getUpsellCards()));

            // isFive0Redesign, fixed at construction, picks the recycler layout or the rotating
            // promo. Only the rotating promo gets this view as its UpsellPromoListener.
            if (isFive0Redesign) {
                TripUtils.addFlightsRecycler(tripOverviewItem, carouselViewModel, alcPromoOnClickHandler);
            } else {
                TripUtils.addPromoCarousel(tripOverviewItem, carouselViewModel, this, alcPromoOnClickHandler);
            }
        }

        return tripOverviewItem;
    }

    /**
     * Only forwards the tap to the presenter; because the presenter holds this view, its response
     * can come back through showTripOverview or the PIN dialogs.
     */
    private View.OnClickListener getTripItemClickListener(final ITripViewModel tripViewModel,
                                                          final String recordLocator,
                                                          final boolean hasTripBasedXbPinFlag,
                                                          final boolean tripBasedXbPinBlocked,
                                                          final TripIdentifier tripIdentifier) {
        return v -> myTripPresenter.openTripOverview(recordLocator, tripViewModel.isUMNR(),
                hasTripBasedXbPinFlag, tripBasedXbPinBlocked, tripIdentifier);
    }

    private View.OnClickListener checkinOnClickListener(final GetPNRResponse pnr) {
        // The PNR is read only on tap, so its first itinerary and that itinerary's first flight
        // must exist then; Optional.get throws on an empty flight list.
        return v -> {
            String recordLocator = pnr.getRecordLocator();
            Itinerary firstItinerary = pnr.getTripsResponse().getPnrDTO().getItineraries().get(0);
            TripUtils.getOriginCode(firstItinerary);

            Intent viewIntent = new Intent(getContext(), CheckInPolaris.class);
            // Resets the shared check-in manager before CheckInPolaris starts, so the new flow
            // does not pick up state from an earlier one.
            CheckInManager.getInstance().resetInstance();
            viewIntent.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber",
                    recordLocator);
            viewIntent.putExtra("com.cynorix.mobile.android.pnr.originAirportCode",
                    TripUtils.getOriginCode(firstItinerary));
            viewIntent.putExtra("com.cynorix.mobile.android.departureTime", firstItinerary.getDepartureDateTimeString());
            viewIntent.putExtra("com.cynorix.mobile.android.segmentId", CollectionUtilities.first(firstItinerary.getFlights()).get().getSegmentId());
            getContext().startActivity(viewIntent);
        };
    }

    private View.OnClickListener boardingPassClickListener(final GetPNRResponse pnr) {
        // Each tap builds a new MiriVikPresenter with this view as its navigator, so
        // navigateToMatchingTrip can end in one of the navigateToMiriVik overloads.
        return v -> new MiriVikPresenter(pnr.getRecordLocator(),
                this, getResources(), upcomingItineraryManager).navigateToMatchingTrip();
    }

    private View.OnClickListener showEntreeOnClickListener(final MealTripModel mealTripModel, final String recordLocator) {
        return v -> {
            MyTripsNavigationHelper.INSTANCE.navigateToMealSelection(getContext(), mealTripModel, recordLocator);
        };
    }

    @Override
    public void onUpsellPromoClick(UpsellState upgradeInfo, UpsellInfo selectedPromo) {
        // Records the click with the selected promo and the carousel state, then asks the promo to
        // refresh its fare through the activity.
        OmnitureUpsellInfo omnitureUpsellInfo = new OmnitureUpsellInfo(selectedPromo, upgradeInfo, new StringResolver(getContext()));
        new Omniture(fragmentActivity.getApplication()).trackUpsellPromoClickOnMyTrips(omnitureUpsellInfo);
        selectedPromo.refreshFare(fragmentActivity, upgradeInfo);
    }

    @Override
    public void onPageVisible(int position) {
        // position is ignored: every time the page becomes visible, upsell fares are refreshed and
        // the open performance transaction is ended.
        myTripPresenter.refreshUpsellFares();
        PerformanceLogger.endTransaction();
    }

    private void setViewTitle(int numberOfTrips) {
        // Formats the count into the string resource, styles the text between the %% tokens with
        // the theme text style at 16 dip, and shows the logo along with the title.
        String myTrips = getResources().getString(R.string.my_trips_with_count, numberOfTrips);
        int tripCountStyle = DeltaApplication
                .getAppThemeManager()
                .getStyleResources()
                .getTextStyle();

        CharSequence titleStyledText = DeltaAndroidUIUtils
                .setSpanBetweenTokens(myTrips, TRIPS_FORMAT_DESIGNATOR,
                        new TextAppearanceSpan(getContext(), tripCountStyle),
                        new AbsoluteSizeSpan(16, true));
        TextView myTripsTextList = (TextView) rootView.findViewById(R.id.my_trips_text_list);
        myTripsTextList.setText(titleStyledText);
        myTripsTextList.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.delta_logo).setVisibility(View.VISIBLE);
    }

    @Override
    public void showTripOverview(final String recordLocator, final boolean isUMNR,
                                 final TripIdentifier tripIdentifier) {
        // Only the locator, the UMNR state and the trip identifier vary; every other navigation
        // option is passed as false or null.
        MyTripsNavigationHelper.navigateToTrip(new MyTripNavigationParams(recordLocator, fragmentActivity, false, null, isUMNR,
                tripIdentifier, false, false, false, false));
    }

    @Override
    public void showUMNRPinNotSetUpDialog() {
        // The message is built from pre text, number and post text resources.
        new ErrorDialog(fragmentActivity, R.string.umnr_pin_setup_required_header, R.string.ok,
                R.string.umnr_pin_setup_required_message_pre, R.string.umnr_pin_message_number,
                R.string.umnr_pin_setup_required_message_post).show();
    }

    @Override
    public void showUMNRPinBlockedDialog() {
        new ErrorDialog(fragmentActivity, R.string.umnr_pin_locked_header, R.string.ok,
                R.string.umnr_pin_locked_message, R.string.umnr_pin_message_number, R.string.period).show();
    }

    @Override
    public void navigateToMiriVik(MiriVikTripIdentifierImpl miriVikTripIdentifier) {
        Intent miriVikIntent = new Intent(getContext(), HomeActivityLauncher.getHomeActivityClass());
        miriVikIntent.setAction("com.cynorix.mobile.android.navigate_to_item");
        // CLEAR_TOP with SINGLE_TOP returns to an existing home activity and drops the activities
        // above it, delivering this intent to that instance instead of creating a new one; the
        // identifier extra names the trip.
        miriVikIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        miriVikIntent.putExtra("com.cynorix.mobile.android.navigateToItem", 3);
        miriVikIntent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", miriVikTripIdentifier);
        getContext().startActivity(miriVikIntent);
    }

    @Override
    public void navigateToMiriVik() {
        // Same navigation as the overload above, but without a trip identifier extra.
        Intent miriVikIntent = new Intent(getContext(), HomeActivityLauncher.getHomeActivityClass());
        miriVikIntent.setAction("com.cynorix.mobile.android.navigate_to_item");
        miriVikIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        miriVikIntent.putExtra("com.cynorix.mobile.android.navigateToItem", 3);
        getContext().startActivity(miriVikIntent);
    }

    public void showWarningMessage(String message) {
        // Alert titled with the boarding pass string.
        DialogUtils.showCustomAlertDialog(fragmentActivity, message, R.string.boarding_pass, R.string.ok);
    }

    private GetPNRResponse getGetPNRResponse() {
        // Creates a fresh store on each call and returns its first cached response.
        return TripsStore.create(getContext()).getAllCached().get(0);
    }

    private RhinoService getRhinoService() {
        DeltaApplication application = (DeltaApplication) fragmentActivity.getApplicationContext();
        // Rhino is initialized before it is fetched; the application context is cast, so it must
        // be a DeltaApplication.
        application.initializeRhino(getContext());
        return application.getRhino(fragmentActivity);
    }
}
