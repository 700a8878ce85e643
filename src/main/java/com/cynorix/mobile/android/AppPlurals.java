package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the plurals resource of the same name.
 */
public final class AppPlurals {
    public static int passengers_checked_in = R.plurals.passengers_checked_in;
}
