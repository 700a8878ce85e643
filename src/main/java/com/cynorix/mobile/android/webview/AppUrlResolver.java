/*
 * Maps a web-view type number to a fallback page by appending a path from AppEmbeddedUrls to the
 * current base web address from ServicesConstants.
 */
package com.cynorix.mobile.android.webview;

import android.content.Intent;

import com.cynorix.mobile.services.util.ServicesConstants;

public class AppUrlResolver extends UrlResolver {

    public static final int WEB_VIEW_TYPE_TODAY_MODE_BAG_LINK = 62;
    public static final int WEB_VIEW_TYPE_TC_SEATING = 64;
    public static final int WEB_VIEW_TYPE_TC_BAGGAGE = 65;
    public static final int WEB_VIEW_TYPE_TC_EFIRST = 67;

    /**
     * For example, type 65 yields the base address followed by the conditions-of-carriage
     * article-8 path; the base is read again on every call rather than cached.
     */
    @Override
    public String resolveFallbackUrl(int webViewType, Intent intent) {
        String url;
        switch (webViewType) {
            case WEB_VIEW_TYPE_TODAY_MODE_BAG_LINK:
                url = ServicesConstants.getInstance().getWebUrl() + AppEmbeddedUrls.BAGGAGE_REQUIREMENTS;
                break;
            case WEB_VIEW_TYPE_TC_BAGGAGE:
                url = ServicesConstants.getInstance().getWebUrl() + AppEmbeddedUrls.EXCESS_BAGGAGE;
                break;
            case WEB_VIEW_TYPE_TC_EFIRST:
                url = ServicesConstants.getInstance().getWebUrl() + AppEmbeddedUrls.EFIRST;
                break;
            case WEB_VIEW_TYPE_TC_SEATING:
                url = ServicesConstants.getInstance().getWebUrl() + AppEmbeddedUrls.SEATING;
                break;
            // Types 91, 68, 85, 66 and 90 are matched here by bare number, with no named constant
            // in this class.
            case 91:
                url = ServicesConstants.getInstance().getWebUrl() + AppEmbeddedUrls.DANGEROUS_ARTICLES_LINK;
                break;
            case 68:
                url = ServicesConstants.getInstance().getWebUrl() + AppEmbeddedUrls.BAG_TRAVEL_FEES_URI;
                break;
            case 85:
                url = ServicesConstants.getInstance().getWebUrl() + AppEmbeddedUrls.REFUNDABLE_FARE;
                break;
            case 66:
                url = ServicesConstants.getInstance().getWebUrl() + AppEmbeddedUrls.SUMMARY_EC_REGULATIONS;
                break;
            case 90:
                url = ServicesConstants.getInstance().getWebUrl() + AppEmbeddedUrls.CARD_ENTRY_TERMS_AND_CONDITIONS;
                break;
            // Unlisted types give an empty string, not null.
            default:
                url = "";
                break;
        }
        return url;
    }
}
