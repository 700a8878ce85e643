/*
 * Fixed set of three entries, each pairing a display label with a four-letter affiliation type
 * code. Both values are final and set only by the constructor.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

public enum SmallMediumEnterprises {
    SKY_BONUS("Sky Bonus", "SKYB"),
    CLUB_PREMIER_CORPORATE("Club Premier Corporate", "CRAM"),
    BLUEBIZ("BLUEBIZ", "BBIZ");

    private final String displayName;
    private final String affiliationType;

    SmallMediumEnterprises(String label, String affiliationType) {
        this.displayName = label;
        this.affiliationType = affiliationType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAffiliationType() {
        return affiliationType;
    }
}
