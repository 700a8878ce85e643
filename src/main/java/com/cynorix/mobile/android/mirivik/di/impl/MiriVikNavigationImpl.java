/*
 * Carries out navigation requests from the mirivik screens. Each request becomes one of four
 * things: an explicit Intent started from the given Context, a venue map launch, a fragment
 * transaction, or a widget broadcast. Several methods choose their target on a feature flag that
 * is read from the application's environments manager on every call, so routing follows the flag's
 * current value. The map methods share one sequence: wrap a MapActivityHelper in a MapManager with
 * a VenueMapRouter, then call prepare, a show method and launch. Link taps are tracked through
 * AnalyticsFacade. The class is abstract, so only a concrete subclass of it can be instantiated.
 */
package com.cynorix.mobile.android.mirivik.di.impl;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.mirivik.MiriVikNavigator;
import app.navigation2.HomeActivityLauncher;
import app.analytics.AnalyticsFacade;
import app.trips.cache.TripsStore;

import com.cynorix.bridge.Launcher;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.asl.AirportStandbyListActivity;
import com.cynorix.mobile.android.asl.UpgradeStandbyFlightSelectionActivity;
import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTrip;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.citydetail.CityDetailTabHost;
import com.cynorix.mobile.android.entertainmentpreferences.view.EntertainmentPreferencesActivity;
import com.cynorix.mobile.android.homewidget.MiriVikAppWidgetProvider;
import com.cynorix.mobile.android.inFlightMenu.latest.InFlightMenuActivity;
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTrips;
import com.cynorix.mobile.android.itineraries.FlightDetailsPolaris;
import com.cynorix.mobile.android.minimalebp.ui.MinimalEbpListActivity;
import com.cynorix.mobile.android.oauth.view.LoginActivity;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;
import com.cynorix.mobile.android.ssrs.SSRActivity;
import com.cynorix.mobile.android.ssrs.model.SpecialServicesExtraDto;
import com.cynorix.mobile.android.mirivik.IdResources;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.CheckInParams;
import com.cynorix.mobile.android.mirivik.models.Destination;
import com.cynorix.mobile.android.mirivik.models.FlightLegModel;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.android.mirivik.models.Passenger;
import com.cynorix.mobile.android.mirivik.models.StringPair;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.models.UpgradeStandbyParams;
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel;
import com.cynorix.mobile.android.mirivik.viewmodels.WhereIsMyPlaneViewModel;
import com.cynorix.mobile.android.mirivik.views.BoardingStatusActivity;
import com.cynorix.mobile.android.mirivik.views.ConnectedCabinActivity;
import com.cynorix.mobile.android.mirivik.views.FlightStatusFlowParams;
import com.cynorix.mobile.android.mirivik.views.SpecialServiceFlowParams;
import com.cynorix.mobile.android.mirivik.views.MiriVikComposeFragment;
import com.cynorix.mobile.android.mirivik.views.FlightDetailsFlowParams;
import com.cynorix.mobile.android.mirivik.views.WhatToExpectOnBoardFragment;
import com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneActivity;
import com.cynorix.mobile.android.traveling.AircraftDetail;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.android.util.AirportCityNames;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

import venuemap.VenueMapRouter;

import maps.MapActivityHelper;
import maps.MapManager;

import logging.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import banner.TodayModeBanner;

import standby.UpgradeStandbyMapper;

abstract public class MiriVikNavigationImpl implements MiriVikNavigator {

    /**
     * Log tag used by openPdfInViewer when opening a PDF fails.
     */
    private final static String logTag = "com.cynorix.mobile.android.mirivik.di.impl.b";

    @Override
    public void openBanner(Context context, TodayModeBanner banner) {
        // Only the WifiPrivacyPolicy subtype selects the privacy-policy PDF and its link name.
        // Every other banner gets the terms-and-conditions PDF and link name.
        boolean isWIFIPrivacyPolicy = banner instanceof TodayModeBanner.WifiPrivacyPolicy;
        String url = isWIFIPrivacyPolicy ? "https://www.airline.example/content/dam/airline-www/pdfs/legal/wi_fi_notice_v3.pdf"
                : "https://www.airline.example/content/dam/airline-www/pdfs/legal/airline-wi-fi-terms-and-conditions-updated-feb24.pdf";
        String adobeLink = isWIFIPrivacyPolicy ? "today:boarding:wifi card:wifi privacy policy:link tap" : "today:boarding:wifi card:terms and conditions:link tap";

        // Tracking runs before the viewer opens. The tap is recorded even if no app can show the
        // PDF, because openPdfInViewer catches and logs that failure.
        trackMiriVikLink(context, adobeLink);
        openPdfInViewer(context, url);
    }

