/*
 * Holds one seat's state: its seat and row number, separate boolean flags for availability,
 * occupancy, exit row, aisle, bulkhead and more, brand and icon strings, and a list of
 * SeatOfferModel offers. No method derives one value from another, so each getter returns exactly
 * what its setter stored. Unset booleans read false and unset objects read null.
 */
package com.cynorix.mobile.android.legacycsm.model;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.booking.seatmap.services.model.SeatOfferModel;

import java.util.List;

public class Seat {

    /**
     * A String, kept apart from rowNumber; this class does not check that the two agree.
     */
    private String seatNumber;
    /**
     * An int here, while SeatRow keeps its row number as a String, and nothing in these classes
     * converts between the two.
     */
    private int rowNumber;
    /**
     * Each flag is set on its own. For example, isAvailable and occupied are not kept opposite
     * here, so callers must read the one they need.
     */
    private boolean isValidSeat;
    private boolean isAvailable;
    private boolean occupied;
    private boolean limitedRecline;
    private boolean isExitRowSeat;
    private boolean isSeatRestricted;
    private boolean isAisle;
    private boolean isBulkHeadSeat;
    /**
     * A single string that this class never splits or parses.
     */
    private String seatAttributes;
    private String ineligibilityReasonCode;
    private boolean ineligible;
    /**
     * Kept apart from enhancedBrandId, and neither is derived from the other.
     */
    private String brandId;
    private String bubbleMessage;
    /**
     * A free string. The icon-map keys such as AVAILABLE_SEAT are strings too, but nothing here
     * ties the two together.
     */
    private String seatType;
    private String iconUrl;
    private String iconName;
    /**
     * The start and end colours are raw strings, with no parsing or validation here.
     */
    private String brandGradientColorStart;
    private String brandGradientColorEnd;
    private String productType;
    /**
     * Stays null until setSeatOfferModelList is called; the getter returns the stored list itself,
     * so edits to it change this seat.
     */
    private List<SeatOfferModel> seatOfferModelList;
    @Nullable
    private String enhancedBrandId;

    @Nullable
    public String getEnhancedBrandId() {
        return enhancedBrandId;
    }

    public String getBrandGradientColorEnd() {
        return brandGradientColorEnd;
    }

    public String getBrandGradientColorStart() {
        return brandGradientColorStart;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBubbleMessage() {
        return bubbleMessage;
    }

    public String getIconName() {
        return iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIneligibilityReasonCode() {
        return ineligibilityReasonCode;
    }

    public String getProductType() {
        return productType;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public String getSeatAttributes() {
        return seatAttributes;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public List<SeatOfferModel> getSeatOfferModelList() {
        return seatOfferModelList;
    }

    public String getSeatType() {
        return seatType;
    }

    public boolean isAisle() {
        return isAisle;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isBulkHeadSeat() {
        return isBulkHeadSeat;
    }

    public boolean isExitRowSeat() {
        return isExitRowSeat;
    }

    public boolean isIneligible() {
        return ineligible;
    }

    public boolean isLimitedRecline() {
        return limitedRecline;
    }

    public boolean isOccupied() {
        return occupied;
    }

    public boolean isSeatRestricted() {
        return isSeatRestricted;
    }

    public boolean isValidSeat() {
        return isValidSeat;
    }

    public void setAisle(boolean aisle) {
        isAisle = aisle;
    }

    public void setBrandGradientColorEnd(String brandGradientColorEnd) {
        this.brandGradientColorEnd = brandGradientColorEnd;
    }

    public void setBrandGradientColorStart(String brandGradientColorStart) {
        this.brandGradientColorStart = brandGradientColorStart;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBubbleMessage(String bubbleMessage) {
        this.bubbleMessage = bubbleMessage;
    }

    public void setBulkHeadSeat(boolean bulkHeadSeat) {
        isBulkHeadSeat = bulkHeadSeat;
    }

    public void setEnhancedBrandId(@Nullable String enhancedBrandId) {
        this.enhancedBrandId = enhancedBrandId;
    }

    public void setExitRowSeat(boolean exitRowSeat) {
        isExitRowSeat = exitRowSeat;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIneligibilityReasonCode(String ineligibilityReasonCode) {
        this.ineligibilityReasonCode = ineligibilityReasonCode;
    }

    /**
     * Named setIsAvailable rather than setAvailable, while the getter is isAvailable; both use the
     * isAvailable field.
     */
    public void setIsAvailable(boolean available) {
        isAvailable = available;
    }

    public void setLimitedRecline(boolean limitedRecline) {
        this.limitedRecline = limitedRecline;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setSeatAttributes(String seatAttributes) {
        this.seatAttributes = seatAttributes;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSeatOfferModelList(List<SeatOfferModel> seatOfferModelList) {
        this.seatOfferModelList = seatOfferModelList;
    }

    public void setSeatRestricted(boolean seatRestricted) {
        isSeatRestricted = seatRestricted;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public void setValidSeat(boolean validSeat) {
        isValidSeat = validSeat;
    }
}
