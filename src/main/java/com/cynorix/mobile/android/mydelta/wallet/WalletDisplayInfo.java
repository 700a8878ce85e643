/*
 * Builds the display values for one wallet entry (title, dates, confirmation number, fare and
 * status flags) from a PaymentInfo. The constructor picks one of three setups: route-based
 * payments, payments whose source is "TRIP", and all others. Each setup calls a subset of the
 * apply helpers, and each helper writes one field, so a getter returns null for any field its path
 * never sets. The trip setup also rewrites the PaymentInfo it receives, moving tickets that are
 * not "F" into the payment's product list. The Activity is used to look up string resources.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.app.Activity;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.payment.PaymentInfo;
import com.cynorix.mobile.android.util.CurrencyFormatter;
import com.cynorix.mobile.services.bean.itineraries.BaseProduct;
import com.cynorix.mobile.services.bean.itineraries.Ticket;
import com.cynorix.mobile.services.bean.itineraries.TicketCoupon;
import com.cynorix.mobile.services.bean.itineraries.TotalFare;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WalletDisplayInfo {

    /**
     * Set to true only on the general path, and only when the payment carries a receipt.
     */
    private boolean receipt;

    private String travelDate;
    private String creationDate;
    private String title;
    private String statusCode;
    private String confirmationNumber;
    private String fare;
    private String vendorId;


    /**
     * Holds the payment's product list. On the trip path this is the list after converted tickets
     * have been added; on the route path it stays null, so hasProducts() returns false there.
     */
    private ArrayList<BaseProduct> products;
    private Activity activity;
    private boolean complete;

    /**
     * The route-based check comes first, so a route-based payment with source "TRIP" still goes
     * through initFromRoute.
     */
    public WalletDisplayInfo(PaymentInfo paymentInfo, Activity activity) {
        this.activity = activity;
        if (paymentInfo.isRouteBased()) {
            initFromRoute(paymentInfo, activity);
        } else if (isTrip(paymentInfo.getSourceType())) {
            initFromTickets(paymentInfo);
        } else {
            initFromPayment(paymentInfo);
        }
    }

    private void applyProductCreationDate(BaseProduct product) {
        creationDate = "";
        if (product.getCreationDate() != null) {
            creationDate = product.getCreationDate();
        }
    }

    /**
     * Reformats the travel date from "EEE, MMM d, yyyy" to "yyyy-MM-dd". A value that fails to
     * parse is kept as received, and null stays null.
     */
    private void applyTravelDate(PaymentInfo paymentInfo) {
        travelDate = paymentInfo.getTravelDate();
        if (travelDate != null) {
            Date date = DateFormatter.parseDateWithPattern(travelDate, "EEE, MMM d, yyyy");
            if (date != null) {
                travelDate = DateFormatter.formatDatePattern(date, "yyyy-MM-dd");
            }
        }
    }

    private void applyDefaultTitle() {
        title = activity.getString(StringResources.tripReceiptTitle);
    }

    /**
     * Leaves the title unchanged when the product has no name; upper-casing with Locale.US keeps
     * the result the same whatever the device language.
     */
    private void applyProductTitle(BaseProduct product) {
        if (product.getName() != null) {
            title = product.getName().toUpperCase(Locale.US);
        }
    }

    private void applyRouteTitle(String origination, String destination) {
        title = origination + " ▶ " + destination;
    }

    /**
     * Reads statusCode, so the caller must set it first; initFromPayment does this before calling
     * applyTicketDetails. With status "f", origination "ATL" and destination "LAX", the title is
     * the fixed prefix followed by " - ATL ▶ LAX"; with any other status it is the prefix alone.
     */
    private void applyTripTitle(List<TicketCoupon> tickets, PaymentInfo payment) {
        String origination = payment.getOrigination();
        String destination = payment.getDestination();
        title = "Northwind Aviation" + (isFirstClass(statusCode) ? " - " + origination + " ▶ " + destination : "");
    }

    private void applyConfirmationNumber(BaseProduct baseProduct) {
        if (baseProduct != null && baseProduct.getConfirmationNum() != null) {
            confirmationNumber = baseProduct.getConfirmationNum();
        }
    }

    /**
     * Uses the first coupon's ticket number when there is one, and otherwise falls back to the
     * ticket's own number. The fallback applies when the first coupon is missing or has no number.
     */
    private void applyTicketNumber(Ticket ticket) {
        List<TicketCoupon> ticketCoupons = ticket.getTicketCoupons();
        if (hasTicketCoupon(ticketCoupons) && ticketCoupons.get(0).getTicketNumber() != null) {
            confirmationNumber = ticketCoupons.get(0).getTicketNumber();
        } else {
            confirmationNumber = ticket.getNumber();
        }
    }

    /**
     * Uses the total currency code; getTotalFare() must be non-null here because it is
     * dereferenced before formatFare gets to check for null.
     */
    private void applyTotalFare(PaymentInfo paymentInfo) {
        TotalFare totalFareObject = paymentInfo.getTotalFare();
        fare = formatFare(totalFareObject, totalFareObject.getTotalCurrencyCode());
    }

    /**
     * Uses the base currency code; a product with no fare produces an empty string.
     */
    private void applyBaseFare(BaseProduct product) {
        TotalFare totalFareObject = product.getFare();
        fare = formatFare(totalFareObject, totalFareObject != null ? totalFareObject.getBaseCurrencyCode() : null);
    }

    /**
     * Adds each product's total fare as a float and formats the sum to two decimals. The currency
     * comes from the last product that has a fare, taking its base code first and its total code
     * otherwise. For example, fares "100.50" and "20.25" produce that currency's symbol followed
     * by "120.75". Unlike formatFare, this never returns an empty string: when nothing is summed
     * it still gives the looked-up symbol followed by "0.00".
     */
    private void applySummedFare(List<BaseProduct> products) {
        float totalFare = 0f;
        String fareCurrencyCode = null;
        for (BaseProduct product : products) {
            TotalFare payment = product.getFare();
            if (payment != null) {
                if (payment.getTotalFare() != null) {
                    totalFare = totalFare + Float.parseFloat(payment.getTotalFare());
                }
                fareCurrencyCode = payment.getBaseCurrencyCode() != null ? payment.getBaseCurrencyCode() : payment.getTotalCurrencyCode();
            }
        }
        String totalFareFormatted = new DecimalFormat("0.00").format(totalFare);
        fare = CurrencyFormatter.symbolFor(fareCurrencyCode) + totalFareFormatted;
    }

    /**
     * Uses only the first product of a supported type and stops there, even if that product's fare
     * formats to an empty string. When no product matches, fare stays unset.
     */
    private void applyFirstMatchingFare(List<BaseProduct> products) {
        for (BaseProduct currentProduct : products) {
            if (!isSupportedType(currentProduct)) {
                continue;
            }
            TotalFare payment = currentProduct.getFare();
            String fareCurrencyCode = null;
            if (payment != null && payment.getBaseCurrencyCode() != null) {
                fareCurrencyCode = payment.getBaseCurrencyCode();
            }
            if (fareCurrencyCode == null && payment != null && payment.getTotalCurrencyCode() != null) {
                fareCurrencyCode = payment.getTotalCurrencyCode();
            }

            fare = formatFare(payment, fareCurrencyCode);
            break;
        }
    }

    /**
     * Matches products whose type equals productType, ignoring case; the route path uses it to
     * find the city product for the title.
     */
    private Matcher2<BaseProduct> typeMatcher(final String productType) {
        return new Matcher2<BaseProduct>() {
            @Override
            public boolean match(BaseProduct product) {
                return product.getType().equalsIgnoreCase(productType);
            }
        };
    }

    /**
     * Returns an empty string when the fare, its amount or the currency code is missing. Otherwise
     * it parses the amount as a double, so "89.5" becomes "89.50" after the symbol. DecimalFormat
     * built from a bare pattern uses the default locale's separators, so some locales print a
     * comma. A non-numeric amount throws NumberFormatException.
     */
    private String formatFare(TotalFare totalFareObject, String currencyCode) {
        if (totalFareObject == null || totalFareObject.getTotalFare() == null || currencyCode == null) {
            return "";
        }
        String formattedFare = new DecimalFormat("0.00").format(Double.parseDouble(totalFareObject.getTotalFare()));
        return CurrencyFormatter.symbolFor(currencyCode) + formattedFare;
    }

    /**
     * True only when the list exists, is not empty and its first element is non-null; later
     * coupons are not checked.
     */
    private boolean hasTicketCoupon(List<TicketCoupon> ticketCoupons) {
        return !(ticketCoupons == null || ticketCoupons.isEmpty() || ticketCoupons.get(0) == null);
    }

    /**
     * Compares the product type, ignoring case, against three fare types read from string
     * resources; the type must be non-null.
     */
    private boolean isSupportedType(BaseProduct product) {
        return product.getType().equalsIgnoreCase(activity.getString(StringResources.fareProductType)) ||
                product.getType().equalsIgnoreCase(activity.getString(StringResources.alternateFareProductType)) ||
                product.getType().equalsIgnoreCase(activity.getString(StringResources.additionalFareProductType));
    }

    /**
     * Always reads the first ticket, so the payment must have at least one. The entry counts as
     * complete only when the status code is "F".
     */
    private void applyTicketDetails(PaymentInfo paymentInfo) {
        applyTripTitle(paymentInfo.getTickets().get(0).getTicketCoupons(), paymentInfo);
        applyPaymentCreationDate(paymentInfo);
        applyTotalFare(paymentInfo);
        applyTicketNumber(paymentInfo.getTickets().get(0));
        applyTravelDate(paymentInfo);
        if (isFirstClass(statusCode)) {
            complete = true;
        }
    }

    /**
     * Title, fare and creation date are always applied. The confirmation number and vendor ID are
     * applied only for status "C" or "H", and that case also marks the entry complete.
     */
    private void applyProductDetails(BaseProduct product) {
        applyProductTitle(product);
        applyBaseFare(product);
        applyProductCreationDate(product);
        if (isCancellable()) {
            applyConfirmationNumber(product);
            applyVendorId(product);
            complete = true;
        }
    }

    /**
     * When tickets are null or empty, products is never assigned, so title, date and fare all stay
     * unset. Converted tickets are added after the payment's existing products, so
     * belowFare.get(0) may be an existing product rather than a converted ticket.
     */
    private void initFromTickets(PaymentInfo paymentInfo) {
        final List<Ticket> tickets = paymentInfo.getTickets();
        ArrayList<BaseProduct> belowFare = paymentInfo.getProducts();
        ArrayList<Ticket> fullFare = new ArrayList<>();

        if (tickets != null && !tickets.isEmpty()) {
            // Tickets without an "F" receipt type are turned into products; the rest stay tickets.
            for (Ticket ticket : tickets) {
                if (!isFirstClass(ticket.getReceiptType())) {
                    BaseProduct product = new BaseProduct();
                    if (hasTicketCoupon(ticket.getTicketCoupons())) {
                        product.setConfirmationNum(ticket.getTicketCoupons().get(0).getTicketNumber());
                    } else {
                        product.setConfirmationNum(ticket.getNumber());
                    }
                    product.setType(ticket.getReceiptType());
                    product.setFare(ticket.getFare());
                    // The converted product's creation date is the payment's raw travel date,
                    // without the reformatting that applyTravelDate does.
                    product.setCreationDate(paymentInfo.getTravelDate());
                    belowFare.add(product);
                } else {
                    fullFare.add(ticket);
                }
            }
            paymentInfo.setProducts(belowFare);
            products = belowFare;
            // After this the payment keeps only "F" tickets; if none are left, its receipt details
            // are cleared.
            paymentInfo.setTickets(fullFare);
            if (fullFare.isEmpty()) {
                paymentInfo.setReceiptDetails(null);
            }
        }
        if (hasProducts()) {
            applyDefaultTitle();
            applyProductCreationDate(belowFare.get(0));
            applySummedFare(belowFare);
        }
    }

    /**
     * When there is no receipt but there are products, statusCode must be non-null, because
     * isCancellable() dereferences it.
     */
    private void initFromPayment(PaymentInfo paymentInfo) {
        complete = false;
        products = paymentInfo.getProducts();
        statusCode = paymentInfo.getStatusCode();
        if (paymentInfo.getReceipt() != null) {
            receipt = true;
            applyTicketDetails(paymentInfo);
        } else if (hasProducts()) {
            applyProductDetails(products.get(0));
        }
    }

    /**
     * Without airport codes, the title is the city name of the first product whose type matches
     * the city product type, so at least one such product must exist.
     */
    private void initFromRoute(PaymentInfo paymentInfo, Activity activity) {
        applyPaymentCreationDate(paymentInfo);
        if (paymentInfo.hasAirportCodes()) {
            applyRouteTitle(paymentInfo.getOriginAirport().getCode(), paymentInfo.getDestinationAirport().getCode());
        } else {
            title = CollectionUtils2.filterList(typeMatcher(activity.getString(StringResources.cityProductType)), paymentInfo.getProducts()).get(0).getCityName();
        }
        applyFirstMatchingFare(paymentInfo.getProducts());
    }

    private void applyVendorId(BaseProduct baseProduct) {
        if(baseProduct != null && baseProduct.getVendorID() != null) {
            vendorId = baseProduct.getVendorID();
        }
    }

    private void applyPaymentCreationDate(PaymentInfo paymentInfo) {
        creationDate = "";
        if (paymentInfo.getCreationDate() != null) {
            creationDate = paymentInfo.getCreationDate();
        }
    }

    public boolean hasProducts() {
        return products != null && !products.isEmpty();
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public String getTitle() {
        return title;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getFare() {
        return fare;
    }

    public boolean isReceipt() {
        return receipt;
    }

    /**
     * Handles null and ignores case; it is used for ticket receipt types as well as for the status
     * code.
     */
    public boolean isFirstClass(String classification) {
        return classification != null && classification.equalsIgnoreCase("F");
    }

    /**
     * Requires a non-null statusCode, which only the general path sets.
     */
    public boolean isCancellable() {
        return statusCode.equalsIgnoreCase("C") || statusCode.equalsIgnoreCase("H");
    }

    public boolean isTrip(String sourceType){
        return sourceType != null && sourceType.equalsIgnoreCase("TRIP");
    }

    /**
     * Can be true only on the general path: for a receipt with status "F", or for products with
     * status "C" or "H".
     */
    public boolean isComplete() {
        return complete;
    }
}
