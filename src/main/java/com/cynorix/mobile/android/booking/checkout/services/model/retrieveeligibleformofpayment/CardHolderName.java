/*
 * Holds a card holder's name parts and a combined full name, built either by Gson from JSON or by
 * the two-argument constructor.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.Locale;

public class CardHolderName implements ProguardJsonMappable {

    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String middleInitialName;

    /**
     * Gson never calls the two-argument constructor when parsing, so a parsed name's fullName is
     * just what the JSON holds.
     */
    @Expose
    private String fullName;

    /**
     * Joins the two parts with one space, e.g. ("Jo", "Lee") gives "Jo Lee"; a null part prints as
     * the text null, and middleInitialName stays null.
     */
    public CardHolderName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
        fullName = String.format(Locale.US, FULL_NAME, firstName, lastName);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleInitialName() { return middleInitialName; }

    private static final String FULL_NAME = "%s %s";
}
