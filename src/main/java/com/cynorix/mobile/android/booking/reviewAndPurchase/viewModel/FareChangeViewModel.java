/*
 * Carries the texts for a fare change and formats them into display messages: the full message
 * shows both fares and an instruction, while the express-checkout form shows only the new fare.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FareChangeViewModel {

    private String afterFareMessage;
    private String beforeFareMessage;
    private String fareChangeAmount;
    private String link;
    private String oldFare;
    private String newFare;
    private Boolean expressCheckout;
    private String instructionMessage;

    public FareChangeViewModel() {}

    public String getAfterFareMessage() {
        return afterFareMessage;
    }

    public String getBeforeFareMessage() {
        return beforeFareMessage;
    }

    /**
     * Returns the old fare and then the new fare as a two-element list, in that order.
     */
    public List<String> getCustomItems() {
        List<String> list = new ArrayList<>();
        list.add(oldFare);
        list.add(newFare);
        return list;
    }

    public String getDisplayMessage() {
        // For example "Fare changed from", "$100", "to", "$120" and "Continue?" give "Fare changed
        // from $100 to $120", a blank line, then "Continue?".
        return String.format(Locale.US, "%s %s %s %s\n\n%s", beforeFareMessage, oldFare, afterFareMessage, newFare, instructionMessage);
    }

    public String getExpressCheckoutDisplayMessage() {
        return String.format(Locale.US, "%s %s %s", beforeFareMessage, newFare, afterFareMessage);
    }

    public String getFareChangeAmount() {
        return fareChangeAmount;
    }

    public String getLink() {
        return link;
    }

    public Boolean isExpressCheckout() {
        // A null flag is treated as false.
        return expressCheckout != null && expressCheckout;
    }

    public String getNewFare() {
        return newFare;
    }
}
