/*
 * Turns the URI of an incoming deep-link Intent into a DeepLinkData that carries the Intent to
 * launch next, and hands it to the application instance. A caller builds the object from the
 * Intent, may call initAttributionManager so an attribution URI can replace the Intent's own,
 * checks isValidDeepLink or isDeeplinkBetweenModules, and then calls prepareDataDeepLink. That
 * method classifies the current URI and sends it to one per-type handler, and setDeepLinkData
 * fills in a session-dependent fallback Intent. The mutable data field is the state shared by all
 * steps, so calls made after it is replaced see the new URI.
 */
package com.cynorix.mobile.android.deeplink;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.AppInfo;
import com.cynorix.mobile.android.basemodule.commons.core.DeviceInfo;
import com.cynorix.mobile.android.basemodule.commons.tracking.AttributionManager;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.deeplink.handlers.AddTripHandler;
import com.cynorix.mobile.android.deeplink.handlers.CheckInHandler;
import com.cynorix.mobile.android.deeplink.handlers.FlightSearchHandler;
import com.cynorix.mobile.android.deeplink.handlers.NoParametersDeepLinkHandler;
import com.cynorix.mobile.android.deeplink.handlers.SeatTripHandler;
import com.cynorix.mobile.android.deeplink.handlers.TodayDeepLinkHandler;
import com.cynorix.mobile.android.itineraries.services.apiclient.ItineraryApiClient;
import com.cynorix.mobile.android.login.LoginActivity;
import com.cynorix.mobile.android.login.core.SessionManager;
import app.navigation2.HomeActivityLauncher;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.util.tracking.Omniture;

public class DeepLinker
{
    private final Intent deepLinkIntent;
    private final SpiceActivity activity;
    /**
     * Starts as the Intent's URI, or null when no Intent was given, and is overwritten only with a
     * non-null URI from the attribution listener.
     */
    private Uri data;
    private Omniture trackingObject;
    private final DeepLinkRequestListener deepLinkCallBack;
    private ItineraryApiClient itineraryApiClient;


    /**
     * The Intent may be null, but activity must not be, because its base context is read here for
     * tracking.
     */
    public DeepLinker(Intent deepLinkIntent, SpiceActivity activity, DeepLinkRequestListener deepLinkCallBack,
                        ItineraryApiClient itineraryApiClient){
        this.deepLinkIntent =deepLinkIntent;
        this.data = deepLinkIntent != null ? deepLinkIntent.getData() : null;
        this.activity = activity;
        this.deepLinkCallBack = deepLinkCallBack;
        this.itineraryApiClient = itineraryApiClient;
        trackingObject = new Omniture(activity.getBaseContext());

    }

    /**
     * Registers the attribution listener with the current URI; a null URI passed back to the
     * listener leaves data unchanged.
     */
    public void initAttributionManager() {
        AttributionManager attributionManager = new AttributionManager
                .Builder()
                .withApplication(activity.getApplication())
                .withContext(activity.getBaseContext())
                .withActivity(activity)
                .build();
        attributionManager.initializeListener(uri -> {
            if (uri != null) {
                this.data = uri;
            }
        }, data);
        // Reports a widget tap only when the URI has a non-empty widget.entry parameter; the
        // location size parameter is passed as read and may be null.
        if (null != data && !StringUtils.isNullOrEmpty(data.getQueryParameter("widget.entry"))) {
            trackingObject.trackTodayWidgetTap(data.getQueryParameter("widget.entry"), data.getQueryParameter("widget.locationsize"));
        }
    }

    /**
     * False whenever the Intent is null, even if data was later set by the attribution listener.
     */
    public boolean isValidDeepLink(){
        return deepLinkIntent != null && DeepLinkType.isValidUri(data,activity.getResources());
    }

    /**
     * True only when the URI resolves to NEWS_FEED.
     */
    public boolean isDeeplinkBetweenModules(){
     return DeepLinkType.findTypeFromUri(data,activity.getResources()) == DeepLinkType.NEWS_FEED;
    }

