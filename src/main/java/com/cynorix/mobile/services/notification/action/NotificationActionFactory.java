/*
 * Turns a notification Action plus its Details into the PendingIntent fired by a button (get) or
 * by the notification body (getDefault). The private get picks a request code from
 * getNotificationRequestCode and a builder for the action string. Builders start a screen, start
 * IropFlightService, or broadcast to NotificationActionReceiver. Android reuses a PendingIntent
 * when request code and intent match, and extras don't count toward a match. So builders add
 * categories or data specific to the trip to keep trips apart. An action with no builder makes get
 * return null, and getDefault then falls back to a broadcast carrying the action, id and details.
 */
package com.cynorix.mobile.services.notification.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.SplashScreenActivity;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.notification.model.Action;
import com.cynorix.mobile.android.basemodule.commons.notification.model.Details;
import com.cynorix.mobile.android.basemodule.commons.notification.model.PNR;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.notification.NotificationActionReceiver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.navigation.graphs.GraphDestination;

public class NotificationActionFactory {

    /**
     * Same argument order as the trip overview link below: base URL, path, confirmation number,
     * first name, last name, here fed into find_alternative_flights_deep_link.
     */
    private static Uri generateDeepLinkForFindAlternativeFlights(Context context, PNR pnr) {
        final String firstName = pnr.getFirstName();
        final String lastName = pnr.getLastName();
        final String pnrNumber = pnr.getConfirmationNumber();
        return Uri.parse(context.getResources().getString(
                (StringResources.find_alternative_flights_deep_link),
                context.getResources().getString((StringResources.deep_link_base_url)),
                "/mytrips/findPnr.action", pnrNumber, firstName, lastName));
    }

    /**
     * Generate Deep Link URL to Show Itinerary details for the specific PNR
     *
     * @param context - Context object
     * @param pnr     - PNR of traveler passenger itinerary
     * @return - Deep Link URL Uri for the viewing specific PNR details
     */
    private static Uri generateDeepLinkForTripOverview(Context context, PNR pnr) {
        final String firstName = pnr.getFirstName();
        final String lastName = pnr.getLastName();
        final String pnrNumber = pnr.getConfirmationNumber();
        return Uri.parse(context.getResources().getString(
                (StringResources.trip_overview_deep_link),
                context.getResources().getString((StringResources.deep_link_base_url)),
                "/mytrips/findPnr.action", pnrNumber, firstName, lastName));
    }

    /**
     * Button variant: non-default request codes, and null for any action the private get has no
     * case for, such as mfa_approve or mfa_deny.
     */
    public static PendingIntent get(Action action, Context context, int id, Details details) {
        return get(action, context, id, details, false);
    }

