package com.cynorix.mobile.android.booking.seatmap.services.model;

import androidx.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

/**
 * Mutable holder for one passenger's seat choice. Nothing is validated, and every field stays null
 * or false until its setter is called.
 */
@SuppressWarnings("FieldCanBeLocal")
public class SelectedSeatModel {

    private String currentSeatNumber;
    private String currentSeatType;
    private String seatType;
    private boolean bulkHeadSeat;
    private boolean isExitRowSeat;
    private String passengerInitials;
    private String seatNumber;
    private boolean isSeatUnassigned;
    private String previousSeatNumber;
    private SeatOfferModel seatOfferModel;
    private Integer cartItemNumber;
    private String brandId;
    /**
     * Only the enhanced brand id is marked nullable. The other string fields carry no annotation
     * but are just as unset by default.
     */
    @Nullable
    private String enhancedBrandId;

    public String getBrandId() {
        return brandId;
    }

    public Integer getCartItemNumber() {
        return cartItemNumber;
    }

    public String getCurrentSeatNumber() {
        return currentSeatNumber;
    }

    public String getCurrentSeatType() {
        return currentSeatType;
    }

    @Nullable
    public String getEnhancedBrandId() {
        return enhancedBrandId;
    }

    public String getPassengerInitials() {
        return passengerInitials;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public SeatOfferModel getSeatOfferModel() {
        return seatOfferModel;
    }

    public String getSeatType() {
        return seatType;
    }

    /**
     * @return Returns true if seat type is bulkhead, otherwise false.
     */
    public boolean isBulkHeadSeat() {
        return bulkHeadSeat;
    }

    /**
     * @return The validity for exit row seat.
     */
    public boolean isExitRowSeat() {
        return isExitRowSeat;
    }

    /**
     * @return Returns true if seat is unassigned, otherwise false.
     */
    public boolean isSeatUnassigned() {
        return isSeatUnassigned;
    }

    /**
     * Unassigned always counts as a change. Otherwise the previous and current numbers are
     * compared null-safely: "12A" against "12A" gives false, null against "14C" gives true, and
     * two nulls give false. seatNumber plays no part here.
     */
    public boolean hasSeatChanged() {
        return (isSeatUnassigned() ||
                !StringUtils.equals(previousSeatNumber, currentSeatNumber));
    }

    /**
     * @param brandId the passenger brandId
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * Sets bulk head seat.
     *
     * @param bulkHeadSeat true if seat type is bulkhead, otherwise false.
     */
    public void setBulkHeadSeat(boolean bulkHeadSeat) {
        this.bulkHeadSeat = bulkHeadSeat;
    }

    /**
     * @param cartItemNumber The passenger cart item number
     */
    public void setCartItemNumber(Integer cartItemNumber) {
        this.cartItemNumber = cartItemNumber;
    }

    /**
     * Sets current seat number.
     *
     * @param currentSeatNumber The seat number.
     */
    public void setCurrentSeatNumber(String currentSeatNumber) {
        this.currentSeatNumber = currentSeatNumber;
    }

    /**
     * Sets current seat type.
     *
     * @param currentSeatType The seat type.
     */
    public void setCurrentSeatType(String currentSeatType) {
        this.currentSeatType = currentSeatType;
    }

    public void setEnhancedBrandId(@Nullable String enhancedBrandId) {
        this.enhancedBrandId = enhancedBrandId;
    }

    /**
     * Sets the validity for exit row seat.
     *
     * @param isExitRowSeat The validity for exit row seat.
     */
    public void setExitRowSeat(boolean isExitRowSeat) {
        this.isExitRowSeat = isExitRowSeat;
    }

    /**
     * @param passengerInitials The passenger first and last name initials.
     */
    public void setPassengerInitials(String passengerInitials) {
        this.passengerInitials = passengerInitials;
    }

    /**
     * Read only by hasSeatChanged, so it must be set before that check means anything.
     */
    public void setPreviousSeatNumber(String previousSeatNumber) {
        this.previousSeatNumber = previousSeatNumber;
    }

    /**
     * @param seatNumber The seat number.
     */
    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSeatOfferModel(SeatOfferModel seatOfferModel) {
        this.seatOfferModel = seatOfferModel;
    }

    /**
     * @param seatType The seat type.
     */
    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    /**
     * @param seatUnassigned If seat is unassigned or not.
     */
    public void setSeatUnassigned(boolean seatUnassigned) {
        isSeatUnassigned = seatUnassigned;
    }
}
