/*
 * Drives the flight-search screen. In onAttach it reads a payment reference id from the arguments
 * or shared preferences, picks a cabin/fare helper from feature toggles and that id, and builds
 * the search criteria, view model and presenter that every later callback shares. In onViewCreated
 * it binds the view model, fills a three-page trip-type pager and prefills the form from deep-link
 * data, an inspiration saved trip or the cached criteria, in that order of preference. The view
 * model and presenter call back through the implemented interfaces to open airport, passenger,
 * date and e-document screens, and onActivityResult routes those results back. A search either
 * calls a JavaScript function through the Rhino service or navigates to native results, depending
 * on toggles.
 */
package com.cynorix.mobile.android.booking.flightbooking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynorix.bridge.JsEventHandler;
import com.cynorix.bridge.RhinoService;
import com.cynorix.bridge.Storage;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.PredictiveCitySearch;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTrip;
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTripCache;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.viewpager.WrapContentViewPager;
import com.cynorix.mobile.android.basemodule.viewmodel.AppStateViewModelKt;
import com.cynorix.mobile.android.booking.FlightSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.adapter.TripTypePagerAdapter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FlightBookingView;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.TripTypeOption;
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.CabinFarePresenter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.DefaultsAndLookupsPresenter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.FareFamiliesPresenter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.FlightBookingPresenter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.ProfilePresenter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.services.DefaultsAndLookupsService;
import com.cynorix.mobile.android.booking.flightbooking.legacy.services.FareFamiliesService;
import com.cynorix.mobile.android.booking.flightbooking.legacy.services.apiclient.DefaultsAndLookupsApiClient;
import com.cynorix.mobile.android.booking.flightbooking.legacy.services.apiclient.FareFamiliesApiClient;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseFlightViewModel;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel;
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest;
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel.FlightBookingCatalogViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.BookFlightNavigator;
import com.cynorix.mobile.android.booking.flightsearch.AddPassengerActivity;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;
import com.cynorix.mobile.android.booking.navigationrouter.BookingNavigationRouter;
import com.cynorix.mobile.android.booking.navigationrouter.network.BookingApiHelper;
import com.cynorix.mobile.android.booking.tracking.BookingOmniture;
import com.cynorix.mobile.android.booking.view.ShopBookActivity;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.dralavik.DralavikMainActivity;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.manager.ProfileManager;
import com.google.android.material.tabs.TabLayout;

import app.databinding.FlightBookingBaseBinding;

import app.calendar.DatePickerWidget;

import app.dralavik.DralavikDetailsListener;

import app.navigation2.HomeActivityLauncher;

import app.ui.expandable.DividerDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import json.GsonProvider;

import strings.StringIds;

import preferences.SharedPreferenceStore;

import apiclient.ApiClientFactory;

/**
 * Flight search fragment built from a model, view, view-model and presenter, partly using the
 * data-binding library.
 * It represents the outer FlightSearch view which contains the trip type ViewPager.
 */
