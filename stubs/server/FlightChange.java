/*
 * The change of a booked trip's flights in the stand-in of the airline's services (see StandInServer; not the real
 * systems): the timetable's offers for the new dates, each fare priced as Booking prices a search, against the fare of
 * the flight booked; the chosen offer's checkout with its fare difference; and the change order. The order is a
 * billing stand-in's: where a difference is due it answers unpaid (declined) unless a test's own call (Checkout.pay)
 * set it paid; with nothing to pay (the same fare, or a credit) the change is made and the trip holds its new flight.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.Booking.Brand;
import server.Booking.Leg;
import server.StandInServer.Answer;
import server.StandInServer.Request;

final class FlightChange {

    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private final Data data;
    private final Booking booking;

    private FlightChange(Data data, Booking booking) {
        this.data = data;
        this.booking = booking;
    }

    static void register(StandInServer server, Booking booking) {
        FlightChange change = new FlightChange(server.data, booking);
        server.route("POST", "mbl-flightchange/v1/offers", change::offers);
        server.route("POST", "mbl-flightchange/v1/checkout", change::checkout);
        server.route("POST", "mbl-flightchange/v1/orders", change::order);
    }

    /** The signed-in member's change checked out last (Checkout's payment answers for it). */
    static JsonObject open(Data data) {
        String member = data.member == null ? "" : data.member.get("loyaltyNumber").getAsString();
        for (int n = NEXT.get() - 1; n > 0; n--) {
            JsonObject order = data.orders.get("CHG" + n);
            if (order != null && member.equals(Trips.text(order, "account"))) {
                return order;
            }
        }
        throw new IllegalArgumentException("no change checked out");
    }

    /** The brand of a booked flight: its own, else its cabin's. */
    private static Brand booked(JsonObject flight) {
        if (flight.has("brand")) {
            return Brand.valueOf(flight.get("brand").getAsString());
        }
        return Brand.ofCabin(Trips.text(flight, "cabin"));
    }

    /** One passenger's fare, taxes and fees included, as a search prices it. */
    private static double total(List<Leg> legs, Brand brand) {
        double base = Booking.baseFare(legs, brand, false);
        return base + Booking.taxes(legs, base);
    }

    /**
     * mbl-flightchange/v1/offers (FlightChangeSearchResultsRequest: recordLocatorId, flightRequestCriteria
     * {searchOriginDestination [{tripId (the flight's index), departureLocalTs, origin, destination}]}): the
     * timetable's flights of the next flight to change on its new date, a fare a brand (brandIndex), each with its
     * difference to the fare of the flight booked, for all the trip's passengers. One flight is answered at a time: a
     * fare of one before the last links (search) to the same request with it added to those chosen, the last's to checkout.
     */
    private Answer offers(Request request) {
        JsonObject asked = request.json();
        JsonObject trip = Trips.find(data, Trips.text(asked, "recordLocatorId"));
        JsonArray wanted = asked.getAsJsonObject("flightRequestCriteria").getAsJsonArray("searchOriginDestination");
        JsonArray chosen = asked.has("chosen") ? asked.getAsJsonArray("chosen") : new JsonArray();
        if (trip == null || wanted.size() <= chosen.size()) {
            return Answer.error(404, "PNR_NOT_FOUND", "We can't find this trip to change.");
        }
        JsonObject segment = wanted.get(chosen.size()).getAsJsonObject();
        int index = Trips.text(segment, "tripId").isEmpty() ? Trips.flights(trip).size() : Integer.parseInt(Trips.text(segment, "tripId"));
        String from = Trips.text(segment.getAsJsonObject("origin"), "airportCode");
        String to = Trips.text(segment.getAsJsonObject("destination"), "airportCode");
        LocalDate day = LocalDate.parse(Trips.text(segment, "departureLocalTs").substring(0, 10));
        int passengers = Trips.passengers(trip).size();
        double was = index < Trips.flights(trip).size() ? bookedTotal(trip, index) : 0;
        List<List<Leg>> found = booking.itineraries(from, to, day);
        List<Brand> brands = Brand.of(!data.airport(from).get("country").equals(data.airport(to).get("country")));
        JsonArray itineraries = new JsonArray();
        for (List<Leg> legs : found) {
            JsonArray fares = new JsonArray();
            for (Brand brand : brands) {
                double difference = Math.round((total(legs, brand) - was) * passengers * 100) / 100.0;
                JsonObject change = new JsonObject();
                change.addProperty("index", index);
                change.addProperty("solution", Booking.solution(legs) + "#" + brand.name());
                change.addProperty("difference", difference);
                JsonObject payload = asked.deepCopy();
                payload.add("chosen", chosen.deepCopy());
                payload.getAsJsonArray("chosen").add(change);
                JsonArray links = new JsonArray();
                links.add(chosen.size() + 1 < wanted.size()
                    ? Booking.link(brand.title, "search", "/mbl-flightchange/v1/offers", payload.toString())
                    : Booking.link(brand.title, "checkout", "/mbl-flightchange/v1/checkout", payload.toString()));
                JsonObject fare = fare(legs, brand, difference);
                fare.add("links", links);
                fares.add(fare);
            }
            JsonObject itinerary = new JsonObject();
            itinerary.addProperty("id", String.valueOf(itineraries.size() + 1));
            JsonArray trips = new JsonArray();
            trips.add(trip(legs, index));
            itinerary.add("trips", trips);
            itinerary.add("fares", fares);
            itineraries.add(itinerary);
        }
        JsonArray available = new JsonArray();
        for (Brand brand : brands) {
            JsonObject shown = new JsonObject();
            shown.addProperty("brandId", brand.name());
            shown.addProperty("brandName", brand.title);
            shown.addProperty("priority", String.valueOf(available.size() + 1));
            shown.addProperty("brandIndex", available.size());
            available.add(brand.colour(shown));
        }
        // The trip as booked: its flight and what it cost.
        JsonObject original = new JsonObject();
        JsonArray originalTrips = new JsonArray();
        if (index < Trips.flights(trip).size()) {
            JsonObject flight = Trips.flights(trip).get(index).getAsJsonObject();
            originalTrips.add(trip(booking.legs(Trips.text(flight, "number") + "@" + Trips.text(flight, "date")), index));
        }
        original.add("originalTrips", originalTrips);
        original.add("originalFlightTotal", price(Math.round(was * passengers * 100) / 100.0));
        JsonObject answer = new JsonObject();
        answer.add("originalTripsInfo", original);
        answer.add("availableBrands", available);
        answer.addProperty("defaultSelectedBrandId", Brand.MAIN.name());
        answer.add("itinerary", itineraries);
        return Answer.json(200, answer);
    }

    /** The fare of the flight booked at an index of the trip, priced as a search prices it. */
    private double bookedTotal(JsonObject trip, int index) {
        JsonObject flight = Trips.flights(trip).get(index).getAsJsonObject();
        return total(booking.legs(Trips.text(flight, "number") + "@" + Trips.text(flight, "date")), booked(flight));
    }

    /** A fare of an offer (ShoppingFare): its brand on each leg and the difference, paid only when it is above zero. */
    private static JsonObject fare(List<Leg> legs, Brand brand, double difference) {
        JsonObject fare = new JsonObject();
        JsonArray byLeg = new JsonArray();
        for (int i = 0; i < legs.size(); i++) {
            JsonObject legBrand = new JsonObject();
            legBrand.addProperty("brandId", brand.name());
            legBrand.addProperty("brandName", brand.title);
            legBrand.addProperty("flightSegmentId", String.valueOf(i + 1));
            legBrand.addProperty("dominantLeg", i == 0);
            byLeg.add(legBrand);
        }
        fare.add("brandByFlightLeg", byLeg);
        fare.addProperty("dominantSegmentBrandId", brand.name());
        fare.add("fareDifference", price(difference));
        fare.add("amountDue", price(Math.max(0, difference)));
        fare.add("totalAmt", price(Math.max(0, difference)));
        fare.addProperty("requiresPayment", difference > 0);
        fare.addProperty("soldOut", false);
        fare.addProperty("offered", true);
        fare.addProperty("refundable", false);
        return fare;
    }

    private static JsonObject price(double amount) {
        JsonObject price = new JsonObject();
        price.add("currency", Booking.usd(amount));
        price.add("roundedCurrency", Booking.usd(Math.round(amount)));
        return price;
    }

    /** A trip of an offer (Trip): a search's trip of the legs under the names that a change reads. */
    private JsonObject trip(List<Leg> legs, int index) {
        JsonObject searched = booking.trip(legs, index + 1);
        JsonObject trip = new JsonObject();
        trip.addProperty("tripId", String.valueOf(index + 1));
        trip.addProperty("tripSequenceNum", String.valueOf(index + 1));
        trip.add("originAirportCode", searched.get("originAirportCode"));
        trip.add("destinationAirportCode", searched.get("destinationAirportCode"));
        trip.add("originCity", data.airport(legs.get(0).from).get("city"));
        trip.add("destinationCity", data.airport(legs.get(legs.size() - 1).to).get("city"));
        trip.add("originAirportFullName", data.airport(legs.get(0).from).get("name"));
        trip.add("destAirportFullName", data.airport(legs.get(legs.size() - 1).to).get("name"));
        trip.add("stopCount", searched.get("stopCount"));
        trip.add("tripDepartureTime", searched.get("departureDateTime"));
        trip.add("tripArrivalTime", searched.get("arrivalDateTime"));
        trip.add("tripDepartureDateOutbound", searched.get("tripDepartureDateOutbound"));
        trip.add("tripArrivalDate", searched.get("tripArrivalDate"));
        trip.add("totalTripTime", searched.get("totalTripTime"));
        trip.add("flightSegment", searched.get("flights"));
        return trip;
    }

    /**
     * mbl-flightchange/v1/checkout (the payload of the last flight's fare link: the trip and the flights chosen, each
     * its index, solution and difference): the change becomes an order (a cart of Checkout's, paid by its payment
     * calls), and the answer (FlightChangeCheckoutResponse) is its new flights, their fare difference and amount due,
     * and the link that orders it.
     */
    private Answer checkout(Request request) {
        JsonObject chosen = request.json();
        JsonObject trip = Trips.find(data, Trips.text(chosen, "recordLocatorId"));
        if (trip == null) {
            return Answer.error(404, "PNR_NOT_FOUND", "We can't find this trip to change.");
        }
        String cartId = "CHG" + NEXT.getAndIncrement();
        JsonObject order = chosen.deepCopy();
        order.addProperty("cartId", cartId);
        order.addProperty("paid", false);
        if (trip.has("account") && !trip.get("account").isJsonNull()) {
            order.add("account", trip.get("account"));
        }
        double difference = 0;
        for (JsonElement change : chosen.getAsJsonArray("chosen")) {
            difference += change.getAsJsonObject().get("difference").getAsDouble();
        }
        difference = Math.round(difference * 100) / 100.0;
        order.addProperty("difference", difference);
        data.orders.put(cartId, order);
        JsonObject itinerary = itinerary(order);
        JsonObject fare = itinerary.getAsJsonObject("fare");
        JsonObject header = new JsonObject();
        header.addProperty("key", "cartId");
        header.addProperty("value", cartId);
        JsonObject link = Booking.link("Purchase", "orders", "/mbl-flightchange/v1/orders", null);
        JsonArray headers = new JsonArray();
        headers.add(header);
        link.add("headers", headers);
        JsonArray links = new JsonArray();
        links.add(link);
        fare.add("links", links);
        // The price summary: the difference to the flight booked and what is due.
        JsonArray lines = new JsonArray();
        lines.add(line("Fare difference", difference));
        lines.add(line("Amount due", Math.max(0, difference)));
        JsonObject summary = new JsonObject();
        summary.addProperty("sectionName", "Total");
        summary.add("lineItems", lines);
        JsonArray summaries = new JsonArray();
        summaries.add(summary);
        fare.add("totalPriceSection", summaries);
        JsonObject answer = new JsonObject();
        answer.add("itinerary", itinerary);
        answer.add("passengers", passengers(trip));
        // Who hears of the change: the member of the trip, by the e-mail and phone on the account.
        JsonObject account = order.has("account") ? data.account(order.get("account").getAsString()) : null;
        JsonObject contact = new JsonObject();
        contact.addProperty("passengerId", "1");
        if (account != null) {
            contact.add("emailAdr", account.get("email"));
            JsonArray phones = new JsonArray();
            for (JsonElement phone : account.has("phones") ? account.getAsJsonArray("phones") : new JsonArray()) {
                JsonObject number = new JsonObject();
                number.add("phoneNum", phone.getAsJsonObject().get("phoneNumber"));
                phones.add(number);
            }
            contact.add("phones", phones);
        }
        JsonArray contacts = new JsonArray();
        contacts.add(contact);
        answer.add("contactInfo", contacts);
        return Answer.json(200, answer);
    }

    /** The flights chosen of an order: a trip each, and their fare (each leg's brand, the order's difference). */
    private JsonObject itinerary(JsonObject order) {
        JsonArray trips = new JsonArray();
        JsonArray byLeg = new JsonArray();
        for (JsonElement each : order.getAsJsonArray("chosen")) {
            String[] solution = Trips.text(each.getAsJsonObject(), "solution").split("#");
            List<Leg> legs = booking.legs(solution[0]);
            trips.add(trip(legs, each.getAsJsonObject().get("index").getAsInt()));
            byLeg.addAll(fare(legs, Brand.valueOf(solution[1]), 0).getAsJsonArray("brandByFlightLeg"));
        }
        JsonObject fare = fare(List.of(), Brand.valueOf(byLeg.get(0).getAsJsonObject().get("brandId").getAsString()),
            order.get("difference").getAsDouble());
        fare.add("brandByFlightLeg", byLeg);
        JsonObject itinerary = new JsonObject();
        itinerary.add("trips", trips);
        itinerary.add("fare", fare);
        return itinerary;
    }

    private static JsonObject line(String label, double amount) {
        JsonObject line = new JsonObject();
        line.addProperty("label", label);
        line.add("price", price(amount));
        return line;
    }

    private static JsonArray passengers(JsonObject trip) {
        JsonArray passengers = new JsonArray();
        for (int p = 0; p < Trips.passengers(trip).size(); p++) {
            JsonObject person = Trips.passengers(trip).get(p).getAsJsonObject();
            JsonObject passenger = new JsonObject();
            passenger.addProperty("passengerId", String.valueOf(p + 1));
            passenger.add("firstName", person.get("firstName"));
            passenger.add("lastName", person.get("lastName"));
            passengers.add(passenger);
        }
        return passengers;
    }

    /**
     * mbl-flightchange/v1/orders (the order link of the checkout, its cart in the cartId header): declined while a
     * difference is due and the order is unpaid; otherwise each flight chosen is replaced by its new one (its legs, on
     * their dates, in the fare's cabin) and the answer (FlightChangeConfirmationResponse) is the trip changed.
     */
    private Answer order(Request request) {
        JsonObject order = request.header("cartId") == null ? null : data.orders.get(request.header("cartId"));
        JsonObject trip = order == null ? null : Trips.find(data, Trips.text(order, "recordLocatorId"));
        if (trip == null) {
            return Answer.error(404, "ORDER_NOT_FOUND", "We can't find this change.");
        }
        if (order.get("difference").getAsDouble() > 0 && !order.get("paid").getAsBoolean()) {
            return Answer.error(402, "PAYMENT_DECLINED", "Your card was declined. Please use another form of payment.");
        }
        if (!order.has("made")) {
            JsonObject[] changes = new JsonObject[Trips.flights(trip).size() + 1];
            for (JsonElement change : order.getAsJsonArray("chosen")) {
                changes[change.getAsJsonObject().get("index").getAsInt()] = change.getAsJsonObject();
            }
            JsonArray flights = new JsonArray();
            for (int f = 0; f < Trips.flights(trip).size(); f++) {
                if (changes[f] == null) {
                    flights.add(Trips.flights(trip).get(f));
                    continue;
                }
                String[] solution = Trips.text(changes[f], "solution").split("#");
                Brand brand = Brand.valueOf(solution[1]);
                for (Leg leg : booking.legs(solution[0])) {
                    JsonObject flight = new JsonObject();
                    flight.addProperty("number", leg.number);
                    flight.addProperty("date", leg.departs.toLocalDate().toString());
                    flight.addProperty("cabin", brand == Brand.DCP ? "COMFORT" : brand == Brand.FIRST || brand == Brand.D1 ? "FIRST" : "MAIN");
                    flight.addProperty("brand", brand.name());
                    flights.add(flight);
                }
            }
            trip.add("flights", flights);
            order.addProperty("made", true);
        }
        JsonObject answer = new JsonObject();
        answer.add("confirmationNumber", trip.get("confirmation"));
        answer.add("itinerary", itinerary(order));
        answer.add("passengers", passengers(trip));
        answer.add("ticketNumbers", new JsonArray());
        return Answer.json(200, answer);
    }
}
