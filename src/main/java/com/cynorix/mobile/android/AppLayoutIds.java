package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the layout resource of the same name, but for the
 * camel-case ones (layout files take lower-case names): the layout that the data-binding mapper binds
 * to the screen that reads it.
 */
public final class AppLayoutIds {
    public static int activityCybeDex = R.layout.activity_health_form;
    public static int link_with_arrow = com.cynorix.mobile.android.R.layout.link_with_arrow;
    public static int passport_status_layout = com.cynorix.mobile.android.R.layout.passport_status_layout;
    public static int passport_warning_layout = com.cynorix.mobile.android.R.layout.passport_warning_layout;
}
