/*
 * Runs the accept-or-keep choice a user taps on an IROP notification as background work, started
 * by a PendingIntent that NotificationActionFactory wraps around an intent from newIntent.
 * onHandleWork turns the extras back into an IropRequestBody and builds a fresh
 * IropFlightServicePresenter. That presenter gets a view backed by this service plus dependencies
 * looked up from the application's entry points. The presenter makes the API calls. On failure it
 * calls the view's onApiError, and the service then posts a local notification whose tap opens the
 * trip overview deep link for the same record locator and names.
 */
package com.cynorix.mobile.services.notification.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.cynorix.mobile.android.SplashScreenActivity;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody;
import com.cynorix.mobile.android.notification.AndroidStatusBar;

import app.di.AppDependencies;
import entrypoint.EntryPointAccessor;
import app.checkin.storage.GcmDeviceIdStore;
import app.navigation2.HomeActivityLauncher;
import toggles.FeatureFlagChecker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Background worker for an IROP choice made from a notification button. On an API error it posts
 * a local notification that opens the trip overview of the work item that failed.
 */
public class IropFlightService extends JobIntentService {

    /**
     * Keys written by newIntent and read back in onHandleWork; both sides must use these same
     * constants or the extras come back null.
     */
    public static final String EXTRA_IROP_SERVICE_TYPE = "EXTRA_IROP_SERVICE_TYPE";
    public static final String EXTRA_FIRST_NAME = "EXTRA_FIRST_NAME";
    public static final String EXTRA_LAST_NAME = "EXTRA_LAST_NAME";
    public static final String EXTRA_RECORD_LOCATOR = "EXTRA_RECORD_LOCATOR";
    public static final String EXTRA_SELECTED_INDEX = "EXTRA_SELECTED_INDEX";
    /**
     * JobIntentService expects one job ID for all work enqueued for this class, so every enqueue
     * call passes this constant.
     */
    private static final int JOB_ID = 7001;
    /**
     * Reassigned on every onHandleWork call, so the field only ever holds the presenter for the
     * latest work item.
     */
    private IropFlightServicePresenter presenter;

    /**
     * Queues an intent carrying the newIntent extras under JOB_ID; JobIntentService later delivers
     * it to onHandleWork on a background thread.
     */
    public static void enqueue(Context context, Intent work) {
        enqueueWork(context, IropFlightService.class, JOB_ID, work);
    }

    /**
     * The trip_overview_deep_link format receives five arguments in this order: base URL, path,
     * record locator, first name, last name.
     */
    private Uri generateDeepLinkForTripOverview(IropRequestBody body) {
        final String firstName = body.getFirstName();
        final String lastName = body.getLastName();
        final String pnr = body.getRecordLocator();
        return Uri.parse(getResources().getString(
                (StringResources.trip_overview_deep_link),
                getResources().getString((StringResources.deep_link_base_url)),
                "/mytrips/findPnr.action", pnr, firstName, lastName));
    }

    /**
     * Data is part of intent matching, so a link for another record locator gets its own
     * PendingIntent even though request code 5005 is shared with the factory's view-itinerary
     * button.
     */
    private PendingIntent getTripOverviewPendingIntent(IropRequestBody body) {
        Intent openMainActivity = new Intent(this, SplashScreenActivity.class);
        openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openMainActivity.setData(generateDeepLinkForTripOverview(body));
        return PendingIntent.getActivity(this, NotificationActionFactory.RequestCode.VIEW_ITINERARY, openMainActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The segment id is stored under EXTRA_SELECTED_INDEX and comes back as the fourth
     * IropRequestBody argument; serviceType must be ACCEPT_FLIGHT or KEEP_ORIGINAL_FLIGHT, or the
     * presenter sends nothing.
     */
    public static Intent newIntent(@IropServiceType int serviceType, Context context,
                                   String firstName, String lastName, String recordLocator, String segmentId) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_IROP_SERVICE_TYPE, serviceType);
        bundle.putString(EXTRA_FIRST_NAME, firstName);
        bundle.putString(EXTRA_LAST_NAME, lastName);
        bundle.putString(EXTRA_RECORD_LOCATOR, recordLocator);
        bundle.putString(EXTRA_SELECTED_INDEX, segmentId);
        final Intent intent = new Intent(context, IropFlightService.class);
        intent.putExtras(bundle);
        return intent;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Passed to AndroidStatusBar when the failure notification is built.
     */
    public String getErrorMessage() {
        return getString(StringResources.irop_error_message);
    }

    /**
     * The presenter builds IropManager, the API client and TripsStore from this context through
     * the view.
     */
    public Context getViewContext() {
        return this;
    }

    public String getViewPackageName() {
        return getApplicationContext().getPackageName();
    }

    /**
     * Runs off the main thread, and the presenter is rebuilt for each work item. Its view keeps
     * this item's request body, so a late API error links to this item's trip even after the next
     * item has started.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Entry points are looked up again for each work item rather than held in fields.
        AppDependencies appDependencies = EntryPointAccessor.get(getApplicationContext(), AppDependencies.class);
        FeatureFlagChecker togglesManager = EntryPointAccessor.get(getApplicationContext(), NetworkEntryPoint.class).getTogglesManager();
        // A missing extra reaches the body as a null string; nothing here checks it before the API
        // call.
        final IropRequestBody body =
                new IropRequestBody(
                        intent.getStringExtra(EXTRA_FIRST_NAME),
                        intent.getStringExtra(EXTRA_LAST_NAME),
                        intent.getStringExtra(EXTRA_RECORD_LOCATOR),
                        intent.getStringExtra(EXTRA_SELECTED_INDEX),
                        null);
        presenter = new IropFlightServicePresenter(new IropFlightServiceView() {
            @Override
            public Context getAppContext() {
                return IropFlightService.this.getAppContext();
            }

            @Override
            public Context getViewContext() {
                return IropFlightService.this.getViewContext();
            }

            @Override
            public void onApiError() {
                sendLocalNotification(body);
            }
        }, new GcmDeviceIdStore(getAppContext()), appDependencies, togglesManager);
        // A missing type extra yields 0, which matches neither IropServiceType value, so
        // sendIropApiCall does nothing.
        @IropServiceType final int type = intent.getIntExtra(EXTRA_IROP_SERVICE_TYPE, 0);
        presenter.sendIropApiCall(type, body);
    }

    /**
     * Reached through the view's onApiError, which the presenter's observer runs on the view
     * scheduler (the main thread here, since no scheduler is passed).
     */
    private void sendLocalNotification(IropRequestBody body) {
        AndroidStatusBar androidStatusBar =
                new AndroidStatusBar(
                        this,
                        AndroidStatusBar.NotificationType.ALARM,
                        HomeActivityLauncher.getHomeActivityClass(),
                        getErrorMessage(),
                        getViewPackageName());
        androidStatusBar.show(NotificationDetailsFactory.get("irop", this), getTripOverviewPendingIntent(body));
    }

    /**
     * Source retention: the annotation only guides lint checks, and the ints travel as plain
     * extras.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IropServiceType {
        int ACCEPT_FLIGHT = 1;
        int KEEP_ORIGINAL_FLIGHT = 2;
    }
}
