/*
 * Turns receipt responses, given as Jackson JsonNode trees, into receipt models: PaymentInfo for a
 * trip receipt, and ReceiptDetails for a ticket receipt or for a car or hotel product receipt. The
 * service wraps most lists as a "domainObjectList" holding a "domainObject" that may be one object
 * or an array, so nearly every parser branches on isArray and repeats the same reads for both
 * shapes. parseReceipt walks trip flags, vacation package data, the products list and the
 * passenger and ticket nodes into one PaymentInfo. It then labels the result as a single item or a
 * trip. parseReceiptDetails runs each element through a Mapper that reads the first ticket's
 * billing, reissue fare, flights and passengers, and parseReceiptProductDetails fills car or hotel
 * vendor data. All members are static, and the only shared state is the constant key and pattern
 * strings.
 */
package com.cynorix.mobile.services.bean.receipts;

import android.util.Pair;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.extras.collections.sequence.JsonCollectionUtilities;
import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.android.payment.PaymentInfo;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.itineraries.BaseProduct;
import com.cynorix.mobile.services.bean.itineraries.Car;
import com.cynorix.mobile.services.bean.itineraries.Destination;
import com.cynorix.mobile.services.bean.itineraries.Hotel;
import com.cynorix.mobile.services.bean.itineraries.Origin;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.Ticket;
import com.cynorix.mobile.services.bean.itineraries.TotalFare;
import com.cynorix.mobile.trips.domain.DeepLink;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.jackson.JsonNode;

/**
 * Static-only parser; callers hand it a parsed JsonNode and get new model objects back, so no
 * instance or shared mutable state is involved.
 */
public class MyReceiptsResponseHelper {
   
    /**
     * Key of the fare object, read by the passenger and ticket branches of parseReceipt and by
     * parseBillingDetailsNode.
     */
    private static final String FARE = "fare";
    /**
     * Key of the optional reissue fare object on a ticket node, checked with ReIssueFare.exists
     * before it is parsed.
     */
    private static final String RE_ISSUE_FARE = "reissueFare";
    /**
     * Key of the coupons wrapper whose domainObject entries each hold one flight for parseFlights.
     */
    private static final String COUPONS_ROOT = "ticketCoupons";
    /**
     * Key of the flight object inside each coupon; a coupon without it still produces an empty
     * FlightReceipt.
     */
    private static final String FLIGHT_ROOT = "flight";

    /**
     * SimpleDateFormat pattern used for the PaymentInfo issue date: abbreviated weekday,
     * abbreviated month, two-digit day and four-digit year.
     */
    private static final String RECEIPT_DATE_FORMAT = "EEE, MMM dd, yyyy";

    /**
     * Builds a PaymentInfo from the full receipt root. The vacation data is read first, then
     * addtlContent, products and the passenger and ticket nodes; the trip type is decided last
     * from the products and tickets gathered. Scalar fields such as upsell, award, fare and form
     * of payment are overwritten by each passenger entry that qualifies, so the last such entry
     * decides them. Exceptions from ticket parsing are passed up to the caller.
     */
    public static PaymentInfo parseReceipt(JsonNode rootNode) throws Exception {
        PaymentInfo myReceiptDetails = new PaymentInfo();
        // One list shared by every passenger entry in the array branches; each qualifying entry
        // appends its ticket, and setTickets is handed this same growing list.
        ArrayList<Ticket> ticketList = new ArrayList<>();
        // Vacation needs both the trip object and its vacation flag; the flag's default is false,
        // so a missing flag counts as a non-vacation receipt.
        boolean isVacation = rootNode.get("trip") != null && JSONResponseFactory.getBooleanValue(rootNode.get("trip"), "vacation", false);
        myReceiptDetails.setVacation(isVacation);

        // This sets the issue date from the root node; a passenger branch below can replace it
        // when its own issueDate parses.
        if (isVacation) {
            parseReceiptDataForVacation(rootNode, myReceiptDetails);
        }
        myReceiptDetails.setAddtlContent(JSONResponseFactory.getTextValue(rootNode, "addtlContent", null));
        // Path trip → pnr → passengers, guarded step by step so a missing trip or pnr yields null
        // and skips all passenger parsing below.
        JsonNode passengerObjectsRoot = rootNode.get("trip") != null && rootNode.get("trip").get("pnr") != null ? rootNode.get("trip").get("pnr").get("passengers") : null;
        JsonNode productsRoot = rootNode.get("products") != null ? rootNode.get("products") : null;
        // Product entries sit under products → domainObjectList → domainObject, which may be a
        // single product or an array of them.
        JsonNode productsListRoot = productsRoot != null && productsRoot.get("domainObjectList") != null ? productsRoot.get("domainObjectList").get("domainObject") : null;

        // Stays null when no product list is present, so setProducts is not called and the
        // trip-type test below treats the receipt as having no products.
        ArrayList<BaseProduct> productList = null;
        if (productsListRoot!=null){
            productList = parseProducts(productsListRoot);
        }
        if (productList != null) {
            myReceiptDetails.setProducts(productList);
        }

        // The passengers node takes two shapes: an array of wrappers, each with its own
        // domainObjectList, or one object whose domainObject holds the passenger entries.
        if (passengerObjectsRoot != null) {
            if (passengerObjectsRoot.isArray()) {

                JsonNode passengerRoot;
                // Each array element is unwrapped to its domainObject, which in turn may be one
                // passenger entry or an array of them.
                for (JsonNode child : passengerObjectsRoot) {
                    passengerRoot = child.get("domainObjectList") != null ? child.get("domainObjectList").get("domainObject") : null;
                    // Elements without a domainObjectList carry no passenger data and are skipped,
                    // not treated as errors.
                    if (passengerRoot == null)
                        continue;
                    // Several passenger entries in this wrapper; only those with their own nested
                    // domainObject are read.
                    if (passengerRoot.isArray()) {
                        JsonNode detailsRoot = null ;
                        for (JsonNode passengerChild : passengerRoot) {
                            detailsRoot = passengerChild.get("domainObjectList") != null ? passengerChild.get("domainObjectList").get("domainObject") : null;
                            // The flags, customer id, fare and form of payment are written once
                            // per qualifying entry, so with three entries the receipt keeps the
                            // values of the third.
                            if (detailsRoot != null) {

                                // In this shape the upsell, award and miles-plus-cash flags sit on
                                // the passenger entry itself, while issueDate and customerId sit
                                // one level down in detailsRoot.
                                myReceiptDetails.setUpsell(JSONResponseFactory.getBooleanValue(passengerChild, "upsell", false));
                                myReceiptDetails.setAward(JSONResponseFactory.getBooleanValue(passengerChild, "award", false));
                                myReceiptDetails.setMilesPlusCash(JSONResponseFactory.getBooleanValue(passengerChild, "milesPlusCash", false));

                                // Only replaces the issue date when the text parses, so an entry
                                // without issueDate keeps the value set earlier.
                                setIssueDate(detailsRoot, myReceiptDetails);


                                myReceiptDetails.setCustomerId(JSONResponseFactory.getTextValue(detailsRoot, "customerId", null));
                                JsonNode farejson = passengerChild.get(FARE);
                                // The receipt-level fare comes from the passenger entry's fare
                                // node, with only base currency, total and total currency read.
                                myReceiptDetails.setFare(parseFareNode(farejson));
                                JsonNode formlfPayment = passengerChild.get("formOfPayment");
                                // Form of payment parsing is delegated to FormOfPaymentHelper
                                // using the entry's formOfPayment node.
                                myReceiptDetails.setFop(FormOfPaymentHelper.parseFormOfPayment(formlfPayment));

                                // parseTicket dereferences this node directly, so the tickets key
                                // is expected on every entry that reaches this line.
                                JsonNode ticketRoot = passengerChild.get("tickets") != null ? passengerChild.get("tickets") : null;
                                List<Ticket> tickets = parseTicket(ticketRoot);
                                // Only the first ticket parsed for this entry is kept, so each
                                // qualifying passenger entry adds one ticket to the shared list.
                                Ticket ticket = tickets.get(0);
                                // The fare node is parsed a second time because parseFareNode
                                // builds a new TotalFare on each call, giving the ticket its own
                                // object apart from the receipt-level fare set above.
                                TotalFare fare = parseFareNode(passengerChild.get(FARE));
                                ticket.setFare(fare);

                                ticketList.add(ticket);
                            }
                        }
                        // Called once per wrapper element with the same shared list, so after the
                        // loop the receipt holds the tickets of all wrappers handled by this
                        // branch.
                        myReceiptDetails.setTickets(ticketList);
                    } else {
                        // A single passenger entry: here the flags, issueDate and customerId are
                        // all read from its nested domainObject, while fare, form of payment and
                        // tickets come from the entry itself.
                        JsonNode detailsRoot = passengerRoot.get("domainObjectList") != null ? passengerRoot.get("domainObjectList").get("domainObject") : null;
                        if (detailsRoot != null) {
                            myReceiptDetails.setUpsell(JSONResponseFactory.getBooleanValue(detailsRoot, "upsell", false));
                            myReceiptDetails.setAward(JSONResponseFactory.getBooleanValue(detailsRoot, "award", false));
                            myReceiptDetails.setMilesPlusCash(JSONResponseFactory.getBooleanValue(detailsRoot, "milesPlusCash", false));
                            setIssueDate(detailsRoot, myReceiptDetails);
                            myReceiptDetails.setCustomerId(JSONResponseFactory.getTextValue(detailsRoot, "customerId", null));
                            JsonNode farejson = passengerRoot.get(FARE);
                            myReceiptDetails.setFare(parseFareNode(farejson));
                            JsonNode formlfPayment = passengerRoot.get("formOfPayment");
                            myReceiptDetails.setFop(FormOfPaymentHelper.parseFormOfPayment(formlfPayment));

                            JsonNode ticketRoot = passengerRoot.get("tickets") != null ? passengerRoot.get("tickets") : null;
                            // Unlike the array branch, every parsed ticket is kept and none has a
                            // fare attached.
                            List<Ticket> tickets = parseTicket(ticketRoot);
                            // Replaces the ticket list outright with this entry's tickets instead
                            // of appending to the shared list.
                            myReceiptDetails.setTickets(tickets);
                        }
                    }
                }
            } else {
                // Single passengers object: its domainObject holds either one passenger entry or
                // an array of entries, each carrying a tickets wrapper.
                JsonNode detailsRootNode;
                detailsRootNode = passengerObjectsRoot.get("domainObjectList") != null ? passengerObjectsRoot.get("domainObjectList").get("domainObject") : null;
                if (detailsRootNode != null) {
                    if (detailsRootNode.isArray()) {
                        for (JsonNode passengerRoot : detailsRootNode) {

                            // Ticket data is reached through each entry's tickets →
                            // domainObjectList → domainObject; entries without that list are
                            // skipped by the null check below.
                            JsonNode ticketRoot = passengerRoot.get("tickets").get("domainObjectList") != null ? passengerRoot.get("tickets").get("domainObjectList").get("domainObject") : null;

                            if (ticketRoot != null) {
                                // In this shape the three flags come from the passenger entry,
                                // while issue date, customer id, fare and form of payment come
                                // from the ticket's domainObject.
                                myReceiptDetails.setUpsell(JSONResponseFactory.getBooleanValue(passengerRoot, "upsell", false));
                                myReceiptDetails.setAward(JSONResponseFactory.getBooleanValue(passengerRoot, "award", false));
                                myReceiptDetails.setMilesPlusCash(JSONResponseFactory.getBooleanValue(passengerRoot, "milesPlusCash", false));
                                setIssueDate(ticketRoot, myReceiptDetails);
                                myReceiptDetails.setCustomerId(JSONResponseFactory.getTextValue(ticketRoot, "customerId", null));
                                JsonNode farejson = ticketRoot.get(FARE);
                                myReceiptDetails.setFare(parseFareNode(farejson));
                                JsonNode formlfPayment = ticketRoot.get("formOfPayment");
                                myReceiptDetails.setFop(FormOfPaymentHelper.parseFormOfPayment(formlfPayment));

                                JsonNode root = passengerRoot.get("tickets") != null ? passengerRoot.get("tickets") : null;
                                // The same tickets wrapper is parsed again in full through
                                // TicketResponseHelper to get Ticket models rather than the raw
                                // node used above.
                                List<Ticket> tickets = parseTicket(root);
                                // As in the other array branch, only the first ticket joins the
                                // shared list and it gets a fare parsed from the ticket
                                // domainObject.
                                Ticket ticket = tickets.get(0);
                                TotalFare fare = parseFareNode(ticketRoot.get(FARE));
                                ticket.setFare(fare);
                                ticketList.add(ticket);
                            }
                        }
                        // Published after the loop, so the list holds one ticket for each entry
                        // whose tickets wrapper had a domainObject.
                        myReceiptDetails.setTickets(ticketList);
                    } else {
                        // One passenger entry: all receipt fields, flags included, are read from
                        // its ticket domainObject.
                        JsonNode ticketRoot = detailsRootNode.get("tickets").get("domainObjectList") != null ? detailsRootNode.get("tickets").get("domainObjectList").get("domainObject") : null;
                        if (ticketRoot != null) {
                            myReceiptDetails.setUpsell(JSONResponseFactory.getBooleanValue(ticketRoot, "upsell", false));
                            myReceiptDetails.setAward(JSONResponseFactory.getBooleanValue(ticketRoot, "award", false));
                            myReceiptDetails.setMilesPlusCash(JSONResponseFactory.getBooleanValue(ticketRoot, "milesPlusCash", false));
                            setIssueDate(ticketRoot, myReceiptDetails);
                            myReceiptDetails.setCustomerId(JSONResponseFactory.getTextValue(ticketRoot, "customerId", null));
                            JsonNode farejson = ticketRoot.get(FARE);
                            myReceiptDetails.setFare(parseFareNode(farejson));
                            JsonNode formlfPayment = ticketRoot.get("formOfPayment");
                            myReceiptDetails.setFop(FormOfPaymentHelper.parseFormOfPayment(formlfPayment));

                            JsonNode root = detailsRootNode.get("tickets") != null ? detailsRootNode.get("tickets") : null;
                            List<Ticket> tickets = parseTicket(root);
                            // All tickets from this entry are set directly, with no fare attached
                            // and without touching the shared list.
                            myReceiptDetails.setTickets(tickets);
                        }
                    }

                }
            }
        }
        // Products together with tickets, or more than one product or ticket, make a trip receipt.
        if ((productList != null && !productList.isEmpty() && myReceiptDetails.getTickets() != null && !myReceiptDetails.getTickets().isEmpty()) || (productList != null && productList.size() > 1) ||
                (myReceiptDetails.getTickets() != null && myReceiptDetails.getTickets().size() > 1)) {
            // Examples: one product and one ticket gives TRIP; zero products and two tickets gives
            // TRIP; two products and no tickets gives TRIP.
            myReceiptDetails.setTripType("TRIP");
        } else {
            // Reached with at most one product and no tickets, or with no products and at most one
            // ticket, including a receipt with neither.
            myReceiptDetails.setTripType("SINGLE");
        }
        return myReceiptDetails;
    }

