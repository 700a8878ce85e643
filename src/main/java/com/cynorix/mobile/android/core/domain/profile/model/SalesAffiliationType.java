/*
 * Enumerates four sales affiliation values, with ordinals following declaration order.
 */
package com.cynorix.mobile.android.core.domain.profile.model;

public enum SalesAffiliationType {
    SKYB,
    BBIZ,
    CRAM,
    FLY_DELTA_UNKNOWN_AFFILIATION_TYPE;
}