public class FlightBookingFragment extends Hilt_FlightBookingFragment implements FlightBookingLaunchCallbacks,
        FlightBookingView, DralavikDetailsListener, BookFlightNavigator {
    /**
     * Name of the JavaScript function that launchLoganBerrySearch calls with the serialized
     * criteria when the next-gen checkout toggle is off.
     */
    private static final String FLIGHT_SEARCH_FUNCTION_JS = "delta.findFlights";
    /**
     * Deep-link action that triggers an automatic search once deep-link data has been populated.
     * It is compared case-insensitively, so "FINDFLIGHTS" also qualifies.
     */
    private static final String FIND_FLIGHT_ACTION = "findFlights";
    /**
     * Trip-type identifiers. They are compared with server option values in disableOrSetTripForTab
     * and written as the search type when a pager page is selected.
     */
    private static final String ROUNDTRIP_IDENTIFIER = "ROUND_TRIP";
    private static final String ONE_WAY_IDENTIFIER = "ONE_WAY";
    private static final String MULTI_CITY_IDENTIFIER = "MULTICITY";
    /**
     * Multi-city spelling matched by setSearchTabFromDeepLinkOrCache. A trip type equal to
     * MULTI_CITY_IDENTIFIER falls to that switch's default branch and selects no page.
     */
    private static final String MULTI_CITY_DEEPLINK = "MULTI_CITY";
    /**
     * Page positions in the trip-type pager and its tab strip: round trip is 0, one way 1,
     * multi-city 2. The switches in tab setup, page selection and option disabling all key on
     * these numbers.
     */
    private static final int ONE_WAY_INDEX = 1;
    private static final int MULTI_CITY_INDEX = 2;
    private static final int ROUND_TRIP_INDEX = 0;
    /**
     * Built in setupFlightBooking during onAttach, so it already exists when the page listener,
     * activity results and the Find Flights button use it.
     */
    private FlightBookingPresenter flightBookingPresenter;
    /**
     * Set in onCreateView. Every view lookup in this class goes through its root, so those lookups
     * need the view to have been created.
     */
    private FlightBookingBaseBinding flightBookingBinding;
    /**
     * Injected session manager. onResume uses it to fetch profile info for a signed-in user, and
     * setupFlightBooking also hands it to the view model.
     */
    @Inject
    UserSessionManager sessionManager;
    /**
     * One criteria instance shared by the view model, presenter and pager adapter. The page
     * listener writes the search type into it, and saveCriteriaToFlightSearchAndInspirationCache
     * reads that type back.
     */
    private FlightBookingSearchCriteria flightBookingSearchCriteria;
    private FlightBookingBaseViewModel flightBookingBaseViewModel;
    /**
     * Obtained in setupFlightBooking. It is given to the profile presenter and used by
     * launchLoganBerrySearch to call the JavaScript search.
     */
    private RhinoService rhinoService;
    /**
     * One of three implementations chosen in setupFlightBooking, depending on toggles and the
     * payment reference id; onDestroy releases it.
     */
    private CabinFarePresenter cabinFarePresenter;
    /**
     * Result of getFlightBookingCriteria, either stored or defaulted. It prefills the form when
     * neither deep-link data nor a saved trip is supplied.
     */
    private FlightBookingCriteria flightBookingCriteria;
    private RecyclerAdapter dralavikDrawerAdapter;
    /**
     * Created in onViewCreated with a fresh API helper. performShopSearch passes it to the legacy
     * shop screen, and onDestroyView disposes of its helper.
     */
    BookingNavigationRouter bookingNavigationRouter;
    /**
     * Flight row whose airport search was launched last. onActivityResult writes the chosen code
     * into it, so each airport result must follow the launchAirportSearch call that stored it.
     */
    private FlightBookingBaseFlightViewModel flightViewModel;
    /**
     * Taken from the arguments or from shared preferences in onAttach. It selects the cabin/fare
     * helper and is forwarded in launchViewDetails.
     */
    private String paymentReferenceId;
    /**
     * Read from the arguments only when no deep-link parcel was supplied, so a deep link always
     * wins over a saved trip.
     */
    private InspirationSavedTrip savedTrip;
    private SharedPreferenceStore sharedPref;
    /**
     * Local storage that holds the last search payload under "flightSearchCriteria". It is written
     * on search and read on attach.
     */
    private Storage storage;
    private BookingOmniture bookingOmniture;
    private DeepLinkData deepLinkData;
    /**
     * Ensures that a findFlights deep link starts a search only once per fragment instance, even
     * if the populated callback fires again.
     */
    private boolean deeplinkSearchCompleted = false;
    /**
     * Read from a feature toggle in setupFlightBooking. It picks the passenger shape for defaults
     * and is passed into each populate call and the saved-trip conversion.
     */
    private boolean isMultiPax = false;

    /**
     * Disables the trip type if it is not provided in the list, otherwise selects its tab when it is the first option.
     *
     * @param tab             The view representing the tab.
     * @param tabIndex        The index of the tab.
     * @param identifier      The trip type identifier.
     * @param tripTypeOptions The list of trip type options to disable or populate.
     */
    private void disableOrSetTripForTab(View tab, int tabIndex, String identifier, List<TripTypeOption> tripTypeOptions) {
        // Finds the server option whose value equals this tab's identifier. For example,
        // identifier ONE_WAY against options [ROUND_TRIP, ONE_WAY] is found at index 1, so the tab
        // stays enabled and its page is not selected.
        Optional<TripTypeOption> tripTypeOptionOptional = CollectionUtils2.findOptional(tripTypeOption ->
                tripTypeOption.getValue().equals(identifier), tripTypeOptions);

        if (tripTypeOptionOptional.isPresent()) {
            // Only the option the server lists first moves the pager. With options [ONE_WAY,
            // ROUND_TRIP], only the ONE_WAY check succeeds, so the pager goes to page 1.
            if (isFirstTripTypeOption(tripTypeOptions, tripTypeOptionOptional.get())) {
                WrapContentViewPager viewPager = (WrapContentViewPager) flightBookingBinding.getRoot().findViewById(AppResourceIds.trip_type_view_pager);
                viewPager.setCurrentItem(tabIndex);
            }
        } else {
            // A trip type the server did not offer stops responding to taps and is drawn at a
            // quarter of its opacity.
            tab.setEnabled(false);
            tab.setAlpha(0.25f);
        }
    }

    private FlightBookingCriteria getFlightBookingCriteria() {
        // Deserializes the payload saved by saveCriteriaToFlightSearchAndInspirationCache. Gson
        // returns null for a null JSON string, which sends control to the defaults below.
        FlightBookingCriteria flightBookingCriteria = GsonProvider.getGson().fromJson(storage.get("flightSearchCriteria"),
                FlightBookingCriteria.class);

        if (flightBookingCriteria == null) {
            // No cached search: default to a single adult passenger
            flightBookingCriteria = new FlightBookingCriteria();
            // The typed list holds four passenger codes in a fixed order, with a count of 1 on the
            // first and 0 on the rest. The other shape sets a single adultCount entry. The choice
            // follows isMultiPax, the same flag the populate calls receive.
            if(isMultiPax){
                List<PassengerSelectionResult> passengerSelectionResult = new ArrayList<>();
                passengerSelectionResult.add(new PassengerSelectionResult("ADT", 1));
                passengerSelectionResult.add(new PassengerSelectionResult("GBE", 0));
                passengerSelectionResult.add(new PassengerSelectionResult("CNN", 0));
                passengerSelectionResult.add(new PassengerSelectionResult("INF", 0));
                flightBookingCriteria.setPassengers(passengerSelectionResult);
            }else {
                flightBookingCriteria.getPassenger().put("adultCount", "1");
            }
            // Default trip type is round trip
            flightBookingCriteria.setTripType(ROUNDTRIP_IDENTIFIER);
        }
        return flightBookingCriteria;
    }


    /**
     * Determines if the specified trip type option is the first one in the list.
     *
     * @param tripTypeOptions A list of trip type parameters received from the server.
     * @param matchingOption  The specific trip type option to check against.
     * @return whether the option is at index 0.
     */
    private boolean isFirstTripTypeOption(List<TripTypeOption> tripTypeOptions, TripTypeOption matchingOption) {
        // indexOf compares with equals. An option absent from the list gives -1, and a repeated
        // option reports its first position, so only an option at position 0 returns true.
        return tripTypeOptions.indexOf(matchingOption) == 0;
    }

    private boolean isFragmentAttached() {
        // Checks both the added state and a non-null context, so dialog callbacks that arrive
        // after detach are skipped before they touch context or resources.
        return isAdded() && getContext() != null;
    }


    private void openWebLink(int titleId) {
        // The integer passed as LOAD_URL_TYPE_EXTRA tells the embedded web screen what to load.
        // onViewCreated passes fixed values for the two info icons.
        Intent intent = new Intent(getContext(), DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, titleId);
        startActivity(intent);
    }

    /**
     * When neither deep link data nor a saved trip is available, the flightBookingCriteria model is used
     * to populate the search criteria fields.
     *
     * @param flightBookingCriteria cache of the previous flight search.
     */
    private void populateSearchDataFromCache(@NonNull FlightBookingCriteria flightBookingCriteria) {
        // The tab is selected before the fields are filled. This lets the page listener set the
        // search type (and, for multi-city, run its resets) before the view model writes the
        // cached data.
        setSearchTabFromDeepLinkOrCache(flightBookingCriteria.getTripType());
        flightBookingBaseViewModel.populateCachedData(isMultiPax);
    }

    /**
     * When the flight booking fragment is opened in the context of a deep link, we use the deepLinkData model to
     * populate the search criteria fields.
     *
     * @param deepLinkData the deep link data
     */
    private void populateSearchDataFromDeeplink(@NonNull DeepLinkData deepLinkData) {
        // Same order as the cache path: select the tab first, then let the view model copy the
        // deep-link fields.
        setSearchTabFromDeepLinkOrCache(deepLinkData.getTripType());
        flightBookingBaseViewModel.populateDeepLinkData(deepLinkData, isMultiPax);
    }

    /**
     * When the flight booking fragment is opened in the context of an inspiration Saved Trip Cache, we use
     * the inspiration Saved Trip Cache model to populate the search criteria fields.
     *
     * @param savedTrip Last searched trip
     */
    private void populateSearchDataFromInspirationSavedTrip(@NonNull InspirationSavedTrip savedTrip) {
        // Same order as the other populate methods, but the fields come from the saved trip.
        setSearchTabFromDeepLinkOrCache(savedTrip.getTripType());
        flightBookingBaseViewModel.populateInspirationSavedTrip(savedTrip, isMultiPax);
    }

    private void reinitializeBookingForDralavik() {
        // One-shot flag. It is removed before the home intent starts, so the next resume does not
        // restart the flow again.
        if(sharedPref.getBoolean("KEY_DRALAVIK_REINITIALIZE_BOOKING", false)){
            sharedPref.remove("KEY_DRALAVIK_REINITIALIZE_BOOKING");
            Intent restart = HomeActivityLauncher.createIntent(requireContext());
            requireActivity().startActivity(restart);
        }
    }

    /**
     * Selects a tab and corresponding page when the flight booking fragment is opened from a deep link,
     * a saved trip or cached booking criteria.
     *
     * @param tripType the trip type to set the page/tab to.
     */
    private void setSearchTabFromDeepLinkOrCache(@NonNull String tripType) {
        // Setting the current item runs the page listener from setupTripTypeViewPager when the
        // page actually changes, so the search type follows. An unknown trip type leaves the pager
        // on its current page.
        switch (tripType) {
            case ONE_WAY_IDENTIFIER:
                ViewPager oneWayPage = (WrapContentViewPager) flightBookingBinding.getRoot().findViewById(AppResourceIds.trip_type_view_pager);
                oneWayPage.setCurrentItem(ONE_WAY_INDEX);
                break;
            case ROUNDTRIP_IDENTIFIER:
                ViewPager roundTripPage = (WrapContentViewPager) flightBookingBinding.getRoot().findViewById(AppResourceIds.trip_type_view_pager);
                roundTripPage.setCurrentItem(ROUND_TRIP_INDEX);
                break;
            case MULTI_CITY_DEEPLINK:
                ViewPager multiCity = (WrapContentViewPager) flightBookingBinding.getRoot().findViewById(AppResourceIds.trip_type_view_pager);
                multiCity.setCurrentItem(MULTI_CITY_INDEX);
                break;
            default:
                break;
        }
    }

    private void setViewPagerPageChangeListener(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Errors are cleared on every page change, so validation messages from the
                // previous trip type are not carried over.
                flightBookingPresenter.resetErrors();

                switch (position) {
                    case ROUND_TRIP_INDEX:
                        // Round trip and one way only change the search type and refresh origins.
                        // All other per-page state stays as it was.
                        flightBookingSearchCriteria.setSearchType(ROUNDTRIP_IDENTIFIER);
                        flightBookingPresenter.updateOrigins();
                        break;
                    case ONE_WAY_INDEX:
                        flightBookingSearchCriteria.setSearchType(ONE_WAY_IDENTIFIER);
                        flightBookingPresenter.updateOrigins();
                        break;
                    case MULTI_CITY_INDEX:
                        flightBookingSearchCriteria.setSearchType(MULTI_CITY_IDENTIFIER);
                        // Multi-city sets the view model's max-flights flag and resets the
                        // multi-city rows in both the criteria and the presenter.
                        flightBookingBaseViewModel.setMaxFlightsReached(true);
                        flightBookingSearchCriteria.resetMultiCity();
                        flightBookingPresenter.resetMultiCity();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets up the flight booking presenter and model.
     *
     * @param context   the context the fragment is attached to
     * @param eCertsIin payment reference id, may be null
     */
    private void setupFlightBooking(@NonNull Context context, @Nullable String eCertsIin) {
        DeltaApplication app = (DeltaApplication) context.getApplicationContext();
        // The Rhino engine is initialized with the hosting activity's class as its fallback route
        // before the shared service instance is fetched.
        app.initializeRhino(context).setFallbackRouteActivity(getActivity().getClass(), Boolean.TRUE);
        rhinoService = RhinoService.getInstance(context, app, false);
        // isMultiPax must be read before the branches below and before the criteria and view model
        // are built, because all of them depend on it.
        isMultiPax = togglesManager.isFeatureEnabled("multiple_passenger_types");

        // setup default and lookup service
        if (togglesManager.isFeatureEnabled("zulu_search_for_a_flight_fast_followers") && eCertsIin == null) {
            cabinFarePresenter = new FlightBookingCatalogViewModel();
        } else if (!isMultiPax && StringUtils2.isNullOrEmpty(eCertsIin)) {
            FareFamiliesService service = new FareFamiliesService(ApiClientFactory.build(context,
                            RequestType.V3, appInterceptors)
                    .create(FareFamiliesApiClient.class));
            cabinFarePresenter = new FareFamiliesPresenter(context, service);
        } else {
            // ShoppingUtilities decides the transport: true gives V3, false gives WEB_SERVER. The
            // same flag is passed to the presenter.
            boolean requestV3BasedOnTook = new ShoppingUtilities().requestAWSDefaultLookups(eCertsIin);
            RequestType requestType = requestV3BasedOnTook ? RequestType.V3 : RequestType.WEB_SERVER;
            DefaultsAndLookupsService service = new DefaultsAndLookupsService(ApiClientFactory.build(context, requestType, appInterceptors)
                    .create(DefaultsAndLookupsApiClient.class));
            cabinFarePresenter = new DefaultsAndLookupsPresenter(context, service, eCertsIin, requestV3BasedOnTook);
        }
        // The criteria, profile presenter and booking criteria must exist before the view model.
        // The presenter then wraps that view model and the same criteria instance, so changes made
        // through either are shared.
        flightBookingSearchCriteria = new FlightBookingSearchCriteria(isMultiPax);
        ProfilePresenter testProfilePresenter = new ProfilePresenter(this,
                ProfileManager.create(context), rhinoService);
        flightBookingCriteria = getFlightBookingCriteria();
        flightBookingBaseViewModel = new FlightBookingViewModel(context, this,
                flightBookingSearchCriteria, cabinFarePresenter, testProfilePresenter,
                flightBookingCriteria, this, this, sessionManager);
        flightBookingBaseViewModel.setCanBookMultiPaxEnabled(true);
        flightBookingPresenter = new FlightBookingPresenter(flightBookingBaseViewModel, flightBookingSearchCriteria);
    }

    private void setupTripTypeViewPager() {
        // The page listener is registered here. Later setCurrentItem calls from deep links, the
        // cache or server options therefore update the search type.
        WrapContentViewPager viewPager = (WrapContentViewPager) flightBookingBinding.getRoot().findViewById(AppResourceIds.trip_type_view_pager);

        setViewPagerPageChangeListener(viewPager);

        TabLayout mobileFlightSearchTabLayout = (TabLayout) flightBookingBinding.getRoot().findViewById(AppResourceIds.trip_type_tab_layout);

        // The adapter receives the deep-link data and saved trip. onViewCreated assigns both
        // before calling this method, so the adapter sees their current values.
        TripTypePagerAdapter tripTypePagerAdapter = new TripTypePagerAdapter.Builder()
                .withContext(flightBookingBinding.getRoot().getContext())
                .withLaunchCallbacks(this)
                .withViewModel(flightBookingBaseViewModel)
                .withPresenter(flightBookingPresenter)
                .withSearchCriteria(flightBookingSearchCriteria)
                .withDeepLinkData(deepLinkData)
                .withBookingCriteria(flightBookingCriteria)
                .withInspirationSavedTrip(this.savedTrip)
                .build();
        viewPager.setAdapter(tripTypePagerAdapter);
        // The same adapter is registered both as the pager adapter and as the wrap-content pager's
        // own adapter.
        viewPager.setWrapContentAdapter(tripTypePagerAdapter);
        // Creates the tabs from the pager's pages. Tab view i in the tab layout's first child then
        // matches page i.
        mobileFlightSearchTabLayout.setupWithViewPager(viewPager);
        final ViewGroup tabLayout = (ViewGroup) mobileFlightSearchTabLayout.getChildAt(0);

        // Gives each tab view a fixed resource id by page index. The null checks skip positions
        // with no tab view.
        for (int i = 0; i < mobileFlightSearchTabLayout.getTabCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            switch (i) {
                case ROUND_TRIP_INDEX:
                    if(tab!=null) {
                        tab.setId(AppResourceIds.round_trip_tab);
                    }
                    break;
                case ONE_WAY_INDEX:
                    if(tab!=null){
                        tab.setId(AppResourceIds.one_way_tab);
                    }
                    break;
                case MULTI_CITY_INDEX:
                    if(tab!=null) {
                        tab.setId(AppResourceIds.multi_city_tab);
                    }
                    break;
            }
        }
    }

    /**
     * Binding is not supported by this fragment.
     *
     * @param subName Currently unused
     * @param handler Currently unused
     * @return false, meaning the binding is not successful
     */
    public boolean bind(String subName, JsEventHandler handler) {
        // Always reports failure, whatever the arguments.
        return false;
    }

    @Override
    public void disableBestFaresSpinner(boolean disabled) {
        // The argument is inverted: passing true disables the spinner.
        View spinner = flightBookingBinding.getRoot().findViewById(AppResourceIds.best_fares_spinner);
        spinner.setEnabled(!disabled);
    }

    /**
     * Sets selectable trip types if they are defined by the server I.e. (roundtrip, multi-city).
     *
     * @param tripTypeOptions List of parameters received from the server.
     */
    @Override
    public void disableTripTypeOptions(List<TripTypeOption> tripTypeOptions) {
        // Each of the three tabs is checked against its identifier. Example: with options
        // [ROUND_TRIP, ONE_WAY], the multi-city tab is disabled and dimmed, and page 0 is selected
        // because ROUND_TRIP is listed first.
        TabLayout mobileFlightSearchTabLayout = (TabLayout) flightBookingBinding.getRoot().findViewById(AppResourceIds.trip_type_tab_layout);

        final ViewGroup tabLayout = (ViewGroup) mobileFlightSearchTabLayout.getChildAt(0);
        for (int i = 0; i < mobileFlightSearchTabLayout.getTabCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            switch (i) {
                case ROUND_TRIP_INDEX:
                    if (tab != null) {
                        disableOrSetTripForTab(tab, i, ROUNDTRIP_IDENTIFIER, tripTypeOptions);
                    }
                    break;
                case ONE_WAY_INDEX:
                    if (tab != null) {
                        disableOrSetTripForTab(tab, i, ONE_WAY_IDENTIFIER, tripTypeOptions);
                    }
                    break;
                case MULTI_CITY_INDEX:
                    if (tab != null) {
                        disableOrSetTripForTab(tab, i, MULTI_CITY_IDENTIFIER, tripTypeOptions);
                    }
                    break;
            }
        }
    }

    @Override
    public void hideProgress() {
        CustomProgress.dismiss();
    }

    public void render(String payload) {

    }

    /**
     * Displays the addPassengersActivity layout.
     *
     * @param passengerTypesContainer the passenger types to offer for selection.
     */
    @Override
    public void launchAddPassenger(final PassengerTypesContainer passengerTypesContainer) {
        // Request code 3 matches the RESULT_OK branch of onActivityResult, which reads the
        // passenger selection back under a different extra key.
        Intent intent = new Intent(getActivity(), AddPassengerActivity.class);
        intent.putExtra("com.cynorix.mobile.android.booking.flightsearch.view.EXTRA_PASSENGER_TYPES_CONTAINER",
                passengerTypesContainer);
        startActivityForResult(intent, 3);
    }

    @Override
    public void launchAirportSearch(int requestCode, FlightBookingBaseFlightViewModel flightViewModel) {
        // Stores the row first so the result can be written into it. Request code 2 turns on the
        // connection-airport help text, and 0, 1 and 2 are routed in onActivityResult.
        this.flightViewModel = flightViewModel;
        Intent intent = new Intent(getActivity(), PredictiveCitySearch.class);
        intent.putExtra(PredictiveCitySearch.SHOW_CONNECTION_AIRPORT_HELP_TEXT_EXTRA, (requestCode == 2));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Launch a date picker dialog for either outbound or inbound date selections.
     *
     * @param flightSearchCriteria The flight search criteria used to set up the picker.
     * @param flightViewModel      The view model to save flight search data.
     */
    @Override
    public void launchDatePicker(final FlightSearchCriteria flightSearchCriteria, final FlightBookingBaseFlightViewModel flightViewModel) {
        // Uses the parent fragment manager and hands the criteria to the widget.
        DatePickerWidget datePicker = new DatePickerWidget(getParentFragmentManager(), flightSearchCriteria);
        datePicker.initResources(getResources(), getActivity());
        // The callback gets one or two dates. dates[0] always becomes the outbound date, and
        // dates[1] becomes the inbound date only when present; the display is refreshed after each
        // one. A single-date pick leaves the inbound date unchanged.
        datePicker.show(dates -> {
            GregorianCalendar outboundDate = new GregorianCalendar();
            outboundDate.setTime(dates[0]);
            flightViewModel.setOutboundDate(outboundDate);
            flightBookingPresenter.updateDisplayDate();
            if (dates.length > 1) {
                GregorianCalendar inboundDate = new GregorianCalendar();
                inboundDate.setTime(dates[1]);
                flightViewModel.setInboundDate(inboundDate);
                flightBookingPresenter.updateDisplayDate();
            }
        });
    }

    @Override
    public void launchEdocActivity() {
        Intent intent = new Intent(getContext(), DralavikMainActivity.class);
        // Opens the e-document screen for a result with code 4387. The gift-card variant below
        // uses the same code and adds a flag.
        startActivityForResult(intent, 4387);
    }

    @Override public void launchEdocActivityForGC() {
        Intent intent = new Intent(getContext(), DralavikMainActivity.class);
        intent.putExtra(DralavikMainActivity.DRALAVIK_IS_GIFT_CARD_FLAG, true);
        startActivityForResult(intent, 4387);
    }

    /**
     * Saves the search criteria, then opens the native flow when it is enabled, otherwise calls the
     * JavaScript flight search.
     * @param searchCriteria criteria used for executing flight search.
     */
    @Override
    public void launchLoganBerrySearch(String searchCriteria) {
        // Saves before branching, so both the native and JavaScript paths update the cache.
        saveCriteriaToFlightSearchAndInspirationCache(searchCriteria);
        // The JavaScript function receives the serialized criteria as its only argument.
        String[] findFlightsFuncArgs = {searchCriteria};
        if(AppStateViewModelKt.isNgCheckoutEnabled(togglesManager)) {
            launchNGCKOExperience();
        } else {
            rhinoService.callJsFunction(FLIGHT_SEARCH_FUNCTION_JS, findFlightsFuncArgs);
        }
    }

    @Override public void launchNGCKOExperience() {
        // Navigates to the native results route with nav options built from the shared controller;
        // no bundle is passed.
        AppStateViewModelKt.navigate(appStateViewModel.navController, AppDestination.FlightSearchResultsDestination.INSTANCE.route(), AppStateViewModelKt.buildNavOptions(appStateViewModel.navController));
    }

    public String getFieldValue(String fieldId) {
        return null;
    }

    @Override
    public void launchViewDetails(DralavikResponseModel dralavikViewModel) {
        // Sends the selected e-document model and the current payment reference id, which may be
        // null.
        Intent intent = new Intent(getActivity(), DralavikMainActivity.class);
        intent.putExtra("edoc_item_view_model", dralavikViewModel);
        intent.putExtra("paymentReferenceId", paymentReferenceId);
        startActivity(intent);
    }

    @Override
    public void navigateToSearchResults(@NonNull ShopRequest newShopRequest, boolean includeBusinessTravel) {
        // The ng_shop toggle picks native navigation with underscore bundle keys or the legacy
        // activity with space-separated extra keys. Only the legacy path gets a router.
        if (togglesManager.isFeatureEnabled("ng_shop")) {
            Bundle nativeShopBundle = new Bundle();
            nativeShopBundle.putParcelable("NATIVE_SHOP_REQUEST", newShopRequest);
            nativeShopBundle.putBoolean("BUSINESS_AGREEMENTS", includeBusinessTravel);
            AppStateViewModelKt.navigate(
                    appStateViewModel.navController, AppDestination.FlightSearchResultsDestination.INSTANCE.route(), nativeShopBundle, null
            );
        } else {
            // This local router shadows the field and is named after the base view model class
            // rather than this fragment.
            BookingNavigationRouter bookingNavigationRouter = new BookingNavigationRouter(FlightBookingBaseViewModel.class.getSimpleName(), newShopRequest);
            Intent intent = new Intent(getContext(), ShopBookActivity.class);
            intent.putExtra("BOOKING NAVIGATION ROUTER", bookingNavigationRouter);
            intent.putExtra("NATIVE SHOP REQUEST", newShopRequest);
            intent.putExtra("BUSINESS AGREEMENTS", includeBusinessTravel);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_FIRST_USER carries an airport code and RESULT_OK carries passenger selections.
        // Any other result code, or an unmatched request code, is ignored.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            String airportCode = data.getStringExtra("com.cynorix.mobile.android.airportCode");
            // request codes: 0 origin, 1 destination, 2 connection airport
            switch (requestCode) {
                case 0:
                    // Origin and destination changes refresh their lists through the presenter. A
                    // connection airport is only stored.
                    flightViewModel.setOriginCode(airportCode);
                    flightBookingPresenter.updateOrigins();
                    break;
                case 1:
                    flightViewModel.setDestinationCode(airportCode);
                    flightBookingPresenter.updateDestinations();
                    break;
                case 2:
                    flightViewModel.setConnectionCode(airportCode);
                    break;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // Passenger selections come back as a container parcel, which the view model
                    // turns into counts.
                    final PassengerTypesContainer passengers = data.getParcelableExtra(
                            "com.cynorix.mobile.android.booking.flightsearch.view.EXTRA_PASSENGER_SELECTION_RESULTS");
                    flightBookingBaseViewModel.setPassengerCount(passengers);
                    break;
            }
        }
    }

    /**
     * Sets up storage, preferences and the flight booking presenter and model.
     *
     * @param context the context the fragment is attached to
     */
    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Storage and preferences must be ready before setupFlightBooking, because
        // getFlightBookingCriteria reads storage.
        storage = new Storage(context);
        sharedPref = SharedPreferenceStore.getInstance(getContext());
        bookingOmniture = new BookingOmniture(context);
        // A non-null argument id wins and is persisted. Otherwise a non-empty stored id is reused,
        // and if neither exists the field stays null. Example: no argument and a stored "X" gives
        // "X".
        if (getArguments() != null && getArguments().getString("paymentReferenceId") != null) {
            paymentReferenceId = getArguments().getString("paymentReferenceId");
            sharedPref.putString("paymentReferenceId", paymentReferenceId);
        } else if (!StringUtils2.isNullOrEmpty(sharedPref.getString("paymentReferenceId", ""))) {
            paymentReferenceId = sharedPref.getString("paymentReferenceId", "");
        }
        setupFlightBooking(context, paymentReferenceId);
        // Clears the header date-range provider on the shared app state view model.
        appStateViewModel.setHeaderDateRangeProvider(null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        flightBookingBinding = DataBindingUtil.inflate(inflater, ResourceIds2.flight_booking_base, container, false);
        return flightBookingBinding.getRoot();
    }

    /**
     * Called when data is fetched for deeplinkData or savedTrip objects.
     */
    @Override
    public void onDeeplinkDataPopulated() {
        // Runs only for a deep link whose action is findFlights and only once. The flag is set
        // after the click handler runs.
        if (deepLinkData != null && FIND_FLIGHT_ACTION.equalsIgnoreCase(deepLinkData.getAction()) &&
                !deeplinkSearchCompleted) {
            flightBookingPresenter.onFindFlightsClicked();
            deeplinkSearchCompleted = true;
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is built in onAttach and released in onDestroy, so a recreated view can
        // keep using it.
        if (bookingNavigationRouter != null) {
            // Disposes of the API helper created in onViewCreated; a new router and helper are
            // made when the view is recreated.
            bookingNavigationRouter.getBookingApiHelper().dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        cabinFarePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile data is refreshed on every resume for a signed-in user, using the session's
        // member number.
        if (sessionManager.isUserSessionAvailable()) {
            IUserSession userSession = sessionManager.getUserSession();
            flightBookingBaseViewModel.getProfileInfo(userSession.getSmNumber());
        }
        // May restart the home flow if the restart flag is set.
        reinitializeBookingForDralavik();
        // Notifies data binding that the property with this id changed, so views bound to it
        // re-read it on each resume.
        flightBookingBaseViewModel.notifyPropertyChanged(139);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bookingOmniture.trackBookAFlight();
        // Creates a router with a null request and a fresh API helper each time the view is
        // created.
        bookingNavigationRouter = new BookingNavigationRouter(getClass().getSimpleName(), (String) null);
        bookingNavigationRouter.setBookingApiHelper(new BookingApiHelper());
        Bundle arguments = getArguments();
        // The deep-link parcel is checked first; the saved trip is read only when there is none.
        if (arguments != null && arguments.getParcelable("deeplinkFlightSearchData") != null) {
            deepLinkData = arguments.getParcelable("deeplinkFlightSearchData");
        } else if (arguments != null && arguments.getParcelable("com.cynorix.mobile.android.mirivik.INSPIRATION_TRIP_EXTRA") != null) {
            savedTrip = arguments.getParcelable("com.cynorix.mobile.android.mirivik.INSPIRATION_TRIP_EXTRA");
        }

        // Applied only when the flag is true. An absent or false flag leaves the view model's
        // default.
        if (arguments != null && arguments.getBoolean("FARE_DEAL_MILES_SELECTED", false)) {
            flightBookingBaseViewModel.setMoneyMilesToggleDefault(arguments.getBoolean("FARE_DEAL_MILES_SELECTED"));
        }

        // The view model is bound before the pager is set up and before the fields are populated.
        flightBookingBinding.setViewModel(flightBookingBaseViewModel);

        setupTripTypeViewPager();

        View info = flightBookingBinding.getRoot().findViewById(AppResourceIds.miles_info_icon);
        // The two info icons open embedded web pages selected by fixed ids.
        info.setOnClickListener(view1 -> openWebLink(84));

        View fqTermsAndConditions = flightBookingBinding.getRoot().findViewById(AppResourceIds.terms_and_conditions_icon);
        fqTermsAndConditions.setOnClickListener(view1 -> openWebLink(85));

        View findFlightsButton = flightBookingBinding.getRoot().findViewById(AppResourceIds.find_flights_button);
        findFlightsButton.setOnClickListener(view1 -> flightBookingPresenter.onFindFlightsClicked());

        // Prefill priority is a deep link with a trip type, then a saved trip, then the cached
        // criteria. A deep link without a trip type skips the first branch, and because savedTrip
        // stays null in that case, the cache is used.
        if (deepLinkData != null && deepLinkData.getTripType() != null) {
            populateSearchDataFromDeeplink(deepLinkData);
        } else if (savedTrip != null) {
            populateSearchDataFromInspirationSavedTrip(savedTrip);
        } else if (flightBookingCriteria != null) {
            populateSearchDataFromCache(flightBookingCriteria);
        }
    }

    @Override
    public void performShopSearch(ShopRequest newShopRequest, Boolean includeBusinessTravel) {
        // Same toggle as navigateToSearchResults, but the native bundle uses the key SHOP_REQUEST
        // and the legacy intent carries this fragment's router field.
        if(togglesManager.isFeatureEnabled("ng_shop")) {
            Bundle nativeShopBundle = new Bundle();
            nativeShopBundle.putParcelable("SHOP_REQUEST", newShopRequest);
            nativeShopBundle.putBoolean("BUSINESS_AGREEMENTS", includeBusinessTravel);
            AppStateViewModelKt.navigate(appStateViewModel.navController, AppDestination.FlightSearchResultsDestination.INSTANCE.route(), nativeShopBundle, null);
        } else {
            Intent intent = new Intent(requireContext(), ShopBookActivity.class);
            intent.putExtra("SHOP REQUEST", newShopRequest);
            intent.putExtra("BUSINESS AGREEMENTS", includeBusinessTravel);
            intent.putExtra("BOOKING NAVIGATION ROUTER", bookingNavigationRouter);
            requireActivity().startActivity(intent);
        }
    }

    @Override
    public void saveCriteriaToFlightSearchAndInspirationCache(String payload) {
        // A multi-city search clears the cache, so the next attach falls back to the round-trip
        // default. Other searches store the payload and also save it as an inspiration trip.
        if (MULTI_CITY_IDENTIFIER.equalsIgnoreCase(flightBookingSearchCriteria.getSearchType())) {
            storage.clear("flightSearchCriteria");
        } else {
            storage.set("flightSearchCriteria", payload);
            // The inspiration cache uses a separate preference store named KEY_KERNEL, taken from
            // the application context.
            SharedPreferenceStore sharedPreferenceStore = SharedPreferenceStore.getInstance(
                    flightBookingBinding.getRoot().getContext().getApplicationContext(), "KEY_KERNEL");
            InspirationSavedTripCache cache = new InspirationSavedTripCache(sharedPreferenceStore);
            // Parses the payload back into criteria. This local variable shadows the field, so the
            // field keeps the values read at attach.
            FlightBookingCriteria flightBookingCriteria = GsonProvider.getGson().fromJson(payload, FlightBookingCriteria.class);
            InspirationSavedTrip inspirationSavedTrip = flightBookingCriteria.createInspirationSavedTripFromCriteria(isMultiPax);
            cache.saveTrip(inspirationSavedTrip);
        }
    }

    @Override
    public void setupDralavikRecyclerView(List<EdocDetailsViewModel> edocDetailsViewModels) {
        RecyclerView etickReceiptsRecyclerView = (RecyclerView) flightBookingBinding.getRoot().findViewById(AppResourceIds.dralavik_recycler_view);
        // Does nothing if the layout has no e-document list; otherwise it builds a vertical list
        // with a divider and a new adapter.
        if (etickReceiptsRecyclerView != null) {
            etickReceiptsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            DividerDecoration dividerDecoration = new DividerDecoration(getActivity(), new Rect(0, 1, 0, 1));
            etickReceiptsRecyclerView.addItemDecoration(dividerDecoration);
            dralavikDrawerAdapter = new RecyclerAdapter(null, edocDetailsViewModels);
            etickReceiptsRecyclerView.setAdapter(dralavikDrawerAdapter);
        }

    }

    @Override public void showConnectionErrorDialog() {
        Resources resources = getResources();
        // Shows a cancelable dialog with a fixed network-error title and message and an OK button.
        DialogHelper.showCancelableDialog(getContext(), resources.getText(ResourceIds3.loganberry_network_error_title), resources.getText(StringIds.connection_error_message),
                ResourceIds3.dialog_ok_button, false, null);
    }

    @Override
    public void showErrorDialog(@NonNull NetworkError networkError) {
        // Skipped when detached, because getResources throws when the fragment is not attached.
        if (isFragmentAttached()) {
            DialogHelper.showMessageDialog(getContext(), networkError.getErrorMessage(getResources()),
                    networkError.getErrorTitle(getResources()), ResourceIds3.dialog_ok_button, null);
        }
    }

    @Override
    public void showProgress() {
        CustomProgress.show(getContext(), "", false);
    }

    @Override
    public void updateDralavikDrawer() {
        // Copies drawer state from the view model straight into the views: visibility, header
        // text, arrow drawable and expanded section.
        flightBookingBinding.getRoot().findViewById(AppResourceIds.dralavik_drawer).setVisibility(flightBookingBaseViewModel.getDralavikDrawerVisibility());
        TextView ticketReceiptsText = (TextView) flightBookingBinding.getRoot().findViewById(AppResourceIds.dralavik_header_text);
        ticketReceiptsText.setText(flightBookingBaseViewModel.getDralavikHeaderText(requireContext()));
        ImageView dralavikDrawerButton = (ImageView) flightBookingBinding.getRoot().findViewById(AppResourceIds.dralavik_header_arrow);
        dralavikDrawerButton.setImageDrawable(flightBookingBaseViewModel.getDralavikHeaderArrow(getContext()));
        flightBookingBinding.getRoot().findViewById(AppResourceIds.dralavik_expanded_drawer).setVisibility(flightBookingBaseViewModel.getDralavikExpandedDrawerVisibility());
        TextView addEcreditsButton = (TextView) flightBookingBinding.getRoot().findViewById(AppResourceIds.add_ecredits_text);
        addEcreditsButton.setText(flightBookingBaseViewModel.getAddEcreditsString(getContext()));

        TextView companionCertTextTextView = (TextView) flightBookingBinding.getRoot().findViewById(AppResourceIds.add_companion_cert_text);
        // The companion certificate text and its group share one visibility value from the view
        // model.
        companionCertTextTextView.setVisibility(flightBookingBaseViewModel.getCompanionCertVisibility());
        companionCertTextTextView.setText(flightBookingBaseViewModel.getCompanionCertText());
        View companionCertGroup = flightBookingBinding.getRoot().findViewById(AppResourceIds.companion_cert_group);
        companionCertGroup.setVisibility(flightBookingBaseViewModel.getCompanionCertVisibility());
    }
}
