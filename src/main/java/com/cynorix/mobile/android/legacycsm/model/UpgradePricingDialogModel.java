/*
 * Supplies an upgrade pricing dialog with its title, pricing note and description taken from a
 * Header, with the offers, and with Android View visibility values derived from them.
 */
package com.cynorix.mobile.android.legacycsm.model;

import android.view.View;

import com.cynorix.mobile.android.legacycsm.model.passenger.UpgradeOfferViewModel;
import com.google.gson.annotations.Expose;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UpgradePricingDialogModel{

    @Expose
    private Header header;

    @Expose
    private List<UpgradeOfferViewModel> offers;

    @Expose
    private String offerType;

    public String getOfferType() {
        return offerType;
    }

    public List<UpgradeOfferViewModel> getOffers() {
        return offers;
    }

    /**
     * The header getters need header to be non-null, and otherwise they throw
     * NullPointerException.
     */
    public String getPricingNote() {
        return header.getPricingNote();
    }

    public String getTitle() {
        return header.getCabin();
    }

    public String getUpgradeDescription() {
        return header.getUpgradeDescription();
    }

    public int getUpgradeDescriptionVisibility() {
        // StringUtils.isEmpty is true for both null and "", so a missing description yields
        // View.GONE.
        return StringUtils.isEmpty(getUpgradeDescription()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Reads only the first offer, so offers must be non-empty; "miles" there hides the note, and
     * any other value shows it.
     */
    public int getUpgradePricingNoteVisibility() {
        return "miles".equals(getOffers().get(0).getUpsellPaymentMode()) ? View.GONE : View.VISIBLE;
    }
}
