package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Name on the card, as sent in a 3-D Secure request.
 */
public class CardHolderName implements ProguardJsonMappable {

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("middleInitialName")
    @Expose
    private String middleInitialName;

    @SerializedName("prefix")
    @Expose
    private String prefix;

    @SerializedName("suffix")
    @Expose
    private String suffix;

    public CardHolderName() {
    }

    public CardHolderName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleInitialName() {
        return middleInitialName;
    }

    public void setMiddleInitialName(String middleInitialName) {
        this.middleInitialName = middleInitialName;
    }

    /**
     * First name, middle initial and last name joined by single spaces; the parts that are null
     * or empty are left out.
     */
    public String getFullName() {
        StringBuilder fullName = new StringBuilder();
        for (String part : new String[]{firstName, middleInitialName, lastName}) {
            if (part != null && !part.isEmpty()) {
                if (fullName.length() > 0) {
                    fullName.append(' ');
                }
                fullName.append(part);
            }
        }
        return fullName.toString();
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