    @Override
    public void openCheckInFlow(Context context, String originCode, String destinationCode, String airportModeName) {
        MapActivityHelper mapActivityHelper = new MapActivityHelper(context);
        MapManager mapManager = new MapManager(mapActivityHelper, new VenueMapRouter(mapActivityHelper));
        // The map takes String values here. openCard and openCardSummary use Object-valued maps
        // with showSubLocation and showLocation instead.
        HashMap<String, String> params = new HashMap<>();
        params.put("locationCode", originCode);
        params.put("fromGate", destinationCode);
        params.put("toGate", airportModeName);

        // The map methods in this class all follow the same order: prepare, then set the route or
        // location, then launch.
        mapManager.prepare();
        mapManager.showRoute(params);
        mapManager.launch();
    }

    @Override
    public void openCheckIn(Context context, CheckInParams checkinParams) {
        // This flag is set on the PaymentModel singleton before either branch runs, so it applies
        // to whichever seat map flow starts. Nothing in this method resets it.
        PaymentModel.getInstance().setShouldFinishAffinityToGoToPointOfOrigin(true);
        // When the toggle is on, the configuration is built from four CheckInParams fields.
        // Otherwise the whole params object goes to fromNewMiriVik along with the default payment
        // mode.
        if (TripsSeatMapActivity.isTripsSeatMapToggleOn()) {
            SeatMapFlowConfiguration tripsSeatMapFlowConfiguration;
            tripsSeatMapFlowConfiguration = SeatMapFlowConfiguration.getTripsSeatMapFlowConfiguration(context,
                    checkinParams.getConfirmationNumber(), checkinParams.getSegmentId(), checkinParams.getOriginCode(), checkinParams.getDestinationCode());
            Launcher.launchTripsSeatMapFlow(context, tripsSeatMapFlowConfiguration);
        } else {
            Launcher.launchSeatMapFlow(context, SeatMapFlowConfiguration.fromNewMiriVik(context, checkinParams, PaymentMode.getDefaultPaymentMode()));
        }
    }

    @Override
    public void openSeatMap(Context context, String departureAirportCode) {
        // The airport name is looked up once and used in both branches. The bottom sheet branch
        // sends it as an extra, while the legacy branch passes it to createAirportIntent.
        String departureAirportName = AirportCityNames.getAirportName(context, departureAirportCode);
        if (DeltaApplication.environmentsManager.isFeatureEnabled("airline_ui_today_screens")) {
            Intent requireIntent = new Intent(context, BottomSheetContainerActivity.class);
            requireIntent.setAction(BottomSheetContainerActivity.ACTION_NAVIGATE_TO_ARRIVAL_CITY_DETAILS);
            // CLEAR_TOP with SINGLE_TOP makes Android reuse an instance of the container that is
            // already in the task. Activities above it are cleared and the instance gets the new
            // intent, so no second copy is stacked.
            requireIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            requireIntent.putExtra("com.cynorix.mobile.andorid.airportFullName", departureAirportName);
            requireIntent.putExtra("com.cynorix.mobile.android.airportCode", departureAirportCode);
            context.startActivity(requireIntent);
        } else {
            Intent seatMapIntent = DeltaAndroidUIUtils.createAirportIntent(departureAirportName, context,
                    CityDetailTabHost.class);
            seatMapIntent.putExtra("com.cynorix.mobile.android.airportCode", departureAirportCode);
            // The legacy screen receives the airport code plus a fixed tab index of 2.
            seatMapIntent.putExtra("com.cynorix.mobile.android.whichTab", 2);
            context.startActivity(seatMapIntent);
        }
    }

