/*
 * Turns an integer screen identifier, plus the launching Intent, into the address an embedded web
 * view should load. The single public entry, resolveUrl, switches on the identifier. Most branches
 * either append a fixed path to a base address read from the ServicesConstants singleton or hand a
 * path to ServicesConstants.resolveServerUrl, a few return fixed absolute addresses, and four
 * branches read values carried in the Intent. Any identifier without its own branch is passed,
 * with the same Intent, to resolveFallbackUrl, which concrete subclasses must supply. The class
 * holds no fields, so every lookup reads the current configuration afresh through getInstance().
 */
package com.cynorix.mobile.android.webview;

import android.content.Intent;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.Locale;

/**
 * Maps an embedded web view screen identifier to the URL it should load.
 */
public abstract class UrlResolver {
    /**
     * The identifier space is sparse, and the switch does not list it in order. For example, 4, 16
     * and 19 have no branch and reach the fallback, while 200 sits between 18 and 20, and the
     * position of a case has no effect on which branch runs. Branches 20, 55, 56 and 77 call
     * methods on the Intent, so a null Intent throws a NullPointerException for those identifiers.
     * Every other listed branch ignores the Intent.
     */
    public String resolveUrl(int script, Intent request) {
        // Every branch, including the default, assigns this local before leaving the switch, which
        // Java's definite-assignment rule needs for the final return. A new case that breaks
        // without assigning it will not compile.
        String url;
        switch (script) {
            case 1:
                // Branches of this form join getEmbeddedWebServer() and a path by plain string
                // addition, with no separator logic. Each path starts with a slash, so a
                // configured base that already ends in a slash would give a doubled slash in the
                // result.
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/my-delta/create-account.html?platform=3";
                break;
            case 2:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/wallet/stored-payment-methods.html?platform=3&paymentVersion=2";
                break;
            case 3:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/detail/detail.html?platform=3";
                break;
            case 5:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/login/unlock-account.html?platform=3";
                break;
            case 6:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/login/create/create-pw-flow-step1.html?platform=3";
                break;
            case 7:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/login/validate/invalid-email-sqa-enter-address.html?platform=3";
                break;
            case 8:
                // Besides the platform parameter, this page also receives a flow name and a page
                // title. The spaces in the title are already written as %20 because the string is
                // concatenated verbatim and no encoding step is applied.
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/login/create/create-security-questions.html?flow=loginAccountUpdateSuggestion&page_title=Create%20Security%20Questions&platform=3";
                break;
            case 9:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/my-delta/logged-in-enroll-skymiles.html?platform=3";
                break;
            case 10:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/preferences/air/air-list.html?platform=3";
                break;
            case 11:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/preferences/service/special-service-list.html?platform=3";
                break;
            case 12:
                // These branches leave the joining of getWebUrl() and the path to
                // resolveServerUrl. That helper receives paths both with and without a leading
                // slash (compare identifiers 12 and 21), so any change to how it joins them
                // affects all such branches at once.
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(),
                        "/gb/en/flying-club/partners.html?platform=3");
                break;
            case 13:
                // A literal absolute address does not depend on any configured base, so this
                // identifier and the other literal branches load the same page whichever server
                // configuration is active.
                url = "https://help.partner-airline.example/gb/en/travel-advice.html";
                break;
            case 14:
                url = "https://flywith.partner-airline.example/gb/en/flying-club.html";
                break;
            case 15:
                url = "https://flywith.partner-airline.example/gb/en/upgrades-and-extras.html";
                break;
            case 17:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(),
                        "/merch/searchTripInsuranceAction.action?type=android");
                break;
            case 18:
                // Only a query string is appended here, holding the search tab plus tracking
                // parameters. It attaches directly to whatever getTravelExtrasServer() holds, and
                // the hotel and car variants differ only in the search tab and tracking values.
                url = ServicesConstants.getInstance().getTravelExtrasServer() + "?searchTab=hotel&cm_mmc=Partner%20Airline-_-VAAAPP-_-Hotel%20Only-_-all&utm_medium=referral&utm_source=partner-airline.example&utm_campaign=VAAAPP%20hotel%20only";
                break;
            // Identifier 200 is handled here although it falls outside the low-numbered run.
            // Identifiers 102 and 103 build this same car search address, and 109 repeats the
            // hotel address of 18.
            case 200:
                url = ServicesConstants.getInstance().getTravelExtrasServer() + "?searchTab=car&cm_mmc=Partner%20Airline-_-VAAAPP-_-Car%20Hire-_-all&utm_medium=referral&utm_source=partner-airline.example&utm_campaign=VAAAPP%20car%20hire";
                break;
            case 20:
                // getStringExtra returns null when the Intent lacks this extra, and the branch
                // passes that null straight back to the caller. Whoever launches identifier 20
                // must therefore put the full address under this key beforehand.
                url = request.getStringExtra("com.cynorix.mobile.android.embeddedWebUrl");
                break;
            case 21:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "skymileslostcard/skymiles/sm_admin/lost_card/lostcard_main.jsp?type=android");
                break;
            case 22:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "peltania/peltaniaReplacementCard_performRequest.action?type=android");
                break;
            case 23:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "components/help/apps/ccid.jsp?type=android");
                break;
            case 24:
                // This branch uses the same flow value as identifier 8, so the password page and
                // the security-question page are both opened under one named flow.
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/login/create/create-a-password.html?flow=loginAccountUpdateSuggestion&page_title=Create%20a%20Password&platform=3";
                break;
            case 25:
                url = "https://www.airline.example/myprofileplatmobile";
                break;
            case 26:
                url = "http://help.partner-airline.example/gb/en/policies/privacy-policy.html";
                break;
            case 27:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/gb/en/help-centre/seating-terms.html");
                break;
            case 28:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/content/www/en_US/legal.html?type=android");
                break;
            case 29:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/content/www/en_US/legal/legalnotices.html?type=android");
                break;
            case 30:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/gb/en/help-centre/seating-terms.html");
                break;
            case 31:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/content/www/en_US/traveling-with-us/onboard-experience/main-cabin/compare-seat-options.html?type=android");
                break;
            case 32:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/content/www/en_US/support/talk-to-us/skymiles.html?type=android");
                break;
            // Identifiers 33 and 34 fall through to one shared branch, so both resolve to the same
            // page.
            case 33:
            case 34:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/us/en/skymiles/medallion-program/how-to-qualify");
                break;
            case 35:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/gb/en/flying-club/how-flying-club-works/membership-tiers.html");
                break;
            case 36:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/gb/en/flying-club/miles/spend-miles.html");
                break;
            case 38:
                // Only this branch builds on getProductionWebUrl instead of getWebUrl. Its address
                // therefore follows the production setting rather than the general web base that
                // the resolveServerUrl branches use.
                url = ServicesConstants.getInstance().getProductionWebUrl() + "/global/en/footer/terms-and-conditions/ancillaries.html";
                break;
            case 39:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/preferences/service/special-service-meal.html?platform=3";
                break;
            case 40:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/preferences/service/special-service-wheelchair.html?platform=3";
                break;
            case 41:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/preferences/air/air-preferences.html?platform=3";
                break;
            case 42:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/passport-info.html?platform=3";
                break;
            case 43:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/emergency-contact.html?platform=3";
                break;
            case 45:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/news-special-offers.html?platform=3";
                break;
            case 46:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/preferences/air/loyalty/loyalty-list.html?platform=3";
                break;
            case 47:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/preferences/air/business-travel-program.html?platform=3";
                break;
            case 48:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/identification.html?platform=3";
                break;
            case 49:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/sfpd.html?platform=3";
                break;
            case 50:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/address/address-list.html?platform=3";
                break;
            case 51:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/phone/phone-list.html?platform=3";
                break;
            case 52:
                url = ServicesConstants.getInstance().getEmbeddedWebServer() + "/profile/email/email-list.html?platform=3";
                break;
            case 54:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/us/en/onboard/inflight-entertainment/delta-studio?mkcpgn=flydeltastudio&platform=3");
                break;
            case 55:
                // Like identifier 20, this branch returns whatever the Intent holds under its key,
                // or null if the extra is absent. Identifier 56 does the same under its own key.
                url = request.getStringExtra("advisory_url");
                break;
            case 56:
                url = request.getStringExtra("fareSpecialUrl");
                break;
            case 57:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/content/www/en_US/support.html");
                break;
            case 58:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/content/vaa/mobile/unaccompanied-minors-umnr.html");
                break;
            case 59:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/mytrips/findPnr.action");
                break;
            case 60:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/mydelta/vacationReceiptDetailsPage.action");
                break;
            case 61:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/user/traveldocsdisplay.do");
                break;
            case 63:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/gb/en/flying-club/miles/spend-miles/reward-flights.html");
                break;
            case 69:
                url = "http://airbornemedia.gogoinflight.com/app/dal/ife/";
                break;
            case 70:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/global/en/flying-club/miles/earn-miles.html");
                break;
            case 71:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/global/en/flying-club/miles/spend-miles.html");
                break;
            case 72:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "user-login/forgotLogin?platform=3");
                break;
            case 73:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "user-login/resetPassword?platform=3");
                break;
            case 74:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/content/www/en_US/support/login-help.html");
                break;
            case 75:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/us/en/onboard/inflight-entertainment/onboard-wifi?mkcpgn=flydeltawifi");
                break;
            case 76:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/us/en/about-delta/sustainability");
                break;
            case 77:
                // The cart id is optional and comes from the Intent. The feature flag below is
                // consulted on every call, so toggling it changes the estimator path from the next
                // resolution onward without replacing this object.
                String baggageCartId = request.getStringExtra("cartId");
                String baggageEstimatorWebPath;
                // The flag chooses between two estimator paths. Both already contain a query
                // string, which is why the cart id below is joined with an ampersand rather than a
                // question mark.
                if(DeltaApplication.environmentsManager.isFeatureEnabled("zulu_baggage_calculator")) {
                    baggageEstimatorWebPath = "/us/en/baggage/baggageestimate?mobile=true&platform=android";
                }else{
                    baggageEstimatorWebPath = "/content/www/us/en/baggage/baggageestimate.html?mobile=true&platform=android";
                }
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(),
                        baggageEstimatorWebPath);
                // StringUtils2.isNullOrEmpty treats a missing extra and an empty string alike, and
                // in either case the address is left without a cartId parameter.
                if (!StringUtils2.isNullOrEmpty(baggageCartId)) {
                    // Locale.US keeps the formatting independent of the device locale. With a
                    // resolved address R and a cart id ABC123, the result is R followed by
                    // &cartId=ABC123. The id is inserted exactly as given, with no URL encoding,
                    // so any reserved characters in it pass through unchanged.
                    url = String.format(Locale.US, "%s&cartId=%s", url ,baggageCartId);

                }
                url = String.format(Locale.US, "%s", url);
                break;
            case 78:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/gb/en/online-check-in/baggage-allowance.html");
                break;
            case 79:
                // Ancillaries branches append paths that have no leading slash. A separator
                // between the configured server value and the path therefore appears only if that
                // value ends in one. Identifiers 80 and 81 produce the same address.
                url = ServicesConstants.getInstance().getAncilliariesServer() + "us/en/booking-information/online-booking#tsa";
                break;
            case 80:
                url = ServicesConstants.getInstance().getAncilliariesServer() + "us/en/need-help/overview";
                break;
            case 81:
                url = ServicesConstants.getInstance().getAncilliariesServer() + "us/en/need-help/overview";
                break;
            case 82:
                url = ServicesConstants.getInstance().getAncilliariesServer() + "us/en/legal/privacy-and-security";
                break;
            case 83:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/gb/en/help-centre/conditions-of-carriage/article-4.html");
                break;
            case 84:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/content/www/en_US/traveling-with-us/onboard-experience.html");
                break;
            case 86:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "dralavik/redeem-documents?type=android");
                break;
            case 87:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/gb/en/news/coronavirus/symptoms-and-exceptions.html?1");
                break;
            case 88:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/gb/en/news/coronavirus/symptoms-and-exceptions.html?2");
                break;
            case 89:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/gb/en/news/coronavirus/no-change-fees-policy.html");
                break;
            case 93:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "");
                break;
            case 95:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "");
                break;
            case 96:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "");
                break;
            case 99:
                url = "https://www.tsa.gov/?delayGetGDPRConsent=false";
                break;
            case 97:
                url = "https://www.airline.example/us/en/change-cancel/cancel-flight";
                break;
            case 101:
                url = "https://www.partner-airline.example/ng/en/flying-club/how-flying-club-works/membership-tier-benefits.html";
                break;
            case 102:
                url = ServicesConstants.getInstance().getTravelExtrasServer() + "?searchTab=car&cm_mmc=Partner%20Airline-_-VAAAPP-_-Car%20Hire-_-all&utm_medium=referral&utm_source=partner-airline.example&utm_campaign=VAAAPP%20car%20hire";
                break;
            case 103:
                url = ServicesConstants.getInstance().getTravelExtrasServer() + "?searchTab=car&cm_mmc=Partner%20Airline-_-VAAAPP-_-Car%20Hire-_-all&utm_medium=referral&utm_source=partner-airline.example&utm_campaign=VAAAPP%20car%20hire";
                break;
            case 104:
                url = "https://www.airline.example/us/en/legal/terms-of-use";
                break;
            case 105:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "");
                break;
            case 106:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/us/en/skymiles/airline-credit-cards/overview");
                break;
            case 107:
                // The part after the hash is a fragment, which is not sent to the server. It only
                // selects an anchor within the page once that page has loaded.
                url = "https://www.airline.example/us/en/skymiles/airline-credit-cards/takeoff-15#flight";
                break;
            case 108:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/content/www/reference/popups/email-notifications.html");
                break;
            // The case label and its assignment share one line, but this still builds the same
            // hotel search address as identifier 18.
            case 109: url = ServicesConstants.getInstance().getTravelExtrasServer() + "?searchTab=hotel&cm_mmc=Partner%20Airline-_-VAAAPP-_-Hotel%20Only-_-all&utm_medium=referral&utm_source=partner-airline.example&utm_campaign=VAAAPP%20hotel%20only";
                break;
            case 110:
                url = String.format(Locale.US, "%s", ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/us/en/baggage/overview#estimate"));
                break;
            case 114:
                url = "https://www.airline.example/us/en/skymiles/medallion-program/choice-benefits";
                break;
            case 119:
                url = "http://loyalty-life.example/";
                break;
            case 120:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/acctactvty/mileagecredit.action");
                break;
            case 201:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/acctactvty/mileagecredit.action");
                break;
            case 202:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "us/en/skymiles/airline-credit-cards/international-credit-cards");
                break;
            case 203:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/us/en/skymiles/how-to-earn-miles/skymiles-partners-offers");
                break;
            case 204:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/us/en/skymiles/airline-credit-cards/american-express-personal-cards");
                break;
            case 205:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/us/en/skymiles/airline-credit-cards/international-credit-cards");
                break;
            case 206:
                url = "https://www.partner-airline.example/cn/en/travel-information/baggage-allowance/dangerous-articles.html";
                break;
            case 207:
                url = "https://www.airline.example/us/en/check-in-security/advice-to-passengers#tariffs";
                break;
            case 208:
                url = "https://www.airline.example/us/en/check-in-security/advice-to-passengers#liability";
                break;
            case 210:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "content/www/accountmanagement/nextgenskymiles-educational-content/index.html");
                break;
            case 215:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "daldara/convertmqms");
                break;
            case 216:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "/us/en/skymiles/airline-credit-cards/overview");
                break;
            case 217:
                url = "https://help.partner-airline.example/gb/en/contact-us-flow.html";
                break;
            case 225:
                url = "https://flywith.partner-airline.example/gb/en/flying-club/earn-points/buy-points.html";
                break;
            case 229:
                url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), "daldara/businesstraveleroverview");
                break;
            default:
                // Every identifier without its own case, such as 4 or 16, arrives here with the
                // original Intent. Whatever the subclass returns, including null, is passed back
                // unchanged.
                url = resolveFallbackUrl(script, request);

        }
        // The result can be null when a branch reads a missing Intent extra or when the fallback
        // returns null, so callers need to check it before loading.
        return url;
    }

    /**
     * Resolves identifiers not handled by {@link #resolveUrl(int, Intent)}.
     */
    public abstract String resolveFallbackUrl(int script, Intent request);

}
