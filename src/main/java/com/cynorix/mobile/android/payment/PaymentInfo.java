package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.itineraries.BaseProduct;
import com.cynorix.mobile.services.bean.itineraries.Destination;
import com.cynorix.mobile.services.bean.itineraries.Origin;
import com.cynorix.mobile.services.bean.itineraries.Ticket;
import com.cynorix.mobile.services.bean.itineraries.TotalFare;
import com.cynorix.mobile.trips.domain.DeepLink;

import java.util.ArrayList;
import java.util.List;

/**
 * One receipt of the customer's receipts list (MyReceiptsResponseHelper.parseReceipt fills it):
 * the tickets and other products bought, the fare and form of payment, the issue date, the
 * award / miles-plus-cash / upsell flags and, for a vacation package, what the package holds and
 * its route. A trip receipt ("TRIP") holds several products or tickets, a "SINGLE" one at most one.
 */
public class PaymentInfo {

    private boolean vacation;
    private boolean hasCar;
    private boolean hasFlight;
    private boolean hasHotel;
    private String addtlContent;
    private ArrayList<BaseProduct> products;
    private List<Ticket> tickets;
    private boolean upsell;
    private boolean award;
    private boolean milesPlusCash;
    private String issueDate;
    private String customerId;
    private TotalFare fare;
    private FormOfPayment fop;
    private String tripType;
    private Origin origin;
    private Destination destination;
    private DeepLink deepLink;

    public boolean isVacation() {
        return vacation;
    }

    public void setVacation(boolean vacation) {
        this.vacation = vacation;
    }

    /**
     * A vacation package whose package info holds a flight: only such a package has a route
     * (origin and destination of its pnr itinerary).
     */
    public boolean isPackage() {
        return vacation && hasFlight;
    }

    /**
     * Vacation receipts are shown from the web document their deep link names (the response's
     * deepLinks, matched by trip id); other receipts are drawn from their own data.
     */
    public boolean isDeepLinkEnabled() {
        return vacation;
    }

    public boolean hasCar() {
        return hasCar;
    }

    public void setHasCar(boolean hasCar) {
        this.hasCar = hasCar;
    }

    public boolean hasFlight() {
        return hasFlight;
    }

    public void setHasFlight(boolean hasFlight) {
        this.hasFlight = hasFlight;
    }

    public boolean hasHotel() {
        return hasHotel;
    }

    public void setHasHotel(boolean hasHotel) {
        this.hasHotel = hasHotel;
    }

    public String getAddtlContent() {
        return addtlContent;
    }

    public void setAddtlContent(String addtlContent) {
        this.addtlContent = addtlContent;
    }

    public ArrayList<BaseProduct> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<BaseProduct> products) {
        this.products = products;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public boolean isUpsell() {
        return upsell;
    }

    public void setUpsell(boolean upsell) {
        this.upsell = upsell;
    }

    public boolean isAward() {
        return award;
    }

    public void setAward(boolean award) {
        this.award = award;
    }

    public boolean isMilesPlusCash() {
        return milesPlusCash;
    }

    public void setMilesPlusCash(boolean milesPlusCash) {
        this.milesPlusCash = milesPlusCash;
    }

    /** The issue date as shown, e.g. "Tue, Mar 05, 2024". */
    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public TotalFare getFare() {
        return fare;
    }

    public void setFare(TotalFare fare) {
        this.fare = fare;
    }

    public FormOfPayment getFop() {
        return fop;
    }

    public void setFop(FormOfPayment fop) {
        this.fop = fop;
    }

    /** "TRIP" or "SINGLE". */
    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public Origin getOrigin() {
        return origin;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }
}