    /**
     * The progress dialog is posted to the UI thread before routing. Each case passes the string
     * id of the toast that the login screen gets when no session exists.
     */
    public void prepareDataDeepLink(){
        showProgressBar();
        DeepLinkType deepLinkType = getDeepLinkType();
        switch (deepLinkType){
            case NEWS_FEED:
                newsFeedDeepLinkHandler(R.string.deeplink_mytrips_login_toast, DeepLinkType.NEWS_FEED);
                break;
            // Trip overview and my-trips links share the add-trip path, which can still change the
            // type through the action parameter.
            case TRIP_OVERVIEW:
            case MY_TRIPS:
                addTripHandler(R.string.deeplink_mytrips_login_toast);
                break;
            case CHECK_IN:
                CheckInHandler checkInHandler = new CheckInHandler(activity, deepLinkCallBack, itineraryApiClient);
                DeepLinkData deepLinkData = checkInHandler.checkIn(data);
                setDeepLinkData(deepLinkData, R.string.deeplink_checkin_login_toast);
                break;
            case FLIGHT_SEARCH:
                flightSearchHandler(R.string.deeplink_flight_search_login_toast, DeepLinkType.FLIGHT_SEARCH);
                break;
            case HOME:
                genericEmptyDeepLinkHandler(R.string.deeplink_flight_search_login_toast, DeepLinkType.HOME);
                break;
            case FLIGHT_SEARCH_RESULTS:
                flightSearchHandler(R.string.deeplink_flight_search_login_toast, DeepLinkType.FLIGHT_SEARCH_RESULTS);
                break;
            case FIND_TRIP:
                deepLinkTypeFindTrip(R.string.deeplink_flight_search_login_toast);
                break;
            case SEAT_MAP:
                addTripSeatHandler(R.string.deeplink_mytrips_login_toast);
                break;
            case TODAY:
                miriVikDeepLinkHandler(R.string.deeplink_today_login_toast, DeepLinkType.TODAY);
                break;
            case WEB_VIEW:
                customWebviewDeepLinkHandler(R.string.deeplink_flight_search_login_toast,DeepLinkType.WEB_VIEW);
                break;
            // Unknown types still store an empty DeepLinkData, which gets the home-or-login
            // fallback Intent, and then report the failure through the callback.
            default:
                setDeepLinkData(new DeepLinkData(),R.string.navigated_to_home_fatal_error);
                deepLinkCallBack.onFailure(new ErrorResponse(activity.getString(R.string.navigated_to_home_fatal_error)));
        }
    }

    private DeepLinkType getDeepLinkType(){
        return DeepLinkType.findTypeFromUri(data,activity.getResources());
    }

    /**
     * Expects data to be non-null because the action query parameter is read directly from it. The
     * add-trip handler builds the result first, and a recognised action then replaces its Intent.
     */
    private void addTripHandler(int toastMessageId){
        RequestInfo requestInfo = RequestInfo.create(AppInfo.get(activity.getApplicationContext()), DeviceInfo.get());
        AddTripHandler addTripHandler = new AddTripHandler(activity, deepLinkCallBack, itineraryApiClient, requestInfo);
        DeepLinkData deepLinkData = addTripHandler.addTrip(data);
        String linkAction = this.data.getQueryParameter("action");
        if(linkAction != null){
            DeepLinkAction deepLinkAction = DeepLinkAction.getDeepLinkAction(linkAction,activity.getResources());
            switch (deepLinkAction){
                case PRESELECT_MEALS_ACTION:
                    deepLinkData.setIntent(buildPreselectMealIntent(toastMessageId));
                    break;
                // Flight details also forces the type to TRIP_OVERVIEW, whichever of MY_TRIPS or
                // TRIP_OVERVIEW routed here.
                case FLIGHT_DETAILS_ACTION:
                    deepLinkData.setIntent(buildDeepLinkDataIntent(toastMessageId));
                    deepLinkData.setDeepLinkType(DeepLinkType.TRIP_OVERVIEW);
                    break;
            }
            // For any non-null action, the stored action is the string that the enum resolves from
            // resources, including actions that match no case above.
            deepLinkData.setAction(deepLinkAction.getLinkAction(activity.getResources()));
        }

        setDeepLinkData(deepLinkData, toastMessageId);
    }

    private void addTripSeatHandler(int toastMessageId){
        SeatTripHandler seatTripHandler = new SeatTripHandler(activity, deepLinkCallBack, itineraryApiClient);
        DeepLinkData addTripSeatData = seatTripHandler.addTripSeat(data);
        setDeepLinkData(addTripSeatData, toastMessageId);
    }

    /**
     * The handler gets a prebuilt home-or-login Intent and the type, so one handler serves both
     * FLIGHT_SEARCH and FLIGHT_SEARCH_RESULTS.
     */
    private void flightSearchHandler(int toastMessageId, DeepLinkType deepLinkType){
        FlightSearchHandler flightSearchHandler = new FlightSearchHandler(deepLinkCallBack, buildDeepLinkDataIntent(toastMessageId), deepLinkType);
        DeepLinkData deepLinkData = flightSearchHandler.startFlightSearch(data);
        setDeepLinkData(deepLinkData, toastMessageId);
    }

    /**
     * Reads no URI parameters and is used for HOME and for FIND_TRIP links that do not preselect
     * meals.
     */
    private void genericEmptyDeepLinkHandler(int toastMessageId, DeepLinkType deepLinkType){
        NoParametersDeepLinkHandler deepLinkHandler = new NoParametersDeepLinkHandler(deepLinkCallBack,buildDeepLinkDataIntent(toastMessageId), deepLinkType);
        DeepLinkData deepLinkData = deepLinkHandler.startDeepLink();
        setDeepLinkData(deepLinkData, toastMessageId);
    }

