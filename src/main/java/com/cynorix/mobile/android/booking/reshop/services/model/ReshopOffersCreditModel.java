/*
 * Describes the credit available when reshopping: passenger count, ticket value, change fee,
 * available credit with its currency, a per-passenger credit list and two miles-based value
 * objects. Values arrive from JSON or a parcel, and the class has only getters. The parcel
 * constructor and writeToParcel share one fixed order of nine items.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ReshopOffersCreditModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private int paxCount;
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
     * Starts as an empty ArrayList so the parcel constructor can fill it in place with
     * readTypedList, which needs an existing list. It also means a default-built instance returns
     * an empty list.
     */
    @Expose
    private List<PaxCreditItem> availableCreditPerPax = new ArrayList<>();
    @Expose
    @JsonProperty("availableMiles")
    private ReshopAvailableValueMilesPerPaxModel availableMiles;
    @Expose
    @JsonProperty("ticketValueMiles")
    private ReshopAvailableValueMilesPerPaxModel ticketValueMiles;

    public ReshopOffersCreditModel() {

    }

    /**
     * Field initializers run before this body, so availableCreditPerPax already exists when
     * readTypedList fills it. The order is the count, three doubles for ticket value, change fee
     * and available credit, two currency strings, the per-passenger list, then the two miles
     * objects, mirroring writeToParcel.
     */
    public ReshopOffersCreditModel(Parcel parcel) {
        paxCount = parcel.readInt();
        ticketValue = parcel.readDouble();
        changeFee = parcel.readDouble();
        availableCredit = parcel.readDouble();
        currencySymbol = parcel.readString();
        currencyCode = parcel.readString();
        // readTypedList overwrites the existing entries and trims the list to the written size;
        // for example, two written items leave exactly two entries.
        parcel.readTypedList(availableCreditPerPax, PaxCreditItem.CREATOR);
        availableMiles = parcel.readParcelable(ReshopAvailableValueMilesPerPaxModel.class.getClassLoader());
        ticketValueMiles = parcel.readParcelable(ReshopAvailableValueMilesPerPaxModel.class.getClassLoader());
    }

    public double getTicketValue() {
        return ticketValue;
    }

    public double getChangeFee() {
        return changeFee;
    }

    public int getPaxCount() {
        return paxCount;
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

    public List<PaxCreditItem> getAvailableCreditPerPax() {
        return availableCreditPerPax;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.paxCount);
        dest.writeDouble(this.ticketValue);
        dest.writeDouble(this.changeFee);
        dest.writeDouble(this.availableCredit);
        dest.writeString(this.currencySymbol);
        dest.writeString(this.currencyCode);
        dest.writeTypedList(this.availableCreditPerPax);
        dest.writeParcelable(this.availableMiles, flags);
        dest.writeParcelable(this.ticketValueMiles, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReshopOffersCreditModel> CREATOR = new Creator<ReshopOffersCreditModel>() {
        @Override
        public ReshopOffersCreditModel createFromParcel(Parcel source) {
            return new ReshopOffersCreditModel(source);
        }

        @Override
        public ReshopOffersCreditModel[] newArray(int size) {
            return new ReshopOffersCreditModel[size];
        }
    };
}