    /**
     * Stores on the receipt the deep link whose key equals tripId. The filter keeps every matching
     * node and the first match supplies the url text and the raw postData node. At least one match
     * is expected, since element zero is read without a size check.
     */
    public static void parseDeepLinkData(PaymentInfo myReceiptDetails, String tripId, JsonNode rootNode) {
        JsonNode domainObjectList = rootNode;
        // The node is handed to the filter as given, so callers pass the list of link nodes
        // itself, not a wrapper around it.
        List<JsonNode> deepLinks = JsonCollectionUtilities.filter(deepLinkForTripId(tripId), domainObjectList);
        JsonNode deepLinkRoot = deepLinks.get(0);
        // postData is stored as the raw JsonNode, not read as text, so whatever structure it has
        // reaches DeepLink unchanged.
        JsonNode postData = deepLinkRoot.get("postData");
        String url = JSONResponseFactory.getTextValue(deepLinkRoot, "url", null);
        myReceiptDetails.setDeepLink(new DeepLink(url, postData));
    }

    /**
     * Vacation receipts take their issue date from the root, package flags from trip.packageInfo,
     * and, for packages only, origin and destination from the single itinerary under trip.pnr.
     */
    private static void parseReceiptDataForVacation(JsonNode rootNode, PaymentInfo myReceiptDetails) {
        setIssueDate(rootNode, myReceiptDetails);
        if (rootNode.get("trip") != null) {
            JsonNode tripRoot = rootNode.get("trip");
            JsonNode packageInfosRoot = tripRoot.get("packageInfo");
            if (packageInfosRoot != null) {
                // The three package flags use false as their default, so a packageInfo missing one
                // of them reports that part as absent.
                myReceiptDetails.setHasCar(JSONResponseFactory.getBooleanValue(packageInfosRoot, "hasCar", false));
                myReceiptDetails.setHasFlight(JSONResponseFactory.getBooleanValue(packageInfosRoot, "hasFlight", false));
                myReceiptDetails.setHasHotel(JSONResponseFactory.getBooleanValue(packageInfosRoot, "hasHotel", false));
            }
            // The braceless if governs only the nested if below, and isPackage is asked after the
            // flags above have been written.
            if (myReceiptDetails.isPackage())
                if (tripRoot.get("pnr") != null) {
                    JsonNode pnrRoot = tripRoot.get("pnr");
                    JsonNode itineriesListRoot = pnrRoot != null ? pnrRoot.get("itineraries") : null;
                    // The itinerary domainObject is read as one object; its origin and destination
                    // nodes supply code, name and the domestic and observeDST flags.
                    JsonNode itinaryRoot = itineriesListRoot != null && itineriesListRoot.get("domainObjectList") != null ? itineriesListRoot.get("domainObjectList").get("domainObject") : null;
                    if (itinaryRoot != null) {
                        // Origin and destination are built as separate objects with the same four
                        // fields, and both are set only when an itinerary exists.
                        Origin origin = new Origin();
                        JsonNode originRoot = itinaryRoot.get("origin");
                        origin.setCode(JSONResponseFactory.getTextValue(originRoot, "code", null));
                        origin.setName(JSONResponseFactory.getTextValue(originRoot, "name", null));
                        origin.setDomestic(JSONResponseFactory.getBooleanValue(originRoot, "domestic", false));
                        origin.setObserveDST(JSONResponseFactory.getBooleanValue(originRoot, "observeDST", false));
                        Destination destination = new Destination();
                        JsonNode destinationRoot = itinaryRoot.get("destination");
                        destination.setCode(JSONResponseFactory.getTextValue(destinationRoot, "code", null));
                        destination.setName(JSONResponseFactory.getTextValue(destinationRoot, "name", null));
                        destination.setDomestic(JSONResponseFactory.getBooleanValue(destinationRoot, "domestic", false));
                        destination.setObserveDST(JSONResponseFactory.getBooleanValue(destinationRoot, "observeDST", false));

                        myReceiptDetails.setOrigin(origin);
                        myReceiptDetails.setDestination(destination);
                    }
                }
        }
    }

