/*
 * Chooses the header text and the section visibilities for a receipt. If an air receipt is
 * present, the air fields are bound; otherwise the first product is bound when the product list is
 * not empty. If neither holds, the defaults stay: airline, receipt detail and header VISIBLE,
 * every other section GONE, and all strings null. The air receipt may already have been cleared by
 * ReceiptFareViewModel working on the same PaymentInfo.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.payment.PaymentInfo;
import com.cynorix.mobile.services.bean.itineraries.BaseProduct;

import java.util.Locale;

public class ReceiptHeaderViewModel {

    private int airlineVisibility = View.VISIBLE;
    private int ticketVisibility = View.GONE;
    private int receiptDetailVisibility = View.VISIBLE;
    private int summaryVisibility = View.GONE;
    private int refundVisibility = View.GONE;
    private int hotelVisibility = View.GONE;
    private int carVisibility = View.GONE;
    private int headerVisibility = View.VISIBLE;
    private String passengerName;
    private String issueDate;
    private String productName;
    private String confirmationNumber;
    private String detailVisibility;
    private String receiptTitle;

    public ReceiptHeaderViewModel(PaymentInfo paymentInfo) {
        if (paymentInfo.getAirReceipt() != null) {
            bindAirReceipt(paymentInfo);
        } else if (paymentInfo.getProducts() != null && !paymentInfo.getProducts().isEmpty()) {
            bindProductReceipt(paymentInfo);
        }
    }

    /**
     * Matches case-insensitively against five fixed codes, and a null code gives false.
     */
    private boolean isRecognizedAirline(String shortCode) {
        return shortCode != null &&
                (shortCode.equalsIgnoreCase("SCM") || shortCode.equalsIgnoreCase("S") ||
                        shortCode.equalsIgnoreCase("BG") || shortCode.equalsIgnoreCase("SKY") ||
                        shortCode.equalsIgnoreCase("EF"));
    }

    /**
     * The receipt type picks between two independent blocks. "F" is not among the recognised
     * codes, so at most one block applies, and both blocks set the same title. The confirmation
     * number is taken from the first ticket either way, so this branch needs a non-null, non-empty
     * ticket list or it throws.
     */
    private void bindAirReceipt(PaymentInfo paymentInfo) {

        final String issuingAirlineCode;

        refundVisibility = paymentInfo.isRefund() ? View.VISIBLE : View.GONE;

        issuingAirlineCode = paymentInfo.getReceiptType();
        if (issuingAirlineCode != null && issuingAirlineCode.equalsIgnoreCase("F")) {
            summaryVisibility = View.VISIBLE;
            receiptDetailVisibility = View.GONE;
            // The ticket section shows only when the payment reports a ticket.
            ticketVisibility = paymentInfo.hasTicket() ? View.VISIBLE : View.GONE;
            detailVisibility = "AIR";
            receiptTitle = "AIR RECEIPT";
            // A missing passenger name is shown as an empty string, while the issue date is passed
            // through even when null.
            passengerName = paymentInfo.getPassengerName() != null ? paymentInfo.getPassengerName() : "";
            issueDate = paymentInfo.getIssueDate();
        }

        if (isRecognizedAirline(issuingAirlineCode)) {
            // INVISIBLE keeps the space of the airline and header views while hiding them.
            airlineVisibility = View.INVISIBLE;
            headerVisibility = View.INVISIBLE;
            productName = "Delta Air Lines";
            receiptTitle = "AIR RECEIPT";
        }

        confirmationNumber = paymentInfo.getTickets().get(0).getTicketNumber();
    }

    /**
     * Only the first product drives the header. Type "H" shows the hotel section and type "C"
     * shows the car section, in any case. Any other type leaves the title null and both sections
     * GONE. Upper-casing with Locale.US keeps the result independent of the device locale.
     */
    private void bindProductReceipt(PaymentInfo paymentInfo) {
        headerVisibility = View.INVISIBLE;
        issueDate = "";

        BaseProduct product = paymentInfo.getProducts().get(0);
        productName = product.getName() != null ? product.getName().toUpperCase(Locale.US) : "";

        if (product.getType() != null && product.getType().equalsIgnoreCase("H")) {
            receiptTitle = "HOTEL RECEIPT";
            hotelVisibility = View.VISIBLE;
        } else if (product.getType() != null && product.getType().equalsIgnoreCase("C")) {
            receiptTitle = "CAR RECEIPT";
            carVisibility = View.VISIBLE;
        }

        // A missing product description falls back to an empty string.
        detailVisibility = product.getDescription() != null ? product.getDescription().toUpperCase(Locale.US) : "";
        confirmationNumber = product.getConfirmationNum();
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public int getHotelVisibility() {
        return hotelVisibility;
    }

    public int getSummaryVisibility() {
        return summaryVisibility;
    }

    public int getReceiptDetailVisibility() {
        return receiptDetailVisibility;
    }

    public int getTicketVisibility() {
        return ticketVisibility;
    }

    public String getProductName() {
        return productName;
    }

    public int getCarVisibility() {
        return carVisibility;
    }

    public int getAirlineVisibility() {
        return airlineVisibility;
    }

    public String getDetailVisibility() {
        return detailVisibility;
    }

    public String getReceiptTitle() {
        return receiptTitle;
    }

    public int getHeaderVisibility() {
        return headerVisibility;
    }
}
