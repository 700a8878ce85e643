package com.cynorix.mobile.services.bean.schedules;

import java.util.Collections;

import json.GsonProvider;

import org.codehaus.jackson.JsonNode;

/** Reads the schedules of a flight-schedules answer. */
public final class FlightScheduleResponseHelper {

    private FlightScheduleResponseHelper() {
    }

    /**
     * The schedule one "flightScheduleTO" node describes. The service sends a list of one as that
     * element alone, both for the trips ("flightScheduleSliceTOList") and for their legs
     * ("flightScheduleFlightLegTOList"); each is read as a list either way.
     */
    public static FlightSchedule parseSchedules(JsonNode node) {
        FlightSchedule schedule = new FlightSchedule();
        schedule.setDepartureAirportCode(text(node, "departureAirportCode"));
        schedule.setArrivalAirportCode(text(node, "arrivalAirportCode"));
        schedule.setDepartureDate(text(node, "departureDate"));
        for (JsonNode sliceNode : elements(node.get("flightScheduleSliceTOList"))) {
            FlightScheduleSliceTOList slice = new FlightScheduleSliceTOList();
            for (JsonNode legNode : elements(sliceNode.get("flightScheduleFlightLegTOList"))) {
                slice.getFlightScheduleFlightLegTOList().add(
                        GsonProvider.getGson().fromJson(legNode.toString(), FlightScheduleFlightLegTOList.class));
            }
            schedule.getFlightScheduleSliceTOList().add(slice);
        }
        return schedule;
    }

    private static Iterable<JsonNode> elements(JsonNode node) {
        if (node == null || node.isNull()) {
            return Collections.emptyList();
        }
        return node.isArray() ? node : Collections.singletonList(node);
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }
}
