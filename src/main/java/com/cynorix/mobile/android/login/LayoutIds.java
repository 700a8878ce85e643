package com.cynorix.mobile.android.login;

/**
 * Resource ids (layout) of the login screens, read under these names; each is the resource of the same name.
 */
public final class LayoutIds {
    public static int loginLayout = R.layout.login_layout;

    private LayoutIds() {
    }
    // The login module's data-binding mapper reads login_layout under this name (its tag is login_layout_0).
    public static int layoutSecondary = R.layout.login_layout;
}
