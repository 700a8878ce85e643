package com.cynorix.mobile.android.mirivik.views;

import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.viewmodels.MiriVikLegViewModel;

import java.util.List;

/**
 * What a flight leg's screen does for its presenter (FlightLegPresenter): show the leg, and open
 * the flight status, the airport map and the gate's boarding status.
 */
public interface FlightLegActions {

    void render(MiriVikLegViewModel miriVikLegViewModel);

    /** isFromNotification is true for the leg itself and false for its inbound flight. */
    void startShowFlightStatusView(FlightStatusFlowParams flightStatusFlowParams, boolean isFromNotification);

    void startAirportMapFlow(AirportMapLaunchParams airportMapParams);

    void startBoardingStatusFlow(List<MiriVikBoardingPass> boardingPasses);
}
