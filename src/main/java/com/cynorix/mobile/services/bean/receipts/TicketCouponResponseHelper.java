/*
 * Turns a ticket's coupon entries into TicketCoupon objects. parseTicketCoupons unwraps each
 * element of the root through TicketResponseHelper.domainObject. It then reads that element's
 * coupon number, a ticket number, and the origin and destination of its flight into a
 * FlightReceipt. The root node is passed along with each entry so the ticket number can fall back
 * to it.
 */
package com.cynorix.mobile.services.bean.receipts;

import com.cynorix.mobile.android.extras.collections.sequence.JsonCollectionUtilities;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.itineraries.TicketCoupon;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.codehaus.jackson.JsonNode;

public class TicketCouponResponseHelper {
    private static Pair<String, String> destination(JsonNode flight) {
        // A missing "flight" child gives a pair of nulls instead of throwing, and a flight without
        // "destination" does the same through flightCodeAndName.
        return flightCodeAndName(flight.get("flight") != null? flight.get("flight").get("destination") : null);
    }

    private static String flightCode(JsonNode leg) {
        return JSONResponseFactory.getTextValue(leg, "code", null);
    }

    private static Pair<String, String> flightCodeAndName(JsonNode leg) {
        if (leg != null) {
            return Pair.of(flightCode(leg), flightName(leg));
        }
        return Pair.of(null, null);
    }

    private static String flightName(JsonNode leg) {
        return JSONResponseFactory.getTextValue(leg, "name", null);
    }

    private static FlightReceipt flightReceipt(JsonNode rootNode) {
        FlightReceipt flightReceipt = new FlightReceipt();
        // When the entry is an array, only its first element is read, so later flights in that
        // array do not reach the receipt.
        if (rootNode.isArray()) {
            rootNode = rootNode.get(0);
        }
        Pair<String, String> origin = origin(rootNode);
        flightReceipt.setOriginCode(origin.getKey());
        flightReceipt.setOriginName(origin.getValue());
        Pair<String, String> destination = destination(rootNode);
        flightReceipt.setDestinationCode(destination.getKey());
        flightReceipt.setDestinationName(destination.getValue());

        return flightReceipt;
    }

    private static Pair<String, String> origin(JsonNode flight) {
        return flightCodeAndName(
                flight.get("flight") != null ? flight.get("flight").get("origin") : null);
    }

    private static TicketCoupon parseTicketCoupon(JsonNode rootNode, JsonNode node) {
        TicketCoupon ticketCoupon = new TicketCoupon();
        ticketCoupon.setTicketNumber(ticketNumber(rootNode, node));
        ticketCoupon.setCouponNumber(JSONResponseFactory.getTextValue(node, "couponNumber", null));
        ticketCoupon.setFlightReceipt(flightReceipt(node));
        return ticketCoupon;
    }

    public static List<TicketCoupon> parseTicketCoupons(JsonNode rootNode) {
        return JsonCollectionUtilities.map(jsonNode -> parseTicketCoupon(rootNode, TicketResponseHelper.domainObject(jsonNode)), rootNode);
    }

    /**
     * Tries three sources in order: the entry's own "ticketNumber", then the root's "number", then
     * the entry's "number". The last one may still be null.
     */
    private static String ticketNumber(JsonNode rootNode, JsonNode node) {
        if (JSONResponseFactory.getTextValue(node, "ticketNumber", null) != null) {
            return JSONResponseFactory.getTextValue(node, "ticketNumber", null);
        } else if (JSONResponseFactory.getTextValue(rootNode, "number", null) != null) {
            return JSONResponseFactory.getTextValue(rootNode, "number", null);
        }
        return JSONResponseFactory.getTextValue(node, "number", null);
    }

}
