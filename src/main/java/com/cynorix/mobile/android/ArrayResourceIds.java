package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the array resource of the same name.
 */
public final class ArrayResourceIds {
    public static int baggageFeeLabels = R.array.baggageFeeLabels;
}
