/*
 * Opens a web view on a rideshare tracking page and posts the current session's user details to it
 * as a form body. The campaign comes from the starting intent; the member number and names come
 * from the session manager's current session.
 */
package com.cynorix.mobile.android.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.android.login.models.IUserSession;

import org.apache.http.util.EncodingUtils;

/**
 * Displays the Lyft affiliation site, posting the user's SkyMiles number and name to it.
 */
public class LyftAffiliationLinkingActivity extends BaseActivity {

    protected WebView webView;

    /**
     * Senders must store the campaign under this exact key, so use the constant rather than
     * retyping its value.
     */
    public static final String LYFT_CAMPAIGN_EXTRA = "lyft_canpaign";
    private static final String LYFT_TRACKING_URL_FORMAT = "https://www.rideshare.example/?utm_source=%s&utm_medium=%s&campaign=%s";
    private static final String LYFT_TRACKING_SOURCE = "mobile";
    private static final String LYFT_TRACKING_MEDIUM = "android";

    private static final String LYFT_POST_DATA_FORMAT = "__sm=%s&__fname=%s&__lname=%s";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_view);

        webView = (WebView) this.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        String campaign = getIntent().getStringExtra(LYFT_CAMPAIGN_EXTRA);
        IUserSession userSession = SessionManager.getInstance().getUserSession();
        // A missing extra leaves campaign null, which String.format writes as the text "null";
        // with campaign spring the query reads
        // utm_source=mobile&utm_medium=android&campaign=spring.
        String url = String.format(LYFT_TRACKING_URL_FORMAT, LYFT_TRACKING_SOURCE, LYFT_TRACKING_MEDIUM, campaign);
        webView.postUrl(url, getPostData(userSession));
    }

    /**
     * Fills __sm, __fname and __lname from the session and returns UTF-8 bytes for postUrl; a null
     * session throws NullPointerException.
     */
    public byte[] getPostData(IUserSession session) {
        String postData = String.format(LYFT_POST_DATA_FORMAT, session.getSmNumber(), session.getFirstName(), session.getLastName());
        return EncodingUtils.getBytes(postData, "UTF-8");
    }
}
