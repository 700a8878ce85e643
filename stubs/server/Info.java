/*
 * Flight information of the stand-in of the airline's services (see StandInServer; not the real systems): flight
 * status by number or by leg, computed from the timetable and the clock; the feed of messages about the members'
 * trips; the lounges of the bundled airports and how full they are. The helpers here (a flight on a date, its times
 * and state, the airports' positions) serve the other areas of this part too.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class Info {

    /** The app's bundled airport sample, which holds each airport's position. */
    static final String AIRPORTS = "src/main/assets/airports.json";
    static final String LOUNGES = "stubs/server/lounges.json";
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** A flight status leg's local times carry their airport's offset (the watched flights read it). */
    static final DateTimeFormatter LOCAL_OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");

    private Info() {
    }

    static void register(StandInServer server) {
        Data data = server.data;
        server.route("POST", "getFlightStatus", request -> {
            JsonObject asked = request.json().getAsJsonObject("flightStatusDetailsRequest");
            return flightStatus(data, Trips.text(asked, "flightNumber"), Trips.text(asked, "flightOriginDate"), "", "");
        });
        server.route("POST", "getFlightStatusByLeg", request -> {
            JsonObject asked = request.json();
            return flightStatus(data, Trips.text(asked, "flightNumber"), Trips.text(asked, "legDepartureDate"),
                    Trips.text(asked, "legDepartureAirportCode"), Trips.text(asked, "legArrivalAirportCode"));
        });
        Booking booking = new Booking(data);
        server.route("POST", "getFlightSchedule", request -> schedules(booking, Profile.xml(request.body()).getAsJsonObject("schedules")));
        server.route("POST", "shim/v2/messages", request -> messages(data, request));
        server.route("GET", "content/dam/mobile/applications/global/feeds/fleets.json", request -> Answer.json(200, fleet(data)));
        server.route("GET", "shim/peltania", request -> Answer.json(200, clubs(data)));
        server.route("GET", "shim/peltania/density", request -> density(data, request.query("airportCode"), request.query("departureGate")));
    }

    // ---- the timetable, the clock and the airports

    /** The timetable's flight of this number ("1421", "DL1421" or "VS1421" name the same one), or null. */
    static JsonObject flight(Data data, String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        for (JsonElement element : data.flights) {
            if (element.getAsJsonObject().get("number").getAsString().replaceAll("\\D", "").equals(digits)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The data set's airport with its position from the bundled sample (lat, long), or null. */
    static JsonObject airport(Data data, String code) {
        JsonObject airport = data.airport(code);
        if (airport != null && !airport.has("lat")) {
            JsonObject sample = bundled().getAsJsonObject(airport.get("code").getAsString());
            airport.add("lat", sample.get("lat"));
            airport.add("long", sample.get("long"));
        }
        return airport;
    }

    private static JsonObject bundled() {
        try {
            return JsonParser.parseString(Files.readString(Paths.get(AIRPORTS))).getAsJsonObject().getAsJsonObject("airports");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle miles between two airports. */
    static int miles(Data data, String from, String to) {
        JsonObject a = airport(data, from);
        JsonObject b = airport(data, to);
        double lat1 = Math.toRadians(a.get("lat").getAsDouble());
        double lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLong = Math.toRadians(b.get("long").getAsDouble() - a.get("long").getAsDouble());
        double angle = Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLong)));
        return (int) Math.round(3958.8 * angle);
    }

    static ZoneId zone(Data data, String code) {
        return ZoneId.of(airport(data, code).get("timeZone").getAsString());
    }

    /** The flight's departure on that local date, in its origin's time zone. */
    static ZonedDateTime departs(Data data, JsonObject flight, LocalDate date) {
        return ZonedDateTime.of(date, LocalTime.parse(flight.get("departs").getAsString()), zone(data, flight.get("from").getAsString()));
    }

    /** The flight's arrival after that departure, in its destination's time zone. */
    static ZonedDateTime arrives(Data data, JsonObject flight, LocalDate date) {
        return departs(data, flight, date).plusMinutes(flight.get("minutes").getAsInt())
                .withZoneSameInstant(zone(data, flight.get("to").getAsString()));
    }

    /** Where the flight of that date is now: Scheduled, Boarding (40 minutes before), In Flight, Landed. */
    static String state(Data data, JsonObject flight, LocalDate date) {
        ZonedDateTime now = ZonedDateTime.now();
        ZonedDateTime departs = departs(data, flight, date);
        if (now.isBefore(departs.minusMinutes(40))) {
            return "On Time";
        } else if (now.isBefore(departs)) {
            return "Boarding";
        }
        return now.isBefore(arrives(data, flight, date)) ? "In Flight" : "Landed";
    }

    /** The gate of the flight at an airport: a concourse letter from the airport, a number from the flight's. */
    static String gate(JsonObject flight, String airport) {
        int number = Integer.parseInt(flight.get("number").getAsString().replaceAll("\\D", ""));
        return (char) ('A' + Math.abs(airport.hashCode()) % 5) + String.valueOf(number % 40 + 1);
    }

    /**
     * The member's flights: each flight of the trip on file (and of what their bookings add, when they hold flights
     * in the same form) with its date, as {flight, date, confirmation}.
     */
    static List<JsonObject> memberFlights(Data data, JsonObject account) {
        List<JsonObject> flights = new ArrayList<>();
        if (account == null || !account.has("trip")) {
            return flights;
        }
        JsonObject trip = account.getAsJsonObject("trip");
        for (JsonElement element : trip.getAsJsonArray("flights")) {
            JsonObject booked = element.getAsJsonObject();
            JsonObject flown = new JsonObject();
            flown.add("flight", flight(data, booked.get("number").getAsString()));
            flown.addProperty("date", LocalDate.now().plusDays(booked.get("daysFromToday").getAsInt()).toString());
            flown.add("confirmation", trip.get("confirmation"));
            flights.add(flown);
        }
        return flights;
    }

    /** The signed-in member, or null. */
    static JsonObject member(Data data) {
        return data.member;
    }

    // ---- the fleet

    /**
     * The fleet feed (the form AircraftInfo reads): the aircraft that fly the timetable, by manufacturer, each with
     * the routes it flies and its longest flight.
     */
    private static JsonObject fleet(Data data) {
        java.util.Map<String, JsonArray> byMaker = new java.util.TreeMap<>();
        java.util.Map<String, JsonObject> byName = new java.util.TreeMap<>();
        for (JsonElement element : data.flights) {
            JsonObject flight = element.getAsJsonObject();
            String name = flight.get("aircraft").getAsString();
            JsonObject aircraft = byName.get(name);
            if (aircraft == null) {
                aircraft = new JsonObject();
                aircraft.addProperty("id", name.substring(name.indexOf(' ') + 1).replace(" ", ""));
                aircraft.addProperty("displayName", name);
                aircraft.addProperty("industryName", name.substring(name.indexOf(' ') + 1));
                aircraft.addProperty("displayNameExtra", "");
                // No pictures here: the thumb's address is empty, so the details show none and fetch none.
                JsonObject thumb = new JsonObject();
                thumb.addProperty("retinaUri", "");
                JsonObject images = new JsonObject();
                images.add("thumb", thumb);
                aircraft.add("images", images);
                aircraft.addProperty("routes", 0);
                aircraft.addProperty("longestFlightMiles", 0);
                byName.put(name, aircraft);
                byMaker.computeIfAbsent(name.substring(0, name.indexOf(' ')), maker -> new JsonArray()).add(aircraft);
            }
            aircraft.addProperty("routes", aircraft.get("routes").getAsInt() + 1);
            int miles = miles(data, flight.get("from").getAsString(), flight.get("to").getAsString());
            aircraft.addProperty("longestFlightMiles", Math.max(aircraft.get("longestFlightMiles").getAsInt(), miles));
            // The details show a range and a cruising speed: here the longest flight it flies and its fastest
            // timetable speed.
            aircraft.add("range", measure(aircraft.get("longestFlightMiles").getAsInt(), "mi", "km"));
            int speed = Math.max(aircraft.has("cruisingSpeed") ? aircraft.getAsJsonObject("cruisingSpeed").get("us").getAsInt() : 0,
                    miles * 60 / flight.get("minutes").getAsInt());
            aircraft.add("cruisingSpeed", measure(speed, "mph", "km/h"));
        }
        JsonArray manufacturers = new JsonArray();
        byMaker.forEach((maker, aircraft) -> {
            JsonObject manufacturer = new JsonObject();
            manufacturer.addProperty("name", maker);
            manufacturer.add("aircrafts", aircraft);
            manufacturers.add(manufacturer);
        });
        JsonObject fleet = new JsonObject();
        fleet.add("manufacturers", manufacturers);
        fleet.add("images", new JsonObject());
        return fleet;
    }

    /** A figure in miles (or miles an hour) and in kilometres, with their units, as the details read it. */
    private static JsonObject measure(int us, String usUnit, String metricUnit) {
        JsonObject measure = new JsonObject();
        measure.addProperty("us", String.valueOf(us));
        measure.addProperty("usUnitOfMeasure", usUnit);
        measure.addProperty("metric", String.valueOf(Math.round(us * 1.609344)));
        measure.addProperty("metricUnitOfMeasure", metricUnit);
        return measure;
    }

    // ---- lounges

    /** The stand-in's lounges (stubs/server/lounges.json: the airports of the bundled sample that have one). */
    static JsonArray lounges() {
        try {
            return JsonParser.parseString(Files.readString(Paths.get(LOUNGES))).getAsJsonObject().getAsJsonArray("lounges");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The lounges at an airport, each as "name (where, hours)". */
    static List<String> lounges(Data data, String airport) {
        List<String> named = new ArrayList<>();
        for (JsonElement element : lounges()) {
            JsonObject lounge = element.getAsJsonObject();
            if (lounge.get("airportCode").getAsString().equalsIgnoreCase(airport)) {
                named.add(lounge.get("name").getAsString() + " (" + lounge.get("location").getAsString() + ", "
                        + lounge.get("hours").getAsString() + ")");
            }
        }
        return named;
    }

    /** Every lounge as the app keeps them (PeltaNiaAllResponseModel, the sky_clubs.json shape). */
    private static JsonObject clubs(Data data) {
        JsonArray clubs = new JsonArray();
        for (JsonElement element : lounges()) {
            JsonObject lounge = element.getAsJsonObject();
            JsonObject club = new JsonObject();
            club.add("airportCode", lounge.get("airportCode"));
            club.add("code", lounge.get("code"));
            club.add("name", lounge.get("name"));
            club.add("city", airport(data, lounge.get("airportCode").getAsString()).get("city"));
            club.add("location", lounge.get("location"));
            club.addProperty("locationNote", "After security");
            JsonObject hours = new JsonObject();
            hours.addProperty("interval", "Daily");
            hours.add("time", lounge.get("hours"));
            JsonArray hoursList = new JsonArray();
            hoursList.add(hours);
            club.add("hours", hoursList);
            JsonObject access = new JsonObject();
            access.addProperty("id", "MEMBER");
            JsonArray accessValues = new JsonArray();
            accessValues.add(access);
            club.add("accessValues", accessValues);
            club.add("amenities", new JsonArray());
            clubs.add(club);
        }
        JsonObject memberAccess = new JsonObject();
        memberAccess.addProperty("id", "MEMBER");
        memberAccess.addProperty("value", "Members and their guests");
        JsonArray accessValues = new JsonArray();
        accessValues.add(memberAccess);
        JsonObject answer = new JsonObject();
        answer.add("accessValues", accessValues);
        answer.add("terms", new JsonArray());
        answer.add("skyclubs", clubs);
        answer.addProperty("guestPermissions", "Members may bring up to two guests.");
        answer.addProperty("peltaNiaRules", "Lounge access is for members with a same-day boarding pass.");
        return answer;
    }

    /**
     * How full each lounge of the airport is now: the seats that the departures of the next two hours from the
     * airport bring (a third of each flight's 160 travellers waits in a lounge), against the lounge's seats.
     */
    private static Answer density(Data data, String airport, String gate) {
        ZonedDateTime now = ZonedDateTime.now();
        int waiting = 0;
        for (JsonElement element : data.flights) {
            JsonObject flight = element.getAsJsonObject();
            if (!flight.get("from").getAsString().equalsIgnoreCase(String.valueOf(airport))) {
                continue;
            }
            for (LocalDate date : List.of(now.toLocalDate().minusDays(1), now.toLocalDate(), now.toLocalDate().plusDays(1))) {
                Duration until = Duration.between(now, departs(data, flight, date));
                if (!until.isNegative() && until.toMinutes() <= 120) {
                    waiting += 160 / 3;
                }
            }
        }
        JsonArray clubs = new JsonArray();
        List<JsonObject> here = new ArrayList<>();
        lounges().forEach(lounge -> {
            if (lounge.getAsJsonObject().get("airportCode").getAsString().equalsIgnoreCase(String.valueOf(airport))) {
                here.add(lounge.getAsJsonObject());
            }
        });
        for (JsonObject lounge : here) {
            int percent = Math.min(100, 100 * waiting / here.size() / lounge.get("seats").getAsInt());
            JsonObject club = new JsonObject();
            club.add("airportCode", lounge.get("airportCode"));
            club.add("club", lounge.get("code"));
            club.add("locationName", lounge.get("name"));
            club.add("location", lounge.get("location"));
            club.addProperty("congestionPercentage", percent);
            club.addProperty("capacityPercentage", percent);
            club.addProperty("rawPercentage", String.valueOf(percent));
            club.addProperty("densityText", percent < 40 ? "Not busy" : percent < 75 ? "Busy" : "Very busy");
            club.addProperty("densityColor", percent < 40 ? "#2E7D32" : percent < 75 ? "#F9A825" : "#C62828");
            clubs.add(club);
        }
        JsonObject answer = new JsonObject();
        answer.add("skyclubs", clubs);
        answer.addProperty("departureGatePOI", gate);
        return Answer.json(200, answer);
    }

    // ---- flight status

    /**
     * The status of the numbered flight on the date (yyyy-MM-dd; today without one), limited to the leg between the
     * airports when they are given: the v2 flightStatusResponse that the app's JSONResponseFactory reads.
     */
    private static Answer flightStatus(Data data, String number, String day, String from, String to) {
        JsonObject flight = flight(data, number);
        if (flight == null || !from.isEmpty() && !from.equalsIgnoreCase(flight.get("from").getAsString())
                || !to.isEmpty() && !to.equalsIgnoreCase(flight.get("to").getAsString())) {
            return Answer.v2Error("flightStatus", "FS404", "We could not find flight " + number + " on that date.");
        }
        LocalDate date = day.isEmpty() ? LocalDate.now() : LocalDate.parse(day);
        JsonObject status = new JsonObject();
        status.add("flightNumber", flight.get("number"));
        status.addProperty("flightOriginDate", date.toString());
        JsonArray legs = new JsonArray();
        legs.add(leg(data, flight, date));
        status.add("flightStatusLegTOList", legs);
        JsonObject response = new JsonObject();
        response.add("flightStatusTO", status);
        JsonObject answer = new JsonObject();
        answer.add("statusResponse", response);
        return Answer.v2("flightStatus", answer);
    }

    /** One leg as FlightStatusLeg reads it: airports, gates, scheduled and actual or estimated times, state. */
    static JsonObject leg(Data data, JsonObject flight, LocalDate date) {
        String from = flight.get("from").getAsString();
        String to = flight.get("to").getAsString();
        ZonedDateTime departs = departs(data, flight, date);
        ZonedDateTime arrives = arrives(data, flight, date);
        String state = state(data, flight, date);
        boolean departed = state.equals("In Flight") || state.equals("Landed");
        JsonObject leg = new JsonObject();
        leg.addProperty("airlineCode", "DL");
        leg.addProperty("flightNumber", flight.get("number").getAsString().replaceAll("\\D", ""));
        leg.addProperty("shipNumber", flight.get("number").getAsString() + date);
        leg.addProperty("departureAirportCode", from);
        leg.addProperty("arrivalAirportCode", to);
        leg.add("departureCityName", airport(data, from).get("city"));
        leg.add("arrivalCityName", airport(data, to).get("city"));
        leg.addProperty("departureGate", gate(flight, from));
        leg.addProperty("arrivalGate", gate(flight, to));
        leg.addProperty("departureLocalTimeScheduled", departs.format(LOCAL_OFFSET));
        leg.addProperty("arrivalLocalTimeScheduled", arrives.format(LOCAL_OFFSET));
        leg.addProperty("departureLocalTimeActual", departs.format(LOCAL_OFFSET));
        leg.addProperty("arrivalLocalTimeActual", arrives.format(LOCAL_OFFSET));
        leg.addProperty("departureLocalTimeEstimatedActualLabel", departed ? "Actual" : "Estimated");
        leg.addProperty("arrivalLocalTimeEstimatedActualLabel", state.equals("Landed") ? "Actual" : "Estimated");
        leg.addProperty("flightStateDescription", state);
        leg.addProperty("flightStateColor", "green");
        leg.add("equipmentType", flight.get("aircraft"));
        leg.addProperty("flightDistance", String.valueOf(miles(data, from, to)));
        Duration time = Duration.ofMinutes(flight.get("minutes").getAsInt());
        leg.addProperty("travelTimeHours", String.valueOf(time.toHours()));
        leg.addProperty("travelTimeMinutes", String.valueOf(time.toMinutesPart()));
        return leg;
    }

    // ---- flight schedules

    /**
     * The schedules request's {departureAirportCode, arrivalAirportCode, departureDate, departureTime}: the
     * timetable's trips between the airports leaving that day, the nonstops and the one-stop connections (only the
     * nonstops for the "D" time of day, direct flights), in the flightSchedulesResponse that JSONResponseFactory reads.
     */
    private static Answer schedules(Booking booking, JsonObject asked) {
        String from = Trips.text(asked, "departureAirportCode").toUpperCase(Locale.US);
        String to = Trips.text(asked, "arrivalAirportCode").toUpperCase(Locale.US);
        String day = Trips.text(asked, "departureDate");
        LocalDate date = day.isEmpty() ? LocalDate.now() : LocalDate.parse(day);
        boolean direct = Trips.text(asked, "departureTime").equals("D");
        JsonArray slices = new JsonArray();
        for (List<Booking.Leg> trip : booking.itineraries(from, to, date)) {
            if (direct && trip.size() > 1) {
                continue;
            }
            JsonArray legs = new JsonArray();
            for (Booking.Leg leg : trip) {
                JsonObject flown = new JsonObject();
                flown.addProperty("flightNumber", leg.number.replaceAll("\\D", ""));
                flown.addProperty("operatedByCarrierName", leg.number.substring(0, 2));
                flown.addProperty("departureAirportCode", leg.from);
                flown.addProperty("arrivalAirportCode", leg.to);
                flown.addProperty("departureDateTime", leg.departs.format(LOCAL));
                flown.addProperty("arrivalDateTime", leg.arrives.format(LOCAL));
                legs.add(flown);
            }
            JsonObject slice = new JsonObject();
            slice.addProperty("numberOfTripStops", String.valueOf(trip.size() - 1));
            slice.add("flightScheduleFlightLegTOList", legs);
            slices.add(slice);
        }
        if (slices.isEmpty()) {
            return Answer.v2Error("flightSchedules", "FS404", "There are no flights from " + from + " to " + to + " on that day.");
        }
        JsonObject schedule = new JsonObject();
        schedule.addProperty("departureAirportCode", from);
        schedule.addProperty("arrivalAirportCode", to);
        schedule.addProperty("departureDate", date.atStartOfDay().format(LOCAL));
        JsonObject schedules = new JsonObject();
        schedules.add("flightScheduleTO", schedule);
        schedule.add("flightScheduleSliceTOList", slices);
        JsonObject answer = new JsonObject();
        answer.add("schedulesResponse", schedules);
        return Answer.v2("flightSchedules", answer);
    }

    // ---- the messages feed

    /**
     * {confirmationNumbers, messageTypes}: for each trip of those confirmations (and the signed-in member's), a
     * message a flight that has not landed: where and when it departs and how it stands now (FeedDto).
     */
    private static Answer messages(Data data, Request request) {
        List<String> confirmations = new ArrayList<>();
        JsonArray asked = request.json().getAsJsonArray("confirmationNumbers");
        if (asked != null) {
            asked.forEach(number -> confirmations.add(number.getAsString().toUpperCase(Locale.US)));
        }
        JsonArray messages = new JsonArray();
        // The general announcements come first, then the flights' messages.
        for (String text : data.announcements) {
            messages.add(announcement(text));
        }
        for (JsonElement element : data.accounts) {
            JsonObject account = element.getAsJsonObject();
            for (JsonObject flown : memberFlights(data, account)) {
                String confirmation = flown.get("confirmation").getAsString();
                if (!confirmations.contains(confirmation) && account != member(data)) {
                    continue;
                }
                JsonObject flight = flown.getAsJsonObject("flight");
                LocalDate date = LocalDate.parse(flown.get("date").getAsString());
                String state = state(data, flight, date);
                if (state.equals("Landed")) {
                    continue;
                }
                messages.add(message(data, flight, date, confirmation, state));
            }
        }
        JsonObject feed = new JsonObject();
        feed.add("messages", messages);
        return Answer.json(200, feed);
    }

    /** A general announcement: only the core part, with no flight and no link. */
    private static JsonObject announcement(String text) {
        JsonObject core = new JsonObject();
        core.addProperty("messageId", "general-" + Integer.toHexString(text.hashCode()));
        core.addProperty("messageType", "general");
        core.addProperty("messageHeaderDesc", text);
        core.addProperty("messageBodyDesc", text);
        core.addProperty("messageDate", LocalDate.now().toString());
        core.addProperty("messageTime", LocalTime.now().withNano(0).toString().substring(0, 5));
        core.addProperty("messageStatusText", "UNREAD");
        JsonObject message = new JsonObject();
        message.add("messageCoreDetails", core);
        return message;
    }

    private static JsonObject message(Data data, JsonObject flight, LocalDate date, String confirmation, String state) {
        String from = flight.get("from").getAsString();
        String to = flight.get("to").getAsString();
        ZonedDateTime departs = departs(data, flight, date);
        JsonObject details = new JsonObject();
        details.addProperty("confirmationNumber", confirmation);
        // The departure in the form the feed reads it: year, day, month, then the local time.
        details.addProperty("flightDepartureDate", departs.format(DateTimeFormatter.ofPattern("yyyy-dd-MM'T'HH:mm-ss")));
        details.addProperty("flightOriginCode", from);
        details.addProperty("flightDestinationCode", to);
        details.add("flightNum", flight.get("number"));
        JsonObject core = new JsonObject();
        core.addProperty("messageId", confirmation + "-" + flight.get("number").getAsString() + "-" + date);
        core.addProperty("messageType", "origin");
        core.addProperty("messageHeaderDesc", flight.get("number").getAsString() + " to " + airport(data, to).get("city").getAsString());
        core.addProperty("messageBodyDesc", state + ": departs " + from + " gate " + gate(flight, from) + " on "
                + departs.format(DateTimeFormatter.ofPattern("MMM d 'at' HH:mm", Locale.US)) + ".");
        core.addProperty("messageDate", LocalDate.now().toString());
        core.addProperty("messageTime", LocalTime.now().withNano(0).toString().substring(0, 5));
        core.addProperty("messageStatusText", "UNREAD");
        // A flight's message opens nothing: its link is empty (the app reads the link of every message).
        JsonObject link = new JsonObject();
        link.addProperty("urlAdr", "");
        core.add("messageLink", link);
        JsonObject message = new JsonObject();
        message.add("flightDetails", details);
        message.add("messageCoreDetails", core);
        return message;
    }
}
