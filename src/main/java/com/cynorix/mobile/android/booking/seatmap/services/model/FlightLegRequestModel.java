/*
 * Carries one flight leg of a seat map request: route, local dates and times, airline, class and
 * flight-number codes, equipment, fare brand, the trip, segment and leg ids, and an optional
 * advisory. @Expose marks the fields for Gson, and Parcelable lets a leg travel in bundles and
 * intents. The parcel constructor and writeToParcel must handle the same string fields in the same
 * order. SeatMapRequestPayload's builder creates legs through the nested Builder, and
 * fillBookedFlightIds can later fill in missing booking ids.
 */
package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.core.domain.booking.seatmap.services.SeatMapAdvisoryModel;
import com.google.gson.annotations.Expose;

public class FlightLegRequestModel implements Parcelable, ProguardJsonMappable {
    /**
     * The ids are strings; fillBookedFlightIds treats null and empty alike as missing.
     */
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
    private String equipmentDescription;
    @Expose
    private String equipmentCode;
    @Expose
    private String fareBrandID;
    /** The leg's advisory from the seat map answer; not parcelled, as request payloads carry none. */
    @Expose
    private SeatMapAdvisoryModel advisory;

    /**
     * Used by the Builder; it leaves every field null.
     */
    public FlightLegRequestModel() {
    }

    /**
     * Reads the leg back in exactly the order writeToParcel wrote it. A new field must be added to
     * both methods at the same position, or every later field is read into the wrong slot.
     * advisory is not read, so it is null after unparcelling.
     */
    private FlightLegRequestModel(Parcel in) {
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
        equipmentDescription = in.readString();
        equipmentCode = in.readString();
        fareBrandID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings may be written and come back as null from readString.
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
        dest.writeString(equipmentDescription);
        dest.writeString(equipmentCode);
        dest.writeString(fareBrandID);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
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

    /**
     * The string advisory, which the Builder sets and the parcel carries; unlike getAdvisory, it
     * survives parcelling.
     */
    public String getAdvisoryMessage() {
        return advisoryMessage;
    }

    /**
     * Nothing in this class or its Builder assigns advisory, and parcelling drops it, so a built
     * or unparcelled leg returns null here.
     */
    public SeatMapAdvisoryModel getAdvisory() {
        return advisory;
    }

    public String getFareBrandID() {
        return fareBrandID;
    }

    public String getEquipmentDescription() {
        return equipmentDescription;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    /**
     * Sets the trip, segment and leg ids of the booked flight this leg is, keeping any id the leg
     * already has.
     */
    void fillBookedFlightIds(String bookedTripId, String bookedSegmentNumber, String bookedLegId) {
        // Each id is checked on its own. For a tripId of "" and a bookedTripId of "T1", the trip
        // id becomes "T1", while a legId that is already "L2" stays "L2" whatever bookedLegId is.
        // A missing id given a null booked id stays null.
        if (tripId == null || tripId.isEmpty()) {
            tripId = bookedTripId;
        }
        if (segmentNumber == null || segmentNumber.isEmpty()) {
            segmentNumber = bookedSegmentNumber;
        }
        if (legId == null || legId.isEmpty()) {
            legId = bookedLegId;
        }
    }

    /**
     * Rebuilds legs from parcels, including the typed list that SeatMapRequestPayload reads
     * through createTypedArrayList.
     */
    public static final Creator<FlightLegRequestModel> CREATOR = new Creator<FlightLegRequestModel>() {
        @Override
        public FlightLegRequestModel createFromParcel(Parcel in) {
            return new FlightLegRequestModel(in);
        }

        @Override
        public FlightLegRequestModel[] newArray(int size) {
            return new FlightLegRequestModel[size];
        }
    };

    /**
     * Fills a single instance through chained with calls. build returns that same instance, not a
     * copy, so a with call made after build changes the leg already returned, and a second build
     * returns the same object. The Builder cannot set advisory.
     */
    public static class Builder {

        /**
         * Created with the Builder, so each Builder yields exactly one leg.
         */
        private FlightLegRequestModel flightLegRequestModel = new FlightLegRequestModel();

        public Builder withLegId(String legId) {
            flightLegRequestModel.legId = legId;
            return this;
        }

        public Builder withArrivalCity(String arrivalCity) {
            flightLegRequestModel.arrivalCity = arrivalCity;
            return this;
        }

        public Builder withDepartureCity(String departureCity) {
            flightLegRequestModel.departureCity = departureCity;
            return this;
        }

        public Builder withFlightInfoIndex(String flightInfoIndex) {
            flightLegRequestModel.flightInfoIndex = flightInfoIndex;
            return this;
        }

        public Builder withLocalArrivalDate(String localArrivalDate) {
            flightLegRequestModel.localArrivalDate = localArrivalDate;
            return this;
        }

        public Builder withLocalArrivalTime(String localArrivalTime) {
            flightLegRequestModel.localArrivalTime = localArrivalTime;
            return this;
        }

        public Builder withLocalDepartureDate(String localDepartureDate) {
            flightLegRequestModel.localDepartureDate = localDepartureDate;
            return this;
        }

        public Builder withLocalDepartureTime(String localDepartureTime) {
            flightLegRequestModel.localDepartureTime = localDepartureTime;
            return this;
        }

        public Builder withMarketingAirlineCode(String marketingAirlineCode) {
            flightLegRequestModel.marketingAirlineCode = marketingAirlineCode;
            return this;
        }

        public Builder withMarketingClassOfServiceCode(String marketingClassOfServiceCode) {
            flightLegRequestModel.marketingClassOfServiceCode = marketingClassOfServiceCode;
            return this;
        }

        public Builder withMarketingFlightNumber(String marketingFlightNumber) {
            flightLegRequestModel.marketingFlightNumber = marketingFlightNumber;
            return this;
        }

        public Builder withOperatingAirlineCode(String operatingAirlineCode) {
            flightLegRequestModel.operatingAirlineCode = operatingAirlineCode;
            return this;
        }

        public Builder withSegmentNumber(String segmentNumber) {
            flightLegRequestModel.segmentNumber = segmentNumber;
            return this;
        }

        public Builder withTripId(String tripId) {
            flightLegRequestModel.tripId = tripId;
            return this;
        }

        public Builder withAdvisoryMessage(String advisoryMessage) {
            flightLegRequestModel.advisoryMessage = advisoryMessage;
            return this;
        }

        /**
         * Stores into fareBrandID; the method and the field spell the suffix differently.
         */
        public Builder withFareBrandId(String fareBrandId) {
            flightLegRequestModel.fareBrandID = fareBrandId;
            return this;
        }

        public Builder withEquipmentDescription(String equipmentDescription) {
            flightLegRequestModel.equipmentDescription = equipmentDescription;
            return this;
        }

        public Builder withEquipmentCode(String equipmentCode) {
            flightLegRequestModel.equipmentCode = equipmentCode;
            return this;
        }

        /**
         * Returns the instance without any checks; every field never set stays null.
         */
        public FlightLegRequestModel build() {
            return flightLegRequestModel;
        }

    }

}