    /**
     * Parses issueDate from the given node with pattern yyyy-MM-dd'T'HH:mm:ss and stores it
     * reformatted with RECEIPT_DATE_FORMAT. When parsing yields null the receipt keeps its
     * previous issue date, so callers can apply this to several nodes in turn without wiping a
     * good value.
     */
    private static void setIssueDate(JsonNode rootNode, PaymentInfo myReceiptDetails) {
        Date issueDate = DateFormatter.parseDateWithPattern(JSONResponseFactory.getTextValue(rootNode, "issueDate", null), "yyyy-MM-dd'T'HH:mm:ss");
        if (issueDate != null)
            myReceiptDetails.setIssueDate(DateFormatter.formatDatePattern(issueDate,RECEIPT_DATE_FORMAT));
    }



    /**
     * Maps a fare node to a new TotalFare with base currency, total and total currency only; base
     * fare, tax and mileage stay unset here, unlike parseBillingDetailsNode.
     */
    private static TotalFare parseFareNode(JsonNode rootNode) {
        TotalFare myFare = new TotalFare();
        myFare.setBaseCurrencyCode(JSONResponseFactory.getTextValue(rootNode, "baseCurrencyCode", null));
        myFare.setTotalFare(JSONResponseFactory.getTextValue(rootNode, "totalFare", null));
        myFare.setTotalCurrencyCode(JSONResponseFactory.getTextValue(rootNode, "totalCurrencyCode", null));
        return myFare;
    }

    /**
     * Fare for generic products: currency becomes the base currency and total the total fare,
     * while total currency code is left unset. It always returns an object, even when both keys
     * are missing.
     */
    private static TotalFare parseFareNodeProducts(JsonNode rootNode) {
        TotalFare myFare = new TotalFare();
        myFare.setBaseCurrencyCode(JSONResponseFactory.getTextValue(rootNode, "currency", null));
        myFare.setTotalFare(JSONResponseFactory.getTextValue(rootNode, "total", null));
        return myFare;
    }

    /**
     * Unwraps the tickets node's domainObjectList and hands its domainObject, possibly null, to
     * TicketResponseHelper.parseTickets; the tickets node itself must be non-null because it is
     * dereferenced here.
     */
    private static List<Ticket> parseTicket(JsonNode rootNode) throws Exception {
        JsonNode ticketsListRoot = rootNode.get("domainObjectList") != null ? rootNode.get("domainObjectList").get("domainObject") : null;
        return TicketResponseHelper.parseTickets(ticketsListRoot);
    }

    /**
     * Builds one FlightReceipt for each coupon under ticketCoupons. It returns an empty list when
     * there is no coupon list, and a list of one when the domainObject is a single coupon.
     */
    private static ArrayList<FlightReceipt> parseFlights(JsonNode rootObject ) {
        ArrayList<FlightReceipt> flightDetails = new ArrayList<>();
        JsonNode flightsRootObject;
        // A missing ticketCoupons key or missing domainObjectList both yield null, which returns
        // the empty list below.
        flightsRootObject = rootObject.get(COUPONS_ROOT) != null && rootObject.get(COUPONS_ROOT).get("domainObjectList") != null ? rootObject.get(COUPONS_ROOT).get("domainObjectList").get("domainObject") : null;

        if (flightsRootObject == null)
            return flightDetails;
        if (flightsRootObject.isArray()) {
            for (JsonNode flightObject : flightsRootObject) {
                JsonNode flightNode;
                FlightReceipt flight = new FlightReceipt();
                // A coupon without a flight object still produces a FlightReceipt with every field
                // unset, so the list size equals the coupon count.
                flightNode = flightObject.get(FLIGHT_ROOT) != null ? flightObject.get(FLIGHT_ROOT) : null;
                if (flightNode != null) {
                    // The scheduled departure is parsed with the same timestamp pattern as the
                    // other dates, then formatted through DateFormatter with the numeric style
                    // 131092; an unparsable value leaves the departure date unset.
                    Calendar dateOfDeparture = DateFormatter.parseCalendar(JSONResponseFactory.getTextValue(flightNode, "scheduledDepartureDateTime", null), "yyyy-MM-dd'T'HH:mm:ss");
                    if (dateOfDeparture != null)
                        flight.setDateOfDeparture(DateFormatter.formatCalendarWithStyle(dateOfDeparture, 131092));
                    JsonNode originNode;
                    originNode = flightNode.get("origin");
                    if (originNode != null) {
                        flight.setOriginCode(JSONResponseFactory.getTextValue(originNode, "code", null));
                        flight.setOriginName(JSONResponseFactory.getTextValue(originNode, "name", null));
                    }
                    JsonNode destinationNode;
                    destinationNode = flightNode.get("destination");
                    if (destinationNode != null) {
                        flight.setDestinationCode(JSONResponseFactory.getTextValue(destinationNode, "code", null));
                        flight.setDestinationName(JSONResponseFactory.getTextValue(destinationNode, "name", null));
                    }
                    flight.setFlightStatus(JSONResponseFactory.getTextValue(flightNode, "status", null));
                    flight.setFlightNumber(JSONResponseFactory.getTextValue(flightNode, "flightNo", null));
                    JsonNode classOfServiceNode = null;
                    // Class of service is read as the code of a single domainObject under
                    // classesOfService → domainObjectList.
                    classOfServiceNode = flightNode.get("classesOfService") != null && flightNode.get("classesOfService").get("domainObjectList") != null
                            ? flightNode.get("classesOfService").get("domainObjectList").get("domainObject") : null;
                    if (classOfServiceNode != null) {
                        flight.setClassOfService(JSONResponseFactory.getTextValue(classOfServiceNode, "code", null));
                    }
                    JsonNode airlineNode;
                    airlineNode = flightNode.get("airline") != null ? flightNode.get("airline") : null;
                    if (airlineNode != null) {
                        // Only the airline code is taken from the airline object.
                        flight.setAirlineCode(JSONResponseFactory.getTextValue(airlineNode, "code", null));
                    }
                }
                // Added after the flightNode check, so coupons without flight data still keep
                // their place in order.
                flightDetails.add(flight);
            }
        } else {
            // Single coupon: the same field reads as the loop above, producing a one-element list.
            JsonNode flightNode;
            flightNode = flightsRootObject.get(FLIGHT_ROOT) != null ? flightsRootObject.get(FLIGHT_ROOT) : null;
            FlightReceipt flight = new FlightReceipt();
            if (flightNode != null) {
                Calendar dateOfDeparture = DateFormatter.parseCalendar(JSONResponseFactory.getTextValue(flightNode, "scheduledDepartureDateTime", null), "yyyy-MM-dd'T'HH:mm:ss");
                if (dateOfDeparture != null)
                    flight.setDateOfDeparture(DateFormatter.formatCalendarWithStyle(dateOfDeparture, 131092));
                JsonNode originNode;
                originNode = flightNode.get("origin");
                if (originNode != null) {
                    flight.setOriginCode(JSONResponseFactory.getTextValue(originNode, "code", null));
                    flight.setOriginName(JSONResponseFactory.getTextValue(originNode, "name", null));
                }
                JsonNode destinationNode;
                destinationNode = flightNode.get("destination");
                if (destinationNode != null) {
                    flight.setDestinationCode(JSONResponseFactory.getTextValue(destinationNode, "code", null));
                    flight.setDestinationName(JSONResponseFactory.getTextValue(destinationNode, "name", null));
                }
                flight.setFlightStatus(JSONResponseFactory.getTextValue(flightNode, "status", null));
                flight.setFlightNumber(JSONResponseFactory.getTextValue(flightNode, "flightNo", null));
                JsonNode classOfServiceNode = null;
                classOfServiceNode = flightNode.get("classesOfService") != null && flightNode.get("classesOfService").get("domainObjectList") != null
                        ? flightNode.get("classesOfService").get("domainObjectList").get("domainObject") : null;
                if (classOfServiceNode != null) {
                    flight.setClassOfService(JSONResponseFactory.getTextValue(classOfServiceNode, "code", null));
                }
                JsonNode airlineNode;
                airlineNode = flightNode.get("airline") != null ? flightNode.get("airline") : null;
                if (airlineNode != null) {
                    flight.setAirlineCode(JSONResponseFactory.getTextValue(airlineNode, "code", null));
                }
            }
            flightDetails.add(flight);
        }
        return flightDetails;
    }

    /**
     * Maps the product domainObject, one object or an array, to BaseProduct models. Elements
     * without a type are skipped, so the result can be empty but is never null. The caller must
     * pass a non-null node, since isArray is called on it directly.
     */
    public static ArrayList<BaseProduct> parseProducts(JsonNode rootObjectProducts) {
        ArrayList<BaseProduct> products = new ArrayList<>();
        BaseProduct product;
        if (rootObjectProducts.isArray()) {
            for (JsonNode rootNode : rootObjectProducts) {
                String type = JSONResponseFactory.getTextValue(rootNode, "type", null);
                if (type != null) {
                    // The array itself goes in as rootNode and the element as the override;
                    // parseProduct reads from the element whenever the override is non-null.
                    product = parseProduct(rootObjectProducts, type, rootNode);
                    products.add(product);
                }
            }
        } else {
            String type = JSONResponseFactory.getTextValue(rootObjectProducts, "type", null);
            if (type != null) {
                // No override is passed, so parseProduct reads the single product object given as
                // rootNode.
                product = parseProduct(rootObjectProducts, type, null);
                products.add(product);
            }
        }
        return products;
    }

