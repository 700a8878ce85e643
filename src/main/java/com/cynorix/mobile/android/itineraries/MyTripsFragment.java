/*
 * Shows the user's cached trips as a list of cards in a fragment and keeps it in step with
 * background reloads. onCreateView wires an ItineraryPage whose callback hides the loader and
 * calls renderInfo; renderInfo and showMyTrips read TripsStore and rebuild one card per cached PNR
 * response, adding a promo carousel to the first card only. onStart and the menu item with id 25
 * start a background load through the page. Two fields carry state between calls: pnrResponses,
 * kept from the last render for visibility tracking, and viewBoardingPassAction, replaced by every
 * card built.
 */
package com.cynorix.mobile.android.itineraries;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.performance.PerformanceLogger;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.PageVisibleCallBack;
import com.cynorix.mobile.android.boardingpass.repository.BoardingPassRepository;
import com.cynorix.mobile.android.database.DatabaseHelper;
import app.trips.cache.TripsStore;
import com.cynorix.mobile.android.itineraries.presenters.ViewBoardingPassAction;
import com.cynorix.mobile.android.itineraries.presenters.ViewBoardingPassView;
import com.cynorix.mobile.android.itineraries.viewmodel.CarouselViewModel;
import app.navigation2.HomeActivityLauncher;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;
import com.cynorix.mobile.android.mirivik.utils.UpcomingItineraryManager;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.android.upsell.OmnitureUpsellInfo;
import com.cynorix.mobile.android.upsell.PromoOnClickHandler;
import com.cynorix.mobile.android.upsell.UpsellInfo;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.android.util.display.SharedDisplayUtil;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.trips.domain.Trip;
import com.cynorix.mobile.util.UpgradePromoOmniture;
import com.cynorix.mobile.util.tracking.Omniture;

import java.util.List;

@Deprecated
public class MyTripsFragment extends BaseFragment implements PageVisibleCallBack, ViewBoardingPassView, TripUtils.ViewBoardingPassCallBack, PromoOnClickHandler {

    /**
     * Argument key read in onViewCreated; it is reset to false right after use so the forced
     * render happens once for this arguments bundle.
     */
    private static final String FORCE_RENDER = "forceRender";
    private ItineraryPage itineraryPage;
    /**
     * Token pair put around the trip count in the header text so setSpanBetweenTokens styles just
     * the part between them.
     */
    private static final String TRIPS_FORMAT_DESIGNATOR = "%%";
    private static final String TAG = "MyTripsFragment";
    /**
     * Holds the action for the last card built; the view() callback delegates to it, and it is
     * null until a card has been rendered.
     */
    private ViewBoardingPassAction viewBoardingPassAction;
    /**
     * Set by showMyTrips from the cache; onPageVisible passes the list from the last render to
     * tracking.
     */
    private List<GetPNRResponse> pnrResponses;

    /**
     * Only the card at position 0 gets the rotating promo.
     */
    private boolean shouldShowPromos(int index) {
        return index == 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for this fragment's onOptionsItemSelected to receive menu clicks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.customer_trips_fragments, container, false);
        view.findViewById(R.id.find_trip_link).setOnClickListener(__->userAddNewTrip());
        // The callback reads the itineraryPage field, which is assigned by this statement, and
        // redraws the list from the cache once the page reports back.
        itineraryPage = new ItineraryPage(getActivity(), view, R.id.my_trips_view,
                intent -> {
                    itineraryPage.hideLoader();
                    renderInfo();
                });


        return view;

    }


    @Override
    public void onResume() {
        super.onResume();
        itineraryPage.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        Bundle args = getArguments();
        DeltaApplication deltaApplication = (DeltaApplication) getActivity().getApplication();
        // Arguments must be present, since getBoolean is called on them without a null check. The
        // list renders at once if a refresh is running or the caller set FORCE_RENDER; otherwise
        // the list waits for the ItineraryPage callback.
        if (deltaApplication.getItineraryManager().isAnyRefreshInProgress() || args.getBoolean(FORCE_RENDER)) {
            args.putBoolean(FORCE_RENDER,false);
            renderInfo();
        }
    }

