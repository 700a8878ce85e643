package com.cynorix.mobile.services.bean.schedules;

import com.cynorix.mobile.services.bean.BaseResponse;

import java.util.ArrayList;

/** The answer of the flight-schedules call ("flightSchedulesResponse"): the schedules found. */
public class FlightScheduleResponse extends BaseResponse {
    private ArrayList<FlightSchedule> flightSchedules;

    public ArrayList<FlightSchedule> getFlightSchedules() {
        return flightSchedules;
    }

    public void setFlightSchedules(ArrayList<FlightSchedule> flightSchedules) {
        this.flightSchedules = flightSchedules;
    }
}
