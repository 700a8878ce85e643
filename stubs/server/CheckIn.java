/*
 * Check-in of the stand-in of the airline's services (see StandInServer; not the real systems): a trip's flights open
 * for check-in from 24 hours before departure; the audit of a trip, its passengers' travel documents and trip
 * requirements, bags, checking passengers in with their boarding passes, the Today cards, the boarding zones at the gate,
 * in-flight Wi-Fi and menu.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.ZonedDateTime;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class CheckIn {

    /** Boarding starts this long before departure. */
    static final Duration BOARDING = Duration.ofMinutes(40);
    /** The cabins in the order that their zones board. */
    static final String[] ZONES = {"FIRST", "COMFORT", "MAIN"};
    /** The zones are called this far apart. */
    static final Duration ZONE_CALLS = Duration.ofMinutes(10);

    private CheckIn() {
    }

    static void register(StandInServer server) {
        Data data = server.data;
        server.route("POST", "trips/today", request -> today(data, request));
        server.route("POST", "checkin/audit", request -> audit(data, request));
        server.route("POST", "checkin/auditPnr", request -> audit(data, request));
        server.route("POST", "getBagInfo", request -> bagInfo(data, request));
        server.route("POST", "manageCart", request -> manageCart(data, request));
        server.route("POST", "checkin/retrieveBaggageOffer", request -> bagOffer(data, request));
        server.route("POST", "checkin/processBaggageOffer", request -> processBags(data, request));
        server.route("POST", "checkin/getCompUpgrade", request -> complimentaryUpgrade(data, request));
        server.route("POST", "checkin/", request -> checkIn(data, request));
        server.route("GET", "gate/boarding/{flight}/{date}/{origin}/{destination}", request -> boardingStatus(data, request));
        server.route("POST", "v2/menu", request -> menu(data, request));
        server.route("POST", "trips/meal/addPassengerMeal", request -> preselectMeal(data, request));
    }

    /** The menus of each cabin by flight length and time of day: a meal on flights of 2.5 hours or more, else snacks. */
    private static final String[][] MEALS = {
            {"Breakfast", "Buttermilk pancakes", "Vegetable frittata", "Greek yogurt and berries"},
            {"Lunch", "Grilled chicken salad", "Mushroom risotto", "Turkey and brie sandwich"},
            {"Dinner", "Braised short rib", "Seared salmon", "Vegetable curry"},
            {"Snacks", "Almonds", "Cheese and crackers", "Fresh fruit"}};

    /**
     * v2/menu {flightSegments [{aircraftId or marketingFlightNumber: the flight's number, ...}], recordLocatorId}: for
     * each flight, the menu of each cabin (InFlightMenuResponse); First offers its meal for pre-selection.
     */
    private static Answer menu(Data data, Request request) {
        JsonObject asked = request.json();
        JsonObject trip = Trips.find(data, Trips.text(asked, "recordLocatorId"));
        JsonArray menus = new JsonArray();
        for (JsonElement element : asked.has("flightSegments") ? asked.getAsJsonArray("flightSegments") : new JsonArray()) {
            JsonObject segment = element.getAsJsonObject();
            // The flight's number comes in aircraftId (InFlightMenuViewModel.buildSegment), its marketing number only for
            // pre-selection under its toggle.
            String number = Trips.text(segment, "marketingFlightNumber").isEmpty()
                    ? Trips.text(segment, "aircraftId") : Trips.text(segment, "marketingFlightNumber");
            JsonObject timetable = null;
            for (JsonElement flight : data.flights) {
                if (Trips.flightNumber(flight.getAsJsonObject().get("number").getAsString()).equals(Trips.flightNumber(number))) {
                    timetable = flight.getAsJsonObject();
                }
            }
            if (timetable == null) {
                continue;
            }
            int hour = Integer.parseInt(timetable.get("departs").getAsString().substring(0, 2));
            String[] meal = timetable.get("minutes").getAsInt() < 150 ? MEALS[3] : hour < 10 ? MEALS[0] : hour < 16 ? MEALS[1] : MEALS[2];
            JsonArray types = new JsonArray();
            for (String cabin : new String[]{"FIRST", "COMFORT", "MAIN"}) {
                JsonArray items = new JsonArray();
                for (int i = 1; i < meal.length; i++) {
                    if ("MAIN".equals(cabin) && i > 1 && meal != MEALS[3]) {
                        break;
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("productId", Trips.flightNumber(number) + "-" + cabin + "-" + i);
                    item.addProperty("ssrCode", Trips.flightNumber(number) + "-" + cabin + "-" + i);
                    item.addProperty("productDesc", meal[i]);
                    item.addProperty("menuItemPreferredDesc", meal[i]);
                    item.addProperty("productPreSelectFlag", "FIRST".equals(cabin) ? "Y" : "N");
                    items.add(item);
                }
                JsonObject itemType = new JsonObject();
                itemType.addProperty("menuItemTypeDesc", "Entrée");
                itemType.add("menuItems", items);
                JsonObject service = new JsonObject();
                service.addProperty("offerId", Trips.flightNumber(number) + "-" + cabin);
                service.addProperty("menuServiceTypeCode", meal[0].toUpperCase());
                service.addProperty("menuServiceTypeDesc", meal[0]);
                service.add("menuItemTypes", Pnr.array(itemType));
                JsonObject type = new JsonObject();
                type.addProperty("menuTypeCode", Seats.fareClass(cabin));
                type.addProperty("menuTypeDesc", Seats.cabinName(cabin));
                type.addProperty("menuHeaderTitle", Seats.cabinName(cabin));
                type.add("menuServices", Pnr.array(service));
                type.addProperty("orderId", trip == null ? "" : Trips.text(trip, "confirmation"));
                types.add(type);
            }
            JsonObject flightMenu = new JsonObject();
            flightMenu.add("flightSegment", segment);
            flightMenu.add("menuTypes", types);
            menus.add(flightMenu);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.add("flightMenus", menus);
        return Answer.json(200, answer);
    }

    /** trips/meal/addPassengerMeal [{recordLocator, segmentId, passenger names, mealCode, offerItemId}]: kept on the trip. */
    private static Answer preselectMeal(Data data, Request request) {
        JsonElement body = com.google.gson.JsonParser.parseString(request.body().isBlank() ? "[]" : request.body());
        JsonArray saved = new JsonArray();
        for (JsonElement element : body.isJsonArray() ? body.getAsJsonArray() : Pnr.array(body)) {
            JsonObject meal = element.getAsJsonObject();
            JsonObject trip = Trips.find(data, Trips.text(meal, "recordLocator"));
            if (trip == null) {
                return Answer.error(404, "PNR_NOT_FOUND", "We can't find the trip for this meal.");
            }
            JsonArray meals = trip.has("meals") ? trip.getAsJsonArray("meals") : new JsonArray();
            meals.add(meal);
            trip.add("meals", meals);
            saved.add(meal);
        }
        JsonObject answer = new JsonObject();
        answer.add("savePreSelectMealList", saved);
        return Answer.json(200, answer);
    }

    /** The flight (index in the trip) that leaves from the airport and is open for check-in, or -1. */
    static int openFlight(Data data, JsonObject trip, String origin) {
        JsonArray flights = Trips.flights(trip);
        for (int f = 0; f < flights.size(); f++) {
            JsonObject booked = flights.get(f).getAsJsonObject();
            if (Trips.timetable(data, Trips.text(booked, "number")).get("from").getAsString().equalsIgnoreCase(origin)
                    && Trips.checkInOpen(data, booked)) {
                return f;
            }
        }
        return -1;
    }

    /** Whether the trip's flight goes abroad (its airports are in different countries). */
    static boolean international(Data data, JsonObject trip, int flight) {
        JsonObject timetable = Trips.timetable(data, Trips.text(Trips.flights(trip).get(flight).getAsJsonObject(), "number"));
        return !Trips.airport(data, timetable.get("from").getAsString()).get("country")
                .equals(Trips.airport(data, timetable.get("to").getAsString()).get("country"));
    }

    /** The index of the trip's passenger with this first name index ("1") or passenger number ("1.1"), or -1. */
    static int passenger(JsonObject trip, String nin) {
        if (nin == null || nin.isEmpty()) {
            return -1;
        }
        int index = Integer.parseInt(nin.contains(".") ? nin.substring(0, nin.indexOf('.')) : nin) - 1;
        return index >= 0 && index < Trips.passengers(trip).size() ? index : -1;
    }

    /**
     * checkin/audit: the trip of a confirmation number and a passenger's name, at the airport of a flight open for
     * check-in: its passengers, each eligible unless already checked in (AuditResponse). Otherwise the OCI error.
     */
    private static Answer audit(Data data, Request request) {
        JsonObject asked = request.json();
        JsonObject trip = Trips.find(data, Trips.text(asked, "recordLocatorId"));
        if (trip == null || !named(trip, Trips.text(asked, "lastName"))) {
            return ociError("PNR_NOT_FOUND", "We can't find a trip with that confirmation number and name.");
        }
        int flight = openFlight(data, trip, Trips.text(asked, "cityCode"));
        if (flight < 0) {
            return ociError("NOT_IN_CHECKIN_WINDOW", "Check-in for this flight opens 24 hours before departure.");
        }
        JsonArray eligible = new JsonArray();
        for (int p = 0; p < Trips.passengers(trip).size(); p++) {
            JsonObject passenger = new JsonObject();
            passenger.addProperty("customerId", Trips.text(trip, "confirmation") + (p + 1));
            passenger.addProperty("passengerNumber", (p + 1) + ".1");
            passenger.addProperty("firstNIN", String.valueOf(p + 1));
            passenger.addProperty("lastNIN", "1");
            passenger.addProperty("successful", !checkedIn(data, trip, flight, p));
            passenger.addProperty("mandatoryTravelDocuments", international(data, trip, flight));
            passenger.addProperty("displayTsaBiometricsConsent", boardsByFace(data, trip, flight, p));
            eligible.add(passenger);
        }
        JsonObject pnr = new JsonObject();
        pnr.addProperty("transactionId", transaction(trip, flight));
        pnr.addProperty("international", international(data, trip, flight));
        pnr.addProperty("baggageOfferEnabled", true);
        pnr.add("passengerEligibiltyList", eligible);
        pnr.add("pnrDTO", Pnr.of(data, trip).getAsJsonArray("tripsResponse").get(0).getAsJsonObject().get("pnr"));
        pnr.add("destination", Trips.timetable(data, Trips.text(Trips.flights(trip).get(flight).getAsJsonObject(), "number")).get("to"));
        JsonObject oci = new JsonObject();
        oci.addProperty("status", "SUCCESS");
        oci.addProperty("resourceRequestId", transaction(trip, flight));
        if (international(data, trip, flight)) {
            // Abroad, each passenger's travel document on file: the passport of the member's profile, with the name,
            // birth date and gender of the account; check-in asks for it to be confirmed.
            JsonArray documents = new JsonArray();
            for (int p = 0; p < eligible.size(); p++) {
                JsonObject person = Trips.passengers(trip).get(p).getAsJsonObject();
                JsonObject account = data.account(Trips.text(person, "loyaltyNumber"));
                JsonObject document = account != null && account.has("passport") ? account.getAsJsonObject("passport").deepCopy() : new JsonObject();
                JsonObject name = new JsonObject();
                name.add("firstName", person.get("firstName"));
                name.add("lastName", person.get("lastName"));
                document.add("name", name);
                if (account != null && account.has("passport")) {
                    document.add("dateOfBirth", account.get("birthDate"));
                    document.add("gender", account.get("gender"));
                }
                JsonObject onFile = new JsonObject();
                onFile.add("customerId", eligible.get(p).getAsJsonObject().get("customerId"));
                onFile.add("passengerResourceId", eligible.get(p).getAsJsonObject().get("customerId"));
                onFile.add("travelDocument", document);
                documents.add(onFile);
            }
            oci.add("retrieveTravelDocumentsResponse", documents);
        }
        oci.add("retrievePnrResponse", pnr);
        return oci(oci);
    }

    /**
     * Whether a passenger may board by face (TSA's biometric, touchless ID): the flight leaves from an airport in the
     * United States, where TSA screens, and the member's profile holds a passport for the face to be matched against.
     */
    static boolean boardsByFace(Data data, JsonObject trip, int flight, int passenger) {
        JsonObject account = data.account(Trips.text(Trips.passengers(trip).get(passenger).getAsJsonObject(), "loyaltyNumber"));
        JsonObject timetable = Trips.timetable(data, Trips.text(Trips.flights(trip).get(flight).getAsJsonObject(), "number"));
        return account != null && account.has("passport")
                && "US".equals(Trips.text(Trips.airport(data, timetable.get("from").getAsString()), "country"));
    }

    /** An answer of the check-in service: its content in ociResponse. */
    static Answer oci(JsonObject oci) {
        JsonObject answer = new JsonObject();
        answer.add("ociResponse", oci);
        return Answer.json(200, answer);
    }

    static Answer ociError(String code, String message) {
        JsonObject oci = new JsonObject();
        oci.addProperty("status", "FAIL");
        oci.addProperty("errorCode", code);
        oci.addProperty("errorHeader", "Check-in");
        oci.addProperty("errorMessage", message);
        return oci(oci);
    }

    static String transaction(JsonObject trip, int flight) {
        return Trips.text(trip, "confirmation") + "-" + (flight + 1);
    }

    private static boolean named(JsonObject trip, String lastName) {
        for (JsonElement passenger : Trips.passengers(trip)) {
            if (Trips.text(passenger.getAsJsonObject(), "lastName").equalsIgnoreCase(lastName.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The trip and flight that a check-in request names ({recordLocatorId|confirmationNumber, cityCode|...}). */
    private static JsonObject tripOf(Data data, JsonObject asked, String... names) {
        for (String name : names) {
            JsonObject trip = Trips.find(data, Trips.text(asked, name));
            if (trip != null) {
                return trip;
            }
        }
        return null;
    }

    /**
     * checkin/retrieveBaggageOffer: per passenger, the bags already checked on the flight and the offers: the first
     * bag free in First and Comfort+ (and for medallion members), else priced, the second and third priced.
     */
    private static Answer bagOffer(Data data, Request request) {
        JsonObject asked = request.json();
        JsonObject trip = tripOf(data, asked, "recordLocatorId");
        int flight = trip == null ? -1 : openFlight(data, trip, Trips.text(asked, "cityCode"));
        if (flight < 0) {
            return Answer.error(404, "PNR_NOT_FOUND", "We can't find bags to offer for this trip.");
        }
        JsonArray passengers = new JsonArray();
        for (int p = 0; p < Trips.passengers(trip).size(); p++) {
            int checked = Bags.of(data, trip, p).size();
            JsonObject passenger = new JsonObject();
            passenger.addProperty("firstNIN", String.valueOf(p + 1));
            passenger.addProperty("lastNIN", "1");
            passenger.addProperty("offerId", transaction(trip, flight) + "-BAGS");
            passenger.addProperty("offerPassengerId", String.valueOf(p + 1));
            JsonObject status = new JsonObject();
            status.addProperty("numberOfBagsChecked", String.valueOf(checked));
            status.addProperty("numberOfPendingBags", "0");
            status.addProperty("numberOfExcessBags", "0");
            passenger.add("baggageStatus", status);
            JsonArray offers = new JsonArray();
            for (int count = checked + 1; count <= 3; count++) {
                JsonObject offer = new JsonObject();
                offer.addProperty("offerItemId", String.valueOf(count));
                offer.addProperty("bagType", "REGULAR");
                offer.addProperty("bagCount", String.valueOf(count));
                offer.addProperty("amount", String.valueOf(bagPrice(trip, flight, p, count)));
                offer.addProperty("currency", "USD");
                offer.addProperty("countryCode", "US");
                offer.addProperty("decimalPrecisionCount", 2);
                offer.addProperty("pricingOptionId", "1");
                offers.add(offer);
            }
            passenger.add("offers", offers);
            passengers.add(passenger);
        }
        JsonObject info = new JsonObject();
        info.add("passengers", passengers);
        info.addProperty("orderId", transaction(trip, flight) + "-BAGS");
        JsonObject answer = new JsonObject();
        answer.add("bagOfferInfo", info);
        return Answer.json(200, answer);
    }

    /**
     * getBagInfo {retrieveBaggageInfoRequest {transactionId, passengerNumbers}}: per passenger of the check-in, the bags
     * already checked and each bag that can be added, free or with its price (the OCI retrieveBaggageInfoResponse).
     */
    private static Answer bagInfo(Data data, Request request) {
        JsonObject asked = request.json().has("retrieveBaggageInfoRequest")
                ? request.json().getAsJsonObject("retrieveBaggageInfoRequest") : new JsonObject();
        String transaction = Trips.text(asked, "transactionId");
        JsonObject trip = Trips.find(data, transaction.contains("-") ? transaction.substring(0, transaction.indexOf('-')) : transaction);
        int flight = trip == null ? -1 : Integer.parseInt(transaction.substring(transaction.indexOf('-') + 1)) - 1;
        if (flight < 0 || !Trips.checkInOpen(data, Trips.flights(trip).get(flight).getAsJsonObject())) {
            return ociError("PNR_NOT_FOUND", "We can't find bags to offer for this trip.");
        }
        JsonArray infos = new JsonArray();
        for (JsonElement number : asked.has("passengerNumbers") ? asked.getAsJsonArray("passengerNumbers") : new JsonArray()) {
            int p = passenger(trip, number.getAsString());
            if (p < 0) {
                continue;
            }
            int checked = Bags.of(data, trip, p).size();
            JsonArray baggages = new JsonArray();
            for (int count = checked + 1; count <= 3; count++) {
                int price = bagPrice(trip, flight, p, count) - bagPrice(trip, flight, p, count - 1);
                JsonObject total = new JsonObject();
                total.addProperty("total", String.valueOf(price));
                total.addProperty("currency", "USD");
                JsonObject bag = new JsonObject();
                bag.addProperty("type", price == 0 ? "FREE" : "PAID");
                bag.add("baggagePrice", total);
                baggages.add(bag);
            }
            JsonObject status = new JsonObject();
            status.addProperty("numberOfBagsChecked", checked);
            status.addProperty("numberOfPendingBags", 0);
            status.addProperty("numberExcessBags", 0);
            JsonObject info = new JsonObject();
            info.add("passengerNumber", number);
            info.add("baggageStatus", status);
            info.add("checkinBaggages", baggages);
            infos.add(info);
        }
        JsonObject oci = new JsonObject();
        oci.addProperty("status", "SUCCESS");
        oci.add("retrieveBaggageInfoResponse", infos);
        return oci(oci);
    }

    /**
     * manageCart {action, cart {transactionId, paymentReferenceId, passengers [{firstNIN, bagInfo {numberOfBagsSelected,
     * baggageType}}]}}: the bags chosen at check-in checked on the flight, each with its tag (the OCI
     * processBaggageResponse). Bags that cost money need a payment, and the stand-in's payments are unpaid: those are
     * refused with the reason. Military bags and special items (baggageType SPECIAL) cost nothing.
     */
    private static Answer manageCart(Data data, Request request) {
        JsonObject cart = request.json().has("cart") ? request.json().getAsJsonObject("cart") : new JsonObject();
        String transaction = Trips.text(cart, "transactionId");
        JsonObject trip = Trips.find(data, transaction.contains("-") ? transaction.substring(0, transaction.indexOf('-')) : transaction);
        int flight = trip == null ? -1 : Integer.parseInt(transaction.substring(transaction.indexOf('-') + 1)) - 1;
        if (flight < 0 || !Trips.checkInOpen(data, Trips.flights(trip).get(flight).getAsJsonObject())) {
            return ociError("PNR_NOT_FOUND", "We can't find this trip's bags.");
        }
        JsonArray processed = new JsonArray();
        for (JsonElement element : cart.has("passengers") ? cart.getAsJsonArray("passengers") : new JsonArray()) {
            JsonObject passenger = element.getAsJsonObject();
            int p = passenger(trip, Trips.text(passenger, "passengerNumber"));
            JsonObject bagInfo = passenger.has("bagInfo") ? passenger.getAsJsonObject("bagInfo") : new JsonObject();
            int wanted = Trips.text(bagInfo, "numberOfBagsSelected").isEmpty() ? 0 : Integer.parseInt(Trips.text(bagInfo, "numberOfBagsSelected"));
            if (p < 0) {
                continue;
            }
            int checked = Bags.of(data, trip, p).size();
            JsonObject result = new JsonObject();
            result.addProperty("status", "SUCCESS");
            if (!"SPECIAL".equals(Trips.text(bagInfo, "baggageType"))
                    && bagPrice(trip, flight, p, checked + wanted) > bagPrice(trip, flight, p, checked)) {
                JsonObject error = new JsonObject();
                error.addProperty("code", "PAYMENT_DECLINED");
                error.addProperty("header", "Payment");
                error.addProperty("message", "Your payment was declined. Your bags were not added.");
                result.add("errorInfos", Pnr.array(error));
            } else {
                for (int bag = 0; bag < wanted; bag++) {
                    Bags.check(data, trip, flight, p);
                }
            }
            processed.add(result);
        }
        JsonObject oci = new JsonObject();
        oci.addProperty("status", "SUCCESS");
        oci.add("processBaggageResponse", processed);
        return oci(oci);
    }

    /** The price of a passenger's bags up to this count: the first free in a premium cabin or for a medallion member. */
    static int bagPrice(JsonObject trip, int flight, int passenger, int count) {
        String cabin = Trips.text(Trips.flights(trip).get(flight).getAsJsonObject(), "cabin");
        boolean firstFree = !"MAIN".equals(cabin) && !cabin.isEmpty()
                || !Trips.text(Trips.passengers(trip).get(passenger).getAsJsonObject(), "tier").isEmpty();
        int price = 0;
        for (int bag = 1; bag <= count; bag++) {
            price += bag == 1 ? (firstFree ? 0 : 35) : bag == 2 ? 45 : 150;
        }
        return price;
    }

    /**
     * checkin/processBaggageOffer: the passengers' bags checked on the flight. Bags that cost money need a payment
     * (paymentReferenceId); the stand-in's payments are unpaid, so those are refused. Free bags get their tags.
     */
    private static Answer processBags(Data data, Request request) {
        JsonObject asked = request.json().getAsJsonObject("processBagRequest");
        JsonObject trip = asked == null ? null : tripOf(data, asked, "confirmationNumber");
        int flight = trip == null ? -1 : openFlight(data, trip, Trips.text(asked, "originCityCode"));
        if (flight < 0) {
            return Answer.error(404, "PNR_NOT_FOUND", "We can't find this trip's bags.");
        }
        JsonArray offers = new JsonArray();
        for (JsonElement element : asked.getAsJsonArray("passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            int p = passenger(trip, Trips.text(passenger, "firstNIN"));
            int wanted = passenger.has("currentBagCounter") ? passenger.get("currentBagCounter").getAsInt() : 0;
            if (p < 0) {
                continue;
            }
            int checked = Bags.of(data, trip, p).size();
            JsonObject offer = new JsonObject();
            offer.addProperty("firstNIN", String.valueOf(p + 1));
            offer.addProperty("lastNIN", "1");
            if (wanted > checked && bagPrice(trip, flight, p, wanted) > bagPrice(trip, flight, p, checked)) {
                JsonObject error = new JsonObject();
                error.addProperty("code", "PAYMENT_DECLINED");
                error.addProperty("message", "Your payment was declined. Your bags were not added.");
                offer.add("errorInfos", error);
            } else {
                for (int bag = checked; bag < wanted; bag++) {
                    Bags.check(data, trip, flight, p);
                }
            }
            JsonObject status = new JsonObject();
            status.addProperty("numberOfBagsChecked", String.valueOf(Bags.of(data, trip, p).size()));
            status.addProperty("numberOfPendingBags", "0");
            status.addProperty("numberOfExcessBags", "0");
            offer.add("baggageStatus", status);
            JsonObject receipt = new JsonObject();
            JsonObject timetable = Trips.timetable(data, Trips.text(Trips.flights(trip).get(flight).getAsJsonObject(), "number"));
            receipt.add("originAirportCode", timetable.get("from"));
            receipt.add("destinationAirportCode", timetable.get("to"));
            offer.add("baggageReceipt", receipt);
            offers.add(offer);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.add("processOfferResponse", offers);
        return Answer.json(200, answer);
    }

    /** checkin/getCompUpgrade: no complimentary upgrade clears at check-in on the stand-in's flights. */
    private static Answer complimentaryUpgrade(Data data, Request request) {
        return Answer.error(404, "NO_UPGRADE", "No complimentary upgrade is available for this flight.");
    }

    /**
     * checkin/: checks the selected passengers in on the trip's flights from the airport (the flight open for check-in
     * and the ones it connects to), each with a boarding pass per flight (CheckInResponse).
     */
    private static Answer checkIn(Data data, Request request) {
        JsonObject asked = request.json();
        JsonObject trip = tripOf(data, asked, "recordLocatorId");
        int first = trip == null ? -1 : openFlight(data, trip, Trips.text(asked, "cityCode"));
        if (first < 0) {
            return Answer.error(400, "NOT_IN_CHECKIN_WINDOW", "Check-in for this flight opens 24 hours before departure.");
        }
        JsonArray flights = Trips.flights(trip);
        int last = first;
        while (last + 1 < flights.size() && connects(data, flights.get(last).getAsJsonObject(), flights.get(last + 1).getAsJsonObject())) {
            last++;
        }
        JsonArray passengers = new JsonArray();
        JsonArray passes = new JsonArray();
        JsonArray selected = asked.has("selectedPassengers") ? asked.getAsJsonArray("selectedPassengers") : new JsonArray();
        for (JsonElement element : selected) {
            int p = passenger(trip, Trips.text(element.getAsJsonObject(), "firstNIN"));
            if (p < 0) {
                continue;
            }
            JsonObject person = Trips.passengers(trip).get(p).getAsJsonObject();
            if (international(data, trip, first) && !person.has("passport")) {
                return Answer.error(400, "TRAVEL_DOCUMENTS_REQUIRED", "Please add your passport before you check in.");
            }
            String id = Trips.text(trip, "confirmation") + (p + 1);
            JsonObject passenger = new JsonObject();
            passenger.addProperty("customerId", id);
            passenger.addProperty("passengerNumber", (p + 1) + ".1");
            passenger.add("passengerFirstName", person.get("firstName"));
            passenger.add("passengerLastName", person.get("lastName"));
            passenger.addProperty("passengerFirstNameNum", String.valueOf(p + 1));
            passenger.addProperty("passengerLastNameNum", "1");
            JsonArray segments = new JsonArray();
            for (int f = first; f <= last; f++) {
                if (!checkedIn(data, trip, f, p)) {
                    JsonObject checkIn = new JsonObject();
                    checkIn.add("confirmation", trip.get("confirmation"));
                    checkIn.addProperty("flight", f);
                    checkIn.addProperty("passenger", p);
                    // The passenger consented to board by face ("Y"), where she may.
                    checkIn.addProperty("touchless", "Y".equals(Trips.text(element.getAsJsonObject(), "consentIndicator"))
                            && boardsByFace(data, trip, f, p));
                    data.checkIns.add(checkIn);
                }
                JsonObject booked = flights.get(f).getAsJsonObject();
                String number = Trips.text(booked, "number");
                JsonObject timetable = Trips.timetable(data, number);
                String seat = Seats.assigned(data, trip, f, p);
                JsonObject segment = new JsonObject();
                segment.add("departureAirportCode", timetable.get("from"));
                segment.add("arrivalAirportCode", timetable.get("to"));
                segment.addProperty("flightNum", Trips.flightNumber(number));
                segment.addProperty("operatingCarrierCode", Trips.airline(number));
                segment.addProperty("estimatedDepartureDateTimeUTC", Trips.departure(data, booked).toInstant().toString());
                segment.addProperty("scheduledDepartureDateTimeUTC", Trips.departure(data, booked).toInstant().toString());
                segment.addProperty("estimatedArrivalDateTimeUTC", Trips.arrival(data, booked).toInstant().toString());
                segment.addProperty("segmentNum", String.valueOf(f + 1));
                segment.addProperty("timeZone", Trips.zone(data, timetable.get("from").getAsString()).getId());
                segment.addProperty("seatId", seat);
                segments.add(segment);
                passes.add(boardingPass(data, trip, f, p, seat));
            }
            passenger.add("tripSegments", segments);
            passenger.addProperty("checkedIn", true);
            passengers.add(passenger);
        }
        JsonObject shared = new JsonObject();
        shared.add("recordLocatorId", trip.get("confirmation"));
        JsonObject boarding = new JsonObject();
        boarding.add("boardingPassPaxData", passes);
        boarding.add("boardingPassSharedInfo", shared);
        boarding.add("recordLocatorId", trip.get("confirmation"));
        JsonObject answer = new JsonObject();
        answer.add("passengers", passengers);
        answer.add("boardingPassData", boarding);
        return Answer.json(200, answer);
    }

    /** A passenger's boarding pass for a flight: seat, zone by cabin, boarding time, and the barcode's text. */
    static JsonObject boardingPass(Data data, JsonObject trip, int flight, int passenger, String seat) {
        JsonObject booked = Trips.flights(trip).get(flight).getAsJsonObject();
        String number = Trips.text(booked, "number");
        JsonObject timetable = Trips.timetable(data, number);
        JsonObject person = Trips.passengers(trip).get(passenger).getAsJsonObject();
        String cabin = Trips.text(booked, "cabin");
        JsonObject pass = new JsonObject();
        pass.addProperty("customerId", Trips.text(trip, "confirmation") + (passenger + 1));
        pass.addProperty("segmentNum", String.valueOf(flight + 1));
        pass.addProperty("legId", "1");
        pass.add("originAirportCode", timetable.get("from"));
        pass.add("destinationAirportCode", timetable.get("to"));
        pass.addProperty("seatId", seat);
        pass.addProperty("zone", zone(cabin));
        pass.addProperty("boardingLocalTime", Trips.local(Trips.departure(data, booked).minus(BOARDING)));
        pass.addProperty("skyPriority", !"MAIN".equals(cabin) || !Trips.text(person, "tier").isEmpty());
        pass.addProperty("brandedName", Seats.cabinName(cabin));
        JsonObject checkIn = checkInOf(data, trip, flight, passenger);
        pass.addProperty("touchlessIdEligible", checkIn != null && checkIn.has("touchless") && checkIn.get("touchless").getAsBoolean());
        // The bar code's text (the boarding pass's data as IATA's BCBP lays it out, in short).
        pass.addProperty("signedBarcode2D", String.format("M1%-20sE%-7s%3s%3s%-3s%-5s%03d%-4s", (Trips.text(person, "lastName")
                        + "/" + Trips.text(person, "firstName")).toUpperCase(), Trips.text(trip, "confirmation"), timetable.get("from").getAsString(),
                timetable.get("to").getAsString(), Trips.airline(number), Trips.flightNumber(number),
                Trips.departure(data, booked).getDayOfYear(), seat));
        return pass;
    }

    /** The boarding zone of a cabin. */
    static String zone(String cabin) {
        return "FIRST".equals(cabin) ? "1" : "COMFORT".equals(cabin) ? "2" : "5";
    }

    /**
     * gate/boarding/{flight}/{date}/{origin}/{destination}: the gate's boarding zones of the flight that day, each cabin's
     * in boarding order (BoardingStatusResponse); the first is called when boarding starts, the next ones ZONE_CALLS
     * apart, and the zone called last boards until departure. Polled each minute until then.
     */
    private static Answer boardingStatus(Data data, Request request) {
        JsonObject timetable = data.flight(request.param("flight"));
        if (timetable == null || !timetable.get("from").getAsString().equalsIgnoreCase(request.param("origin"))
                || !timetable.get("to").getAsString().equalsIgnoreCase(request.param("destination"))) {
            return Answer.error(404, "FLIGHT_NOT_FOUND", "We can't find the boarding status of this flight.");
        }
        JsonObject flight = new JsonObject();
        flight.add("number", timetable.get("number"));
        flight.addProperty("date", request.param("date"));
        ZonedDateTime departure = Trips.departure(data, flight);
        ZonedDateTime now = ZonedDateTime.now();
        JsonArray zones = new JsonArray();
        for (int z = 0; z < ZONES.length; z++) {
            ZonedDateTime called = departure.minus(BOARDING).plus(ZONE_CALLS.multipliedBy(z));
            ZonedDateTime next = z + 1 < ZONES.length ? called.plus(ZONE_CALLS) : departure;
            JsonObject zone = new JsonObject();
            zone.addProperty("name", zone(ZONES[z]));
            zone.addProperty("displayName", Seats.cabinName(ZONES[z]));
            zone.addProperty("isBoarding", now.isAfter(called) && now.isBefore(next));
            zones.add(zone);
        }
        JsonObject answer = new JsonObject();
        answer.add("zones", zones);
        answer.addProperty("pollInterval", now.isBefore(departure) ? 60_000 : 0);
        return Answer.json(200, answer);
    }

    /** Whether a passenger of a trip is checked in on its flight (index in the trip). */
    static boolean checkedIn(Data data, JsonObject trip, int flight, int passenger) {
        return checkInOf(data, trip, flight, passenger) != null;
    }

    /** The check-in of a passenger of a trip on its flight (index in the trip), or null. */
    static JsonObject checkInOf(Data data, JsonObject trip, int flight, int passenger) {
        synchronized (data.checkIns) {
            for (JsonObject checkIn : data.checkIns) {
                if (Trips.text(checkIn, "confirmation").equals(Trips.text(trip, "confirmation"))
                        && checkIn.get("flight").getAsInt() == flight && checkIn.get("passenger").getAsInt() == passenger) {
                    return checkIn;
                }
            }
        }
        return null;
    }

    /** The gate of a flight: computed from its number, the same every day. */
    static String gate(String number) {
        int n = Math.abs(number.hashCode());
        return "ABCDE".charAt(n % 5) + String.valueOf(n % 30 + 1);
    }

    /**
     * trips/today: for each trip asked for ({trips: [{confirmationNumber, ...}]}), the flights of its itinerary that
     * departs within the day (or is in the air), as the Today screen shows them (MultiTripsResponse).
     */
    private static Answer today(Data data, Request request) {
        JsonArray modes = new JsonArray();
        JsonArray asked = request.json().has("trips") ? request.json().getAsJsonArray("trips") : new JsonArray();
        for (JsonElement element : asked) {
            JsonObject trip = Trips.find(data, Trips.text(element.getAsJsonObject(), "confirmationNumber"));
            JsonObject mode = trip == null ? null : airportMode(data, trip);
            if (mode != null) {
                modes.add(mode);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("airportModes", modes);
        answer.addProperty("autoRefreshInterval", 300_000);
        answer.addProperty("manualRefreshInterval", 60_000);
        return Answer.json(200, answer);
    }

    /** The trip's flights of the day (from the first that departs within 24 hours, or flies now, to where it connects). */
    static JsonObject airportMode(Data data, JsonObject trip) {
        JsonArray flights = Trips.flights(trip);
        int first = -1;
        for (int f = 0; f < flights.size() && first < 0; f++) {
            JsonObject booked = flights.get(f).getAsJsonObject();
            if (ZonedDateTime.now().isBefore(Trips.arrival(data, booked)) && Trips.checkInOpen(data, booked)
                    || ZonedDateTime.now().isAfter(Trips.departure(data, booked)) && ZonedDateTime.now().isBefore(Trips.arrival(data, booked))) {
                first = f;
            }
        }
        if (first < 0) {
            return null;
        }
        JsonArray legs = new JsonArray();
        int last = first;
        for (int f = first; f < flights.size(); f++) {
            if (f > first && !connects(data, flights.get(f - 1).getAsJsonObject(), flights.get(f).getAsJsonObject())) {
                break;
            }
            legs.add(leg(data, trip, f));
            last = f;
        }
        JsonObject from = Trips.timetable(data, Trips.text(flights.get(first).getAsJsonObject(), "number"));
        JsonObject to = Trips.timetable(data, Trips.text(flights.get(last).getAsJsonObject(), "number"));
        JsonObject mode = new JsonObject();
        mode.add("confirmationNumber", trip.get("confirmation"));
        mode.add("originCode", from.get("from"));
        mode.add("destinationCode", to.get("to"));
        mode.add("legs", legs);
        JsonArray passengers = new JsonArray();
        JsonArray checkedIds = new JsonArray();
        boolean allCheckedIn = true;
        for (int p = 0; p < Trips.passengers(trip).size(); p++) {
            JsonObject person = Trips.passengers(trip).get(p).getAsJsonObject();
            JsonObject passenger = new JsonObject();
            String id = Trips.text(trip, "confirmation") + (p + 1);
            passenger.addProperty("customerId", id);
            passenger.add("firstName", person.get("firstName"));
            passenger.add("lastName", person.get("lastName"));
            passenger.addProperty("firstNIN", String.valueOf(p + 1));
            passenger.addProperty("lastNIN", "1");
            passenger.addProperty("primary", p == 0);
            boolean checkedIn = checkedIn(data, trip, first, p);
            passenger.addProperty("checkedIn", checkedIn);
            if (checkedIn) {
                checkedIds.add(id);
            }
            allCheckedIn &= checkedIn;
            if (person.has("tier")) {
                passenger.add("medallionStatusCode", person.get("tier"));
            }
            JsonArray seats = new JsonArray();
            for (int f = first; f <= last; f++) {
                JsonObject seat = new JsonObject();
                seat.addProperty("legId", "1");
                seat.addProperty("segmentId", String.valueOf(f + 1));
                String held = Seats.held(data, trip, f, p);
                if (held != null) {
                    seat.addProperty("seatNumber", held);
                    if (f == first) {
                        passenger.addProperty("seatNumber", held);
                    }
                }
                seats.add(seat);
            }
            passenger.add("seats", seats);
            passenger.addProperty("legId", "1");
            passenger.addProperty("segmentId", String.valueOf(first + 1));
            passengers.add(passenger);
        }
        mode.add("passengers", passengers);
        JsonObject destination = new JsonObject();
        JsonObject airport = Trips.airport(data, to.get("to").getAsString());
        destination.add("airportCode", airport.get("code"));
        destination.add("name", airport.get("city"));
        destination.add("region", airport.get("country"));
        mode.add("destination", destination);
        JsonObject status = new JsonObject();
        status.addProperty("status", legs.get(0).getAsJsonObject().get("flightStatus").getAsString());
        mode.add("itineraryStatus", status);
        mode.addProperty("checkInEligible", true);
        mode.addProperty("checkedIn", allCheckedIn);
        mode.add("checkedPassengerCustomerIds", checkedIds);
        mode.addProperty("autoRefreshInterval", 300_000);
        mode.addProperty("manualRefreshInterval", 60_000);
        return mode;
    }

    static boolean connects(Data data, JsonObject before, JsonObject after) {
        return Trips.timetable(data, Trips.text(before, "number")).get("to").getAsString()
                .equals(Trips.timetable(data, Trips.text(after, "number")).get("from").getAsString())
                && Duration.between(Trips.arrival(data, before), Trips.departure(data, after)).compareTo(Duration.ofHours(12)) < 0;
    }

    /** One flight of the day as Today shows it: times at its airports, gate, boarding, status. */
    private static JsonObject leg(Data data, JsonObject trip, int index) {
        JsonObject booked = Trips.flights(trip).get(index).getAsJsonObject();
        String number = Trips.text(booked, "number");
        JsonObject timetable = Trips.timetable(data, number);
        ZonedDateTime departure = Trips.departure(data, booked);
        ZonedDateTime arrival = Trips.arrival(data, booked);
        ZonedDateTime now = ZonedDateTime.now();
        JsonObject leg = new JsonObject();
        leg.addProperty("legId", "1");
        leg.addProperty("segmentId", String.valueOf(index + 1));
        leg.add("originCode", timetable.get("from"));
        leg.add("destinationCode", timetable.get("to"));
        leg.addProperty("flightNumber", number);
        leg.addProperty("flightNumberWithoutAirlineCode", Trips.flightNumber(number));
        leg.addProperty("departureDate", departure.toLocalDate().toString());
        leg.addProperty("departureTime", Trips.local(departure));
        leg.addProperty("arrivalTime", Trips.local(arrival));
        leg.addProperty("scheduledDepartureTime", Trips.local(departure));
        leg.addProperty("scheduledArrivalTime", Trips.local(arrival));
        leg.addProperty("iropDepartureDate", Trips.local(departure));
        leg.addProperty("flightStatus", now.isAfter(arrival) ? "Arrived" : now.isAfter(departure) ? "In Flight" : "On Time");
        leg.addProperty("gate", gate(number));
        leg.addProperty("terminal", "S");
        leg.addProperty("boardingTimeOffset", -BOARDING.toMillis());
        leg.addProperty("boarding", now.isAfter(departure.minus(BOARDING)) && now.isBefore(departure));
        leg.addProperty("standby", false);
        JsonObject cabin = new JsonObject();
        cabin.addProperty("code", Seats.fareClass(Trips.text(booked, "cabin")));
        cabin.addProperty("name", Seats.cabinName(Trips.text(booked, "cabin")));
        leg.add("cabinInfo", cabin);
        leg.addProperty("timeZoneId", departure.getZone().getId());
        JsonObject origin = Trips.airport(data, timetable.get("from").getAsString());
        JsonObject destination = Trips.airport(data, timetable.get("to").getAsString());
        leg.add("originCityName", origin.get("city"));
        leg.add("originRegion", origin.get("country"));
        leg.add("destinationCityName", destination.get("city"));
        leg.add("destinationRegion", destination.get("country"));
        Irop.disruptLeg(data, booked, leg);
        return leg;
    }
}
