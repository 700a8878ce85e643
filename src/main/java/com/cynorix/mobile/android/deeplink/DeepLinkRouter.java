/*
 * Turns an incoming deep-link Intent into a DeepLinkData result for the hosting activity.
 * routeDeepLink shows a loading indicator, resolves a DeepLinkType from the data URI and the
 * activity's resources, and dispatches to one private launch method per type. Most launch methods
 * build a target Intent, pass it through a handler that reports to the DeepLinkCallback, and then
 * publish the result on the application object through storeDeepLinkData. The target is the home
 * screen or a bottom-sheet destination when a user session exists, and otherwise the login screen
 * carrying a toast message id. Feature flags gate several types, and a disabled type falls back to
 * the invalid-link failure path; trackDeepLinkOpen reports analytics for the same URI
 * independently of routing.
 */
package com.cynorix.mobile.android.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.compose.ui.platform.ComposeView;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.SplashAlertComposeContent;
import com.cynorix.mobile.android.SplashAlertDialogModel;
import com.cynorix.mobile.android.authentication.view.MFAEnrollmentActivity;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingEvent;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.piiEncryptDecrypt.PIIEncryptDecryptDataSource;
import com.cynorix.mobile.android.deeplink.handlers.CheckInDeepLinkHandler;
import com.cynorix.mobile.android.deeplink.handlers.ConnectedCabinDeepLinkHandler;
import com.cynorix.mobile.android.deeplink.handlers.ConnectingGateDeepLinkHandler;
import com.cynorix.mobile.android.deeplink.handlers.CriticalAlertDeepLinkHandler;
import com.cynorix.mobile.android.deeplink.handlers.DeltaSyncDeepLinkHandler;
import com.cynorix.mobile.android.deeplink.handlers.ZaltaFenDeepLinkHandler;
import com.cynorix.mobile.android.deeplink.handlers.IntentDeepLinkHandler;
import com.cynorix.mobile.android.deeplink.handlers.MyTripSearchHandler;
import com.cynorix.mobile.android.deeplink.handlers.MyTripsDeepLinkHandler;
import com.cynorix.mobile.android.deeplink.handlers.SeatMapDeepLinkHandler;
import com.cynorix.mobile.android.deeplink.handlers.ShopBookDeepLinkHandler;
import com.cynorix.mobile.android.deeplink.handlers.WrappedDeepLinkHandler;
import com.cynorix.mobile.android.login.LoginOmniture;
import com.cynorix.mobile.android.oauth.view.LoginActivity;
import com.cynorix.mobile.android.skyMilesEnrollment.SkyMilesEnrollmentActivity;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import kotlin.Unit;

import app.analytics.AnalyticsFacade;
import app.di.DeepLinkDependencies;
import app.insights.CustomerInsights;
import app.navigation2.HomeActivityLauncher;
import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;
import itinerary.api.PnrApi;
import entrypoint.EntryPointAccessor;
import resources.StringIds;

/**
 * One router serves one incoming intent, and every launch method reads the URI captured at
 * construction rather than re-reading the intent.
 */
public class DeepLinkRouter {

    private final SpiceActivity activity;
    private final Intent intent;
    private final DeepLinkCallback responseCallback;
    /**
     * Set from the intent's data in the constructor and not reassigned here, so it is null when
     * the intent is null or carries no data; hasValidIntent lets a caller check for that before
     * routing.
     */
    private Uri deepLinkUri;
    private PnrApi requestManager;
    private AnalyticsFacade analytics;
    private UserSessionManager sessionManager;
    /**
     * Passed to the reshop, seat map and check-in handlers together with requestManager.
     */
    private final ItineraryManager dataProvider;


    /**
     * The activity must be non-null because its base context is read immediately for analytics;
     * the intent may be null.
     */
    public DeepLinkRouter(Intent intent, SpiceActivity activity, DeepLinkCallback responseCallback, PnrApi requestManager, UserSessionManager sessionManager, ItineraryManager dataProvider) {
        this.intent = intent;
        this.deepLinkUri = (intent != null) ? intent.getData() : null;
        this.activity = activity;
        this.responseCallback = responseCallback;
        this.requestManager = requestManager;
        analytics = new AnalyticsFacade(activity.getBaseContext());
        this.sessionManager = sessionManager;
        this.dataProvider = dataProvider;

    }