    /**
     * Chooses the model by type: "C" makes a Car, "H" a Hotel and any other type a plain
     * BaseProduct, all compared ignoring case. Car and Hotel take their name from vendor.shortName
     * and their fare from the price node with currency and total both required. Other types take
     * name and city from their own fields and get a fare whenever a price node exists.
     */
    private static BaseProduct parseProduct(JsonNode rootNode, String type, JsonNode rootNodeProducts) {
        BaseProduct product = null;
        // The override wins when present, so for array input the element is read, not the whole
        // array.
        rootNode = rootNodeProducts != null ? rootNodeProducts : rootNode;
        // equalsIgnoreCase makes "c" a Car too; the type string itself is stored unchanged on the
        // product.
        if (type.equalsIgnoreCase("C")) {
            product = new Car();
            product.setId(JSONResponseFactory.getTextValue(rootNode, "id", null));
            product.setConfirmationNum(JSONResponseFactory.getTextValue(rootNode, "confirmationNum", null));
            product.setSeqNum(JSONResponseFactory.getIntValue(rootNode, "seqNum", 0));
            product.setDescription(JSONResponseFactory.getTextValue(rootNode, "description", null));
            JsonNode vendorNode = rootNode.get("vendor");
            if (vendorNode != null) {
                product.setName(JSONResponseFactory.getTextValue(vendorNode, "shortName", null));
            }
            product.setCategory(JSONResponseFactory.getTextValue(rootNode, "category", null));
            product.setVendorID(JSONResponseFactory.getTextValue(rootNode, "fulfillmentVendorCode", null));
            product.setType(type);
            // The creation date is formatted through setSystemFormattedDate and stays unset when
            // creationDate is missing or does not parse.
            setSystemFormattedDate(rootNode, product);
            JsonNode priceNode;
            priceNode = rootNode.get("price") != null ? rootNode.get("price") : null;
            TotalFare fare = null;
            // parsePriceNodeAsFareNode returns null when currency or total is missing, and the
            // following check then leaves the product without a fare.
            if (priceNode != null)
                fare = parsePriceNodeAsFareNode(priceNode);
            if (fare != null)
                product.setFare(fare);
        } else if (type.equalsIgnoreCase("H")) {
            product = new Hotel();
            product.setId(JSONResponseFactory.getTextValue(rootNode, "id", null));
            product.setConfirmationNum(JSONResponseFactory.getTextValue(rootNode, "confirmationNum", null));
            product.setSeqNum(JSONResponseFactory.getIntValue(rootNode, "seqNum", 0));
            product.setDescription(JSONResponseFactory.getTextValue(rootNode, "description", null));
            JsonNode vendorNode = rootNode.get("vendor");
            if (vendorNode != null) {
                product.setName(JSONResponseFactory.getTextValue(vendorNode, "shortName", null));
            }
            product.setCategory(JSONResponseFactory.getTextValue(rootNode, "category", null));
            product.setVendorID(JSONResponseFactory.getTextValue(rootNode, "fulfillmentVendorCode", null));
            product.setType(type);
            setSystemFormattedDate(rootNode, product);
            JsonNode priceNode;
            priceNode = rootNode.get("price") != null ? rootNode.get("price") : null;
            TotalFare fare = null;
            if (priceNode != null) {
                fare = parsePriceNodeAsFareNode(priceNode);
            }
            if (fare != null)
                product.setFare(fare);
        } else {
            // Any type other than C or H becomes a plain BaseProduct with name read from the
            // product itself, not from the vendor.
            product = new BaseProduct();
            product.setId(JSONResponseFactory.getTextValue(rootNode, "id", null));
            product.setConfirmationNum(JSONResponseFactory.getTextValue(rootNode, "confirmationNum", null));
            product.setSeqNum(JSONResponseFactory.getIntValue(rootNode, "seqNum", 0));
            product.setDescription(JSONResponseFactory.getTextValue(rootNode, "description", null));
            product.setName(JSONResponseFactory.getTextValue(rootNode, "name", null));
            product.setCategory(JSONResponseFactory.getTextValue(rootNode, "category", null));
            JsonNode vendorNode = rootNode.get("vendor");
            if (vendorNode != null) {
                // The vendor's city name is read by passing both keys "city" and "name" to
                // getTextValue.
                product.setCityName(JSONResponseFactory.getTextValue(vendorNode, "city", "name", null));
            }
            product.setType(type);
            setSystemFormattedDate(rootNode, product);
            JsonNode priceNode;
            priceNode = rootNode.get("price") != null ? rootNode.get("price") : null;
            TotalFare fare = null;
            if (priceNode != null)
                fare = parseFareNodeProducts(priceNode);
            if (fare != null)
                product.setFare(fare);
        }
        return product;
    }

    /**
     * Parses the product's creationDate with the shared timestamp pattern and formats it through
     * DateFormatter with the numeric style 524310; an unparsable or missing value leaves the
     * creation date unset.
     */
    private static void setSystemFormattedDate(JsonNode rootNode, BaseProduct product) {
        Calendar creationCal = DateFormatter.parseCalendar(JSONResponseFactory.getTextValue(rootNode, "creationDate", null),"yyyy-MM-dd'T'HH:mm:ss");
        if (creationCal != null)
            product.setCreationDate(DateFormatter.formatCalendarWithStyle(creationCal, 524310));
    }

    /**
     * Builds a full fare from a car or hotel price node. Total currency copies the base currency,
     * and baseRate, tax and total fill base fare, total tax and total fare. It returns null unless
     * both currency and total are present: currency "USD" with total "120.00" gives a fare, while
     * currency alone gives null.
     */
    private static TotalFare parsePriceNodeAsFareNode(JsonNode rootNode) {
        TotalFare myFare = new TotalFare();
        myFare.setBaseCurrencyCode(JSONResponseFactory.getTextValue(rootNode, "currency", null));
        myFare.setTotalCurrencyCode(myFare.getBaseCurrencyCode());
        myFare.setBaseFare(JSONResponseFactory.getTextValue(rootNode, "baseRate", null));
        myFare.setTotalTax(JSONResponseFactory.getTextValue(rootNode, "tax", null));
        myFare.setTotalFare(JSONResponseFactory.getTextValue(rootNode, "total", null));
        return (myFare.getBaseCurrencyCode() == null) || (myFare.getTotalFare() == null) ? null : myFare;
    }

    /**
     * Adapts getPassenger to the Mapper interface so JsonCollectionUtilities.map can build a
     * passenger list from a domainObject node.
     */
    private static Mapper<JsonNode, Passenger> toPassenger() {
        return new Mapper<JsonNode, Passenger>() {
            @Override
            public Passenger transform(JsonNode node) {
                return getPassenger(node);
            }
        };
    }

    /**
     * Reads one passenger from the domainObject of the entry's tickets wrapper. Names are
     * lower-cased with Locale.US and then have only their first character upper-cased, so "ANNE
     * MARIE" becomes "Anne marie". Locale.US keeps the lower-casing the same whatever the device's
     * default locale is.
     */
    private static Passenger getPassenger(JsonNode node) {
        Passenger passenger = new Passenger();
        JsonNode childNode = getTicketNode(node);
        passenger.setFirstNameReceipt(StringUtils.capitalize(JSONResponseFactory.getTextValue(childNode, "firstName", null).toLowerCase(Locale.US)));
        passenger.setLastNameReceipt(StringUtils.capitalize(JSONResponseFactory.getTextValue(childNode, "lastName", null).toLowerCase(Locale.US)));
        // The customer id is stored unchanged on the passenger's receipt number field.
        passenger.setSkymilesNumberReceipt(JSONResponseFactory.getTextValue(childNode, "customerId", null));
        return passenger;
    }

    /**
     * Maps each entry under the node's domainObject to a Passenger through the toPassenger mapper.
     */
    private static List<Passenger> getPassengerList(JsonNode node) {
        return JsonCollectionUtilities.map(toPassenger(), objectNode(node));
    }

    /**
     * Returns tickets → domainObjectList → domainObject, or null when the list is missing; the
     * tickets key itself must be present.
     */
    private static JsonNode getTicketNode(JsonNode node) {
        return node.get("tickets").get("domainObjectList") != null ? node.get("tickets").get("domainObjectList").get("domainObject") : null;
    }

    /**
     * Unwraps the standard list wrapper and returns null when there is no domainObjectList.
     */
    private static JsonNode objectNode(JsonNode node) {
        return node.get("domainObjectList") != null ? node.get("domainObjectList").get("domainObject") : null;
    }