    /**
     * Starts IropFlightService with ACCEPT_FLIGHT; the category keeps segments apart, and
     * FLAG_UPDATE_CURRENT refreshes extras when an intent for the same segment already exists.
     */
    private static PendingIntent getAcceptFlight(Context context, Details details, int notificationRequestID) {
        PNR pnr = details.getEntities().getPnr();
        return PendingIntent.getService(context, notificationRequestID, IropFlightService.newIntent(IropFlightService.IropServiceType.ACCEPT_FLIGHT, context,
                        pnr.getFirstName(), pnr.getLastName(), pnr.getConfirmationNumber(), pnr.getFlightLeg().getProtectedSegmentId())
                        .addCategory(protectedSegmentCategory(pnr)),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The trip's confirmation number, departure and arrival airports as one category, so that
     * intents for different trips don't match one PendingIntent.
     */
    private static String tripCategory(Details details) {
        // For example, confirmation "ABC123" with airports "XXX" and "YYY" gives "ABC123XXXYYY"; a
        // null confirmation number becomes the text "null".
        return String.valueOf(details.getEntities().getPnr().getConfirmationNumber()) + details.getEntities().getFlightStatus().getDepartureAirport()
                + details.getEntities().getFlightStatus().getArrivalAirport();
    }

    /** The confirmation number and protected segment as one category, as tripCategory does for IROP choices. */
    private static String protectedSegmentCategory(PNR pnr) {
        // For example, confirmation "ABC123" and segment id "7" give "ABC1237".
        return String.valueOf(pnr.getConfirmationNumber()) + pnr.getFlightLeg().getProtectedSegmentId();
    }

    /**
     * FLAG_UPDATE_CURRENT is not set here. Extras are not part of intent matching, so the trip is
     * added as a category: a notification for another trip gets its own PendingIntent instead of
     * one that keeps the earlier trip identifier.
     */
    private static PendingIntent getCheckInIntent(Context context, int id, Details details) {
        Intent intent = new Intent(context, BottomSheetContainerActivity.class);
        intent.putExtra("DESTINATION", GraphDestination.MiriVikDestination.INSTANCE.route());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Built from the same three values tripCategory joins, so the extra and the category
        // always describe one trip.
        intent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", new MiriVikTripIdentifierImpl(details.getEntities().getPnr().getConfirmationNumber(),
                details.getEntities().getFlightStatus().getDepartureAirport(), details.getEntities().getFlightStatus().getArrivalAirport()));
        intent.addCategory(tripCategory(details));
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Method bundles the actions that may be taken at runtime for a given Notification Action
     *
     * @param action  - The Action that should be taken based on the received Action.
     * @param context - The context from which the target activity is being launched.
     * @param id      - The respective Notification Identifier.
     * @param details - The Notification Details/Bean. Once can pick the respective PNR and associated trip entity.
     * @return - PendingIntent that can be sent when an interceptor receives a notification action.
     */
    public static PendingIntent getDefault(Action action, Context context, int id, Details details) {

        // Uses the default request-code column; the fallback below runs only when no builder
        // handled the action.
        PendingIntent intent = get(action, context, id, details, true);

        if (intent == null) {
            // Every subcategory, listed or not, takes this one branch.
            switch (details.getSubCategory()) {
                case "virtualQueueing":
                case "irop":
                case "custom":
                default: {
                    // The receiver intent's category is the notification id, so each id gets its
                    // own broadcast, and FLAG_UPDATE_CURRENT replaces the extras for a repeated
                    // id.
                    intent = PendingIntent.getBroadcast(context, RequestCode.UNKNOWN,
                            getIntent(action, context, id, details), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    break;
                }
            }
        }

        return intent;
    }

    /**
     * Always uses 5001 (the dismiss code is the same for default and button); the id category from
     * getIntent keeps notifications apart.
     */
    private static PendingIntent getDismissNotification(Context context, Intent intent, int requestCode) {
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The deep link in the data keeps trips apart under the shared request code.
     */
    private static PendingIntent getFindAlternativeFlight(Context context, Details details, int notificationRequestID) {
        PNR pnr = details.getEntities().getPnr();
        final Intent findAlternateFlightIntent = new Intent(context, SplashScreenActivity.class);
        findAlternateFlightIntent.setData(generateDeepLinkForFindAlternativeFlights(context, pnr));
        findAlternateFlightIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, notificationRequestID, findAlternateFlightIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    //Construct a notification for a connecting gate change
    private static PendingIntent getGenericDeeplinkNotificationIntent(Context context, Details details, int notificationRequestCode) {
        // The default action's userInfo is taken to be the deep link URI.
        Uri deeplinkUri = Uri.parse((details.getDefaultAction().getUserInfo()));
        Intent openSpecificPushIntent = new Intent(context, SplashScreenActivity.class);
        openSpecificPushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (deeplinkUri != null) {
            openSpecificPushIntent.setData(deeplinkUri);
        }

        // Only while an activity is current, and only with airportCode, toGate and fromGate all
        // non-empty, is the splash intent replaced.
        if (isCurrentActivityAvailable() && deeplinkUri != null) {
            String airportCode = deeplinkUri.getQueryParameter("airportCode");
            String toGate = deeplinkUri.getQueryParameter("toGate");
            String fromGate = deeplinkUri.getQueryParameter("fromGate");

            //If App is in foreground and query parameters in the deeplink is not empty,  then send open Today mode details page.
            if (!StringUtils2.isEmpty(airportCode) && !StringUtils2.isEmpty(toGate) && !StringUtils2.isEmpty(fromGate)) {
                // The replacement carries neither the URI nor the NEW_TASK flag; the gate values
                // travel only as extras.
                openSpecificPushIntent = new Intent(context, BottomSheetContainerActivity.class);

                openSpecificPushIntent.putExtra("DESTINATION", GraphDestination.MiriVikDestination.INSTANCE.route());
                openSpecificPushIntent.putExtra("airportCode", airportCode);
                openSpecificPushIntent.putExtra("toGate", toGate);
                openSpecificPushIntent.putExtra("fromGate", fromGate);
                openSpecificPushIntent.putExtra("connectingGate", true);
            }
        }
        return PendingIntent.getActivity(context,
                notificationRequestCode, openSpecificPushIntent, PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
    }

    private static PendingIntent getGenericWebViewNotificationIntent(Context context, Details details, int notificationRequestCode) {
        String advisoryUrl = details.getDefaultAction().getUserInfo();
        Intent openSpecificPushIntent = new Intent(context, DeltaEmbeddedWeb.class);
        openSpecificPushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The advisory URL goes in as an extra and again as a category.
        openSpecificPushIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 55);
        openSpecificPushIntent.putExtra(DeltaEmbeddedWeb.ADVISORY_URL_KEY, advisoryUrl);
        // The category makes intents for different URLs distinct; a null URL becomes the category
        // "null".
        openSpecificPushIntent.addCategory(String.valueOf(advisoryUrl));
        return PendingIntent.getActivity(context,
                notificationRequestCode, openSpecificPushIntent, PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Used for the dismiss button and for getDefault's fallback; the id category keeps one
     * broadcast per notification.
     */
    private static Intent getIntent(Action action, Context context, int id, Details details) {
        final Intent receiverIntent = new Intent(context, NotificationActionReceiver.class);
        receiverIntent.putExtra(Extras.NOTIFICATION_ACTION, action);
        receiverIntent.putExtra(Extras.NOTIFICATION_ID, id);
        receiverIntent.putExtra(Extras.NOTIFICATION_DETAILS, details);
        receiverIntent.addCategory(String.valueOf(id));
        return receiverIntent;
    }

    /**
     * Same as getAcceptFlight with KEEP_ORIGINAL_FLIGHT, and request codes 5004 or 6004, so a
     * notification's two IROP buttons never share a PendingIntent.
     */
    private static PendingIntent getKeepOriginalFlight(Context context, Details details, int notificationRequestID) {
        PNR pnr = details.getEntities().getPnr();
        return PendingIntent.getService(context, notificationRequestID, IropFlightService.newIntent(IropFlightService.IropServiceType.KEEP_ORIGINAL_FLIGHT, context,
                        pnr.getFirstName(), pnr.getLastName(), pnr.getConfirmationNumber(), pnr.getFlightLeg().getProtectedSegmentId())
                        .addCategory(protectedSegmentCategory(pnr)),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Method returns the request codes associated to each Notification action that might be received by the system.
     *
     * @param action  - The Action that should be taken based on the received Action
     * @param Default - A flag to indicate whether the Default Notification action should be taken
     * @return - The req code integer for resoling which action to take at runtime.
     */
    private static int getNotificationRequestCode(Action action, boolean Default) {
        // For example, "viewItinerary" gives 6005 with Default true and 5005 without; dismiss is
        // 5001 either way.
        switch (action.getAction()) {
            case NotificationAction.DISMISS_NOTIFICATION:
                return RequestCode.DISMISS_NOTIFICATION;
            case NotificationAction.ACCEPT_FLIGHT:
                return Default ? RequestCode.ACCEPT_FLIGHT_DEFAULT : RequestCode.ACCEPT_FLIGHT;
            case NotificationAction.FIND_ALTERNATIVE_FLIGHT:
                return Default ? RequestCode.FIND_ALTERNATIVE_FLIGHT_DEFAULT : RequestCode.FIND_ALTERNATIVE_FLIGHT;
            case NotificationAction.VIEW_ITINERARY:
                return Default ? RequestCode.VIEW_ITINERARY_DEFAULT : RequestCode.VIEW_ITINERARY;
            case NotificationAction.VIEW_BOARDING_STATUS:
                return Default ? RequestCode.VIEW_BOARDING_STATUS_DEFAULT : RequestCode.VIEW_BOARDING_STATUS;
            case NotificationAction.KEEP_ORIGINAL_FLIGHT:
                return Default ? RequestCode.KEEP_ORIGINAL_FLIGHT_DEFAULT : RequestCode.KEEP_ORIGINAL_FLIGHT;
            case NotificationAction.VIEW_BOARDING_PASS:
                return Default ? RequestCode.VIEW_BOARDING_PASS_DEFAULT : RequestCode.VIEW_BOARDING_PASS;
            case NotificationAction.DEEPLINK_NOTIFICATION:
                // Deeplink and webview taps use 5008 (UNKNOWN) as their default, while their
                // buttons use 6009 and 6008.
                return Default ? RequestCode.UNKNOWN : RequestCode.CONNECTING_GATE_NOTIFICATION;
            case NotificationAction.WEBVIEW_NOTIFICATION:
                return Default ? RequestCode.UNKNOWN : RequestCode.WEBVIEW_NOTIFICATION;
            case NotificationAction.CHECK_IN:
                return Default ? RequestCode.CHECK_IN_DEFAULT : RequestCode.CHECK_IN;

            default:
                return RequestCode.UNKNOWN;
        }
    }

    /**
     * Same target and matching rule as getCheckInIntent; without FLAG_UPDATE_CURRENT, a repeat for
     * the same trip reuses the first PendingIntent and its extras.
     */
    private static PendingIntent getViewBoardingPass(Context context, int notificationForId, Details details) {
        Intent intent = new Intent(context, BottomSheetContainerActivity.class);
        intent.putExtra("DESTINATION", GraphDestination.MiriVikDestination.INSTANCE.route());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", new MiriVikTripIdentifierImpl(details.getEntities().getPnr().getConfirmationNumber(),
                details.getEntities().getFlightStatus().getDepartureAirport(), details.getEntities().getFlightStatus().getArrivalAirport()));
        intent.addCategory(tripCategory(details));
        return PendingIntent.getActivity(context, notificationForId, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    private static PendingIntent getViewBoardingStatus(Context context, int notificationForId, Details details) {
        Intent intent = new Intent(context, BottomSheetContainerActivity.class);
        intent.putExtra("DESTINATION", GraphDestination.MiriVikDestination.INSTANCE.route());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", new MiriVikTripIdentifierImpl(details.getEntities().getPnr().getConfirmationNumber(),
                details.getEntities().getFlightStatus().getDepartureAirport(), details.getEntities().getFlightStatus().getArrivalAirport()));
        // Unlike boarding pass, this also passes the whole Details and the rich-notification
        // marker to the screen.
        intent.putExtra(Extras.NOTIFICATION_DETAILS, details);
        intent.putExtra("isFromRichNotification", true);
        intent.addCategory(tripCategory(details));

        return PendingIntent.getActivity(context, notificationForId, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Request code 5005 is shared with IropFlightService's failure notification; the trip URI in
     * the data separates them.
     */
    private static PendingIntent getViewItinerary(Context context, Details details, int notificationRequestID) {
        PNR pnr = details.getEntities().getPnr();
        Intent openMainActivity = new Intent(context, SplashScreenActivity.class);
        openMainActivity.setData(generateDeepLinkForTripOverview(context, pnr));
        openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, notificationRequestID, openMainActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static boolean isCurrentActivityAvailable() {
        // True when the application reports a current activity; used as the foreground test for
        // the deeplink builder.
        return DeltaApplication.getInstance().getCurrentActivity().isPresent();
    }

    private static PendingIntent get(Action action, Context context, int id, Details details, boolean Default) {
        // Built on every call but used only by the dismiss branch.
        Intent receiverIntent = getIntent(action, context, id, details);
        int notificationRequestCode = getNotificationRequestCode(action, Default);

        switch (action.getAction()) {
            case NotificationAction.DISMISS_NOTIFICATION:
                return getDismissNotification(context, receiverIntent, notificationRequestCode);
            case NotificationAction.ACCEPT_FLIGHT:
                return getAcceptFlight(context, details, notificationRequestCode);
            case NotificationAction.FIND_ALTERNATIVE_FLIGHT:
                return getFindAlternativeFlight(context, details, notificationRequestCode);
            case NotificationAction.VIEW_ITINERARY:
                return getViewItinerary(context, details, notificationRequestCode);
            case NotificationAction.VIEW_BOARDING_STATUS:
                return getViewBoardingStatus(context, notificationRequestCode, details);
            case NotificationAction.DEEPLINK_NOTIFICATION:
                return getGenericDeeplinkNotificationIntent(context, details, notificationRequestCode);
            case NotificationAction.WEBVIEW_NOTIFICATION:
                return getGenericWebViewNotificationIntent(context, details, notificationRequestCode);
            case NotificationAction.KEEP_ORIGINAL_FLIGHT:
                return getKeepOriginalFlight(context, details, notificationRequestCode);
            case NotificationAction.VIEW_BOARDING_PASS:
                return getViewBoardingPass(context, notificationRequestCode, details);
            case NotificationAction.CHECK_IN:
                return getCheckInIntent(context, notificationRequestCode, details);

            default:
                return null;
        }
    }

    /**
     * Codes in the 6000 range are chosen when Default is true, except 6008 and 6009, which are
     * button codes; AUTHENTICATE codes are not chosen in this class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestCode {

        int DISMISS_NOTIFICATION = 5001;

        int ACCEPT_FLIGHT = 5002;

        int VIEW_BOARDING_STATUS = 5003;

        int ACCEPT_FLIGHT_DEFAULT = 6002;

        int VIEW_BOARDING_STATUS_DEFAULT = 6003;

        int KEEP_ORIGINAL_FLIGHT = 5004;

        int KEEP_ORIGINAL_FLIGHT_DEFAULT = 6004;

        int VIEW_ITINERARY_DEFAULT = 6005;

        int FIND_ALTERNATIVE_FLIGHT = 5006;

        int FIND_ALTERNATIVE_FLIGHT_DEFAULT = 6006;

        int VIEW_ITINERARY = 5005;

        int VIEW_BOARDING_PASS_DEFAULT = 6007;

        int VIEW_BOARDING_PASS = 5007;

        int CONNECTING_GATE_NOTIFICATION = 6009;

        int WEBVIEW_NOTIFICATION = 6008;

        int AUTHENTICATE_VERIFICATION = 6010;

        int AUTHENTICATE_NOTIFICATION_ACTION_APPROVE = 6011;

        int AUTHENTICATE_NOTIFICATION_ACTION_DENY = 6012;

        int UNKNOWN = 5008;

        int CHECK_IN = 5013;

        int CHECK_IN_DEFAULT = 6013;
    }

    /**
     * Compared with action.getAction() in both switches; the mfa values have no case in either.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationAction {
        String DISMISS_NOTIFICATION = "dismiss";
        String FIND_ALTERNATIVE_FLIGHT = "findAlternateFlight";
        String VIEW_ITINERARY = "viewItinerary";
        String VIEW_BOARDING_STATUS = "viewBoardingStatus";
        String KEEP_ORIGINAL_FLIGHT = "keepOriginalFlight";
        String ACCEPT_FLIGHT = "acceptFlight";
        String DEEPLINK_NOTIFICATION = "deeplink";
        String WEBVIEW_NOTIFICATION = "webview";
        String VIEW_BOARDING_PASS = "viewBoardingPass";
        String CHECK_IN = "checkinReady";
        String MFA_APPROVE = "mfa_approve";
        String MFA_DENY = "mfa_deny";
    }

    /**
     * Keys for the receiver intent's extras; NOTIFICATION_DETAILS is also used by the
     * boarding-status intent.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Extras {
        String NOTIFICATION_ACTION = "notificationAction";
        String NOTIFICATION_ID = "notificationId";
        String NOTIFICATION_DETAILS = "notificationDetails";
    }

}
