/*
 * Describes one flight in a reshop purchase response: origin and destination codes, departure and
 * arrival date and time strings, the flight number, the flight time text and a nested brand
 * gradient. Gson fills it from JSON. It moves through Parcels with the gradient written first as a
 * nested Parcelable, followed by the eight strings in declaration order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class PurchaseAllReshopFlight implements Parcelable, ProguardJsonMappable {

    @Expose
    private PurchaseAllReshopFlightGradient brandGradient;

    @Expose
    private String originCode;

    @Expose
    private String destinationCode;

    @Expose
    private String departDate;

    @Expose
    private String departTime;

    @Expose
    private String arriveDate;

    @Expose
    private String arriveTime;

    @Expose
    private String flightNumber;

    @Expose
    private String flightTime;

    /**
     * This private constructor is the only one declared, so outside code cannot construct the
     * class directly; instances come from JSON parsing or from CREATOR. Reads mirror
     * writeToParcel: the gradient first, then originCode through flightTime.
     */
    private PurchaseAllReshopFlight(Parcel in) {
        // Passing the gradient's class loader lets the Parcel locate
        // PurchaseAllReshopFlightGradient.CREATOR. A null gradient written by writeParcelable
        // reads back as null.
        brandGradient = in.readParcelable(PurchaseAllReshopFlightGradient.class.getClassLoader());
        originCode = in.readString();
        destinationCode = in.readString();
        departDate = in.readString();
        departTime = in.readString();
        arriveDate = in.readString();
        arriveTime = in.readString();
        flightNumber = in.readString();
        flightTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the gradient's class name and contents, or a null marker, so the read side knows
        // what to rebuild. The flags are forwarded to the nested write.
        dest.writeParcelable(brandGradient, flags);
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(departDate);
        dest.writeString(departTime);
        dest.writeString(arriveDate);
        dest.writeString(arriveTime);
        dest.writeString(flightNumber);
        dest.writeString(flightTime);
    }

    public static final Creator<PurchaseAllReshopFlight> CREATOR = new Creator<PurchaseAllReshopFlight>() {
        @Override
        public PurchaseAllReshopFlight createFromParcel(Parcel in) {
            return new PurchaseAllReshopFlight(in);
        }

        @Override
        public PurchaseAllReshopFlight[] newArray(int size) {
            return new PurchaseAllReshopFlight[size];
        }
    };

    public PurchaseAllReshopFlightGradient getBrandGradient() {
        return brandGradient;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getFlightTime() {
        return flightTime;
    }

    @Override
    public int describeContents() {
        // Zero means neither this object nor its nested gradient places file descriptors in the
        // parcel.
        return 0;
    }
}
