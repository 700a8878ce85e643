package com.cynorix.mobile.services.bean.alacarte;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The upsell offers of a trip, one entry per offer (an entry may be empty). The generic banner
 * shows one offer only: the first one present.
 */
public class UpsellFaresPerPax implements Serializable {

    @Expose
    private List<AlaCarteUpsellFare> upsellFares;

    /** Every entry, in order, each absent when the service sent none. */
    public List<Optional<AlaCarteUpsellFare>> getUpsellFares() {
        List<Optional<AlaCarteUpsellFare>> fares = new ArrayList<>();
        if (upsellFares != null) {
            for (AlaCarteUpsellFare fare : upsellFares) {
                fares.add(Optional.fromNullable(fare));
            }
        }
        return fares;
    }

    public Optional<AlaCarteUpsellFare> getUpsellFareForGenericBanner() {
        if (upsellFares != null) {
            for (AlaCarteUpsellFare fare : upsellFares) {
                if (fare != null) {
                    return Optional.of(fare);
                }
            }
        }
        return Optional.absent();
    }
}
