package com.cynorix.mobile.android.upsell;

/**
 * The two post-purchase upsells: to First/Business, and to Comfort+. The upsell service names them
 * by fare letter, F and W, as in its FUpsell/WUpsell requests and response keys.
 */
public enum UpsellType {
    FirstBusiness("F"),
    DeltaComfortPlus("W");

    private final String mappingValue;

    UpsellType(String mappingValue) {
        this.mappingValue = mappingValue;
    }

    public boolean isComfortPlus() {
        return this == DeltaComfortPlus;
    }

    /** The value the addUpsellTrips request sends for this type; null for no type. */
    public static String getUpsellTypeMappingValue(UpsellType upsellType) {
        return upsellType == null ? null : upsellType.mappingValue;
    }
}
