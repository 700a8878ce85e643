/*
 * Places a My Trips screen in a given FrameLayout, using a feature flag to choose between a legacy
 * view and a Compose-based v6 view. Each path reuses its layout if it is already in the container,
 * or else inflates and adds it, and then builds an ItineraryFlightFilter over the application's
 * ItineraryManager. The legacy path passes the filter to MyTripsView and renders. The v6 path
 * feeds the filter to a list view model, starts loading, and inflates Compose content; clicks on
 * global messages there open an embedded web screen.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.itineraries.MyTripsInflater;
import com.cynorix.mobile.android.itineraries.MyTripsView;
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.MyTripsListViewModel;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import flightmap.ItineraryFlightFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mytrips.tracking.MyTripsTracker;

import entrypoint.EntryPointAccessor;

public class MyTripsViewFactory {

    /**
     * Create either v6 or legacy version of MyTrips
     *
     * @param activity Activity
     * @param outerView View container for MyTrips view
     */
    public void showMyTrips(FragmentActivity activity, FrameLayout outerView, boolean showDate, UserSessionManager userSessionManager, Function1<String, Unit> injectGlobalMessagesBanner) {
        // The my_trips_ui_v6 flag chooses the path. The legacy path ignores
        // injectGlobalMessagesBanner and userSessionManager. The v6 path ignores showDate and
        // userSessionManager, and takes the session manager from DomainEntryPoints instead.
        if (DeltaApplication.environmentsManager.isFeatureEnabled("my_trips_ui_v6")) {
            showMyTripsV6(activity, outerView, injectGlobalMessagesBanner);
        } else {
            showLegacyMyTrips(activity, outerView, showDate, userSessionManager);
        }
    }

    private MyTripsView showLegacyMyTrips(FragmentActivity activity, FrameLayout outerView, boolean showDate, UserSessionManager userSessionManager) {
        // Looking up R.id.my_trips first stops repeated calls from stacking a second copy of the
        // layout in the container.
        View view = outerView.findViewById(R.id.my_trips);
        if (view == null) {
            // Inflated with attachToRoot false so that the following addView attaches it exactly
            // once, while outerView still supplies the layout parameters.
            view = activity.getLayoutInflater().inflate(R.layout.my_trips, outerView, false);
            outerView.addView(view);
        }
        ItineraryManager itineraryManager = ((DeltaApplication) activity.getApplication()).getItineraryManager();
        ItineraryFlightFilter itineraryFilter = new ItineraryFlightFilter(itineraryManager);
        // A new MyTripsView is built on every call, even when the layout was reused.
        MyTripsView myTripsView = new MyTripsView(activity, view, itineraryFilter, showDate);
        myTripsView.renderInfo();
        return myTripsView;
    }

    private void showMyTripsV6(FragmentActivity activity, FrameLayout outerView, Function1<String, Unit> injectGlobalMessagesBanner) {
        View view = outerView.findViewById(R.id.my_trips_v6);
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.my_trips_v6, outerView, false);
            outerView.addView(view);
        }

        String cdnServerUrl = DeltaApplication.environmentsManager.getCdnServerUrl();
        ItineraryManager itineraryManager = ((DeltaApplication) activity.getApplication()).getItineraryManager();
        ItineraryFlightFilter itineraryFilter = new ItineraryFlightFilter(itineraryManager);

        DomainEntryPoints entryPoint = EntryPointAccessor.get(activity, DomainEntryPoints.class);

        // The view model receives the filter, the CDN server URL, the nearby-airports label, a
        // tracker bound to the view's context, the global_messaging flag, the session manager from
        // the domain entry point, and a click handler that opens the tapped message.
        MyTripsListViewModel viewModel = new MyTripsListViewModel(itineraryFilter, cdnServerUrl, activity.getString(R.string.nearby_airports), new MyTripsTracker(view.getContext()), DeltaApplication.environmentsManager.isFeatureEnabled("global_messaging"), entryPoint.userSessionManager(), (globalMessage) -> onGlobalMessageClicked(activity, globalMessage));
        // Both calls are made before the Compose content is inflated with this view model.
        viewModel.loadZaltaFen(activity);
        viewModel.refreshTripCards(activity);
        ComposeView myTripsCompose = view.findViewById(R.id.compose_my_trips_card);

        MyTripsInflater myTripsInflater = new MyTripsInflater();
        // The banner-injection function is passed to the inflater unchanged.
        myTripsInflater.inflate(myTripsCompose, viewModel, injectGlobalMessagesBanner);
    }

    /**
     * Returns Unit.INSTANCE so that the lambda built on this method yields the Kotlin Unit value.
     */
    private Unit onGlobalMessageClicked(FragmentActivity activity, Link globalMessageLink) {
        openGlobalMessage(activity, globalMessageLink);
        return Unit.INSTANCE;
    }

    private void openGlobalMessage(Activity activity, @NonNull Link globalMessageLink) {
        // Starts the embedded web container activity for the tapped link from the given activity.
        activity.startActivity(DeltaEmbeddedWeb.getZaltaFenWebContainer(activity, globalMessageLink));
    }
}
