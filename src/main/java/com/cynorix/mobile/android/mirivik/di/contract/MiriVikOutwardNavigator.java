package com.cynorix.mobile.android.mirivik.di.contract;

import android.content.Context;

import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.BagTrackFlowParams;
import com.cynorix.mobile.android.mirivik.models.Destination;
import com.cynorix.mobile.android.mirivik.models.IropFlowParams;
import com.cynorix.mobile.android.mirivik.models.SeatMapParams;
import com.cynorix.mobile.android.mirivik.models.UpgradeStandbyParams;
import com.cynorix.mobile.android.mirivik.views.FlightDetailsFlowParams;
import com.cynorix.mobile.android.mirivik.views.FlightStatusFlowParams;
import com.cynorix.mobile.android.mirivik.views.SpecialServiceFlowParams;

/**
 * Navigates from today mode views to other flows
 */
public interface MiriVikOutwardNavigator {

    /**
     * Navigates to Seat maps
     */
    void navigateToSeatMaps(Context context, SeatMapParams seatMapParams);

    /**
     * Navigates to Airport Bag track and claim information page.
     */
    void navigateToAirportBagCarouselFlow(Context context, Destination destination);

    /**
     * Navigates to Mobile bag search view
     */
    void navigateToBagSearch(Context context);

    /**
     * Navigates to Mobile bag track view
     */
    void navigateToBagTrack(Context context, BagTrackFlowParams bagTrackFlowParams);

    /**
     * Navigate to flight details
     */
    void navigateToFlightDetails(Context context, FlightDetailsFlowParams flightDetailsFlowParams);

    /**
     * Navigate to city detail airport tab
     */
    void navigateToCityDetailAirportFlow(Context context, String onSiteAirportCode);

    /**
     * Navigate to checkin flow
     */
    void navigateToCheckinFlow(Context context, String recordLocator, String customerId, String lastName,
        String departureDate);

    /**
     * Navigate to rebooking flow
     */
    void navigateToReBookingFlow(Context context, IropFlowParams iropFlowParams);

    /**
     * Navigate to Hotels
     */
    void navigateToHotels(Context context);

    /**
     * Navigates to Car Rentals
     */
    void navigateToCarRentals(Context context);

    /**
     * Navigates to trip overview
     */
    void navigateToTripOverview(Context context, String pnr);

    /**
     * Navigates to ssr
     */
    void navigateToSSR(Context context, SpecialServiceFlowParams specialServiceFlowParams);

    /**
     * Navigates to booking flow
     */
    void navigateToBookingFlow(Context context);

    /**
     * Navigates to trips flow
     */
    void navigateToTripsFlow(Context context);

    /**
     * Navigates to flight specific product
     */
    void navigateToFlightSpecificProduct(Context context, String recordLocator);

    /**
     * Navigates to flight status flow
     */
    void navigateToFlightStatus(Context context, FlightStatusFlowParams params, boolean airportMiriVikFlight);

    /**
     * Navigates to add bags flow
     */
    void navigateToAddBagsFlow(Context context, String recordLocator, String customerId, String departureDate);

    /**
     * Navigates to SkyMiles enrollment for the passenger on the given record locator. The base
     * implementation forwards every argument unchanged as an intent extra, so a null argument
     * arrives as a null extra. milesOffered is passed as text, not as a number.
     */
    void navigateToJoinSkyMiles(Context context, String recordLocator, String firstName, String lastName,
        String milesOffered);

    /**
     * Update today widget state to update rendered content
     */
    void updateTodayWidget(Context context, int legIndex, AirportModeResponse airportModeResponse);

    /**
     * Navigate to airport maps for the passed airport model
     */
    void navigateToAirportMaps(Context context, AirportMapLaunchParams airportMapLaunchParams);

    /**
     * Navigates to Upgrade Standby flow
     */
    void navigateToUpgradeStandby(Context context, UpgradeStandbyParams upgradeStandbyParams);

    /**
     * Navigates to Upgrade Standby Flight Selection for user to select their own Flight
     */
    void navigateToUpgradeStandbyFlightSelection(Context context, UpgradeStandbyParams upgradeStandbyParams);

    /**
    * Navigates to Minimal EBP List screen
    * */
    void navigateToMinimalEbpList(Context context);
}
