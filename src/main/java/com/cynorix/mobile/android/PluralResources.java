package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the plurals resource of the same name.
 */
public final class PluralResources {
    public static int check_in_passengers = R.plurals.check_in_passengers;
}
