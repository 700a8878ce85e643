/*
 * Renders the saved trips as a list of overview cards and wires each card's actions. renderInfo
 * clears the list container, then setupTripOverviewItem inflates one card per PNR. It binds the
 * header and overview, attaches a boarding pass action and a click that opens the trip overview,
 * and adds an upsell promo to the first card only. ItineraryPage's callback, a forwarded activity
 * result and onViewCreated (when a refresh is due or forced) all lead back to renderInfo.
 * pnrResponses and viewBoardingPassAction keep the last render's list and action for tracking and
 * view().
 */
package com.cynorix.mobile.android.itinerarieslegacy;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cynorix.mobile.android.AppResources;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.Ids;
import com.cynorix.mobile.android.Layouts;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.PageVisibleListener;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.mirivik.MiriVikResources;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.android.upsell.UpsellClickData;
import com.cynorix.mobile.android.upsell.UpsellInfo;
import com.cynorix.mobile.android.upsell.UpsellPromoClickListener;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ResourceProvider;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.trips.domain.TripType;

import java.util.List;

import navdestinations.Destinations;

import persistence.TripPersistenceManager;
import persistence.UpsellStore;

import promotions.Promotion;

import tripviews.TripViewHelper;

import viewboardingpass.ViewBoardingPassAction;
import viewboardingpass.ViewBoardingPassListener;

