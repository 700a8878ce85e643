package com.cynorix.mobile.android.login;

/**
 * Resource ids (layout) of the login screens, read under these names; each is the resource of the same name.
 */
public final class LayoutIds {
    public static int loginLayout = R.layout.login_layout;

    private LayoutIds() {
    }
    public static int layoutSecondary = com.cynorix.mobile.android.R.layout.layout_secondary;
}
