/*
 * Pairs a confirmation number with loyalty passenger data and exposes only a single passenger.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.cynorix.mobile.android.basemodule.commons.serialization.CollectionTypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;

import java.util.Collections;
import java.util.List;

public class LoyalitySummary {
    @Expose
    private String confirmationNumber;
    @Expose
    @JsonAdapter(CollectionTypeAdapterFactory.class)
    private List<LoyaltyPassenger> loyaltyPassenger;

    public LoyaltyPassenger getLoyaltyPassenger() {
        // Returns the element only when the list holds exactly one. Null, empty or multi-passenger
        // lists yield a new empty LoyaltyPassenger, never null.
        return loyaltyPassenger != null && loyaltyPassenger.size() == 1 ? loyaltyPassenger.get(0) : new LoyaltyPassenger();
    }

    public String getRecordLocator() {
        return confirmationNumber;
    }

    public void setLoyaltyPassenger(LoyaltyPassenger loyaltyPassenger) {
        // Collections.singletonList is immutable, so later add or remove calls on this list throw.
        this.loyaltyPassenger = Collections.singletonList(loyaltyPassenger);
    }
}
