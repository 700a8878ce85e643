/*
 * Holds one bonus attached to a flight activity segment and turns its raw string amounts into
 * display text, showing a dash placeholder for missing or zero amounts.
 */
package com.cynorix.mobile.services.bean.daldara;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.util.ListUtils;
import com.google.gson.annotations.Expose;

public class FlightActivityBonuses implements ProguardJsonMappable {
    private static final String EMPTY_VALUE = "--";
    private static final String BONUS_MQD_FORMAT = "$%s";
    @Expose
    private String bonusDesc;
    @Expose
    private String bonusMiles;
    @Expose
    private String bonusMqdEarned;
    @Expose
    private String bonusMqmEarned;
    @Expose
    private String bonusMqsEarned;

    /**
     * Only null and the exact string "0" count as empty. For example, "0" gives "--" and "1200"
     * goes to ListUtils.formatNumber; "0.0" and "" also go to the formatter.
     */
    private String formatBonusNumberValue(String bonusValue) {
        return (bonusValue == null || "0".equals(bonusValue)) ? EMPTY_VALUE : ListUtils.formatNumber(bonusValue);
    }

    public String getBonusDesc() {
        return bonusDesc;
    }

    public String getFormattedBonusMiles() {
        return formatBonusNumberValue(bonusMiles);
    }

    public String getFormattedBonusMqdEarned() {
        // Unlike the other amounts, this one is not number-formatted: "250" becomes "$250" by
        // plain prefixing.
        return (bonusMqdEarned == null || "0".equals(bonusMqdEarned)) ? EMPTY_VALUE : String.format(BONUS_MQD_FORMAT, bonusMqdEarned);
    }

    public String getFormattedBonusMqmEarned() {
        return formatBonusNumberValue(bonusMqmEarned);
    }

    public String getFormattedBonusMqsEarned() {
        return formatBonusNumberValue(bonusMqsEarned);
    }

    /**
     * No setter exists for the mqd amount, so it can only come from deserialization.
     */
    public void setBonusDesc(String bonusDesc) {
        this.bonusDesc = bonusDesc;
    }

    public void setBonusMiles(String bonusMiles) {
        this.bonusMiles = bonusMiles;
    }

    public void setBonusMqmEarned(String bonusMqmEarned) {
        this.bonusMqmEarned = bonusMqmEarned;
    }

    public void setBonusMqsEarned(String bonusMqsEarned) {
        this.bonusMqsEarned = bonusMqsEarned;
    }
}
