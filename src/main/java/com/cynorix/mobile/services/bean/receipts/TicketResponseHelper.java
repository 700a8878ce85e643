package com.cynorix.mobile.services.bean.receipts;

import com.cynorix.mobile.android.extras.collections.sequence.JsonCollectionUtilities;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.itineraries.Ticket;
import com.cynorix.mobile.services.bean.itineraries.TotalFare;

import java.util.List;

import org.codehaus.jackson.JsonNode;

/**
 * Reads the tickets of a receipt's passenger: each ticket's number, receipt type, fare and coupons
 * (one per flight, read by TicketCouponResponseHelper).
 */
public class TicketResponseHelper {

    private TicketResponseHelper() {
    }

    /**
     * The element of a wrapped service list ("domainObjectList" / "domainObject"), or the node
     * itself when it is not wrapped.
     */
    public static JsonNode domainObject(JsonNode node) {
        if (node != null && node.get("domainObjectList") != null) {
            return node.get("domainObjectList").get("domainObject");
        }
        return node;
    }

    /**
     * One ticket per element of the tickets list (an array, or a single ticket object); none for
     * null.
     */
    public static List<Ticket> parseTickets(JsonNode ticketsRoot) {
        return JsonCollectionUtilities.map(TicketResponseHelper::parseTicket, ticketsRoot);
    }

    private static Ticket parseTicket(JsonNode ticketNode) {
        Ticket ticket = new Ticket();
        ticket.setNumber(JSONResponseFactory.getTextValue(ticketNode, "number", null));
        ticket.setReceiptType(JSONResponseFactory.getTextValue(ticketNode, "receiptType", null));
        JsonNode fareNode = ticketNode.get("fare");
        if (fareNode != null) {
            TotalFare fare = new TotalFare();
            fare.setBaseCurrencyCode(JSONResponseFactory.getTextValue(fareNode, "baseCurrencyCode", null));
            fare.setTotalFare(JSONResponseFactory.getTextValue(fareNode, "totalFare", null));
            fare.setTotalCurrencyCode(JSONResponseFactory.getTextValue(fareNode, "totalCurrencyCode", null));
            ticket.setFare(fare);
        }
        JsonNode coupons = ticketNode.get("ticketCoupons");
        if (coupons != null) {
            ticket.setTicketCoupons(TicketCouponResponseHelper.parseTicketCoupons(domainObject(coupons)));
        }
        return ticket;
    }
}
