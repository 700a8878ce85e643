package app.web;

import android.app.Activity;
import android.content.Intent;

import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

/** Opens one of the embedded web pages (DeltaEmbeddedWeb's page types) over the given activity. */
public class WebViewLauncher {

    /** DeltaEmbeddedWeb's page type of the privacy policy. */
    public static final int PRIVACY_POLICY = 26;
    private static final String LOAD_URL_TYPE = "loadUrl_Type";

    private final Activity activity;

    public WebViewLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch(int pageType) {
        Intent intent = new Intent(activity, DeltaEmbeddedWeb.class);
        intent.putExtra(LOAD_URL_TYPE, pageType);
        activity.startActivity(intent);
    }
}
