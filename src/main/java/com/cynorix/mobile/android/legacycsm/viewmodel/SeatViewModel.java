/*
 * Adapts a single Seat for display, passing most state queries and all three setters straight
 * through to the wrapped Seat, so changes made here reach anyone else holding that Seat. Icon ids
 * come from the BaseSeatIconMap by key, gradient colours from the seat's brand strings, and
 * advisory texts from an optional SeatMapContentMessages keyed by ineligibility reason code. The
 * isDefault flag is written only by getBackgroundStartEndColors and read by getImageResource, so
 * colours must be resolved before the image for an unbranded seat to get the no-brand icon.
 */
package com.cynorix.mobile.android.legacycsm.viewmodel;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import features.FeatureFlags;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapContentMessages;
import com.cynorix.mobile.android.legacycsm.model.BaseSeatIconMap;
import com.cynorix.mobile.android.legacycsm.model.Seat;

/**
 * Defines a view model for a seat.
 */
public class SeatViewModel {

    private Seat seat;
    private final BaseSeatIconMap seatIconMap;
    private String cabinName;
    private FeatureFlags featureChecker;

    private static final String BULKHEAD = "Bulkhead";
    private static final String DEFAULT = "default";
    private boolean isDefault;
    /**
     * Null until setSeatMapContentMessages is called; every advisory lookup below checks it first
     * and falls back to false or an empty string.
     */
    private SeatMapContentMessages seatMapContentMessages;

    public SeatViewModel(Seat seat, String cabinName, BaseSeatIconMap seatIconMap, final FeatureFlags featureFlags) {
        this.seat = seat;
        this.cabinName = cabinName;
        this.seatIconMap = seatIconMap;
        this.featureChecker = featureFlags;
    }

    /**
     * Picks the no-brand icon when isDefault is set, otherwise the "availableSeat" icon; before
     * getBackgroundStartEndColors has run, the flag is still false.
     */
    @DrawableRes
    public int getImageResource() {
        return isDefault() ? getNoBrandSeatImage() : getTransparentSeatImage();
    }

    public void setIsAvailable(boolean isAvailable) {
        seat.setIsAvailable(isAvailable);
    }

    public void setSeatType(String seatType) {
        seat.setSeatType(seatType);
    }

    public void setSeatAttributes(String seatAttributes) {
        seat.setSeatAttributes(seatAttributes);
    }

