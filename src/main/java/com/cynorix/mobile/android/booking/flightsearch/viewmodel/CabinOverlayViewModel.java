/*
 * Carries the display data for a cabin overlay, built only through its Builder, and derives icon,
 * subtext and color decisions from it. The icon is a remote URL with a bundled drawable as
 * fallback, chosen from a fixed set of ids, and it is hidden for basic economy. The subtext is
 * shown only for basic economy. The brand color is parsed from hex when the builder is fed and can
 * be checked with isValidBrandColor.
 */
package com.cynorix.mobile.android.booking.flightsearch.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.ColorManager;
import com.cynorix.mobile.android.util.DeltaCommonUtils;

public class CabinOverlayViewModel {

    public static final String TAG = "CabinOverlayViewModel";

    /**
     * Overlay ids recognised by getDefaultOverlayIconId; each maps to one bundled drawable, and
     * any other id falls back to a transparent one.
     */
    public static final String MAIN = "main";
    public static final String DCP = "dcp";
    public static final String D1 = "d1";
    public static final String DPPS = "dpps";
    public static final String FIRST = "first";

    private final String cabinName;
    private final String overlayIconId;
    private final String overlayIconUrl;
    private final String overlaySubText;
    private final boolean isBasicEconomy;
    private final int brandColor;


    private CabinOverlayViewModel(String cabinName,
                                 String overlayIconId,
                                 String overlayIconUrl,
                                 String overlaySubText,
                                 boolean isBasicEconomy,
                                 int brandColor) {
        this.cabinName = cabinName;
        this.overlayIconId = overlayIconId;
        this.overlayIconUrl = overlayIconUrl;
        this.overlaySubText = overlaySubText;
        this.isBasicEconomy = isBasicEconomy;
        this.brandColor = brandColor;
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getOverlayIconId() {
        return overlayIconId;
    }

    public String getOverlayIconUrl() {
        // Resolved to an absolute URL on each call; getOverlayIconVisibility treats any non-null
        // result as a usable URL.
        return DeltaCommonUtils.getAbsoluteUrl(overlayIconUrl);
    }

    public String getOverlaySubText() {
        return overlaySubText;
    }

    @DrawableRes
    public int getDefaultOverlayIconId() {
        // A null overlayIconId is switched as an empty string, so it takes the default case.
        switch (overlayIconId == null ? "" : overlayIconId) {
            case DPPS: return R.drawable.overlay_delta_premium;
            case FIRST: return R.drawable.overlay_first_class;
            case MAIN: return R.drawable.overlay_main_cabin;
            case DCP: return R.drawable.overlay_dcp;
            case D1: return R.drawable.overlay_delta_one;
            default : return R.drawable.transparent_background;
        }
    }

    public int getOverlayIconVisibility() {
        // Always GONE for BasicEconomy
        if(isBasicEconomy) return View.GONE;
        // Always VISIBLE if valid URL or valid default exist
        boolean hasValidUrl = getOverlayIconUrl() != null;
        // transparent_background is the result of the default case, so comparing against it tells
        // whether the id matched a known cabin.
        boolean hasDefaultIcon = getDefaultOverlayIconId() != R.drawable.transparent_background;
        return hasValidUrl || hasDefaultIcon ? View.VISIBLE : View.GONE;
    }

    public int getOverlaySubTextVisibility() {
        // The mirror of the icon rule: subtext appears only for basic economy, and only when it
        // has text.
        return isBasicEconomy && !TextUtils.isEmpty(overlaySubText)
                ? View.VISIBLE : View.GONE;
    }

    @ColorInt public int getBrandColor() { return brandColor; }

    public boolean isValidBrandColor() {
        // The builder's -1 default stays when setBrandColor is never called; whether that counts
        // as valid is decided by ColorManager.isValidColor.
        return ColorManager.isValidColor(brandColor);
    }

    public static class Builder {
        private String cabinName;
        private String overlayIconId;
        private String overlayIconUrl;
        private String overlaySubText;
        private boolean isBasicEconomy;
        @ColorInt private int brandColor = -1;

        public Builder setCabinName (String cabinName) {
            this.cabinName = cabinName;
            return this;
        }

        public Builder setOverlayIconId (String overlayIconId) {
            this.overlayIconId = overlayIconId;
            return this;
        }

        public Builder setOverlayIconUrl (String overlayIconUrl) {
            this.overlayIconUrl = overlayIconUrl;
            return this;
        }

        public Builder setOverlaySubText (String overlaySubText) {
            this.overlaySubText = overlaySubText;
            return this;
        }

        public Builder setIsBasicEconomy (boolean isBasicEconomy) {
            this.isBasicEconomy = isBasicEconomy;
            return this;
        }

        public Builder setBrandColor (String brandColor) {
            // The hex string is converted right away, so the builder only ever stores the parsed
            // color int.
            this.brandColor = ColorManager.getColorFromHexValue(brandColor);
            return this;
        }

        /**
         * Copies the current fields into a new instance; unset strings stay null, isBasicEconomy
         * stays false, and the builder can be built again.
         */
        public CabinOverlayViewModel build() {
            return new CabinOverlayViewModel(cabinName,
                    overlayIconId,
                    overlayIconUrl,
                    overlaySubText,
                    isBasicEconomy,
                    brandColor);
        }
    }
}
