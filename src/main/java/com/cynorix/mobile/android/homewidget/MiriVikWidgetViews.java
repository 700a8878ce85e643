package com.cynorix.mobile.android.homewidget;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails;
import com.cynorix.mobile.android.mirivik.utils.MiriVikAssetManager;

import java.text.DateFormat;
import java.util.List;

/**
 * The home widget's three contents (no trip: flight search; a trip today; the next upcoming trip),
 * each in three sizes, drawn in one layout (mirivik_widget): a title, the route and a detail line
 * that the small size leaves out. The provider makes the whole widget open the matching deep link.
 */
public final class MiriVikWidgetViews {

    private MiriVikWidgetViews() {
    }

    public static RemoteViews createSmallNoTripsView(Context context) {
        return noTripsView(context);
    }

    public static RemoteViews createMediumNoTripsView(Context context) {
        return noTripsView(context);
    }

    public static RemoteViews createLargeNoTripsView(Context context) {
        return noTripsView(context);
    }

    public static RemoteViews createSmallTodayView(Context context, Optional<AirportModeResponse> airportModeResponse,
                                                   int selectedLegIndex) {
        return todayView(context, airportModeResponse, Optional.absent(), selectedLegIndex, false, false);
    }

    public static RemoteViews createMediumTodayView(Context context, Optional<AirportModeResponse> airportModeResponse,
                                                    Optional<MiriVikBoardingPass> boardingPass, int selectedLegIndex,
                                                    boolean shouldShowGroup) {
        return todayView(context, airportModeResponse, boardingPass, selectedLegIndex, shouldShowGroup, true);
    }

    public static RemoteViews createLargeTodayView(Context context, Optional<AirportModeResponse> airportModeResponse,
                                                   Optional<MiriVikBoardingPass> boardingPass, int selectedLegIndex,
                                                   boolean shouldShowGroup) {
        return todayView(context, airportModeResponse, boardingPass, selectedLegIndex, shouldShowGroup, true);
    }

    public static RemoteViews createSmallUpcomingTripView(Context context, UpgradeOptionDetails trip,
                                                          MiriVikAssetManager assetManager) {
        return upcomingTripView(context, trip, false);
    }

    public static RemoteViews createMediumUpcomingTripView(Context context, UpgradeOptionDetails trip,
                                                           MiriVikAssetManager assetManager) {
        return upcomingTripView(context, trip, true);
    }

    public static RemoteViews createLargeUpcomingTripView(Context context, UpgradeOptionDetails trip,
                                                          MiriVikAssetManager assetManager) {
        return upcomingTripView(context, trip, true);
    }

    private static RemoteViews noTripsView(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.mirivik_widget);
        views.setTextViewText(R.id.widget_title, context.getString(R.string.book_a_flight));
        views.setViewVisibility(R.id.widget_route, View.GONE);
        views.setViewVisibility(R.id.widget_detail, View.GONE);
        return views;
    }

    /**
     * The trip's confirmation number and route, and (above the small size) the selected leg's
     * flight, departure time, gate and, with a boarding pass, its boarding zone or group.
     */
    private static RemoteViews todayView(Context context, Optional<AirportModeResponse> airportModeResponse,
                                         Optional<MiriVikBoardingPass> boardingPass, int selectedLegIndex,
                                         boolean shouldShowGroup, boolean showDetail) {
        if (!airportModeResponse.isPresent()) {
            return noTripsView(context);
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.mirivik_widget);
        AirportModeResponse response = airportModeResponse.get();
        views.setTextViewText(R.id.widget_title, response.getConfirmationNumber());
        views.setTextViewText(R.id.widget_route,
                context.getString(R.string.widget_route_format, response.getOriginCode(), response.getDestinationCode()));

        List<Leg> legs = response.getLegs();
        if (!showDetail || legs == null || legs.isEmpty()) {
            views.setViewVisibility(R.id.widget_detail, View.GONE);
            return views;
        }
        Leg leg = legs.get(Math.min(Math.max(selectedLegIndex, 0), legs.size() - 1));
        StringBuilder detail = new StringBuilder(
                context.getString(R.string.widget_flight_format, leg.getFlightNumber(), leg.getDepartureTime()));
        if (leg.getGate() != null && !leg.getGate().isEmpty()) {
            detail.append(" · ").append(context.getString(R.string.widget_gate_format, leg.getGate()));
        }
        if (boardingPass.isPresent() && boardingPass.get().getZone() != null) {
            detail.append(" · ").append(context.getString(
                    shouldShowGroup ? R.string.widget_boarding_format : R.string.widget_zone_format,
                    boardingPass.get().getZone()));
        }
        views.setTextViewText(R.id.widget_detail, detail.toString());
        return views;
    }

    /**
     * The trip's confirmation number (its title), its route (label to code) and, above the small
     * size, its departure date.
     */
    private static RemoteViews upcomingTripView(Context context, UpgradeOptionDetails trip, boolean showDetail) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.mirivik_widget);
        views.setTextViewText(R.id.widget_title, trip.getTitle());
        views.setTextViewText(R.id.widget_route,
                context.getString(R.string.widget_route_format, trip.getLabel(), trip.getCode()));
        if (showDetail && trip.getDate() != null) {
            views.setTextViewText(R.id.widget_detail, DateFormat.getDateInstance(DateFormat.MEDIUM).format(trip.getDate()));
        } else {
            views.setViewVisibility(R.id.widget_detail, View.GONE);
        }
        return views;
    }
}
