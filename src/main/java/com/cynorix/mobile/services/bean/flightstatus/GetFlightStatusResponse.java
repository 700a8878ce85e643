package com.cynorix.mobile.services.bean.flightstatus;

import com.cynorix.mobile.services.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The flight status service's answer (see JSONResponseFactory.parseFlightStatusResponse): the
 * status of each flight asked for, and the position of the flight when the service sent one.
 */
public class GetFlightStatusResponse extends BaseResponse {
    private final List<FlightStatus> flightStatus = new ArrayList<>();
    private Fpos fpos;

    public List<FlightStatus> getFlightStatus() {
        return flightStatus;
    }

    public void addFlightStatus(FlightStatus status) {
        flightStatus.add(status);
    }

    public Fpos getFpos() {
        return fpos;
    }

    public void setFpos(Fpos fpos) {
        this.fpos = fpos;
    }
}
