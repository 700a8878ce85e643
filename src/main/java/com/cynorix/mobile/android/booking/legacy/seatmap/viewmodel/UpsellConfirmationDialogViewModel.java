/*
 * Holds the content of an upsell confirmation dialog and turns it into display strings and View
 * visibility flags for the layout. Gson fills the fields from a JSON string in create, and a few
 * setters change them afterwards. The payment option "mixed", compared without regard to case,
 * decides which groups show. With per-passenger miles present the option group shows; without them
 * the miles-eligible group shows; either way the fare line hides. The miles balance text and its
 * visibility also depend on SessionManager reporting a user session.
 */
package com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.util.DeltaCommonUtils;
import com.google.gson.Gson;

public class UpsellConfirmationDialogViewModel {
    private String description;
    private String notes;
    private String upsellPaymentMode;
    private String upsellPaymentOption;
    private String header;
    private String headerImgUrl;
    private String totalFare;
    private String legDescription;
    private String perPassengerFare;
    private String currencyCode;
    private String totalMiles;
    private String perPassengerMiles;

    /**
     * Inserts the header into the upsell_confirmation_description string resource, so a null
     * header is passed to the format unchanged.
     */
    public String getDialogTitle(Resources resources) {
        return resources.getString(R.string.upsell_confirmation_description, header);
    }

    public String getTotalFare() {
        return totalFare;
    }

    public String getLegDescription() {
        return legDescription;
    }

    public String getPerPassengerFare() {
        return perPassengerFare;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getNotes() {
        return notes;
    }

    public String getTotalMiles() {
        return totalMiles;
    }

    public String getPerPassengerMiles() {
        return perPassengerMiles;
    }

    public String getHeader() {
        return header;
    }

    /**
     * A null URL gives an empty string instead of going through getAbsoluteUrl.
     */
    public String getHeaderImgUrl() {
        return headerImgUrl == null ? "" : DeltaCommonUtils.getAbsoluteUrl(headerImgUrl);
    }

    /**
     * Stays empty without a user session; otherwise the session balance is formatted with no
     * decimals and placed in the miles_available_string resource.
     */
    public String getMilesAvailable(Resources resources) {
        String availableMiles = "";
        if (SessionManager.getInstance().isUserSessionAvailable()) {
            availableMiles = resources.getString(R.string.miles_available_string, DeltaCommonUtils.formatNonDecimalNumber(SessionManager.getInstance().getUserSession().getSmBalance()));
        }
        return availableMiles;
    }

    public String getUpsellPaymentMode() {
        return upsellPaymentMode;
    }

    public int getDescriptionVisibility() {
        return StringUtils.isNullOrEmpty(description) ? View.GONE : View.VISIBLE;
    }

    public int getNotesVisibility() {
        return StringUtils.isNullOrEmpty(notes) ? View.GONE : View.VISIBLE;
    }

    /**
     * This group and the miles-eligible group never show together, because they split "mixed" on
     * whether perPassengerMiles is empty. For example, option "MIXED" with perPassengerMiles ""
     * shows only the miles-eligible group.
     */
    public int getUpsellOptionGroupVisibility() {
        return "mixed".equalsIgnoreCase(upsellPaymentOption) && !StringUtils.isNullOrEmpty(perPassengerMiles) ? View.VISIBLE : View.GONE;
    }

    public int getMilesEligibleGroupVisibility() {
        return "mixed".equalsIgnoreCase(upsellPaymentOption) && StringUtils.isNullOrEmpty(perPassengerMiles) ? View.VISIBLE : View.GONE;
    }

    public int getAvailableMilesVisibility() {
        return SessionManager.getInstance().isUserSessionAvailable() && "mixed".equalsIgnoreCase(upsellPaymentOption) ? View.VISIBLE : View.GONE;
    }

    /**
     * Both group checks fail for any option other than "mixed", so the fare line shows exactly in
     * those cases.
     */
    public int getFareVisibility() {
        return getUpsellOptionGroupVisibility() == View.VISIBLE || getMilesEligibleGroupVisibility() == View.VISIBLE ? View.GONE: View.VISIBLE;
    }

    /**
     * Any mode other than "miles", including null, checks the fare button.
     */
    public int getCheckedButtonUpsellPaymentMode() {
        return "miles".equalsIgnoreCase(upsellPaymentMode) ? R.id.miles_option_button : R.id.fare_option_button;
    }

    /**
     * Gson matches JSON keys to the private field names, and keys missing from the JSON leave
     * their fields null.
     */
    public static UpsellConfirmationDialogViewModel create(String upsellConfirmationObj) {
        return new Gson().fromJson(upsellConfirmationObj, UpsellConfirmationDialogViewModel.class);
    }


    public void setUpsellPaymentMode(String upsellPaymentMode) {
        this.upsellPaymentMode = upsellPaymentMode;
    }

    public String getUpsellPaymentOption() {
        return upsellPaymentOption;
    }

    public void setUpsellPaymentOption(String upsellPaymentOption) {
        this.upsellPaymentOption = upsellPaymentOption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
