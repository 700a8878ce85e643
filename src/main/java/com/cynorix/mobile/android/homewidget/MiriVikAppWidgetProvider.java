/*
 * Renders a home-screen widget whose content and click deep link depend on the user's trips and on
 * the widget's size. onReceive loads the entry points, the airport-mode extra, the selected leg
 * index and the first upcoming trip into fields before the base class injects and dispatches to
 * onUpdate or onAppWidgetOptionsChanged. Both callbacks go through setWidgetData, which fills in
 * missing airport-mode data from cached trips, picks the leg and boarding pass, builds RemoteViews
 * for the size bucket and attaches a click PendingIntent. The size label stored while building the
 * views is reused in the deep link, so views must be built before the intent.
 */
package com.cynorix.mobile.android.homewidget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.IdResources;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.mirivik.models.AirportModeKey;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.android.mirivik.models.MultiTripsKey;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails;
import com.cynorix.mobile.android.mirivik.utils.MiriVikAssetManager;

import app.mirivik.di.MiriVikProvider;

import java.util.List;

import dagger.hilt.android.EntryPointAccessors;

public class MiriVikAppWidgetProvider extends InjectingAppWidgetProvider {
    /**
     * Read only in the large-layout test: rows must be greater than this, i.e. 4 or more cells.
     */
    private static final int MIN_ROWS_FOR_MEDIUM_VIEW = 3;
    /**
     * Columns must be greater than this (5 or more cells) for either the medium or the large
     * layout; narrower widgets always get the small one.
     */
    private static final int MIN_COLUMN_FOR_LARGE_VIEW = 4;
    /**
     * Request code shared by every PendingIntent built here; they stay distinct because their
     * deep-link URIs differ.
     */
    private static final int TODAY_MODE_REQUEST = 0;
    private static final int TODAY_MODE_FLAGS = 0;
    private static final String VIEW_SIZE_DEFAULT = "Small";
    private static final String VIEW_SIZE_MEDIUM = "Medium";
    private static final String VIEW_SIZE_LARGE = "Large";
    private static final String TODAY_VIEW = "Today Mode";
    private static final String UPCOMING_TRIPS_VIEW = "Trip Overview";
    private static final String NO_TRIPS_VIEW = "Flight Search";
    /**
     * Positional format: scheme, host and path, then query values; the last argument fills
     * widget.locationsize with text like "Today Mode - Large".
     */
    private static final String TODAY_DEEP_LINK_URL_FORMAT = "%1$s://%2$s/%3$s?confirmationNumber=%4$s&&origin=%5$s&&destination=%6$s&&widget.entry=1&&widget.locationsize=%7$s";
    private static final String UPCOMING_TRIP_DEEP_LINK_URL_FORMAT = "%1$s://%2$s/%3$s?firstName=%4$s&&lastName=%5$s&&confirmationNumber=%6$s&&widget.entry=1&&widget.locationsize=%7$s";
    private static final String FLIGHT_SEARCH_DEEP_LINK_URL_FORMAT = "%1$s://%2$s/%3$s?widget.entry=1&&widget.locationsize=%4$s";

    /**
     * Index into the airport-mode response's legs; set from the broadcast extra and passed to
     * every today view.
     */
    private int selectedLegIndex;
    /**
     * Null until onReceive runs; absent when the broadcast carried no airport-mode extra, in which
     * case setWidgetData tries the cached trips.
     */
    private Optional<AirportModeResponse> airportModeResponse;
    /**
     * Set only while an airport-mode response is present; read by the medium and large today
     * views.
     */
    private Optional<MiriVikBoardingPass> miriVikBoardingPass;
    Optional<UpgradeOptionDetails> upcomingItinerary;
    /**
     * Size label of the last layout built; getRemoteViews sets it and the deep-link builders
     * append it, so it must be set before they run.
     */
    private String viewSize;

