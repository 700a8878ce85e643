/*
 * Presents a single flight leg: it builds a view model from the current leg, and turns taps into
 * parameter objects for the flight status, airport map and boarding status screens, which it hands
 * to FlightLegActions. The leg model can be replaced through updateFlightLegModel, which renders
 * again at once, so every later tap reads the new leg. Boarding passes and the tracking object
 * come in through setters, and startBoardingStatusFlow passes on whatever list was set last.
 */
package com.cynorix.mobile.android.mirivik.presenters;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.mirivik.MiriVikOmniture;
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.FlightLegModel;
import com.cynorix.mobile.android.mirivik.models.InboundFlightStatus;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.android.mirivik.models.Passenger;
import com.cynorix.mobile.android.mirivik.models.PassengerType;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.viewmodels.MiriVikLegViewModel;
import com.cynorix.mobile.android.mirivik.views.FlightLegActions;
import com.cynorix.mobile.android.mirivik.views.FlightStatusFlowParams;

import java.util.List;

public class FlightLegPresenter {
    private final Resources resources;
    private FlightLegActions flightLegActions;
    private FlightLegModel flightLegModel;
    private List<MiriVikBoardingPass> miriVikBoardingPasses;
    private EnvironmentsManager environmentsManager;
    private MiriVikOmniture omniture;

    public FlightLegPresenter(FlightLegActions flightLegActions, FlightLegModel flightLegModel,
                              Resources resources, EnvironmentsManager environmentsManager, MiriVikOmniture omniture) {
        this.flightLegActions = flightLegActions;
        this.flightLegModel = flightLegModel;
        this.resources = resources;
        this.environmentsManager = environmentsManager;
        this.omniture = omniture;
    }

    /**
     * Does nothing when the leg has no inbound flight status. The parameters use the same order as
     * in startShowFlightStatusFlow (departure time, arrival code, flight number, departure code),
     * but the final flag passed is false rather than true.
     */
    public void startShowInboundFlightStatusFlow() {
        Leg leg = flightLegModel.getLeg();
        if (leg.getInboundFlightStatus().isPresent()) {
            InboundFlightStatus inboundFlightStatus = leg.getInboundFlightStatus().get();
            FlightStatusFlowParams flightStatusFlowParams = new FlightStatusFlowParams(inboundFlightStatus.getDepartureDateTime(),
                    inboundFlightStatus.getArrivalAirportCode(), inboundFlightStatus.getFlightNumber(),
                    inboundFlightStatus.getDepartureAirportCode());
            flightLegActions.startShowFlightStatusView(flightStatusFlowParams, false);
        }
    }

    /**
     * Builds the status parameters from the leg itself. It passes the flight number without the
     * airline code, together with destination and origin codes, and the flag true.
     */
    public void startShowFlightStatusFlow() {
        Leg leg = flightLegModel.getLeg();
        FlightStatusFlowParams flightStatusFlowParams = new FlightStatusFlowParams(leg.getDepartureDate(),
                leg.getDestinationCode(), leg.getFlightNumberWithoutAirlineCode(), leg.getOriginCode());
        flightLegActions.startShowFlightStatusView(flightStatusFlowParams, true);
    }

    /**
     * Makes a new view model on each call from whatever leg the model holds at that moment.
     * Nothing is cached.
     */
    public MiriVikLegViewModel getViewModel() {
        return new MiriVikLegViewModel(flightLegModel.getLeg(), resources, environmentsManager);
    }

    public void startAirportFlowForOrigin() {
        // The gate is passed as null here, so the map opens on the origin airport with no gate.
        // The true flag matches the one openGateMap uses.
        AirportMapLaunchParams airportMapLaunchParams = new AirportMapLaunchParams(flightLegModel.getLeg().getOriginCode(), null, true);
        flightLegActions.startAirportMapFlow(airportMapLaunchParams);
    }

    public void startAirportFlowForDestination() {
        AirportMapLaunchParams airportMapLaunchParams = new AirportMapLaunchParams(flightLegModel.getLeg().getDestinationCode(), null, true);
        flightLegActions.startAirportMapFlow(airportMapLaunchParams);
    }

    public void openGateMap() {
        // Only runs when the "dorvomex_maps" toggle is on. Otherwise tapping the gate does
        // nothing.
        if (environmentsManager.isFeatureEnabled("dorvomex_maps")) {
            // The gate is paired with the origin code, so it is treated as a gate at the departure
            // airport.
            AirportMapLaunchParams airportMapLaunchParams = new AirportMapLaunchParams(flightLegModel.getLeg().getOriginCode(), flightLegModel.getLeg().getGate(), true);
            flightLegActions.startAirportMapFlow(airportMapLaunchParams);
        }
    }

    public void updateFlightLegModel(FlightLegModel flightLegModel) {
        // The field must be assigned before render, because getViewModel reads this.flightLegModel
        // and not the argument.
        this.flightLegModel = flightLegModel;
        flightLegActions.render(getViewModel());
    }

    public Passenger getPassengerForCarousel(Passenger passenger) {
        // The null check short-circuits, so a passenger with no infant association is returned
        // unchanged. Only a passenger whose association type is INFANT_PASSENGER is swapped for
        // the associated passenger, cast to Passenger.
        if (null != passenger.getInfantAssociationInfo() &&
                passenger.getInfantAssociationInfo().getPassengerType() == PassengerType.INFANT_PASSENGER) {
            return (Passenger) passenger.getInfantAssociationInfo().getAssociatedPassenger();
        }
        return passenger;
    }

    public void startBoardingStatusFlow() {
        // The tap is tracked before navigation starts. If setBoardingPass was never called, the
        // list passed on is the field's default, null.
        omniture.trackBoardingStatusTap();
        flightLegActions.startBoardingStatusFlow(miriVikBoardingPasses);
    }

    public void setBoardingPass(List<MiriVikBoardingPass> miriVikBoardingPasses) {
        this.miriVikBoardingPasses = miriVikBoardingPasses;
    }

    public void setOmniture(MiriVikOmniture omniture) {
        this.omniture = omniture;
    }
}
