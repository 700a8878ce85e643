/*
 * Holds one passenger's seat-selection data as a Gson-mapped bean: name, index, position and seat
 * labels, seat number, seat type, brand id, and whether an infant in arms travels with them. Every
 * field except passengerReferenceId carries @Expose. A Gson instance that honours that annotation
 * therefore reads and writes all of them but that one, which is filled only through its setter.
 * SeatType maps the JSON strings selectedSeat, companionSeat and emptySeat onto its three
 * constants.
 */
package com.cynorix.mobile.android.legacycsm.model.passenger;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassengerInfo implements ProguardJsonMappable {

    @Expose
    private String brandId;

    @Expose
    private boolean hasInfantInArms;

    @Expose
    private String name;

    /**
     * Defaults to 0 when the JSON omits it, so a missing index can't be told apart from the first
     * passenger.
     */
    @Expose
    private int passengerIndex;

    @Expose
    private String passengerPositionLabel;

    private String passengerReferenceId;

    @Expose
    private String seatNumber;

    @Expose
    private String seatSelectionLabel;

    @Expose
    private SeatType seatType;

    public String getBrandId() {
        return brandId;
    }

    public String getName() {
        return name;
    }

    public int getPassengerIndex() {
        return passengerIndex;
    }

    public String getPassengerPositionLabel() {
        return passengerPositionLabel;
    }

    public String getPassengerReferenceId() {
        return passengerReferenceId;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getSeatSelectionLabel() {
        return seatSelectionLabel;
    }

    public SeatType getSeatType() {
        return seatType;
    }

    public boolean hasInfantInArms() {
        return hasInfantInArms;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setHasInfantInArms(boolean hasInfantInArms) {
        this.hasInfantInArms = hasInfantInArms;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassengerIndex(int passengerIndex) {
        this.passengerIndex = passengerIndex;
    }

    public void setPassengerPositionLabel(String passengerPositionLabel) {
        this.passengerPositionLabel = passengerPositionLabel;
    }

    public void setPassengerReferenceId(String passengerReferenceId) {
        this.passengerReferenceId = passengerReferenceId;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSeatSelectionLabel(String seatSelectionLabel) {
        this.seatSelectionLabel = seatSelectionLabel;
    }

    public void setSeatType(SeatType seatType) {
        this.seatType = seatType;
    }

    /**
     * Gson's enum adapter yields null for a string not listed here, so getSeatType can return
     * null.
     */
    public enum SeatType {
        @SerializedName("selectedSeat")
        SELECTED,
        @SerializedName("companionSeat")
        COMPANION,
        @SerializedName("emptySeat")
        EMPTY
    }
}
