/*
 * Handles taps on notification action buttons. onReceive stores the context and the notification
 * payload in fields, records the action in analytics, cancels the tapped notification and marks
 * the airport-mode cache for the trip as dirty. It then switches on the action name to enqueue a
 * flight change through IropFlightService, answer a multi-factor push request, open a web view, or
 * launch a screen. Every helper reads the context and payload fields, so they are valid only after
 * onReceive has set them.
 */
package com.cynorix.mobile.services.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import app.analytics.AnalyticsFacade;
import app.navigation.graphs.GraphDestination;
import preferences.SharedPreferenceStore;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.SplashScreenActivity;
import com.cynorix.mobile.android.basemodule.commons.notification.model.Action;
import com.cynorix.mobile.android.basemodule.commons.notification.model.Details;
import com.cynorix.mobile.android.basemodule.commons.notification.model.PNR;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.notification.MfaPushNotifier;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;
import com.cynorix.mobile.android.mirivik.models.AirportModeKey;
import com.cynorix.mobile.android.mirivik.services.AirportModePreferences;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.notification.action.IropFlightService;
import com.teltatec.pingidsdkv2.NotificationObject;
import com.teltatec.pingidsdkv2.PingOneSDKError;

import java.util.Objects;

public class NotificationActionReceiver extends BroadcastReceiver {
    private static final String TAG = NotificationActionReceiver.class.getSimpleName();
    /**
     * Set at the start of each onReceive; the helpers use it to start activities, services and
     * notifications.
     */
    private Context context;
    /**
     * Notification details read from the intent; used by the flight, cache, boarding and web view
     * helpers.
     */
    private Details payload;

    /**
     * Enqueues an IropFlightService request for the PNR's protected segment; it differs from
     * keepOriginalFlight only in the first argument, 1 here versus 2 there.
     */
    private void acceptFlight() {
        PNR pnr = payload.getEntities().getPnr();
        Intent intent = IropFlightService
                .newIntent(1,
                        context,
                        pnr.getFirstName(),
                        pnr.getLastName(),
                        pnr.getConfirmationNumber(),
                        pnr.getFlightLeg().getProtectedSegmentId());
        IropFlightService.enqueue(context, intent);
    }

    private void approveMfa(@NonNull NotificationObject notificationObject) {
        // The callback dismisses the MFA notification whether or not the call failed; on failure
        // it also logs the error and shows a separate error notification.
        notificationObject.approve(context, "user", null, (PingOneSDKError error) -> {
            if (error != null) {
                ErrorLogger.logError(TAG, new Throwable(error.getMessage()));
                new MfaPushNotifier(context).showErrorNotification();
            }
            // id of the MFA push notification
            dismissNotification(632001);
        });
    }

    private void denyMfa(@NonNull NotificationObject notificationObject) {
        // Same outcome handling as approveMfa, so a failed deny still clears the original push
        // notification.
        notificationObject.deny(context, (PingOneSDKError error) -> {
            if (error != null) {
                ErrorLogger.logError(TAG, new Throwable(error.getMessage()));
                new MfaPushNotifier(context).showErrorNotification();
            }
            // id of the MFA push notification
            dismissNotification(632001);
        });
    }


    private void dismissNotification(int notificationId) {
        NotificationManagerCompat.from(context).cancel(notificationId);
    }

    private void findAlternativeFlights(Uri deepLinkUri) {
    }

    /**
     * Fallback for unknown action names: opens the splash screen without a deep link.
     */
    private void getInitialScreen() {
        launchSplashScreen(null);
    }

    private void keepOriginalFlight() {
        PNR pnr = payload.getEntities().getPnr();
        Intent intent = IropFlightService
                .newIntent(2,
                        context,
                        pnr.getFirstName(),
                        pnr.getLastName(),
                        pnr.getConfirmationNumber(),
                        pnr.getFlightLeg().getProtectedSegmentId());
        IropFlightService.enqueue(context, intent);
    }


    private void launchConnectingGate(Uri deepLinkUri) {
        launchSplashScreen(deepLinkUri);
    }

