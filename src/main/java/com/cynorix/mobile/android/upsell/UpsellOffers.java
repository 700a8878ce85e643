package com.cynorix.mobile.android.upsell;

import java.util.List;

/**
 * The upsell (fare upgrade) offers shown on one page, as MyTripsTracker.trackUpsellOffers records
 * them: the offer's category and type, the page they are shown on and the fare codes offered.
 */
public class UpsellOffers {
    private final String offerCategory;
    private final String offerType;
    private final String pageName;
    private final List<UpsellFareCodes> fareCodes;

    public UpsellOffers(String offerCategory, String offerType, String pageName, List<UpsellFareCodes> fareCodes) {
        this.offerCategory = offerCategory;
        this.offerType = offerType;
        this.pageName = pageName;
        this.fareCodes = fareCodes;
    }

    public String getOfferCategory() {
        return offerCategory;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getPageName() {
        return pageName;
    }

    public List<UpsellFareCodes> getFareCodes() {
        return fareCodes;
    }
}
