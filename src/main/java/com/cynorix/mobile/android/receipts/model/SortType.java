package com.cynorix.mobile.android.receipts.model;

/**
 * Order of the receipts list by purchase date.
 */
public enum SortType {
    NEWEST_TO_OLDEST,
    OLDEST_TO_NEWEST
}
