package com.cynorix.mobile.android.util;

import android.app.Activity;
import android.content.Intent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.util.ServicesConstants;

/**
 * The ride-share partner promo's links (trip overview and booking confirmation).
 */
public final class RideshareUtil {

    private RideshareUtil() {
    }

    /**
     * Opens the ride-share promo's terms on the airline's web site in the embedded web view; where
     * the GDPR toggle is on, the terms written for it are shown.
     */
    public static void launchLyftTermsLink(Activity activity, boolean isGdprEnabled) {
        String path = activity.getString(isGdprEnabled ? R.string.rideshare_terms_gdpr_path : R.string.rideshare_terms_path);
        Intent intent = new Intent(activity, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, DeltaEmbeddedWeb.WEB_VIEW_TYPE_URL_PROVIDED);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA,
                ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), path));
        activity.startActivity(intent);
    }
}
