/*
 * Buying of the stand-in of the airline's services (see StandInServer; not the real systems): the cart of the trip
 * chosen in the search (Booking), priced as the search priced it, with its passengers (the signed-in member, or what a
 * guest enters) and its card (the member's saved card, or one entered); a billing stand-in for the payment, which
 * answers every purchase unpaid (declined) unless a test's own call, pay(), set the order paid; a paid order becomes a
 * booking on the account, which the confirmation and the receipts show.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import server.Booking.Brand;
import server.Booking.Leg;
import server.StandInServer.Answer;
import server.StandInServer.Request;

public final class Checkout {

    private static final AtomicInteger NEXT = new AtomicInteger(1);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("h:mma", Locale.US);

    private final Data data;
    private final Booking booking;

    private Checkout(Data data, Booking booking) {
        this.data = data;
        this.booking = booking;
    }

    static void register(StandInServer server, Booking booking) {
        Checkout checkout = new Checkout(server.data, booking);
        server.route("POST", Booking.TRIP_SELECT.substring(1), checkout::tripSelect);
        server.route("POST", "proxy/checkout/retrieveAll", request -> checkout.retrieveAll(checkout.order(request)));
        server.route("POST", "proxy/checkout/tripTotalForAllPax", request -> Answer.json(200, checkout.tripTotal(checkout.order(request))));
        server.route("POST", "proxy/checkout/purchaseAll", checkout::purchase);
        server.route("POST", "proxy/checkout/validateAgeAndSkymiles", request -> Answer.json(200, ages(request.json())));
        server.route("POST", "proxy/checkout/savePassengersForMobile", checkout::savePassengers);
        server.route("POST", "payment/retrieveEligibleFop", request -> checkout.eligiblePayment(checkout.paymentOrder(request)));
        server.route("POST", "payment/paymentDetails", checkout::paymentDetails);
        // A flight change's payment: its forms of payment name no order (the member's open change is it).
        server.route("POST", "payment/v2/retrieveEligibleFop", request -> checkout.eligiblePayment(FlightChange.open(server.data)));
        server.route("POST", "payment/v2/paymentDetails", request -> {
            Answer seats = Seats.paymentDetails(request);
            return seats != null ? seats : checkout.paymentDetails(request);
        });
        server.route("POST", "payment/v2/formsOfPayments/3ds/initialize", checkout::secureInitialize);
        FlightChange.register(server, booking);
    }

    /**
     * Sets an order paid, as the card's bank would: the only way to a paid order, called by a test, never by a route.
     * The order's next purchase then succeeds.
     */
    public static void pay(Data data, String cartId) {
        JsonObject order = data.orders.get(cartId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + cartId);
        }
        order.addProperty("paid", true);
    }

    // ---- the order ----

    /** The trip chosen (the payload of the fare's link: the search and a solution of each slice) becomes an order. */
    private Answer tripSelect(Request request) {
        JsonObject chosen = request.json();
        JsonObject search = chosen.getAsJsonObject("search");
        String cartId = "CART" + NEXT.getAndIncrement();
        JsonObject order = new JsonObject();
        order.addProperty("cartId", cartId);
        order.addProperty("cacheKey", "KEY-" + cartId);
        order.add("search", search);
        order.add("solutions", chosen.getAsJsonArray("chosen"));
        order.addProperty("passengers", Booking.passengers(search));
        order.addProperty("award", "Award".equalsIgnoreCase(Trips.text(search, "priceType")));
        order.addProperty("paid", false);
        if (data.member != null) {
            order.addProperty("account", data.member.get("loyaltyNumber").getAsString());
        }
        data.orders.put(cartId, order);

        JsonObject payload = new JsonObject();
        payload.addProperty("cartId", cartId);
        payload.addProperty("offerId", cartId);
        payload.addProperty("channel", "mobile");
        JsonObject link = new JsonObject();
        link.addProperty("rel", "checkout");
        link.addProperty("href", "/proxy/checkout/retrieveAll");
        link.add("cartRequestPayload", payload);
        JsonArray links = new JsonArray();
        links.add(link);
        JsonObject answer = new JsonObject();
        answer.addProperty("cartId", cartId);
        answer.addProperty("cacheKey", order.get("cacheKey").getAsString());
        answer.addProperty("priceType", order.get("award").getAsBoolean() ? "Award" : "Revenue");
        answer.add("linkList", links);
        return Answer.json(200, answer);
    }

    /** The order that a checkout request names by its cart id. */
    private JsonObject order(Request request) {
        JsonObject body = request.json();
        String cartId = body.has("cartId") ? body.get("cartId").getAsString() : request.query("CartId");
        JsonObject order = cartId == null ? null : data.orders.get(cartId);
        if (order == null) {
            throw new IllegalArgumentException("no cart " + cartId);
        }
        return order;
    }

    /** The order's slices: each the legs of its solution and the brand of its fare. */
    private List<List<Leg>> slices(JsonObject order) {
        List<List<Leg>> slices = new ArrayList<>();
        for (JsonElement solution : order.getAsJsonArray("solutions")) {
            slices.add(booking.legs(solution.getAsString().split("#")[0]));
        }
        return slices;
    }

    private static Brand brand(JsonObject order, int slice) {
        return Brand.valueOf(order.getAsJsonArray("solutions").get(slice).getAsString().split("#")[1]);
    }

    private static boolean refundable(JsonObject order) {
        JsonObject search = order.getAsJsonObject("search");
        return search.has("constraints") && search.get("constraints").toString().contains("refundable");
    }

    /** One passenger's fare before taxes, and its taxes, over all the slices. */
    private double[] farePerPassenger(JsonObject order) {
        double base = 0;
        double taxes = 0;
        List<List<Leg>> slices = slices(order);
        for (int i = 0; i < slices.size(); i++) {
            double sliceBase = Booking.baseFare(slices.get(i), brand(order, i), refundable(order));
            base += sliceBase;
            taxes += Booking.taxes(slices.get(i), sliceBase);
        }
        return new double[]{base, Math.round(taxes * 100) / 100.0};
    }

    // ---- checkout ----

    /** The cart (CheckoutResponseModel): its trips, fares and brands, its passengers, and its totals. */
    private Answer retrieveAll(JsonObject order) {
        JsonObject cart = new JsonObject();
        cart.add("flightProductCart", productCart(order));
        cart.addProperty("loggedIn", order.has("account"));
        cart.add("seatItems", new JsonArray());

        JsonObject answer = new JsonObject();
        answer.add("retrieveCartRS", cart);
        answer.add("populatePassengers", passengers(order));
        answer.add("tripTotalForAllPaxRS", tripTotal(order));
        // No trip insurance is offered.
        JsonObject insurance = new JsonObject();
        insurance.add("insuranceOfferModelList", new JsonArray());
        answer.add("insuranceOffersProducts", insurance);
        return Answer.json(200, answer);
    }

    /** The flights of the cart (FlightProductCartModel): its trips, fares and brands. */
    private JsonObject productCart(JsonObject order) {
        JsonArray itineraries = new JsonArray();
        List<List<Leg>> slices = slices(order);
        JsonObject selected = new JsonObject();
        JsonArray trips = new JsonArray();
        JsonArray fares = new JsonArray();
        JsonObject fare = new JsonObject();
        JsonArray byLeg = new JsonArray();
        for (int i = 0; i < slices.size(); i++) {
            trips.add(trip(slices.get(i), i + 1));
            Brand brand = brand(order, i);
            for (int leg = 0; leg < slices.get(i).size(); leg++) {
                JsonObject legBrand = new JsonObject();
                legBrand.addProperty("brandId", brand.name());
                legBrand.addProperty("brandName", brand.title);
                legBrand.addProperty("tripId", i + 1);
                legBrand.addProperty("flightSegmentId", leg + 1);
                legBrand.addProperty("flightLegId", leg + 1);
                legBrand.addProperty("isBasicEconomy", brand == Brand.BE);
                byLeg.add(legBrand);
            }
        }
        fare.add("brandByFlightLeg", byLeg);
        fare.addProperty("selected", true);
        fare.addProperty("refundable", refundable(order));
        fare.addProperty("changeable", brand(order, 0) != Brand.BE);
        fare.addProperty("cancelable", true);
        fare.addProperty("seatSelectable", brand(order, 0) != Brand.BE);
        fare.addProperty("fareId", 1);
        fare.addProperty("dominantSegmentBrandId", brand(order, 0).name());
        fares.add(fare);
        selected.add("trip", trips);
        selected.add("fare", fares);
        itineraries.add(selected);
        JsonObject product = new JsonObject();
        product.add("selectedItinerary", itineraries);
        product.add("passengers", travelers(order));
        product.addProperty("tripType", Trips.text(order.getAsJsonObject("search"), "tripType"));
        product.addProperty("priceType", order.get("award").getAsBoolean() ? "Award" : "Revenue");
        product.addProperty("shopType", order.get("award").getAsBoolean() ? "award" : "revenue");
        product.addProperty("currencyCode", "USD");
        product.addProperty("currencySymbol", "$");
        return product;
    }

    /** A trip of the cart (the checkout's TripModel) and its flights. */
    private JsonObject trip(List<Leg> legs, int id) {
        Leg first = legs.get(0);
        Leg last = legs.get(legs.size() - 1);
        JsonObject trip = new JsonObject();
        trip.addProperty("id", id);
        trip.addProperty("originAirportCode", first.from);
        trip.addProperty("destAirportCode", last.to);
        trip.add("originCity", data.airport(first.from).get("city"));
        trip.add("destCity", data.airport(last.to).get("city"));
        trip.addProperty("schedDepartLocalTs", first.departs.format(Booking.LOCAL));
        trip.addProperty("schedArrivalLocalTs", last.arrives.format(Booking.LOCAL));
        trip.addProperty("tripDepartureDateOutbound", first.departs.toLocalDate().toString());
        trip.addProperty("tripArrivalDate", last.arrives.toLocalDate().toString());
        // The times as the checkout shows them, in the form that the results format theirs ("9:15am").
        trip.addProperty("tripDepartureTime", first.departs.format(TIME).toLowerCase(Locale.US));
        trip.addProperty("tripArrivalTime", last.arrives.format(TIME).toLowerCase(Locale.US));
        trip.addProperty("stopCount", legs.size() - 1);
        trip.add("totalTripTime", duration(Duration.between(first.departs, last.arrives)));
        JsonArray segments = new JsonArray();
        for (int i = 0; i < legs.size(); i++) {
            Leg leg = legs.get(i);
            JsonObject segment = new JsonObject();
            segment.addProperty("id", i + 1);
            segment.addProperty("originAirportCode", leg.from);
            segment.addProperty("destAirportCode", leg.to);
            segment.add("originCity", data.airport(leg.from).get("city"));
            segment.add("destCity", data.airport(leg.to).get("city"));
            segment.add("originAirportFullName", data.airport(leg.from).get("name"));
            segment.add("destAirportFullName", data.airport(leg.to).get("name"));
            segment.addProperty("marketingFlightNum", leg.number.substring(2));
            segment.addProperty("operatingFlightNum", leg.number.substring(2));
            JsonObject carrier = new JsonObject();
            carrier.addProperty("code", leg.number.substring(0, 2));
            segment.add("marketingCarrier", carrier);
            segment.addProperty("schedDepartLocalTs", leg.departs.format(Booking.LOCAL));
            segment.addProperty("schedArrivalLocalTs", leg.arrives.format(Booking.LOCAL));
            segment.addProperty("dominantSegment", i == 0);
            segment.add("totalAirTime", duration(Duration.ofMinutes(leg.minutes())));
            JsonObject flightLeg = new JsonObject();
            flightLeg.addProperty("id", 1);
            flightLeg.add("marketingCarrier", carrier);
            flightLeg.add("operatingCarrier", carrier);
            flightLeg.addProperty("operatedByOwnerAirline", true);
            flightLeg.addProperty("originAirportCode", leg.from);
            flightLeg.addProperty("destAirportCode", leg.to);
            flightLeg.addProperty("schedDepartLocalTs", leg.departs.format(Booking.LOCAL));
            flightLeg.addProperty("schedArrivalLocalTs", leg.arrives.format(Booking.LOCAL));
            flightLeg.add("duration", duration(Duration.ofMinutes(leg.minutes())));
            JsonObject aircraft = new JsonObject();
            aircraft.add("fleetName", leg.flight.get("aircraft"));
            flightLeg.add("aircraft", aircraft);
            JsonArray flightLegs = new JsonArray();
            flightLegs.add(flightLeg);
            segment.add("flightLeg", flightLegs);
            segments.add(segment);
        }
        trip.add("flightSegment", segments);
        return trip;
    }

    private static JsonObject duration(Duration length) {
        JsonObject duration = new JsonObject();
        duration.addProperty("day", String.valueOf(length.toDays()));
        duration.addProperty("hour", String.valueOf(length.toHoursPart()));
        duration.addProperty("minute", String.valueOf(length.toMinutesPart()));
        duration.addProperty("formatted", length.toHours() + "h " + length.toMinutesPart() + "m");
        return duration;
    }

    /** The passengers of the cart: the member first (as the account holds them), then guests as they were entered. */
    private JsonArray travelers(JsonObject order) {
        JsonArray list = new JsonArray();
        JsonObject account = order.has("account") ? data.account(order.get("account").getAsString()) : null;
        int count = order.get("passengers").getAsInt();
        for (int i = 0; i < count; i++) {
            JsonObject entered = order.has("travelers") && order.getAsJsonArray("travelers").size() > i
                    ? order.getAsJsonArray("travelers").get(i).getAsJsonObject() : null;
            list.add(entered != null ? entered : passenger(i, i == 0 ? account : null));
        }
        return list;
    }

    /** The cart's passenger details (PopulatePassengerResponseModel): its passengers and the booking's contact. */
    private JsonObject passengers(JsonObject order) {
        JsonObject account = order.has("account") ? data.account(order.get("account").getAsString()) : null;
        JsonObject travelers = new JsonObject();
        travelers.add("passengers", travelers(order));
        JsonObject details = new JsonObject();
        details.add("bookingPsgrData", travelers);
        // No corporate program is tied to the booking.
        details.add("salesAffiliationInfo", new JsonObject());
        if (order.has("contact")) {
            // The booking's contact as it was saved with the passengers.
            JsonObject contact = order.getAsJsonObject("contact");
            details.add("emailAddress", contact.get("emailAddress"));
            details.add("phoneInfo", contact.get("phoneInfoModel"));
        } else if (account != null) {
            JsonObject email = new JsonObject();
            email.add("emailAddress", account.get("email"));
            details.add("emailAddress", email);
        }
        JsonObject populated = new JsonObject();
        populated.add("bookingPassengerDetails", details);
        populated.addProperty("isEmailRequired", true);
        populated.addProperty("showSMEFlag", "");
        if (account != null) {
            populated.add("skyMilesNumber", account.get("loyaltyNumber"));
        }
        return populated;
    }

    /**
     * A passenger (PassengersModel): the account holder's details, or an empty one for a guest to fill in, with its
     * loyalty account and secure flight data (the account's number and the name, birth date and gender as they are).
     */
    private static JsonObject passenger(int index, JsonObject account) {
        JsonObject passenger = new JsonObject();
        JsonObject basic = new JsonObject();
        JsonObject name = new JsonObject();
        JsonObject travel = new JsonObject();
        JsonObject loyalty = new JsonObject();
        JsonObject secure = new JsonObject();
        travel.addProperty("passengerReferenceId", index + 1);
        travel.addProperty("passengerType", "ADT");
        travel.addProperty("isTraveling", true);
        if (account != null) {
            name.add("firstName", account.get("firstName"));
            name.add("lastName", account.get("lastName"));
            travel.addProperty("isLoggedIn", true);
            travel.addProperty("nameLocked", true);
            loyalty.add("loyaltyNumber", account.get("loyaltyNumber"));
            loyalty.addProperty("loyaltyAirlineCode", "DL");
            loyalty.add("loyaltyTierLevel", account.get("tier"));
            JsonObject email = new JsonObject();
            email.add("emailAddress", account.get("email"));
            passenger.add("emailAddress", email);
            String[] birth = account.get("birthDate").getAsString().split("-");
            JsonObject birthDate = new JsonObject();
            birthDate.addProperty("year", Integer.parseInt(birth[0]));
            birthDate.addProperty("month", Integer.parseInt(birth[1]));
            birthDate.addProperty("day", Integer.parseInt(birth[2]));
            basic.add("birthDate", birthDate);
            basic.add("gender", account.get("gender"));
            passenger.addProperty("dobExist", true);
            passenger.addProperty("genderExist", true);
            secure.add("birthDate", birthDate);
            secure.add("gender", account.get("gender"));
        }
        basic.add("name", name);
        secure.add("name", name);
        passenger.add("loyaltyAccount", loyalty);
        passenger.add("secureFlightPassengerData", secure);
        passenger.add("basicInfo", basic);
        passenger.add("travelInfo", travel);
        passenger.addProperty("count", 1);
        return passenger;
    }

    /** The totals (TripTotalForAllPaxResponseModel): base fare a passenger, taxes, amount due. */
    private JsonObject tripTotal(JsonObject order) {
        double[] fare = farePerPassenger(order);
        int count = order.get("passengers").getAsInt();
        JsonObject perPassenger = new JsonObject();
        perPassenger.addProperty("count", String.valueOf(count));
        perPassenger.addProperty("ptcType", "ADT");
        JsonObject amount = new JsonObject();
        amount.add("currency", currency(fare[0]));
        perPassenger.add("totalAmountPerPtc", amount);
        JsonArray basePrices = new JsonArray();
        basePrices.add(perPassenger);
        JsonObject taxes = new JsonObject();
        JsonObject taxTotal = new JsonObject();
        taxTotal.add("currency", currency(fare[1] * count));
        taxes.add("totalTaxAndFees", taxTotal);
        taxes.add("taxLineItemTotalCharges", new JsonArray());
        JsonObject due = new JsonObject();
        due.add("currency", currency((fare[0] + fare[1]) * count));
        JsonObject subTotal = new JsonObject();
        subTotal.add("currency", currency(fare[0] * count));
        JsonObject total = new JsonObject();
        total.add("totalBasePricePerPtc", basePrices);
        total.add("taxTotalsAndLineItems", taxes);
        total.add("totalAmountDue", due);
        total.add("subTotalWithoutTax", subTotal);
        return total;
    }

    /** A money amount as the checkout's CurrencyModel reads it. */
    static JsonObject currency(double amount) {
        double rounded = Math.round(amount * 100) / 100.0;
        JsonObject currency = Booking.usd(rounded);
        currency.addProperty("formattedValue", String.format(Locale.US, "$%,.2f", rounded));
        return currency;
    }

    /**
     * The passenger's age group on the first day of travel (ValidateAgeAndSkyMilesResponseModel), from the birth date
     * ("y-m-d") and the travel date of the request: an adult from 18, a young adult from 15, a child from 2, else a
     * lap infant.
     */
    private static JsonObject ages(JsonObject request) {
        String[] birth = Trips.text(request, "birthDate").split("-");
        JsonObject skyMiles = request.has("validateSkyMilesRequest") ? request.getAsJsonObject("validateSkyMilesRequest") : new JsonObject();
        String travel = Trips.text(skyMiles, "travelDate");
        LocalDate on = travel.isEmpty() ? LocalDate.now() : LocalDate.parse(travel);
        int years = java.time.Period.between(LocalDate.of(Integer.parseInt(birth[0]), Integer.parseInt(birth[1]),
                Integer.parseInt(birth[2])), on).getYears();
        JsonObject age = new JsonObject();
        age.addProperty("adult", years >= 18);
        age.addProperty("youngAdult", years >= 15 && years < 18);
        age.addProperty("child", years >= 2 && years < 15);
        age.addProperty("lapInfants", years < 2);
        JsonObject answer = new JsonObject();
        answer.add("passengerAgeInfoResponse", age);
        return answer;
    }

    /** The passengers as entered (SavePassengersRequestModel) become the order's, with the booking's contact. */
    private Answer savePassengers(Request request) {
        JsonObject body = request.json();
        JsonObject order = order(request);
        JsonArray travelers = body.getAsJsonArray("passengersModelList");
        for (JsonElement traveler : travelers) {
            // What the order now holds of each passenger: a birth date, a gender (of the codes M, F, X, U).
            JsonObject basic = traveler.getAsJsonObject().getAsJsonObject("basicInfo");
            JsonObject birth = basic.has("birthDate") ? basic.getAsJsonObject("birthDate") : new JsonObject();
            traveler.getAsJsonObject().addProperty("dobExist", !Trips.text(birth, "year").isEmpty() && !"0".equals(Trips.text(birth, "year")));
            traveler.getAsJsonObject().addProperty("genderExist", "MFXU".contains(Trips.text(basic, "gender")) && Trips.text(basic, "gender").length() == 1);
        }
        order.add("travelers", travelers);
        if (body.has("bookingContactInfo")) {
            order.add("contact", body.get("bookingContactInfo"));
        }
        return Answer.json(200, new JsonObject());
    }

    // ---- payment ----

    /**
     * The order that a payment request names in its cartId header (3-D Secure's: TransactionId), or by its payment
     * reference, or in its body.
     */
    private JsonObject paymentOrder(Request request) {
        String reference = request.header("paymentReferenceId");
        String cartId = request.header("cartId") != null ? request.header("cartId") : request.header("TransactionId") != null
                ? request.header("TransactionId") : reference != null && reference.startsWith("PAY-") ? reference.substring(4) : null;
        return cartId != null && data.orders.containsKey(cartId) ? data.orders.get(cartId) : order(request);
    }

    /**
     * The forms of payment (RetrieveEligibleFormOfPaymentResponse): the order's payment reference and no card on
     * file, so the card is entered at checkout.
     */
    private Answer eligiblePayment(JsonObject order) {
        JsonObject answer = new JsonObject();
        answer.addProperty("paymentReferenceId", "PAY-" + order.get("cartId").getAsString());
        answer.add("pricePerPassenger", new JsonArray());
        JsonObject card = card(order);
        if (card != null) {
            answer.add("activeCard", card);
        }
        JsonObject account = order.has("account") ? data.account(order.get("account").getAsString()) : null;
        if (account != null) {
            JsonArray cards = new JsonArray();
            cards.add(savedCard(account));
            JsonObject stored = new JsonObject();
            stored.add("storedCards", cards);
            answer.add("storedFops", stored);
        }
        return Answer.json(200, answer);
    }

    /** The order's card: the one entered for it, else its member's saved card, else none. */
    private JsonObject card(JsonObject order) {
        if (order.has("card")) {
            return order.getAsJsonObject("card");
        }
        JsonObject account = order.has("account") ? data.account(order.get("account").getAsString()) : null;
        return account == null ? null : savedCard(account);
    }

    /** A member's saved card (as ActiveCard and StoredCard read it), in the member's name. */
    static JsonObject savedCard(JsonObject account) {
        JsonObject card = account.getAsJsonObject("card").deepCopy();
        JsonObject holder = new JsonObject();
        holder.add("firstName", account.get("firstName"));
        holder.add("lastName", account.get("lastName"));
        card.add("cardHolderName", holder);
        card.addProperty("paymentType", "Credit Card");
        card.addProperty("savedFopId", account.get("loyaltyNumber").getAsString() + "-1");
        return expiry(card);
    }

    /** Marks a card whose month of expiry has passed (invalidExpirationDate). */
    private static JsonObject expiry(JsonObject card) {
        String month = Trips.text(card, "expirationMonthNum");
        String year = Trips.text(card, "expirationYearNum");
        boolean valid = !month.isEmpty() && !year.isEmpty()
                && !YearMonth.of(Integer.parseInt(year), Integer.parseInt(month)).isBefore(YearMonth.now());
        card.addProperty("invalidExpirationDate", !valid);
        return card;
    }

    /**
     * A card for the order (the entry screen's CreditCardEntryRequest, or the checkout's PaymentDetailsRequest of its
     * active card with the security code): it becomes the order's card, kept without its number and code, and the
     * answer is the order's payment reference and that card (PaymentDetailsResponse).
     */
    private Answer paymentDetails(Request request) {
        JsonObject order = paymentOrder(request);
        JsonObject body = request.json();
        JsonObject entered = body.has("creditCardEntryDetails") ? body.getAsJsonObject("creditCardEntryDetails") : null;
        if (entered != null) {
            String number = Trips.text(entered, "paymentCardNum");
            JsonObject card = new JsonObject();
            card.addProperty("cardType", Trips.text(entered, "cardType"));
            card.addProperty("lastFourDigits", number.length() >= 4 ? number.substring(number.length() - 4) : Trips.text(entered, "lastFourDigits"));
            card.addProperty("expirationMonthNum", Trips.text(entered, "expirationMonthNum"));
            card.addProperty("expirationYearNum", Trips.text(entered, "expirationYearNum"));
            card.add("cardHolderName", entered.get("cardHolderName"));
            card.add("billingAdr", entered.get("billingAddress"));
            card.addProperty("paymentType", "Credit Card");
            order.add("card", expiry(card));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("paymentReferenceId", "PAY-" + order.get("cartId").getAsString());
        JsonObject card = card(order);
        if (card != null) {
            order.add("card", card);
            JsonObject active = new JsonObject();
            active.add("typeCode", card.get("cardType"));
            active.add("lastFourDigits", card.get("lastFourDigits"));
            active.add("expirationMonthNumber", card.get("expirationMonthNum"));
            active.add("expirationYearNumber", card.get("expirationYearNum"));
            active.add("paymentType", card.get("paymentType"));
            answer.add("activeCard", active);
        }
        return Answer.json(200, answer);
    }

    /**
     * 3-D Secure's start (JwtResponse): the card needs no challenge; the payment reference is the order's, the one
     * sent for another cart (a trip's seats), or a new one for a payment that names none (check-in's bags, which the
     * cart service then takes with it).
     */
    private Answer secureInitialize(Request request) {
        String reference = request.header("paymentReferenceId");
        boolean ordered = request.header("TransactionId") != null
                || reference != null && data.orders.containsKey(reference.replaceFirst("^PAY-", ""));
        String payment = ordered ? paymentOrder(request).get("cartId").getAsString()
                : reference != null ? reference.replaceFirst("^PAY-", "") : "BAGS" + NEXT.getAndIncrement();
        JsonObject answer = new JsonObject();
        answer.addProperty("jwt", "stand-in." + payment);
        answer.addProperty("paymentReferenceId", "PAY-" + payment);
        answer.addProperty("byPassAuthentication", true);
        return Answer.json(200, answer);
    }

    /**
     * The purchase (PurchaseAllRequest): declined while the order is unpaid, which only pay() changes; a paid order
     * becomes a booking on the account (or a guest's), with a confirmation number and a ticket a passenger.
     */
    private Answer purchase(Request request) {
        JsonObject order = order(request);
        JsonObject answer = new JsonObject();
        JsonObject status = new JsonObject();
        if (!order.get("paid").getAsBoolean()) {
            status.addProperty("status", "FAIL");
            status.addProperty("key", "PAYMENT_DECLINED");
            status.addProperty("message", "Your card was declined. Please use another form of payment.");
            answer.add("checkoutErrorInfo", status);
            return Answer.json(200, answer);
        }
        JsonObject booked = order.has("booking") ? order.getAsJsonObject("booking") : book(order);
        status.addProperty("status", "SUCCESS");
        answer.add("checkoutErrorInfo", status);
        answer.add("recordLocator", booked.get("confirmation"));
        answer.addProperty("purchaseType", order.get("award").getAsBoolean() ? "Award" : "Revenue");
        answer.addProperty("shopType", order.get("award").getAsBoolean() ? "award" : "revenue");
        JsonObject first = order.has("travelers") ? order.getAsJsonArray("travelers").get(0).getAsJsonObject()
                : passenger(0, order.has("account") ? data.account(order.get("account").getAsString()) : null);
        JsonObject name = first.getAsJsonObject("basicInfo").getAsJsonObject("name");
        answer.add("customerFirstName", name.get("firstName"));
        answer.add("customerLastName", name.get("lastName"));
        answer.add("tcktNumber", booked.getAsJsonArray("tickets").get(0));
        answer.addProperty("tcktIssueDate", LocalDate.now().toString());
        JsonObject contact = order.has("contact") ? order.getAsJsonObject("contact") : first;
        if (contact.has("emailAddress") && contact.get("emailAddress").isJsonObject()) {
            answer.add("customerEmailAddress", contact.getAsJsonObject("emailAddress").get("emailAddress"));
        }
        answer.add("tripSummary", summary(order));
        answer.add("tripTotalForAllPaxRS", tripTotal(order));
        // What was bought (the confirmation's fare and tickets), how it was paid, and no seats chosen.
        JsonObject analytics = new JsonObject();
        analytics.add("flightProductCart", productCart(order));
        analytics.add("ticketNumbers", booked.get("tickets"));
        analytics.add("seatItems", new JsonArray());
        answer.add("analyticData", analytics);
        JsonObject payment = new JsonObject();
        if (order.has("card")) {
            payment.add("creditCardType", order.getAsJsonObject("card").get("cardType"));
        }
        payment.add("edocumentDetails", new JsonArray());
        answer.add("confirmationPaymentSummary", payment);
        JsonObject seats = new JsonObject();
        seats.add("seatDl", new JsonArray());
        seats.add("seatOa", new JsonArray());
        seats.add("infPassengerSeatInfosList", new JsonArray());
        answer.add("purchaseAllSeats", seats);
        return Answer.json(200, answer);
    }

    private JsonObject summary(JsonObject order) {
        List<List<Leg>> slices = slices(order);
        Leg first = slices.get(0).get(0);
        List<Leg> lastSlice = slices.get(slices.size() - 1);
        Leg end = slices.get(0).get(slices.get(0).size() - 1);
        JsonObject summary = new JsonObject();
        summary.addProperty("origin", first.from);
        summary.addProperty("destination", end.to);
        summary.add("originAirportFullName", data.airport(first.from).get("name"));
        summary.add("destAirportFullName", data.airport(end.to).get("name"));
        summary.add("destinationCityName", data.airport(end.to).get("city"));
        summary.addProperty("departureDate", first.departs.toLocalDate().toString());
        if (slices.size() > 1) {
            summary.addProperty("returnDate", lastSlice.get(0).departs.toLocalDate().toString());
        }
        summary.addProperty("paxCount", order.get("passengers").getAsInt());
        summary.addProperty("tripType", Trips.text(order.getAsJsonObject("search"), "tripType"));
        return summary;
    }

    /** The booking that a paid order becomes, kept on the account (Data.bookings). */
    private JsonObject book(JsonObject order) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        int seed = Math.abs(order.get("cartId").getAsString().hashCode() * 31 + data.bookings.size());
        for (int i = 0; i < 6; i++) {
            code.append(letters.charAt(seed % letters.length()));
            seed = seed / letters.length() + 7 * (i + 1);
        }
        double[] fare = farePerPassenger(order);
        int count = order.get("passengers").getAsInt();
        JsonObject booked = new JsonObject();
        booked.addProperty("confirmation", code.toString());
        booked.add("account", order.get("account"));
        booked.addProperty("bookedOn", LocalDate.now().toString());
        booked.addProperty("total", Math.round((fare[0] + fare[1]) * count * 100) / 100.0);
        booked.addProperty("base", Math.round(fare[0] * count * 100) / 100.0);
        booked.addProperty("currency", "USD");
        JsonArray flights = new JsonArray();
        List<List<Leg>> slices = slices(order);
        for (int i = 0; i < slices.size(); i++) {
            Brand brand = brand(order, i);
            for (Leg leg : slices.get(i)) {
                JsonObject flight = new JsonObject();
                flight.addProperty("number", leg.number);
                flight.addProperty("date", leg.departs.toLocalDate().toString());
                flight.addProperty("cabin", brand == Brand.DCP ? "COMFORT" : brand == Brand.FIRST || brand == Brand.D1 ? "FIRST" : "MAIN");
                flight.addProperty("brand", brand.name());
                flight.addProperty("itinerary", i);
                flights.add(flight);
            }
        }
        booked.add("flights", flights);
        JsonArray travelers = new JsonArray();
        JsonArray tickets = new JsonArray();
        JsonObject account = order.has("account") ? data.account(order.get("account").getAsString()) : null;
        for (int i = 0; i < count; i++) {
            JsonObject passenger = order.has("travelers") && order.getAsJsonArray("travelers").size() > i
                    ? order.getAsJsonArray("travelers").get(i).getAsJsonObject() : passenger(i, i == 0 ? account : null);
            JsonObject name = passenger.getAsJsonObject("basicInfo").getAsJsonObject("name");
            JsonObject traveler = new JsonObject();
            traveler.add("firstName", name.get("firstName"));
            traveler.add("lastName", name.get("lastName"));
            String loyaltyNumber = passenger.has("loyaltyAccount") ? Trips.text(passenger.getAsJsonObject("loyaltyAccount"), "loyaltyNumber") : "";
            if (!loyaltyNumber.isEmpty()) {
                traveler.addProperty("loyaltyNumber", loyaltyNumber);
            }
            travelers.add(traveler);
            tickets.add(Receipts.ticket(code.toString(), i));
        }
        booked.add("passengers", travelers);
        booked.add("tickets", tickets);
        data.bookings.add(booked);
        order.add("booking", booked);
        return booked;
    }
}
