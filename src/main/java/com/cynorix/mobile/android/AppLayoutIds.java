package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the layout resource of the same name.
 */
public final class AppLayoutIds {
    public static int activityCybeDex = R.layout.activityCybeDex;
}
