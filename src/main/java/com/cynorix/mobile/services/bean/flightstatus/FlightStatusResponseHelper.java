package com.cynorix.mobile.services.bean.flightstatus;

import java.util.ArrayList;
import java.util.List;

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
        fpos.setCurrent(position(flightPositionTO.get("currentPosition")));
        fpos.setOrigin(position(flightPositionTO.get("originPosition")));
        fpos.setDestination(position(flightPositionTO.get("destinationPosition")));
        JsonNode traveledRoute = flightPositionTO.get("traveledRoute");
        fpos.setTraveledRoutePosCount(traveledRoute != null && traveledRoute.isArray() ? traveledRoute.size() : 0);
        fpos.setTraveledRoute(positions(traveledRoute));
        fpos.setPlannedRoute(positions(flightPositionTO.get("plannedRoute")));
        return fpos;
    }

    /** A node's latitude and longitude, null when either is missing. */
    private static Fpos.Position position(JsonNode node) {
        if (node == null || node.get("latitude") == null || node.get("latitude").isNull()
                || node.get("longitude") == null || node.get("longitude").isNull()) {
            return null;
        }
        return new Fpos.Position(node.get("latitude").asDouble(), node.get("longitude").asDouble());
    }

    /** The positions of an array of points, in order; points without both coordinates are skipped. */
    private static List<Fpos.Position> positions(JsonNode array) {
        List<Fpos.Position> points = new ArrayList<>();
        if (array != null && array.isArray()) {
            for (JsonNode point : array) {
                Fpos.Position position = position(point);
                if (position != null) {
                    points.add(position);
                }
            }
        }
        return points;
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }
}