    /**
     * Starts from the fare and tax breakdown built by parseBillingDetailsNode, then adds the
     * ticket's status and type and a form of payment only when a formOfPayment node exists.
     */
    private static BillingInfo getBillingInfo(JsonNode node) {
        BillingInfo billingInfo = parseBillingDetailsNode(node);
        billingInfo.setStatus(JSONResponseFactory.getTextValue(node, "status", null));
        billingInfo.setType(JSONResponseFactory.getTextValue(node, "type", null));

        JsonNode formOfPaymentNode = null;
        if (node.get("formOfPayment") != null)
            formOfPaymentNode = node.get("formOfPayment");
        if (formOfPaymentNode != null)
            billingInfo.setFop(FormOfPaymentHelper.parseFormOfPayment(formOfPaymentNode));
        return billingInfo;
    }

    /**
     * Returns null unless ReIssueFare.exists accepts the reissueFare node, so callers must allow a
     * missing reissue fare.
     */
    private static ReIssueFare getReIssueFare(JsonNode node) {
        ReIssueFare reIssueFare = null;
        JsonNode reIssueFareNode = node.get(RE_ISSUE_FARE);
        if (ReIssueFare.exists(reIssueFareNode))
            reIssueFare = ReIssueFare.create(reIssueFareNode);
        return reIssueFare;
    }

    /**
     * Copies every fare field from the ticket's fare node into a new TotalFare, including mileage,
     * non-cash miles and the co-pay trio. The fare rule codes go into the tax description. The tax
     * breakdown list is produced by TaxBreakDown.fromFareNode and mapped through
     * TaxBreakDown.toTaxBreakDown; when no fare key exists, a null node is passed to each read.
     */
    private static BillingInfo parseBillingDetailsNode(JsonNode rootNode) {
        BillingInfo billingInfo = new BillingInfo();
        JsonNode fareRootNode = null;
        if (rootNode.get(FARE) != null)
            fareRootNode = rootNode.get(FARE);

        TotalFare totalFare = new TotalFare();
        totalFare.setBaseCurrencyCode(JSONResponseFactory.getTextValue(fareRootNode, "baseCurrencyCode", null));
        totalFare.setTotalFare(JSONResponseFactory.getTextValue(fareRootNode, "totalFare", null));
        totalFare.setBaseFare(JSONResponseFactory.getTextValue(fareRootNode, "baseFare", null));
        totalFare.setTotalTax(JSONResponseFactory.getTextValue(fareRootNode, "totalTax", null));
        totalFare.setTotalMileage(JSONResponseFactory.getTextValue(fareRootNode, "totalMileage", null));
        totalFare.setNonCashMilesCount(JSONResponseFactory.getTextValue(fareRootNode, "nonCashMilesCount", null));
        totalFare.setTaxDescription(JSONResponseFactory.getTextValue(fareRootNode, "fareRuleCodes", null));
        totalFare.setTotalCurrencyCode(JSONResponseFactory.getTextValue(fareRootNode, "totalCurrencyCode", null));
        totalFare.setCopayFare(JSONResponseFactory.getTextValue(fareRootNode, "coPayFare", null));
        totalFare.setCopayCurrencyCode(JSONResponseFactory.getTextValue(fareRootNode, "coPayCurrencyCode", null));
        totalFare.setCopayMileageEquivalent(JSONResponseFactory.getTextValue(fareRootNode, "coPayMileageEquivalent", null));
        billingInfo.setFare(totalFare);
        billingInfo.setTaxBreakDownList(JsonCollectionUtilities.map(TaxBreakDown.toTaxBreakDown(), TaxBreakDown.fromFareNode(fareRootNode)));
        return billingInfo;
    }

    /**
     * Maps the receipt root through toReceiptDetails and returns the first result, or null when
     * the mapping gives an empty list.
     */
    public static ReceiptDetails parseReceiptDetails(JsonNode receiptDetailsRootObject) throws Exception {
        List<ReceiptDetails> mappedReceiptDetails = JsonCollectionUtilities.map(toReceiptDetails(), receiptDetailsRootObject);
        return CollectionUtils2.firstOrNull(mappedReceiptDetails);
    }

