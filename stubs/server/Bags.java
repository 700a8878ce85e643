/*
 * Bags of the stand-in of the airline's services (see StandInServer; not the real systems): the bags checked at
 * check-in, each tracked with a status computed from its flights' times, found by the trip or by its tag number, and
 * the report of a delayed bag.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class Bags {

    /** The times of a bag's events and flights, at their airports, as the bag screens read them. */
    /** The delayed-bag report's fixed pages, its review and where it is sent. */
    static final String PAGES = "stubs/server/bso.json";

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm:ss a", Locale.US);

    private Bags() {
    }

    static void register(StandInServer server) {
        Data data = server.data;
        // The bags of the accounts' trips on file, checked an hour before their flight.
        for (JsonElement account : data.accounts) {
            JsonObject file = account.getAsJsonObject().getAsJsonObject("trip");
            for (JsonElement element : file != null && file.has("bags") ? file.getAsJsonArray("bags") : new JsonArray()) {
                JsonObject bag = element.getAsJsonObject().deepCopy();
                JsonObject trip = Trips.find(data, Trips.text(file, "confirmation"));
                bag.add("confirmation", file.get("confirmation"));
                bag.addProperty("passenger", 0);
                bag.addProperty("checkedAt", Trips.departure(data, Trips.flights(trip).get(bag.get("flight").getAsInt())
                        .getAsJsonObject()).minusHours(1).toInstant().toString());
                data.bags.add(bag);
            }
        }
        server.route("POST", "getBags", request -> bags(data, request));
        server.route("POST", "getBaggageStatus", request -> status(data, request));
        server.route("POST", "baggage/claimFileCreate", request -> file(data, request));
    }

    /**
     * getBags {passengerName, lastNameAndPNR}: the bags of the trip that the fields name (its confirmation number, in
     * either field) per passenger, with the route of the trip's flights (GetBagsResponse).
     */
    private static Answer bags(Data data, Request request) {
        JsonObject asked = request.json();
        JsonObject trip = null;
        for (String field : new String[]{"passengerName", "lastNameAndPNR"}) {
            for (String part : Trips.text(asked, field).split("[^A-Za-z0-9]+")) {
                trip = trip == null && !part.isEmpty() ? Trips.find(data, part) : trip;
            }
        }
        if (trip == null) {
            return Answer.error(404, "BAGS_NOT_FOUND", "We can't find bags for this trip.");
        }
        JsonArray passengers = new JsonArray();
        String origin = null;
        String destination = null;
        for (int p = 0; p < Trips.passengers(trip).size(); p++) {
            JsonArray tags = new JsonArray();
            for (JsonObject bag : of(data, trip, p)) {
                JsonObject tag = new JsonObject();
                tag.add("tagNumber", bag.get("tag"));
                tags.add(tag);
                JsonArray route = route(data, trip, bag);
                origin = route.get(0).getAsJsonObject().get("from").getAsString();
                destination = route.get(route.size() - 1).getAsJsonObject().get("to").getAsString();
            }
            JsonObject passenger = new JsonObject();
            passenger.addProperty("firstNIN", String.valueOf(p + 1));
            passenger.addProperty("lastNIN", "1");
            passenger.add("bags", tags);
            passenger.addProperty("pendingBagsCount", 0);
            passengers.add(passenger);
        }
        JsonObject answer = new JsonObject();
        answer.add("bagsPassengers", passengers);
        answer.addProperty("originCode", origin);
        answer.addProperty("destinationCode", destination);
        return Answer.json(200, answer);
    }

    /** The timetable flights that a bag travels on: from its flight to the end of the flights it connects to. */
    static JsonArray route(Data data, JsonObject trip, JsonObject bag) {
        JsonArray route = new JsonArray();
        JsonArray flights = Trips.flights(trip);
        for (int f = bag.get("flight").getAsInt(); f < flights.size(); f++) {
            if (f > bag.get("flight").getAsInt() && !CheckIn.connects(data, flights.get(f - 1).getAsJsonObject(), flights.get(f).getAsJsonObject())) {
                break;
            }
            JsonObject leg = Trips.timetable(data, Trips.text(flights.get(f).getAsJsonObject(), "number")).deepCopy();
            leg.add("date", flights.get(f).getAsJsonObject().get("date"));
            leg.addProperty("index", f);
            route.add(leg);
        }
        return route;
    }

    /**
     * getBaggageStatus (a JSON body, or the XML of the bag service) {bagId, lastName}: the bag of that tag checked by
     * a passenger of that last name, with its history and phase computed from its flights' times now: checked, on
     * its way once the first flight leaves, arrived once the last lands; a bag not loaded is delayed once its flight
     * leaves, and its owner may report it once she has landed.
     */
    private static Answer status(Data data, Request request) {
        JsonObject answer = tracked(data, field(request, "bagId"), field(request, "lastName"));
        return answer == null ? Answer.error(404, "BAG_NOT_FOUND", "We can't find a bag with that tag number and last name.")
                : Answer.json(200, answer);
    }

    /** The status of the bag of this tag checked by a passenger of this last name (BaggageStatusResponse), or null. */
    private static JsonObject tracked(Data data, String tag, String lastName) {
        JsonObject bag = bag(data, tag);
        JsonObject trip = bag == null ? null : Trips.find(data, Trips.text(bag, "confirmation"));
        JsonObject owner = trip == null ? null : Trips.passengers(trip).get(bag.get("passenger").getAsInt()).getAsJsonObject();
        if (owner == null || !Trips.text(owner, "lastName").equalsIgnoreCase(lastName.trim())) {
            return null;
        }
        JsonArray history = new JsonArray();
        String phase = "CHECKED";
        String origin = route(data, trip, bag).get(0).getAsJsonObject().get("from").getAsString();
        history.add(event(SHOWN.format(Instant.parse(Trips.text(bag, "checkedAt")).atZone(Trips.zone(data, origin))), "Checked", "CHECKED",
                "Checked in at " + origin, null));
        ZonedDateTime now = ZonedDateTime.now();
        boolean loaded = !bag.has("loaded") || bag.get("loaded").getAsBoolean();
        for (JsonElement element : route(data, trip, bag)) {
            JsonObject leg = element.getAsJsonObject();
            JsonObject booked = Trips.flights(trip).get(leg.get("index").getAsInt()).getAsJsonObject();
            ZonedDateTime departure = Trips.departure(data, booked);
            ZonedDateTime arrival = Trips.arrival(data, booked);
            JsonObject flight = new JsonObject();
            flight.add("flightNumber", leg.get("number"));
            flight.add("departureAirportCode", leg.get("from"));
            flight.add("arrivalAirportCode", leg.get("to"));
            flight.addProperty("departureDate", SHOWN.format(departure));
            flight.addProperty("arrivalDate", SHOWN.format(arrival));
            if (!loaded) {
                if (now.isAfter(departure) && history.size() == 1) {
                    history.add(event(SHOWN.format(departure), "Delayed", "DELAYED", "Not loaded on flight "
                            + leg.get("number").getAsString() + ": it will follow on a later flight", flight));
                }
                continue;
            }
            if (now.isAfter(departure.minus(CheckIn.BOARDING))) {
                history.add(event(SHOWN.format(departure.minus(CheckIn.BOARDING)), "Loaded", "LOADED",
                        "Loaded on flight " + leg.get("number").getAsString(), flight));
                phase = "ENROUTE";
            }
            if (now.isAfter(arrival)) {
                history.add(event(SHOWN.format(arrival), "Arrived", "ARRIVED", "Arrived at " + leg.get("to").getAsString(), flight));
            }
        }
        JsonArray route = route(data, trip, bag);
        boolean landed = now.isAfter(Trips.arrival(data, Trips.flights(trip).get(route.get(route.size() - 1).getAsJsonObject().get("index").getAsInt()).getAsJsonObject()));
        if (landed && loaded) {
            phase = "ARRIVED";
        }
        // The history is read newest first.
        JsonArray newestFirst = new JsonArray();
        for (int e = history.size() - 1; e >= 0; e--) {
            newestFirst.add(history.get(e));
        }
        JsonObject bagTag = new JsonObject();
        bagTag.add("tagNumber", bag.get("tag"));
        JsonObject detail = new JsonObject();
        detail.add("bagTagNumber", bag.get("tag"));
        detail.add("lastName", owner.get("lastName"));
        detail.add("bags", Pnr.array(bagTag));
        detail.add("bagHistory", newestFirst);
        boolean delayed = "DELAYED".equals(Trips.text(newestFirst.get(0).getAsJsonObject(), "statusCode"));
        detail.addProperty("bagStatus", delayed ? "DELAYED" : newestFirst.get(0).getAsJsonObject().get("status").getAsString());
        detail.addProperty("currentTrackerPhase", phase);
        detail.addProperty("allowFileCreation", "ARRIVED".equals(phase) || delayed && landed);
        detail.add("encryptedRecordLocator", trip.get("confirmation"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.add("bagTagNumber", bag.get("tag"));
        answer.add("lastName", owner.get("lastName"));
        answer.add("baggageDO", detail);
        return answer;
    }

    /**
     * wizard {id "bso", apiData {bagId, lastName}} (the bag service's form wizard): the delayed-bag report of a bag that
     * may be reported: its first page tells what befell the bag, the next lists the trip's bags that may be reported
     * by passenger, one description page each, then the fixed pages and review of stubs/server/bso.json.
     */
    static Answer report(Data data, Request request) throws IOException {
        JsonObject asked = request.json().getAsJsonObject("apiData");
        JsonObject tracked = tracked(data, Trips.text(asked, "bagId"), Trips.text(asked, "lastName"));
        JsonObject detail = tracked == null ? null : tracked.getAsJsonObject("baggageDO");
        if (detail == null || !detail.get("allowFileCreation").getAsBoolean()) {
            return Answer.error(400, "NO_REPORT", "This bag can't be reported delayed.");
        }
        JsonObject pages = JsonParser.parseString(Files.readString(Paths.get(PAGES))).getAsJsonObject();
        JsonArray texts = new JsonArray();
        texts.add("Your bag " + Trips.text(detail, "bagTagNumber") + " did not arrive with you. "
                + Trips.text(detail.getAsJsonArray("bagHistory").get(0).getAsJsonObject(), "statusDetails") + ".");
        texts.add("Tell us where to deliver it and describe it, and we will bring it to you.");
        JsonObject form = page("delayed_baggage_report", "Delayed Baggage Report", texts);
        form.addProperty("nextFormId", "choose_bags");
        JsonArray forms = Pnr.array(form);
        // The trip's bags that may be reported, by passenger, each with its description page.
        JsonObject trip = Trips.find(data, Trips.text(detail, "encryptedRecordLocator"));
        JsonArray sections = new JsonArray();
        JsonArray descriptions = new JsonArray();
        for (int p = 0; p < Trips.passengers(trip).size(); p++) {
            JsonObject passenger = Trips.passengers(trip).get(p).getAsJsonObject();
            JsonArray rows = new JsonArray();
            for (JsonObject bag : of(data, trip, p)) {
                JsonObject status = tracked(data, Trips.text(bag, "tag"), Trips.text(passenger, "lastName"));
                if (!bag.has("fileReference") && status.getAsJsonObject("baggageDO").get("allowFileCreation").getAsBoolean()) {
                    JsonObject row = new JsonObject();
                    row.add("key", bag.get("tag"));
                    row.addProperty("value", "Bag #" + Trips.text(bag, "tag"));
                    rows.add(row);
                    JsonObject about = new JsonObject();
                    about.add("bagTagNum", bag.get("tag"));
                    about.add("bagUniqueId", bag.get("tag"));
                    about.add("firstName", passenger.get("firstName"));
                    about.add("lastName", passenger.get("lastName"));
                    JsonObject description = pages.getAsJsonObject("description").deepCopy();
                    description.addProperty("id", "baggage_description_" + Trips.text(bag, "tag"));
                    description.add("additionalData", about);
                    descriptions.add(description);
                }
            }
            if (!rows.isEmpty()) {
                JsonObject names = new JsonObject();
                names.add("firstName", passenger.get("firstName"));
                names.add("lastName", passenger.get("lastName"));
                JsonObject section = new JsonObject();
                section.addProperty("value", (Trips.text(passenger, "firstName") + " " + Trips.text(passenger, "lastName")).toUpperCase(Locale.US));
                JsonObject rowData = new JsonObject();
                rowData.add("rows", rows);
                section.add("rowData", rowData);
                section.add("additionalRequestData", names);
                sections.add(section);
            }
        }
        JsonObject rules = new JsonObject();
        rules.add("minNumberOfRows", rule(1, "Choose at least one bag."));
        rules.add("maxNumberOfRows", rule(descriptions.size(), "Choose only the bags of this trip."));
        rules.add("maxNumberOfSections", rule(3, "One report covers the bags of up to 3 passengers."));
        JsonObject validations = new JsonObject();
        validations.add("selectionCheckInCollectionView", rules);
        JsonObject list = new JsonObject();
        list.addProperty("id", "chooseBagsList");
        list.add("sections", sections);
        list.add("validations", validations);
        JsonObject choose = page("choose_bags", "Choose Bags", Pnr.array());
        choose.addProperty("subTitle", "Choose the bags to include in your report.");
        choose.add("controls", Pnr.array(list));
        forms.add(choose);
        forms.addAll(descriptions);
        forms.addAll(pages.getAsJsonArray("forms"));
        JsonObject wizard = new JsonObject();
        wizard.add("forms", forms);
        for (String part : new String[]{"submitAction", "reviewReport"}) {
            wizard.add(part, pages.get(part));
        }
        return Answer.json(200, wizard);
    }

    private static JsonObject page(String id, String title, JsonArray texts) {
        JsonObject button = new JsonObject();
        button.addProperty("buttonText", "Continue");
        JsonObject form = new JsonObject();
        form.addProperty("id", id);
        form.addProperty("title", title);
        form.add("staticContent", texts);
        form.add("transitionInfo", button);
        form.addProperty("footerNote", "");
        return form;
    }

    private static JsonObject rule(int value, String failure) {
        JsonObject rule = new JsonObject();
        rule.addProperty("value", value);
        rule.addProperty("failureMessage", failure);
        return rule;
    }

    /**
     * baggage/claimFileCreate (ClaimFileCreateRequest): files the report of the bags named, each a bag of the trip
     * that may be reported and not reported yet, with an address to deliver them to or hold them for and an e-mail,
     * kept on the bags; answers the file's reference: the bags' arrival station, the airline and the report's number.
     */
    private static Answer file(Data data, Request request) {
        JsonObject claim = request.json();
        JsonObject trip = Trips.find(data, Trips.text(claim, "confirmationNumber"));
        JsonObject address = claim.has("deliveryAddressInfo") ? claim.getAsJsonObject("deliveryAddressInfo") : claim.getAsJsonObject("permanentAddress");
        List<JsonObject> bags = new ArrayList<>();
        for (JsonElement passenger : claim.has("passengers") ? claim.getAsJsonArray("passengers") : new JsonArray()) {
            for (JsonElement named : passenger.getAsJsonObject().getAsJsonArray("bags")) {
                JsonObject status = tracked(data, Trips.text(named.getAsJsonObject(), "bagTagNumber"), Trips.text(passenger.getAsJsonObject(), "lastName"));
                JsonObject bag = status == null ? null : bag(data, Trips.text(status, "bagTagNumber"));
                if (bag == null || trip == null || !Trips.text(bag, "confirmation").equals(Trips.text(trip, "confirmation"))
                        || bag.has("fileReference") || !status.getAsJsonObject("baggageDO").get("allowFileCreation").getAsBoolean()) {
                    return Answer.error(400, "NOT_REPORTABLE", "A bag of this report can't be reported delayed.");
                }
                bags.add(bag);
            }
        }
        if (bags.isEmpty() || Trips.text(address, "firstLine").isBlank() || Trips.text(address, "city").isBlank()
                || Trips.text(claim.getAsJsonObject("contactInfo"), "email").isBlank()) {
            return Answer.error(400, "INCOMPLETE_REPORT", "Choose a bag and give an address and an e-mail.");
        }
        JsonArray route = route(data, trip, bags.get(0));
        String reference;
        synchronized (data.bags) {
            long filed = data.bags.stream().filter(each -> each.has("fileReference")).count();
            reference = route.get(route.size() - 1).getAsJsonObject().get("to").getAsString() + "DL" + String.format("%05d", filed + 1);
            bags.forEach(bag -> {
                bag.addProperty("fileReference", reference);
                bag.add("deliverTo", address);
            });
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("fileReferenceNumber", reference);
        answer.add("links", new JsonArray());
        return Answer.json(200, answer);
    }

    /** The bag of a tag, or null. */
    private static JsonObject bag(Data data, String tag) {
        synchronized (data.bags) {
            return data.bags.stream().filter(bag -> Trips.text(bag, "tag").equals(tag)).findFirst().orElse(null);
        }
    }

    private static JsonObject event(String date, String status, String code, String details, JsonObject flight) {
        JsonObject event = new JsonObject();
        event.addProperty("statusDate", date);
        event.addProperty("status", status);
        event.addProperty("statusCode", code);
        event.addProperty("statusDetails", details);
        if (flight != null) {
            event.add("extendedFlightInfo", flight);
        }
        return event;
    }

    /** A field of a JSON body, or of the XML that the bag service sends (<name>value</name>). */
    static String field(Request request, String name) {
        String body = request.body().trim();
        if (body.startsWith("{")) {
            return Trips.text(request.json(), name);
        }
        Matcher match = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(body.startsWith("%") || body.contains("%3C")
                ? URLDecoder.decode(body, StandardCharsets.UTF_8) : body);
        return match.find() ? match.group(1) : "";
    }

    /** The bags that a passenger of a trip checked. */
    static List<JsonObject> of(Data data, JsonObject trip, int passenger) {
        List<JsonObject> bags = new ArrayList<>();
        synchronized (data.bags) {
            for (JsonObject bag : data.bags) {
                if (Trips.text(bag, "confirmation").equals(Trips.text(trip, "confirmation")) && bag.get("passenger").getAsInt() == passenger) {
                    bags.add(bag);
                }
            }
        }
        return bags;
    }

    /** Checks a bag of a passenger from a flight of the trip to the end of the flights it connects to; answers it. */
    static JsonObject check(Data data, JsonObject trip, int flight, int passenger) {
        JsonObject bag = new JsonObject();
        synchronized (data.bags) {
            bag.addProperty("tag", String.format("0006%06d", 100_000 + data.bags.size() * 7919 % 900_000));
            bag.add("confirmation", trip.get("confirmation"));
            bag.addProperty("passenger", passenger);
            bag.addProperty("flight", flight);
            bag.addProperty("checkedAt", Instant.now().toString());
            data.bags.add(bag);
        }
        return bag;
    }
}
