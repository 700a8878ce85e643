/*
 * Describes one upgrade-and-standby lookup for a single flight leg and passenger. It supplies a
 * fixed path, a template name, request parameters taken from the DTO, and a cache key built from
 * the same seven DTO fields. Each override reads the stored DTO at call time, so a change to that
 * DTO shows up on the next call.
 */
package com.cynorix.mobile.android.asl.repository;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;

import java.util.Map;

public class ASLRequest extends Request {
    private static final String ASL_URI = "/getUpgradeAndStandby";

    /**
     * Parameter names sent with the request. The getter paired with each key is chosen in
     * requestMappings, where the origin code goes to departCity and the destination code to
     * arrivalCity.
     */
    private static final String DEPARTURE_CITY = "departCity";
    private static final String DEPARTURE_DATE = "departDate";
    private static final String FLIGHT_NUMBER = "flightNumber";
    private static final String RECORD_LOCATOR = "recordLocator";
    private static final String ARRIVAL_CITY = "arrivalCity";
    private static final String FIRST_NAME = "firstName";
    private static final String LAST_NAME = "lastName";

    private FlightLegDetailDto aslDTO;


    public ASLRequest(FlightLegDetailDto aslDTO) {
        this.aslDTO = aslDTO;
    }

    @Override
    public Map requestMappings() {
        return CollectionUtilities.hash(
                CollectionUtilities.entry(DEPARTURE_CITY, aslDTO.getOriginCode()),
                CollectionUtilities.entry(DEPARTURE_DATE, aslDTO.getDepartureDate()),
                CollectionUtilities.entry(FLIGHT_NUMBER, aslDTO.getFlightNumber()),
                CollectionUtilities.entry(RECORD_LOCATOR, aslDTO.getRecordLocator()),
                CollectionUtilities.entry(ARRIVAL_CITY, aslDTO.getDestinationCode()),
                CollectionUtilities.entry(FIRST_NAME, aslDTO.getFirstName()),
                CollectionUtilities.entry(LAST_NAME, aslDTO.getLastName())
        );
    }

    @Override
    public String cacheKey() {
        // The key order differs from the mapping order. With locator XYZ123, name ANN LEE, flight
        // 42, destination BOS, origin SEA and date D, this gives
        // UpgradeStandByList.XYZ123.ANN.LEE.42.BOS.SEA.D. A null field is written as the text
        // null.
        return String.format("UpgradeStandByList.%s.%s.%s.%s.%s.%s.%s",
                aslDTO.getRecordLocator(),
                aslDTO.getFirstName(),
                aslDTO.getLastName(),
                aslDTO.getFlightNumber(),
                aslDTO.getDestinationCode(),
                aslDTO.getOriginCode(),
                aslDTO.getDepartureDate());
    }

    @Override
    public long cacheDuration() {
        return -1L;
    }

    @Override
    public String templateName() {
        return "asl";
    }

    @Override
    public String url() {
        return ASL_URI;
    }
}
