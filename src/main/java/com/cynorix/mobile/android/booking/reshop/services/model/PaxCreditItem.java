/*
 * Holds one passenger's credit breakdown from a reshop response: name, passenger type, ticket
 * value, change fee, remaining credit, currency and two mile counts. JSON mapping fills it through
 * @Expose fields, and Jackson annotations name the two nested mile objects. As a Parcelable it can
 * also be passed between Android components. The parcel constructor and writeToParcel handle the
 * fields in one fixed order, and that shared order is what makes the round trip work.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import org.codehaus.jackson.annotate.JsonProperty;

public class PaxCreditItem implements Parcelable, ProguardJsonMappable {

    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String paxTypeCode;
    @Expose
    private double ticketValue;
    @Expose
    private double changeFee;
    @Expose
    private double availableCredit;
    @Expose
    private String currencySymbol;
    @Expose
    private String currencyCode;

    /**
     * Nested object whose mileCnt key supplies the count; it stays null if the JSON leaves it out.
     */
    @Expose
    @JsonProperty("availableMiles")
    private ReshopAvailableValueMilesPerPaxModel availableMiles;

    @Expose
    @JsonProperty("ticketValueMiles")
    private ReshopAvailableValueMilesPerPaxModel ticketValueMiles;


    /**
     * Public no-arg constructor so JSON mappers can instantiate the class before setting fields
     * reflectively.
     */
    public PaxCreditItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If a field is added or
     * reordered in one method but not the other, every later value is misread.
     */
    public PaxCreditItem(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        paxTypeCode = in.readString();
        ticketValue = in.readDouble();
        changeFee = in.readDouble();
        availableCredit = in.readDouble();
        currencySymbol = in.readString();
        currencyCode = in.readString();
        // Uses the nested type's class loader so the parcel can find its CREATOR; a null written
        // by writeParcelable reads back as null.
        availableMiles = in.readParcelable(ReshopAvailableValueMilesPerPaxModel.class.getClassLoader());
        ticketValueMiles = in.readParcelable(ReshopAvailableValueMilesPerPaxModel.class.getClassLoader());
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPaxTypeCode() {
        return paxTypeCode;
    }

    public double getTicketValue() {
        return ticketValue;
    }

    public double getChangeFee() {
        return changeFee;
    }

    public double getAvailableCredit() {
        return availableCredit;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public ReshopAvailableValueMilesPerPaxModel getAvailableMilesModel() {
        return availableMiles;
    }

    public ReshopAvailableValueMilesPerPaxModel getTicketValueMilesModel() {
        return ticketValueMiles;
    }

    /**
     * Keep this order in step with the Parcel constructor; the two nested mile objects go last and
     * may be null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(paxTypeCode);
        parcel.writeDouble(ticketValue);
        parcel.writeDouble(changeFee);
        parcel.writeDouble(availableCredit);
        parcel.writeString(currencySymbol);
        parcel.writeString(currencyCode);
        parcel.writeParcelable(availableMiles, flags);
        parcel.writeParcelable(ticketValueMiles, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances and typed arrays from a Parcel; it simply delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<PaxCreditItem> CREATOR
            = new Parcelable.Creator<PaxCreditItem>() {
        public PaxCreditItem createFromParcel(Parcel in) {
            return new PaxCreditItem(in);
        }

        public PaxCreditItem[] newArray(int size) {
            return new PaxCreditItem[size];
        }
    };
}
