package com.cynorix.mobile.android.webview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * WebViewClosePaths used to determine if the current web view should be closed based on the URL.
 */
public class WebViewClosePaths {
    /** Web url paths that when reached should dismiss the web view. */
    public static final List<String> closePaths =
            Collections.unmodifiableList(Arrays.asList("/profile/my-delta/done-my-delta.html?type=android", "/login/retrieve/retrieve-sky-user-success.html"));
}
