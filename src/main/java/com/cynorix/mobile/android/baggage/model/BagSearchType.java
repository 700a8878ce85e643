package com.cynorix.mobile.android.baggage.model;

/** How a bag is looked up: by its bag tag number or by the file reference of a delayed-bag report. */
public enum BagSearchType {
    BAG_TAG,
    FILE_REF
}
