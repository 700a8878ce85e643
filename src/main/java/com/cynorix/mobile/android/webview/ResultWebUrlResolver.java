/*
 * Maps an activity request code to the web page to open when no other URL is available. Most codes
 * append a path to the configured web base URL at call time, while code 68 returns a fixed
 * absolute address instead. Any code without a case, such as 63, yields an empty string rather
 * than null.
 */
package com.cynorix.mobile.android.webview;

import android.content.Intent;

import com.cynorix.mobile.services.util.ServicesConstants;

/**
 * Resolves fallback web urls by request code.
 */

public class ResultWebUrlResolver extends UrlResolver {
    @Override
    public String resolveFallbackUrl(int requestCode, Intent resultUri) {
        // This empty default stays in place for unmatched codes, since the default branch only
        // breaks.
        String fallbackUrl = "";
        // For example, request code 64 returns the base URL followed by the seating-terms help
        // page path.
        switch (requestCode) {
            case 62:
                fallbackUrl = ServicesConstants.getInstance().getWebUrl() + "/gb/en/travel-information/" +
                        "baggage-allowance.html";
                break;
            case 64:
                fallbackUrl = ServicesConstants.getInstance().getWebUrl() + "/gb/en/help-centre/" +
                        "seating-terms.html";
                break;

            case 65:
                fallbackUrl = ServicesConstants.getInstance().getWebUrl() +
                        "/gb/en/help-centre/conditions-of-carriage/article-8.html";
                break;

            case 66:
                fallbackUrl = ServicesConstants.getInstance().getWebUrl() + "/gb/en/help-centre/" +
                        "eu-regulations.html";
                break;

            case 67:
                fallbackUrl = ServicesConstants.getInstance().getWebUrl() + "/gb/en/online-check-in/efirst.html";
                break;
            case 68:
                fallbackUrl = "https://www.airline.example/gb/en/upgrades-and-extras.html";
                break;
            case 85:
                fallbackUrl = ServicesConstants.getInstance().getWebUrl() + "/gb/en/book-flights/" +
                        "flexible-upgrade.html";
                break;
            case 90:
                fallbackUrl = ServicesConstants.getInstance().getWebUrl() +
                        "/gb/en/help-centre/conditions-of-contract.html";
                break;
            case 91:
                fallbackUrl = ServicesConstants.getInstance().getWebUrl() + "/gb/en/travel-information/" +
                        "baggage-allowance/dangerous-articles.html";
                break;
            default:
                break;
        }

        return fallbackUrl;
    }
}
