/*
 * Seats of the stand-in of the airline's services (see StandInServer; not the real systems): the cabins of each
 * aircraft of the timetable, the seat maps of a booked flight computed from them with the seats that other trips hold
 * taken, seats saved on a trip, a paid seat's checkout and its payment (unpaid), the upgrade and standby lists of a
 * flight from its bookings, and upgrade requests.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class Seats {

    /**
     * The cabins of each aircraft: cabin, first and last row, the seat letters with "-" for an aisle. Exit rows are
     * the first main cabin row and the one in its middle.
     */
    private static final Map<String, String> LAYOUTS = Map.of(
            "Airbus A321", "FIRST 1-5 AC-DF; COMFORT 10-14 ABC-DEF; MAIN 15-38 ABC-DEF",
            "Airbus A320", "FIRST 1-4 AC-DF; COMFORT 7-9 ABC-DEF; MAIN 10-30 ABC-DEF",
            "Airbus A220-300", "FIRST 1-3 AC-DF; COMFORT 5-7 AC-DEF; MAIN 8-28 AC-DEF",
            "Boeing 737-800", "FIRST 1-4 AC-DF; COMFORT 7-9 ABC-DEF; MAIN 10-33 ABC-DEF",
            "Boeing 737-900", "FIRST 1-5 AC-DF; COMFORT 7-10 ABC-DEF; MAIN 11-37 ABC-DEF",
            "Boeing 757-200", "FIRST 1-5 AC-DF; COMFORT 10-13 ABC-DEF; MAIN 14-36 ABC-DEF",
            "Boeing 767-400", "FIRST 1-9 A-CD-F; COMFORT 15-20 AC-DEF-HJ; MAIN 21-42 AC-DEF-HJ",
            "Airbus A330-300", "FIRST 1-9 A-DG-K; COMFORT 10-15 AC-DEFG-HK; MAIN 16-44 AC-DEFG-HK",
            "Airbus A330-900", "FIRST 1-8 A-DG-K; COMFORT 10-15 AC-DEFG-HK; MAIN 16-42 AC-DEFG-HK",
            "Airbus A350-900", "FIRST 1-8 A-DG-K; COMFORT 20-24 AC-DEF-HK; MAIN 30-52 ABC-DEFG-HJK");

    private Seats() {
    }

    /** Seat prices by cabin, for a passenger booked in a lower cabin (First is not sold as a seat). */
    private static final Map<String, Integer> PRICES = Map.of("COMFORT", 59);

    /** The seat carts: seats chosen on a trip's flights and not yet saved, by cart id. */
    private static final Map<String, JsonObject> CARTS = new ConcurrentHashMap<>();

    static void register(StandInServer server) {
        Data data = server.data;
        server.route("POST", "mytrips/postpurchaseseats", request -> seatMap(data, request));
        server.route("POST", "mytrips/postpurchasesaveseats", request -> saveSeats(data, request));
        server.route("POST", "mytrips/postpurchasecheckout", request -> checkout(data, request));
        server.route("POST", "mytrips/postpurchaseconfirmation", request -> confirm(data, request));
        server.route("POST", "purchaseCalculator/eligibleFop", request -> eligiblePayment(data, request));
        server.route("POST", "getUpgradeAndStandby", request -> upgradeAndStandby(data, request));
        server.route("POST", "manageComplimentaryUpgrade", request -> requestUpgrade(data, request));
    }

    /**
     * getUpgradeAndStandby (the XML of the request: flightNumber, departDate, departCity, recordLocator, names): the
     * flight's upgrade list from its bookings (each passenger who asked for an upgrade, by medallion tier and
     * request), the seats left in First, its standby list (the passengers flying on standby, by medallion tier), the
     * seats that no booked passenger holds, and the place of the trip's own passengers on it (ASLResponse).
     */
    private static Answer upgradeAndStandby(Data data, Request request) {
        String number = Bags.field(request, "flightNumber");
        String date = Bags.field(request, "departDate");
        String me = Bags.field(request, "recordLocator");
        JsonArray upgrades = new JsonArray();
        String aircraftOf = null;
        String dateOf = null;
        for (JsonObject trip : Trips.all(data)) {
            for (int f = 0; f < Trips.flights(trip).size(); f++) {
                JsonObject booked = Trips.flights(trip).get(f).getAsJsonObject();
                if (!Trips.flightNumber(Trips.text(booked, "number")).equals(Trips.flightNumber(number))
                        || !date.isEmpty() && !date.startsWith(Trips.text(booked, "date"))) {
                    continue;
                }
                aircraftOf = Trips.text(booked, "number");
                dateOf = Trips.text(booked, "date");
                if (!booked.has("upgradeRequested")) {
                    continue;
                }
                for (JsonElement index : booked.getAsJsonArray("upgradeRequested")) {
                    JsonObject person = Trips.passengers(trip).get(index.getAsInt()).getAsJsonObject();
                    JsonObject passenger = new JsonObject();
                    passenger.addProperty("passengerName", listName(person));
                    passenger.addProperty("classOfService", "F");
                    passenger.addProperty("currentPassenger", Trips.text(trip, "confirmation").equalsIgnoreCase(me));
                    passenger.addProperty("tier", Trips.text(person, "tier"));
                    upgrades.add(passenger);
                }
            }
        }
        if (aircraftOf == null) {
            return Answer.error(404, "FLIGHT_NOT_FOUND", "We can't find the upgrade list of this flight.");
        }
        List<JsonElement> ordered = new ArrayList<>();
        upgrades.forEach(ordered::add);
        ordered.sort((a, b) -> TIERS.indexOf(Trips.text(a.getAsJsonObject(), "tier")) - TIERS.indexOf(Trips.text(b.getAsJsonObject(), "tier")));
        JsonArray list = new JsonArray();
        for (JsonElement passenger : ordered) {
            passenger.getAsJsonObject().addProperty("position", list.size() + 1);
            passenger.getAsJsonObject().remove("tier");
            list.add(passenger);
        }
        int first = 0;
        for (Cabin cabin : cabins(data, aircraftOf)) {
            first += "FIRST".equals(cabin.name) ? cabin.seats().size() : 0;
        }
        for (String seat : taken(data, aircraftOf, dateOf)) {
            first -= "FIRST".equals(cabinOf(data, aircraftOf, seat)) ? 1 : 0;
        }
        JsonObject remaining = new JsonObject();
        remaining.addProperty("brandId", "FIRST");
        remaining.addProperty("classOfService", "F");
        remaining.addProperty("seatsRemaining", String.valueOf(first));
        remaining.addProperty("totalWaitList", String.valueOf(list.size()));
        JsonArray standbys = new JsonArray();
        JsonArray mine = new JsonArray();
        for (JsonObject[] each : standby(data, aircraftOf, dateOf)) {
            JsonObject passenger = new JsonObject();
            passenger.addProperty("passengerName", listName(each[1]));
            passenger.addProperty("classOfService", "Y");
            passenger.addProperty("position", standbys.size() + 1);
            boolean current = Trips.text(each[0], "confirmation").equalsIgnoreCase(me);
            passenger.addProperty("currentPassenger", current);
            standbys.add(passenger);
            if (current) {
                JsonObject status = new JsonObject();
                status.addProperty("cleared", false);
                status.addProperty("currentPosition", standbys.size());
                JsonObject own = new JsonObject();
                own.addProperty("passengerName", Trips.text(each[1], "firstName") + " " + Trips.text(each[1], "lastName"));
                own.add("standbyStatus", status);
                mine.add(own);
            }
        }
        JsonObject names = new JsonObject();
        names.addProperty("F", cabinName("FIRST"));
        JsonObject availability = new JsonObject();
        availability.add("upgradeSeatsRemaining", Pnr.array(remaining));
        availability.add("cabinNames", names);
        availability.addProperty("standbySeatsRemaining", openSeats(data, aircraftOf, dateOf));
        JsonObject standby = new JsonObject();
        standby.addProperty("totalWaitList", standbys.size());
        JsonObject info = new JsonObject();
        info.add("passengers", mine);
        JsonObject answer = new JsonObject();
        answer.add("upgradeList", list);
        answer.add("upgradeClearedList", new JsonArray());
        answer.add("standbyList", standbys);
        answer.add("standbyClearedList", new JsonArray());
        answer.add("seatAvailability", availability);
        answer.add("standbyInfo", standby);
        answer.add("flightInfo", info);
        return Answer.json(200, answer);
    }

    /** A passenger as upgrade and standby lists show one: the first letters of the last name and the initial. */
    private static String listName(JsonObject person) {
        return (Trips.text(person, "lastName").substring(0, 3) + "/" + Trips.text(person, "firstName").charAt(0)).toUpperCase();
    }

    /**
     * The passengers flying on standby on a flight on a date, {trip, passenger}, in the order they clear: by medallion
     * tier, then as booked.
     */
    private static List<JsonObject[]> standby(Data data, String number, String date) {
        List<JsonObject[]> list = aboard(data, number, date, true);
        list.sort((a, b) -> TIERS.indexOf(Trips.text(a[1], "tier")) - TIERS.indexOf(Trips.text(b[1], "tier")));
        return list;
    }

    /** The passengers booked on a flight on a date, {trip, passenger}: those flying on standby, or the others. */
    private static List<JsonObject[]> aboard(Data data, String number, String date, boolean standby) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonObject trip : Trips.all(data)) {
            for (JsonElement booked : Trips.flights(trip)) {
                if (booked.getAsJsonObject().has("standby") == standby && Trips.text(booked.getAsJsonObject(), "number").equals(number)
                        && Trips.text(booked.getAsJsonObject(), "date").equals(date)) {
                    Trips.passengers(trip).forEach(person -> list.add(new JsonObject[]{trip, person.getAsJsonObject()}));
                }
            }
        }
        return list;
    }

    /** The seats of a flight on a date that no passenger booked on it (not on standby) takes. */
    private static int openSeats(Data data, String number, String date) {
        int open = 0;
        for (Cabin cabin : cabins(data, number)) {
            open += cabin.seats().size();
        }
        return open - aboard(data, number, date, false).size();
    }

    /** The standby place of a trip's first passenger on its flight (the trip's answer: upgradeStandbyModel). */
    static JsonObject standbyPlace(Data data, JsonObject trip, int flight) {
        JsonObject booked = Trips.flights(trip).get(flight).getAsJsonObject();
        List<JsonObject[]> list = standby(data, Trips.text(booked, "number"), Trips.text(booked, "date"));
        JsonObject place = new JsonObject();
        for (int i = 0; i < list.size(); i++) {
            if (Trips.text(list.get(i)[0], "confirmation").equals(Trips.text(trip, "confirmation")) && place.size() == 0) {
                place.addProperty("currentPosition", String.valueOf(i + 1));
            }
        }
        place.addProperty("totalWaitList", String.valueOf(list.size()));
        place.addProperty("seatsRemaining",
                String.valueOf(openSeats(data, Trips.text(booked, "number"), Trips.text(booked, "date"))));
        return place;
    }

    /** Medallion tiers, highest first (upgrade lists are ordered by them). */
    private static final List<String> TIERS = List.of("DM", "PM", "GM", "SM", "FO", "");

    /**
     * manageComplimentaryUpgrade {pnrLocator, paxFName, paxLName, flightList.flights[{segmentId, firstClassSelected}]}:
     * the passenger's upgrade request on each flight named (dropped on those not selected); a member's only.
     */
    private static Answer requestUpgrade(Data data, Request request) {
        JsonObject asked = request.json();
        JsonObject trip = Trips.find(data, Trips.text(asked, "pnrLocator"));
        int passenger = -1;
        for (int p = 0; trip != null && p < Trips.passengers(trip).size(); p++) {
            JsonObject person = Trips.passengers(trip).get(p).getAsJsonObject();
            if (Trips.text(person, "firstName").equalsIgnoreCase(Trips.text(asked, "paxFName"))
                    && Trips.text(person, "lastName").equalsIgnoreCase(Trips.text(asked, "paxLName"))) {
                passenger = p;
            }
        }
        if (passenger < 0 || Trips.text(Trips.passengers(trip).get(passenger).getAsJsonObject(), "tier").isEmpty()) {
            return Answer.error(400, "NOT_ELIGIBLE", "Complimentary upgrades are a benefit of Medallion members.");
        }
        JsonObject list = asked.getAsJsonObject("flightList");
        for (JsonElement element : list == null ? new JsonArray() : list.getAsJsonArray("flights")) {
            JsonObject flight = element.getAsJsonObject();
            int index = Integer.parseInt(Trips.text(flight, "segmentId")) - 1;
            if (index < 0 || index >= Trips.flights(trip).size()) {
                continue;
            }
            JsonObject booked = Trips.flights(trip).get(index).getAsJsonObject();
            JsonArray requested = booked.has("upgradeRequested") ? booked.getAsJsonArray("upgradeRequested") : new JsonArray();
            requested.remove(new com.google.gson.JsonPrimitive(passenger));
            if (flight.has("firstClassSelected") && flight.get("firstClassSelected").getAsBoolean()) {
                requested.add(passenger);
            }
            if (requested.isEmpty()) {
                booked.remove("upgradeRequested");
            } else {
                booked.add("upgradeRequested", requested);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        return Answer.json(200, answer);
    }

    /** The index of the booked flight of a trip with this flight number (any airline prefix) and date, or -1. */
    static int flightOf(JsonObject trip, String number, String date) {
        for (int f = 0; f < Trips.flights(trip).size(); f++) {
            JsonObject booked = Trips.flights(trip).get(f).getAsJsonObject();
            if (Trips.flightNumber(Trips.text(booked, "number")).equals(Trips.flightNumber(number))
                    && (date == null || date.startsWith(Trips.text(booked, "date")))) {
                return f;
            }
        }
        // A date that the app kept from an older copy of the trip: the trip's flight of that number.
        return date == null ? -1 : flightOf(trip, number, null);
    }

    private static int rank(String cabin) {
        return "FIRST".equals(cabin) ? 2 : "COMFORT".equals(cabin) ? 1 : 0;
    }

    /**
     * mytrips/postpurchaseseats: the seat map of a trip's flight ({recordLocator, flightNumber,
     * scheduledDepartureLocalDate, ...}): the aircraft's cabins, each seat taken when another booking holds it, free
     * in the passenger's cabin and below, priced in Comfort+ above Main Cabin, closed in First (SeatMapResponse); each
     * open seat is offered to each passenger (a free one at 0), and only an offered seat can be saved.
     */
    private static Answer seatMap(Data data, Request request) {
        JsonObject asked = request.json();
        JsonObject trip = Trips.find(data, Trips.text(asked, "recordLocator"));
        int flight = trip == null ? -1 : flightOf(trip, Trips.text(asked, "flightNumber"), Trips.text(asked, "scheduledDepartureLocalDate"));
        if (flight < 0) {
            return Answer.error(404, "SEATMAP_NOT_FOUND", "We can't show the seats of this flight.");
        }
        JsonObject booked = Trips.flights(trip).get(flight).getAsJsonObject();
        String number = Trips.text(booked, "number");
        String cabin = Trips.text(booked, "cabin").isEmpty() ? "MAIN" : Trips.text(booked, "cabin");
        List<String> own = new ArrayList<>();
        for (int p = 0; p < Trips.passengers(trip).size(); p++) {
            own.add(held(data, trip, flight, p));
        }
        List<String> taken = taken(data, number, Trips.text(booked, "date"));
        taken.removeAll(own);

        JsonArray sections = new JsonArray();
        for (Cabin each : cabins(data, number)) {
            JsonArray rows = new JsonArray();
            int exit = (each.firstRow + each.lastRow) / 2;
            for (int row = each.firstRow; row <= each.lastRow; row++) {
                JsonArray columns = new JsonArray();
                for (int g = 0; g < each.groups.length; g++) {
                    if (g > 0) {
                        JsonObject aisle = new JsonObject();
                        aisle.addProperty("aisle", true);
                        columns.add(aisle);
                    }
                    for (char letter : each.groups[g].toCharArray()) {
                        String seat = row + String.valueOf(letter);
                        boolean above = rank(each.name) > rank(cabin);
                        boolean open = !taken.contains(seat) && (!above || PRICES.containsKey(each.name));
                        JsonObject model = new JsonObject();
                        model.addProperty("seatNumber", seat);
                        model.addProperty("productCode", each.name);
                        model.addProperty("brandId", each.name);
                        model.addProperty("available", open);
                        model.addProperty("occupiedSeat", taken.contains(seat));
                        model.addProperty("exit", "MAIN".equals(each.name) && (row == each.firstRow || row == exit));
                        model.addProperty("bulkHeadSeat", row == each.firstRow);
                        JsonObject column = new JsonObject();
                        column.addProperty("seat", true);
                        column.add("seatModel", model);
                        if (open) {
                            JsonArray offers = new JsonArray();
                            for (int p = 0; p < Trips.passengers(trip).size(); p++) {
                                JsonObject offer = new JsonObject();
                                offer.addProperty("offerId", Trips.text(trip, "confirmation") + "-" + (flight + 1) + "-" + seat);
                                offer.addProperty("offerItemNumber", p + 1);
                                offer.addProperty("productCode", each.name);
                                offer.addProperty("passengerReferenceID", String.valueOf(p + 1));
                                offer.addProperty("currencyCode", "USD");
                                offer.addProperty("decimalPrecisionCount", "2");
                                offer.addProperty("offerAmount", above ? PRICES.get(each.name) : 0);
                                offer.addProperty("paidSeat", above);
                                offers.add(offer);
                            }
                            column.add("seatOfferModelList", offers);
                        }
                        columns.add(column);
                    }
                }
                JsonObject seatRow = new JsonObject();
                seatRow.addProperty("rowNumber", row);
                seatRow.addProperty("exitOnLeft", "MAIN".equals(each.name) && row == exit);
                seatRow.addProperty("exitOnRight", "MAIN".equals(each.name) && row == exit);
                seatRow.add("seatColumnsList", columns);
                rows.add(seatRow);
            }
            JsonObject section = new JsonObject();
            section.addProperty("seatConfiguration", String.join(" ", each.groups));
            section.addProperty("rowNumberStart", each.firstRow);
            section.addProperty("rowNumberEnd", each.lastRow);
            section.add("seatRowsModelList", rows);
            sections.add(section);
        }
        JsonObject deck = new JsonObject();
        deck.add("seatCabinsList", sections);
        JsonObject details = new JsonObject();
        details.add("mainDeckModel", deck);

        JsonObject brands = new JsonObject();
        for (String name : new String[]{"FIRST", "COMFORT", "MAIN"}) {
            brands.add(name, brand(name));
        }

        JsonArray legs = new JsonArray();
        for (int f = 0; f < Trips.flights(trip).size(); f++) {
            JsonObject each = Trips.flights(trip).get(f).getAsJsonObject();
            JsonObject timetable = Trips.timetable(data, Trips.text(each, "number"));
            JsonObject leg = new JsonObject();
            leg.addProperty("legId", "1");
            leg.add("departureCity", timetable.get("from"));
            leg.add("arrivalCity", timetable.get("to"));
            leg.addProperty("flightInfoIndex", String.valueOf(f + 1));
            leg.addProperty("localDepartureDate", Trips.text(each, "date"));
            leg.addProperty("localDepartureTime", timetable.get("departs").getAsString());
            leg.addProperty("localArrivalDate", Trips.arrival(data, each).toLocalDate().toString());
            leg.addProperty("marketingAirlineCode", Trips.airline(Trips.text(each, "number")));
            leg.addProperty("marketingFlightNumber", Trips.flightNumber(Trips.text(each, "number")));
            leg.addProperty("operatingAirlineCode", Trips.airline(Trips.text(each, "number")));
            leg.addProperty("marketingClassOfServiceCode", fareClass(Trips.text(each, "cabin")));
            leg.addProperty("segmentNumber", String.valueOf(f + 1));
            leg.addProperty("tripId", String.valueOf(f + 1));
            leg.add("equipmentDescription", timetable.get("aircraft"));
            leg.addProperty("fareBrandID", Trips.text(each, "cabin"));
            legs.add(leg);
        }

        JsonArray passengers = new JsonArray();
        for (int p = 0; p < Trips.passengers(trip).size(); p++) {
            JsonObject person = Trips.passengers(trip).get(p).getAsJsonObject();
            JsonObject passenger = new JsonObject();
            passenger.addProperty("passengerReferenceId", String.valueOf(p + 1));
            passenger.addProperty("customerId", Trips.text(trip, "confirmation") + (p + 1));
            passenger.add("firstName", person.get("firstName"));
            passenger.add("lastName", person.get("lastName"));
            passenger.addProperty("firstNIN", String.valueOf(p + 1));
            passenger.addProperty("lastNIN", "1");
            passenger.addProperty("passengerInitials", (Trips.text(person, "firstName").substring(0, 1) + Trips.text(person, "lastName").substring(0, 1)).toUpperCase());
            passenger.addProperty("passengerType", "ADT");
            passenger.addProperty("loggedInCustomer", Trips.text(person, "loyaltyNumber").equals(Trips.text(data.member, "loyaltyNumber")));
            JsonArray seats = new JsonArray();
            for (int f = 0; f < Trips.flights(trip).size(); f++) {
                JsonObject seat = new JsonObject();
                seat.addProperty("passengerRefId", String.valueOf(p + 1));
                seat.addProperty("flightInfoIndex", String.valueOf(f + 1));
                String held = held(data, trip, f, p);
                if (held != null) {
                    seat.addProperty("pendingSeatNumber", held);
                    seat.addProperty("pendingSeatBrandId", Trips.text(Trips.flights(trip).get(f).getAsJsonObject(), "cabin"));
                }
                seats.add(seat);
            }
            passenger.add("flightSeatList", seats);
            passengers.add(passenger);
        }
        JsonObject information = new JsonObject();
        information.addProperty("flightIndex", String.valueOf(flight + 1));
        information.addProperty("currencyCode", "USD");
        information.addProperty("currencySymbol", "$");
        JsonObject model = new JsonObject();
        model.add("orderId", trip.get("confirmation"));
        model.add("bookingInformationModel", information);
        model.add("passengerModelList", passengers);
        model.add("flightLegModelList", legs);
        model.add("seatMapDetailsModel", details);
        model.add("brandDetailsHashMap", brands);
        JsonObject answer = new JsonObject();
        answer.add("body", model);
        return Answer.json(200, answer);
    }

    /**
     * mytrips/postpurchasesaveseats: the seats chosen (seatInfo: passenger, segment, row and column, price). They go
     * into the trip's cart; with addSeatsToDB the cart is saved: free seats at once (COMPLETE), or, when a seat has a
     * price, the cart goes to checkout (PENDING_PURCHASE).
     */
    private static Answer saveSeats(Data data, Request request) {
        JsonObject asked = request.json();
        JsonObject trip = Trips.find(data, Trips.text(asked, "orderId"));
        if (trip == null) {
            return Answer.error(404, "ORDER_NOT_FOUND", "We can't save seats on this trip.");
        }
        String cartId = Trips.text(asked, "cartId").isEmpty() ? UUID.randomUUID().toString() : Trips.text(asked, "cartId");
        JsonObject cart = CARTS.computeIfAbsent(cartId, id -> {
            JsonObject created = new JsonObject();
            created.add("confirmation", trip.get("confirmation"));
            created.add("seats", new JsonArray());
            return created;
        });
        JsonArray answered = new JsonArray();
        for (JsonElement element : asked.getAsJsonArray("seatInfo")) {
            JsonObject info = element.getAsJsonObject();
            if (Trips.text(info, "seatColumnName").isEmpty() || Trips.text(info, "seatRowNum").isEmpty()) {
                continue;
            }
            JsonObject seat = new JsonObject();
            seat.addProperty("flight", Integer.parseInt(Trips.text(info, "segmentId")) - 1);
            seat.addProperty("passenger", Integer.parseInt(Trips.text(info, "passengerReferenceId")) - 1);
            seat.addProperty("seat", Trips.text(info, "seatRowNum") + Trips.text(info, "seatColumnName"));
            seat.addProperty("price", price(info));
            JsonArray seats = cart.getAsJsonArray("seats");
            for (int i = seats.size() - 1; i >= 0; i--) {
                JsonObject chosen = seats.get(i).getAsJsonObject();
                if (chosen.get("flight").equals(seat.get("flight")) && chosen.get("passenger").equals(seat.get("passenger"))) {
                    seats.remove(i);
                }
            }
            seats.add(seat);
            JsonObject cartItem = new JsonObject();
            cartItem.addProperty("freeOfCharge", String.valueOf(price(info) == 0));
            answered.add(cartItem);
        }
        boolean checkout = asked.has("addSeatsToDB") && asked.get("addSeatsToDB").getAsBoolean();
        double total = 0;
        for (JsonElement seat : cart.getAsJsonArray("seats")) {
            total += seat.getAsJsonObject().get("price").getAsDouble();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("cartId", cartId);
        answer.addProperty("checkoutId", cartId);
        answer.addProperty("pricingOptionId", 1);
        answer.addProperty("checkoutCartIndicator", checkout);
        answer.add("seatsInfoList", answered);
        if (checkout && total == 0) {
            for (JsonElement element : cart.getAsJsonArray("seats")) {
                JsonObject seat = element.getAsJsonObject();
                save(data, trip, seat.get("flight").getAsInt(), seat.get("passenger").getAsInt(), seat.get("seat").getAsString());
            }
            CARTS.remove(cartId);
            answer.addProperty("transactionStatus", "COMPLETE");
        } else {
            answer.addProperty("transactionStatus", checkout ? "PENDING_PURCHASE" : "IN_CART");
        }
        return Answer.json(200, answer);
    }

    /** mytrips/postpurchasecheckout: the cart's paid seats by flight and passenger, with the total due. */
    private static Answer checkout(Data data, Request request) {
        JsonObject cart = CARTS.get(Trips.text(request.json(), "cartId"));
        JsonObject trip = cart == null ? null : Trips.find(data, Trips.text(cart, "confirmation"));
        if (trip == null) {
            return Answer.error(404, "CART_NOT_FOUND", "Your seats are no longer held. Please choose them again.");
        }
        JsonArray flights = new JsonArray();
        double total = 0;
        for (int f = 0; f < Trips.flights(trip).size(); f++) {
            JsonArray passengers = new JsonArray();
            for (JsonElement element : cart.getAsJsonArray("seats")) {
                JsonObject seat = element.getAsJsonObject();
                if (seat.get("flight").getAsInt() != f) {
                    continue;
                }
                JsonObject person = Trips.passengers(trip).get(seat.get("passenger").getAsInt()).getAsJsonObject();
                String number = seat.get("seat").getAsString();
                String cabin = cabinOf(data, Trips.text(Trips.flights(trip).get(f).getAsJsonObject(), "number"), number);
                JsonObject info = new JsonObject();
                info.addProperty("seatColumnName", number.replaceAll("\\d", ""));
                info.addProperty("seatRowNum", Integer.parseInt(number.replaceAll("\\D", "")));
                info.addProperty("seatProductCode", cabin);
                info.add("brand", brand(cabin));
                JsonObject passenger = new JsonObject();
                passenger.addProperty("passengerReferenceId", String.valueOf(seat.get("passenger").getAsInt() + 1));
                passenger.add("firstName", person.get("firstName"));
                passenger.add("lastName", person.get("lastName"));
                passenger.add("price", money(seat.get("price").getAsDouble()));
                passenger.add("seatInfo", info);
                passengers.add(passenger);
                total += seat.get("price").getAsDouble();
            }
            if (!passengers.isEmpty()) {
                JsonObject timetable = Trips.timetable(data, Trips.text(Trips.flights(trip).get(f).getAsJsonObject(), "number"));
                JsonObject flight = new JsonObject();
                flight.addProperty("segmentId", String.valueOf(f + 1));
                flight.addProperty("legId", "1");
                flight.add("origin", timetable.get("from"));
                flight.add("destination", timetable.get("to"));
                flight.add("passengers", passengers);
                flights.add(flight);
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("label", "Seats");
        line.add("price", money(total));
        JsonObject section = new JsonObject();
        section.addProperty("sectionName", "Total");
        section.add("lineItems", Pnr.array(line));
        JsonObject answer = new JsonObject();
        answer.add("orderId", trip.get("confirmation"));
        answer.addProperty("pricingOptionId", 1);
        answer.add("flightInfoList", flights);
        answer.add("totalPriceSection", Pnr.array(section));
        answer.add("totalAmountDue", money(total));
        return Answer.json(200, answer);
    }

    /**
     * mytrips/postpurchaseconfirmation: buying the cart's seats. The stand-in's payments are unpaid: the purchase is
     * refused and the seats stay as they were.
     */
    private static Answer confirm(Data data, Request request) {
        return Answer.error(402, "PAYMENT_DECLINED", "Your payment was declined. Your seats were not changed.");
    }

    /** A cabin's brand as seat maps and checkouts show it: its names and the colours of its seats. */
    private static JsonObject brand(String cabin) {
        JsonObject brand = new JsonObject();
        brand.addProperty("brandId", cabin);
        brand.addProperty("brandDescription", cabinName(cabin));
        brand.addProperty("shortBrandDescription", cabinName(cabin));
        return Booking.Brand.ofCabin(cabin).colour(brand);
    }

    /**
     * purchaseCalculator/eligibleFop {cartId, checkoutId, paymentReferenceId}: how a seat cart may be paid: its payment
     * reference and the signed-in member's saved card (PurchaseCalculatorEligibleFopResponse).
     */
    private static Answer eligiblePayment(Data data, Request request) {
        String cartId = Trips.text(request.json(), "cartId");
        if (!CARTS.containsKey(cartId)) {
            return Answer.error(404, "CART_NOT_FOUND", "Your seats are no longer held. Please choose them again.");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("paymentReferenceId", "PAY-" + cartId);
        if (data.member != null) {
            JsonObject stored = new JsonObject();
            stored.add("storedCards", Pnr.array(Checkout.savedCard(data.member)));
            answer.add("storedFormOfPayments", stored);
        }
        return Answer.json(200, answer);
    }

    /**
     * payment/v2/paymentDetails (PaymentDetailsRequest: the card that pays a seat cart, named by its checkoutId header):
     * the cart's payment reference and that card, without its code (PaymentDetailsResponse); null for a payment of
     * another kind (Checkout's route, which asks here first).
     */
    static Answer paymentDetails(Request request) {
        String cartId = request.header("checkoutId");
        JsonObject sent = cartId == null || !CARTS.containsKey(cartId) ? null : request.json().getAsJsonObject("paymentCard");
        if (sent == null) {
            return null;
        }
        JsonObject card = new JsonObject();
        card.add("paymentCardTypeCode", sent.get("cardType"));
        card.add("paymentCardLast4Num", sent.get("lastFourDigits"));
        card.add("expirationMonthNum", sent.get("expirationMonthNumber"));
        card.add("expirationYearNum", sent.get("expirationYearNumber"));
        card.add("storedPaymentMethodId", sent.get("storedPaymentMethodId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("paymentReferenceId", "PAY-" + cartId);
        answer.add("activeCard", card);
        return Answer.json(200, answer);
    }

    /** The cabin of a seat on the aircraft of a flight. */
    static String cabinOf(Data data, String number, String seat) {
        for (Cabin cabin : cabins(data, number)) {
            if (cabin.seats().contains(seat)) {
                return cabin.name;
            }
        }
        return "MAIN";
    }

    private static JsonObject money(double amount) {
        JsonObject currency = new JsonObject();
        currency.addProperty("amount", Math.round(amount * 100));
        currency.addProperty("currencyCode", "USD");
        currency.addProperty("decimalPrecision", 2);
        currency.addProperty("formattedCurrencyAmount", String.format("%.2f", amount));
        JsonObject price = new JsonObject();
        price.add("currencyEquivalentPrice", currency);
        return price;
    }

    /** The price that a seat info names (price.currencyEquivalentPrice.formattedCurrencyAmount, or amount/100). */
    private static double price(JsonObject info) {
        JsonObject price = info.has("price") && info.get("price").isJsonObject() ? info.getAsJsonObject("price") : null;
        JsonObject money = price != null && price.has("currencyEquivalentPrice") && price.get("currencyEquivalentPrice").isJsonObject()
                ? price.getAsJsonObject("currencyEquivalentPrice") : null;
        if (money == null) {
            return 0;
        }
        String text = Trips.text(money, "formattedCurrencyAmount");
        try {
            return text.isEmpty() ? money.get("amount").getAsDouble() / 100 : Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static String fareClass(String cabin) {
        switch (cabin) {
            case "FIRST":
                return "F";
            case "COMFORT":
                return "W";
            default:
                return "Y";
        }
    }

    static String cabinName(String cabin) {
        switch (cabin) {
            case "FIRST":
                return "First";
            case "COMFORT":
                return "Comfort+";
            default:
                return "Main Cabin";
        }
    }

    /** One cabin of an aircraft: its rows and its seat letters by side of the aisles. */
    static final class Cabin {
        final String name;
        final int firstRow;
        final int lastRow;
        final String[] groups;

        Cabin(String spec) {
            String[] parts = spec.trim().split(" ");
            name = parts[0];
            firstRow = Integer.parseInt(parts[1].split("-")[0]);
            lastRow = Integer.parseInt(parts[1].split("-")[1]);
            groups = parts[2].split("-");
        }

        List<String> seats() {
            List<String> seats = new ArrayList<>();
            for (int row = firstRow; row <= lastRow; row++) {
                for (String group : groups) {
                    for (char letter : group.toCharArray()) {
                        seats.add(row + String.valueOf(letter));
                    }
                }
            }
            return seats;
        }
    }

    /** The cabins of the aircraft that flies a timetable flight, front to back. */
    static List<Cabin> cabins(Data data, String number) {
        String aircraft = Trips.timetable(data, number).get("aircraft").getAsString();
        List<Cabin> cabins = new ArrayList<>();
        for (String spec : LAYOUTS.getOrDefault(aircraft, LAYOUTS.get("Airbus A321")).split(";")) {
            cabins.add(new Cabin(spec));
        }
        return cabins;
    }

    /** The seat that a passenger of a trip holds on its flight (index in the trip), or null. */
    static String held(Data data, JsonObject trip, int flight, int passenger) {
        JsonObject seat = entry(data, trip, flight, passenger);
        return seat == null ? null : seat.get("seat").getAsString();
    }

    private static JsonObject entry(Data data, JsonObject trip, int flight, int passenger) {
        synchronized (data.seats) {
            for (JsonObject seat : data.seats) {
                if (Trips.text(seat, "confirmation").equals(Trips.text(trip, "confirmation"))
                        && seat.get("flight").getAsInt() == flight && seat.get("passenger").getAsInt() == passenger) {
                    return seat;
                }
            }
        }
        return null;
    }

    /** The seats that trips hold on a flight on a date (timetable number and yyyy-MM-dd). */
    static List<String> taken(Data data, String number, String date) {
        List<String> taken = new ArrayList<>();
        for (JsonObject trip : Trips.all(data)) {
            for (int f = 0; f < Trips.flights(trip).size(); f++) {
                JsonObject booked = Trips.flights(trip).get(f).getAsJsonObject();
                if (Trips.text(booked, "number").equals(number) && Trips.text(booked, "date").equals(date)) {
                    for (int p = 0; p < Trips.passengers(trip).size(); p++) {
                        String seat = held(data, trip, f, p);
                        if (seat != null) {
                            taken.add(seat);
                        }
                    }
                }
            }
        }
        return taken;
    }

    /** Saves a passenger's seat on a trip's flight, in place of the one held. */
    static void save(Data data, JsonObject trip, int flight, int passenger, String seat) {
        synchronized (data.seats) {
            JsonObject entry = entry(data, trip, flight, passenger);
            if (entry == null) {
                entry = new JsonObject();
                entry.add("confirmation", trip.get("confirmation"));
                entry.addProperty("flight", flight);
                entry.addProperty("passenger", passenger);
                data.seats.add(entry);
            }
            entry.addProperty("seat", seat);
        }
    }

    /** The passenger's seat on the flight: the one held, else the first free seat of the booked cabin (saved). */
    static String assigned(Data data, JsonObject trip, int flight, int passenger) {
        String held = held(data, trip, flight, passenger);
        if (held != null) {
            return held;
        }
        JsonObject booked = Trips.flights(trip).get(flight).getAsJsonObject();
        List<String> taken = taken(data, Trips.text(booked, "number"), Trips.text(booked, "date"));
        String cabin = Trips.text(booked, "cabin").isEmpty() ? "MAIN" : Trips.text(booked, "cabin");
        for (Cabin each : cabins(data, Trips.text(booked, "number"))) {
            if (each.name.equals(cabin)) {
                for (String seat : each.seats()) {
                    if (!taken.contains(seat)) {
                        save(data, trip, flight, passenger, seat);
                        return seat;
                    }
                }
            }
        }
        return null;
    }
}