    /**
     * Recomputed on every call, which lets launchReshop call it again to tell a RESHOP link apart
     * from the other types that share that method.
     */
    private DeepLinkType resolveDeepLinkType() {
        return DeepLinkType.getDeepLinkType(deepLinkUri, activity.getResources());
    }

    /**
     * Signed-in users go to the home activity and everyone else goes to enrollment; the
     * originalApp query value is copied as is, so it is null when absent. Success is reported
     * directly and the data is not stored on the application, unlike most launch methods.
     */
    private void launchJoinSkyMiles() {
        Intent intent;
        if (sessionManager.isUserSessionAvailable()) {
            intent = new Intent(activity, HomeActivityLauncher.getHomeActivityClass());
        } else {
            intent = new Intent(activity, SkyMilesEnrollmentActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("originalApp", deepLinkUri.getQueryParameter("originalApp"));

        DeepLinkData data = new DeepLinkData.Builder()
                .setDeepLinkType(DeepLinkType.JOIN_SKYMILES)
                .setIntent(intent)
                .build();
        responseCallback.onSuccess(data);
    }

    /**
     * The indicator shown here is dismissed in this class only by showAppUpdateAlert and
     * handleAdobeAssurance.
     */
    private void showLoadingProgress() {
        CustomProgress.show(activity, activity.getString(StringIds.loadingMessage), false);
    }

    /**
     * Used as the follow-up for both buttons of the update dialog, so after the prompt the link is
     * routed as UNKNOWN: home for signed-in users, login with the default message otherwise.
     */
    private void handleUnknownLink() {
        launchWithHandler(createIntent(ResourceIds3.defaultLoginMessage), DeepLinkType.UNKNOWN, ResourceIds3.defaultLoginMessage);
    }

    /**
     * The routing result is reported and stored before the store page is opened, so the app state
     * is set even though the user leaves for the store.
     */
    private void invokeAndOpenStore(VoidCallback callback, Context context) {
        callback.invoke();
        openPlayStore(context);
    }

    /**
     * Returns Unit so it can be used as a Kotlin lambda body; the tap is tracked before the
     * follow-up runs.
     */
    private static Unit trackUpdateNowAndInvoke(LoginOmniture omniture, VoidCallback callback) {
        omniture.trackAppUpdateModalUpdateNowButtonTapped();
        callback.invoke();
        return Unit.INSTANCE;
    }

    private static Unit trackUpdateCloseAndInvoke(LoginOmniture omniture, VoidCallback callback) {
        omniture.trackAppUpdateModalCloseButtonTapped();
        callback.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Carries the pairingKey query value and a pairing action into the enrollment screen whether
     * or not a session exists; the result is reported but not stored on the application.
     */
    private void launchMfaDevicePairing() {
        Intent intent = new Intent(activity, MFAEnrollmentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MFAEnrollmentActivity.MFA_PAIRING_KEY, deepLinkUri.getQueryParameter("pairingKey"));
        intent.setAction(MFAEnrollmentActivity.ACTION_DEEPLINK_PAIRING);

        DeepLinkData data = new DeepLinkData.Builder()
                .setDeepLinkType(DeepLinkType.MFA_PAIR_APP)
                .setIntent(intent)
                .build();
        responseCallback.onSuccess(data);
    }

    /**
     * Reports success first and then stores the same object; because its intent is already set,
     * storeDeepLinkData keeps it unchanged.
     */
    private void launchMfaSetup(@StringRes int toastMessage) {
        Intent intent = createIntent(toastMessage);

        DeepLinkData data = new DeepLinkData.Builder()
                .setDeepLinkType(DeepLinkType.MFA_SETUP)
                .setIntent(intent)
                .build();
        responseCallback.onSuccess(data);
        storeDeepLinkData(data, toastMessage);
    }

    private void launchMyProfileCertificates(@StringRes int toastMessage) {
        launchWithHandler(createIntent(toastMessage), DeepLinkType.MY_PROFILE_CERTIFICATES, toastMessage);
    }

    private void launchMyProfile(@StringRes int toastMessage) {
        launchWithHandler(createIntent(toastMessage), DeepLinkType.MY_PROFILE, toastMessage);
    }

    /**
     * Routes to the MY_SKYMILES type with the caller's message.
     */
    private void launchDaldaRa(@StringRes int messageResId) {
        launchWithHandler(createIntent(messageResId), DeepLinkType.MY_SKYMILES, messageResId);
    }

    private void launchManageTrips(int messageResId) {
        launchWithHandler(createIntent(messageResId), DeepLinkType.MANAGE_TRIPS, messageResId);
    }

    /**
     * The handler receives a null intent; if the data it returns has no intent, storeDeepLinkData
     * substitutes createIntent(toastMessage) before storing, so the stored copy still has a
     * target.
     */
    private void launchWithoutIntent(@StringRes int toastMessage, DeepLinkType deepLinkType) {
        launchWithHandler(createEmptyIntent(), deepLinkType, toastMessage);
    }

    /**
     * Common path for simple types: IntentDeepLinkHandler reports through the callback and returns
     * the data, which is then stored with the same message as its fallback.
     */
    private void launchWithHandler(Intent intent, DeepLinkType deepLinkType, int messageResId) {
        DeepLinkData deepLinkData = new IntentDeepLinkHandler(responseCallback, intent, deepLinkType).handle();
        storeDeepLinkData(deepLinkData, messageResId);
    }

    private void openPlayStore(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Mutates the given object, filling a missing intent with the session-based intent for
     * messageResId, then publishes it on the application singleton, replacing whatever was stored
     * before. The argument must be non-null.
     */
    private void storeDeepLinkData(DeepLinkData deepLinkData, @StringRes int messageResId) {
        if (deepLinkData.getIntent() == null) {
            deepLinkData.setIntent(createIntent(messageResId));
        }
        DeltaApplication.getInstance().setDeepLinkData(deepLinkData);
    }

    /**
     * The progress view is created on the main thread, so routeDeepLink can start from any thread.
     */
    private void showProgressOnUiThread() {
        activity.runOnUiThread(() -> showLoadingProgress());
    }

    /**
     * The "graphAssist" route is used only when a session exists; otherwise the intent is the
     * login screen. deepLinkPath is forwarded as given and may be null.
     */
    private void launchAssist(@StringRes int messageResId, @Nullable String deepLinkPath) {
        DeepLinkData deepLinkData =
                new ZaltaFenDeepLinkHandler(responseCallback, createIntent(messageResId, "graphAssist"))
                        .handleZaltaFen(DeepLinkType.ASSIST, deepLinkPath);
        storeDeepLinkData(deepLinkData, messageResId);
    }

    /**
     * Shared by TODAY, SAME_DAY_CHANGE and CONNECTED_CABIN; the handler receives the full URI
     * along with the caller's type.
     */
    private void launchUriHandler(@StringRes int toastMessage, DeepLinkType deepLinkType) {

        DeepLinkData deepLinkData = new ConnectedCabinDeepLinkHandler(
                        responseCallback, createIntent(toastMessage), deepLinkType)
                        .handle(deepLinkUri);
        storeDeepLinkData(deepLinkData, toastMessage );
    }

    /**
     * Stores empty data first, which storeDeepLinkData fills with the session-based intent for the
     * invalid-link message, and then reports failure with that same localized message.
     */
    private void reportInvalidDeepLink() {
        storeDeepLinkData(new DeepLinkData(), ResourceIds3.invalidDeepLinkMessage);
        responseCallback.onFailure(
                new ErrorResponse(activity.getString(ResourceIds3.invalidDeepLinkMessage)));
    }

    /**
     * Needs a query string with non-empty confirmationNumber, firstName and lastName. A missing
     * key becomes "", so "?confirmationNumber=ABC123&firstName=Ann" fails on lastName. No session
     * check is made, and the result is reported but not stored on the application.
     */
    private void launchTripRequirements() {
        //check the uri is valid and not empty.
        if (deepLinkUri == null || deepLinkUri.getQuery() == null) {
            reportInvalidDeepLink();
            return;
        }

        Map<String, String> queryMap = IntentDeepLinkHandler.parseQueryMap(deepLinkUri);

        String confirmationNumber = queryMap.getOrDefault("confirmationNumber", "");
        String firstName = queryMap.getOrDefault("firstName", "");
        String lastName = queryMap.getOrDefault("lastName", "");

        if (StringUtils2.isNullOrEmpty(confirmationNumber)
                || StringUtils2.isNullOrEmpty(firstName)
                || StringUtils2.isNullOrEmpty(lastName)) {
            reportInvalidDeepLink();
            return;
        }

        // The extra keys are read by the bottom-sheet container to open the trip requirements
        // destination for this booking.
        Intent intent = new Intent(activity,
                BottomSheetContainerActivity.class);
        intent.putExtra("DESTINATION",
                "graphTripRequirementsHub");
        intent.putExtra("CONFIRMATION_NUMBER", confirmationNumber);
        intent.putExtra("GIVEN_NAMES", firstName);
        intent.putExtra("SURNAME", lastName);

        // Create DeepLinkData and call the response callback
        DeepLinkData deepLinkData = new DeepLinkData.Builder()
                .setDeepLinkType(DeepLinkType.TRIP_REQUIREMENTS)
                .setIntent(intent)
                .build();
        responseCallback.onSuccess(deepLinkData);

        //log insights event
        CustomerInsights.INSTANCE.trackEvent(
                1635,
                "PNR:" + confirmationNumber
        );
    }


    /**
     * Runs for UNKNOWN links, prompting the user to update the app. Both buttons track their tap
     * and then route via handleUnknownLink, and the update button also opens the store afterwards.
     */
    private void showAppUpdateAlert(Context context) {

        // The insight event is logged only for intents flagged with this extra, and the same check
        // appears in routeDeepLink's default branch.
        if (this.intent.getBooleanExtra("SALESFORCE_DEEPLINK_EXTRA", false)) {
            CustomerInsights.INSTANCE.trackEvent(
                    1682,
                    String.valueOf(this.intent.getData())
            );
        }
        // Hides the indicator shown at the start of routeDeepLink so the dialog is visible.
        CustomProgress.dismiss();
        final LoginOmniture omniture = new LoginOmniture(context);
        // Requires the activity's layout to contain this compose view, because the cast and
        // showAlert use it directly.
        ComposeView alertView = (ComposeView) activity.findViewById(AppResourceIds.splashAlertComposeView);
        AlertDialogModel alertModel = new AlertDialogModel(
                false,
                context.getString(ResourceIds3.appUpdateDialogLabel),
                null
        );
        // The model is shown before the display is tracked and before the compose content is
        // attached.
        alertModel.show();
        omniture.trackAppUpdateModalDisplayed();

        VoidCallback handleUnknownLink = this::handleUnknownLink;
        VoidCallback handleUpdateNow =
                () -> invokeAndOpenStore(handleUnknownLink, context);

        SplashAlertComposeContent.showAlert(
                alertView,
                new SplashAlertDialogModel(
                        ResourceIds3.appUpdateTitle,
                        ResourceIds3.appUpdateMessage,
                        ResourceIds3.appUpdateButton,
                        () -> trackUpdateNowAndInvoke(omniture, handleUpdateNow),
                        () -> trackUpdateCloseAndInvoke(omniture, handleUnknownLink),
                        alertModel
                ));
    }

    /**
     * The host decides the variant: one equal to the wrappedDeepLinkTHost string gives
     * WRAPPED_DEEP_LINK_T, and any other host, including null, gives WRAPPED_DEEP_LINK_O. The
     * handler comes from the dependency entry point; launchUnwrap runs first, and the data the
     * handler then builds for the same type is stored.
     */
    private void launchWrappedDeepLink(@StringRes int toastMessage) {
        //log insights event
        CustomerInsights.INSTANCE.trackEvent(
                1679,
                String.valueOf(deepLinkUri)
        );

        DeepLinkType deepLinkType;
        if (Objects.equals(deepLinkUri.getHost(), activity.getString(ResourceIds3.wrappedDeepLinkTHost))) {
            deepLinkType = DeepLinkType.WRAPPED_DEEP_LINK_T;
        } else {
            deepLinkType = DeepLinkType.WRAPPED_DEEP_LINK_O;
        }

        DeepLinkDependencies dependencies = EntryPointAccessor.get(
                activity.getApplicationContext(),
                DeepLinkDependencies.class
        );
        WrappedDeepLinkHandler handler = dependencies.provideDeepLinkHandler();

        handler.launchUnwrap(activity, deepLinkUri, responseCallback, deepLinkType);
        storeDeepLinkData(handler.buildDeepLinkData(deepLinkType), toastMessage);
    }

    /**
     * Serves MY_TRIPS, RESHOP and TRIP_OVERVIEW, plus FIND_TRIP links whose action is
     * preselectMeals. The handler builds the base data, an action parameter may override its
     * intent and type, and a RESHOP link finally forces the session intent and RESHOP type.
     */
    private void launchReshop(@StringRes int toastMessage) {
        RequestInfo requestInfo = RequestInfo.create(
                AppInfo2.from(activity.getApplicationContext()),
                DeviceInfoProvider.get());
        DeepLinkData deepLinkData = new MyTripsDeepLinkHandler(activity, responseCallback,
                requestManager, requestInfo, dataProvider)
                .handleUri(deepLinkUri);
        String action = deepLinkUri.getQueryParameter("action");

        // The meals action gets the home or login intent, and the flight details action gets the
        // session intent and becomes TRIP_OVERVIEW. Any other recognised action keeps the
        // handler's intent but still has its action string recorded.
        if (action != null) {
            DeepLinkAction deepLinkAction = DeepLinkAction.getDeepLinkAction(action, activity.getResources());
            switch (deepLinkAction) {
                case PRESELECT_MEALS_ACTION:
                    deepLinkData.setIntent(createMealsIntent(toastMessage));
                    break;
                case FLIGHT_DETAILS_ACTION:
                    deepLinkData.setIntent(createIntent(toastMessage));
                    deepLinkData.setDeepLinkType(DeepLinkType.TRIP_OVERVIEW);
                    break;
                default:
                    break;
            }
            deepLinkData.setAction(deepLinkAction.getLinkAction(activity.getResources()));
        }
        // Checked after the action switch, so it wins over it: a RESHOP link with a flight details
        // action ends as RESHOP, not TRIP_OVERVIEW.
        if (DeepLinkType.RESHOP.equals(resolveDeepLinkType())) {
            deepLinkData.setIntent(createIntent(toastMessage));
            deepLinkData.setDeepLinkType(DeepLinkType.RESHOP);
        }
        storeDeepLinkData(deepLinkData, toastMessage);
    }

    private void launchSeatMap(@StringRes int toastMessage) {
        DeepLinkData deepLinkData = new SeatMapDeepLinkHandler(
                activity, responseCallback, requestManager,
                dataProvider).handleUri(deepLinkUri);
        storeDeepLinkData(deepLinkData, toastMessage);
    }

    /**
     * Dismisses the indicator and, when the intent has data, starts the tracking assurance session
     * with the full URI and finishes the activity. Nothing is reported to the callback or stored.
     */
    private void handleAdobeAssurance(Intent intent) {
        CustomProgress.dismiss();
        Uri data = intent.getData();
        if (data != null) {
            TrackingConfig.startAssuranceSession(data.toString());
            activity.finish();
        }
    }

    /**
     * Uses no route, so the target is the home activity whether or not a session exists;
     * messageResId matters only if the handler returns data without an intent.
     */
    private void launchBagTracker(int messageResId) {
        launchWithHandler(createDestinationIntent(), DeepLinkType.BAG_TRACKER, messageResId);
    }


    private void launchBookFlight(@StringRes int toastMessage) {
        DeepLinkData deepLinkData = new ShopBookDeepLinkHandler(
                        responseCallback, createIntent(toastMessage), DeepLinkType.BOOK_A_FLIGHT)
                        .handle(deepLinkUri);
        storeDeepLinkData(deepLinkData, toastMessage);
    }

    /**
     * Unlike createIntent, it sets no CLEAR_TOP flag and ignores the session, so web view links
     * always start at login.
     */
    private Intent createLoginIntent(int messageResId) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("TOAST_MESSAGE", messageResId);
        return intent;
    }

    /**
     * Only the first route is used. With a session the target is that bottom-sheet destination, or
     * home when no route is given; without one it is login carrying the message id. CLEAR_TOP is
     * set in both cases.
     */
    private Intent createIntent(@StringRes int toastMessage, String... route) {

        Intent intent = sessionManager.isUserSessionAvailable() ? createDestinationIntent(route) : createLoginToastIntent(toastMessage);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Callers rely on storeDeepLinkData to supply a target when this null remains on the stored
     * data.
     */
    private Intent createEmptyIntent() {
        return null;
    }

    /**
     * Used for DeltaSync links when the one-click sign-in flag is off.
     */
    private Intent createEmbeddedWebIntent() {
        Intent intent = new Intent(activity, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 220);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private Intent createLoginToastIntent(@StringRes int toastMessage) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("TOAST_MESSAGE", toastMessage);
        return intent;
    }

    /**
     * Only the home branch gets CLEAR_TOP; the login branch carries the message id instead.
     */
    private Intent createMealsIntent(@StringRes int toastMessage) {
        Intent intent;
        if (sessionManager.isUserSessionAvailable()) {
            intent = new Intent(activity, HomeActivityLauncher.getHomeActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("TOAST_MESSAGE", toastMessage);
        }
        return intent;
    }

    /**
     * Only the first destination is used. ("graphMiriVik") gives the bottom-sheet container with
     * DESTINATION "graphMiriVik", and an empty argument list gives the home activity.
     */
    private Intent createDestinationIntent(final String... destinations) {
        Optional<String> optionalRoute = Arrays.stream(destinations).findFirst();
        Intent intent;
        if (optionalRoute.isPresent()) {
            intent = new Intent(activity, BottomSheetContainerActivity.class);
            intent.putExtra("DESTINATION", optionalRoute.get());
        } else {
            intent = new Intent(activity, HomeActivityLauncher.getHomeActivityClass());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private void launchChoiceBenefits() {
        launchWithHandler(createIntent(ResourceIds3.accountLoginMessage), DeepLinkType.CHOICE_BENEFITS, ResourceIds3.accountLoginMessage);
    }

    /**
     * The "graphMiriVik" route applies only with a session; the handler reads the URI itself.
     */
    private void launchConnectingGate(@StringRes int toastMessage, DeepLinkType deepLinkType) {
        DeepLinkData deepLinkData =
                new ConnectingGateDeepLinkHandler(responseCallback, createIntent(toastMessage, "graphMiriVik"), deepLinkType)
                        .handleConnectingGate(deepLinkUri);

        storeDeepLinkData(deepLinkData, toastMessage);
    }

    /**
     * Passes the incoming intent rather than a built target, so toastMessage is used only if the
     * returned data has no intent.
     */
    private void launchCriticalAlert(@StringRes int toastMessage, DeepLinkType deepLinkType) {
        DeepLinkData deepLinkData =
                new CriticalAlertDeepLinkHandler(responseCallback, intent, deepLinkType, activity)
                        .handle();
        storeDeepLinkData(deepLinkData, toastMessage);
    }

    private void launchWebView(@StringRes int toastMessage, DeepLinkType deepLinkType) {
        launchWithHandler(createLoginIntent(toastMessage), deepLinkType, toastMessage);
    }

    /**
     * Only an exact "preselectMeals" action diverts to the reshop path; every other value, or
     * none, is handled as FIND_TRIP.
     */
    private void launchFindTrip(int messageResId) {
        if ("preselectMeals".equals(deepLinkUri.getQueryParameter("action"))) {
            launchReshop(messageResId);
        } else {
            launchWithType(messageResId, DeepLinkType.FIND_TRIP);
        }
    }

    /**
     * The flag selects the session-based intent; with it off, the link opens in the embedded web
     * screen regardless of session.
     */
    private void launchDeltaSyncWifi(@StringRes int toastMessage) {
        Intent deltaSyncIntent = DeltaApplication.environmentsManager.isFeatureEnabled(
                "one_click_sign_in_deep_link") ?
                createIntent(toastMessage) : createEmbeddedWebIntent();
        DeepLinkData deepLinkData = new DeltaSyncDeepLinkHandler(responseCallback, deltaSyncIntent).handleDeltaSync(deepLinkUri);
        storeDeepLinkData(deepLinkData, toastMessage);
    }

    private void launchDralavikLookUp(@StringRes int toastMessage) {
        launchWithHandler(createIntent(toastMessage), DeepLinkType.DRALAVIK_LOOK_UP, toastMessage);
    }

    /**
     * Same handler as launchBookFlight, but with the caller's type.
     */
    private void launchTypedHandler(@StringRes int toastMessage, DeepLinkType deepLinkType) {
        DeepLinkData deepLinkData = new ShopBookDeepLinkHandler(responseCallback, createIntent(toastMessage), deepLinkType).handle(deepLinkUri);
        storeDeepLinkData(deepLinkData, toastMessage);
    }

    private void launchWithType(@StringRes int toastMessage, DeepLinkType deepLinkType) {
        launchWithHandler(createIntent(toastMessage), deepLinkType, toastMessage);
    }

    /**
     * Tracks the deep link open event.
     */
    public void trackDeepLinkOpen() {
        // The listener holds this router, and the event is tracked even when the URI is null.
        new TrackingEvent.Builder()
                .build()
                .track(new DeepLinkTrackingCallback(DeepLinkRouter.this), deepLinkUri);

        // Reported only when widget.entry is non-empty; widget.locationsize is passed as read and
        // may be null.
        if (deepLinkUri != null && !StringUtils2.isNullOrEmpty(deepLinkUri.getQueryParameter("widget.entry"))) {
            analytics.trackWidgetEntry(deepLinkUri.getQueryParameter("widget.entry"), deepLinkUri.getQueryParameter("widget.locationsize"));
        }

        // Any non-empty query string is parsed into a map and sent as a whole.
        if (deepLinkUri != null && !StringUtils2.isNullOrEmpty(deepLinkUri.getQuery())) {
            Map<String, String> queryMap = IntentDeepLinkHandler.parseQueryMap(deepLinkUri);

            analytics.trackQueryStringAction(queryMap);

        }
    }

    public boolean isNewsOrAlertLink() {
        DeepLinkType type = DeepLinkType.getDeepLinkType(deepLinkUri, activity.getResources());
        return type == DeepLinkType.NEWS_FEED || type == DeepLinkType.CRITICAL_ALERT;
    }

    /**
     * True only when there is an intent and it carries a data URI, which the launch methods read.
     */
    public boolean hasValidIntent() {
        return intent != null && deepLinkUri != null;
    }

    /**
     * Processes a deep link by determining its type and delegating to the appropriate private launch method.
     *
     * @param deepLinkPath Additional path information, used by the ASSIST deep link type
     */
    public void routeDeepLink(@Nullable String deepLinkPath) {
        // Shown before the type is resolved; only the UNKNOWN and ADOBE_ASSURANCE paths dismiss it
        // in this class.
        showProgressOnUiThread();

        DeepLinkType deepLinkType = resolveDeepLinkType();

        switch (deepLinkType) {
            case MY_TRIPS:
            case RESHOP:
            case TRIP_OVERVIEW:
                launchReshop(ResourceIds3.tripsLoginMessage);
                break;

            // Both check-in types share one handler, which gets the URI and stores its result with
            // the check-in login message as the fallback.
            case CHECK_IN:
            case FLY_READY_CHECK_IN: {
                DeepLinkData deepLinkData = new CheckInDeepLinkHandler(activity, responseCallback, requestManager,
                        dataProvider).handleUri(deepLinkUri);
                storeDeepLinkData(deepLinkData, ResourceIds3.checkInLoginMessage);
                break;
            }

            case FLIGHT_SEARCH:
                launchTypedHandler(ResourceIds3.defaultLoginMessage, DeepLinkType.FLIGHT_SEARCH);
                break;

            case HOME:
                launchWithType(ResourceIds3.defaultLoginMessage, DeepLinkType.HOME);
                break;

            case FLIGHT_SEARCH_RESULTS:
                launchTypedHandler(ResourceIds3.defaultLoginMessage, DeepLinkType.FLIGHT_SEARCH_RESULTS);
                break;

            case FIND_TRIP:
                launchFindTrip(ResourceIds3.defaultLoginMessage);
                break;

            case SEAT_MAP:
                launchSeatMap(ResourceIds3.tripsLoginMessage);
                break;

            case NEWS_FEED:
                launchWithoutIntent(ResourceIds3.tripsLoginMessage, DeepLinkType.NEWS_FEED);
                break;

            case TODAY:
                launchUriHandler(ResourceIds3.todayLoginMessage, DeepLinkType.TODAY);
                break;

            case CRITICAL_ALERT:
                launchCriticalAlert(ResourceIds3.criticalAlertLoginMessage, DeepLinkType.CRITICAL_ALERT);
                break;

            case WEB_VIEW:
                launchWebView(ResourceIds3.defaultLoginMessage, DeepLinkType.WEB_VIEW);
                break;

            case SAME_DAY_CHANGE:
                launchUriHandler(ResourceIds3.defaultLoginMessage, DeepLinkType.SAME_DAY_CHANGE);
                break;

            case CONNECTED_CABIN:
                launchUriHandler(ResourceIds3.accountLoginMessage, DeepLinkType.CONNECTED_CABIN);
                break;

            case CONNECTING_GATE:
                launchConnectingGate(ResourceIds3.todayLoginMessage, DeepLinkType.CONNECTING_GATE);
                break;

            case JOIN_SKYMILES:
            case JOINSKYMILES:
                launchJoinSkyMiles();
                break;

            case MY_SKYMILES:
                launchDaldaRa(ResourceIds3.accountLoginMessage);
                break;

            case BOOK_A_FLIGHT:
                launchBookFlight(ResourceIds3.accountLoginMessage);
                break;

            case MY_PROFILE:
            case MYPROFILE:
                launchMyProfile(ResourceIds3.accountLoginMessage);
                break;

            case MY_PROFILE_CERTIFICATES:
                launchMyProfileCertificates(ResourceIds3.accountLoginMessage);
                break;

            // With a token, the data is built and stored first, and the handler then decrypts the
            // token into the same object using the activity. Without a token the link takes the
            // plain manage-trips path.
            case MANAGE_TRIPS: {
                if (!StringUtils2.isNullOrEmpty(deepLinkUri.getQueryParameter("token"))) {
                    int messageResId = ResourceIds3.accountLoginMessage;
                    PIIEncryptDecryptDataSource piiEncryptDataSource = new PIIEncryptDecryptDataSource();
                    MyTripSearchHandler handler = new MyTripSearchHandler(responseCallback, createIntent(messageResId),
                            piiEncryptDataSource);
                    DeepLinkData deepLinkData = handler.buildManageTripsDeepLink(deepLinkUri);
                    storeDeepLinkData(deepLinkData, messageResId);
                    handler.decryptPIIDeeplink(deepLinkData.getToken(), deepLinkData, activity);
                    break;
                }
                launchManageTrips(ResourceIds3.accountLoginMessage);
                break;
            }

            case BAG_TRACKER:
                launchBagTracker(ResourceIds3.accountLoginMessage);
                break;

            // An unrecognised link leads to the update prompt rather than the invalid-link
            // failure.
            case UNKNOWN:
                showAppUpdateAlert(activity);
                break;

            case DELTA_SYNC_EXPERIENCE_WIFI:
                launchDeltaSyncWifi(ResourceIds3.accountLoginMessage);
                break;

            case DRALAVIK_LOOK_UP:
                launchDralavikLookUp(ResourceIds3.accountLoginMessage);
                break;

            case ASSIST:
                launchAssist(ResourceIds3.accountLoginMessage, deepLinkPath);
                break;

            // Disabled feature flags here and below lead to the invalid-link failure rather than
            // any launch.
            case MFA_PAIR_APP:
                if (DeltaApplication.environmentsManager.isFeatureEnabled(
                        "mfa_account_recovery")) {
                    launchMfaDevicePairing();
                } else {
                    reportInvalidDeepLink();
                }
                break;

            case MFA_SETUP:
                if (DeltaApplication.environmentsManager.isFeatureEnabled(
                        "mfa_account_recovery")) {
                    launchMfaSetup(ResourceIds3.accountLoginMessage);
                } else {
                    reportInvalidDeepLink();
                }
                break;

            case TRIP_REQUIREMENTS:
                if (DeltaApplication.environmentsManager.isFeatureEnabled(
                        "native_travel_docs")) {
                    launchTripRequirements();
                } else {
                    reportInvalidDeepLink();
                }
                break;
            case CHOICE_BENEFITS:
                if (DeltaApplication.environmentsManager.isFeatureEnabled(
                        "choice_benefits")) {
                    launchChoiceBenefits();
                } else {
                    reportInvalidDeepLink();
                }
                break;
            // Uses the incoming intent directly and reports no result to the callback.
            case ADOBE_ASSURANCE:
                handleAdobeAssurance(intent);
                break;

            // Both variants share one path; the invalid-link message serves only as the fallback
            // when no intent is built.
            case WRAPPED_DEEP_LINK_O:
            case WRAPPED_DEEP_LINK_T:
                launchWrappedDeepLink(ResourceIds3.invalidDeepLinkMessage);
                break;

            // Reached for types that have no case above; such links are reported as invalid after
            // the optional insight event.
            default:
                if (this.intent.getBooleanExtra("SALESFORCE_DEEPLINK_EXTRA", false)) {
                    CustomerInsights.INSTANCE.trackEvent(
                            1682, String.valueOf(this.intent.getData()));
                }
                reportInvalidDeepLink();
                break;
        }
    }
}
