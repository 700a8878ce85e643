/*
 * Wraps one upgrade offer and derives a layout weight for its price row.
 */
package com.cynorix.mobile.android.legacycsm.viewmodel;

import com.cynorix.mobile.android.legacycsm.model.passenger.UpgradeOfferViewModel;

public class UpgradePriceItemViewModel {

    private final UpgradeOfferViewModel offer;

    public UpgradePriceItemViewModel(UpgradeOfferViewModel offer) {
        this.offer = offer;
    }

    public UpgradeOfferViewModel getOffer() {
        return offer;
    }

    /**
     * Returns 6 when the offer has a pre-discount fare and 5 when that fare is null.
     */
    public int getLayoutWeight() {
        return offer.getPrediscountedFare() != null ? 6 : 5;
    }
}
