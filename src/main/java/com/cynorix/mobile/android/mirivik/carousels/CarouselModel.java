/*
 * Holds the route, passenger, airport map launch data and booking identifiers that carousels read
 * when building their items; every value is set once in the constructor and there are no setters.
 */
package com.cynorix.mobile.android.mirivik.carousels;

import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.Passenger;

public class CarouselModel {

    /**
     * The first four fields are protected so subclasses can read them directly; the last three are
     * reachable only through getters.
     */
    protected String destinationCode;
    protected String originCode;
    protected Passenger passenger;
    protected AirportMapLaunchParams airportMapParams;
    private boolean checkinEligible;
	private String confirmationNumber;
	private String segmentId;

    /**
     * Origin comes before destination in the parameter list even though the fields are assigned in
     * the reverse order, so callers must pass origin first.
     */
    public CarouselModel(String originCode,
                         String destinationCode,
                         Passenger passenger,
                         AirportMapLaunchParams airportMapParams,
                         boolean checkinEligible,
                         String confirmationNumber,
                         String segmentId) {
        this.destinationCode = destinationCode;
        this.originCode = originCode;
        this.passenger = passenger;
        this.airportMapParams = airportMapParams;
        this.checkinEligible = checkinEligible;
		this.confirmationNumber = confirmationNumber;
		this.segmentId = segmentId;
	}

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getOriginCode() {
        return originCode;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public AirportMapLaunchParams getAirportMapParams() {
        return airportMapParams;
    }

    public boolean isCheckinEligible() {
        return checkinEligible;
    }

	public String getConfirmationNumber() {
		return confirmationNumber;
	}

	public String getSegmentId() {
		return segmentId;
	}
}
