package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * An infant travelling on an adult's lap, as the trip services list it under that adult.
 */
public class InfantInArms implements Parcelable, Serializable {

    @Expose
    private String customerId;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String firstNIN;
    @Expose
    private String lastNIN;
    @Expose
    private String ticketNumber;

    public InfantInArms(String customerId, String firstName, String lastName, String firstNIN,
                        String lastNIN, String ticketNumber) {
        this.customerId = customerId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.firstNIN = firstNIN;
        this.lastNIN = lastNIN;
        this.ticketNumber = ticketNumber;
    }

    protected InfantInArms(Parcel in) {
        customerId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        firstNIN = in.readString();
        lastNIN = in.readString();
        ticketNumber = in.readString();
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstNIN() {
        return firstNIN;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(firstNIN);
        dest.writeString(lastNIN);
        dest.writeString(ticketNumber);
    }

    public static final Creator<InfantInArms> CREATOR = new Creator<InfantInArms>() {
        @Override
        public InfantInArms createFromParcel(Parcel source) {
            return new InfantInArms(source);
        }

        @Override
        public InfantInArms[] newArray(int size) {
            return new InfantInArms[size];
        }
    };
}
