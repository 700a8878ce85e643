package com.cynorix.mobile.android.upsell;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.util.StringResolver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.itinerary.upsell.UpsellState;

/**
 * What a tap on a trip's upsell promo sends to analytics (Omniture.trackUpsellPromoClickOnMyTrips):
 * the link name names the cabin the promo sells; the context data holds the offered fare class, the
 * trip's current class and the promo's price. The key names follow UpgradePromoOmniture's.
 */
public class OmnitureUpsellInfo {

    private final String linkName;
    private final Map<String, String> contextData = new HashMap<>();

    public OmnitureUpsellInfo(UpsellInfo upsellInfo, UpsellState upsellState, StringResolver stringResolver) {
        String cabin = stringResolver.getString(upsellInfo.getUpsellType() == UpsellType.DeltaComfortPlus
                ? R.string.comfortPlusLabel : R.string.business_class_section_name);
        linkName = "my trips:upsell promo:" + cabin.toLowerCase(Locale.US);
        putIfPresent("upsell.fareclass", upsellInfo.getFareClass());
        putIfPresent("upsell.price", upsellInfo.getTotalFare());
        putIfPresent("upsell.currency", upsellInfo.getCurrencyCode());
        if (upsellState != null) {
            putIfPresent("upsell.currentclass", upsellState.getClassDescription());
        }
    }

    private void putIfPresent(String key, String value) {
        if (value != null) {
            contextData.put(key, value);
        }
    }

    public String getLinkName() {
        return linkName;
    }

    public Map<String, String> getContextData() {
        return contextData;
    }
}
