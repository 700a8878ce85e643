/*
 * Drives PNR refreshes for a screen and the spinner that shows them. start registers one receiver
 * for the GET_ALL_PNRS and GET_PNR local broadcasts and stop removes it, so the two calls must be
 * paired; every Intent received goes to the ItineraryBroadcastHandler. The refresh methods check a
 * stored refresh interval and network access before asking the application's ItineraryManager to
 * refresh all PNRs. The indicator is a LoaderHelper overlay on the view, or the refreshing state
 * of the RefreshableView when one was supplied.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.AnalyticsFacade;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.uikit.view.LoaderHelper;
import com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.RefreshableView;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;

public class PnrRefreshController {
    private final Activity activity;
    private final View view;
    private final int loaderStyle;
    private final ItineraryBroadcastHandler listener;
    /**
     * Null when the four-argument constructor is used, which selects the LoaderHelper path for
     * showing and hiding.
     */
    private RefreshableView tripsView;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            listener.onBroadcastIntent(intent);
        }
    };

    public PnrRefreshController(Activity activity, View view, int loaderStyle, ItineraryBroadcastHandler listener) {
        this.activity = activity;
        this.view = view;
        this.loaderStyle = loaderStyle;
        this.listener = listener;
    }

    public PnrRefreshController(RefreshableView tripsView, Activity activity, View view, int loaderStyle, ItineraryBroadcastHandler listener) {
        this.tripsView = tripsView;
        this.activity = activity;
        this.view = view;
        this.loaderStyle = loaderStyle;
        this.listener = listener;
    }

    public void hideRefreshIndicator() {
        if (tripsView == null) LoaderHelper.hide(view);
        else tripsView.setIsRefreshing(false);
    }

    public void updateRefreshIndicator() {
        // Shows or hides the indicator depending on whether the ItineraryManager still has pending
        // requests.
        if ( ((DeltaApplication) activity.getApplication()).getItineraryManager().hasPendingRequests()) {
            showRefreshIndicator();
        } else {
            hideRefreshIndicator();
        }
    }

    public void start() {
        registerReceivers();
    }

    public void stop() {
        unregisterReceivers();
    }

    public void refreshPnrs() {
        // Uses only the ITIN_DETAIL interval and, unlike refreshTrips, does not show the
        // indicator.
        if (shouldRefreshItinerary() && DeltaApplication.isConnectedToInternet()) {
            final DeltaApplication application = (DeltaApplication) activity.getApplication();
            application.getItineraryManager().refreshAllPnrs(new AnalyticsFacade(application));
        }
    }

    /**
     * Determines if we need to refresh the itineraries.
     *
     * @return A <code>boolean</code> indicating whether we need to refresh the PNR
     */
    private boolean shouldRefreshItinerary() {
        return getPreferenceManager().shouldRefreshPnr(SharedPreferenceManager.RefreshInterval.ITIN_DETAIL,
                null);
    }

    protected void registerReceivers() {
        // Registering the same receiver twice adds a second filter; a single unregisterReceiver
        // call removes both.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("GET_ALL_PNRS"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("GET_PNR"));
    }

    public void showRefreshIndicator() {
        if (tripsView == null) LoaderHelper.show(view, activity, loaderStyle);
        else tripsView.setIsRefreshing(true);
    }

    protected void unregisterReceivers() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    private boolean shouldRefresh(Boolean isAutoRefresh) {
        // Automatic refreshes follow the ITIN_DETAIL interval and manual ones follow
        // MANUAL_TRIP_REFRESH; a null argument throws when unboxed.
        return (isAutoRefresh && shouldRefreshItinerary()) || (!isAutoRefresh && getPreferenceManager().shouldRefreshPnr(SharedPreferenceManager.RefreshInterval.MANUAL_TRIP_REFRESH, null));
    }

    private SharedPreferenceManager getPreferenceManager() {
        // Creates a new SharedPreferenceManager on the application context on each call.
        return new SharedPreferenceManager(activity.getApplicationContext());
    }
    /**
     * Refreshes all trips for the user, or notifies the listener when no refresh is needed.
     */
    public void refreshTrips(Boolean isAutoRefresh) {
        // When a refresh is not due or there is no connection, the listener is called with a null
        // Intent, so handlers must accept null.
        if (shouldRefresh(isAutoRefresh) && DeltaApplication.isConnectedToInternet()) {
            final DeltaApplication application = (DeltaApplication) activity.getApplication();

          // The indicator appears only when refreshAllPnrs returns true; when it returns false,
          // neither the indicator nor the listener is touched.
          if (application.getItineraryManager().refreshAllPnrs(new AnalyticsFacade(application))) {
              showRefreshIndicator();
          }
        }
        else listener.onBroadcastIntent(null);
    }
}
