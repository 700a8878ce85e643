/*
 * A pair of cabin flags mapped from JSON by Gson. Fields missing from the JSON stay false, and the
 * upgrade preference view model reads one instance of this class as the options shown and another
 * as the options checked.
 */
package com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class ReshopUpgradePreferenceOptionsModel implements ProguardJsonMappable {

    @Expose private boolean comfortPlus;
    @Expose private boolean business;

    public boolean isComfortPlus() {
        return comfortPlus;
    }

    public boolean isBusiness() {
        return business;
    }
}
