/*
 * Trips of the stand-in of the airline's services (see StandInServer; not the real systems): the booked trips (the
 * accounts' trips on file and the bookings that purchases add) in one shape, the timetable times of their flights,
 * and the trip lookups of the trips list, find a trip, trip details, a frequent flyer number added to a passenger and
 * the check of a change of flights.
 *
 * A trip: {confirmation, account (loyalty number, absent for a guest), passengers [{firstName, lastName,
 * loyaltyNumber, tier}], flights [{number, date (yyyy-MM-dd), cabin}], bookedOn, total, currency}; a paid order's
 * booking (Checkout) also names each flight's brand and itinerary (slice), and its tickets. What the app's calls
 * change stays on it or beside it in Data: seats, check-ins and bags name the trip's confirmation, the flight's index
 * in the trip and the passenger's index.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class Trips {

    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private Trips() {
    }

    static void register(StandInServer server) {
        Data data = server.data;
        // The accounts' trips on file join the booked trips once, dated from the stand-in's start.
        for (JsonElement element : data.accounts) {
            JsonObject account = element.getAsJsonObject();
            if (account.has("trip")) {
                data.bookings.add(onFile(data, account));
            }
        }
        server.route("POST", "getPnr", request -> getPnr(data, request));
        server.route("POST", "manageFrequentFlier", request -> frequentFlier(data, request));
        server.route("POST", "reshop/eligibility", request -> changeEligibility(data, request));
        server.route("POST", "reshop/flightoffers", request -> changeOffers(data, request));
        server.route("POST", "mbl-flightchange/v1/orders/retrieve", request -> changeOrder(data, request));
    }

    /**
     * The fare of a timetable flight on a date in Main Cabin: from its length, higher the nearer the date (up to half
     * again within two weeks). A change pays the difference to the fare of the flight booked; it has no fee.
     */
    static double fare(Data data, String number, LocalDate date) {
        long days = Math.max(0, Duration.between(LocalDate.now().atStartOfDay(), date.atStartOfDay()).toDays());
        double fare = 60 + timetable(data, number).get("minutes").getAsInt() * 0.55;
        return Math.round(fare * (1 + 0.5 * Math.max(0, 14 - days) / 14.0) * 100) / 100.0;
    }

    /**
     * reshop/eligibility {payload: the trip's modify-flights payload, {confirmationNumber}}: the trip's flights that can
     * still change (those not flown or checked in), its passengers and the texts of the change screens (ReshopModel).
     */
    private static Answer changeEligibility(Data data, Request request) {
        String payload = text(request.json(), "payload");
        JsonObject named = payload.isEmpty() ? new JsonObject() : com.google.gson.JsonParser.parseString(payload).getAsJsonObject();
        JsonObject trip = find(data, text(named, "confirmationNumber"));
        if (trip == null) {
            return Answer.error(404, "PNR_NOT_FOUND", "We can't find this trip to change.");
        }
        JsonArray trips = new JsonArray();
        boolean changeable = false;
        for (int f = 0; f < flights(trip).size(); f++) {
            JsonObject booked = flights(trip).get(f).getAsJsonObject();
            JsonObject timetable = timetable(data, text(booked, "number"));
            boolean open = departure(data, booked).isAfter(ZonedDateTime.now()) && !CheckIn.checkedIn(data, trip, f, 0);
            changeable |= open;
            JsonObject each = new JsonObject();
            each.addProperty("tripId", String.valueOf(f + 1));
            each.addProperty("tripSequenceNum", String.valueOf(f + 1));
            each.add("originAirportCode", timetable.get("from"));
            each.add("destinationAirportCode", timetable.get("to"));
            each.addProperty("scheduledDepartureLocalTs", local(departure(data, booked)));
            each.addProperty("tripBrandName", Seats.cabinName(text(booked, "cabin")));
            each.addProperty("sameDayChangeEligible", false);
            trips.add(each);
        }
        JsonArray passengers = new JsonArray();
        for (int p = 0; p < passengers(trip).size(); p++) {
            JsonObject person = passengers(trip).get(p).getAsJsonObject();
            JsonObject passenger = new JsonObject();
            passenger.addProperty("firstNameNum", String.valueOf(p + 1));
            passenger.addProperty("lastNameNum", "1");
            passenger.add("firstName", person.get("firstName"));
            passenger.add("lastName", person.get("lastName"));
            passenger.addProperty("passengerTypeCode", "ADT");
            passengers.add(passenger);
        }
        JsonObject eligibility = new JsonObject();
        eligibility.addProperty("eligibility", changeable);
        eligibility.addProperty("eligibilityDesc", changeable ? "" : "The flights of this trip can no longer be changed.");
        JsonObject itinerary = new JsonObject();
        itinerary.add("trips", trips);
        itinerary.add("passengers", passengers);
        itinerary.add("changeItineraryEligibility", eligibility);
        JsonObject userData = new JsonObject();
        userData.addProperty("ticketType", "REVENUE");
        JsonObject dynamic = new JsonObject();
        dynamic.add("userdata", userData);
        JsonObject indicators = new JsonObject();
        indicators.addProperty("bookNewTicket", false);
        indicators.addProperty("riskFreeWindow", false);
        JsonObject reshop = new JsonObject();
        reshop.add("pnrItinerary", itinerary);
        reshop.add("cacheKey", trip.get("confirmation"));
        reshop.add("pnrItineraryId", trip.get("confirmation"));
        reshop.add("dynamicPERequest", dynamic);
        reshop.add("indicators", indicators);
        JsonObject changeFlights = new JsonObject();
        JsonObject changeTexts = new JsonObject();
        changeTexts.addProperty("buttonText", "Find Flights");
        changeTexts.addProperty("flightLabel", "Flight");
        changeFlights.add("additionalData", changeTexts);
        changeFlights.addProperty("contentHeading", "Change flights");
        changeFlights.addProperty("actionBtnLabel", "Find Flights");
        changeFlights.addProperty("exitBtnLabel", "Exit");
        JsonObject modify = new JsonObject();
        modify.add("contentBody", Pnr.array(new com.google.gson.JsonPrimitive("Choose the flights to change and their new dates.")));
        modify.addProperty("tabHeader", "Modify flight");
        modify.addProperty("contentSubHeading", "Change your flights");
        modify.addProperty("actionBtnLabel", "Change flight");
        // The picture of the trip's destination, as Today shows it.
        String to = timetable(data, text(flights(trip).get(0).getAsJsonObject(), "number")).get("to").getAsString();
        modify.addProperty("contentBgImg", "/content/dam/mobile/global/images/today/large/" + to.substring(0, 1).toLowerCase() + "/" + to + "_android.jpg");
        JsonObject contents = new JsonObject();
        contents.add("modify-flights", modify);
        contents.add("change-flights", changeFlights);
        // The offers' credit summary reads the search's texts (ReShopCreditModelBuilder).
        JsonObject searchTexts = new JsonObject();
        searchTexts.addProperty("subject_to_change", "Fares are subject to change until purchased.");
        JsonObject search = new JsonObject();
        search.add("additionalData", searchTexts);
        contents.add("flights-search", search);
        JsonObject inputs = new JsonObject();
        inputs.addProperty("enableInput", true);
        inputs.addProperty("showRefundable", false);
        JsonObject answer = new JsonObject();
        answer.add("eligibility", reshop);
        answer.add("contents", contents);
        answer.add("inputControls", inputs);
        answer.addProperty("showECreditInd", false);
        return Answer.json(200, answer);
    }

    /**
     * reshop/flightoffers {cacheKey: the trip, segments [{tripId, origin, destination, departureDate}]}: for each
     * flight to change, the timetable's flights of that route on the new date, each with its fare difference to the
     * booked one (from the route's length; the change fee is none). The body goes to the change-offers script as it is.
     */
    private static Answer changeOffers(Data data, Request request) {
        JsonObject asked = request.json();
        JsonObject trip = find(data, text(asked, "cacheKey"));
        if (trip == null) {
            return Answer.error(404, "PNR_NOT_FOUND", "We can't find this trip to change.");
        }
        JsonArray slices = new JsonArray();
        for (JsonElement element : asked.has("segments") ? asked.getAsJsonArray("segments") : new JsonArray()) {
            JsonObject segment = element.getAsJsonObject();
            String date = text(segment, "departureDate");
            date = date.length() >= 10 ? date.substring(0, 10) : LocalDate.now().toString();
            JsonArray offers = new JsonArray();
            for (JsonElement flight : data.flights) {
                JsonObject timetable = flight.getAsJsonObject();
                if (timetable.get("from").getAsString().equals(text(segment, "origin")) && timetable.get("to").getAsString().equals(text(segment, "destination"))) {
                    JsonObject offer = new JsonObject();
                    offer.add("flightNumber", timetable.get("number"));
                    offer.addProperty("departureDate", date);
                    offer.add("departs", timetable.get("departs"));
                    int index = Integer.parseInt(text(segment, "tripId").isEmpty() ? "1" : text(segment, "tripId")) - 1;
                    JsonObject booked = flights(trip).get(Math.min(index, flights(trip).size() - 1)).getAsJsonObject();
                    double difference = fare(data, timetable.get("number").getAsString(), LocalDate.parse(date))
                            - fare(data, text(booked, "number"), LocalDate.parse(text(booked, "date")));
                    offer.addProperty("fareDifference", Math.max(0, Math.round(difference * 100) / 100.0));
                    offer.addProperty("currency", "USD");
                    offers.add(offer);
                }
            }
            JsonObject slice = new JsonObject();
            slice.add("tripId", segment.get("tripId"));
            slice.add("origin", segment.get("origin"));
            slice.add("destination", segment.get("destination"));
            slice.addProperty("departureDate", date);
            slice.add("offers", offers);
            slices.add(slice);
        }
        JsonObject answer = new JsonObject();
        answer.add("recordLocator", trip.get("confirmation"));
        answer.add("slices", slices);
        return Answer.json(200, answer);
    }

    /**
     * mbl-flightchange/v1/orders/retrieve {recordLocatorId}: the trip as the change of flights starts from it (its
     * flights as trips, with their airports and local times, and its passengers); changeable while a flight is ahead.
     */
    private static Answer changeOrder(Data data, Request request) {
        JsonObject trip = find(data, text(request.json(), "recordLocatorId"));
        if (trip == null) {
            return Answer.error(404, "PNR_NOT_FOUND", "We can't find this trip to change.");
        }
        DateTimeFormatter minutes = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
        JsonArray trips = new JsonArray();
        boolean changeable = false;
        for (int f = 0; f < flights(trip).size(); f++) {
            JsonObject booked = flights(trip).get(f).getAsJsonObject();
            JsonObject timetable = timetable(data, text(booked, "number"));
            changeable |= departure(data, booked).isAfter(ZonedDateTime.now()) && !CheckIn.checkedIn(data, trip, f, 0);
            JsonObject each = new JsonObject();
            each.addProperty("tripId", String.valueOf(f + 1));
            each.addProperty("tripSequenceNum", String.valueOf(f + 1));
            each.add("originAirportCode", timetable.get("from"));
            each.add("destinationAirportCode", timetable.get("to"));
            each.add("originCity", airport(data, timetable.get("from").getAsString()).get("city"));
            each.add("destinationCity", airport(data, timetable.get("to").getAsString()).get("city"));
            each.addProperty("tripDepartureTime", minutes.format(departure(data, booked).toLocalDateTime()));
            each.addProperty("tripArrivalTime", minutes.format(arrival(data, booked).toLocalDateTime()));
            each.addProperty("stopCount", 0);
            each.addProperty("tripBrandName", Seats.cabinName(text(booked, "cabin")));
            trips.add(each);
        }
        JsonArray passengers = new JsonArray();
        for (int p = 0; p < passengers(trip).size(); p++) {
            JsonObject person = passengers(trip).get(p).getAsJsonObject();
            JsonObject passenger = new JsonObject();
            passenger.addProperty("passengerId", String.valueOf(p + 1));
            passenger.add("firstName", person.get("firstName"));
            passenger.add("lastName", person.get("lastName"));
            passengers.add(passenger);
        }
        JsonObject reference = new JsonObject();
        reference.addProperty("carrierCode", airline(text(flights(trip).get(0).getAsJsonObject(), "number")));
        reference.add("recordLocatorId", trip.get("confirmation"));
        JsonObject answer = new JsonObject();
        answer.add("bookingReference", reference);
        answer.add("passengers", passengers);
        answer.add("trips", trips);
        answer.addProperty("changeEligibility", changeable);
        answer.addProperty("maxAllowedFlightsToChange", trips.size());
        // The texts of the change screen: its title, heading and search button.
        JsonObject texts = new JsonObject();
        texts.addProperty("pageHeading", "Change flights");
        texts.addProperty("contentHeading", "Which flights would you like to change?");
        texts.addProperty("contentSubHeading", "Pick each flight to change and its new date.");
        texts.addProperty("actionBtnLabel", "Find new flights");
        JsonObject contents = new JsonObject();
        contents.add("change-flights", texts);
        answer.add("contents", contents);
        return Answer.json(200, answer);
    }

    private static JsonObject onFile(Data data, JsonObject account) {
        JsonObject file = account.getAsJsonObject("trip");
        JsonObject trip = new JsonObject();
        trip.add("confirmation", file.get("confirmation"));
        trip.add("account", account.get("loyaltyNumber"));
        JsonObject holder = new JsonObject();
        for (String name : new String[]{"firstName", "lastName", "loyaltyNumber", "tier"}) {
            holder.add(name, account.get(name));
        }
        JsonArray passengers = new JsonArray();
        passengers.add(holder);
        trip.add("passengers", passengers);
        JsonArray flights = new JsonArray();
        for (JsonElement booked : file.getAsJsonArray("flights")) {
            JsonObject flight = new JsonObject();
            flight.add("number", booked.getAsJsonObject().get("number"));
            flight.addProperty("date", date(data, booked.getAsJsonObject()).toString());
            flight.addProperty("cabin", "MAIN");
            if (booked.getAsJsonObject().has("standby")) {
                flight.add("standby", booked.getAsJsonObject().get("standby"));
            }
            if (booked.getAsJsonObject().has("cancelled")) {
                flight.add("cancelled", booked.getAsJsonObject().get("cancelled"));
            }
            flights.add(flight);
        }
        trip.add("flights", flights);
        trip.addProperty("bookedOn", LocalDate.now().minusDays(30).toString());
        return trip;
    }

    /**
     * The date of a flight on file: that many days from today, or for 0 its next departure (so a trip of the data set
     * departs within the check-in window whenever the stand-in starts); a flight days before today has flown.
     */
    private static LocalDate date(Data data, JsonObject onFile) {
        LocalDate date = LocalDate.now().plusDays(onFile.get("daysFromToday").getAsLong());
        JsonObject booked = new JsonObject();
        booked.add("number", onFile.get("number"));
        booked.addProperty("date", date.toString());
        while (!date.isBefore(LocalDate.now()) && !departure(data, booked).isAfter(ZonedDateTime.now())) {
            date = date.plusDays(1);
            booked.addProperty("date", date.toString());
        }
        return date;
    }

    /** Every booked trip. */
    static List<JsonObject> all(Data data) {
        synchronized (data.bookings) {
            return new ArrayList<>(data.bookings);
        }
    }

    /** The trip of a confirmation number (any case), or null. */
    static JsonObject find(Data data, String confirmation) {
        for (JsonObject trip : all(data)) {
            if (trip.get("confirmation").getAsString().equalsIgnoreCase(confirmation)) {
                return trip;
            }
        }
        return null;
    }

    /** The signed-in member whose trips the app asks for, or null. */
    static JsonObject member(Data data) {
        return data.member;
    }

    static String text(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    static JsonArray passengers(JsonObject trip) {
        return trip.getAsJsonArray("passengers");
    }

    static JsonArray flights(JsonObject trip) {
        return trip.getAsJsonArray("flights");
    }

    // The timetable.

    /** The timetable entry of a flight number: number, from, to, departs, minutes, aircraft. */
    static JsonObject timetable(Data data, String number) {
        JsonObject flight = data.flight(number);
        if (flight == null) {
            throw new IllegalArgumentException("no flight " + number + " in the timetable");
        }
        return flight;
    }

    static JsonObject airport(Data data, String code) {
        JsonObject airport = data.airport(code);
        if (airport == null) {
            throw new IllegalArgumentException("no airport " + code);
        }
        return airport;
    }

    /** A booked flight's departure, at its origin. */
    static ZonedDateTime departure(Data data, JsonObject booked) {
        JsonObject flight = timetable(data, booked.get("number").getAsString());
        return LocalDate.parse(booked.get("date").getAsString()).atTime(LocalTime.parse(flight.get("departs").getAsString()))
                .atZone(zone(data, flight.get("from").getAsString()));
    }

    /** A booked flight's arrival, at its destination. */
    static ZonedDateTime arrival(Data data, JsonObject booked) {
        JsonObject flight = timetable(data, booked.get("number").getAsString());
        return departure(data, booked).plusMinutes(flight.get("minutes").getAsLong())
                .withZoneSameInstant(zone(data, flight.get("to").getAsString()));
    }

    static ZoneId zone(Data data, String airport) {
        return ZoneId.of(airport(data, airport).get("timeZone").getAsString());
    }

    static String local(ZonedDateTime time) {
        return LOCAL.format(time.toLocalDateTime());
    }

    /** A time at its place with its offset, as the trip classes parse it ("2026-12-28T09:15:00-0500"). */
    static String withOffset(ZonedDateTime time) {
        return OFFSET.format(time);
    }

    static String duration(long minutes) {
        return minutes / 60 + "h " + minutes % 60 + "m";
    }

    /** Check-in is open from 24 hours before a flight's departure until it departs. */
    static boolean checkInOpen(Data data, JsonObject booked) {
        Duration until = Duration.between(ZonedDateTime.now(), departure(data, booked));
        return !until.isNegative() && until.compareTo(Duration.ofHours(24)) <= 0;
    }

    /** The airline code and number of a timetable flight number ("DL1421" -> DL, 1421). */
    static String airline(String number) {
        return number.replaceAll("\\d+$", "");
    }

    static String flightNumber(String number) {
        return number.replaceAll("^\\D+", "");
    }

    static LocalDateTime now() {
        return LocalDateTime.now();
    }

    // The routes.

    /**
     * getPnr: a lookup (getPNRRequest: confirmationNo with a passenger's last name) answers that trip; no lookup answers
     * the signed-in account's trips. The answer is {getPnrResponse: [trip...]} (PNRSerializer), or the v2 error.
     */
    private static Answer getPnr(Data data, Request request) {
        JsonObject lookup = request.json().getAsJsonObject("getPNRRequest");
        List<JsonObject> found = new ArrayList<>();
        if (lookup != null) {
            JsonObject trip = find(data, text(lookup, "confirmationNo"));
            if (trip == null || !hasPassenger(trip, text(lookup, "lastName"))) {
                return Answer.v2Error("getPnr", "PNR_NOT_FOUND",
                        "We can't find a trip with that confirmation number and last name.");
            }
            found.add(trip);
        } else {
            JsonObject account = member(data);
            if (account == null) {
                return Answer.error(401, "SESSION_EXPIRED", "Please log in again.");
            }
            for (JsonObject trip : all(data)) {
                if (text(trip, "account").equals(text(account, "loyaltyNumber"))) {
                    found.add(trip);
                }
            }
        }
        JsonArray answers = new JsonArray();
        for (JsonObject trip : found) {
            answers.add(Pnr.of(data, trip));
        }
        JsonObject answer = new JsonObject();
        answer.add("getPnrResponse", answers);
        return Answer.json(200, answer);
    }

    /**
     * manageFrequentFlier {action 600 add, 601 delete, 602 edit; frequentFlier: confirmationNumber, the passenger's
     * names and NINs, programecode, frequentFlyerNumber}: the passenger's loyalty account on the trip changed; answers
     * {manageFFResponse: {status, Pnr}} with the trip afterwards.
     */
    private static Answer frequentFlier(Data data, Request request) {
        JsonObject asked = request.json();
        JsonObject change = asked.getAsJsonObject("frequentFlier");
        JsonObject trip = change == null ? null : find(data, text(change, "confirmationNumber"));
        JsonObject person = null;
        for (int p = 0; trip != null && p < passengers(trip).size(); p++) {
            JsonObject each = passengers(trip).get(p).getAsJsonObject();
            if (String.valueOf(p + 1).equals(text(change, "firstNIN")) || text(each, "lastName").equalsIgnoreCase(text(change, "lastName"))
                    && text(each, "firstName").equalsIgnoreCase(text(change, "firstName"))) {
                person = each;
            }
        }
        String number = text(change, "frequentFlyerNumber");
        int action = asked.has("action") ? asked.get("action").getAsInt() : 600;
        if (person == null || action != 601 && !number.matches("[A-Za-z0-9]{6,16}")) {
            return Answer.v2Error("manageFF", "FFN_INVALID", "Please enter a valid frequent flyer number.");
        }
        if (action == 601) {
            person.remove("loyaltyNumber");
            person.remove("program");
        } else {
            person.addProperty("loyaltyNumber", number);
            person.addProperty("program", text(change, "programecode").isEmpty() ? "DL" : text(change, "programecode"));
        }
        JsonObject answer = new JsonObject();
        answer.add("Pnr", Pnr.of(data, trip).getAsJsonArray("tripsResponse").get(0).getAsJsonObject().get("pnr"));
        return Answer.v2("manageFF", answer);
    }

    static boolean hasPassenger(JsonObject trip, String lastName) {
        for (JsonElement passenger : passengers(trip)) {
            if (text(passenger.getAsJsonObject(), "lastName").equalsIgnoreCase(lastName.trim())) {
                return true;
            }
        }
        return false;
    }
}
