/*
 * Holds four fixed int literals in ascending order, plus add_email and delete_email, which read
 * R.raw; all six are public static and can be reassigned.
 */
package com.cynorix.mobile.android.profile;

/**
 * Resource ids of the profile module.
 */
public final class ProfileStyleIds {

    public static int styleId1 = 2131820544;
    public static int styleId2 = 2131820551;
    public static int styleId3 = 2131821047;
    public static int styleId4 = 2131821053;

    public static int add_email = R.raw.add_email;
    public static int delete_email = R.raw.delete_email;
}