    @Override
    public void onUpsellPromoClick(CarouselViewModel viewModel, UpsellInfo upsellInfo) {
        StringResolver stringResolver = new StringResolver(getActivity());
        OmnitureUpsellInfo omnitureUpsellInfo = new OmnitureUpsellInfo(upsellInfo, viewModel,stringResolver);
        Omniture omniture = new Omniture(getActivity().getApplication());
        omniture.trackUpsellPromoClickOnMyTrips(omnitureUpsellInfo);
        // The click is tracked first, then the fare is refreshed for the same view model.
        upsellInfo.refreshFare(getActivity(), viewModel);
    }

    public void renderInfo() {
        // Guards calls that arrive after the view is gone, such as the page callback or an
        // activity result; showMyTrips relies on getView() being non-null.
        if (getView() == null) {
            return;
        }

        // The count is used only for the header title; the cards are read again from the store in
        // showMyTrips.
        showMyTrips(TripsStore.create(getActivity()).countAllTrips());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Consumes the click in both branches; without a connection only the dialog is shown
            // and no load starts.
            case 25: {
                if (DeltaApplication.isConnectedToInternet()) {
                    setItinerariesToBeRefreshed();
                    itineraryPage.updatePNRWithBackgroundLoading();
                    return true;
                }

                DialogUtils.showNoInternetConnectionMessage(getActivity());
                return true;
            }
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    private void setItinerariesToBeRefreshed() {
        final SharedPreferenceManager itineraryPreference = new SharedPreferenceManager(getActivity());
        // Committed before the background load is started by the menu handler, so the value is
        // stored by then.
        itineraryPreference.setLastTimeRefresh(SharedPreferenceManager.RefreshInterval.ITIN_DETAIL, false);
        itineraryPreference.commit();
    }

    private void showMyTrips(int count) {
        View myTrips = getView().findViewById(R.id.my_trips);
        myTrips.setVisibility(View.VISIBLE);
        Bundle args = getArguments();
        // The title is shown only when the caller passes "showHeader" as true.
        if (args.getBoolean("showHeader")) {
            setViewTitle(count);
        }

        LinearLayout list = (LinearLayout) getView().findViewById(R.id.itineraries_list);
        // Clears earlier cards so repeated renders don't stack duplicates.
        list.removeAllViews();
        List<GetPNRResponse> getPNRResponses = TripsStore.create(getActivity().getApplicationContext()).getAllCached();
        pnrResponses = getPNRResponses;
        renderTrips(getPNRResponses, list);
    }

    private void renderTrips(List<GetPNRResponse> pnrResponses, LinearLayout list) {
        // An empty cache adds no cards, leaving the list blank.
        for (int i = 0; i < pnrResponses.size(); i++) {
            ViewGroup view = setupTripOverviewItem(pnrResponses.get(i), i,list);
            list.addView(view);
        }
    }

    private ViewGroup setupTripOverviewItem(final GetPNRResponse pnr, int listPosition,LinearLayout list) {
        Itinerary activeItinerary = itineraryFrom(pnr);
        String confirmationNumber = pnr.getTripsResponse().getPnrDTO().getConfirmationNumber();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        ViewGroup holder = (ViewGroup) inflater.inflate(R.layout.trip_overview_item, list, false);
        TripUtils.setListTripTopViewData(holder, pnr);
        // Looked up by confirmation number plus the trip's departure airport code.
        boolean hasBoardingPass = hasBoardingPass(pnr, confirmationNumber);

        FragmentActivity activity = getActivity();
        SharedDisplayUtil sharedDisplayUtil = new SharedDisplayUtil(activity);
        // Each card replaces this field, so each card's boarding pass control is given the action
        // made here for its own trip, not view(), which acts on the last one.
        setViewBoardingPassAction(pnr, activity, new UpcomingItineraryManager(((DeltaApplication) activity.getApplicationContext()).getItineraryManager()));
        ViewBoardingPassAction cardBoardingPassAction = viewBoardingPassAction;
        new TripUtils().setListTripItineraryDetail(holder, pnr, activeItinerary, sharedDisplayUtil, activity, hasBoardingPass, cardBoardingPassAction::view);

        // Tapping the card opens the trip overview for this confirmation number.
        holder.findViewById(R.id.trip_overview_item_click_container).setOnClickListener(getTripOverviewClickListener(confirmationNumber));
        if (shouldShowPromos(listPosition)) {
            String pnrConfirmation=pnr.getTripsResponse().getPnrDTO().getConfirmationNumber();
            // The upsell data for this PNR is saved first so the read on the next line can find it
            // in the database.
            UpsellInfo.persistUpsell(new DatabaseHelper(activity), pnr);
            CarouselViewModel demoCarouselViewModel = CarouselViewModel.from(pnr, UpsellInfo.firstBusinessUpsellInfoByPnr(new DatabaseHelper(getActivity()), pnrConfirmation));
            TripUtils.addRotatingPromo(holder,demoCarouselViewModel,this,null);
        }
        return holder;
    }

    private void setViewBoardingPassAction(GetPNRResponse pnr, FragmentActivity activity, UpcomingItineraryManager upcomingItineraryManager) {
        // The action is keyed by the record locator, not by the confirmation number used elsewhere
        // on the card.
        String primaryRecordLocator = pnr.getRecordLocator();
        viewBoardingPassAction = new ViewBoardingPassAction(primaryRecordLocator, this, activity.getResources(), upcomingItineraryManager);
    }


    private boolean hasBoardingPass(GetPNRResponse pnr, String confirmationNumber) {

        return new BoardingPassRepository(getContext()).doesBoardingPassExist(confirmationNumber,pnr.extractDepartureAirportCode());
    }

    private View.OnClickListener getTripOverviewClickListener(final String confirmationNumber) {
        return view -> MyTripsFlow.goToTripOverview(confirmationNumber,getActivity(),false);
    }

    private Itinerary itineraryFrom(GetPNRResponse pnr) {
        // Needs at least one itinerary: this get(0) is outside the try, so an empty list throws to
        // the caller. For segments [IROPSegment, ProtectedSegment] the second is returned; for
        // [IROPSegment] alone, or when the first is not IROPSegment, the first is returned. Errors
        // inside the try are logged and the first itinerary is kept.
        Itinerary itineraryFound = pnr.getTripsResponse().getPnrDTO().getItineraries().get(0);
        try {
            String segmentType = pnr.getTripsResponse().getPnrDTO().getItineraries().get(0).getSegmentType();
            if ("IROPSegment".equalsIgnoreCase(segmentType)) {


                for (Itinerary itinerary : pnr.getTripsResponse().getPnrDTO().getItineraries()) {
                    if ("ProtectedSegment".equalsIgnoreCase(itinerary.getSegmentType())) {
                        itineraryFound = itinerary;
                        break;
                    }
                }
            }
        } catch (Exception exception) {
            CrashTracker.trackStackTrace(TAG, exception);
        }
        return itineraryFound;
    }


    private void userAddNewTrip() {
        //Go to find trips
        Intent intent = new Intent(getActivity(), CustomerFindTrips.class);
        // Started from the host activity with request code 1234, not through the fragment's own
        // startActivityForResult.
        getActivity().startActivityForResult(intent, 1234);
    }

    @Override
    public void onStop() {
        super.onStop();
        itineraryPage.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        itineraryPage.onStart();
        // Each start begins a background load after the page's own onStart has run.
        itineraryPage.updatePNRWithBackgroundLoading();
    }

    private void setViewTitle(int size) {
        String myTripsText = getString(R.string.my_trips);
        // For a count of 3 this yields the title text plus " %%(3)%%", and the spans below are
        // applied to "(3)": the blue-gray text style and a 16dp size.
        String displayText = myTripsText + " " + TRIPS_FORMAT_DESIGNATOR + "(" + size + ")" + TRIPS_FORMAT_DESIGNATOR;
        CharSequence tripsTextWithFormattingDesignator = DeltaAndroidUIUtils.setSpanBetweenTokens(displayText, TRIPS_FORMAT_DESIGNATOR,
                new TextAppearanceSpan(getActivity(), R.style.polaris_font_blue_gray_base), new AbsoluteSizeSpan(16, true));

        // These views are looked up in the activity, not in this fragment's view.
        TextView myTripsTextList = (TextView) getActivity().findViewById(R.id.my_trips_text_list);
        myTripsTextList.setText(tripsTextWithFormattingDesignator);
        myTripsTextList.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.delta_logo).setVisibility(View.VISIBLE);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only resultCode 2345 redraws the list; the request code is not checked.
        if (resultCode == 2345) {
            renderInfo();
        }
    }

