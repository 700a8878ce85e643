/*
 * Describes a passenger type: a code, a description, a default count and a maximum count, all
 * marked for JSON mapping. It has one all-field constructor and getters only, so its values do not
 * change through its public methods.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class ReShopPaxType implements ProguardJsonMappable {

    @Expose
    private String paxCode;
    @Expose
    private String paxDesc;
    @Expose
    private int defaultCount;
    @Expose
    private int maximumPaxCount;

    /**
     * Values are stored unchecked; callers must keep defaultCount between zero and
     * maximumPaxCount, because nothing here enforces it.
     */
    public ReShopPaxType(String paxCode, String paxDesc, int defaultCount, int maximumPaxCount) {
        this.paxCode = paxCode;
        this.paxDesc = paxDesc;
        this.defaultCount = defaultCount;
        this.maximumPaxCount = maximumPaxCount;
    }

    public String getPaxCode() {
        return paxCode;
    }

    public String getPaxDesc() {
        return paxDesc;
    }

    public int getDefaultCount() {
        return defaultCount;
    }

    public int getMaximumPaxCount() {
        return maximumPaxCount;
    }
}
