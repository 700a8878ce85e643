package com.cynorix.mobile.android.basemodule.uikit.view;

/** A screen that can tell whether its UI is still alive, so late results can be dropped. */
public interface ActivityNavigator {

    boolean isUIAlive();
}