    @Override
    public void onPageVisible(int pageIndex) {
        // Uses the responses from the last render, then ends the running performance transaction.
        trackMyTripType(pnrResponses);
        PerformanceLogger.endTransaction();

    }

    @Override
    public void navigateToMiriVik(MiriVikTripIdentifierImpl miriVikTripIdentifier) {
        Intent intent = new Intent(getContext(), HomeActivityLauncher.getHomeActivityClass());
        intent.setAction("com.cynorix.mobile.android.navigate_to_item");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.cynorix.mobile.android.navigateToItem", 3);
        // Same navigation as the no-argument variant below, plus the identifier of the trip to
        // open.
        intent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", miriVikTripIdentifier);
        getContext().startActivity(intent);

    }

    @Override
    public void navigateToMiriVik() {
        Intent intent = new Intent(getContext(), HomeActivityLauncher.getHomeActivityClass());
        intent.setAction("com.cynorix.mobile.android.navigate_to_item");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.cynorix.mobile.android.navigateToItem", 3);
        getContext().startActivity(intent);
    }

    @Override
    public void showWarningMessage(String warningMessage) {

        // The dialog is titled with the boarding pass string and has a single OK button.
        DialogUtils.showCustomAlertDialog(getContext(), warningMessage,R.string.boarding_pass,R.string.ok);

    }
    /**
     * This method notifies to omniture servers by the type of trip (Vacation Only,
     * Hybrid, or Non-Vacation Only) whenever a MyTrips page is visible.
     */
    private void trackMyTripType(List<GetPNRResponse> pnrResponses) {
        // Vacation and non-vacation flags cover all trips, but the fare flag uses only the first
        // response: if that PNR is a vacation, hasFares is false even when it has upsell fares.
        List<Trip> trips = Trip.createFrom(pnrResponses);
        Optional<GetPNRResponse> pnrResponse = CollectionUtilities.firstElement(pnrResponses);

        if (pnrResponse.isPresent()) {
            PnrDTO pnrDTO = pnrResponse.get().getTripsResponse().getPnrDTO();
            boolean hasFares = !pnrResponse.get().getTripsResponse().isVacation() && pnrDTO.hasUpsellFares();
            UpgradePromoOmniture upgradePromoOmniture = new UpgradePromoOmniture(DeltaApplication.getInstance());
            upgradePromoOmniture.trackMyTripsUpsellPresented(pnrDTO, hasFares, Trip.hasVacation(trips), Trip.hasNonVacation(trips));
        }

    }

    @Override
    public void view() {
        // Acts on the trip of the last card built, since each card replaces the field.
        viewBoardingPassAction.view();
    }
}
