/*
 * Read-only cabin text, pricing note and upgrade description, with no setters.
 * UpgradePricingDialogModel reads all three and uses the cabin text as its dialog title.
 */
package com.cynorix.mobile.android.legacycsm.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class Header implements ProguardJsonMappable {
    @Expose
    private String cabin;
    @Expose
    private String pricingNote;
    @Expose
    private String upgradeDescription;

    public String getCabin() {
        return cabin;
    }

    public String getPricingNote() {
        return pricingNote;
    }

    public String getUpgradeDescription() {
        return upgradeDescription;
    }
}
