/*
 * Flight shopping of the stand-in of the airline's services (see StandInServer; not the real systems): the search over
 * the data set's timetable (one way, round trip, multi-city, a slice at a time), the fares of each itinerary by brand
 * and cabin, priced from the flights' times, its sort and next-slice links, the brands' descriptions that the compare
 * modal shows, the fare families of the Book form and a flight's on-time record. The buying side (the cart of a
 * chosen itinerary) is Checkout.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import server.StandInServer.Answer;
import server.StandInServer.Request;

final class Booking {

    /** Where the answers' follow-up links (sort, next slice) and the fares' trip selection are posted. */
    static final String SEARCH_LINK = "/shopLink";
    static final String TRIP_SELECT = "/tripSelect";

    /** The shortest change of planes. */
    private static final Duration CONNECTION = Duration.ofMinutes(50);
    private static final Duration LAYOVER = Duration.ofHours(10);
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * The fare brands: id, name, cabin, price against Main Cabin, and the two shades of its colour (dark enough for
     * white text) that its tiles and seats are drawn in, the one table of brand colours. Basic Economy, Main Cabin and
     * Comfort+ sell seats of the economy cabin; First Class is the front cabin of flights within a country, D1 the one
     * across countries.
     */
    enum Brand {
        BE("Basic Economy", "Main Cabin", 0.8, "#6E7C87", "#708B93"), MAIN("Main Cabin", "Main Cabin", 1.0, "#4679D1", "#2C8CD1"),
        DCP("Comfort+", "Comfort+", 1.4, "#9763C4", "#B468CD"), FIRST("First Class", "First Class", 2.3, "#D24A61", "#DB6055"),
        D1("Premium Suites", "Suites", 3.6, "#A17128", "#A6811D");

        final String title;
        final String cabin;
        final double factor;
        private final String colourStart;
        private final String colourEnd;

        Brand(String title, String cabin, double factor, String colourStart, String colourEnd) {
            this.title = title;
            this.cabin = cabin;
            this.factor = factor;
            this.colourStart = colourStart;
            this.colourEnd = colourEnd;
        }

        static List<Brand> of(boolean international) {
            return List.of(BE, MAIN, DCP, international ? D1 : FIRST);
        }

        /** The brand of a seat map's cabin (FIRST, COMFORT, else the main cabin). */
        static Brand ofCabin(String cabin) {
            return "COMFORT".equals(cabin) ? DCP : "FIRST".equals(cabin) ? FIRST : MAIN;
        }

        /** Adds the brand's colours: its tile, selected, and its seats are a gradient between the two shades. */
        JsonObject colour(JsonObject shown) {
            shown.addProperty("brandGradientColorStart", colourStart);
            shown.addProperty("brandGradientColorEnd", colourEnd);
            return shown;
        }
    }

    /**
     * The brands that the compare modal pages through (GPMModel), those asked for by id (all without a list), each
     * with its cabin and what its fare is against Main Cabin.
     */
    private static Answer brands(JsonObject request) {
        JsonArray brands = new JsonArray();
        for (Brand brand : Brand.values()) {
            if (request.has("brands") && request.get("brands").isJsonArray()
                    && !request.getAsJsonArray("brands").contains(new JsonPrimitive(brand.name()))) {
                continue;
            }
            JsonObject shown = new JsonObject();
            shown.addProperty("id", brand.name());
            shown.addProperty("superHeader", brand.cabin);
            shown.addProperty("name", brand.title);
            shown.addProperty("description", String.format(Locale.US, "Seats in %s, at %d%% of the Main Cabin fare.",
                    brand.cabin, Math.round(brand.factor * 100)));
            brands.add(shown);
        }
        JsonObject answer = new JsonObject();
        answer.add("brands", brands);
        answer.addProperty("brandIndex", 0);
        return Answer.json(200, answer);
    }

    private final Data data;

    Booking(Data data) {
        this.data = data;
    }

    static void register(StandInServer server) {
        Booking booking = new Booking(server.data);
        server.route("POST", "shop", request -> booking.search(request.json(), 0, new JsonArray(), "customScore"));
        server.route("POST", SEARCH_LINK.substring(1), booking::followLink);
        server.route("GET", "fareFamilies", request -> fareFamilies());
        server.route("POST", "brands", request -> brands(request.json()));
        server.route("GET", "flightInfo/{airline}/{number}/{leg}/onTimePerf", booking::onTime);
        Checkout.register(server, booking);
        Receipts.register(server, booking);
    }

    /** The Book form's fare choice (FareFamiliesResponse): each brand and its cabin, for money and for miles. */
    private static Answer fareFamilies() {
        JsonArray brands = new JsonArray();
        for (Brand brand : Brand.values()) {
            JsonObject family = new JsonObject();
            family.addProperty("brandId", brand.name());
            family.addProperty("cabinName", brand.title);
            brands.add(family);
        }
        JsonObject families = new JsonObject();
        families.add("money", brands);
        families.add("miles", brands);
        JsonObject answer = new JsonObject();
        answer.add("fareFamilies", families);
        return Answer.json(200, answer);
    }

    /**
     * A flight's on-time record (OnTimePerformanceResponseModel), in percent: the stand-in keeps no history, so
     * it is worked out from the timetable, a flight leaving later in the day being late more often.
     */
    private Answer onTime(Request request) {
        String number = request.param("airline") + request.param("number");
        JsonObject flight = data.flight(number);
        if (flight == null) {
            return Answer.error(404, "FLIGHT_NOT_FOUND", "No flight " + number + ".");
        }
        int hour = LocalTime.parse(flight.get("departs").getAsString()).getHour();
        int late = 4 + hour / 2;
        JsonObject record = new JsonObject();
        record.addProperty("status", "SUCCESS");
        record.addProperty("inTimeStat", (98 - late) + "%");
        record.addProperty("delayStat", late + "%");
        record.addProperty("sixtyMinutesDelayStat", (late / 3) + "%");
        record.addProperty("cancellationsStat", "2%");
        return Answer.json(200, record);
    }

    // ---- the timetable ----

    private ZoneId zone(String code) {
        return ZoneId.of(data.airport(code).get("timeZone").getAsString());
    }

    private boolean international(List<Leg> legs) {
        String country = data.airport(legs.get(0).from).get("country").getAsString();
        for (Leg leg : legs) {
            if (!data.airport(leg.to).get("country").getAsString().equals(country)) {
                return true;
            }
        }
        return false;
    }

    /** One flight of the timetable on one day. */
    final class Leg {
        final JsonObject flight;
        final String number;
        final String from;
        final String to;
        final ZonedDateTime departs;
        final ZonedDateTime arrives;

        Leg(JsonObject flight, LocalDate day) {
            this.flight = flight;
            number = flight.get("number").getAsString();
            from = flight.get("from").getAsString();
            to = flight.get("to").getAsString();
            departs = ZonedDateTime.of(day, LocalTime.parse(flight.get("departs").getAsString()), zone(from));
            arrives = departs.plusMinutes(flight.get("minutes").getAsInt()).withZoneSameInstant(zone(to));
        }

        int minutes() {
            return flight.get("minutes").getAsInt();
        }

        /** "DL1421@2026-12-24": the flight and its local departure day. */
        String id() {
            return number + "@" + departs.toLocalDate();
        }
    }

    /** The legs of a solution id ("DL1204@2026-12-24+DL1@2026-12-24"). */
    List<Leg> legs(String solution) {
        List<Leg> legs = new ArrayList<>();
        for (String part : solution.split("\\+")) {
            String[] flightAndDay = part.split("@");
            legs.add(new Leg(flight(flightAndDay[0]), LocalDate.parse(flightAndDay[1])));
        }
        return legs;
    }

    JsonObject flight(String number) {
        for (JsonElement flight : data.flights) {
            if (flight.getAsJsonObject().get("number").getAsString().equals(number)) {
                return flight.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no flight " + number);
    }

    /** The nonstop flights from one airport to another leaving on a day, and the one-stop ones that connect. */
    List<List<Leg>> itineraries(String from, String to, LocalDate day) {
        List<List<Leg>> found = new ArrayList<>();
        for (JsonElement element : data.flights) {
            JsonObject first = element.getAsJsonObject();
            if (!first.get("from").getAsString().equalsIgnoreCase(from)) {
                continue;
            }
            Leg leg = new Leg(first, day);
            if (leg.to.equalsIgnoreCase(to)) {
                found.add(List.of(leg));
                continue;
            }
            for (JsonElement next : data.flights) {
                JsonObject second = next.getAsJsonObject();
                if (second.get("from").getAsString().equals(leg.to) && second.get("to").getAsString().equalsIgnoreCase(to)) {
                    // The connecting flight of the arrival day, or of the next day when that one has already left;
                    // a wait of more than the longest layover is no connection.
                    Leg connection = new Leg(second, leg.arrives.toLocalDate());
                    if (connection.departs.isBefore(leg.arrives.plus(CONNECTION))) {
                        connection = new Leg(second, leg.arrives.toLocalDate().plusDays(1));
                    }
                    if (!connection.departs.isAfter(leg.arrives.plus(LAYOVER))) {
                        found.add(List.of(leg, connection));
                    }
                }
            }
        }
        return found;
    }

    // ---- fares ----

    /** One passenger's fare before taxes, in dollars: from the flying time, by brand; refundable fares cost half more. */
    static double baseFare(List<Leg> legs, Brand brand, boolean refundable) {
        double base = 0;
        for (Leg leg : legs) {
            base += 39 + leg.minutes() * 0.55;
        }
        if (legs.size() > 1) {
            base *= 0.9;
        }
        return Math.round(base * brand.factor * (refundable ? 1.5 : 1));
    }

    /** The taxes and fees of one passenger's fare: a share of it and a fee a flight. */
    static double taxes(List<Leg> legs, double base) {
        return Math.round((base * 0.075 + 5.6 * legs.size()) * 100) / 100.0;
    }

    /** The miles of an award fare: from the flying time, by brand, to the next 500. */
    static int miles(List<Leg> legs, Brand brand) {
        int minutes = 0;
        for (Leg leg : legs) {
            minutes += leg.minutes();
        }
        return (int) Math.ceil(minutes * 40 * brand.factor / 500) * 500;
    }

    /** A money amount as the app's Currency reads it. */
    static JsonObject usd(double amount) {
        JsonObject currency = new JsonObject();
        currency.addProperty("code", "USD");
        currency.addProperty("currencySymbol", "$");
        currency.addProperty("decimalPrecision", 2);
        currency.addProperty("amount", amount);
        currency.addProperty("roundedAmount", (double) Math.round(amount));
        currency.addProperty("formattedAmount", String.format(Locale.US, "%,.2f", amount));
        currency.addProperty("formattedRoundedAmount", String.format(Locale.US, "%,d", Math.round(amount)));
        return currency;
    }

    // ---- the search ----

    /** The answer of a search link: its payload holds the search, the slice to show, the solutions chosen and the sort. */
    private Answer followLink(Request request) {
        JsonObject link = request.json();
        return search(link.getAsJsonObject("search"), link.get("slice").getAsInt(), link.getAsJsonArray("chosen"),
                link.get("sort").getAsString());
    }

    /**
     * The itineraries of one slice of a search (ShopRequest: segments, tripType, priceType, passenger(s),
     * constraints), as NativeSearchResultsResponse: each with a fare a brand, for all the passengers. A fare of a slice
     * before the last links to the next slice; one of the last slice selects the trip.
     */
    Answer search(JsonObject search, int slice, JsonArray chosen, String sort) {
        JsonArray segments = search.getAsJsonArray("segments");
        JsonObject segment = segments.get(slice).getAsJsonObject();
        String from = segment.get("origin").getAsString().toUpperCase(Locale.US);
        String to = segment.get("destination").getAsString().toUpperCase(Locale.US);
        if (data.airport(from) == null || data.airport(to) == null || from.equals(to)) {
            return Answer.error(400, "SHOP_NO_MARKET", "We don't fly between " + from + " and " + to + ".");
        }
        LocalDate day = LocalDate.parse(segment.get("departureDate").getAsString().substring(0, 10));
        boolean award = "Award".equalsIgnoreCase(Trips.text(search, "priceType"));
        boolean refundable = search.has("constraints") && search.get("constraints").toString().contains("refundable");
        int passengers = passengers(search);
        boolean last = slice == segments.size() - 1;

        List<List<Leg>> found = itineraries(from, to, day);
        found.sort(order(sort));
        List<Brand> brands = Brand.of(!found.isEmpty() && international(found.get(0)));

        JsonArray itineraries = new JsonArray();
        for (List<Leg> legs : found) {
            String solution = solution(legs);
            JsonObject itinerary = new JsonObject();
            itinerary.addProperty("id", String.valueOf(itineraries.size() + 1));
            itinerary.addProperty("paxCount", passengers);
            JsonArray trips = new JsonArray();
            trips.add(trip(legs, slice + 1));
            itinerary.add("trips", trips);
            JsonArray fares = new JsonArray();
            for (Brand brand : brands) {
                fares.add(fare(search, slice, chosen, sort, legs, solution, brand, award, refundable, passengers, last));
            }
            itinerary.add("fares", fares);
            itineraries.add(itinerary);
        }

        JsonObject answer = new JsonObject();
        answer.add("origin", place(from));
        answer.add("destination", place(to));
        answer.addProperty("shopType", award ? "award" : "revenue");
        answer.addProperty("tripType", Trips.text(search, "tripType"));
        answer.addProperty("currencyCode", "USD");
        String shown = shownBrand(search, brands);
        answer.addProperty("selectedDisplayFareType", shown);
        answer.addProperty("displayFareType", shown);
        answer.addProperty("currentSliceProgress", segments.size() > 1 ? (slice + 1) + " of " + segments.size() : null);
        answer.add("marketingBanners", new JsonArray());
        answer.add("itineraries", itineraries);
        answer.add("availableBrandId", availableBrands(brands, found, award, refundable, passengers));
        // The brands of the answer can be compared (the results' compare link; the modal asks brands for them).
        answer.add("compareExperiencesResource", link("Compare experiences", "compareExperiences", "/brands", null));
        JsonArray sorts = new JsonArray();
        for (String[] option : new String[][]{{"customScore", "Best Match"}, {"price", "Price"},
                {"duration", "Duration"}, {"departure", "Departure"}, {"arrival", "Arrival"}}) {
            sorts.add(link(option[1], option[0], SEARCH_LINK, linkPayload(search, slice, chosen, option[0])));
        }
        answer.add("sortOptions", sorts);
        JsonObject criteria = new JsonObject();
        criteria.addProperty("shopType", award ? "award" : "revenue");
        criteria.addProperty("sortableOptionId", sort);
        JsonObject current = new JsonObject();
        current.addProperty("sliceIndex", slice);
        criteria.add("currentSolution", current);
        JsonObject request = new JsonObject();
        request.add("request", criteria);
        answer.add("searchCriteria", request);
        return Answer.json(200, answer);
    }

    /** The brand whose tab the results open on: the fare that the form asked for, else Main Cabin. */
    private static String shownBrand(JsonObject search, List<Brand> brands) {
        for (Brand brand : brands) {
            if (brand.name().equals(Trips.text(search, "bestFare"))) {
                return brand.name();
            }
        }
        return Brand.MAIN.name();
    }

    static int passengers(JsonObject search) {
        if (search.has("passengers") && search.get("passengers").isJsonArray()) {
            int count = 0;
            for (JsonElement passenger : search.getAsJsonArray("passengers")) {
                count += passenger.getAsJsonObject().get("count").getAsInt();
            }
            return Math.max(count, 1);
        }
        if (search.has("passenger") && search.get("passenger").isJsonObject()) {
            JsonElement count = search.getAsJsonObject("passenger").get("count");
            return count == null ? 1 : Math.max(count.getAsInt(), 1);
        }
        return 1;
    }

    static String solution(List<Leg> legs) {
        StringBuilder id = new StringBuilder();
        for (Leg leg : legs) {
            id.append(id.length() == 0 ? "" : "+").append(leg.id());
        }
        return id.toString();
    }

    private static Comparator<List<Leg>> order(String sort) {
        Comparator<List<Leg>> departure = Comparator.comparing(legs -> legs.get(0).departs);
        Comparator<List<Leg>> arrival = Comparator.comparing(legs -> legs.get(legs.size() - 1).arrives.toInstant());
        Comparator<List<Leg>> duration = Comparator.comparing(legs -> Duration.between(legs.get(0).departs, legs.get(legs.size() - 1).arrives));
        Comparator<List<Leg>> price = Comparator.comparing(legs -> baseFare(legs, Brand.MAIN, false));
        switch (sort) {
            case "price": return price.thenComparing(departure);
            case "duration": return duration.thenComparing(departure);
            case "departure": return departure;
            case "arrival": return arrival;
            default: return Comparator.<List<Leg>>comparingInt(List::size).thenComparing(duration).thenComparing(departure);
        }
    }

    private JsonObject place(String code) {
        JsonObject airport = data.airport(code);
        JsonObject place = new JsonObject();
        place.addProperty("airportCode", code);
        place.add("airportName", airport.get("name"));
        place.add("cityName", airport.get("city"));
        return place;
    }

    /** A trip of an itinerary (TripModel) and its flights (ShoppingFlightSegment). */
    JsonObject trip(List<Leg> legs, int id) {
        Leg first = legs.get(0);
        Leg last = legs.get(legs.size() - 1);
        JsonObject trip = new JsonObject();
        trip.addProperty("id", String.valueOf(id));
        trip.addProperty("originAirportCode", first.from);
        trip.addProperty("destinationAirportCode", last.to);
        trip.addProperty("stopCount", legs.size() - 1);
        trip.addProperty("departureDateTime", first.departs.format(LOCAL));
        trip.addProperty("arrivalDateTime", last.arrives.format(LOCAL));
        trip.addProperty("tripDepartureDateOutbound", first.departs.toLocalDate().toString());
        trip.addProperty("tripArrivalDate", last.arrives.toLocalDate().toString());
        trip.add("totalTripTime", duration(Duration.between(first.departs, last.arrives)));
        JsonArray flights = new JsonArray();
        for (int i = 0; i < legs.size(); i++) {
            flights.add(segment(legs.get(i), i + 1, i + 1 < legs.size() ? legs.get(i + 1) : null));
        }
        trip.add("flights", flights);
        return trip;
    }

    private JsonObject segment(Leg leg, int id, Leg next) {
        JsonObject segment = new JsonObject();
        segment.addProperty("flightSegmentId", String.valueOf(id));
        segment.addProperty("legId", String.valueOf(id));
        segment.add("marketingCarrier", carrier(leg));
        segment.add("operatingCarrier", carrier(leg));
        segment.addProperty("marketingFlightNumber", leg.number.substring(2));
        segment.addProperty("operatingFlightNumber", leg.number.substring(2));
        segment.addProperty("originAirportCode", leg.from);
        segment.addProperty("destinationAirportCode", leg.to);
        segment.add("originCity", data.airport(leg.from).get("city"));
        segment.add("destinationCity", data.airport(leg.to).get("city"));
        segment.add("originAirportFullName", data.airport(leg.from).get("name"));
        segment.add("destinationAirportFullName", data.airport(leg.to).get("name"));
        segment.addProperty("scheduledDepartureLocalTimestamp", leg.departs.format(LOCAL));
        segment.addProperty("scheduledArrivalLocalTimestamp", leg.arrives.format(LOCAL));
        segment.addProperty("stopCount", 0);
        segment.add("totalAirTime", duration(Duration.ofMinutes(leg.minutes())));
        JsonObject aircraft = new JsonObject();
        aircraft.add("name", leg.flight.get("aircraft"));
        segment.add("aircraft", aircraft);
        if (next != null) {
            JsonObject layover = new JsonObject();
            layover.addProperty("airportCode", leg.to);
            layover.add("layoverDuration", duration(Duration.between(leg.arrives, next.departs)));
            segment.add("layover", layover);
        }
        return segment;
    }

    private static JsonObject carrier(Leg leg) {
        JsonObject carrier = new JsonObject();
        carrier.addProperty("code", leg.number.substring(0, 2));
        return carrier;
    }

    static JsonObject duration(Duration length) {
        JsonObject duration = new JsonObject();
        duration.addProperty("day", length.toDays());
        duration.addProperty("hour", length.toHoursPart());
        duration.addProperty("minute", length.toMinutesPart());
        duration.addProperty("totalTimeInMinutes", length.toMinutes());
        return duration;
    }

    /** The fare of one brand on one itinerary (ShoppingFare), for all the passengers. */
    private JsonObject fare(JsonObject search, int slice, JsonArray chosen, String sort, List<Leg> legs, String solution,
                            Brand brand, boolean award, boolean refundable, int passengers, boolean last) {
        boolean offered = !(refundable && brand == Brand.BE);
        double base = baseFare(legs, brand, refundable);
        double total = base + taxes(legs, base);
        JsonObject fare = new JsonObject();
        fare.addProperty("solutionId", solution + "#" + brand.name());
        fare.addProperty("selectedDisplayFareType", brand.name());
        fare.addProperty("dominantSegmentBrandId", brand.name());
        fare.addProperty("priceType", award ? "Award" : "Revenue");
        fare.addProperty("soldOut", false);
        fare.addProperty("offered", offered);
        fare.addProperty("refundable", refundable);
        fare.addProperty("basicEconomy", brand == Brand.BE);
        fare.addProperty("isBasicEconomy", brand == Brand.BE);
        fare.addProperty("currencyCode", "USD");
        JsonArray byLeg = new JsonArray();
        for (int i = 0; i < legs.size(); i++) {
            JsonObject legBrand = new JsonObject();
            legBrand.addProperty("brandId", brand.name());
            legBrand.addProperty("dlbrandId", brand.name());
            legBrand.addProperty("brandName", brand.title);
            legBrand.addProperty("isBasicEconomy", brand == Brand.BE);
            legBrand.addProperty("flightSegmentId", String.valueOf(i + 1));
            legBrand.addProperty("tripId", String.valueOf(slice + 1));
            legBrand.addProperty("dominantLeg", i == 0);
            byLeg.add(legBrand);
        }
        fare.add("brandByFlightLeg", byLeg);
        JsonObject prices = new JsonObject();
        prices.add("totalPriceForOnePassenger", price(award, total, legs, brand, 1));
        prices.add("totalPriceForAllPassengers", price(award, total, legs, brand, passengers));
        prices.add("basePrice", price(false, base * passengers, legs, brand, passengers));
        prices.add("taxesAndFees", price(false, (total - base) * passengers, legs, brand, passengers));
        fare.add("fare", prices);
        if (offered) {
            JsonArray picked = chosen.deepCopy();
            picked.add(solution + "#" + brand.name());
            JsonArray links = new JsonArray();
            links.add(last
                    ? link(brand.title, "itinerary", TRIP_SELECT, tripPayload(search, picked))
                    : link(brand.title, "nextSlice", SEARCH_LINK, linkPayload(search, slice + 1, picked, "customScore")));
            fare.add("links", links);
        }
        return fare;
    }

    /** A price (ShopPrice): dollars, or the miles of an award with its taxes in dollars. */
    private static JsonObject price(boolean award, double dollars, List<Leg> legs, Brand brand, int passengers) {
        JsonObject price = new JsonObject();
        if (award) {
            price.addProperty("miles", miles(legs, brand) * passengers);
            double base = baseFare(legs, brand, false);
            price.add("currency", usd(taxes(legs, base) * passengers));
        } else {
            price.add("currency", usd(Math.round(dollars * passengers * 100) / 100.0));
        }
        return price;
    }

    /** The brand tabs of the results (SearchResultAvailableBrand), each with its lowest price. */
    private JsonArray availableBrands(List<Brand> brands, List<List<Leg>> found, boolean award, boolean refundable, int passengers) {
        JsonArray available = new JsonArray();
        for (Brand brand : brands) {
            JsonObject tab = new JsonObject();
            tab.addProperty("brandId", brand.name());
            tab.addProperty("brandName", brand.title);
            tab.addProperty("selectedFareType", brand.name());
            tab.addProperty("priority", String.valueOf(available.size() + 1));
            tab.addProperty("basicEconomy", brand == Brand.BE);
            tab.addProperty("refundable", refundable);
            tab.addProperty("defaultBrand", brand == Brand.MAIN);
            tab.addProperty("priceType", award ? "Award" : "Revenue");
            tab.add("overlayImageSet", new JsonArray());
            brand.colour(tab);
            double lowest = Double.MAX_VALUE;
            for (List<Leg> legs : found) {
                double base = baseFare(legs, brand, refundable);
                lowest = Math.min(lowest, base + taxes(legs, base));
            }
            if (!found.isEmpty()) {
                JsonObject minimum = new JsonObject();
                minimum.add("currency", usd(lowest));
                tab.add("minOfferPrice", minimum);
            }
            available.add(tab);
        }
        return available;
    }

    static JsonObject link(String description, String rel, String href, String payload) {
        JsonObject link = new JsonObject();
        link.addProperty("description", description);
        link.addProperty("rel", rel);
        link.addProperty("href", href);
        link.addProperty("payload", payload);
        return link;
    }

    private static String linkPayload(JsonObject search, int slice, JsonArray chosen, String sort) {
        JsonObject payload = new JsonObject();
        payload.add("search", search);
        payload.addProperty("slice", slice);
        payload.add("chosen", chosen);
        payload.addProperty("sort", sort);
        return payload.toString();
    }

    private static String tripPayload(JsonObject search, JsonArray chosen) {
        JsonObject payload = new JsonObject();
        payload.add("search", search);
        payload.add("chosen", chosen);
        return payload.toString();
    }

    static LocalDateTime local(String timestamp) {
        return LocalDateTime.parse(timestamp, LOCAL);
    }
}
