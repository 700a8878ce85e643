/*
 * Disrupted flights of the stand-in of the airline's services (see StandInServer and Trips; not the real systems): a
 * booked flight that the data marks cancelled is, until it would have left, protected on the timetable's next
 * departure on its route; the trip shows both (Pnr, CheckIn's Today legs) until the passenger accepts the new flight,
 * which then takes the cancelled one's place on the trip.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class Irop {

    private Irop() {
    }

    static void register(StandInServer server) {
        server.route("POST", "pnr/acceptProtection", request -> accept(server.data, request));
    }

    /**
     * The flight a cancelled booked flight is protected on: the timetable's first departure on the same route after
     * it (that day or the next), in the same cabin; null when the flight is not cancelled or its time has passed.
     */
    static JsonObject protection(Data data, JsonObject booked) {
        ZonedDateTime cancelled = Trips.departure(data, booked);
        if (!booked.has("cancelled") || !ZonedDateTime.now().isBefore(cancelled)) {
            return null;
        }
        JsonObject route = Trips.timetable(data, Trips.text(booked, "number"));
        JsonObject best = null;
        for (JsonElement element : data.flights) {
            JsonObject flight = element.getAsJsonObject();
            if (!flight.get("from").equals(route.get("from")) || !flight.get("to").equals(route.get("to"))) {
                continue;
            }
            for (int day = 0; day <= 1; day++) {
                JsonObject candidate = new JsonObject();
                candidate.add("number", flight.get("number"));
                candidate.addProperty("date", LocalDate.parse(Trips.text(booked, "date")).plusDays(day).toString());
                candidate.add("cabin", booked.get("cabin"));
                ZonedDateTime departs = Trips.departure(data, candidate);
                if (departs.isAfter(cancelled) && (best == null || departs.isBefore(Trips.departure(data, best)))) {
                    best = candidate;
                }
            }
        }
        return best;
    }

    /**
     * Marks the trip's itineraries that hold a protected cancelled flight: the cancelled one (IROPSegment, CXLD, its
     * flight Cancelled) follows the one on the new flight (ProtectedSegment, CXLD_PROTECT, id P and the flight's
     * index), which the passenger accepts by its id; such a trip may be rebooked (RBK_ELG_FLAG).
     */
    static void disrupt(Data data, JsonObject trip, JsonObject pnr) {
        JsonArray itineraries = pnr.getAsJsonArray("itineraries");
        for (int f = 0; f < Trips.flights(trip).size(); f++) {
            JsonObject protection = protection(data, Trips.flights(trip).get(f).getAsJsonObject());
            for (int i = 0; protection != null && i < itineraries.size(); i++) {
                JsonObject original = itineraries.get(i).getAsJsonObject();
                JsonObject flight = original.getAsJsonArray("flights").get(0).getAsJsonObject();
                if (!flight.get("segmentId").getAsString().equals(String.valueOf(f + 1))) {
                    continue;
                }
                JsonObject rebooked = trip.deepCopy();
                Trips.flights(rebooked).set(f, protection);
                JsonObject offered = Pnr.flight(data, rebooked, f);
                JsonObject itinerary = original.deepCopy();
                itinerary.addProperty("id", "P" + (f + 1));
                itinerary.addProperty("type", "ProtectedSegment");
                itinerary.addProperty("iropType", "CXLD_PROTECT");
                itinerary.add("departureDateTime", offered.get("departureDateTime"));
                itinerary.add("arrivalDateTime", offered.get("arrivalDateTime"));
                itinerary.add("flights", Pnr.array(offered));
                original.addProperty("type", "IROPSegment");
                original.addProperty("iropType", "CXLD");
                flight.addProperty("status", "Cancelled");
                flight.addProperty("iropType", "CXLD");
                itineraries.add(itinerary);
                for (int move = itineraries.size() - 1; move > i; move--) {
                    itineraries.set(move, itineraries.get(move - 1));
                }
                itineraries.set(i, itinerary);
                JsonObject flag = new JsonObject();
                flag.addProperty("name", "RBK_ELG_FLAG");
                flag.addProperty("value", "true");
                if (!pnr.has("pnrFlags")) {
                    pnr.add("pnrFlags", new JsonArray());
                }
                pnr.getAsJsonArray("pnrFlags").add(flag);
                break;
            }
        }
    }

    /** Today's leg of a cancelled flight that is protected: Cancelled, CXLD_PROTECT. */
    static void disruptLeg(Data data, JsonObject booked, JsonObject leg) {
        if (protection(data, booked) != null) {
            leg.addProperty("flightStatus", "Cancelled");
            leg.addProperty("iropType", "CXLD_PROTECT");
        }
    }

    /**
     * pnr/acceptProtection (IropRequestBody: recordLocator, a passenger's lastName, selectedIndex the protected
     * itinerary's id): the new flight takes the cancelled one's place on the trip.
     */
    private static Answer accept(Data data, Request request) {
        JsonObject body = request.json();
        JsonObject trip = Trips.find(data, Trips.text(body, "recordLocator"));
        if (trip == null || !Trips.hasPassenger(trip, Trips.text(body, "lastName"))) {
            return Answer.error(404, "PNR_NOT_FOUND", "We can't find a trip with that confirmation number and last name.");
        }
        String selected = Trips.text(body, "selectedIndex");
        int index = selected.startsWith("P") ? Integer.parseInt(selected.substring(1)) - 1 : -1;
        JsonObject protection = index < 0 || index >= Trips.flights(trip).size() ? null
                : protection(data, Trips.flights(trip).get(index).getAsJsonObject());
        if (protection == null) {
            return Answer.error(400, "NO_PROTECTION", "This flight has no new flight to accept.");
        }
        Trips.flights(trip).set(index, protection);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.add("recordLocator", trip.get("confirmation"));
        return Answer.json(200, answer);
    }
}
