package com.cynorix.mobile.configurations;

/**
 * Flags that enable or disable features.
 */
@Deprecated
public enum Feature {
    /**
     * Values are fixed at compile time. Only NOTIFICATION and CHILD_PROXIMITY are enabled, and
     * nothing here changes them at runtime.
     */
    TRIP_EXTRAS(false),
    SKY_PRIORITY(false),
    LOGIN_INFO(false),
    AMEX_BANNER(false),
    LOYALTY_PROGRAM(false),
    SKY_CLUB(false),
    DRINK_VOUCHER(false),
    REFUND(false),
    CHANGE_TRIP(false),
    RECEIPTS_LINK(false),
    MAX_TIER_LINK(false),
    NOTIFICATION(true),
    CHILD_PROXIMITY(true);

    private boolean isEnabled;

    Feature(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * Returns true if the feature is enabled.
     */
    public boolean isFeatureEnabled(){
        return isEnabled;
    }
}
