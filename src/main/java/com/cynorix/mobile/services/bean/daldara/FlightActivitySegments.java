/*
 * Adds the reward method, activity reason, class flown and the bonuses earned on the flight to the
 * shared segment fields.
 */
package com.cynorix.mobile.services.bean.daldara;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.serialization.CollectionTypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FlightActivitySegments extends ActivitySegments implements ProguardJsonMappable {
    @Expose
    private String rewardMethodDesc;
    @Expose
    private String actyReasonDescr;
    @Expose
    private String classPaidFlown;
    /**
     * Read from the JSON key fltActyBonuses through the collection adapter factory. It starts as
     * an empty list when an instance is created with new.
     */
    @Expose
    @SerializedName("fltActyBonuses")
    @JsonAdapter(CollectionTypeAdapterFactory.class)
    private ArrayList<FlightActivityBonuses> flightActivityBonuses = new ArrayList<>();

    public String getActyReasonDescr() {
        return actyReasonDescr;
    }

    /**
     * Tests only for null, so an empty description still reports true. hasRewardMethod follows the
     * same rule.
     */
    public boolean hasActyReason() {
        return actyReasonDescr != null;
    }

    public String getClassPaidFlown() {
        return classPaidFlown;
    }

    public ArrayList<FlightActivityBonuses> getFlightActivityBonuses() {
        return flightActivityBonuses;
    }

    public String getRewardMethodDesc() {
        return rewardMethodDesc;
    }

    public boolean hasRewardMethod() {
        return rewardMethodDesc != null;
    }
}
