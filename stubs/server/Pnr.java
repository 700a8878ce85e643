/*
 * The trip answer of the stand-in of the airline's services (see StandInServer and Trips; not the real systems): a
 * booked trip as the app's trip classes read it (GetPNRResponse: tripsResponse[0].pnr with itineraries, flights and
 * passengers), computed from the trip, the timetable and what the app's calls did to it (seats, check-ins).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.List;

final class Pnr {

    private Pnr() {
    }

    /** A trip as one GetPNRResponse. */
    static JsonObject of(Data data, JsonObject trip) {
        String confirmation = Trips.text(trip, "confirmation");
        JsonObject pnr = new JsonObject();
        pnr.addProperty("confirmationNumber", confirmation);
        pnr.addProperty("bookingDate", Trips.text(trip, "bookedOn"));
        pnr.add("itineraries", itineraries(data, trip));
        pnr.add("passengers", passengers(data, trip));
        JsonObject upsell = upsellFares(data, trip);
        if (upsell != null) {
            pnr.add("upsellFaresPerPax", upsell);
        }
        // The trip's bags can be tracked once one is checked on it.
        for (int p = 0; p < Trips.passengers(trip).size() && !pnr.has("pnrFlags"); p++) {
            if (!Bags.of(data, trip, p).isEmpty()) {
                JsonObject flag = new JsonObject();
                flag.addProperty("name", "WITHIN_BAG_WINDOW");
                flag.addProperty("value", "true");
                pnr.add("pnrFlags", array(flag));
            }
        }
        Irop.disrupt(data, trip, pnr);
        JsonObject fare = new JsonObject();
        fare.addProperty("baseCurrencyCode", trip.has("currency") ? Trips.text(trip, "currency") : "USD");
        fare.addProperty("totalCurrencyCode", trip.has("currency") ? Trips.text(trip, "currency") : "USD");
        fare.addProperty("totalFare", trip.has("total") ? Trips.text(trip, "total") : "0.00");
        pnr.add("totalFare", fare);

        JsonObject packageInfo = new JsonObject();
        packageInfo.addProperty("hasFlight", true);
        JsonObject tripsResponse = new JsonObject();
        tripsResponse.addProperty("id", confirmation);
        tripsResponse.add("pnr", pnr);
        tripsResponse.add("packageInfo", packageInfo);

        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.add("tripsResponse", array(tripsResponse));
        JsonObject pnrData = new JsonObject();
        pnrData.addProperty("confirmationNumber", confirmation);
        pnrData.addProperty("encryptedConfirmationNumber", confirmation);
        answer.add("pnrData", array(pnrData));
        // The change of flights sends this payload back to reshop/eligibility.
        JsonObject modify = new JsonObject();
        modify.addProperty("@confirmationNumber", confirmation);
        JsonObject payload = new JsonObject();
        payload.addProperty("confirmationNumber", confirmation);
        modify.addProperty("@payload", payload.toString());
        answer.add("modifyFlightsPayloads", array(modify));
        answer.add("loyaltySummaries", loyaltySummaries(trip));
        return answer;
    }

    /** The trip's flights in itineraries: a flight that leaves where and soon after the last one landed connects. */
    private static JsonArray itineraries(Data data, JsonObject trip) {
        JsonArray itineraries = new JsonArray();
        JsonObject itinerary = null;
        ZonedDateTime lastArrival = null;
        ZonedDateTime start = null;
        String lastDestination = null;
        JsonArray flights = Trips.flights(trip);
        for (int index = 0; index < flights.size(); index++) {
            JsonObject booked = flights.get(index).getAsJsonObject();
            JsonObject timetable = Trips.timetable(data, Trips.text(booked, "number"));
            ZonedDateTime departure = Trips.departure(data, booked);
            boolean connects = itinerary != null && timetable.get("from").getAsString().equals(lastDestination)
                    && Duration.between(lastArrival, departure).compareTo(Duration.ofHours(12)) < 0;
            if (!connects) {
                itinerary = new JsonObject();
                itinerary.addProperty("id", String.valueOf(itineraries.size() + 1));
                itinerary.addProperty("departureDateTime", Trips.withOffset(departure));
                itinerary.add("origin", airport(data, timetable.get("from").getAsString()));
                itinerary.add("flights", new JsonArray());
                boolean open = Trips.checkInOpen(data, booked);
                itinerary.addProperty("checkinEligible", open);
                itinerary.addProperty("withinCheckinWindow", open);
                itineraries.add(itinerary);
                start = departure;
            }
            ZonedDateTime arrival = Trips.arrival(data, booked);
            itinerary.addProperty("arrivalDateTime", Trips.withOffset(arrival));
            itinerary.add("destination", airport(data, timetable.get("to").getAsString()));
            itinerary.addProperty("flightTime", Trips.duration(Duration.between(start, arrival).toMinutes()));
            itinerary.getAsJsonArray("flights").add(flight(data, trip, index));
            lastArrival = arrival;
            lastDestination = timetable.get("to").getAsString();
        }
        return itineraries;
    }

    /**
     * The upgrades offered at check-in: for the flights open for check-in that fly in a lower cabin, Comfort+ and First,
     * each priced per passenger from the flights' minutes in the air. None when no such flight is open.
     */
    private static JsonObject upsellFares(Data data, JsonObject trip) {
        JsonArray fares = new JsonArray();
        for (String cabin : new String[]{"COMFORT", "FIRST"}) {
            JsonArray routes = new JsonArray();
            long minutes = 0;
            JsonArray flights = Trips.flights(trip);
            for (int f = 0; f < flights.size(); f++) {
                JsonObject booked = flights.get(f).getAsJsonObject();
                String bookedCabin = Trips.text(booked, "cabin");
                if (Trips.checkInOpen(data, booked) && !bookedCabin.equals(cabin) && !"FIRST".equals(bookedCabin)) {
                    JsonObject timetable = Trips.timetable(data, Trips.text(booked, "number"));
                    JsonObject route = new JsonObject();
                    route.add("origin", timetable.get("from"));
                    route.add("destination", timetable.get("to"));
                    route.addProperty("segmentId", String.valueOf(f + 1));
                    routes.add(route);
                    minutes += timetable.get("minutes").getAsLong();
                }
            }
            if (routes.size() == 0) {
                continue;
            }
            JsonObject upsoldRoutes = new JsonObject();
            upsoldRoutes.add("upsoldRouteList", routes);
            JsonObject brandIds = new JsonObject();
            brandIds.add("brandId", array(new com.google.gson.JsonPrimitive(Seats.fareClass(cabin))));
            JsonObject fare = new JsonObject();
            fare.addProperty("classOfServiceCode", Seats.fareClass(cabin));
            fare.addProperty("fareClassDescription", Seats.cabinName(cabin));
            fare.addProperty("totalFare", String.format("%d.00", minutes * ("FIRST".equals(cabin) ? 3 : 1) / 3));
            fare.addProperty("baseCurrencyCode", "USD");
            fare.addProperty("upsellPaymentOption", "money");
            fare.addProperty("hasOfferForAllSegments", true);
            fare.add("upsoldRoutes", upsoldRoutes);
            fare.add("brandIds", brandIds);
            fares.add(fare);
        }
        if (fares.size() == 0) {
            return null;
        }
        JsonObject upsell = new JsonObject();
        upsell.add("upsellFares", fares);
        return upsell;
    }

    /** One booked flight of the trip: segment and leg, times, airports, aircraft, cabin. */
    static JsonObject flight(Data data, JsonObject trip, int index) {
        JsonObject booked = Trips.flights(trip).get(index).getAsJsonObject();
        String number = Trips.text(booked, "number");
        JsonObject timetable = Trips.timetable(data, number);
        ZonedDateTime departure = Trips.departure(data, booked);
        ZonedDateTime arrival = Trips.arrival(data, booked);
        JsonObject flight = new JsonObject();
        flight.addProperty("segmentId", String.valueOf(index + 1));
        flight.addProperty("legId", "1");
        flight.addProperty("segmentNumber", String.valueOf(index + 1));
        flight.addProperty("confirmationNumber", Trips.text(trip, "confirmation"));
        flight.addProperty("flightNo", Trips.flightNumber(number));
        flight.addProperty("operatingAirlineCode", Trips.airline(number));
        flight.addProperty("marketingAirlineCode", Trips.airline(number));
        flight.addProperty("operatingFlightNumber", Trips.flightNumber(number));
        flight.addProperty("marketingFlightNumber", Trips.flightNumber(number));
        for (String time : new String[]{"departureDateTime", "scheduledDepartureDateTime", "estimatedDepartureDateTime"}) {
            flight.addProperty(time, Trips.withOffset(departure));
        }
        for (String time : new String[]{"arrivalDateTime", "scheduledArrivalDateTime", "estimatedArrivalDateTime"}) {
            flight.addProperty(time, Trips.withOffset(arrival));
        }
        flight.addProperty("iropDepartureDate", Trips.withOffset(departure));
        flight.addProperty("iropArrivalDate", Trips.withOffset(arrival));
        flight.addProperty("timeZoneId", departure.getZone().getId());
        flight.addProperty("flightTime", Trips.duration(timetable.get("minutes").getAsLong()));
        flight.addProperty("status", status(departure, arrival));
        flight.addProperty("departureGate", CheckIn.gate(number));
        flight.addProperty("departureTerminal", "S");
        flight.add("origin", airport(data, timetable.get("from").getAsString()));
        flight.add("destination", airport(data, timetable.get("to").getAsString()));
        JsonObject airline = new JsonObject();
        airline.addProperty("code", Trips.airline(number));
        flight.add("airline", airline);
        JsonObject equipment = new JsonObject();
        equipment.add("description", timetable.get("aircraft"));
        flight.add("equipment", equipment);
        JsonObject cabin = new JsonObject();
        cabin.addProperty("code", Seats.fareClass(Trips.text(booked, "cabin")));
        cabin.addProperty("description", Seats.cabinName(Trips.text(booked, "cabin")));
        flight.add("classesOfService", array(cabin));
        flight.addProperty("seatMapEligible", true);
        flight.addProperty("seatChangeAllowed", true);
        flight.addProperty("seatAssigned", Seats.held(data, trip, index, 0) != null);
        // A passenger flying on standby is on the standby list (her place on it), and not open to upgrades.
        boolean standby = booked.has("standby");
        boolean eligible = !"FIRST".equals(Trips.text(booked, "cabin")) && !standby;
        flight.addProperty("upgradeEligible", eligible);
        flight.addProperty("upgradeRequested", booked.has("upgradeRequested"));
        if (eligible) {
            flight.addProperty("upgradeToFirstClassStatus",
                    booked.has("upgradeRequested") ? "Medallion Upgrade Requested" : "Upgrade Eligible");
            flight.addProperty("firstBusinessRequested", booked.has("upgradeRequested"));
            flight.addProperty("firstClassCabinHeader", Seats.cabinName("FIRST"));
        }
        flight.addProperty("standbyFlight", standby);
        if (standby) {
            flight.add("upgradeStandbyModel", Seats.standbyPlace(data, trip, index));
        }
        flight.addProperty("numberOfPassengers", Trips.passengers(trip).size());
        // A meal is served, and can be chosen ahead, on flights of 2.5 hours or more (CheckIn.menu).
        JsonObject meal = new JsonObject();
        meal.addProperty("eligibleFlag", timetable.get("minutes").getAsInt() >= 150);
        flight.add("preSelectMealService", meal);
        return flight;
    }

    private static String status(ZonedDateTime departure, ZonedDateTime arrival) {
        ZonedDateTime now = ZonedDateTime.now();
        return now.isAfter(arrival.toInstant().atZone(now.getZone())) ? "Arrived"
                : now.isAfter(departure.toInstant().atZone(now.getZone())) ? "In Flight" : "On Time";
    }

    private static JsonArray passengers(Data data, JsonObject trip) {
        JsonArray passengers = new JsonArray();
        JsonArray booked = Trips.passengers(trip);
        for (int p = 0; p < booked.size(); p++) {
            JsonObject person = booked.get(p).getAsJsonObject();
            JsonObject passenger = new JsonObject();
            String id = Trips.text(trip, "confirmation") + (p + 1);
            passenger.addProperty("id", id);
            passenger.addProperty("customerId", id);
            passenger.addProperty("passengerNumber", (p + 1) + ".1");
            passenger.addProperty("firstNIN", String.valueOf(p + 1));
            passenger.addProperty("lastNIN", "1");
            passenger.add("firstName", person.get("firstName"));
            passenger.add("lastName", person.get("lastName"));
            JsonArray seats = new JsonArray();
            boolean allCheckedIn = true;
            for (int f = 0; f < Trips.flights(trip).size(); f++) {
                JsonObject seat = new JsonObject();
                seat.addProperty("segmentId", String.valueOf(f + 1));
                seat.addProperty("legId", "1");
                String held = Seats.held(data, trip, f, p);
                if (held != null) {
                    seat.addProperty("seatNumber", held);
                }
                boolean checkedIn = CheckIn.checkedIn(data, trip, f, p);
                seat.addProperty("checkedIn", checkedIn);
                allCheckedIn &= checkedIn;
                seats.add(seat);
            }
            passenger.add("flightSeats", seats);
            passenger.addProperty("checkedIn", allCheckedIn);
            JsonObject ticket = new JsonObject();
            ticket.addProperty("number", "006" + String.format("%010d", Math.abs((id).hashCode()) % 10_000_000_000L));
            ticket.addProperty("issueDate", Trips.text(trip, "bookedOn"));
            passenger.add("tickets", array(ticket));
            JsonArray loyalty = new JsonArray();
            if (!Trips.text(person, "loyaltyNumber").isEmpty()) {
                JsonObject account = new JsonObject();
                account.add("id", person.get("loyaltyNumber"));
                account.add("skymilesNumber", person.get("loyaltyNumber"));
                account.addProperty("programName", person.has("program") ? Trips.text(person, "program") : "DL");
                account.addProperty("airlineCode", person.has("program") ? Trips.text(person, "program") : "DL");
                if (person.has("tier")) {
                    account.add("membershipStatusCd", person.get("tier"));
                }
                loyalty.add(account);
            }
            passenger.add("loyaltyAccounts", loyalty);
            passengers.add(passenger);
        }
        return passengers;
    }

    private static JsonArray loyaltySummaries(JsonObject trip) {
        JsonArray loyaltyPassengers = new JsonArray();
        JsonArray booked = Trips.passengers(trip);
        for (int p = 0; p < booked.size(); p++) {
            JsonObject person = booked.get(p).getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("firstNIN", String.valueOf(p + 1));
            entry.addProperty("lastNIN", "1");
            entry.addProperty("loyaltyNumber", Trips.text(person, "loyaltyNumber"));
            loyaltyPassengers.add(entry);
        }
        JsonObject summary = new JsonObject();
        summary.add("confirmationNumber", trip.get("confirmation"));
        summary.add("loyaltyPassenger", loyaltyPassengers);
        return array(summary);
    }

    static JsonObject airport(Data data, String code) {
        JsonObject known = Trips.airport(data, code);
        JsonObject airport = new JsonObject();
        airport.add("code", known.get("code"));
        airport.add("name", known.get("city"));
        airport.addProperty("domestic", "US".equals(Trips.text(known, "country")));
        // Check-in tells a domestic itinerary by its airports' country codes.
        JsonObject country = new JsonObject();
        country.add("code", known.get("country"));
        JsonObject address = new JsonObject();
        address.add("country", country);
        airport.add("address", address);
        return airport;
    }

    static JsonArray array(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }

    static JsonArray array(List<JsonObject> elements) {
        JsonArray array = new JsonArray();
        elements.forEach(array::add);
        return array;
    }
}
