package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

/**
 * The seat of one seat map column: its number, product and brand, and the flags that tell
 * whether it can be chosen.
 */
public class SeatModel {

    @Expose
    private String seatNumber;
    @Expose
    private String productCode;
    @Expose
    private String brandId;
    @Expose
    private String enhancedBrandId;
    @Expose
    private String seatAttributes;
    @Expose
    private String ineligibilityReasonCode;
    @Expose
    private boolean available;
    @Expose
    private boolean occupiedSeat;
    @Expose
    private boolean blockedSeat;
    @Expose
    private boolean limitedRecline;
    @Expose
    private boolean exit;
    @Expose
    private boolean bulkHeadSeat;
    @Expose
    private boolean seatRestricted;

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getEnhancedBrandId() {
        return enhancedBrandId;
    }

    public String getSeatAttributes() {
        return seatAttributes;
    }

    public String getIneligibilityReasonCode() {
        return ineligibilityReasonCode;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isOccupiedSeat() {
        return occupiedSeat;
    }

    public boolean isBlockedSeat() {
        return blockedSeat;
    }

    public boolean isLimitedRecline() {
        return limitedRecline;
    }

    public boolean isExit() {
        return exit;
    }

    public boolean isBulkHeadSeat() {
        return bulkHeadSeat;
    }

    public boolean isSeatRestricted() {
        return seatRestricted;
    }
}
