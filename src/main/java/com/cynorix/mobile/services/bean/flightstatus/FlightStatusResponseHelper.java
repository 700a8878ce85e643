package com.cynorix.mobile.services.bean.flightstatus;

import org.codehaus.jackson.JsonNode;

/**
 * Reads the flight-level parts of the flight status service's JSON: a flightStatusTO's own fields
 * and the flightPositionTO.
 */
public final class FlightStatusResponseHelper {
    private FlightStatusResponseHelper() {
    }

    /** The flight number, origin date and operating partner of a flightStatusTO. */
    public static void setFlightStatusAttributes(FlightStatus flightStatus, JsonNode flightStatusTO) {
        flightStatus.setFlightNumber(text(flightStatusTO, "flightNumber"));
        flightStatus.setFlightOriginDate(text(flightStatusTO, "flightOriginDate"));
        flightStatus.setConnectionCarrierOrCodeShareOperatorName(
                text(flightStatusTO, "connectionCarrierOrCodeShareOperatorName"));
    }

    /**
     * The flight's position, or null without a flightPositionTO: its airports, its current
     * latitude and longitude (when it has them) and the number of travelled route points.
     */
    public static Fpos getFPos(JsonNode flightPositionTO) {
        if (flightPositionTO == null || flightPositionTO.isNull()) {
            return null;
        }
        Fpos fpos = new Fpos();
        fpos.setOriginAirportCode(text(flightPositionTO, "originAirportCode"));
        fpos.setDestinationAirportCode(text(flightPositionTO, "destinationAirportCode"));
        JsonNode current = flightPositionTO.get("currentPosition");
        if (current != null && current.get("latitude") != null && current.get("longitude") != null) {
            fpos.setCurrent(new Fpos.Position(current.get("latitude").asDouble(), current.get("longitude").asDouble()));
        }
        JsonNode traveledRoute = flightPositionTO.get("traveledRoute");
        fpos.setTraveledRoutePosCount(traveledRoute != null && traveledRoute.isArray() ? traveledRoute.size() : 0);
        return fpos;
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }
}
