/*
 * The flight change of the stand-in of the airline's services (see StandInServer and Trips; not the real systems):
 * a booked trip's change order, which the native flight change (ShopBookActivity) opens on to pick the flights to
 * change, computed from the trip and the timetable.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class FlightChange {

    /** The local departure time of an order's trip ("2026-12-28T09:15"). */
    private static final DateTimeFormatter DEPARTURE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");

    private FlightChange() {
    }

    static void register(StandInServer server) {
        Data data = server.data;
        server.route("POST", "mbl-flightchange/v1/orders/retrieve", request -> order(data, request));
    }

    /**
     * mbl-flightchange/v1/orders/retrieve {recordLocatorId}: the trip's booking reference, its passengers and each
     * booked flight as a trip of the order (numbered as reshop/eligibility numbers them); the order can change while
     * a flight is still to fly and not checked in (FlightChangeOrderRetrieveResponse).
     */
    private static Answer order(Data data, Request request) {
        JsonObject trip = Trips.find(data, Trips.text(request.json(), "recordLocatorId"));
        if (trip == null) {
            return Answer.error(404, "PNR_NOT_FOUND", "We can't find this trip to change.");
        }
        JsonArray trips = new JsonArray();
        boolean changeable = false;
        for (int f = 0; f < Trips.flights(trip).size(); f++) {
            JsonObject booked = Trips.flights(trip).get(f).getAsJsonObject();
            JsonObject timetable = Trips.timetable(data, Trips.text(booked, "number"));
            changeable |= Trips.departure(data, booked).isAfter(ZonedDateTime.now()) && !CheckIn.checkedIn(data, trip, f, 0);
            JsonObject each = new JsonObject();
            each.addProperty("tripId", String.valueOf(f + 1));
            each.addProperty("tripSequenceNum", String.valueOf(f + 1));
            each.add("originAirportCode", timetable.get("from"));
            each.add("destinationAirportCode", timetable.get("to"));
            each.add("originCity", Trips.airport(data, timetable.get("from").getAsString()).get("city"));
            each.add("destinationCity", Trips.airport(data, timetable.get("to").getAsString()).get("city"));
            each.addProperty("tripDepartureTime", DEPARTURE.format(Trips.departure(data, booked)));
            each.addProperty("tripArrivalTime", DEPARTURE.format(Trips.arrival(data, booked)));
            each.addProperty("tripBrandName", Seats.cabinName(Trips.text(booked, "cabin")));
            each.addProperty("stopCount", 0);
            trips.add(each);
        }
        JsonArray passengers = new JsonArray();
        for (int p = 0; p < Trips.passengers(trip).size(); p++) {
            JsonObject person = Trips.passengers(trip).get(p).getAsJsonObject();
            JsonObject passenger = new JsonObject();
            passenger.addProperty("passengerId", String.valueOf(p + 1));
            passenger.add("firstName", person.get("firstName"));
            passenger.add("lastName", person.get("lastName"));
            passengers.add(passenger);
        }
        JsonObject reference = new JsonObject();
        reference.addProperty("carrierCode", Trips.airline(Trips.text(Trips.flights(trip).get(0).getAsJsonObject(), "number")));
        reference.add("recordLocatorId", trip.get("confirmation"));
        JsonObject answer = new JsonObject();
        answer.add("bookingReference", reference);
        answer.add("passengers", passengers);
        answer.add("trips", trips);
        answer.addProperty("changeEligibility", changeable);
        answer.addProperty("maxAllowedFlightsToChange", trips.size());
        return Answer.json(200, answer);
    }
}
