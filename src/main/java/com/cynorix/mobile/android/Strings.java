package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the string resource of the same name.
 */
public final class Strings {
    public static int generic_error_message = R.string.generic_error_message;
    public static int refresh = R.string.refresh;
}
