package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the array resource of the same name.
 */
public final class ArrayIds {
    public static int months = R.array.months;
}