    /**
     * Uses the feeds Intent regardless of session, so news feed links never route through login
     * here.
     */
    private void newsFeedDeepLinkHandler(int toastMessageId, DeepLinkType deepLinkType){
        NoParametersDeepLinkHandler deepLinkHandler = new NoParametersDeepLinkHandler(deepLinkCallBack,buildFeedsIntent(), deepLinkType);
        DeepLinkData deepLinkData = deepLinkHandler.startDeepLink();
        setDeepLinkData(deepLinkData, toastMessageId);
    }

    private void customWebviewDeepLinkHandler(int toastMessageId, DeepLinkType deepLinkType){
        NoParametersDeepLinkHandler deepLinkHandler = new NoParametersDeepLinkHandler(deepLinkCallBack,buildCustomWebviewIntent(toastMessageId), deepLinkType);
        DeepLinkData deepLinkData = deepLinkHandler.startDeepLink();
        setDeepLinkData(deepLinkData, toastMessageId);
    }

    /**
     * Unlike the generic handler, this one receives the URI so it can read its parameters.
     */
    private void miriVikDeepLinkHandler(int toastMessageId, DeepLinkType deepLinkType){
        TodayDeepLinkHandler deepLinkHandler = new TodayDeepLinkHandler(deepLinkCallBack,buildDeepLinkDataIntent(toastMessageId), deepLinkType);
        DeepLinkData deepLinkData = deepLinkHandler.startMiriVik(data);
        setDeepLinkData(deepLinkData, toastMessageId);
    }

    @NonNull
    private Intent buildFeedsIntent(){
        Intent intent = new Intent(activity, HomeActivityLauncher.getHomeActivityClass());
        intent.setAction("com.cynorix.mobile.android.navigate_to_item");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.cynorix.mobile.android.navigateToItem",4);
        intent.putExtra("starting tab",activity.getString(R.string.advisories_tab));
        return intent;
    }

    @NonNull
    private Intent buildCustomWebviewIntent(int toastMessageId){
        Intent intent =  null;
        if(SessionManager.getInstance().isUserSessionAvailable()){
            intent = new Intent(activity, HomeActivityLauncher.getHomeActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("notificationWebViewUrl",deepLinkIntent.getStringExtra("notificationWebViewUrl"));
        }else{
            intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("TOAST_MESSAGE", toastMessageId);
        }
        return intent;
    }

    @NonNull
    private Intent buildPreselectMealIntent(int toastMessageId){
        Intent intent =  null;
        if(SessionManager.getInstance().isUserSessionAvailable()){
            intent = new Intent(activity, HomeActivityLauncher.getHomeActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else{
            intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("TOAST_MESSAGE", toastMessageId);
        }
        return intent;
    }
    /**
     * Only the exact action value preselectMeals sends a find-trip link through the add-trip flow;
     * any other or missing action uses the generic FIND_TRIP handler.
     */
    private void deepLinkTypeFindTrip(int toastMessageId){
        boolean isValidPreselectMeal = false;
        String linkAction = this.data.getQueryParameter("action");
        if(linkAction != null && "preselectMeals".equals(linkAction)){
            isValidPreselectMeal = true;
        }
        if(isValidPreselectMeal){
            addTripHandler(toastMessageId);
        }else{
            genericEmptyDeepLinkHandler(toastMessageId, DeepLinkType.FIND_TRIP);
        }
    }


    /**
     * Posting through runOnUiThread lets routing be started from a background thread without
     * touching views off the UI thread.
     */
    private void showProgressBar() {
        activity.runOnUiThread(() -> CustomProgress.showProgressDialog(activity, activity.getString(R.string.loading_loading_info), false));
    }


    /**
     * Handlers that already set an Intent keep it; only a null Intent gets the home-or-login
     * fallback before the data is stored on the application singleton.
     */
    private void setDeepLinkData(DeepLinkData deepLinkData, int toastMessageId){
        if(deepLinkData.getIntent() == null){
            deepLinkData.setIntent(buildDeepLinkDataIntent(toastMessageId));
        }
        DeltaApplication.getInstance().setDeepLinkData(deepLinkData);
    }

    @NonNull
    private Intent buildDeepLinkDataIntent(int toastMessageId){
        Intent intent =  null;
        if(SessionManager.getInstance().isUserSessionAvailable()){
            intent = new Intent(activity, HomeActivityLauncher.getHomeActivityClass());
        }else{
            intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("TOAST_MESSAGE", toastMessageId);
        }
        return intent;
    }


}
