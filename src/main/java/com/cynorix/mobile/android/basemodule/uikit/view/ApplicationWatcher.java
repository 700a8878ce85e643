package com.cynorix.mobile.android.basemodule.uikit.view;

/**
 * Implemented by the application: tells the screens whether the app is in the background (no
 * screen of it started), as the process lifecycle last reported.
 */
public interface ApplicationWatcher {

    boolean isApplicationInBackground();
}
