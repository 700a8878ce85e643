package com.cynorix.mobile.android.basemodule.commons.util;

/**
 * Build-wide flags read at run time. {@link #ENVIRONMENT} is the environment the build was made for;
 * {@link #IS_FOR_UNIT_TESTS} is set by unit tests so that environment lookups stay on the local one.
 */
public final class BuildFlags {
    public static final String ENVIRONMENT = "production";
    public static boolean IS_FOR_UNIT_TESTS = false;

    private BuildFlags() {
    }
}
