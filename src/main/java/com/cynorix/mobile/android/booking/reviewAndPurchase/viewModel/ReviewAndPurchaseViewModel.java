/*
 * Backs the review-and-purchase screen by holding its labels, fare and add-on LineItem lists,
 * flight details and payment flags, and turning them into View.VISIBLE or View.GONE values, or
 * booleans for a few labels, for binding. The payment section follows overlapping rules over
 * isConcur, mandatoryFop, isConcurFopPresent, isSavedFOPAvailable and amexCheckoutEligible. The
 * privacy-policy text is parsed with the <_link> pattern inherited from DisclaimerViewModel.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class ReviewAndPurchaseViewModel extends DisclaimerViewModel {

    boolean showCancelButton;
    boolean hasMilesInfo;
    private String refundableLabel;
    private FareChangeViewModel fareChangeViewModel;
    private String noteLabel;
    private String payWithCardLabel;
    private String fopMessage;
    private String privacyPolicyText;
    private String tripProtectionError;
    private String smAccountLabel;
    private String termsAndConditionsLabel;
    private String feeRestrictionFareNote;
    private String fareNote;
    private String pageTitle;
    private String fareConditionsLabel;
    private boolean businessBooking;
    private String edpBannerText;
    private ArrayList<FlightDetail> flightDetails;
    private ArrayList<LineItem> fareDetails;
    private ArrayList<LineItem> addOnDetails;
    private boolean isConcur, isConcurFopPresent, mandatoryFop;
    /**
     * Boxed so it can be absent; the button rule counts null as not eligible.
     */
    private Boolean amexCheckoutEligible;
    boolean isSavedFOPAvailable;

    public ReviewAndPurchaseViewModel() {}

    public int addOnDetailsVisibility() {
        return addOnDetails.isEmpty() ? View.GONE : View.VISIBLE;
    }

    public int cancelButtonVisibility() {
        return showCancelButton ? View.VISIBLE : View.GONE;
    }

    /**
     * Checks the raw inherited disclaimer, markup included, not the stripped text that
     * getDisclaimer returns.
     */
    public int disclaimerVisibility() {
        return StringUtils2.isEmpty(disclaimer) ? View.GONE : View.VISIBLE;
    }

    /**
     * Returns a boolean rather than a View constant, unlike most visibility methods here.
     */
    public boolean fareConditionsLabelVisibility() {
        return !TextUtils.isEmpty(fareConditionsLabel);
    }

    public int fareNoteVisibility() {
        return StringUtils2.isEmpty(fareNote) ? View.GONE : View.VISIBLE;
    }

    public int feeRestrictionFareNoteVisibility() {
        return StringUtils2.isEmpty(feeRestrictionFareNote) ? View.GONE : View.VISIBLE;
    }

    public ArrayList<LineItem> getAddOnDetails() {
        return addOnDetails;
    }

    /**
     * Visible when a corporate payment method is present but not mandatory.
     */
    public int getBusinessProfileMessageVisibility() {
        boolean isVisible = !isMandatoryFop() && isConcurFopPresent();
        return isVisible ? View.VISIBLE : View.GONE;
    }

    /**
     * With mandatoryFop set, this message covers the case where isConcur is false and
     * getOnlyCorporateSapConcurMsgVisibility covers the case where it is true, so exactly one of
     * the two is visible; with mandatoryFop clear, neither is.
     */
    public int getCorporateMandatoryFOPVisibility() {
        boolean isVisible = !isConcur && isMandatoryFop();
        return isVisible ? View.VISIBLE : View.GONE;
    }

    public String getEdpBannerText() {
        return edpBannerText;
    }

    public int getEdpBannerVisibility() {
        return businessBooking ? View.VISIBLE : View.GONE;
    }

    public int getFOPButtonVisibility() {
        // Hidden whenever isConcur and mandatoryFop are both true; otherwise shown if isConcur is
        // true or amexCheckoutEligible is TRUE. For example, isConcur false and mandatoryFop true
        // show the button when eligibility is TRUE but hide it when eligibility is null.
        boolean isVisible = !(isConcur && isMandatoryFop()) && (isConcur || Boolean.TRUE.equals(amexCheckoutEligible));
        return isVisible ? View.VISIBLE : View.GONE;
    }

    public FareChangeViewModel getFareChangeViewModel() {
        return fareChangeViewModel;
    }

    public int getFareChangeVisibility() {
        return fareChangeViewModel == null ? View.GONE : View.VISIBLE;
    }

    public String getFareConditionsLabel() {
        return fareConditionsLabel;
    }

    public ArrayList<LineItem> getFareDetails() {
        return fareDetails;
    }

    public String getFareNote() {
        return fareNote;
    }

    public String getFeeRestrictionFareNote() {
        return feeRestrictionFareNote;
    }

    public ArrayList<FlightDetail> getFlights() {
        return flightDetails;
    }

    public String getFopMessage() {
        return fopMessage;
    }

    public String getNoteLabel() {
        return noteLabel;
    }

    public int getOnlyCorporateSapConcurMsgVisibility() {
        boolean isVisible = isConcur && isMandatoryFop();
        return isVisible ? View.VISIBLE : View.GONE;
    }

    public int getOtherPaymentOptionsVisibility() {
        // Follows the same rule as getFOPButtonVisibility with isSavedFOPAvailable in place of the
        // eligibility flag; isOtherPaymentOptions returns the same condition as a boolean.
        boolean isVisible = !(isConcur && isMandatoryFop()) && (isConcur || isSavedFOPAvailable);
        return isVisible ? View.VISIBLE : View.GONE;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPayWithCardLabel() {
        return payWithCardLabel;
    }

    public String getPrivacyPolicySpanText() {
        // Returns the visible text of the last <_link> match, or null when the text is empty or
        // holds no markup.
        if (TextUtils.isEmpty(privacyPolicyText)) {
            return null;
        }

        String privacyPolicyLabel = null;
        Matcher matcher = linkPattern().matcher(privacyPolicyText);
        while (matcher.find()) {
            privacyPolicyLabel = matcher.group(2);
        }
        return privacyPolicyLabel;
    }

    public String getRefundableLabel() {
        return refundableLabel;
    }

    public String getSmAccountLabel() {
        return smAccountLabel;
    }

    public int getSyncConcurVisibility() {
        return isConcur ? View.VISIBLE : View.GONE;
    }

    public String getTermsAndConditionWithPrivacyPolicy() {
        String links = privacyPolicyText;

        String termsAndConditions = termsAndConditionsLabel;

        if (!TextUtils.isEmpty(links)) {
            Matcher matcher = linkPattern().matcher(links);
            if (matcher.find()) {
                String linkName = matcher.group(2);
                links = links.replace(matcher.group(0), linkName);
            }
            termsAndConditions = termsAndConditions + " " + links;
        }
        return termsAndConditions;
    }

    public String getTermsAndConditionsLabel() {
        return termsAndConditionsLabel;
    }

    public String getTripProtectionError() {
        return tripProtectionError;
    }

    public boolean hasMilesInfo() {
        return hasMilesInfo;
    }

    public Boolean isAmexCheckoutEligible() {
        return amexCheckoutEligible;
    }

    public boolean isConcur() {
        return isConcur;
    }

    public boolean isConcurFopPresent() {
        return isConcurFopPresent;
    }

    public boolean isMandatoryFop() {
        return mandatoryFop;
    }

    public boolean isOtherPaymentOptions() {
        return !(isConcur && isMandatoryFop()) && (isConcur || isSavedFOPAvailable);
    }

    public boolean isShowCancelButton() {
        return showCancelButton;
    }

    public boolean refundLabelVisibility() {
        return !TextUtils.isEmpty(refundableLabel);
    }

    @VisibleForTesting
    public void setMandatoryFop(boolean mandatoryFop) {
        this.mandatoryFop = mandatoryFop;
    }

    public int smAccountLabelVisibility() {
        return StringUtils2.isEmpty(smAccountLabel) ? View.GONE : View.VISIBLE;
    }

    public int tripProtectionErrorVisibility() {
        return StringUtils2.isEmpty(tripProtectionError) ? View.GONE : View.VISIBLE;
    }
}
