/*
 * Holds the display state for a cabin overlay; it is built once through its Builder and never
 * changes afterwards. The basic-economy flag splits the overlay into two exclusive modes. Basic
 * economy may show sub text and never shows an icon. Other cabins never show sub text, and they
 * show an icon when either a known icon id maps to a bundled drawable or the icon URL resolves to
 * non-null. The brand color starts as white and is replaced only by a string parsed through the
 * builder.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.basemodule.uikit.ColorResources;
import com.cynorix.mobile.android.util.ListUtils;

import w2.DrawableIds;

public class CabinOverlayViewModel {

    /**
     * Known icon ids, matched case-sensitively in getDefaultOverlayIconId; any other value falls
     * back to the empty icon.
     */
    public static final String D1 = "d1";
    public static final String DPPS = "dpps";
    public static final String DCP = "dcp";
    public static final String FIRST = "first";
    public static final String MAIN = "main";
    public static final String TAG = "CabinOverlayViewModel";

    private final String cabinName;
    private final String overlayIconId;
    private final String overlayIconUrl;
    private final String overlaySubText;
    private final boolean isBasicEconomy;
    /**
     * Packed color int. It is white unless Builder.setBrandColor supplied a parsed value.
     */
    @ColorInt
    private final int brandColor;

    private CabinOverlayViewModel(String cabinName, String overlayIconId, String overlayIconUrl, String overlaySubText, boolean isBasicEconomy, final @ColorInt int brandColor) {
        this.cabinName = cabinName;
        this.overlayIconId = overlayIconId;
        this.overlayIconUrl = overlayIconUrl;
        this.overlaySubText = overlaySubText;
        this.isBasicEconomy = isBasicEconomy;
        this.brandColor = brandColor;
    }

    @ColorInt
    public int getBrandColor() {
        return brandColor;
    }

    public boolean isValidBrandColor() {
        // ColorResources decides validity, and the builder's white default goes through the same
        // check.
        return ColorResources.isValidColor(brandColor);
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getOverlayIconId() {
        return overlayIconId;
    }

    public String getOverlayIconUrl() {
        // Resolved again on every call, so the visibility check and the bindings both go through
        // the same resolution.
        return ListUtils.resolveUrl(overlayIconUrl);
    }

    public String getOverlaySubText() {
        return overlaySubText;
    }

    public int getOverlaySubTextVisibility() {
        // Both conditions are required, so sub text set on a cabin that is not basic economy stays
        // hidden.
        return isBasicEconomy && !TextUtils.isEmpty(overlaySubText) ? View.VISIBLE : View.GONE;
    }

    public int getOverlayIconVisibility() {
        int overlayIconVisibility = View.GONE;

        if (!isBasicEconomy) {
            // Comparing with the empty icon tells whether overlayIconId matched one of the five
            // known ids.
            boolean containsDefaultIcon = getDefaultOverlayIconId() != DrawableIds.emptyIcon;
            // Either source is enough: a null resolved URL does not hide the icon when a default
            // drawable exists.
            boolean isFullResIconPresent = getOverlayIconUrl() != null;
            if (containsDefaultIcon || isFullResIconPresent) {
                overlayIconVisibility = View.VISIBLE;
            }
        }
        return overlayIconVisibility;
    }

    @DrawableRes
    public int getDefaultOverlayIconId() {
        final int iconResourceId;
        // A null overlayIconId is switched as an empty string, so it takes the default case.
        // Builder leaves it null unless setOverlayIconId is called.
        switch (overlayIconId == null ? "" : overlayIconId) {
            case D1:
                iconResourceId = ResourceIds4.d1CabinIcon;
                break;
            case DPPS:
                iconResourceId = ResourceIds4.dppsCabinIcon;
                break;
            case DCP:
                iconResourceId = ResourceIds4.dcpCabinIcon;
                break;
            case FIRST:
                iconResourceId = ResourceIds4.firstCabinIcon;
                break;
            case MAIN:
                iconResourceId = ResourceIds4.mainCabinIcon;
                break;
            default:
                iconResourceId = DrawableIds.emptyIcon;
        }
        return iconResourceId;
    }

    /**
     * Collects the overlay fields with fluent setters. Unset strings stay null and isBasicEconomy
     * stays false. Each build() call creates a new view model from the current values.
     */
    public static class Builder {
        private String cabinName;
        private String overlayIconId;
        private String overlayIconUrl;
        private String overlaySubText;
        private boolean isBasicEconomy;
        private @ColorInt
        int brandColor = Color.WHITE;

        public Builder setCabinName(String cabinName) {
            this.cabinName = cabinName;
            return this;
        }

        public Builder setOverlayIconId(String cabinIconId) {
            this.overlayIconId = cabinIconId;
            return this;
        }

        public Builder setOverlayIconUrl(String cabinIconUrl) {
            this.overlayIconUrl = cabinIconUrl;
            return this;
        }

        public Builder setOverlaySubText(String cabinSubText) {
            this.overlaySubText = cabinSubText;
            return this;
        }

        public Builder setIsBasicEconomy(boolean isBasicEconomy) {
            this.isBasicEconomy = isBasicEconomy;
            return this;
        }

        public Builder setBrandColor(final String brandColor) {
            // Stores the parsed color at once, so a later call replaces it.
            // ColorResources.parseColorOrDefault decides the result for input it cannot parse.
            this.brandColor = ColorResources.parseColorOrDefault(brandColor);
            return this;
        }

        public CabinOverlayViewModel build() {
            return new CabinOverlayViewModel(cabinName, overlayIconId, overlayIconUrl, overlaySubText, isBasicEconomy, brandColor);
        }
    }
}
