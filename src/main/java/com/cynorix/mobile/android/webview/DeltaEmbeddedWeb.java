/*
 * Hosts a single WebView screen whose page is chosen by an integer type code in the launching
 * intent, and turns events from that page into app actions. onCreate reads the intent extras,
 * creates the UI handler and starts a background thread. That thread copies the session cookies
 * into the WebView cookie store, resolves the URL, and posts initialize, update and load message
 * codes to the handler. Local broadcasts received while the screen is resumed go to
 * processMessage, which turns them into login, navigation, analytics, payment or close actions.
 * The class also implements the web view callback interface, so the web view clients call back
 * into it for settings, dialogs, external intents and closing. onDestroy clears the handler before
 * destroying the WebView, so no queued message reaches a destroyed view.
 */
package com.cynorix.mobile.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutResources;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.CardHolderName;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard;
import com.cynorix.mobile.android.gmfbannersheet.GMFBannerSheetModelActivity;
import com.cynorix.mobile.android.oauth.view.LoginActivity;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentDetailsResponse;
import com.cynorix.mobile.android.profile.AirLoyaltyActivity;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.UserSession;
import com.cynorix.mobile.services.util.ServicesConstants;

import app.analytics.AnalyticsFacade;
import consent.GdprConsentRequest;
import org.apache.hc.client5.http.cookie.Cookie;
import io.reactivex.Observable;
import logging.Logger2;
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;
import resources.CommonStringResources;
import resources.FontResources;
import webmessage.EmbeddedWebMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * The DeltaEmbeddedWeb is a general purpose web view which can be used in different places in the Mobile application.
 * Cookies from {@link UserSession#getCookieStore()} are synced into the web view before the page is loaded.
 *
 * @see ResultWebUrlResolver
 *
 */
public class DeltaEmbeddedWeb extends DeltaEmbeddedBaseActivity implements DeltaEmbeddedWebViewCallback {
    private static final String EMBEDDED_WEB_TAG = "DeltaEmbeddedWebView";
    public static final String LOAD_URL_KEY;
    private static final String ACCOUNT_NUMBER = "acctNumber";
    private static final String EXPIRATION_MONTH = "expirationMonth";
    private static final String EXPIRATION_YEAR = "expirationYear";

    public static final String LOAD_URL_VALUE_EXTRA = "com.cynorix.mobile.android.embeddedWebUrl";
    public static final String LOAD_URL_TYPE_EXTRA = "loadUrl_Type";
    public static final String NEXT_GEN_SKYMILES_PROMTIONS_EXTRA = "com.cynorix.mobiles.android.ngPromotions";
    /**
     * Type codes travel in the LOAD_URL_TYPE_EXTRA extra and select the URL, action bar title,
     * settings and message handling. The values are not contiguous, and any two used as cases in
     * the same switch here must differ.
     */
    public static final int WEB_VIEW_TYPE_DEFAULT = 0;
    public static final int WEB_VIEW_TYPE_CREATE_ACCOUNT = 1;
    public static final int WEB_VIEW_TYPE_STORED_PAYMENT = 2;
    public static final int WEB_VIEW_TYPE_PROFILE_OVERVIEW = 3;
    public static final int WEB_VIEW_TYPE_URL_PROVIDED = 20;
    public static final int WEB_VIEW_TYPE_REPLACE_SKYMILES_CARD = 21;
    public static final int WEB_VIEW_TYPE_REPLACE_PELTANIA_CARD = 22;
    public static final int WEB_VIEW_TYPE_SECURITY_CODE = 23;
    public static final int WEB_VIEW_TYPE_CREATE_PASSWORD_UPDATE = 24;
    public static final int WEB_VIEW_TYPE_OPEN_AMEX_APPLY_NOW_LINK = 25;
    public static final int WEB_VIEW_TYPE_PRIVACY_POLICY = 26;
    public static final int WEB_VIEW_TYPE_OPEN_LEARN_MORE_LINK = 78;
    public static final int WEB_VIEW_TYPE_LEARN_MORE_LINK = 79;
    public static final int WEB_VIEW_TYPE_TSA_PRE_LINK = 81;
    public static final int WEB_VIEW_TYPE_KNOWN_TRAVELER_NUMBER_LINK = 80;
    public static final int WEB_VIEW_TYPE_VIEW_MORE_LINK = 82;
    public static final int WEB_VIEW_TYPE_DANGEROUS_ARTICLES_LINK = 91;
    public static final int WEB_VIEW_TYPE_TRAVEL_POLICY_LINK_URL = 89;
    public static final int WEB_VIEW_TYPE_SYMPTOMS_LINK_URL = 87;
    public static final int WEB_VIEW_TYPE_EXCEPTIONS_LINK_URL = 88;
    public static final int WEB_VIEW_TYPE_GIFT_CARD_LINK_URL = 92;
    public static final int WEB_VIEW_TYPE_MISSING_MILES = 201;
    public static final int WEB_VIEW_TYPE_JP_ACQUISITION_LINK = 202;
    public static final int WEB_VIEW_TYPE_VIEW_PARTNER_NETWORK = 203;
    public static final int WEB_VIEW_TYPE_VIEW_AMEX_BENEFITS = 204;
    public static final int WEB_VIEW_TYPE_VIEW_CARD_BENEFITS = 205;
    public static final int WEB_VIEW_TYPE_HAZMAT_VIEW_DETAILS_LINK = 206;
    public static final int WEB_VIEW_TYPE_HAZMAT_PUBLIC_INSPECTION_VIEW_DETAILS_LINK = 207;
    public static final int WEB_VIEW_TYPE_HAZMAT_LIMITATION_LIABILITY_VIEW_DETAILS_LINK = 208;
    public static final int WEB_VIEW_TYPE_NEXT_GEN_SKYMILES_PROGRAM = 210;
    public static final int WEB_VIEW_TYPE_NEXT_GEN_SKYMILES_MQM_ROLLOVER = 215;
    public static final int WEB_VIEW_TYPE_VIEW_GENERIC_CARD_MILE_EARN = 216;
    public static final int WEB_VIEW_TYPE_VIEW_OTHER_SKYMILES_REQUESTS = 217;
    public static final int WEB_VIEW_TYPE_NEXT_GEN_SKYMILES_PROMOTIONS = 219;
    public static final int WEB_VIEW_BUY_TRANSFER_MILES_POINTS = 225;
    public static final int WEB_VIEW_TYPE_MISHANDLED_BAGGAGE_NOTIFICATIONS = 108;
    public static final int WEB_VIEW_TYPE_MILLION_QUALIFYING_MILES_LEARN_MORE_LINK = 105;
    public static final int WEB_VIEW_TYPE_E_CREDITS_LINK = 86;
    public static final int WEB_VIEW_TYPE_SKYMILES_PROGRAM = 93;
    public static final int WEB_VIEW_TYPE_EXPLORE_OUR_DESTINATIONS = 94;
    public static final int WEB_VIEW_TYPE_HAZMAT_POLICY = 95;
    public static final int WEB_VIEW_TYPE_RISK_FREE_CANCELLATION = 96;
    public static final int WEB_VIEW_TYPE_CHANGE_OR_CANCEL_FLIGHT = 97;
    public static final int WEB_VIEW_TYPE_FARE_RULES = 98;
    public static final int WEB_VIEW_TYPE_TRANSPORT_SECURITY_LINK = 99;
    public static final int WEB_VIEW_TYPE_DELTA_AMEX_CARDS_URL = 100;
    public static final int WEB_VIEW_TYPE_SKYMILES_PROGRAM_BENEFITS = 101;
    public static final int WEB_VIEW_TYPE_CAR_SEARCH_MY_TRIPS = 103;
    public static final int WEB_VIEW_TYPE_TERMS_OF_USE = 104;
    public static final int WEB_VIEW_TYPE_SKYMILES_CREDITCARDS_LEARN_MORE_LINK = 106;
    public static final int WEB_VIEW_TYPE_SKYMILES_CREDITCARDS_TAKEOFF_15_LINK = 107;
    public static final int WEB_VIEW_TYPE_HOTEL_SEARCH_TRIP_DETAILS_V6 = 109;
    public static final int WEB_VIEW_TYPE_STATIC_BAGGAGE_CALCULATOR = 110;
    public static final int WEB_VIEW_TYPE_DELTA_AMEX_CARDS_RESERVE_URL = 111;
    public static final int WEB_VIEW_TYPE_SKYMILES_CHOICE_BENEFITS = 114;
    public static final int WEB_VIEW_TYPE_FLIGHT_HERE_URL = 120;
    public static final int WEB_VIEW_TYPE_SKYMILE_LIFE_URL = 119;
    public static final int WEB_VIEW_TYPE_AIR_FLIGHT = 10;
    public static final int WEB_VIEW_TYPE_HOTEL_SEARCH = 18;
    public static final int WEB_VIEW_TYPE_ADD_SERVICES = 11;
    public static final int WEB_VIEW_TYPE_DELTA_PARTNERS = 12;
    public static final int WEB_VIEW_TYPE_TRAVEL_ADVICE = 13;
    public static final int WEB_VIEW_TYPE_FLYING_CLUB = 14;
    public static final int WEB_VIEW_TYPE_VIEW_BAGGAGE_FEES = 15;
    public static final int WEB_VIEW_TYPE_TERMS_APPLY_DELTA_SKYMILES_RESERVE_CARD = 221;
    public static final int WEB_VIEW_TYPE_TERMS_APPLY_DELTA_SKYMILES_PLATINUM_CARD = 223;
    public static final int WEB_VIEW_TYPE_TERMS_APPLY_DELTA_SKYMILES_PLATINUM_BUSINESS_CARD = 224;
    public static final int WEB_VIEW_TYPE_TERMS_APPLY_DELTA_SKYMILES_RESERVE_BUSINESS_CARD = 222;
    public static final int WEB_VIEW_TYPE_TERMS_APPLY_DELTA_PELTANIA_TRACKER = 226;
    public static final int WEB_VIEW_TYPE_BAG_TRAVEL_FEES = 68;
    public static final int WEB_VIEW_TYPE_DELTA_SYNC_EXPERIENCE = 220;
    public static final int WEB_VIEW_TYPE_TRIP_PROTECTION_SEARCH = 17;
    public static final int WEB_VIEW_TYPE_CREATE_PASSWORD = 6;
    public static final int WEB_VIEW_TYPE_DELTA_STUDIO = 54;
    public static final int WEB_VIEW_TYPE_DELTA_STUDIO_IN_FLIGHT = 69;
    public static final int WEB_VIEW_TYPE_IN_FLIGHT_WIFI = 75;
    public static final int WEB_VIEW_TYPE_SUSTAINABILITY = 76;
    public static final int WEB_VIEW_TYPE_BAGGAGE_CALCULATOR = 77;
    public static final int WEB_VIEW_TYPE_ENROLLMENT_EARN_MILES = 70;
    public static final int WEB_VIEW_TYPE_ENROLLMENT_EARN_MILES_USAGE_GUIDE = 71;
    public static final int WEB_VIEW_TYPE_USER_ACCOUNT_HELP = 74;
    public static final int WEB_VIEW_TYPE_FORGOT_LOGIN = 72;
    public static final int WEB_VIEW_TYPE_FORGOT_PASSWORD = 73;
    public static final int WEB_VIEW_TYPE_ENROLL_SKYMILES = 9;
    public static final int WEB_VIEW_TYPE_ENTER_ADDRESS = 7;
    public static final int WEB_VIEW_TYPE_VACATION_COMPONENT_SEARCH = 59;
    public static final int WEB_VIEW_TYPE_VACATION_RECEIPT_DETAIL = 60;
    public static final int WEB_VIEW_TYPE_VACATION_TRAVEL_DOCUMENT = 61;
    public static final int WEB_VIEW_TYPE_DELTA_AMEX_CARDS_URL_PERSONAL = 227;
    public static final int WEB_VIEW_TYPE_DELTA_AMEX_CARDS_URL_BUSINESS = 228;
    public static final int WEB_VIEW_TYPE_DELTA_BUSINESS_TRAVELER_URL = 229;
    public static final int WEB_VIEW_TYPE_CAR_SEARCH_TRIP_DETAILS_V6 = 200;
    public static final int WEB_VIEW_TYPE_CAR_SEARCH_TODAY_MODE = 102;
    public static final int WEB_VIEW_TYPE_TAXES_FEES = 30;
    public static final int WEB_VIEW_TYPE_TAXES_AND_FEES = 83;
    public static final int WEB_VIEW_TYPE_TIER_POINTS = 63;
    public static final int WEB_VIEW_TYPE_UMNR_POLICIES = 58;
    public static final int WEB_VIEW_TYPE_TC_SUMMARY_EC_REGULATION = 66;
    public static final int WEB_VIEW_TYPE_ECONOMY_COMFORT = 27;
    public static final int WEB_VIEW_TYPE_CONTRACT_OF_CARRIAGE = 28;
    public static final int WEB_VIEW_TYPE_LEGAL_NOTICES = 29;
    public static final int WEB_VIEW_TYPE_FARE_SPECIAL = 56;
    public static final int WEB_VIEW_TYPE_CONTACT_US = 57;
    public static final int WEB_VIEW_TYPE_ADVISORIES_INFO = 55;
    public static final int WEB_VIEW_TYPE_REFUNDABLE_FARE_INFO = 85;
    public static final int WEB_VIEW_TYPE_BEST_CABIN_FARE_INFO = 84;
    public static final int WEB_VIEW_TYPE_CREATE_SECURITY_QUESTION = 8;
    public static final int WEB_VIEW_TYPE_PAID_SEAT_TERMS_CONDITIONS = 31;
    public static final int WEB_VIEW_TYPE_UPSELL_TERMS_AND_CONDITIONS = 38;
    public static final int WEB_VIEW_TYPE_SKY_MILES_INFO = 32;
    public static final int WEB_VIEW_TYPE_MEDALLION_QUALIFIER = 33;
    public static final int WEB_VIEW_TYPE_MQD_WAIVER_DETAILS = 34;
    public static final int WEB_VIEW_TYPE_RMBA_FAQ = 35;
    public static final int WEB_VIEW_TYPE_RBMA_GLOSSARY = 36;
    public static final int WEB_VIEW_TYPE_PROFILE_PREFERENCES = 41;
    public static final int WEB_VIEW_TYPE_PROFILE_WHEELCHAIR = 40;
    public static final int WEB_VIEW_TYPE_PROFILE_MEAL = 39;
    public static final int WEB_VIEW_TYPE_PROFILE_PASSPORT = 42;
    public static final int WEB_VIEW_TYPE_PROFILE_EMERGENCY_CONTACT = 43;
    public static final int WEB_VIEW_TYPE_PROFILE_LOYALTY_PROGRAMS = 46;
    public static final int WEB_VIEW_TYPE_PROFILE_SKYBONUS_BLUEBIZ = 47;
    public static final int WEB_VIEW_TYPE_PROFILE_ADDRESS = 50;
    public static final int WEB_VIEW_TYPE_PROFILE_PHONE = 51;
    public static final int WEB_VIEW_TYPE_PROFILE_BASIC_INFO = 48;
    public static final int WEB_VIEW_TYPE_PROFILE_SFPD = 49;
    public static final int WEB_VIEW_TYPE_PROFILE_EMAIL = 52;
    public static final int WEB_VIEW_TYPE_CARD_ENTRY_TERMS_AND_CONDITIONS = 90;
    public static final int WEB_VIEW_TYPE_UNLOCK_ACCOUNT = 5;
    public static final int WEB_VIEW_TYPE_PROFILE_NEWS_AND_OFFERS = 45;
    // Message codes handled by the UI handler
    static final int UPDATE_UI_THREAD = 4369;
    static final int INITIALIZE_WEB_VIEW = 4370;
    static final int LOAD_URL = 4371;
    /**
     * Has one %s slot, which processMessage fills with the unrecognized upper-cased event name.
     */
    public static final String UNKNOWN_EVENT_MSG = "Unknown eventName to go against %s";
    /**
     * Filled with the unhandled msg.what value by logUnknownHandlerMessage.
     */
    private static final String DEFAULT_UI_LOG_MSG = "Received the following \"msg.what\" %s, but didn't know what to do with it";
    public static final int EMBEDDED_WEB_REQUEST_CODE = 5150; //unique request code for embedded web
    public static final int EMBEDDED_WEB_RESULT_CODE = 5151; //unique result code for embedded web
    public static final String ADVISORY_URL_KEY = "advisory_url";
    public static final String WEB_VIEW_CLOSE_TRIGGER = "web_view_close_trigger";
    public static final String WEB_VIEW_CLOSE_URL = "web_view_close_url";
    /**
     * Event name that triggers callV2PaymentDetails; it is compared after the event has been
     * upper-cased.
     */
    public static final String CALL_V2_PAYMENT_DETAILS = "CALLV2PAYMENTDETAILS";
    public static final String ENV_KEY_DVL6 = "dvl6";
    public static final String ENV_KEY_QAT5 = "qat5";
    public static final String ENV_KEY_DVL7 = "dvl7";
    /**
     * Takes three %s slots: an object name, a function path and an argument placed inside single
     * quotes.
     */
    private static final String EMBEDDED_WEB_PAYLOAD = "%s.%s('%s')";
    private static final String SEND_TO_EMBED = "MessageTransport.sendToEmbeddedApp";
    public static final String REFRESH_ON_BACK = "REFRESH_ON_BACK";
    public static final int NAVIGATE_TO_CONTACT_US = 2;
    /**
     * Lets the file chooser intent accept any content type.
     */
    private static final String WEB_VIEW_MIME_TYPE = "*/*";
    /**
     * Intent extra read in onCreate; when true, DOM storage is turned on for any type.
     */
    public static final String ENABLE_DOM_STORAGE = "enable.dom.storage";
    public static final String SAVE = "SAVE";
    public static final String BACK = "BACK";
    // JS Interfacing
    public static final String JS_INTERFACE_NAME = "DeltaAndroidBridge";
    /**
     * Extra key under which getZaltaFenWebContainer passes the link body to the banner sheet
     * activity.
     */
    public static final String GMF_SHEET_MODAL_RESPONSE = "gmf_sheet_modal_response";
    /**
     * Set in initializeWebView only when a bridge is added; preserveWebViewState uses a non-null
     * value to decide whether to remove the bridge.
     */
    private JavaScriptInterface javaScriptInterface;
    private WebView myWebView;
    /**
     * Created in onCreate and cleared in onDestroy under the activity lock; the cookie sync thread
     * posts through it.
     */
    private Handler uiHandler;
    /**
     * Set on the sync thread for the partners type only and exposed through isExternalLinks.
     */
    private boolean isExternalLinks = false;
    private boolean isThirdPartyLink = false;
    private boolean refreshProfileOnBack;
    private int loadUrlType;
    /**
     * Resolved on the sync thread from loadUrlType; when it resolves to null, the activity closes.
     */
    private String loadUrl;
    private String postData;
    private boolean enableDomStorage;
    /**
     * Pending file chooser callback stored by onShowFileChooser and answered by
     * selectedFileResult.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Created anew on each callV2PaymentDetails call and read by getPaymentReferenceIdForAccount.
     */
    private PaymentManager paymentManager;

    static {
        // onCreate reads the type with LOAD_URL_KEY while the launch helpers write
        // LOAD_URL_TYPE_EXTRA, so the two keys must stay equal.
        LOAD_URL_KEY = LOAD_URL_TYPE_EXTRA;
    }

    /**
     * Receives messages from the embedded web page and processes them for the supported web view types.
     */
    BroadcastReceiver deltaEmbeddedWebReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type extra falls back to WEB_VIEW_TYPE_DEFAULT (0), which matches no case,
            // so that message is dropped.
            int webViewType = intent.getIntExtra("com.cynorix.mobile.android.WEB_VIEW_TYPE", WEB_VIEW_TYPE_DEFAULT);
            String message = intent.getStringExtra("com.cynorix.mobile.android.WEB_VIEW_MESSAGE");
            Logger2.log(EMBEDDED_WEB_TAG, "deltaEmbeddedWeb : action = " + intent.getAction(), Log.INFO);
            Logger2.log(EMBEDDED_WEB_TAG, "deltaEmbeddedWeb : message received", Log.INFO);

            // Messages are only processed for these web view types
            switch (webViewType) {
                // Both case groups call processMessage the same way; any type not listed, such as
                // WEB_VIEW_TYPE_URL_PROVIDED (20), gets no message handling.
                case WEB_VIEW_TYPE_CREATE_ACCOUNT:
                case WEB_VIEW_TYPE_STORED_PAYMENT:
                case WEB_VIEW_TYPE_PROFILE_OVERVIEW:
                case WEB_VIEW_TYPE_CREATE_PASSWORD_UPDATE:
                case WEB_VIEW_TYPE_SKYMILES_PROGRAM_BENEFITS:
                case WEB_VIEW_TYPE_SKYMILES_CHOICE_BENEFITS:
                case WEB_VIEW_TYPE_JP_ACQUISITION_LINK:
                case WEB_VIEW_TYPE_NEXT_GEN_SKYMILES_PROMOTIONS:
                case WEB_VIEW_TYPE_DELTA_SYNC_EXPERIENCE:
                    processMessage(message, webViewType);
                    break;
                case WEB_VIEW_TYPE_FORGOT_PASSWORD:
                case WEB_VIEW_TYPE_FORGOT_LOGIN:
                case WEB_VIEW_TYPE_USER_ACCOUNT_HELP:
                case WEB_VIEW_TYPE_PROFILE_LOYALTY_PROGRAMS:
                case WEB_VIEW_TYPE_PROFILE_SKYBONUS_BLUEBIZ:
                case WEB_VIEW_TYPE_UNLOCK_ACCOUNT:
                case WEB_VIEW_TYPE_CREATE_PASSWORD:
                case WEB_VIEW_TYPE_ENTER_ADDRESS:
                case WEB_VIEW_TYPE_CREATE_SECURITY_QUESTION:
                case WEB_VIEW_TYPE_ENROLL_SKYMILES:
                case WEB_VIEW_TYPE_AIR_FLIGHT:
                case WEB_VIEW_TYPE_ADD_SERVICES:
                case WEB_VIEW_TYPE_DELTA_PARTNERS:
                case WEB_VIEW_TYPE_PROFILE_PREFERENCES:
                case WEB_VIEW_TYPE_PROFILE_WHEELCHAIR:
                case WEB_VIEW_TYPE_PROFILE_MEAL:
                case WEB_VIEW_TYPE_PROFILE_PASSPORT:
                case WEB_VIEW_TYPE_PROFILE_EMERGENCY_CONTACT:
                case WEB_VIEW_TYPE_PROFILE_BASIC_INFO:
                case WEB_VIEW_TYPE_PROFILE_SFPD:
                case WEB_VIEW_TYPE_PROFILE_ADDRESS:
                case WEB_VIEW_TYPE_PROFILE_PHONE:
                case WEB_VIEW_TYPE_PROFILE_EMAIL:
                case WEB_VIEW_TYPE_PROFILE_NEWS_AND_OFFERS:
                    processMessage(message, webViewType);
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Runs on the sync_cookies thread. Cookies are copied and flushed before any UI message is
     * posted, so the page load that follows can carry the session cookies.
     */
    private final Runnable syncCookiesRunnable = new Runnable() {

        public void run() {
            Looper.prepare();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (UserSession.getInstance().getCookieStore() != null) {
                for (Cookie c : UserSession.getInstance().getCookieStore().getCookies()) {
                    // Each cookie becomes one string. For example, name a, value b and domain d
                    // give "a=b; domain=d; expiry=..." followed by "; Secure" and "; HttpOnly"
                    // when those flags are set.
                    String cookieString = c.getName() + "=" + c.getValue() + "; domain=" + c.getDomain()
                            + "; expiry=" + c.getExpiryInstant();
                    if (c.isSecure()) {
                        cookieString += "; Secure";
                    }
                    if (c.isHttpOnly()) {
                        cookieString += "; HttpOnly";
                    }

                    // The cookie's domain is also used as the URL key for setCookie, so each
                    // cookie is stored against its own domain.
                    cookieManager.setCookie(c.getDomain(), cookieString);
                }
            }
            cookieManager.flush();

            // These flags are set before the URL is resolved and before any UI message is posted,
            // so later readers of isExternalLinks and isThirdPartyLink see final values.
            if (loadUrlType == WEB_VIEW_TYPE_DELTA_PARTNERS) {
                isExternalLinks = true;
            }
            if (loadUrlType == WEB_VIEW_TYPE_OPEN_AMEX_APPLY_NOW_LINK) {
                isThirdPartyLink = true;
            }
            // The resolver maps loadUrlType plus the intent extras to a URL; a null result sends
            // control to finish below.
            loadUrl = new ResultWebUrlResolver().resolveUrl(loadUrlType, getIntent());

            // Third-party links skip web view initialization
            if (!isThirdPartyLink) {
                sendUiMessage(INITIALIZE_WEB_VIEW);
            }
            // Messages are queued in order, so the handler sees INITIALIZE_WEB_VIEW (skipped for
            // third-party links), then UPDATE_UI_THREAD only for pages on the app web server, then
            // LOAD_URL.
            if (loadUrl != null) {
                if (isLoadUrlOnWebServer()) {
                    sendUiMessage(UPDATE_UI_THREAD);
                }
                sendUiMessage(LOAD_URL);

            } else {
                finish();
            }
        }

        // Plain prefix test against the configured web server base URL: a base of "abc" matches
        // "abcdef" but not "xabc".
        private boolean isLoadUrlOnWebServer() {
            return loadUrl.startsWith(ServicesConstants.getInstance().getWebUrl());
        }
    };
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * activity result registration requires. It answers the chooser request stored in
     * mFilePathCallback.
     */
    ActivityResultLauncher<Intent> selectedFileResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // With no pending chooser request there is nothing to answer.
                    if (mFilePathCallback == null) {
                        return;
                    }
                    // An OK result is converted into the Uri array the page expects; any other
                    // result passes null, which reports a cancelled choice to the page.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        mFilePathCallback.onReceiveValue(
                                WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, result.getData()));
                    } else {
                        mFilePathCallback.onReceiveValue(null);
                    }
                }
            });

    /**
     * Constructs StoredCard object from HashMap Properties
     *
     * @param properties from JSON payload
     * @return StoredCard
     */
    private StoredCard buildProperties(HashMap<String, String> properties) {
        StoredCard card = new StoredCard();

        // Keys absent from the payload leave the matching card fields null, since HashMap.get
        // returns null for them.
        card.setCardHolderName(new CardHolderName(properties.get("firstName"), properties.get("lastName")));

        card.setPaymentCardNumber(properties.get(ACCOUNT_NUMBER));
        card.setExpirationMonthNum(properties.get(EXPIRATION_MONTH));
        card.setExpirationYearNum(properties.get(EXPIRATION_YEAR));
        card.setCardType(properties.get("type"));

        return card;
    }

    /**
     * Calls the V2 payment details service with the card details from the web view and passes the returned payment
     * reference ID back to the page.
     *
     * @param properties card properties from the JSON payload
     */
    private void callV2PaymentDetails(final HashMap<String, String> properties) {
        // paymentManager must exist before getPaymentReferenceIdForAccount runs, because that
        // method reads the field.
        paymentManager = PaymentManager.create(
                this);
        getPaymentReferenceIdForAccount(buildProperties(properties))
                .subscribe(new ResponseObserver<PaymentDetailsResponse>() {

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(PaymentDetailsResponse responseBody) {
                                // Fills EMBEDDED_WEB_PAYLOAD with an object name, SEND_TO_EMBED
                                // and the reference id, so the page receives a JavaScript call
                                // whose single argument is the id in single quotes.
                                String payLoad = String.format(EMBEDDED_WEB_PAYLOAD,
                                        "VirginApp", SEND_TO_EMBED, responseBody.getPaymentReferenceId());
                                // Runs the call in the current page; the null callback discards
                                // the script's return value.
                                myWebView.evaluateJavascript(payLoad, null);
                            }
                        }
                );
    }

    /**
     * Drops the bridge reference after preserveWebViewState has already detached it from the
     * WebView.
     */
    private void clearAdditionalResources() {
        javaScriptInterface = null;
    }

    private void clearHandler() {
        // Locks the activity, which is the same monitor the synchronized sendUiMessage uses, so
        // the sync thread cannot post while the handler is being cleared. Queued messages are
        // removed before the reference is nulled.
        synchronized (this) {
            if (null != uiHandler) {
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler = null;
            }
        }
    }

    private synchronized void sendUiMessage(int what) {
        // Once clearHandler has run, uiHandler is null, so late posts from the sync thread are
        // dropped without error.
        if (null != uiHandler) {
            uiHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Only the type extra is set; the URL is resolved later from that type.
     */
    private static Intent getIntentForEmbeddedWebPageDisplay(View view, int loadUrl_type) {
        Intent intent = new Intent(view.getContext(), DeltaEmbeddedWeb.class);
        intent.putExtra(LOAD_URL_TYPE_EXTRA, loadUrl_type);

        return intent;
    }

    /**
     * Returns a click listener that opens the page for loadUrl_type with request code 1234,
     * started from the Activity behind the clicked view.
     */
    public static View.OnClickListener getEmbeddedWebPageDisplayListener(final int loadUrl_type) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = getIntentForEmbeddedWebPageDisplay(view, loadUrl_type);
                // unwrap is needed because a view's context can be a ContextWrapper around the
                // activity, and startActivityForResult exists only on Activity.
                unwrap(view.getContext()).startActivityForResult(intent, 1234);
            }
        };
    }

    public static View.OnClickListener getAirLoyaltyActivity() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), AirLoyaltyActivity.class);
                unwrap(view.getContext()).startActivity(intent);
            }
        };
    }

    /**
     * Launcher-based variant: the result reaches the callback registered with resultLauncher
     * instead of onActivityResult.
     */
    public static void getEmbeddedWebPageDisplayListener(Context context, ActivityResultLauncher resultLauncher, final int loadUrl_type) {
        Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
        intent.putExtra(LOAD_URL_TYPE_EXTRA, loadUrl_type);
        resultLauncher.launch(intent);
    }

    /**
     * A link with a body opens the banner sheet activity carrying that body. Otherwise the link
     * URL opens here as a WEB_VIEW_TYPE_URL_PROVIDED page, with the request body passed as post
     * data when it exists.
     */
    public static Intent getZaltaFenWebContainer(Context context, Link link) {
        Intent intent;
        if (link.getBody() != null) {
            intent = new Intent(context, GMFBannerSheetModelActivity.class);
            // The cast requires the body to be an ArrayList of Parcelable items; any other list
            // type throws ClassCastException here.
            intent.putParcelableArrayListExtra(GMF_SHEET_MODAL_RESPONSE, (ArrayList<? extends Parcelable>) link.getBody());
        } else {
            intent = new Intent(context, DeltaEmbeddedWeb.class);
            intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, WEB_VIEW_TYPE_URL_PROVIDED);
            intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, link.getUrl());

            if (link.getRequestData() != null && link.getRequestData().getBody() != null) {
                // onCreate reads this same extra key into postData.
                intent.putExtra("com.cynorix.mobile.android.webview.postData", link.getRequestData().getBody());
            }
        }

        return intent;
    }

    /**
     * Gets JavaScriptInterface instance
     *
     * @return JavaScriptInterface instance
     */
    private JavaScriptInterface getJavascriptInterface() {
        return javaScriptInterface;
    }

    /**
     * Requests the payment details for a stored card.
     *
     * @param storedCard Stored card instance
     * @return observable of the {@link PaymentDetailsResponse}
     */
    private Observable<PaymentDetailsResponse> getPaymentReferenceIdForAccount(StoredCard storedCard) {

        PaymentDetailsRequest paymentDetailsRequest = new PaymentDetailsRequest(storedCard, null);
        // Fixed arguments go with the request; the returned Observable is subscribed in
        // callV2PaymentDetails.
        return paymentManager
                .getPaymentDetails("", "", "Profile",
                        "DCOM", paymentDetailsRequest);
    }

    /**
     * Checks whether the current page URL contains one of the close paths.
     *
     * @return true if the web view should be closed instead of navigating back
     */
    private boolean goBackToHome() {
        boolean isHomeLink = false;
        for (String key : WebViewClosePaths.closePaths) {
            // Substring match, so a close path found anywhere in the current URL counts. getUrl
            // must be non-null, which onKeyDown checks before calling this method.
            if (myWebView.getUrl().contains(key)) {
                isHomeLink = true;
                break;
            }
        }
        return isHomeLink;
    }

    /**
     * Stops loading, removes the JavaScript interface and destroys the {@link WebView}, if there is one.
     */
    private void preserveWebViewState() {
        // Loading stops and the bridge is removed before destroy. The finally block clears the
        // field even if destroy throws, so later calls see no view.
        if (null == myWebView) {
            // No WebView to clean up
        } else {
            try {
                // Stop any pending network loads
                myWebView.stopLoading();
                //clean up java script interface
                if (javaScriptInterface != null) {
                    // Removal happens only when initializeWebView recorded a bridge in
                    // javaScriptInterface.
                    myWebView.removeJavascriptInterface(JS_INTERFACE_NAME);
                }
                // Get rid of the WebView
                myWebView.destroy();
            } catch (Exception e) {
                Logger2.error(EMBEDDED_WEB_TAG, "WebView cleanup error");
                ErrorLogger.logException(EMBEDDED_WEB_TAG, e);
            } finally {
                myWebView = null;
            }
        }
    }

    /**
     * Parses the message and upper-cases its event with Locale.US, so "save" and "SAVE" act alike.
     * SHOW_CONTACT_US and SHOW_DELTA_HOME are not switch cases, so the default branch first logs
     * them as unknown, then the checks after the switch handle them.
     */
    private void processMessage(String message, int webViewType) {

        AnalyticsFacade analyticsFacade = new AnalyticsFacade(this.getApplication());
        Logger2.debug(EMBEDDED_WEB_TAG, String.format(Locale.US, "deltaEmbeddedWeb : webViewType = %d", webViewType));
        EmbeddedWebMessage parsedMessage = JSONResponseFactory.parseEmbeddedWebMessage(message);
        String emWebEventName = parsedMessage.getEvent().toUpperCase(Locale.US);
        switch (emWebEventName) {
            case "SESSION_EXPIRED":
                // The four types in webViewTypeWillNeedLoginRefresh refresh the session in place;
                // every other type opens LoginActivity.
                if (webViewTypeWillNeedLoginRefresh(webViewType)) {
                    refreshLoginSession();
                } else
                    startActivity(new Intent(this, LoginActivity.class)); //Launch log-in
                break;
            // Recognized and ignored, so this event is not logged as unknown.
            case "SESSION_EXPIRED_RELOGIN":
                break;
            case "LAUNCH_LOGIN":
                //Launch log-in
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case "LAUNCH_HOME":
                DeltaAndroidUIUtils.navigateToHome(this);
                break;
            // The data map must hold the name, account number, expiration and type keys that
            // buildProperties reads.
            case CALL_V2_PAYMENT_DETAILS:
                callV2PaymentDetails(parsedMessage.getData());
                break;
            // Only sets the flag; onBackPressed later turns it into result code 12345.
            case REFRESH_ON_BACK:
                refreshProfileOnBack = true;
                break;
            case "OMNITURE":
                analyticsFacade.trackEmbeddedWebEvent(parsedMessage);
                break;
            case "OMNITURE_TRACK_EXIT_LINK":
                // Only the prop15 entry of the data map is sent as the exit link.
                analyticsFacade.trackExitLink(parsedMessage.getData().get("prop15"));
                break;
            case BACK:
                finish();
                break;
            case SAVE:
                // Uses the same code, 12345, that onBackPressed sets after REFRESH_ON_BACK, so the
                // caller cannot tell the two cases apart by result code.
                setResult(12345);
                finish();
                break;
            default:
                Logger2.debug(EMBEDDED_WEB_TAG, String.format(Locale.US, UNKNOWN_EVENT_MSG, emWebEventName));
                break;
        }

        if ("SHOW_CONTACT_US".equalsIgnoreCase(emWebEventName)) {
            // Signals the caller with result code NAVIGATE_TO_CONTACT_US (2) and an empty intent,
            // then closes.
            setResult(NAVIGATE_TO_CONTACT_US, new Intent());
            finish();
        }

        if ("SHOW_DELTA_HOME".equalsIgnoreCase(emWebEventName)) {
            // Opens a fixed mobile web page in an external app; this activity stays open behind
            // it.
            Intent mobi = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.airline.example/index.jsp?stop_mobi=yes&type=mobileweb"));
            startActivity(mobi);
        }
    }

    //HELPER METHODS
    private synchronized void runSyncronizationRunnable() {
        // Cookie sync and URL resolution run off the main thread on a thread named sync_cookies;
        // their results come back through uiHandler.
        new Thread(null, syncCookiesRunnable, "sync_cookies").start();
    }

    /**
     * The title depends on loadUrlType, not on the URL itself. The two baggage calculator types
     * share one title, and every other type gets the default title.
     */
    private void setActionBarDependingOnUrl() {
        switch (loadUrlType) {
            case WEB_VIEW_TYPE_DELTA_PARTNERS:
                setActionBarTitle(StringResources.delta_partners_title);
                break;
            case WEB_VIEW_TYPE_SKYMILES_PROGRAM_BENEFITS:
                setActionBarTitle(StringResources.skymiles_program_benefits_title);
                break;
            case WEB_VIEW_TYPE_BAGGAGE_CALCULATOR:
                setActionBarTitle(StringResources.baggage_calculator_title);
                break;
            case WEB_VIEW_TYPE_BAG_TRAVEL_FEES:
                setActionBarTitle(StringResources.bag_travel_fees_title);
                break;
            case WEB_VIEW_TYPE_STATIC_BAGGAGE_CALCULATOR:
                setActionBarTitle(StringResources.baggage_calculator_title);
                break;
            default:
                setActionBarTitle(CommonStringResources.default_title);
                break;
        }
    }

    private void setActionBarTitle(@StringRes int titleString) {
        // When there is no action bar, no title is set; otherwise the text is styled with the
        // action bar title font.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(FontHelper.applyFont(this, getString(titleString),
                    FontResources.action_bar_title_font));
    }

    private void setJavascriptInterface(JavaScriptInterface javaScriptInterface) {
        this.javaScriptInterface = javaScriptInterface;
    }

    /**
     * Determines whether a JavaScriptInterface should be set
     *
     * @return true, if a JavaScriptInterface should be added
     */
    private boolean shouldAddJavaScriptInterface() {
        // The bridge is attached only when a URL was resolved; loadUrl is set on the sync thread
        // before INITIALIZE_WEB_VIEW is posted.
        return loadUrl != null;
    }

    /**
     * Determines whether DOM storage should be enabled based on values from Intent extra.
     *
     * @return true should enable DOM storage
     */
    private boolean shouldEnableDomStorage() {
        // Example: type 103 with a URL starting with the travel extras server enables storage,
        // while type 103 on another host does not unless the intent flag is set. Type 92 enables
        // it regardless of the URL. Short-circuiting means startsWith runs only for the three car
        // search types.
        return enableDomStorage ||
                WEB_VIEW_TYPE_GIFT_CARD_LINK_URL == loadUrlType ||
                ((WEB_VIEW_TYPE_CAR_SEARCH_MY_TRIPS == loadUrlType ||
                        WEB_VIEW_TYPE_CAR_SEARCH_TODAY_MODE == loadUrlType ||
                        WEB_VIEW_TYPE_CAR_SEARCH_TRIP_DETAILS_V6 == loadUrlType) && loadUrl.startsWith(ServicesConstants.getInstance().getTravelExtrasServer()));
    }

    /**
     * Walks base contexts until an Activity appears. If the chain ends without one, the final cast
     * throws ClassCastException, so callers need a view hosted in an activity.
     */
    private static Activity unwrap(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * Types whose expired session is refreshed in place rather than by opening the login screen.
     */
    private boolean webViewTypeWillNeedLoginRefresh(int webType) {
        return webType == WEB_VIEW_TYPE_STORED_PAYMENT || webType == WEB_VIEW_TYPE_PROFILE_OVERVIEW || webType == WEB_VIEW_TYPE_AIR_FLIGHT
                || webType == WEB_VIEW_TYPE_ADD_SERVICES;
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void autoTriggerCheckIn() {
        // The check-in inputs come from four string extras of the launching intent; any absent
        // extra is passed as null.
        TripUtils.startCheckIn(this, getIntent().getStringExtra("check_in_confirmation_id"), getIntent().getStringExtra("check_in_origin_airport_code"), getIntent().getStringExtra("check_in_dep_time"), getIntent().getStringExtra("check_in_segment_id"));
    }

    @Override
    public boolean hasPostData() {
        // True only when the launching intent carried the post data extra read in onCreate.
        return postData != null;
    }

    @Override
    public void hideProgressDialog() {
        CustomProgress.dismiss();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initializeWebView() {
        // Set up the WebSettings, using the JavaScript engine and enabling screen zoom controls
        WebSettings webSettings = myWebView.getSettings();
        // Reads loadUrl through the helper checks, so it must run after the sync thread has
        // resolved the URL; shouldEnableDomStorage calls startsWith on it for car search types.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        if (shouldEnableDomStorage()) {
            webSettings.setDomStorageEnabled(true);
        }

        // Set up the web view clients
        if (WEB_VIEW_TYPE_DELTA_PARTNERS == loadUrlType) {
            // The partners page gets its own client and no chrome client, so console logging and
            // file uploads below apply only to the other types.
            myWebView.setWebViewClient(new DeltaPartnersLandingPageEmbeddedWebViewClient(this, environmentsManager));
        } else {
            myWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage cmsg) {
                    // Page console output goes to the debug log; returning true marks the message
                    // as handled.
                    Logger2.debug("MyApplication", cmsg.message() + " -- From line " +
                            cmsg.lineNumber() + " of " +
                            cmsg.sourceId());
                    return true;
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 FileChooserParams fileChooserParams) {
                    // The callback is held until selectedFileResult answers it; a new chooser
                    // request replaces any earlier one.
                    mFilePathCallback = filePathCallback;
                    Intent selectedFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    selectedFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    selectedFileIntent.setType(WEB_VIEW_MIME_TYPE);
                    // A launch failure is only logged; the method still returns true, which tells
                    // the WebView that this activity has taken over the request.
                    try {
                        selectedFileResult.launch(selectedFileIntent);
                    } catch (ActivityNotFoundException e) {
                        ErrorLogger.logException(EMBEDDED_WEB_TAG, e);
                    }
                    return true;
                }
            });
            // All non-partner types use the standard client with the same environments manager.
            myWebView.setWebViewClient(new DeltaEmbeddedWebViewClient(this, environmentsManager));
        }
        // Register a JS interface so that the embedded web can communicate back
        // to the parent window
        if (shouldAddJavaScriptInterface()) {
            // The instance is stored before it is added, so preserveWebViewState knows to remove
            // it on destroy.
            setJavascriptInterface(new JavaScriptInterface(this, loadUrlType));
            myWebView.addJavascriptInterface(getJavascriptInterface(), JS_INTERFACE_NAME);
            myWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        }
    }

    @Override
    public boolean isCheckInViaFlyReady() {
        // Defaults to false when the extra is absent.
        return getIntent().getBooleanExtra("is_check_in_via_fly_ready", false);
    }

    @Override
    public boolean isDoDialerAllowed(Uri uri) {
        // Dial links are allowed only when the whitelist checker accepts the URL; mail links below
        // go through the checker's separate mailto test.
        return new WhitelistChecker.Builder()
                .withContext(DeltaEmbeddedWeb.this)
                .withUrl(uri.toString())
                .build().isUrlWhitelisted();
    }

    @Override
    public boolean isDoMailToActionAllowed(Uri uri) {
        return new WhitelistChecker.Builder()
                .withContext(DeltaEmbeddedWeb.this)
                .withUrl(uri.toString())
                .build().isMailtoWhitelisted();
    }

    @Override
    public boolean isExternalLinks() {
        return isExternalLinks;
    }

    @Override
    public boolean isThirdPartyLink() {
        return isThirdPartyLink;
    }

    @Override
    public void launchBrowser() {
        // Opens the resolved URL in an external app and closes this screen; loadUrl must already
        // be resolved.
        Uri uri = Uri.parse(loadUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        finish();
    }

    @Override
    public void loadWebViewUrl() {
        myWebView.loadUrl(loadUrl);
    }

    @Override
    public void logAndPostUrl() {
        Logger2.log("URL", loadUrl, Log.DEBUG);
        Logger2.log("postParams", postData, Log.DEBUG);
        // Sends postData as UTF-8 bytes in a POST to loadUrl instead of a plain GET load.
        myWebView.postUrl(loadUrl, StringUtils.getBytes(postData, StandardCharsets.UTF_8));
    }

    @Override
    public void logUnknownHandlerMessage(int what) {
        // TAG comes from the base activity, not EMBEDDED_WEB_TAG.
        Logger2.debug(TAG, String.format(Locale.US, DEFAULT_UI_LOG_MSG, what));
    }

    @Override
    public void onBackPressed() {
        // A REFRESH_ON_BACK event seen earlier sets result 12345 before the default back handling
        // finishes the activity.
        if (refreshProfileOnBack) {
            setResult(12345);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read and uiHandler is created before the sync thread starts, because that
        // thread reads loadUrlType and sendUiMessage drops messages while the handler is null.
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_embedded_web);
        Intent intent = getIntent();
        // A missing type extra falls back to WEB_VIEW_TYPE_DEFAULT (0).
        loadUrlType = intent.getIntExtra(LOAD_URL_KEY, WEB_VIEW_TYPE_DEFAULT);
        postData = intent.getStringExtra("com.cynorix.mobile.android.webview.postData");
        enableDomStorage = intent.getBooleanExtra(ENABLE_DOM_STORAGE, false);
        myWebView = (WebView) findViewById(AppResourceIds.embedded_web_view);
        uiHandler = new DeltaEmbeddedUiHandler(this);
        setActionBarDependingOnUrl();
        runSyncronizationRunnable();
    }

    @Override
    protected void onDestroy() {
        // The handler is cleared first, so no queued UI message reaches the WebView during or
        // after its destruction; super.onDestroy runs in finally even if cleanup throws.
        try {
            clearHandler();
            preserveWebViewState();
            clearAdditionalResources();
        } catch (Exception e) {
            Logger2.error(EMBEDDED_WEB_TAG, "Fatal error in onDestroy");
            ErrorLogger.logException(EMBEDDED_WEB_TAG, e);
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first checks the close paths: a match clears history and finishes. Otherwise back
        // walks the WebView history, and only when there is no history does control fall through
        // to default handling.
        boolean isBackKey = keyCode == KeyEvent.KEYCODE_BACK;
        if (myWebView.getUrl() != null && isBackKey && goBackToHome()) {
            myWebView.clearHistory();
            finish();
            return true;
        }
        if (isBackKey && myWebView.canGoBack()) {
            myWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered on pause and registered again on resume, so page broadcasts are handled
        // only while this screen is in the foreground. Broadcasts sent in between are not
        // delivered later.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deltaEmbeddedWebReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only broadcasts with this action reach deltaEmbeddedWebReceiver.
        IntentFilter filter = new IntentFilter("com.cynorix.mobile.android.webview.DELTA_EMBEDDED_WEB");
        LocalBroadcastManager.getInstance(this).registerReceiver(deltaEmbeddedWebReceiver, filter);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setDeltaDotComLinkOutBrowserSettings() {
        // Set up the WebSettings, using the JavaScript engine and enabling screen zoom controls
        WebSettings webSettings = myWebView.getSettings();
        // Unlike initializeWebView, DOM storage is always on here and saving passwords and form
        // data is off; the default cache mode and far zoom density apply.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    }

    @Override
    public void setUpGDPRPopup(Uri uri) {
        // Yes opens the link outside the app; No reloads the original page in the WebView.
        VoidCallback onYesClick = () -> startActivity(new Intent(Intent.ACTION_VIEW, uri));
        VoidCallback onNoClick = () -> myWebView.loadUrl(loadUrl);
        // When no consent is required, the link opens externally without showing the dialog.
        if (new GdprConsentRequest.Builder().setContext(DeltaEmbeddedWeb.this).setUrl(uri.toString()).build().isConsentRequired()) {
            DeltaAndroidUIUtils.showGdprConsentDialog(DeltaEmbeddedWeb.this, onYesClick, onNoClick);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @Override
    public void setWebViewVisibility(int visibility) {
        DeltaAndroidUIUtils.setViewVisibility(myWebView, visibility);
    }

    @Override
    public boolean shouldWebsiteCloseWebView(Uri url) {
        // Closes only when the intent holds a non-empty trigger and the URL string starts with it.
        // For example, trigger "abc" closes on "abcdef" but not on "xabc".
        String webViewCloseTrigger = getIntent() != null ? getIntent().getStringExtra(WEB_VIEW_CLOSE_TRIGGER) : null;

        String urlToLoad = url != null ? url.toString() : null;


        return !StringUtils2.isNullOrEmpty(webViewCloseTrigger) && !StringUtils2.isNullOrEmpty(urlToLoad) && urlToLoad.startsWith(webViewCloseTrigger);
    }

    @Override
    public void showNoInternetConnectionMessage() {
        // INVISIBLE keeps the WebView's layout space while the dialog shows; tapping OK closes the
        // activity.
        DeltaAndroidUIUtils.setViewVisibility(myWebView, View.INVISIBLE);
        new TitleCaseAlertDialog.Builder(this).setTitle(CommonStringResources.no_internet_connection_title)
                .setMessage(getString(StringResources.no_internet_connection_message))
                .setPositiveButton(StringResources.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();

    }

    @Override
    public void showProgressDialog() {
        // GONE takes the WebView out of the layout while the progress dialog is up;
        // hideProgressDialog dismisses only the dialog.
        DeltaAndroidUIUtils.setViewVisibility(myWebView, View.GONE);
        CustomProgress.show(this, getString(CommonStringResources.loading), false);
    }

    @Override
    public void startDialerIntent(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } catch (ActivityNotFoundException e) {
            // No dialer is available on this device, so the tap is ignored.
        }
    }

    @Override
    public void startMailIntent(Uri uri) {
        startActivity(new Intent(Intent.ACTION_SENDTO, uri));
    }

    @Override
    public void triggerWebViewClose(@Nullable Uri url) {
        // With a URL, result code EMBEDDED_WEB_RESULT_CODE (5151) carries it under
        // WEB_VIEW_CLOSE_URL. Without one, finish keeps whatever result was set earlier, such as
        // 12345.
        if(url != null) {
            Intent data = new Intent();
            data.putExtra(WEB_VIEW_CLOSE_URL, url.toString());
            setResult(EMBEDDED_WEB_RESULT_CODE, data);
        }
        finish();
    }
}
