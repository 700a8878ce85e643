package com.cynorix.mobile.services.bean.flightstatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The status of one flight (a flightStatusTO): its number and origin date, the carrier that
 * operates it when that is a connection carrier or code-share partner, and its legs in order.
 */
public class FlightStatus implements Serializable {
    private String flightNumber;
    private String flightOriginDate;
    private String connectionCarrierOrCodeShareOperatorName;
    private final List<FlightStatusLeg> flightStatusLegs = new ArrayList<>();

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getFlightOriginDate() {
        return flightOriginDate;
    }

    public void setFlightOriginDate(String flightOriginDate) {
        this.flightOriginDate = flightOriginDate;
    }

    public String getConnectionCarrierOrCodeShareOperatorName() {
        return connectionCarrierOrCodeShareOperatorName;
    }

    public void setConnectionCarrierOrCodeShareOperatorName(String name) {
        this.connectionCarrierOrCodeShareOperatorName = name;
    }

    /** True when another carrier, named by getConnectionCarrierOrCodeShareOperatorName, operates the flight. */
    public boolean isConnectionCarrierOrCodeShareOperator() {
        return connectionCarrierOrCodeShareOperatorName != null && !connectionCarrierOrCodeShareOperatorName.isEmpty();
    }

    public List<FlightStatusLeg> getFlightStatusLegs() {
        return flightStatusLegs;
    }

    public FlightStatusLeg getFlightStatusLeg(int index) {
        return flightStatusLegs.get(index);
    }

    public int getFlightStatusLegCount() {
        return flightStatusLegs.size();
    }

    public void addFlightStatusLeg(FlightStatusLeg flightStatusLeg) {
        flightStatusLegs.add(flightStatusLeg);
    }
}
