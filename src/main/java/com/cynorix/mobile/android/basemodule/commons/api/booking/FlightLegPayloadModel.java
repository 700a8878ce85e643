package com.cynorix.mobile.android.basemodule.commons.api.booking;

import com.google.gson.annotations.Expose;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

/**
 * One flight leg of a booking link payload.
 */
public class FlightLegPayloadModel implements Parcelable, ProguardJsonMappable {
    @Expose
    private String legId;
    @Expose
    private String arrivalCity;
    @Expose
    private String departureCity;
    @Expose
    private String flightInfoIndex;
    @Expose
    private String localArrivalDate;
    @Expose
    private String localArrivalTime;
    @Expose
    private String localDepartureDate;
    @Expose
    private String localDepartureTime;
    @Expose
    private String marketingAirlineCode;
    @Expose
    private String marketingClassOfServiceCode;
    @Expose
    private String marketingFlightNumber;
    @Expose
    private String operatingAirlineCode;
    @Expose
    private String segmentNumber;
    @Expose
    private String tripId;
    @Expose
    private String advisoryMessage;
    @Expose
    private String fareBrandID;
    @Expose
    private String equipmentCode;
    @Expose
    private String equipmentDescription;

    public FlightLegPayloadModel() {
    }

    protected FlightLegPayloadModel(Parcel in) {
        legId = in.readString();
        arrivalCity = in.readString();
        departureCity = in.readString();
        flightInfoIndex = in.readString();
        localArrivalDate = in.readString();
        localArrivalTime = in.readString();
        localDepartureDate = in.readString();
        localDepartureTime = in.readString();
        marketingAirlineCode = in.readString();
        marketingClassOfServiceCode = in.readString();
        marketingFlightNumber = in.readString();
        operatingAirlineCode = in.readString();
        segmentNumber = in.readString();
        tripId = in.readString();
        advisoryMessage = in.readString();
        fareBrandID = in.readString();
        equipmentCode = in.readString();
        equipmentDescription = in.readString();
    }

    public String getLegId() {
        return legId;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getFlightInfoIndex() {
        return flightInfoIndex;
    }

    public String getLocalArrivalDate() {
        return localArrivalDate;
    }

    public String getLocalArrivalTime() {
        return localArrivalTime;
    }

    public String getLocalDepartureDate() {
        return localDepartureDate;
    }

    public String getLocalDepartureTime() {
        return localDepartureTime;
    }

    public String getMarketingAirlineCode() {
        return marketingAirlineCode;
    }

    public String getMarketingClassOfServiceCode() {
        return marketingClassOfServiceCode;
    }

    public String getMarketingFlightNumber() {
        return marketingFlightNumber;
    }

    public String getOperatingAirlineCode() {
        return operatingAirlineCode;
    }

    public String getSegmentNumber() {
        return segmentNumber;
    }

    public String getTripId() {
        return tripId;
    }

    public String getAdvisoryMessage() {
        return advisoryMessage;
    }

    public String getFareBrandID() {
        return fareBrandID;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentDescription() {
        return equipmentDescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(legId);
        dest.writeString(arrivalCity);
        dest.writeString(departureCity);
        dest.writeString(flightInfoIndex);
        dest.writeString(localArrivalDate);
        dest.writeString(localArrivalTime);
        dest.writeString(localDepartureDate);
        dest.writeString(localDepartureTime);
        dest.writeString(marketingAirlineCode);
        dest.writeString(marketingClassOfServiceCode);
        dest.writeString(marketingFlightNumber);
        dest.writeString(operatingAirlineCode);
        dest.writeString(segmentNumber);
        dest.writeString(tripId);
        dest.writeString(advisoryMessage);
        dest.writeString(fareBrandID);
        dest.writeString(equipmentCode);
        dest.writeString(equipmentDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightLegPayloadModel> CREATOR = new Creator<FlightLegPayloadModel>() {
        @Override
        public FlightLegPayloadModel createFromParcel(Parcel in) {
            return new FlightLegPayloadModel(in);
        }

        @Override
        public FlightLegPayloadModel[] newArray(int size) {
            return new FlightLegPayloadModel[size];
        }
    };
}
