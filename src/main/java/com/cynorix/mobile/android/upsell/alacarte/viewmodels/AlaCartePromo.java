/*
 * Base model for an à-la-carte promo card. Subclasses must supply the title id, heading texts,
 * button text and default card drawable. The other accessors have defaults: hidden views
 * (View.GONE) except the first sub-heading, plus null, zero, false, empty strings and a no-op
 * radio handler. A subclass therefore overrides only what its card shows. getPassengerFareFontSize
 * is the one default that computes, and it relies on formattedPassengerFare.
 */
package com.cynorix.mobile.android.upsell.alacarte.viewmodels;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioGroup;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;

import java.util.List;

public abstract class AlaCartePromo {
    public abstract int titleId();
    public abstract String promoHeading(Context context);
    public abstract String promoSubHeading(Context context);
    public abstract String buttonText(Context context);
    public abstract CardResource defaultPromoDrawableResource();

    public int fareVisibility() {
        return View.GONE;
    }

    public String formattedPassengerFare() {
        return null;
    }

    public float getPassengerFareFontSize(Context context) {
        // A subclass that leaves formattedPassengerFare at its null default gets size 0.
        String fare = formattedPassengerFare();
        if (fare == null) {
            return 0;
        }

        int fareLengthFor15sp = 10;
        // Fares of up to 10 characters use the larger size, e.g. '$1,234.50' (9) gets text_xxlarge
        // while '$12,345.67 USD' (14) gets text_large.
        int dimenId = fare.length() <= fareLengthFor15sp ? R.dimen.text_xxlarge : R.dimen.text_large;

        // getDimension returns the size already converted to pixels for the current display.
        return context.getResources().getDimension(dimenId);
    }

    public String promoImageUrl() {
        return null;
    }

    public void onRadioGroupChange(RadioGroup radioGroup, int selectedId) {}

    public String getCabinTitle(){
        return null;
    }

    public View.OnClickListener getTripExtraListener() {
        return null;
    }

    public String formattedPassengerFareAndCode(){
        return "";
    }

    public int getCheckedButtonUpsellPaymentMode() {
        return 0;
    }

    public Drawable getCabinGradient(){
        return null;
    }

    public boolean isFareSelected(){
        return false;
    }

    public String purchaseWithMilesText(Context context) {
        return context.getString(R.string.empty_string);
    }

    public String formattedMilesValue(Context context) {
        return context.getString(R.string.empty_string);
    }

    public boolean isMilesSelected(){
        return false;
    }

    public int purchaseNowLinkVisibility() {
        return View.GONE;
    }

    public int purchaseWithMilesVisibility() {
        return View.GONE;
    }

    public int promoSubHeadingOneVisibility() {
        return View.VISIBLE;
    }

    public int promoSubHeadingTwoVisibility() {
        return View.GONE;
    }

    public String promoSubHeadingFlightLeg(Context context) {
        return "";
    }

    /**
     * Callers get null, not an empty list, unless a subclass overrides this.
     */
    public List<AlaCarteAmenityViewModel> getAmenityList() {
        return null;
    }

    public int partialUpsellFarePrefixVisibility() {
        return View.GONE;
    }

    public AlaCarteUpsellFare getUpsellModel(){
        return null;
    }
}
