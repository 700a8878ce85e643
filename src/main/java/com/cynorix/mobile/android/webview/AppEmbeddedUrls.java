/*
 * Collects fixed web paths, query strings and one full address that screens open in web views, as
 * public constants. Most are site-relative paths meant to be appended to a base web address. Only
 * FARE_COMPARISON is built at run time, from ServicesConstants, while the rest are compile-time
 * constants.
 */
package com.cynorix.mobile.android.webview;

import com.cynorix.mobile.services.util.ServicesConstants;

/**
 * Handle Urls that are added
 * to the client application
 */
public class AppEmbeddedUrls {

    /**
     * Compile-time string constants like this are copied into the classes that use them, so
     * reading them does not load this class or touch ServicesConstants.
     */
    public static final String EFIRST = "/gb/en/online-check-in/efirst.html";
    public static final String BAG_TRAVEL_FEES_URI = "/gb/en/travel-information/extras-and-upgrades/optional-service-fees.html";
    public static final String REFUNDABLE_FARE = "/gb/en/book-flights/flexible-upgrade.html";
    public static final String SUMMARY_EC_REGULATIONS = "/gb/en/help-centre/eu-regulations.html";
    public static final String EXCESS_BAGGAGE = "/gb/en/help-centre/conditions-of-carriage/article-8.html";
    /**
     * Already a full address, unlike the relative paths around it, so it is usable without a base.
     */
    public static final String TAXES_AND_FEES = "https://www.carrier.example/gb/en/prepare-to-fly/conditions-of-carriage.html";
    /**
     * Lacks the leading slash most paths here have, so any separator must come from the base it is
     * joined to.
     */
    public static final String ABOUT_SEAT_SELECTION = "gb/en/virgin-experience/cabins/economy/seating.html";
    public static final String SEATING = "/gb/en/help-centre/seating-terms.html";
    public static final String SKYMILES_PROGRAM = "";
    public static final String TRAVELING_WITH_DISABILITIES = "gb/en/travel-information/special-flight-requirements.html";
    public static final String ENROLLMENT_EARN_MILES_LINK = "/global/en/flying-club/miles/earn-miles.html";
    public static final String ENROLLMENT_EARN_MILES_USAGE_GUIDE_LINK = "/global/en/flying-club/miles/spend-miles.html";
    public static final String MOBILE_BOARDING_PASSES_LINK = "gb/en/travel-information/ways-to-check-in.html";
    /**
     * Holds the same path as SEATING and ECONOMY_COMFORT; changing one leaves the others pointing
     * at the old page.
     */
    public static final String TAXES_FEES = "/gb/en/help-centre/seating-terms.html";
    public static final String DELTA_PARTNERS_URI = "/gb/en/flying-club/partners.html?platform=3";
    /**
     * Only a query string with campaign and tracking parameters, meant to be appended to a search
     * page address; spaces are already percent-encoded as %20.
     */
    public static final String CAR_SEARCH_URI = "?searchTab=car&cm_mmc=Sample%20Carrier-_-VAAAPP-_-Car%20Hire-_-all&utm_medium=referral&utm_source=carrier.example&utm_campaign=VAAAPP%20car%20hire";
    public static final String HOTEL_SEARCH_URI = "?searchTab=hotel&cm_mmc=Sample%20Carrier-_-VAAAPP-_-Hotel%20Only-_-all&utm_medium=referral&utm_source=carrier.example&utm_campaign=VAAAPP%20hotel%20only";
    public static final String PRIVACY_POLICY = "/gb/en/privacy-policy.html";
    public static final String RBMA_FAQ = "/gb/en/flying-club/how-flying-club-works/membership-tiers.html";
    public static final String RBMA_GLOSSARY = "/gb/en/flying-club/miles/spend-miles.html";
    public static final String ECONOMY_COMFORT = "/gb/en/help-centre/seating-terms.html";
    public static final String BAGGAGE_REQUIREMENTS = "/gb/en/travel-information/baggage-allowance.html";
    /**
     * Same path as BAG_TRAVEL_FEES_URI.
     */
    public static final String VIEW_BAGGAGE_FEES_URI = "/gb/en/travel-information/extras-and-upgrades/optional-service-fees.html";
    public static final String BAGGAGE_DISCLAIMER_URI = "/gb/en/travel-information/baggage-allowance/additional-baggage.html";
    public static final String DELTA_NEWS_PARENT_URI = "content/vaa/mobile/alerts/mobile_alerts.";
    /**
     * DELTA_NEWS_PARENT_URI ends in a dot and this is a separate suffix; neither is a complete
     * path by itself.
     */
    public static final String DELTA_NEWS_FIVE_STYLE_MODIFIER = "-new";
    public static final String TIER_POINTS = "/gb/en/flying-club/miles/spend-miles/reward-flights.html";
    public static final String CARD_ENTRY_TERMS_AND_CONDITIONS = "/gb/en/help-centre/conditions-of-contract.html";
    public static final String UMNR_POLICIES = "/content/vaa/mobile/unaccompanied-minors-umnr.html";
    /**
     * This and EXCEPTIONS_LINK_URL share one page and differ only in the trailing query value.
     */
    public static final String SYMPTOMS_LINK_URL = "/gb/en/news/coronavirus/symptoms-and-exceptions.html?1";
    public static final String EXCEPTIONS_LINK_URL = "/gb/en/news/coronavirus/symptoms-and-exceptions.html?2";
    public static final String TRAVEL_POLICY_LINK_URL = "/gb/en/news/coronavirus/no-change-fees-policy.html";
    public static final String CONFIRMATION_LEARN_MORE_LINK = "/gb/en/online-check-in/baggage-allowance.html";
    public static final String TERMS_AND_CONDITIONS = "/content/vaa/mobile/trip-extras/terms-and-conditions.html";
    public static final String INFANT_AND_CHILD_SEATING = "gb/en/travel-information/special-flight-requirements/flying-with-children.html";
    /**
     * Evaluated once when this class is first initialized, so it keeps the web address
     * ServicesConstants returned then; referencing this field is what triggers that
     * initialization.
     */
    public static final String FARE_COMPARISON = ServicesConstants.getInstance().getWebUrl() + "gb/en/book-flights/compare-cabins.html";
    public static final String COMPARE_SEAT_OPTIONS = "/gb/en/book-flights/compare-cabins.html";
    public static final String DANGEROUS_ARTICLES_LINK = "/gb/en/travel-information/baggage-allowance/dangerous-articles.html";
    public static final String UPSELL_TERMS_AND_CONDITIONS = "/global/en/footer/terms-and-conditions/ancillaries.html";

}
