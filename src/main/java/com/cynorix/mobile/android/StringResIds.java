package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the string resource of the same name.
 */
public final class StringResIds {
    public static int member_name_format = R.string.member_name_format;
    public static int million_miler_badge_url_format = R.string.million_miler_badge_url_format;
    public static int skymiles_number_format = R.string.skymiles_number_format;
}