    public void openConnectedCabin(Context context, String confirmationNumber, @Nullable String passcode) {
        Intent connectedCabinIntent = new Intent(context, ConnectedCabinActivity.class);
        connectedCabinIntent.putExtra("com.cynorix.mobile.android.connectedCabin.confirmationNumber", confirmationNumber);
        // The passcode is @Nullable and is put in the intent unconditionally, so the receiving
        // activity may find null under this key.
        connectedCabinIntent.putExtra("com.cynorix.mobile.android.connectedCabin.passcode", passcode);
        context.startActivity(connectedCabinIntent);
    }

    @Override
    public void openSettings(Context context) {
        Intent flightTrackerIntent = new Intent(context, CustomerFindTrips.class);
        // The only extra is FROM_TODAY_MODE set to true; no trip data is passed.
        flightTrackerIntent.putExtra(CustomerFindTrips.FROM_TODAY_MODE, true);
        context.startActivity(flightTrackerIntent);
    }

    @Override
    public void openInspirationTrip(Context context, @Nullable InspirationSavedTrip inspirationSavedTrip) {
        Intent homeIntent = HomeActivityLauncher.createIntent(context);
        // The extra is added only when a trip is given, so the home screen sees the key missing
        // rather than mapped to null.
        if (inspirationSavedTrip != null) {
            homeIntent.putExtra("com.cynorix.mobile.android.mirivik.INSPIRATION_TRIP_EXTRA", inspirationSavedTrip);
        }
        context.startActivity(homeIntent);
    }

