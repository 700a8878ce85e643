/*
 * Derives the fare values for a receipt from a PaymentInfo and changes that PaymentInfo while
 * doing so. The constructor first converts every ticket whose receipt type is neither null nor "F"
 * into a product. If any products then exist, it hides the fare, receipt and coupon views, loads
 * the labels, and sums every product fare into a two-decimal string with one currency code. With
 * no tickets and no products, every field keeps its default: VISIBLE for the visibilities and null
 * for the strings. Because the tickets, products and air receipt are rewritten, any other view
 * model built later from the same PaymentInfo sees the merged lists.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.payment.PaymentInfo;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.BaseProduct;
import com.cynorix.mobile.services.bean.itineraries.Ticket;
import com.cynorix.mobile.services.bean.itineraries.TotalFare;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class ReceiptFareViewModel {

    private int fareVisibility = View.VISIBLE;
    private String totalFare;
    private String currencyCode;
    private int couponVisibility = View.VISIBLE;
    private int receiptVisibility = View.VISIBLE;

    private String subtitle;
    private String fareLabel;
    private String totalLabel;

    public ReceiptFareViewModel(PaymentInfo paymentInfo, ResourceHelper resourceProvider) {
        if (paymentInfo.getTickets() != null && !paymentInfo.getTickets().isEmpty()) {
            mergeTicketsIntoProducts(paymentInfo);
        }
        // This check runs after the merge, so converted tickets count as products here.
        if (paymentInfo.getProducts() != null && !paymentInfo.getProducts().isEmpty()) {
            // INVISIBLE keeps the fare view's layout space, while the receipt and coupon views
            // below use GONE and give theirs up.
            fareVisibility = View.INVISIBLE;
            subtitle = "";
            receiptVisibility = View.GONE;
            couponVisibility = View.GONE;
            fareLabel = resourceProvider.getString(StringResources.fareLabel);
            totalLabel = resourceProvider.getString(StringResources.totalLabel);
            sumFares(paymentInfo);
        }
    }

    /**
     * Adds the trimmed total of every product that has one, as a BigDecimal so no precision is
     * lost before formatting. For example, " 10.5" and "2.25" give "12.75", and if no product has
     * a total the result is "0.00". A total that is not numeric makes BigDecimal throw. The
     * currency is the first product carrying either code, with the base code preferred over the
     * total code within that product.
     */
    private void sumFares(PaymentInfo paymentInfo) {
        // DecimalFormat built from a pattern uses the default locale's symbols, so the decimal
        // separator can be a comma.
        NumberFormat formatter = new DecimalFormat("0.00");
        BigDecimal fare = BigDecimal.ZERO;
        String currencyCode = null;
        for (BaseProduct product : paymentInfo.getProducts()) {
            TotalFare productFare = product.getFare();
            if (productFare != null) {
                if (productFare.getTotalFare() != null) {
                    fare = fare.add(new BigDecimal(productFare.getTotalFare().trim()));
                }
                if (productFare.getBaseCurrencyCode() != null && currencyCode == null) {
                    currencyCode = productFare.getBaseCurrencyCode();
                }
                if (currencyCode == null && productFare.getTotalCurrencyCode() != null) {
                    currencyCode = productFare.getTotalCurrencyCode();
                }
            }
        }
        this.totalFare = formatter.format(fare);
        this.currencyCode = currencyCode;
    }

    /**
     * Moves every ticket with a non-null receipt type other than "F" into the product list as a product,
     * using the first coupon's ticket number when the ticket has coupons. The remaining tickets
     * stay in the ticket list.
     */
    private void mergeTicketsIntoProducts(PaymentInfo paymentInfo) {
        // Reuses the existing product list when there is one, so converted tickets are added after
        // the products already present.
        ArrayList<BaseProduct> products = paymentInfo.getProducts() != null ? paymentInfo.getProducts() : new ArrayList<>();
        ArrayList<Ticket> tickets = new ArrayList<>();

        if (paymentInfo.getTickets() != null && !paymentInfo.getTickets().isEmpty()) {
            for (Ticket ticket : paymentInfo.getTickets()) {
                // Tickets with a null receipt type or an "F" type, in any case, stay in the ticket
                // list unchanged.
                if (ticket.getReceiptType() == null || ticket.getReceiptType().equalsIgnoreCase("F")) {
                    tickets.add(ticket);
                    continue;
                }

                BaseProduct product = new BaseProduct();

                if (ticket.hasCoupons()) {
                    product.setConfirmationNum(ticket.getTicketCoupons().get(0).getTicketNumber());
                } else {
                    product.setConfirmationNum(ticket.getTicketNumber());
                }
                product.setType(ticket.getReceiptType());
                product.setFare(ticket.getFare());
                // The creation date comes from the payment, not the ticket.
                product.setCreationDate(paymentInfo.getCreationDate());

                products.add(product);
            }
            // Both lists are replaced even when no ticket was converted.
            paymentInfo.setProducts(products);
            paymentInfo.setTickets(tickets);
            // Once every ticket has been converted, clearing the air receipt steers
            // ReceiptHeaderViewModel into its product branch rather than its air branch.
            if (tickets.isEmpty()) {
                paymentInfo.setAirReceipt(null);
            }
        }
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getFareVisibility() {
        return fareVisibility;
    }

    public String getFareLabel() {
        return fareLabel;
    }

    public int getReceiptVisibility() {
        return receiptVisibility;
    }

    public int getCouponVisibility() {
        return couponVisibility;
    }

    public String getTotalLabel() {
        return totalLabel;
    }
}