@Deprecated
public class MyTripsFragment extends BaseFragment implements UpsellPromoClickListener,
        PageVisibleListener,
        ViewBoardingPassListener, TripUtils.TripOverviewListener {
    private static final String TAG = MyTripsFragment.class.getSimpleName();

    /**
     * Built into the title by string concatenation, not String.format, so both percent signs stay
     * literal around the "(n)" count. The same marker is passed to styleDelimitedText along with
     * the spans.
     */
    private static final String TRIPS_FORMAT_DESIGNATOR = "%%";
    private static final String FORCE_RENDER = "forceRender";
    private ItineraryPage itineraryPage;
    private List<GetPNRResponse> pnrResponses;
    private ViewBoardingPassAction viewBoardingPassAction;

    /**
     * The first itinerary is read outside the try, so an empty itinerary list throws to the
     * caller. Failures during the scan are only logged, and whatever itinerary was picked so far
     * is returned. Example: [IROPSegment, Flight, ProtectedSegment] gives the third entry;
     * [IROPSegment, Flight] keeps the first.
     */
    private Itinerary itineraryFrom(GetPNRResponse pnrResponse) {
        Itinerary itinerary = pnrResponse.getTripsResponse().getPnrDTO().getItineraries().get(0);
        try {
            // An IROP segment is shown as its protected segment when one exists
            if ("IROPSegment".equalsIgnoreCase(itinerary.getSegmentType())) {
                for (Itinerary itin : pnrResponse.getTripsResponse().getPnrDTO().getItineraries()) {
                    if ("ProtectedSegment".equalsIgnoreCase(itin.getSegmentType())) {
                        itinerary = itin;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(TAG, e);
        }

        return itinerary;
    }

    private ViewGroup setupTripOverviewItem(GetPNRResponse pnrResponse, int pnrIndex, LinearLayout layout) {
        Itinerary itinerary = itineraryFrom(pnrResponse);
        String recordLocator = pnrResponse.getTripsResponse().getPnrDTO().getConfirmationNumber();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The list is passed only for layout params; attachToRoot is false, so the card is
        // returned unattached and renderTrips adds it.
        ViewGroup overviewViewGroup = (ViewGroup) inflater.inflate(Layouts.trip_overview_item, layout, false);

        TripUtils.bindHeader(overviewViewGroup, pnrResponse);

        boolean hasBoardingPass = hasBoardingPass(pnrResponse, recordLocator);

        FragmentActivity context = getActivity();
        // Overwrites the shared field for every PNR, so each item's boarding pass control is given
        // the action made here for its own PNR, not view(), which runs the last one.
        setViewBoardingPassAction(pnrResponse, context, new itineraries.ItineraryRepository(((DeltaApplication) context.getApplicationContext()).getItineraryManager()));
        ViewBoardingPassAction itemBoardingPassAction = viewBoardingPassAction;
        TripUtils tripUtils = new TripUtils();
        tripUtils.bindOverview(overviewViewGroup, pnrResponse, itinerary,
                new TripViewHelper(getActivity()), context, hasBoardingPass, itemBoardingPassAction::execute);

        View view = overviewViewGroup.findViewById(Ids.trip_overview);
        // Each listener captures its own card's locator, so tapping a card opens that trip.
        view.setOnClickListener(getTripOverviewClickListener(recordLocator));

        // Only index 0 passes, so only the first card saves upsell data and shows a promo.
        if (shouldShowPromos(pnrIndex)) {
            String recordLocatorInUpsell = pnrResponse.getTripsResponse().getPnrDTO().getConfirmationNumber();

            // The upsell is saved before the lookup below reads it back by confirmation number, so
            // this order must be kept.
            UpsellInfo.persistUpsell(new UpsellStore(getActivity()), pnrResponse);

            UpsellInfo upsellInfo = UpsellInfo.firstBusinessUpsellInfoByPnr(new UpsellStore(getActivity()), recordLocatorInUpsell);
            Promotion promotion = Promotion.from(pnrResponse, upsellInfo);

            TripUtils.addUpsellPromo(overviewViewGroup, promotion, this, null);
        }

        return overviewViewGroup;
    }

    /**
     * True only for the first PNR in list order.
     */
    private boolean shouldShowPromos(int pnrIndex) {
        return pnrIndex == 0;
    }

    private boolean hasBoardingPass(GetPNRResponse pnrResponse, String recordLocator) {
        return new boardingpasses.BoardingPassStore(getContext()).hasBoardingPass(
                recordLocator, pnrResponse.extractDepartureAirportCode());
    }

    /**
     * The locator here comes from getRecordLocator, while hasBoardingPass and the click listener
     * use the DTO's confirmation number.
     */
    private void setViewBoardingPassAction(GetPNRResponse pnrResponse, FragmentActivity context, itineraries.ItineraryRepository itineraryRepository) {
        String recordLocator = pnrResponse.getRecordLocator();
        viewBoardingPassAction = new ViewBoardingPassAction(
                recordLocator, this, context.getResources(), itineraryRepository);
    }

    private View.OnClickListener getTripOverviewClickListener(final String recordLocator) {
        return view -> TripOverviewLauncher.open(recordLocator, getActivity(), false, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(Layouts.my_trips_fragment, container, false);
        v.findViewById(Ids.add_trip).setOnClickListener(view -> userAddNewTrip());
        // The lambda reads the itineraryPage field, so it must not fire from inside the
        // ItineraryPage constructor, before the field is assigned.
        itineraryPage = new ItineraryPage(getActivity(), v, Ids.itinerary_page, intent -> {
            itineraryPage.hideProgress();
            renderInfo();
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // getArguments() is used without a null check, so any host must set arguments, as
        // MyTripsActivity does. The list is rendered only when the itinerary manager needs a
        // refresh or forceRender is set.
        boolean refreshItineraries = ((DeltaApplication)
                getActivity().getApplication()).getItineraryManager().needsRefresh();

        if (refreshItineraries || arguments.getBoolean(FORCE_RENDER)) {
            // Clearing the flag means a later onViewCreated, such as after the view is recreated,
            // does not force another render.
            arguments.putBoolean(FORCE_RENDER, false);
            renderInfo();
        }
    }

    /**
     * Returns early when the view is gone, because showMyTrips looks up views under getView().
     * Calls from the activity after the view is destroyed are therefore ignored.
     */
    public void renderInfo() {
        if (getView() == null) {
            return;
        }

        TripPersistenceManager tripPersistenceManager = TripPersistenceManager.getInstance(getActivity());
        showMyTrips(tripPersistenceManager.getTripCount());
    }

    private void showMyTrips(int numberOfTrips) {
        View parentLayout = getView();
        parentLayout.findViewById(Ids.my_trips_layout).setVisibility(View.VISIBLE);

        // showHeader is set by MyTripsActivity. Without it, the title and divider views are left
        // untouched.
        if (getArguments().getBoolean("showHeader")) {
            setViewTitle(numberOfTrips);
        }

        LinearLayout layout = (LinearLayout) parentLayout.findViewById(Ids.trips_list);
        // Old cards are removed first, so each render is a full rebuild and repeated calls do not
        // append duplicates.
        layout.removeAllViews();
        renderTrips(TripPersistenceManager.getInstance(getActivity().getApplicationContext()).getPnrResponses(), layout);
    }

    private void renderTrips(List<GetPNRResponse> pnrResponses, LinearLayout layout) {
        // Kept for trackMyTripType; it stays null until the first render.
        this.pnrResponses = pnrResponses;
        for (int i = 0; i < pnrResponses.size(); i++) {
            GetPNRResponse pnrResponse = pnrResponses.get(i);
            layout.addView(setupTripOverviewItem(pnrResponse, i, layout));
        }
    }

    private void setViewTitle(int numberOfTrips) {
        // With 3 trips this becomes the title followed by " %%(3)%%". The title count comes from
        // getTripCount, while the cards come from getPnrResponses.
        CharSequence sequence = DeltaAndroidUIUtils.styleDelimitedText(
                        getString(AppResources.my_trips) + " " + TRIPS_FORMAT_DESIGNATOR + "(" + numberOfTrips + ")" + TRIPS_FORMAT_DESIGNATOR,
                        TRIPS_FORMAT_DESIGNATOR,
                        new TextAppearanceSpan(
                                getActivity(), theme.Styles.trip_count_text), new AbsoluteSizeSpan(16, true));
        // The title and divider are looked up in the activity, not in this fragment's view, so the
        // host layout must contain view_title and view_title_divider.
        TextView viewTitle = (TextView) getActivity().findViewById(Ids.view_title);
        viewTitle.setText(sequence);
        viewTitle.setVisibility(View.VISIBLE);

        getActivity().findViewById(Ids.view_title_divider).setVisibility(View.VISIBLE);
    }

    private void userAddNewTrip() {
        FragmentActivity context = getActivity();
        Intent addNewTripIntent = new Intent(context, CustomerFindTrips.class);
        // Started through the activity, so the result goes to MyTripsActivity.onActivityResult,
        // which forwards it here.
        context.startActivityForResult(addNewTripIntent, 1234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code, so any forwarded result with this
        // code re-renders the list.
        if (resultCode == 2345) {
            renderInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onOptionsItemSelected is not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The matching item refreshes only when online and shows a dialog otherwise; it returns
        // true either way, so the event is consumed.
        if (item.getItemId() == 25) {
            if (DeltaApplication.isConnectedToInternet()) {
                setItinerariesToBeRefreshed();
                itineraryPage.refresh();
            } else {
                DialogHelper.showNoInternetDialog(getActivity());
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saved before itineraryPage.refresh runs, so the itinerary detail interval is already stored
     * as not fresh when the refresh starts.
     */
    private void setItinerariesToBeRefreshed() {
        SharedPreferenceManager spManager = new SharedPreferenceManager(getActivity());
        spManager.setFresh(
                SharedPreferenceManager.RefreshInterval.ITIN_DETAIL, false);
        spManager.save();
    }

    public void showWarningMessage(String warningText) {
        DialogHelper.showMessageDialog(getContext(), warningText, MiriVikResources.warning_title, AppResources.ok);
    }

    @Override
    public void onPageVisible(int currentPage) {
        // currentPage is ignored; every visible event tracks the last rendered list and records a
        // page view.
        trackMyTripType(pnrResponses);
        pagetracking.PageTracker.trackPageVisible();
    }

    /**
     * Trip types come from the whole list, but the PNR and revenue flag come from the first PNR
     * only. isRevenue is true only for a non-vacation PNR with upsell fares. Nothing is tracked
     * when findFirst finds no PNR.
     */
    private void trackMyTripType(List<GetPNRResponse> pnrResponses) {
        List<TripType> tripTypes = TripType.from(pnrResponses);
        Optional<GetPNRResponse> displayPnr = CollectionUtils.findFirst(pnrResponses);

        if (displayPnr.isPresent()) {
            PnrDTO pnr = displayPnr.get().getTripsResponse().getPnrDTO();
            boolean isRevenue = !displayPnr.get().getTripsResponse().isVacation() && pnr.hasUpsellFares();
            new triptracking.MyTripsTracker(DeltaApplication.getInstance()).trackTripTypes(pnr, isRevenue, TripType.trackingLabel(tripTypes), TripType.trackingValue(tripTypes));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        itineraryPage.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        itineraryPage.onStart();
        // Every start also triggers a refresh, in addition to the one from the menu.
        itineraryPage.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        itineraryPage.onStop();
    }

    @Override
    public void view() {
        // Depends on at least one card having been rendered, since the field is set only in
        // setupTripOverviewItem.
        viewBoardingPassAction.execute();
    }

    @Override
    public void navigateToMiriVik(MiriVikTripIdentifierImpl miriVikTripIdentifier) {
        Intent intent = new Intent(getContext(), BottomSheetContainerActivity.class);
        intent.putExtra(
                "DESTINATION",
                Destinations.MiriVik.INSTANCE.route());
        // CLEAR_TOP with SINGLE_TOP reuses an existing BottomSheetContainerActivity in the task
        // and closes activities above it, rather than starting another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", miriVikTripIdentifier);
        getContext().startActivity(intent);
    }

    /**
     * Same intent as the overload above, but without the trip identifier extra.
     */
    @Override
    public void navigateToMiriVik() {
        Intent intent = new Intent(getContext(), BottomSheetContainerActivity.class);
        intent.putExtra(
                "DESTINATION",
                Destinations.MiriVik.INSTANCE.route());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getContext().startActivity(intent);
    }

    @Override
    public void onUpsellPromoClick(Promotion promotion, UpsellInfo upsellInfo) {
        UpsellClickData statusDetailsData = new UpsellClickData(upsellInfo, promotion, new ResourceProvider(getActivity()));
        new checkintracking.CheckInTracker(getActivity().getApplication()).trackUpsellPromoClick(statusDetailsData);
        // The click is tracked first, then the fare is refreshed with the clicked promotion.
        upsellInfo.refreshFare(getActivity(), promotion);
    }
}
