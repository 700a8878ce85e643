package com.cynorix.mobile.android.booking.seatmap.services.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One column of a seat map row: a seat, or an aisle, lavatory, closet, galley or missing place,
 * with its icon and, on LOPA maps, its position on the plane image.
 */
public class SeatColumnsModel {

    @Expose
    private String iconName;
    @Expose
    private LopaCoordinates mobileCoordinates;
    @Expose
    private SeatModel seatModel;
    @Expose
    private List<SeatOfferModel> seatOfferModelList;
    @Expose
    private boolean seat;
    @Expose
    private boolean aisle;
    @Expose
    private boolean lavatory;
    @Expose
    private boolean closet;
    @Expose
    private boolean missing;
    @Expose
    private boolean galley;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public LopaCoordinates getMobileCoordinates() {
        return mobileCoordinates;
    }

    public void setMobileCoordinates(LopaCoordinates mobileCoordinates) {
        this.mobileCoordinates = mobileCoordinates;
    }

    public SeatModel getSeatModel() {
        return seatModel;
    }

    public List<SeatOfferModel> getSeatOfferModelList() {
        return seatOfferModelList;
    }

    public boolean isSeat() {
        return seat;
    }

    public boolean isAisle() {
        return aisle;
    }

    public boolean isLavatory() {
        return lavatory;
    }

    public boolean isCloset() {
        return closet;
    }

    public boolean isMissing() {
        return missing;
    }

    public boolean isGalley() {
        return galley;
    }

    /** The key of this column's icon in the seat image size map: its icon name. */
    public String getSeatIconKey() {
        return iconName;
    }

    /** The icon's image address under the given base, or null when the column has no icon. */
    @Nullable
    public String getImageUrl(String baseIconUrl) {
        return iconName == null || iconName.isEmpty() ? null : baseIconUrl + iconName + ".png";
    }

    public float calculateXPosition(float scaleFactor) {
        return mobileCoordinates == null ? 0f : mobileCoordinates.getX() * scaleFactor;
    }

    /**
     * The icon's top edge: the scaled anchor position less the icon's (already scaled) anchor
     * offset; without a known icon size the anchor itself.
     */
    public float calculateYPosition(@Nullable LopaImageSize iconSize, float scaleFactor) {
        float y = mobileCoordinates == null ? 0f : mobileCoordinates.getY() * scaleFactor;
        return iconSize == null ? y : y - iconSize.getOffsetY();
    }
}