    @Override
    public void openBoardingPasses(Context context, FlightLegModel flightLegModel, List<MiriVikBoardingPass> boardingPasses) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("flight_leg_extra", flightLegModel);
        // The cast requires the caller to pass an ArrayList. Any other List implementation throws
        // ClassCastException here, before anything is launched.
        bundle.putParcelableArrayList("boarding_passes_extra", (ArrayList<MiriVikBoardingPass>) boardingPasses);
        if (DeltaApplication.environmentsManager.isFeatureEnabled("airline_ui_today_screens")) {
            Intent requireIntent = new Intent(context, BottomSheetContainerActivity.class);
            requireIntent.setAction(BottomSheetContainerActivity.ACTION_NAVIGATE_TO_BOARDING_STATUS);
            requireIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Under the flag, the receiver gets the bundle twice: nested under
            // boardingStatusBundle and also spread into the top-level extras. The legacy branch
            // sends only the nested copy.
            requireIntent.putExtra("boardingStatusBundle", bundle);
            requireIntent.putExtras(bundle);
            context.startActivity(requireIntent);
        } else {
            Intent boardingStatusIntent = new Intent(context, BoardingStatusActivity.class);
            boardingStatusIntent.putExtra("boardingStatusBundle", bundle);
            context.startActivity(boardingStatusIntent);
        }
    }

    @Override
    public void openHome(Context context) {
        // Opens the embedded web screen with page type 102 and no post data.
        openEmbeddedWebPage(context, 102, null);
    }

    @Override
    public void openView(Context context, FlightDetailsFlowParams pnr) {
        Intent intent;
        boolean isMyTripsV6Enabled = DeltaApplication.environmentsManager.isFeatureEnabled("my_trips_ui_v6");
        // The v6 route passes only the confirmation number. The segment id goes only to the legacy
        // FlightDetailsPolaris screen.
        if (isMyTripsV6Enabled) {
            intent = new Intent(context, BottomNavigationBarActivity.class);
            intent.setAction(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_TRIPS_DETAILS);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("com.cynorix.mobile.android.pnr", pnr.getConfirmationNumber());
        } else {
            intent = new Intent(context, FlightDetailsPolaris.class).putExtra("com.cynorix.mobile.android.pnr", pnr.getConfirmationNumber())
                    .putExtra("com.cynorix.mobile.android.segmentId", pnr.getSegmentId());
        }
        context.startActivity(intent);
    }

    @Override
    public void openAirportMode(Context context) {
        Intent airportModeIntent = new Intent(context, MinimalEbpListActivity.class);
        context.startActivity(airportModeIntent);
    }

    @Override
    public void openRebook(Context context, String pnr, String paxProfId, String tripId, String passengerName) {
        Intent rebookIntent = new Intent(context, InFlightMenuActivity.class);
        // The parameters land under these keys: pnr as pnr, paxProfId as segmentId, tripId as
        // legId and passengerName as cabinCode. The receiving screen reads them by key, so
        // renaming either side breaks the hand-off.
        rebookIntent.putExtra("pnr", pnr);
        rebookIntent.putExtra("segmentId", paxProfId);
        rebookIntent.putExtra("legId", tripId);
        rebookIntent.putExtra("cabinCode", passengerName);
        context.startActivity(rebookIntent);
    }

    public void updateTodayWidget(Context context, int selectedLegIndex, @Nullable AirportModeResponse response) {
        Intent updateIntent = new Intent(context, MiriVikAppWidgetProvider.class);
        // This is an explicit broadcast to the widget provider with the standard update action.
        // The provider receives it even though the app, not the system, sends it.
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        // The ids of every placed instance of this widget are looked up through the application
        // context. If none are placed, the array is empty and the provider gets no ids to update.
        int[] appWidgetIds = AppWidgetManager.getInstance(context.getApplicationContext())
                .getAppWidgetIds(new ComponentName(context.getApplicationContext(), MiriVikAppWidgetProvider.class));

        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        // A null response is passed through as is. selectedLegIndex is sent unchanged, with no
        // range check here.
        updateIntent.putExtra("com.cynorix.mobile.android.homewidget.TODAY_WIDGET_AIRPORT_MODE_EXTRA", response);
        updateIntent.putExtra("com.cynorix.mobile.android.homewidget.TODAY_WIDGET_SELECTED_LEG_INDEX_EXTRA", selectedLegIndex);

        context.sendBroadcast(updateIntent);
    }

    @Override
    public void launchUpgradeScreen(Context context, UpgradeStandbyParams params) {
        ArrayList<FlightLegDetailDto> eligibleFlightDetails = UpgradeStandbyMapper.toFlightLegDetails(params.getAirportModeResponse());

        List<Leg> legs = params.getLegs();
        // Only the first leg is read, so params.getLegs() must not be empty or get(0) throws.
        Leg leg = legs.get(0);
        // The scheduled departure time is preferred, and getDepartureTime supplies the value
        // through or when it is absent.
        String lastLegDepartureTime = leg.getScheduledDepartureTime().or(leg.getDepartureTime());

        Intent upgradeStandbyIntent = new Intent(context, UpgradeStandbyFlightSelectionActivity.class);
        upgradeStandbyIntent.putParcelableArrayListExtra(UpgradeStandbyFlightSelectionActivity.ELIGIBLE_FLIGHTS_EXTRA, eligibleFlightDetails);
        upgradeStandbyIntent.putExtra(UpgradeStandbyFlightSelectionActivity.DEPARTURE_TIME_EXTRA, lastLegDepartureTime);
        context.startActivity(upgradeStandbyIntent);
    }

    @Override
    public void showWhereIsMyPlane(Context context, FragmentManager fragmentManager, WhereIsMyPlaneViewModel viewModel) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        WhatToExpectOnBoardFragment whatToExpectOnBoardFragment = new WhatToExpectOnBoardFragment();
        // add, not replace, is used, so whatever already sits in the container stays under the new
        // fragment. Because the transaction goes on the back stack, Back removes only this
        // fragment.
        fragmentTransaction.add(IdResources.idBoardingStatusViewM, whatToExpectOnBoardFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void openWebLink(Context context, String pnr) {
        // Same target and action as the v6 branch of openView, but with no feature flag
        // check.
        Intent intent = new Intent(context, BottomNavigationBarActivity.class);
        intent.setAction(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_TRIPS_DETAILS);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.cynorix.mobile.android.pnr", pnr);
        context.startActivity(intent);
    }

    @Override
    public void openDashboardLeg(Context context, Boolean isInbound, TodayDashboardViewModel viewModel, Leg leg, FlightStatusFlowParams flightStatusFlowParams) {
        Intent intent = new Intent(context, WhereIsMyPlaneActivity.class);
        // Every value the screen needs is copied into extras. The view model itself is not passed.
        intent.putExtra(WhereIsMyPlaneActivity.FLIGHT_STATUS_FLOW_PARAMS_KEY, flightStatusFlowParams);
        intent.putExtra(WhereIsMyPlaneActivity.LEG_KEY, leg);
        intent.putExtra(WhereIsMyPlaneActivity.FLIGHT_NUMBER_KEY, viewModel.getFlightNumber());
        intent.putExtra(WhereIsMyPlaneActivity.BOARDING_TIME_KEY, viewModel.getBoardingTime());
        intent.putExtra(WhereIsMyPlaneActivity.IS_FLIGHT_BOARDING_KEY, viewModel.isFlightBoarding());
        // IS_INBOUND_CONTEXT_KEY carries the caller's isInbound argument, while IS_INBOUND_FLIGHT
        // carries the view model's own isInboundFlight value. The two can differ.
        intent.putExtra(WhereIsMyPlaneActivity.IS_INBOUND_CONTEXT_KEY, isInbound);
        intent.putExtra(WhereIsMyPlaneActivity.AIRPORT_MODE_RESPONSE_KEY, viewModel.getAirportModeResponse());
        // isInbound is a boxed Boolean, so a null value throws NullPointerException when it is
        // unboxed in this ternary. When true, the inbound origin and destination are sent; when
        // false, the regular ones.
        intent.putExtra(WhereIsMyPlaneActivity.FLIGHT_LEG_ORIGIN, isInbound ? viewModel.getInboundOrigin() : viewModel.getOrigin());
        intent.putExtra(WhereIsMyPlaneActivity.FLIGHT_LEG_DESTINATION, isInbound ? viewModel.getInboundDestination() : viewModel.getDestination());
        intent.putExtra(WhereIsMyPlaneActivity.IS_INBOUND_FLIGHT, viewModel.isInboundFlight());
        context.startActivity(intent);
    }

    @Override
    public void openFlightTracker(Context context) {
        Intent flightTrackerIntent = new Intent(context, EntertainmentPreferencesActivity.class);
        context.startActivity(flightTrackerIntent);
    }

    @Override
    public void openScreen(Context context, SpecialServiceFlowParams contextData, boolean isInternational) {
        Intent ssrIntent = new Intent(context, SSRActivity.class);
        // The passenger, record locator and flight numbers are packed into one
        // SpecialServicesExtraDto. The international flag travels as a separate extra.
        ssrIntent.putExtra(SSRActivity.EXTRA_SPECIAL_SERVICES, buildSpecialServicesExtra(contextData.getPassenger(), contextData.getRecordLocator(), contextData.getFlightNumber()));
        ssrIntent.putExtra("isInternationalFlight", isInternational);
        context.startActivity(ssrIntent);
    }

    @Override
    public void openHelp(Context context) {
        Intent intentWeb = new Intent(context, DeltaEmbeddedWeb.class);
        // Starts the embedded web screen with page type 26 directly. Unlike openEmbeddedWebPage,
        // it adds no post-data extra.
        intentWeb.putExtra("loadUrl_Type", 26);
        context.startActivity(intentWeb);
    }

    // Opens the native travel documents flow when it applies, otherwise check-in.
    @Override
    public void openTripSummary(Context context, String pnr,
                                String paxProfId, String passengerName) {
        // Only the locally cached PNR is used. If it is not cached or has no itineraries, the
        // method returns without opening anything and without fetching it.
        GetPNRResponse pnrResponse = TripsStore.create(context).getCachedPnr(pnr);
        if (pnrResponse == null || pnrResponse.getItineraries() == null) {
            return;
        }
        // Travel documents open only when all three checks pass: the native_travel_docs flag is
        // on, documents are required for this paxProfId, and none have been submitted yet. Any
        // failing check falls through to check-in.
        if (DeltaApplication.environmentsManager.isFeatureEnabled("native_travel_docs")
                && MyTripsNavigationHelper.INSTANCE.requiresTravelDocuments(pnrResponse.getItineraries(), paxProfId)
                && !MyTripsNavigationHelper.INSTANCE.hasSubmittedTravelDocuments(pnrResponse)) {
            MyTripsNavigationHelper.INSTANCE.launchTravelDocuments(context, pnr,
                    pnrResponse.getFirstPassenger().getFirstName(), pnrResponse.getFirstPassenger().getLastName());
        } else {
            // The fourth argument is null here. openRebookOptions passes a record locator in that
            // position instead.
            TripUtils.startCheckIn(context, pnr, paxProfId, null, passengerName);
        }
    }

    @Override
    public void openCard(Context context, AirportMapLaunchParams params) {
        // The Destination is built from the airport code and gate. The map only receives the
        // airport code with a fixed sub-location value, so the gate does not change where the map
        // opens.
        Destination destination = new Destination(params.getAirportCode(), params.getGate());
        HashMap<String, Object> map = new HashMap<>();
        MapActivityHelper mapActivityHelper = new MapActivityHelper(context);
        MapManager mapManager = new MapManager(mapActivityHelper, new VenueMapRouter(mapActivityHelper));
        map.put("locationCode", destination.getAirportCode());
        map.put("subLocationCode", "security checkpoint");
        mapManager.prepare();
        mapManager.showSubLocation(map);
        mapManager.launch();
    }

    @Override
    public void openCardSummary(Context context, AirportMapLaunchParams params) {
        Destination destination = new Destination(params.getAirportCode(), params.getGate());
        MapActivityHelper mapActivityHelper = new MapActivityHelper(context);
        MapManager mapManager = new MapManager(mapActivityHelper, new VenueMapRouter(mapActivityHelper));
        String adobeLink = "Today Mode City Code Tap";
        // TextUtils.isEmpty treats both null and "" as empty, so either one gives an airport-level
        // map.
        boolean isLocationTypeAvailable = !TextUtils.isEmpty(destination.getGate());

        HashMap<String, Object> map = new HashMap<>();
        map.put("locationCode", destination.getAirportCode());

        // With a gate, for example "B12", the map gets locationType GATE and locationVal "B12",
        // and the link name changes to the departure-gate value. Without a gate only locationCode
        // is sent and the city-code link name stays.
        if (isLocationTypeAvailable) {
            map.put("locationType", "GATE");
            map.put("locationVal", destination.getGate());
            adobeLink = "Today:Departure:Departure Gate:tile click";
        }

        // Tracking here is optional and sends no context data, unlike trackMiriVikLink.
        if (params.getTrackLaunch()) {
            new AnalyticsFacade(context).trackCustomAction(adobeLink, null);
        }
        mapManager.prepare();
        mapManager.showLocation(map);
        mapManager.launch();
    }

    @Override
    public void openUrl(Context context, String url) {
        Bundle deltaPeltaNiaSearchPathBundle = new Bundle();
        // The URL travels inside a bundle under this key and is spread into the intent's top-level
        // extras. The receiver has to read it from there.
        deltaPeltaNiaSearchPathBundle.putString("com.cynorix.mobile.android.peltania.AirportSkyClubsResultListData", url);
        Intent requireIntent = new Intent(context, BottomSheetContainerActivity.class);
        requireIntent.setAction(BottomSheetContainerActivity.ACTION_NAVIGATE_TO_DELTA_SKY_CLUB);
        // There is no feature-flag check here: this always routes through the bottom sheet
        // container.
        requireIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        requireIntent.putExtras(deltaPeltaNiaSearchPathBundle);
        context.startActivity(requireIntent);
    }

    @Override
    public void openCheckInStatus(Context context, StringPair arguments) {
        // context is cast to Activity, so calling this with a non-Activity context throws
        // ClassCastException. The chooser is created with a null title.
        context.startActivity(Intent.createChooser(MiriVikComposeFragment.Companion.createShareIntent(arguments,
                ((Activity) context)), null));
    }

    @Override
    public void openMyTrips(Context context) {
        Intent myTripsIntent = new Intent(context, LoginActivity.class);
        // Opens the login screen with navigate_to_login set to true.
        myTripsIntent.putExtra("com.cynorix.mobile.android.navigate_to_login", true);
        context.startActivity(myTripsIntent);
    }

    /**
     * The parameter order is id first, then Context, unlike the other methods. The id is sent
     * under a generic id key.
     */
    @Override
    public void openWalletPass(String walletAircraftId, Context context) {
        Intent walletPassIntent = new Intent(context, AircraftDetail.class);
        walletPassIntent.putExtra("com.cynorix.mobile.android.id", walletAircraftId);
        context.startActivity(walletPassIntent);
    }

    @Override
    public void openRebookOptions(Context context, String pnr, String paxProfId, String recordLocator, String passengerName) {
        // Same cache guard and travel-document check as openTripSummary. Only the fallback
        // differs: check-in opens as a today check-in.
        GetPNRResponse pnrResponse = TripsStore.create(context).getCachedPnr(pnr);
        if (pnrResponse == null || pnrResponse.getItineraries() == null) {
            return;
        }
        if (DeltaApplication.environmentsManager.isFeatureEnabled("native_travel_docs")
                && MyTripsNavigationHelper.INSTANCE.requiresTravelDocuments(pnrResponse.getItineraries(), paxProfId)
                && !MyTripsNavigationHelper.INSTANCE.hasSubmittedTravelDocuments(pnrResponse)) {
            MyTripsNavigationHelper.INSTANCE.launchTravelDocuments(context, pnr,
                    pnrResponse.getFirstPassenger().getFirstName(), pnrResponse.getFirstPassenger().getLastName());
        } else {
            // Unlike openTripSummary, this passes the record locator and a final true flag to
            // startCheckInWithFlag.
            TripUtils.startCheckInWithFlag(context, pnr, paxProfId, recordLocator, passengerName, true);
        }
    }

    @Override
    public void openUpgradeStandbyDetails(Context context, UpgradeStandbyParams params) {
        ArrayList<FlightLegDetailDto> eligibleFlightDetails = UpgradeStandbyMapper.toFlightLegDetails(params.getAirportModeResponse());
        Intent detailsIntent = new Intent(context, AirportStandbyListActivity.class);
        // Only the first mapped flight detail is sent. If the mapper returns an empty list, get(0)
        // throws IndexOutOfBoundsException.
        detailsIntent.putExtra(AirportStandbyListActivity.FLIGHT_DETAILS_EXTRA, eligibleFlightDetails.get(0));
        context.startActivity(detailsIntent);
    }

    private SpecialServicesExtraDto buildSpecialServicesExtra(Passenger passenger, String paxProfId, ArrayList<String> flightNumbers) {
        SpecialServicesExtraDto specialServicesExtraDto = new SpecialServicesExtraDto();
        // Link source is set to 600 for every request built here.
        specialServicesExtraDto.setLinkSource(600);
        // The second argument is stored as the confirmation number. openScreen supplies the record
        // locator in that position.
        specialServicesExtraDto.setConfirmationNumber(paxProfId);
        specialServicesExtraDto.setFirstName(passenger.getFirstName());
        specialServicesExtraDto.setLastName(passenger.getLastName());
        specialServicesExtraDto.setPassengerFirstNIN(passenger.getFirstNIN());
        specialServicesExtraDto.setPassengerLastNIN(passenger.getLastNIN());
        // The flight number list is handed over as received; this method does no copying or
        // filtering.
        specialServicesExtraDto.setFlightNumbers(flightNumbers);
        return specialServicesExtraDto;
    }

    private void openEmbeddedWebPage(Context context, int loadUrl, String postData) {
        Intent embeddedWebPage = new Intent(context, DeltaEmbeddedWeb.class);
        embeddedWebPage.putExtra("loadUrl_Type", loadUrl);
        // postData is put in even when it is null, as openHome passes it, so the receiver sees the
        // key with a null value.
        embeddedWebPage.putExtra("com.cynorix.mobile.android.webview.postData", postData);
        context.startActivity(embeddedWebPage);
    }

    private void openPdfInViewer(Context context, String urlString) {
        // Any exception from parsing or starting the viewer is caught, for example
        // ActivityNotFoundException when no installed app handles application/pdf. It is logged
        // and the method returns normally, so the caller carries on.
        try {
            Uri uri = Uri.parse(urlString);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            context.startActivity(intent);
        } catch (Exception ex) {
            Logger2.log(logTag, ex, 6);
        }
    }

    private void trackMiriVikLink(Context context, String linkName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", "today");
        map.put("customlink.linkname", linkName);
        // The link name is used both as the action name and as the customlink.linkname context
        // value, alongside channel "today".
        new AnalyticsFacade(context).trackCustomAction(linkName, map);
    }
}
