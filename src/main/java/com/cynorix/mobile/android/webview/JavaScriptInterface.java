package com.cynorix.mobile.android.webview;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The class provides a javascript interface to communicate between web client and web view.
 */
public class JavaScriptInterface {
    /** The intent extra data identifier for passing web view data. */
    public static final String WEB_VIEW_DATA_EXTRA = "com.cynorix.mobile.android.webview.DATA";
    /** The intent extra data identifier for passing web view message. */
    public static final String WEB_VIEW_MESSAGE_EXTRA = "com.cynorix.mobile.android.WEB_VIEW_MESSAGE";
    /** The intent extra data identifier for passing web view type. */
    public static final String WEB_VIEW_TYPE_EXTRA = "com.cynorix.mobile.android.WEB_VIEW_TYPE";
    /** The message for showing delta home screen. */
    public static final String WEB_VIEW_MESSAGE_SHOW_DELTA_HOME = "SHOW_DELTA_HOME";
    /** The message for showing contact us screen. */
    public static final String WEB_VIEW_MESSAGE_SHOW_CONTACT_US = "SHOW_CONTACT_US";
    /** The message for refreshing the profile. */
    public static final String WEB_VIEW_MESSAGE_REFRESH_PROFILE = "REFRESH_PROFILE";
    /** The message for an expired session. */
    public static final String WEB_VIEW_MESSAGE_SESSION_EXPIRED = "SESSION_EXPIRED";
    /** The message for an expired session that requires login. */
    public static final String WEB_VIEW_MESSAGE_SESSION_EXPIRED_RELOGIN = "SESSION_EXPIRED_RELOGIN";
    /** The message for launching the login screen. */
    public static final String WEB_VIEW_MESSAGE_LAUNCH_LOGIN = "LAUNCH_LOGIN";
    /** The message for launching the home screen. */
    public static final String WEB_VIEW_MESSAGE_LAUNCH_HOME = "LAUNCH_HOME";
    /** The intent action identifier for broadcasting embedded web view events. */
    public static final String DELTA_EMBEDDED_WEB_BROADCAST = "com.cynorix.mobile.android.webview.DELTA_EMBEDDED_WEB";
    /** The type of web view. */
    private int webViewType;

    /** The activity to communicate between web view and web page. */
    private final Activity activity;

    /**
     * Constructor.
     *
     * @param activity An {@link Activity} object
     * @param webViewType web view type
     */
    JavaScriptInterface(Activity activity, int webViewType) {
        this.activity = activity;
        this.webViewType = webViewType;
    }

    /**
     * Allow the webpage to notify the app when an event occurs.
     *
     * @param jsonData event data
     */
    @JavascriptInterface
    public void notifyEvent(String jsonData) {
        Intent intent = new Intent(DELTA_EMBEDDED_WEB_BROADCAST);
        intent.putExtra(WEB_VIEW_TYPE_EXTRA, webViewType);
        intent.putExtra(WEB_VIEW_MESSAGE_EXTRA, jsonData);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    JavaScriptInterface(Activity activity) {
        this.activity = activity;
    }

}
