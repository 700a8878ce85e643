/*
 * Receipts of the stand-in of the airline's services (see StandInServer; not the real systems): the signed-in
 * member's receipts, one a trip booked on the account (the account's trip on file, and each paid order that Checkout
 * booked), and a receipt's details: its flights, its passengers and tickets, the fare as the search prices the trip's
 * flights (Booking) and the card that paid it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import server.Booking.Brand;
import server.Booking.Leg;
import server.StandInServer.Answer;
import server.StandInServer.Request;

public final class Receipts {

    private final Data data;
    private final Booking booking;

    private Receipts(Data data, Booking booking) {
        this.data = data;
        this.booking = booking;
    }

    static void register(StandInServer server, Booking booking) {
        Receipts receipts = new Receipts(server.data, booking);
        server.route("GET", "receipts", receipts::list);
        server.route("GET", "receipts/details", receipts::details);
    }

    /** A ticket's number: the airline's prefix and ten digits from the confirmation and the passenger's place. */
    static String ticket(String confirmation, int passenger) {
        return String.format(Locale.US, "006%010d", Math.abs((confirmation + passenger).hashCode()) % 10_000_000_000L);
    }

    /** The member's receipts (Receipts), by the day booked, newest first unless sort is OLDEST_TO_NEWEST. */
    private Answer list(Request request) {
        JsonObject member = data.member;
        if (member == null) {
            return Answer.error(401, "401", "Sign in to see your receipts.");
        }
        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject trip : Trips.all(data)) {
            if (Trips.text(trip, "account").equals(member.get("loyaltyNumber").getAsString())) {
                trips.add(trip);
            }
        }
        Comparator<JsonObject> byDay = Comparator.comparing(trip -> Trips.text(trip, "bookedOn"));
        trips.sort("OLDEST_TO_NEWEST".equals(request.query("sort")) ? byDay : byDay.reversed());
        JsonArray receipts = new JsonArray();
        for (JsonObject trip : trips) {
            List<List<Leg>> slices = slices(trip);
            JsonObject receipt = new JsonObject();
            receipt.addProperty("type", "FLIGHT");
            receipt.addProperty("receiptNumber", ticket(trip, 0));
            receipt.addProperty("recordLocator", confirmation(trip));
            receipt.addProperty("date", Trips.text(trip, "bookedOn"));
            receipt.add("amount", amount(fare(trip)[2] * passengers(trip).size()));
            receipt.addProperty("origin", slices.get(0).get(0).from);
            List<Leg> first = slices.get(0);
            receipt.addProperty("destination", first.get(first.size() - 1).to);
            JsonObject link = new JsonObject();
            link.addProperty("rel", "receiptDetails");
            link.addProperty("href", "/receipts/" + confirmation(trip));
            receipt.add("link", link);
            receipts.add(receipt);
        }
        JsonObject answer = new JsonObject();
        answer.add("receipts", receipts);
        return Answer.json(200, answer);
    }

    /**
     * A receipt's details (FlightReceiptDetails), of the link that the list gave (url, "/receipts/{confirmation}"):
     * the member's trip of that confirmation, its flights as ticket coupons, each passenger's ticket and fare.
     */
    private Answer details(Request request) {
        String url = request.query("url") == null ? "" : request.query("url");
        String code = url.substring(url.lastIndexOf('/') + 1);
        JsonObject member = data.member;
        JsonObject trip = null;
        for (JsonObject booked : Trips.all(data)) {
            if (confirmation(booked).equalsIgnoreCase(code) && member != null
                    && Trips.text(booked, "account").equals(member.get("loyaltyNumber").getAsString())) {
                trip = booked;
            }
        }
        if (trip == null) {
            return Answer.error(404, "404", "No receipt " + code + " on your account.");
        }
        List<List<Leg>> slices = slices(trip);
        JsonArray coupons = new JsonArray();
        for (int i = 0; i < slices.size(); i++) {
            for (Leg leg : slices.get(i)) {
                JsonObject flight = new JsonObject();
                flight.addProperty("flightNumber", leg.number);
                flight.addProperty("origin", leg.from);
                flight.addProperty("destination", leg.to);
                flight.addProperty("departureDate", leg.departs.toLocalDate().toString());
                flight.addProperty("flightStatus", "OK");
                flight.addProperty("cabin", brand(trip, i).cabin);
                JsonObject coupon = new JsonObject();
                coupon.addProperty("couponNumber", String.valueOf(coupons.size() + 1));
                coupon.add("flight", flight);
                coupons.add(coupon);
            }
        }
        double[] fare = fare(trip);
        JsonObject paid = new JsonObject();
        paid.add("baseAmount", amount(fare[0]));
        paid.add("totalTax", amount(fare[1]));
        paid.add("totalAmount", amount(fare[2]));
        JsonObject tax = new JsonObject();
        tax.addProperty("amountType", "Taxes and fees");
        tax.add("taxAmount", amount(fare[1]));
        JsonArray taxes = new JsonArray();
        taxes.add(tax);
        paid.add("taxBreakdownList", taxes);
        JsonArray passengers = new JsonArray();
        for (int i = 0; i < passengers(trip).size(); i++) {
            JsonObject traveler = passengers(trip).get(i).getAsJsonObject();
            JsonObject ticket = new JsonObject();
            ticket.addProperty("documentNumber", ticket(trip, i));
            ticket.add("ticketCoupons", coupons);
            ticket.add("fare", paid);
            ticket.addProperty("shopType", "CASH");
            JsonArray tickets = new JsonArray();
            tickets.add(ticket);
            JsonObject passenger = new JsonObject();
            passenger.addProperty("name", Trips.text(traveler, "firstName") + " " + Trips.text(traveler, "lastName"));
            passenger.addProperty("skyMilesNumber", Trips.text(traveler, "loyaltyNumber"));
            passenger.add("tickets", tickets);
            passenger.add("total", amount(fare[2]));
            passengers.add(passenger);
        }
        JsonObject card = card(trip);
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentType", Trips.text(card, "cardType"));
        payment.addProperty("paymentCode", Trips.text(card, "lastFourDigits"));
        payment.addProperty("milesPayment", false);
        List<Leg> first = slices.get(0);
        JsonObject answer = new JsonObject();
        answer.addProperty("pnr", confirmation(trip));
        answer.addProperty("recordLocator", confirmation(trip));
        answer.addProperty("documentNumber", ticket(trip, 0));
        answer.addProperty("originCode", first.get(0).from);
        answer.addProperty("destinationCode", first.get(first.size() - 1).to);
        answer.add("ticketCoupons", coupons);
        answer.add("formOfPayment", payment);
        answer.add("total", amount(fare[2] * passengers.size()));
        answer.add("passengers", passengers);
        answer.addProperty("purchasedOn", Trips.text(trip, "bookedOn"));
        return Answer.json(200, answer);
    }

    // A paid order's booking (Checkout) is a trip whose flights also name their brand and itinerary, with "tickets".

    private static String confirmation(JsonObject trip) {
        return Trips.text(trip, "confirmation");
    }

    private static JsonArray passengers(JsonObject trip) {
        return trip.getAsJsonArray("passengers");
    }

    private static String ticket(JsonObject trip, int passenger) {
        return trip.has("tickets") ? trip.getAsJsonArray("tickets").get(passenger).getAsString() : ticket(confirmation(trip), passenger);
    }

    /** The trip's slices: a trip on file flies one flight a slice; a booking's flights name their itinerary. */
    private List<List<Leg>> slices(JsonObject trip) {
        List<List<Leg>> slices = new ArrayList<>();
        for (JsonElement element : Trips.flights(trip)) {
            JsonObject flight = element.getAsJsonObject();
            int slice = flight.has("itinerary") ? flight.get("itinerary").getAsInt() : slices.size();
            if (slice == slices.size()) {
                slices.add(new ArrayList<>());
            }
            slices.get(slice).addAll(booking.legs(Trips.text(flight, "number") + "@" + Trips.text(flight, "date")));
        }
        return slices;
    }

    private static Brand brand(JsonObject trip, int slice) {
        for (JsonElement flight : Trips.flights(trip)) {
            if (flight.getAsJsonObject().has("brand") && flight.getAsJsonObject().get("itinerary").getAsInt() == slice) {
                return Brand.valueOf(Trips.text(flight.getAsJsonObject(), "brand"));
            }
        }
        return Brand.MAIN;
    }

    /** One passenger's fare: before taxes, taxes, total (a booking's as it was paid). */
    private double[] fare(JsonObject trip) {
        double base = 0;
        double taxes = 0;
        List<List<Leg>> slices = slices(trip);
        for (int i = 0; i < slices.size(); i++) {
            double sliceBase = Booking.baseFare(slices.get(i), brand(trip, i), false);
            base += sliceBase;
            taxes += Booking.taxes(slices.get(i), sliceBase);
        }
        if (trip.has("total")) {
            int count = passengers(trip).size();
            base = trip.get("base").getAsDouble() / count;
            taxes = trip.get("total").getAsDouble() / count - base;
        }
        return new double[]{base, Math.round(taxes * 100) / 100.0, Math.round((base + taxes) * 100) / 100.0};
    }

    /** The card that paid: the one entered for the order that booked the trip, else the account's saved card. */
    private JsonObject card(JsonObject trip) {
        for (JsonObject order : data.orders.values()) {
            if (order.get("booking") == trip && order.has("card")) {
                return order.getAsJsonObject("card");
            }
        }
        JsonObject account = data.account(Trips.text(trip, "account"));
        return account == null ? new JsonObject() : account.getAsJsonObject("card");
    }

    private static JsonObject amount(double amount) {
        JsonObject money = new JsonObject();
        money.addProperty("amount", Math.round(amount * 100) / 100.0);
        money.addProperty("currencyCode", "USD");
        money.addProperty("currencySymbol", "$");
        return money;
    }
}