    NetworkEntryPoint baseModuleEntryPoints;
    MiriVikProvider miriVikEntryPoint;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Entry points are resolved from the application here and must come first, because
        // getFirstUpcomingTrip below and every later callback read them.
        miriVikEntryPoint = EntryPointAccessors.fromApplication(context, MiriVikProvider.class);
        baseModuleEntryPoints = EntryPointAccessors.fromApplication(context, NetworkEntryPoint.class);
        airportModeResponse = Optional.fromNullable((AirportModeResponse) intent.getParcelableExtra("com.cynorix.mobile.android.homewidget.TODAY_WIDGET_AIRPORT_MODE_EXTRA"));
        int legIndexFromExtra = intent.getIntExtra("com.cynorix.mobile.android.homewidget.TODAY_WIDGET_SELECTED_LEG_INDEX_EXTRA", 0);
        // A negative extra leaves the current selectedLegIndex unchanged; a missing extra yields
        // 0.
        if (legIndexFromExtra > -1) selectedLegIndex = legIndexFromExtra;
        upcomingItinerary = getFirstUpcomingTrip();
        // Called last so the fields above are ready when the base class injects and dispatches to
        // onUpdate or onAppWidgetOptionsChanged.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A null id array skips drawing but still reaches the base implementation.
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                setWidgetData(context, appWidgetManager, appWidgetId);
            }
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        // A resize re-measures the cells, so both the layout size and the deep-link label can
        // change.
        setWidgetData(context, appWidgetManager, appWidgetId);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    private List<AirportModeResponse> getAirportModeResponsesFromTodayService() {
        // Turns every stored trip into a key and asks the service for the cached airport-mode
        // responses in one multi-trip lookup.
        List<AirportModeKey> airportModeKeys = miriVikEntryPoint.getMiriVikService().toAirportModeKeys(miriVikEntryPoint.getMiriVikSettings().getAllTrips());
        MultiTripsKey multiTripKey = new MultiTripsKey(airportModeKeys);

        return miriVikEntryPoint.getMiriVikService().getCachedTrips(multiTripKey);
    }

    // Converts a widget dimension in dp to the number of home screen cells it spans.
    private static int getCellsForSize(int size) {
        // Cell n covers up to 70n − 30 dp: 110 dp gives 1, 180 gives 2, 250 gives 3, 320 gives 4;
        // 111 dp already gives 2. A size of 0 gives 1.
        int n = 2;
        while (70 * n - 30 < size) ++n;
        return n - 1;
    }

    private Optional<UpgradeOptionDetails> getFirstUpcomingTrip() {
        return CollectionUtils2.firstOptional(miriVikEntryPoint.getMiriVikSettings().getUpcomingTrips());
    }

    @SuppressLint("WrongConstant")
    private PendingIntent getFlightSearchIntent(Context context) {
        // Only the size label varies here; this link carries no trip data.
        Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW);
        deeplinkIntent.setData(Uri.parse(String.format(
                FLIGHT_SEARCH_DEEP_LINK_URL_FORMAT,
                context.getString(StringResources.flight_search_scheme),
                context.getString(StringResources.deep_link_host),
                context.getString(StringResources.flight_search_path),
                NO_TRIPS_VIEW + " - " + viewSize
        )));
        // FLAG_IMMUTABLE keeps the receiving side from changing the intent's data.
        return PendingIntent.getActivity(context, TODAY_MODE_REQUEST, deeplinkIntent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent getPendingIntentByViewType(Context context, String viewType,
                                                     Optional<Leg> optLeg) {
        // Values stay empty when the matching Optional is absent, so the link gets empty query
        // values instead of failing.
        String origin = "";
        String destination = "";
        String confirmationNumber = "";
        String fullName = "";
        String lastName = "";
        String cartId = "";
        switch (viewType) {
            case TODAY_VIEW:
                confirmationNumber = airportModeResponse.isPresent() ? airportModeResponse.get().getConfirmationNumber() : "";
                origin = optLeg.isPresent() ? optLeg.get().getOriginCode() : "";
                destination = optLeg.isPresent() ? optLeg.get().getDestinationCode() : "";
                return getMiriVikIntent(context, confirmationNumber, origin, destination);
            case UPCOMING_TRIPS_VIEW:
                // The itinerary's subtitle, description and title fill the firstName, lastName and
                // confirmationNumber query values in that order.
                fullName = upcomingItinerary.isPresent() ? upcomingItinerary.get().getSubtitle() : "";
                lastName = upcomingItinerary.isPresent() ? upcomingItinerary.get().getDescription() : "";
                cartId = upcomingItinerary.isPresent() ? upcomingItinerary.get().getTitle() : "";
                return getUpcomingTripsIntent(context, fullName, lastName, cartId);
            case NO_TRIPS_VIEW:
            // Any unrecognised view type falls back to the flight-search link.
            default:
                return getFlightSearchIntent(context);
        }
    }

    private RemoteViews getRemoteViews(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
        // Minimum height and width in dp become cell counts; for example 390 dp wide gives 5
        // columns and 250 dp high gives 3 rows, which selects the medium layout.
        int rows = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        rows = getCellsForSize(rows);
        int columns = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        columns = getCellsForSize(columns);
        RemoteViews remoteViews;

        String viewType = getViewType();
        // Large needs 5+ columns and 4+ rows, medium needs 5+ columns only, everything else is
        // small, so height alone never enlarges the layout.
        if (columns > MIN_COLUMN_FOR_LARGE_VIEW
                && rows > MIN_ROWS_FOR_MEDIUM_VIEW) {
            remoteViews = setupLargeView(context, viewType);
            // viewSize is assigned after the views are built; the setup methods take the size as
            // an argument rather than reading this field.
            viewSize = VIEW_SIZE_LARGE;
        } else if (columns > MIN_COLUMN_FOR_LARGE_VIEW) {
            remoteViews = setupMediumView(context, viewType);
            viewSize = VIEW_SIZE_MEDIUM;
        } else {
            remoteViews = setupDefaultView(context, viewType);
            viewSize = VIEW_SIZE_DEFAULT;
        }
        return remoteViews;
    }

    @SuppressLint("WrongConstant")
    private PendingIntent getMiriVikIntent(Context context, String confirmNumber,
                                             String origin, String destination) {
        Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW);
        deeplinkIntent.setData(Uri.parse(String.format(
                TODAY_DEEP_LINK_URL_FORMAT,
                context.getString(StringResources.today_mode_scheme),
                context.getString(StringResources.deep_link_host),
                context.getString(StringResources.today_mode_path),
                confirmNumber,
                origin,
                destination,
                TODAY_VIEW + " - " + viewSize
        )));

        return PendingIntent.getActivity(context, TODAY_MODE_REQUEST, deeplinkIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    @SuppressLint("WrongConstant")
    private PendingIntent getUpcomingTripsIntent(Context context, String fullName,
                                                 String lastName, String cartId) {
        Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW);
        deeplinkIntent.setData(Uri.parse(String.format(
                UPCOMING_TRIP_DEEP_LINK_URL_FORMAT,
                context.getString(StringResources.trip_overview_scheme),
                context.getString(StringResources.deep_link_host),
                context.getString(StringResources.trip_overview_path),
                fullName,
                lastName,
                cartId,
                UPCOMING_TRIPS_VIEW + " - " + viewSize
        )));
        return PendingIntent.getActivity(context, TODAY_MODE_REQUEST, deeplinkIntent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    private String getViewType() {
        // Priority order: an airport-mode response, from the extra or the cache, wins over an
        // upcoming trip, which wins over flight search.
        if (airportModeResponse.isPresent()) {
            return TODAY_VIEW;
        }
        if (upcomingItinerary.isPresent()) {
            return UPCOMING_TRIPS_VIEW;
        }
        return NO_TRIPS_VIEW;
    }

    private void setWidgetData(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Covers a call that did not come through onReceive, where the field is still null.
        if (airportModeResponse == null) airportModeResponse = Optional.absent();
        if (!airportModeResponse.isPresent()) {
            // Falls back to the first cached response for the stored trips when the broadcast
            // supplied none.
            airportModeResponse = CollectionUtils2.firstOptional(getAirportModeResponsesFromTodayService());
        }

        Optional<Leg> optLeg = Optional.absent();
        if (airportModeResponse.isPresent()) {
            // selectedLegIndex must be a valid index into the legs list; the boarding pass used is
            // the first one stored for the confirmation number.
            optLeg = Optional.of(airportModeResponse.get().getLegs().get(selectedLegIndex));
            miriVikBoardingPass = CollectionUtils2.firstOptional(Optional.fromNullable(miriVikEntryPoint.getMiriVikConfig().getBoardingPasses(airportModeResponse.get().getConfirmationNumber())).get());
        }

        // Must run before the click intent is built, because it sets viewSize, which the deep link
        // embeds.
        final RemoteViews remoteViews = getRemoteViews(context, appWidgetManager, appWidgetId);

        remoteViews.setOnClickPendingIntent(IdResources.widget_root,
                getPendingIntentByViewType(context, getViewType(), optLeg));
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Each size entry point maps the view type to a builder with a fixed size; unknown types get
     * the no-trips layout.
     */
    private RemoteViews setupDefaultView(Context context, String viewType) {
        switch (viewType) {
            case TODAY_VIEW:
                return setupTodayView(context, VIEW_SIZE_DEFAULT);
            case UPCOMING_TRIPS_VIEW:
                return setupUpcomingTripsView(context, VIEW_SIZE_DEFAULT);
            case NO_TRIPS_VIEW:
            default:
                return setupNoTripsView(context, VIEW_SIZE_DEFAULT);
        }
    }

    private RemoteViews setupLargeView(Context context, String viewType) {
        switch (viewType) {
            case TODAY_VIEW:
                return setupTodayView(context, VIEW_SIZE_LARGE);
            case UPCOMING_TRIPS_VIEW:
                return setupUpcomingTripsView(context, VIEW_SIZE_LARGE);
            case NO_TRIPS_VIEW:
            default:
                return setupNoTripsView(context, VIEW_SIZE_LARGE);
        }
    }

    private RemoteViews setupMediumView(Context context, String viewType) {
        switch (viewType) {
            case TODAY_VIEW:
                return setupTodayView(context, VIEW_SIZE_MEDIUM);
            case UPCOMING_TRIPS_VIEW:
                return setupUpcomingTripsView(context, VIEW_SIZE_MEDIUM);
            case NO_TRIPS_VIEW:
            default:
                return setupNoTripsView(context, VIEW_SIZE_MEDIUM);
        }
    }

    /**
     * Unknown sizes fall back to the small no-trips layout.
     */
    private RemoteViews setupNoTripsView(Context context, String viewSize) {
        switch (viewSize) {
            case VIEW_SIZE_LARGE:
                return MiriVikWidgetViews.createLargeNoTripsView(context);
            case VIEW_SIZE_MEDIUM:
                return MiriVikWidgetViews.createMediumNoTripsView(context);
            case VIEW_SIZE_DEFAULT:
            default:
                return MiriVikWidgetViews.createSmallNoTripsView(context);
        }
    }

    private RemoteViews setupTodayView(Context context, String viewSize) {
        // The zone_to_group feature flag reaches only the medium and large today views; the small
        // view also receives no boarding pass.
        boolean shouldShowGroup = DeltaApplication.getEnvironmentsManager().isFeatureEnabled("zone_to_group");
        RemoteViews widget = null;
        switch (viewSize) {
            case VIEW_SIZE_LARGE:
                widget = MiriVikWidgetViews.createLargeTodayView(context, airportModeResponse, miriVikBoardingPass,
                        selectedLegIndex, shouldShowGroup);
                break;
            case VIEW_SIZE_MEDIUM:
                widget = MiriVikWidgetViews.createMediumTodayView(context, airportModeResponse, miriVikBoardingPass,
                        selectedLegIndex, shouldShowGroup);
                break;
            case VIEW_SIZE_DEFAULT:
            default:
                widget = MiriVikWidgetViews.createSmallTodayView(context, airportModeResponse, selectedLegIndex);
        }
        return widget;
    }

    private RemoteViews setupUpcomingTripsView(Context context, String viewSize) {
        // A new asset manager is built from the environment's CDN server URL on each call.
        MiriVikAssetManager miriVikAssetManager = new MiriVikAssetManager(baseModuleEntryPoints.getEnvironmentManager().getCdnServerUrl());
        RemoteViews widget = null;
        switch (viewSize) {
            case VIEW_SIZE_LARGE:
                // upcomingItinerary.get() is reached only for UPCOMING_TRIPS_VIEW, which
                // getViewType returns only when the itinerary is present.
                widget = MiriVikWidgetViews.createLargeUpcomingTripView(context, upcomingItinerary.get(), miriVikAssetManager);
                break;
            case VIEW_SIZE_MEDIUM:
                widget = MiriVikWidgetViews.createMediumUpcomingTripView(context, upcomingItinerary.get(), miriVikAssetManager);
                break;
            case VIEW_SIZE_DEFAULT:
            default:
                widget = MiriVikWidgetViews.createSmallUpcomingTripView(context, upcomingItinerary.get(), miriVikAssetManager);
        }
        return widget;
    }
}
