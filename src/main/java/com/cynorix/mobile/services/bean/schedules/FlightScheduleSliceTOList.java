package com.cynorix.mobile.services.bean.schedules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One trip of a schedule ("flightScheduleSliceTOList"): its legs in flying order. */
public class FlightScheduleSliceTOList implements Serializable {
    private final List<FlightScheduleFlightLegTOList> flightScheduleFlightLegTOList = new ArrayList<>();

    public List<FlightScheduleFlightLegTOList> getFlightScheduleFlightLegTOList() {
        return flightScheduleFlightLegTOList;
    }
}