    /**
     * With an activity in the foreground the URL opens straight in the embedded web screen;
     * otherwise the splash screen receives the URL as an extra and the deep link as data so the
     * app can start first.
     */
    private void launchNotificationInWebview(String url, Uri deepLinkUri) {
        if (DeltaApplication.getInstance().getCurrentActivity().isPresent()) {
            Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 55);
            intent.putExtra(DeltaEmbeddedWeb.ADVISORY_URL_KEY, url);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notificationWebViewUrl", url);
            intent.setData(deepLinkUri);
            context.startActivity(intent);
        }


    }

    private void launchSplashScreen(Uri deepLinkUri) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Data is set only when a link is given, so getInitialScreen launches a plain splash
        // screen.
        if (deepLinkUri != null) {
            intent.setData(deepLinkUri);
        }
        context.startActivity(intent);
    }

    private void markCacheAsDirtyForMiriVik() {
        // The key is built from the confirmation number and the departure and arrival airports, so
        // when entities are present they must also carry a PNR and a flight status.
        if (payload.getEntities() != null) {
            new AirportModePreferences(SharedPreferenceStore.getInstance(context))
                    .addDirtyAirportModeRequest(new AirportModeKey
                            (payload.getEntities().getPnr().getConfirmationNumber(), payload.getEntities().getFlightStatus().getDepartureAirport(), payload.getEntities().getFlightStatus().getArrivalAirport()));
        }
    }

    /**
     * Opens the connecting gate screen when the app is running, otherwise goes through the splash screen.
     *
     * @param deepLinkUri Uri
     */
    private void startConnectingGateFromDeepLink(Uri deepLinkUri) {
        if (DeltaApplication.getInstance().getCurrentActivity().isPresent()) {
            String airportCode = deepLinkUri.getQueryParameter("airportCode");
            String toGate = deepLinkUri.getQueryParameter("toGate");
            String fromGate = deepLinkUri.getQueryParameter("fromGate");
            // All three gate parameters must be non-empty; if any is missing while the app is
            // open, no screen is launched at all.
            if (!StringUtils2.isNullOrEmpty(airportCode) && !StringUtils2.isNullOrEmpty(toGate) && !StringUtils2.isNullOrEmpty(fromGate)) {
                Intent intent = new Intent(context, BottomSheetContainerActivity.class);
                intent.putExtra("DESTINATION", GraphDestination.MiriVikDestination.INSTANCE.route());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("airportCode", airportCode);
                intent.putExtra("toGate", toGate);
                intent.putExtra("fromGate", fromGate);
                intent.putExtra("connectingGate", true);
                intent.setData(deepLinkUri);

                context.startActivity(intent);
            }
        } else {
            // When no activity is current, the whole link goes through the splash screen and the
            // gate parameters are not checked here.
            launchConnectingGate(deepLinkUri);
        }
    }

    private void trackAction(String trackAction) {
        // Reports the action name with an empty attribute map.
        new AnalyticsFacade(context).trackCustomAction(trackAction, new java.util.HashMap<>());
    }

    /**
     * Opens the airport-mode destination for the payload's trip, passing the full payload and a
     * flag marking it as coming from a rich notification.
     */
    private void viewBoardingStatus() {
        Intent intent = new Intent(context, BottomSheetContainerActivity.class);
        intent.putExtra("DESTINATION", GraphDestination.MiriVikDestination.INSTANCE.route());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The trip identifier uses the same confirmation number and airports as the key in
        // markCacheAsDirtyForMiriVik.
        intent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", new MiriVikTripIdentifierImpl(payload.getEntities().getPnr().getConfirmationNumber(), payload.getEntities().getFlightStatus().getDepartureAirport(), payload.getEntities().getFlightStatus().getArrivalAirport()));
        intent.putExtra("notificationDetails", payload);
        intent.putExtra("isFromRichNotification", true);
        context.startActivity(intent);
    }

    /**
     * The notificationAction extra is required, since every path reads it before the switch; a
     * missing notificationId defaults to 0.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        payload = intent.getParcelableExtra("notificationDetails");
        int notificationId = intent.getIntExtra("notificationId", 0);
        Action action = intent.getParcelableExtra("notificationAction");
        trackAction(action.getTrackAction());
        // The tapped notification is cancelled before the switch, so every branch, including
        // dismiss, removes it.
        dismissNotification(notificationId);
        markCacheAsDirtyForMiriVik();

        switch (action.getAction()) {
            case "deeplink":
                startConnectingGateFromDeepLink(intent.getData());
                break;
            case "dismiss":
                // Nothing more to do: the action was already tracked and the notification
                // cancelled above.
                break;
            case "keepOriginalFlight":
                keepOriginalFlight();
                break;
            case "acceptFlight":
                acceptFlight();
                break;
            case "findAlternateFlight":
                findAlternativeFlights(intent.getData());
                break;
            case "mfa_approve":
                // The NotificationObject extra is mandatory for MFA actions; requireNonNull throws
                // NullPointerException if it is missing.
                approveMfa(Objects.requireNonNull((NotificationObject) intent.getParcelableExtra("PingOneNotificationObject")));
                break;
            case "mfa_deny":
                denyMfa(Objects.requireNonNull((NotificationObject) intent.getParcelableExtra("PingOneNotificationObject")));
                break;
            case "webview":
                // The web view URL is the user info of the payload's default action, not a value
                // carried by the tapped action.
                String url = payload.getDefaultAction().getUserInfo();
                launchNotificationInWebview(url, intent.getData());
                break;
            default:
                getInitialScreen();
        }
    }

    /**
     * Opens the splash screen with the given deep link as intent data.
     */
    public void viewItinerary(Uri deepLinkUri) {
        launchSplashScreen(deepLinkUri);
    }

}
