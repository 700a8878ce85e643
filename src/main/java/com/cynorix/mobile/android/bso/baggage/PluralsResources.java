package com.cynorix.mobile.android.bso.baggage;

/** Plural resource ids of the bag-service screens. */
public final class PluralsResources {
    public static final int bagCount = R.plurals.bagCount;

    private PluralsResources() {
    }
}
