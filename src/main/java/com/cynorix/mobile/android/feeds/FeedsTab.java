package com.cynorix.mobile.android.feeds;

/**
 * Enum defining the three possible feeds tabs
 */
public enum FeedsTab {

    /**
     * Declaration order fixes each ordinal; reordering changes ordinal-based values.
     */
    NOTIFICATIONS,
    WATCHING,
    ADVISORIES
}
