/*
 * Backs one upgrade-offer row in a recycler list, bound to the upgradeOfferItem layout. It holds a
 * cabin name and title, and a price kept both as a fare and as miles, each with an optional
 * pre-discount value. The upsell payment mode picks which of the two prices the amount getters
 * return. The visibility getters return View constants that decide whether the layout shows the
 * pre-discount fare or a divider in its place.
 */
package com.cynorix.mobile.android.legacycsm.model.passenger;

import android.view.View;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.google.gson.annotations.Expose;

public class UpgradeOfferViewModel implements RecyclerComponent, ProguardJsonMappable {

    @Expose
    private String cabinName;

    @Expose
    private String fare;

    @Expose
    private String miles;

    @Expose
    private String prediscountedFare;

    @Expose
    private String prediscountedMiles;

    @Expose
    private String title;

    @Expose
    private String upsellPaymentMode;

    @Override
    public int dataBindingVariable() {
        return 707;
    }

    /**
     * Case-sensitive match on miles; any other mode, null included, falls back to the fare. For
     * mode miles with miles 12000 and fare 150 this returns 12000, and for mode cash it returns
     * 150.
     */
    public String getAmountFromUpsellPaymentModeSelected() {
        return "miles".equals(getUpsellPaymentMode()) ? getMiles() : getFare();
    }

    public String getAmountFromUpsellpreDiscountedPaymentModeSelected() {
        return "miles".equals(getUpsellPaymentMode()) ? getPrediscountedMiles() : getPrediscountedFare();
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getFare() {
        return fare;
    }

    public String getMiles() {
        return miles;
    }

    public String getPrediscountedFare() {
        return prediscountedFare;
    }

    /**
     * The divider is shown exactly when the pre-discount fare is hidden: a null prediscountedFare
     * gives VISIBLE, and any non-null value, the empty string too, gives GONE.
     */
    public int getPrediscountedFareViewDividerVisibility() {
        return getPrediscountedFareVisibility() == View.GONE ? View.VISIBLE : View.GONE;
    }

    /**
     * Checks only prediscountedFare, so in miles mode this visibility still follows the fare field
     * rather than prediscountedMiles.
     */
    public int getPrediscountedFareVisibility() {
        return prediscountedFare == null ? View.GONE : View.VISIBLE;
    }

    public String getPrediscountedMiles() {
        return prediscountedMiles;
    }

    public String getTitle() {
        return title;
    }

    public String getUpsellPaymentMode() {
        return upsellPaymentMode;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.upgradeOfferItem;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public void setPrediscountedFare(String prediscountedFare) {
        this.prediscountedFare = prediscountedFare;
    }

    public void setPrediscountedMiles(String prediscountedMiles) {
        this.prediscountedMiles = prediscountedMiles;
    }

    public void setUpsellPaymentMode(String upsellPaymentMode) {
        this.upsellPaymentMode = upsellPaymentMode;
    }
}
