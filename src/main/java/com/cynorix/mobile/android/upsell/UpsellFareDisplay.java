package com.cynorix.mobile.android.upsell;

import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.StringResources;
import formatting.CurrencyFormatter;
import com.cynorix.mobile.android.util.ResourceHelper;

/**
 * The {@code UpsellFareDisplay} class will be responsible to present data to the UI.
 *
 */
public class UpsellFareDisplay {

    private UpsellInfo upsellInfo;

    public UpsellFareDisplay(UpsellInfo upsellInfo) {
        this.upsellInfo = upsellInfo;
    }

    /**
     * Creates the text to be displayed as the Fare Label
     * 
     * @param resourceHelper for parsing and getting specified text
     * @return the fare class label
     */
    private String buildFareClassLabel(ResourceHelper resourceHelper) {
        String comfortPlus = resourceHelper.getString(StringResources.CONFORT_UPSELL_FARE);
        String fareLabel = String.format(resourceHelper.getString(StringResources.FARE_STR), upsellInfo.getFareClass());

        // Comfort Plus fares show a fixed label in place of the formatted fare class, but both
        // strings are always fetched.
        return !upsellInfo.isComfortPlusClass(resourceHelper) ? fareLabel : comfortPlus;
    }

    /**
     * Amount only, with no symbol; the symbol is exposed separately by getCurrencySymbol.
     */
    public String getFormattedFarePerPassenger() {
    	return CurrencyFormatter.formatAmount(upsellInfo.getFarePerPassenger());
    }

    /**
     * The upsell type is checked before the fare class, so a Comfort Plus upsell always gets the
     * Comfort Plus color.
     */
    public int getUpsellTextColorRes(ResourceHelper resourceHelper) {
        if (UpsellType.DeltaComfortPlus.equals(upsellInfo.getUpsellType())) {
            return ResourceIds4.COMFORT_PLUS_UPSELL_TEXT_COLOR;
        }
        return (upsellInfo.isBusinessClass(resourceHelper) ? ResourceIds4.BUSINESS_UPSELL_TEXT_COLOR
                : ResourceIds4.DEFAULT_UPSELL_TEXT_COLOR);
    }

    public String getCurrencySymbol() {
        return upsellInfo.getCurrencySymbol();
    }

    /**
     * Nests two formats: the fare class label from FARE_STR goes inside UPSELL_FARE_CLASS_LBL.
     */
    public String getFormattedFareLabel(ResourceHelper resourceHelper) {
        return String.format(resourceHelper.getString(StringResources.UPSELL_FARE_CLASS_LBL), buildFareClassLabel(resourceHelper));
    }
}