    public void setDefault(boolean inDefault) {
        isDefault = inDefault;
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getSeatAttributes() {
        return seat.getSeatAttributes();
    }

    @DrawableRes
    public int getNoBrandSeatImage() {
        return seatIconMap.getSeatIcon("noBrandSeat");
    }

    @DrawableRes
    public int getTransparentSeatImage() {
        return seatIconMap.getSeatIcon("availableSeat");
    }

    public String getSeatNumber() {
        return seat.getSeatNumber();
    }

    public Seat getSeat() {
        return seat;
    }

    public String getSeatType() {
        return seat.getSeatType();
    }

    /**
     * A row of 0 is treated as unknown and yields an empty string; any other row is written in
     * decimal, so row 12 gives "12".
     */
    public String getRowNumber() {
        return String.valueOf(seat.getRowNumber() != 0 ? seat.getRowNumber() : "");
    }

    public boolean isValidSeat() {
        return seat.isValidSeat();
    }

    public boolean isExitRowSeat() {
        return seat.isExitRowSeat();
    }

    public boolean isAvailable() {
        return seat.isAvailable();
    }

    public boolean isAisle() {
        return seat.isAisle();
    }

    /**
     * Reports the seat's ineligible flag, not a separate blocked state.
     */
    public boolean isBlockedSeat() {
        return seat.isIneligible();
    }

    public boolean isOccupiedSeat() {
        return seat.isOccupied();
    }

    /**
     * A limited-recline seat counts only when it is valid and either available or typed
     * "selectedSeat", so a "selectedSeat" keeps the flag even when isAvailable is false.
     */
    public boolean isLimitedRecline() {
        boolean isLimitedRecline = seat.isValidSeat() && seat.isLimitedRecline();
        boolean isAvailable = seat.isAvailable() || "selectedSeat".equals(seat.getSeatType());
        return isLimitedRecline && isAvailable;
    }

    public boolean isNoSeat() {
        return TextUtils.equals(seat.getSeatType(), "noSeat");
    }

    public boolean isBulkHeadSeat() {
        return seat.isBulkHeadSeat();
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * When either brand gradient string is empty, the seat is marked default and the pair comes
     * from GradientUtil using two white colour resources and the brand id. Otherwise both strings
     * go through Color.parseColor, which turns "#FF0000" into opaque red and throws
     * IllegalArgumentException for text it cannot read.
     */
    public int[] getBackgroundStartEndColors(@NonNull final Resources resources) {
        if (StringUtils2.isEmpty(seat.getBrandGradientColorStart()) || StringUtils2.isEmpty(seat.getBrandGradientColorEnd())) {
            setDefault(true);
            return GradientUtil.getBrandGradientColors(new int[] {android.R.color.white, android.R.color.white}, seat.getBrandId(), resources);
        }
        return new int[]{Color.parseColor(seat.getBrandGradientColorStart()), Color.parseColor(seat.getBrandGradientColorEnd())};
    }

    @Override
    public String toString() {
        return "SeatViewModel{" +
                "seat=" + seat +
                '}';
    }

    public void setSeatMapContentMessages(@Nullable SeatMapContentMessages seatMapContentMessages) {
        this.seatMapContentMessages = seatMapContentMessages;
    }

    /**
     * True only when messages are set and hold an entry for this seat's reason code, which is
     * "default" when the seat has none; the title and description getters rely on this guard
     * before reading the entry.
     */
    public boolean hasSeatMapContentMessages() {
        return seatMapContentMessages != null && seatMapContentMessages.getIneligibilityReasonCodes().containsKey(getIneligibilityReasonCode());
    }

    public boolean hasBulkHeadAdvisoryContent() {
        return seatMapContentMessages != null && seatMapContentMessages.getIneligibilityReasonCodes().containsKey(BULKHEAD);
    }

    /**
     * An empty criteria list still counts as content; only missing messages, a missing
     * questionnaire or a null list return false.
     */
    public boolean hasExitRowAdvisoryContent() {
        return seatMapContentMessages != null && seatMapContentMessages.getExitRowQuestionnaire() != null
                && seatMapContentMessages.getExitRowQuestionnaire().getCriteriaList() != null;
    }

    public String getIneligibilityReasonCode() {
        return Optional.fromNullable(seat.getIneligibilityReasonCode()).or(DEFAULT);
    }

    public String getIneligibilityTitle() {
        return hasSeatMapContentMessages() ?
                seatMapContentMessages.getIneligibilityReasonCodes().get(getIneligibilityReasonCode()).getTitle() : "";
    }

    public String getIneligibilityLongDescription() {
        return hasSeatMapContentMessages() ?
                seatMapContentMessages.getIneligibilityReasonCodes().get(getIneligibilityReasonCode()).getLongDescription() : "";
    }

    /**
     * Reads the long description stored under the "Bulkhead" key, or an empty string when that key
     * or the messages are absent.
     */
    public String getBulkHeadAdvisoryMessage() {
        return hasBulkHeadAdvisoryContent() ? seatMapContentMessages.getIneligibilityReasonCodes().get(BULKHEAD).getLongDescription() : "";
    }

    /**
     * Case-insensitive match on three seat types; a null type matches none and returns false.
     */
    public boolean shouldDisplaySeatBubbleMessage() {
        return "blockedSeat".equalsIgnoreCase(seat.getSeatType()) ||
                "unavailableSeat".equalsIgnoreCase(seat.getSeatType())
                || "occupiedSeat".equalsIgnoreCase(seat.getSeatType());
    }

    public boolean shouldShowSeatMapBlockedSeatPopup() {
        return seatMapContentMessages != null;
    }

    /**
     * Looks the icon up by the current seat type and returns 0 when the map has no icon for it.
     */
    @DrawableRes
    public int getSeatImage() {
        Integer seatIcon = seatIconMap.getSeatIcon(getSeatType());
        return seatIcon != null ? seatIcon : 0;
    }
}
