/*
 * Handles most navigation out of today mode. Each method turns its parameters into an explicit
 * intent or a launcher call and starts it from the caller's context. The class is abstract and
 * leaves the bag carousel, bag search, bag track, flight-specific product and both upgrade standby
 * entries to subclasses. Most methods copy fields into string-keyed extras and call startActivity.
 * Hotels and car rentals share a private embedded-web helper, SSR builds a DTO first, airport maps
 * drives a freshly built map manager, and the widget update sends a broadcast instead of starting
 * an activity.
 */
package com.cynorix.mobile.android.mirivik.di.impl;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cynorix.bridge.Launcher;
import com.cynorix.mobile.android.airportmaps.presenters.DorvoMexPresenter;
import com.cynorix.mobile.android.airportmaps.utils.MapManager;
import com.cynorix.mobile.android.airportmaps.utils.MapsUtil;
import com.cynorix.mobile.android.basemodule.commons.network.NetworkState;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.FlightSearchActivity;
import com.cynorix.mobile.android.citydetail.CityDetailTabHost;
import com.cynorix.mobile.android.flightstatus.FlightStatusResultActivity;
import com.cynorix.mobile.android.homewidget.MiriVikAppWidgetProvider;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTrips;
import com.cynorix.mobile.android.itineraries.FlightDetailsPolaris;
import com.cynorix.mobile.android.itineraries.TripOverview;
import com.cynorix.mobile.android.minimalebp.ui.MinimalEbpListActivity;
import com.cynorix.mobile.android.navigationDrawer.OfflineModeActivity;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;
import com.cynorix.mobile.android.skyMilesEnrollment.trips.SkyMilesEnrollmentTripsActivity;
import com.cynorix.mobile.android.ssrs.SSRActivity;
import com.cynorix.mobile.android.ssrs.model.SpecialServicesExtraDto;
import com.cynorix.mobile.android.mirivik.di.contract.MiriVikOutwardNavigator;
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.Destination;
import com.cynorix.mobile.android.mirivik.models.IropFlowParams;
import com.cynorix.mobile.android.mirivik.models.Passenger;
import com.cynorix.mobile.android.mirivik.models.SeatMapParams;
import com.cynorix.mobile.android.mirivik.views.FlightDetailsFlowParams;
import com.cynorix.mobile.android.mirivik.views.FlightStatusFlowParams;
import com.cynorix.mobile.android.mirivik.views.SpecialServiceFlowParams;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.android.util.DeltaAndroidCityAirportUtils;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.trips.irop.view.IropAlternateItinerariesActivity;
import com.cynorix.mobile.util.tracking.Omniture;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseMiriVikOutwardNavigator implements MiriVikOutwardNavigator {

    @Override
    public void navigateToSeatMaps(Context context, SeatMapParams seatMapParams) {
        // The flag is set on the shared payment model singleton before the seat map flow starts,
        // and it stays set after this call returns. The flow configuration is built from the
        // params using the default payment mode.
        PaymentModel.getInstance().setShouldFinishAffinityToGoToPointOfOrigin(true);
        Launcher.launchSeatMapFlow(context,
                SeatMapFlowConfiguration.fromNewMiriVik(context, seatMapParams, PaymentMode.getDefaultPaymentMode()));
    }

    @Override
    public void navigateToFlightDetails(Context context, FlightDetailsFlowParams flightDetailsFlowParams) {
        Intent flightDetailsIntent = new Intent(context, FlightDetailsPolaris.class);
        // Both extras are read from the params object, so a null params throws before any activity
        // starts.
        flightDetailsIntent.putExtra("com.cynorix.mobile.android.pnr", flightDetailsFlowParams.getConfirmationNumber());
        flightDetailsIntent.putExtra("com.cynorix.mobile.android.segmentId", flightDetailsFlowParams.getSegmentId());
        context.startActivity(flightDetailsIntent);
    }

    @Override
    public void navigateToCityDetailAirportFlow(Context context, String onSiteAirportCode) {
        // The code is resolved to a full airport name, which is used to build the intent. The raw
        // code is still added as its own extra, so the target receives both the name and the code.
        String airportDetailsName = DeltaAndroidCityAirportUtils
                .fullAirportNameFromAirportCode(context, onSiteAirportCode);
        Intent intent = DeltaAndroidUIUtils
                .createAirportIntent(airportDetailsName, context, CityDetailTabHost.class);
        // Open the airport tab
        intent.putExtra("com.cynorix.mobile.android.airportCode", onSiteAirportCode);
        intent.putExtra("com.cynorix.mobile.android.whichTab", 2);
        context.startActivity(intent);
    }

    @Override
    public void navigateToCheckinFlow(Context context, String recordLocator, String customerId, String lastName,
                                      String departureDate) {
        TripUtils.startCheckInFlow(context, recordLocator, customerId, lastName, departureDate);
    }

    @Override
    public void navigateToReBookingFlow(Context context, IropFlowParams iropFlowParams) {
        Intent intent = new Intent(context, IropAlternateItinerariesActivity.class);
        // The extra keys mix fully qualified names with short ones such as iropType and flightNum.
        // Each must match the key the alternate itineraries screen reads, so keep them exactly as
        // written.
        intent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.firstName",
                iropFlowParams.getPassengerFirstName());
        intent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.lastName",
                iropFlowParams.getPassengerLastName());
        intent.putExtra("iropType", iropFlowParams.getIropType());
        intent.putExtra("flightNum", iropFlowParams.getFlightNumber());
        intent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.recordLocator",
                iropFlowParams.getRecordLocator());
        intent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.isIropItineraryCleaned",
                iropFlowParams.isItineraryCleaned());
        intent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.originCode",
                iropFlowParams.getOriginCode());
        intent.putExtra("com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.destinationCode",
                iropFlowParams.getDestinationCode());
        // Marks the launch as coming from today mode, in addition to the passenger and flight data
        // above.
        intent.putExtra("IROP_SOURCE_TODAY_MODE", true);
        context.startActivity(intent);
    }

    @Override
    public void navigateToHotels(Context context) {
        // Hotels and car rentals differ only in the URL type passed to the shared helper (18 here,
        // 19 below). Neither sends post data.
        startEmbeddedWeb(context, 18, null);
    }

    @Override
    public void navigateToCarRentals(Context context) {
        startEmbeddedWeb(context, 19, null);
    }

    /**
     * Always adds the post-data extra, even when it is null, as it is for both callers. The URL
     * type extra selects what the embedded web screen loads.
     */
    private void startEmbeddedWeb(Context context, int urlType, String postData) {
        Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
        intent.putExtra("loadUrl_Type", urlType);
        intent.putExtra("com.cynorix.mobile.android.webview.postData", postData);
        context.startActivity(intent);
    }

    @Override
    public void navigateToTripOverview(Context context, String pnr) {
        Intent intent = new Intent(context, TripOverview.class);
        intent.putExtra("com.cynorix.mobile.android.pnr", pnr);
        context.startActivity(intent);
    }

    @Override
    public void navigateToSSR(Context context, SpecialServiceFlowParams specialServiceFlowParams) {
        Intent intent = new Intent(context, SSRActivity.class);
        // The passenger, record locator and flight number list are packed into one special
        // services DTO and sent as a single extra.
        intent.putExtra("com.cynorix.mobile.android.ssrs.SSRActivity.SpecialServicesExtraDto",
                getSpecialServicesExtraDto(specialServiceFlowParams.getPassenger(),
                specialServiceFlowParams.getRecordLocator(), specialServiceFlowParams.getFlightNumber()));
        context.startActivity(intent);
    }

    @Override
    public void navigateToBookingFlow(Context context) {
        // Checks the shared network state first. When offline, only the offline screen starts and
        // no progress dialog is shown. Otherwise a Loading progress dialog is shown before the
        // flight search activity starts.
        if (NetworkState.getInstance().isOffline()) {
            context.startActivity(new Intent(context, OfflineModeActivity.class));
        } else {
            CustomProgress.showProgressDialog(context, "Loading", false);
            context.startActivity(new Intent(context, FlightSearchActivity.class));
        }
    }

    @Override
    public void navigateToTripsFlow(Context context) {
        Intent intent = new Intent(context, CustomerFindTrips.class);
        // The key comes from the trips screen's own constant, so the flag name stays in step with
        // that class.
        intent.putExtra(CustomerFindTrips.FROM_TODAY_MODE, true);
        context.startActivity(intent);
    }

    @Override
    public void navigateToFlightStatus(Context context, FlightStatusFlowParams params, boolean airportMiriVikFlight) {
        Intent flightStatusIntent = new Intent(context, FlightStatusResultActivity.class);
        // The flight number goes without its airline code. The inbound extra carries
        // airportMiriVikFlight unchanged.
        flightStatusIntent.putExtra("com.cynorix.mobile.android.flightNumber", params.getFlightNumberWithoutAirlineCode());
        flightStatusIntent.putExtra("com.cynorix.mobile.android.flightDate", params.getDepartureDate());
        // Arriving takes the destination code and departing takes the origin code. Both are plain
        // string extras, so a swap here would not be caught at compile time.
        flightStatusIntent.putExtra("com.cynorix.mobile.android.arriving", params.getDestinationCode());
        flightStatusIntent.putExtra("com.cynorix.mobile.android.departing", params.getOriginCode());
        flightStatusIntent.putExtra("com.cynorix.mobile.android.inbound", airportMiriVikFlight);
        context.startActivity(flightStatusIntent);
    }

    @Override
    public void navigateToAddBagsFlow(Context context, String recordLocator, String customerId, String departureDate) {
        // Reuses the check-in starter with a null last name. Add bags therefore differs from
        // check-in only by that missing argument.
        TripUtils.startCheckInFlow(context, recordLocator, customerId, null, departureDate);
    }

    @Override
    public void navigateToJoinSkyMiles(Context context, String recordLocator, String firstName, String lastName , String milesOffered){
        // The names go under pnr-prefixed keys, and the original-app extra is always the fixed
        // value mobilearrival for this entry point.
        Intent joinSkyMilesIntent = new Intent(context, SkyMilesEnrollmentTripsActivity.class);
        joinSkyMilesIntent.putExtra("recordLocator", recordLocator);
        joinSkyMilesIntent.putExtra("milesOffered", milesOffered);
        joinSkyMilesIntent.putExtra("pnr.firstName", firstName);
        joinSkyMilesIntent.putExtra("pnr.lastName", lastName);
        joinSkyMilesIntent.putExtra("com.cynorix.mobile.android.skyMilesEnrollment.trips.SkyMilesEnrollmentTripsActivity.originalApp",
                "mobilearrival");
        context.startActivity(joinSkyMilesIntent);
    }

    /**
     * Builds the SSR payload with the link source fixed at 600, the confirmation number, the
     * passenger's names and NIN values, and the flight number list passed in. A null passenger
     * throws here, before the SSR intent is started.
     */
    private SpecialServicesExtraDto getSpecialServicesExtraDto(Passenger passenger, String recordLocator,
                                                               ArrayList<String> flightNumber) {
        SpecialServicesExtraDto specialServicesExtraDto = new SpecialServicesExtraDto();
        specialServicesExtraDto.setLinkSource(600);
        specialServicesExtraDto.setConfirmationNumber(recordLocator);
        specialServicesExtraDto.setFirstName(passenger.getFirstName());
        specialServicesExtraDto.setLastName(passenger.getLastName());
        specialServicesExtraDto.setPassengerFirstNIN(passenger.getFirstNIN());
        specialServicesExtraDto.setPassengerLastNIN(passenger.getLastNIN());
        specialServicesExtraDto.setFlightNumbers(flightNumber);
        return specialServicesExtraDto;
    }

    @Override
    public void navigateToMinimalEbpList(Context context) {
        context.startActivity(new Intent(context, MinimalEbpListActivity.class));
    }

    @Override
    public void navigateToAirportMaps(Context context, AirportMapLaunchParams airportMapLaunchParams) {
        // Wraps the airport code and gate in a Destination so the gate check below reads them from
        // one object.
        Destination destination = new Destination(airportMapLaunchParams.getAirportCode(), airportMapLaunchParams.getGate());
        //initial parameters
        MapsUtil mapsUtil = new MapsUtil(context);
        // Each call builds a new maps utility, presenter and manager. The presenter and the
        // manager share the same utility, and nothing is kept between calls.
        DorvoMexPresenter dorvoMexPresenter = new DorvoMexPresenter(mapsUtil);
        MapManager mapManager = new MapManager(mapsUtil, dorvoMexPresenter);

        // A non-empty gate selects the gate map. For example, an airport code with gate 12 gives
        // params locationCode, locationType gate and locationVal 12, with the gate tap page name.
        // A null or empty gate sets only locationCode and uses the city code tap page name.
        boolean isOpeningGateMap = !TextUtils.isEmpty(destination.getGate());
        HashMap<String, Object> params = new HashMap<>();
        params.put("locationCode", destination.getAirportCode());

        String pageName;

        if(isOpeningGateMap){
            params.put("locationType", "gate");
            params.put("locationVal", destination.getGate());
            pageName = "Today Mode Gate Number Tap";
        }else{
            pageName = "Today Mode City Code Tap";
        }

        // The tap is tracked only when the launch params ask for it, and it is recorded before the
        // map opens.
        if(airportMapLaunchParams.getTrackLaunch()){
            new Omniture(context).trackMiriVikTap(pageName);
        }

        // These three calls run in order: show progress, open the zoomed map with the params built
        // above, then clean up.
        mapManager.showProgressDialog();
        mapManager.openZoomedMap(params);
        mapManager.performCleanUp();
    }

    @Override
    public void updateTodayWidget(Context context, int legIndex, AirportModeResponse response) {
        Intent intent = new Intent(context, MiriVikAppWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE); // ACTION_APPWIDGET_UPDATE is necessary for Updates in the widget
        // Ids are looked up through the application context for the provider class, so every
        // placed instance of the widget is addressed. If none is placed, the array is empty.
        int[] appWidgetIds = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetIds(
                new ComponentName(context.getApplicationContext(),MiriVikAppWidgetProvider.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds); // Pass here the instance Ids list
        // The airport response and the selected leg index are sent with the broadcast for the
        // provider to render.
        intent.putExtra("com.cynorix.mobile.android.homewidget.TODAY_WIDGET_AIRPORT_MODE_EXTRA", response);
        intent.putExtra("com.cynorix.mobile.android.homewidget.TODAY_WIDGET_SELECTED_LEG_INDEX_EXTRA", legIndex);
        context.sendBroadcast(intent);
    }
}