    /**
     * Builds one ReceiptDetails for car or hotel products. One BillingInfo, TotalFare, car info
     * and hotel info are created up front and reused for every product. With an array of products
     * the later ones overwrite earlier fields, and the last car or hotel handled is the vendor
     * that remains. A null root returns an empty ReceiptDetails.
     */
    public static ReceiptDetails parseReceiptProductDetails(JsonNode rootNode) throws Exception {
        ReceiptDetails receiptDetails = new ReceiptDetails();
        BillingInfo billingInfo = new BillingInfo();
        TotalFare totalFare = new TotalFare();
        ReceiptCarInfo carInfo = new ReceiptCarInfo();
        ReceiptHotelInfo hotelInfo = new ReceiptHotelInfo();

        if (rootNode != null) {
            // For array input each element wraps one product in its own domainObjectList; for
            // object input the product sits under products → domainObjectList → domainObject.
            if (rootNode.isArray()) {
                for (JsonNode object : rootNode) {

                    JsonNode productElement = null;
                    productElement = object.get("domainObjectList") != null ?
                            object.get("domainObjectList").get("domainObject") : null;
                    // Types here are the full words "Car" and "Hotel", compared ignoring case;
                    // other types set only passengers on the receipt.
                    String productType = JSONResponseFactory.getTextValue(productElement, "type", null);

                    JsonNode userRoot = null;
                    // A new list is built for each element and set on the receipt, so after the
                    // loop the passengers of the last element remain.
                    ArrayList<Passenger> passengers = new ArrayList<>();
                    userRoot = productElement != null && productElement.get("users") != null ? productElement.get("users") : null;
                    JsonNode userProductElements = null;
                    userProductElements = userRoot != null && userRoot.get("domainObjectList") != null ?
                            userRoot.get("domainObjectList").get("domainObject") : null;
                    // Only a single user object is read, and first and last names are stored as
                    // received, without the capitalization getPassenger applies.
                    if (userProductElements != null) {
                        Passenger passanger = new Passenger();
                        passanger.setFirstNameReceipt(JSONResponseFactory.getTextValue(userProductElements, "firstName", null));
                        passanger.setLastNameReceipt(JSONResponseFactory.getTextValue(userProductElements, "lastName", null));
                        passengers.add(passanger);
                    }

                    receiptDetails.setPassenger(passengers);

                    if (productType != null && productType.equalsIgnoreCase("Car")) {   //If Product type is car

                        carInfo.setType(productType);
                        // Vendor name and confirmation number come from the product; the
                        // confirmation number is also copied to the receipt itself.
                        carInfo.setVendorName(JSONResponseFactory.getTextValue(productElement, "name", null));
                        carInfo.setConfirmationNumber(JSONResponseFactory.getTextValue(productElement, "confirmationNum", null));
                        receiptDetails.setConfirmationNumber(JSONResponseFactory.getTextValue(productElement, "confirmationNum", null));
                        carInfo.setCarType(JSONResponseFactory.getTextValue(productElement, "model", null));
                        carInfo.setVehicleClass(JSONResponseFactory.getTextValue(productElement, "vehicleClass", null));
                        JsonNode phoneRoot = null;
                        // For cars in the array path, the support phone is read from vendor →
                        // phone → supportPhone → phoneNumber.
                        phoneRoot = productElement.get("vendor") != null ? productElement.get("vendor").get("phone") : null;
                        JsonNode phoneElements = null;
                        phoneElements = phoneRoot != null && phoneRoot.get("supportPhone") != null ? phoneRoot.get("supportPhone") : null;
                        if (phoneElements != null) {
                            carInfo.setVendorPhone(JSONResponseFactory.getTextValue(phoneElements, "phoneNumber", null));
                        }
                        JsonNode policiesRoot = null;
                        policiesRoot = productElement.get("policies") != null ?
                                productElement.get("policies") : null;
                        JsonNode policyRoot = null;
                        policyRoot = policiesRoot != null && policiesRoot.get("domainObjectList") != null ?
                                policiesRoot.get("domainObjectList").get("domainObject") : null;
                        // Several policies are joined as their descriptions, each followed by a
                        // blank line: "A" and "B" give "A\n\nB\n\n". A single policy stores its
                        // description alone.
                        if (policyRoot != null && policyRoot.isArray()) {
                            String policyString = "";
                            for (JsonNode policy : policyRoot) {
                                policyString = policyString + JSONResponseFactory.getTextValue(policy, "description", null) + "\n\n";
                            }
                            carInfo.setVendorPolicy(policyString);
                        } else if (policyRoot != null) {
                            carInfo.setVendorPolicy(JSONResponseFactory.getTextValue(policyRoot, "description", null));
                        }

                        JsonNode priceRoot = null;
                        priceRoot = productElement.get("price") != null ? productElement.get("price") : null;

                        if (priceRoot != null) {
                            totalFare.setBaseCurrencyCode(JSONResponseFactory.getTextValue(priceRoot, "currency", null));
                            totalFare.setBaseFare(JSONResponseFactory.getTextValue(priceRoot, "baseRate", null));
                            // The surcharge is stored on its own and also counted in the total tax
                            // below.
                            totalFare.setSurcharges(JSONResponseFactory.getTextValue(priceRoot, "surcharge", null));
                            totalFare.setTotalFare(JSONResponseFactory.getTextValue(priceRoot, "total", null));

                            // Total tax is the float sum of surcharge and tax when present:
                            // surcharge "5.50" and tax "10.25" give "15.75", and neither present
                            // gives "0.0".
                            Float totalTax = new Float(0);

                            if (JSONResponseFactory.getTextValue(priceRoot, "surcharge", null) != null)
                                totalTax = totalTax + Float.parseFloat(JSONResponseFactory.getTextValue(priceRoot, "surcharge", null));

                            if (JSONResponseFactory.getTextValue(priceRoot, "tax", null) != null)
                                totalTax = totalTax + Float.parseFloat(JSONResponseFactory.getTextValue(priceRoot, "tax", null));

                            totalFare.setTotalTax(String.valueOf(totalTax));
                            billingInfo.setFare(totalFare);

                        }
                        // The billing details are set even without a price node, in which case the
                        // BillingInfo carries no fare from this product.
                        receiptDetails.setBillingDetails(billingInfo);

                        JsonNode pickUpLocationRoot = null;
                        pickUpLocationRoot = productElement.get("pickUpAddress") != null ? productElement.get("pickUpAddress") : null;

                        String address1 = JSONResponseFactory.getTextValue(pickUpLocationRoot, "line2", null);
                        String address2 = JSONResponseFactory.getTextValue(pickUpLocationRoot, "line3", null);
                        String pickUpLocation = "";
                        if (address1 != null)
                            pickUpLocation = pickUpLocation + address1 + ",";
                        if (address2 != null)
                            pickUpLocation = pickUpLocation + address2;
                        carInfo.setVendorAddress((JSONResponseFactory.getTextValue(pickUpLocationRoot, "line1", null) != null ? JSONResponseFactory.getTextValue(pickUpLocationRoot, "line1", null) + "\n" : "") +
                                (pickUpLocation != "" ? pickUpLocation + "\n" : "") +
                                (JSONResponseFactory.getTextValue(pickUpLocationRoot, "line4", null) != null ? JSONResponseFactory.getTextValue(pickUpLocationRoot, "line4", null) + "-" : "") +
                                (JSONResponseFactory.getTextValue(pickUpLocationRoot, "line5", null) != null ? JSONResponseFactory.getTextValue(pickUpLocationRoot, "line5", null) : ""));
                        carInfo.setPickUpLocation(pickUpLocation);
                        // The start time gives the pick-up date, formatted with style 131092, and
                        // the pick-up time through formatDateDefault; an unparsable value leaves
                        // both unset.
                        Date startdate = DateFormatter.parseDateWithPattern(JSONResponseFactory.getTextValue(productElement, "startTime", null), "yyyy-MM-dd'T'HH:mm:ss");
                        if (startdate != null) {
                            carInfo.setPickUpDate(DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(startdate), 131092));
                            carInfo.setPickUpTime(DateFormatter.formatDateDefault(startdate));
                        }
                        JsonNode dropOffLocationRoot = null;
                        dropOffLocationRoot = productElement.get("dropOffAddress") != null ? productElement.get("dropOffAddress") : null;
                        address1 = JSONResponseFactory.getTextValue(dropOffLocationRoot, "line2", null);
                        address2 = JSONResponseFactory.getTextValue(dropOffLocationRoot, "line3", null);
                        String dropOffLocation = "";
                        if (address1 != null)
                            dropOffLocation = dropOffLocation + address1 + ",";
                        if (address2 != null)
                            dropOffLocation = dropOffLocation + address2;

                        carInfo.setDropOffLocation(dropOffLocation);

                        Date endDate = DateFormatter.parseDateWithPattern(JSONResponseFactory.getTextValue(productElement, "endTime", null), "yyyy-MM-dd'T'HH:mm:ss");
                        if (endDate != null) {
                            carInfo.setDropOffDate(DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(endDate), 131092));
                            carInfo.setDropOffTime(DateFormatter.formatDateDefault(endDate));
                        }
                        // Rental days round the elapsed time up to whole days of 86,400,000 ms: 48
                        // hours gives "2" and 50 hours gives "3".
                        if (startdate != null && endDate != null)
                            carInfo.setNoOfDays(String.valueOf((int) Math.ceil((double) (endDate.getTime() - startdate.getTime()) / (24 * 60 * 60 * 1000))));

                        receiptDetails.setVendor(carInfo);

                    } else if (productType != null && productType.equalsIgnoreCase("Hotel")) { //Else the product is hotel
                        // For hotels in the array path the phone comes from vendor → phone →
                        // phoneNumber, with no supportPhone level.
                        hotelInfo.setType(productType);
                        hotelInfo.setVendorName(JSONResponseFactory.getTextValue(productElement, "name", null));
                        hotelInfo.setConfirmationNumber(JSONResponseFactory.getTextValue(productElement, "confirmationNum", null));
                        receiptDetails.setConfirmationNumber(JSONResponseFactory.getTextValue(productElement, "confirmationNum", null));
                        JsonNode phoneRootNode = null;
                        phoneRootNode = productElement.get("vendor") != null ? productElement.get("vendor").get("phone") : null;

                        if (phoneRootNode != null) {
                            hotelInfo.setVendorPhone(JSONResponseFactory.getTextValue(phoneRootNode, "phoneNumber", null));
                        }
                        JsonNode policiesRoot = null;
                        policiesRoot = productElement.get("policies") != null ? productElement.get("policies") : null;
                        JsonNode policyRoot = null;
                        policyRoot = policiesRoot != null && policiesRoot.get("domainObjectList") != null ? policiesRoot.get("domainObjectList").get("domainObject") : null;

                        if (policyRoot != null && policyRoot.isArray()) {
                            String policyString = "";
                            for (JsonNode policy : policyRoot) {
                                policyString = policyString + JSONResponseFactory.getTextValue(policy, "description", null) + "\n\n";
                            }
                            hotelInfo.setVendorPolicy(policyString);
                        } else if (policyRoot != null) {
                            hotelInfo.setVendorPolicy(JSONResponseFactory.getTextValue(policyRoot, "description", null));
                        }

                        JsonNode priceRoot = null;
                        priceRoot = productElement.get("price") != null ? productElement.get("price") : null;

                        // Hotel tax is taken straight from the tax field, with no surcharge
                        // summing, and billing details are set only when a price node exists.
                        if (priceRoot != null) {
                            totalFare.setBaseCurrencyCode(JSONResponseFactory.getTextValue(priceRoot, "currency", null));
                            totalFare.setBaseFare(JSONResponseFactory.getTextValue(priceRoot, "baseRate", null));
                            totalFare.setTotalFare(JSONResponseFactory.getTextValue(priceRoot, "total", null));
                            totalFare.setTotalTax(JSONResponseFactory.getTextValue(priceRoot, "tax", null));
                            billingInfo.setFare(totalFare);
                            receiptDetails.setBillingDetails(billingInfo);
                        }

                        //Dates
                        Date checkinDate = DateFormatter.parseDateWithPattern(JSONResponseFactory.getTextValue(productElement, "startTime", null), "yyyy-MM-dd'T'HH:mm:ss");
                        if (checkinDate != null)
                            hotelInfo.setCheckinDate(DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(checkinDate), 131092));

                        Date checkoutDate = DateFormatter.parseDateWithPattern(JSONResponseFactory.getTextValue(productElement, "endTime", null), "yyyy-MM-dd'T'HH:mm:ss");
                        if (checkoutDate != null)
                            hotelInfo.setCheckoutDate(DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(checkoutDate), 131092));

                        // Nights are the elapsed milliseconds divided by one day, or zero when
                        // either date is missing.
                        double noOfDays = checkinDate != null && checkoutDate != null ? (double) (checkoutDate.getTime() - checkinDate.getTime()) / (24 * 60 * 60 * 1000) : 0D;

                        // Math.ceil returns a double, so this path stores text such as "2.0",
                        // while the single-product path casts to int and stores "2".
                        hotelInfo.setNoOfDays(String.valueOf(Math.ceil(noOfDays)));
                        hotelInfo.setNoOfAdults(JSONResponseFactory.getTextValue(productElement, "numAdults", null));
                        hotelInfo.setNoOfChildrens(JSONResponseFactory.getTextValue(productElement, "numChildren", null));

                        JsonNode addressRoot = null;
                        addressRoot = productElement.get("address") != null ? productElement.get("address") : null;
                        if (addressRoot != null) {
                            String addressLine1 = JSONResponseFactory.getTextValue(addressRoot, "line1", null);
                            String addressLine2 = JSONResponseFactory.getTextValue(addressRoot, "line2", null);
                            String addressLine3 = JSONResponseFactory.getTextValue(addressRoot, "line3", null);
                            String addressLine4 = JSONResponseFactory.getTextValue(addressRoot, "line4", null);
                            String vendorAddress = (addressLine1 != null ? addressLine1 + "\n" : "") +
                                    (addressLine2 != null ? addressLine2 + "\n" : "") +
                                    (addressLine3 != null ? addressLine3 + "\n" : "") +
                                    (addressLine4 != null ? addressLine4 : "");
                            hotelInfo.setVendorAddress(vendorAddress);
                        }

                        JsonNode roomRoot = null;
                        roomRoot = productElement.get("rooms") != null ? productElement.get("rooms") : null;
                        JsonNode roomElements = null;
                        // The room type is the description of a single room domainObject.
                        roomElements = roomRoot != null && roomRoot.get("domainObjectList") != null ? roomRoot.get("domainObjectList").get("domainObject") : null;
                        if (roomElements != null) {
                            hotelInfo.setRoomType(JSONResponseFactory.getTextValue(roomElements, "description", null));
                        }

                        receiptDetails.setVendor(hotelInfo);
                    }
                }
            } else {   //If there is only one product associated to trip

                // One product: it is read from rootNode.products, and the form of payment from
                // rootNode itself.
                JsonNode rootnode = null;
                rootnode = rootNode.get("products") != null ? rootNode.get("products") : null;
                JsonNode productNodeRoot = null;
                productNodeRoot = rootnode != null && rootnode.get("domainObjectList") != null ? rootnode.get("domainObjectList").get("domainObject") : null;
                String productType = JSONResponseFactory.getTextValue(productNodeRoot, "type", null);
                JsonNode userRoot = null;
                ArrayList<Passenger> passengers = new ArrayList<>();
                userRoot = productNodeRoot.get("users") != null ? productNodeRoot.get("users") : null;
                JsonNode userChildRoot = null;
                userChildRoot = userRoot != null && userRoot.get("domainObjectList") != null ? userRoot.get("domainObjectList").get("domainObject") : null;
                if (userChildRoot != null) {
                    Passenger passenger1 = new Passenger();
                    passenger1.setFirstNameReceipt(JSONResponseFactory.getTextValue(userChildRoot, "firstName", null));
                    passenger1.setLastNameReceipt(JSONResponseFactory.getTextValue(userChildRoot, "lastName", null));
                    passengers.add(passenger1);
                }
                receiptDetails.setPassenger(passengers);
                JsonNode fopNode = null;
                // The form of payment is built locally from type and acctNumber, and only the
                // hotel branch below attaches it to the billing info.
                fopNode = rootNode.get("formOfPayment") != null ? rootNode.get("formOfPayment") : null;
                FormOfPayment formOfPayment = null;
                if (fopNode != null) {
                    formOfPayment = new FormOfPayment();
                    formOfPayment.setType(JSONResponseFactory.getTextValue(fopNode, "type", null));
                    formOfPayment.setAccountNumber(JSONResponseFactory.getTextValue(fopNode, "acctNumber", null));
                }

                if (productType != null && productType.equalsIgnoreCase("Car")) {   //If Product type is car

                    JsonNode productElement = null;
                    carInfo.setType(productType);
                    productElement = productNodeRoot;
                    carInfo.setVendorName(JSONResponseFactory.getTextValue(productElement, "name", null));
                    carInfo.setConfirmationNumber(JSONResponseFactory.getTextValue(productElement, "confirmationNum", null));
                    receiptDetails.setConfirmationNumber(JSONResponseFactory.getTextValue(productElement, "confirmationNum", null));
                    carInfo.setCarType(JSONResponseFactory.getTextValue(productElement, "model", null));
                    carInfo.setVehicleClass(JSONResponseFactory.getTextValue(productElement, "vehicleClass", null));
                    JsonNode phoneRoot = null;
                    // For cars in the single-product path, the support phone is read from vendor →
                    // supportPhone → phoneNumber.
                    phoneRoot = productElement.get("vendor") != null ? productElement.get("vendor") : null;
                    JsonNode phoneElements = null;
                    phoneElements = phoneRoot != null && phoneRoot.get("supportPhone") != null ? phoneRoot.get("supportPhone") : null;
                    if (phoneElements != null) {
                        carInfo.setVendorPhone(JSONResponseFactory.getTextValue(phoneElements, "phoneNumber", null));
                    }
                    JsonNode policiesRoot = null;
                    policiesRoot = productElement.get("policies") != null ? productElement.get("policies") : null;
                    JsonNode policyRoot = null;
                    policyRoot = policiesRoot != null && policiesRoot.get("domainObjectList") != null ? policiesRoot.get("domainObjectList").get("domainObject") : null;
                    if (policyRoot != null && policyRoot.isArray()) {
                        String policyString = "";
                        for (JsonNode policy : policyRoot) {
                            policyString = policyString + JSONResponseFactory.getTextValue(policy, "description", null) + "\n\n";
                        }
                        carInfo.setVendorPolicy(policyString);
                    } else if (policyRoot != null) {
                        carInfo.setVendorPolicy(JSONResponseFactory.getTextValue(policyRoot, "description", null));
                    }

                    JsonNode priceRoot = null;
                    priceRoot = productElement.get("price") != null ? productElement.get("price") : null;
                    if (priceRoot != null) {
                        totalFare.setBaseCurrencyCode(JSONResponseFactory.getTextValue(priceRoot, "currency", null));
                        totalFare.setBaseFare(JSONResponseFactory.getTextValue(priceRoot, "baseRate", null));
                        totalFare.setSurcharges(JSONResponseFactory.getTextValue(priceRoot, "surcharge", null));
                        totalFare.setTotalFare(JSONResponseFactory.getTextValue(priceRoot, "total", null));
                        // Same float sum as the array path: surcharge "5.50" and tax "10.25" give
                        // total tax "15.75".
                        Float totalTax = new Float(0);
                        if (JSONResponseFactory.getTextValue(priceRoot, "surcharge", null) != null)
                            totalTax = totalTax + Float.parseFloat(JSONResponseFactory.getTextValue(priceRoot, "surcharge", null));
                        if (JSONResponseFactory.getTextValue(priceRoot, "tax", null) != null)
                            totalTax = totalTax + Float.parseFloat(JSONResponseFactory.getTextValue(priceRoot, "tax", null));
                        totalFare.setTotalTax(String.valueOf(totalTax));
                        billingInfo.setFare(totalFare);
                    }
                    receiptDetails.setBillingDetails(billingInfo);
                    JsonNode pickUpLocationRoot = null;
                    pickUpLocationRoot = productElement.get("pickUpAddress") != null ? productElement.get("pickUpAddress") : null;
                    String address1 = JSONResponseFactory.getTextValue(pickUpLocationRoot, "line2", null);
                    String address2 = JSONResponseFactory.getTextValue(pickUpLocationRoot, "line3", null);
                    String pickUpLocation = "";
                    if (address1 != null)
                        pickUpLocation = pickUpLocation + address1 + ",";
                    if (address2 != null)
                        pickUpLocation = pickUpLocation + address2;
                    // Here the pick-up location is stored before the vendor address is built, but
                    // the text is the same as in the array path.
                    carInfo.setPickUpLocation(pickUpLocation);
                    carInfo.setVendorAddress((JSONResponseFactory.getTextValue(pickUpLocationRoot, "line1", null) != null ? JSONResponseFactory.getTextValue(pickUpLocationRoot, "line1", null) + "\n" : "") +
                            (pickUpLocation != "" ? pickUpLocation + "\n" : "") +
                            (JSONResponseFactory.getTextValue(pickUpLocationRoot, "line4", null) != null ? JSONResponseFactory.getTextValue(pickUpLocationRoot, "line4", null) + "-" : "") +
                            (JSONResponseFactory.getTextValue(pickUpLocationRoot, "line5", null) != null ? JSONResponseFactory.getTextValue(pickUpLocationRoot, "line5", null) : ""));

                    Date startdate = DateFormatter.parseDateWithPattern(JSONResponseFactory.getTextValue(productElement, "startTime", null), "yyyy-MM-dd'T'HH:mm:ss");
                    if (startdate != null) {
                        carInfo.setPickUpDate(DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(startdate), 131092));
                        carInfo.setPickUpTime(DateFormatter.formatDateDefault(startdate));
                    }
                    JsonNode dropOffLocationRoot = null;
                    dropOffLocationRoot = productElement.get("dropOffAddress") != null ? productElement.get("dropOffAddress") : null;
                    address1 = JSONResponseFactory.getTextValue(dropOffLocationRoot, "line2", null);
                    address2 = JSONResponseFactory.getTextValue(dropOffLocationRoot, "line3", null);
                    String dropOffLocation = "";
                    if (address1 != null)
                        dropOffLocation = dropOffLocation + address1 + ",";
                    if (address2 != null)
                        dropOffLocation = dropOffLocation + address2;
                    carInfo.setDropOffLocation(dropOffLocation);
                    Date endDate = DateFormatter.parseDateWithPattern(JSONResponseFactory.getTextValue(productElement, "endTime", null), "yyyy-MM-dd'T'HH:mm:ss");
                    if (endDate != null) {
                        carInfo.setDropOffDate(DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(endDate), 131092));
                        carInfo.setDropOffTime(DateFormatter.formatDateDefault(endDate));
                    }
                    // Same ceiling of whole days as the array path: 25 hours gives "2".
                    if (startdate != null && endDate != null)
                        carInfo.setNoOfDays(String.valueOf((int) Math.ceil((double) (endDate.getTime() - startdate.getTime()) / (24 * 60 * 60 * 1000))));
                    receiptDetails.setVendor(carInfo);

                } else if (productType != null && productType.equalsIgnoreCase("Hotel")) { //Else the product is hotel
                    JsonNode productElement = null;
                    productElement = productNodeRoot != null ? productNodeRoot : null;

                    // The root-level form of payment is attached to the shared BillingInfo before
                    // any price is read.
                    if (formOfPayment != null) {
                        billingInfo.setFop(formOfPayment);
                    }
                    hotelInfo.setType(productType);
                    hotelInfo.setVendorName(JSONResponseFactory.getTextValue(productElement, "name", null));
                    hotelInfo.setConfirmationNumber(JSONResponseFactory.getTextValue(productElement, "confirmationNum", null));
                    receiptDetails.setConfirmationNumber(JSONResponseFactory.getTextValue(productElement, "confirmationNum", null));
                    JsonNode phoneRootNode = null;
                    phoneRootNode = productElement.get("vendor") != null ? productElement.get("vendor").get("phone") : null;

                    if (phoneRootNode != null) {
                        hotelInfo.setVendorPhone(JSONResponseFactory.getTextValue(phoneRootNode, "phoneNumber", null));
                    }
                    JsonNode policiesRoot = null;
                    policiesRoot = productElement.get("policies") != null ? productElement.get("policies") : null;
                    JsonNode policyRoot = null;
                    policyRoot = policiesRoot != null && policiesRoot.get("domainObjectList") != null ? policiesRoot.get("domainObjectList").get("domainObject") : null;

                    if (policyRoot != null && policyRoot.isArray()) {
                        String policyString = "";
                        for (JsonNode policy : policyRoot) {
                            policyString = policyString + JSONResponseFactory.getTextValue(policy, "description", null) + "\n\n";
                        }

                        hotelInfo.setVendorPolicy(policyString);
                    } else if (policyRoot != null){
                        hotelInfo.setVendorPolicy(JSONResponseFactory.getTextValue(policyRoot, "description", null));
                    }

                    JsonNode priceRoot = null;
                    priceRoot = productElement.get("price") != null ? productElement.get("price") : null;

                    if (priceRoot != null) {
                        totalFare.setBaseCurrencyCode(JSONResponseFactory.getTextValue(priceRoot, "currency", null));
                        totalFare.setBaseFare(JSONResponseFactory.getTextValue(priceRoot, "baseRate", null));
                        totalFare.setTotalFare(JSONResponseFactory.getTextValue(priceRoot, "total", null));
                        totalFare.setTotalTax(JSONResponseFactory.getTextValue(priceRoot, "tax", null));
                        billingInfo.setFare(totalFare);
                        // Billing details, with the form of payment set above, reach the receipt
                        // only when a price node exists.
                        receiptDetails.setBillingDetails(billingInfo);
                    }

                    //Dates
                    Date checkinDate = DateFormatter.parseDateWithPattern(JSONResponseFactory.getTextValue(productElement, "startTime", null), "yyyy-MM-dd'T'HH:mm:ss");
                    if (checkinDate != null)
                        hotelInfo.setCheckinDate(DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(checkinDate), 131092));
                    Date checkoutDate = DateFormatter.parseDateWithPattern(JSONResponseFactory.getTextValue(productElement, "endTime", null), "yyyy-MM-dd'T'HH:mm:ss");
                    if (checkoutDate != null)
                        hotelInfo.setCheckoutDate(DateFormatter.formatCalendarWithStyle(DateFormatter.toCalendar(checkoutDate), 131092));
                    double noOfDays = checkinDate != null && checkoutDate != null ? (double) (checkoutDate.getTime() - checkinDate.getTime()) / (24 * 60 * 60 * 1000) : 0;
                    // The int cast makes the night count text an integer: 36 hours gives "2", and
                    // missing dates give "0".
                    hotelInfo.setNoOfDays(String.valueOf((int) Math.ceil(noOfDays)));
                    hotelInfo.setNoOfAdults(JSONResponseFactory.getTextValue(productElement, "numAdults", null));
                    hotelInfo.setNoOfChildrens(JSONResponseFactory.getTextValue(productElement, "numChildren", null));

                    JsonNode addressRoot = null;
                    addressRoot = productElement.get("address") != null ? productElement.get("address") : null;

                    if (addressRoot != null) {
                        String addressLine1 = JSONResponseFactory.getTextValue(addressRoot, "line1", null);
                        String addressLine2 = JSONResponseFactory.getTextValue(addressRoot, "line2", null);
                        String addressLine3 = JSONResponseFactory.getTextValue(addressRoot, "line3", null);
                        String addressLine4 = JSONResponseFactory.getTextValue(addressRoot, "line4", null);
                        String vendorAddress = (addressLine1 != null ? addressLine1 + "\n" : "") +
                                (addressLine2 != null ? addressLine2 + "\n" : "") +
                                (addressLine3 != null ? addressLine3 + "\n" : "") +
                                (addressLine4 != null ? addressLine4 : "");

                        hotelInfo.setVendorAddress(vendorAddress);
                    }
                    JsonNode roomRoot = null;
                    roomRoot = productElement.get("rooms") != null ? productElement.get("rooms") : null;
                    JsonNode roomElements = null;
                    roomElements = roomRoot != null && roomRoot.get("domainObjectList") != null ? roomRoot.get("domainObjectList").get("domainObject") : null;
                    if (roomElements != null) {
                        hotelInfo.setRoomType(JSONResponseFactory.getTextValue(roomElements, "description", null));
                    }
                    receiptDetails.setVendor(hotelInfo);
                }
            }
        }
        return receiptDetails;
    }

    /**
     * Adapts toReceiptDetails to the Mapper interface for JsonCollectionUtilities.map in
     * parseReceiptDetails.
     */
    private static Mapper<JsonNode, ReceiptDetails> toReceiptDetails() {
        return new Mapper<JsonNode, ReceiptDetails>() {
            @Override
            public ReceiptDetails transform(JsonNode node) {
                return toReceiptDetails(node);
            }
        };
    }

    /**
     * Picks the first ticket entry of the node's domainObject (or the single entry) and then
     * descends into its tickets domainObject for all receipt fields. The array flag from that
     * first step chooses the issue-date format. Passengers are read from the original node, so
     * every entry contributes one passenger even though only the first entry's ticket is used.
     */
    private static ReceiptDetails toReceiptDetails(JsonNode node) {
        Pair<JsonNode, Boolean> pair = getTicketsRootNode(node);
        JsonNode ticketNode = getNodeFromPair(pair);
        ticketNode = getTicketNode(ticketNode);
        ReceiptDetails receiptDetails = new ReceiptDetails();
        receiptDetails.setIsUpsell(JSONResponseFactory.getBooleanValue(ticketNode, "upsell", false));
        receiptDetails.setCustomerId(JSONResponseFactory.getTextValue(ticketNode, "customerId", null));
        receiptDetails.setReceiptType(JSONResponseFactory.getTextValue(ticketNode, "type", null));
        receiptDetails.setConfirmationNumber(JSONResponseFactory.getTextValue(ticketNode, "id", null));
        receiptDetails.seteTicketNumber(JSONResponseFactory.getTextValue(ticketNode, "number", null));
        receiptDetails.setHasAward(JSONResponseFactory.getBooleanValue(ticketNode, "award", false));
        receiptDetails.setHasMilesPlusCash(JSONResponseFactory.getBooleanValue(ticketNode, "milesPlusCash", false));
        // The issue date format depends on whether the ticket entries came as an array.
        receiptDetails.setIssueDate(getIssueDate(ticketNode, isArray(pair)));
        receiptDetails.setBillingDetails(getBillingInfo(ticketNode));
        receiptDetails.setReIssueFare(getReIssueFare(ticketNode));
        // Flights come from the ticket node's coupons, giving one FlightReceipt for each coupon.
        receiptDetails.setFlightDetails(parseFlights(ticketNode));

        receiptDetails.setPassenger(getPassengerList(node));
        return receiptDetails;
    }

    /**
     * Returns the first element with TRUE when the domainObject is an array, otherwise the node
     * itself with FALSE; a missing list gives a null node with FALSE.
     */
    private static Pair<JsonNode, Boolean> getTicketsRootNode(JsonNode node) {
        JsonNode ticketsRootNode = objectNode(node);
        if (isArray(ticketsRootNode)) {
            return Pair.create(ticketsRootNode.get(0), Boolean.TRUE);
        }
        return Pair.create(ticketsRootNode, Boolean.FALSE);
    }

    /**
     * Parses issueDate with the shared timestamp pattern and returns null when it is missing or
     * does not parse, so the receipt's issue date stays null.
     */
    private static String getIssueDate(JsonNode ticketNode, boolean arrayOfTickets) {
        Calendar issueCal = DateFormatter.parseCalendar(JSONResponseFactory.getTextValue(ticketNode, "issueDate", null),"yyyy-MM-dd'T'HH:mm:ss");
        if (issueCal != null)
            return getFormattedIssueDate(arrayOfTickets, issueCal);
        return null;
    }

    /**
     * Array-shaped ticket lists use style 524310 and single tickets use style 131092, the same
     * style codes used for product creation dates and for departure and pick-up dates.
     */
    private static String getFormattedIssueDate(boolean arrayOfTickets, Calendar issueCal) {
        if (arrayOfTickets) // true when the tickets root node is an array
            return DateFormatter.formatCalendarWithStyle(issueCal, 524310);
        return DateFormatter.formatCalendarWithStyle(issueCal, 131092);
    }

    /**
     * Reads the flag stored by getTicketsRootNode; it overloads the null-safe node check below.
     */
    private static Boolean isArray(Pair<JsonNode, Boolean> pair) {
        return pair.second;
    }

    /**
     * Null-safe: a missing node counts as not an array, so getTicketsRootNode never calls isArray
     * on null.
     */
    private static Boolean isArray(JsonNode node) {
        return node != null && node.isArray();
    }

    private static JsonNode getNodeFromPair(Pair<JsonNode, Boolean> pair) {
        return pair.first;
    }

    /**
     * Matches nodes whose key text equals tripId; the call is made on tripId, so a node without a
     * key only fails to match, while tripId itself must be non-null.
     */
    private static Matcher2<JsonNode> deepLinkForTripId(final String tripId) {
        return new Matcher2<JsonNode>() {
            @Override
            public boolean match(JsonNode node) {
                return tripId.equals(JSONResponseFactory.getTextValue(node, "key", null));
            }
        };
    }
}
