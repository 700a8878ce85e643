/*
 * Starts the two seat map flows from native code. The JavaScript-driven flow shows a progress
 * indicator, sets up Rhino and routes the myTripsSeatMap screen to SeatMapActivity. It then calls
 * delta.startMyTripsSeatMapFlow with the configuration's fields as escaped strings. The trips flow
 * skips JavaScript and starts TripsSeatMapActivity with a request built from the first leg's
 * fields.
 */
package com.cynorix.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.seatmap.SeatMapBaseActivity;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSeatMapRequest;
import com.cynorix.mobile.android.legacycsm.SeatMapActivity;
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import logging.Logger2;

import java.io.IOException;

import org.apache.commons.lang3.StringEscapeUtils;

public class Launcher {
    private static final String TAG = "Launcher";

    public static void launchSeatMapFlow(Context context, SeatMapFlowConfiguration seatMapFlowConfiguration) {
        // Failures are caught here and never reach the caller. An IOException from any call in
        // this block is logged as a seat-list parse error, and anything else as a launch error.
        try {
            launchSeatMapFlow(context,
                    seatMapFlowConfiguration.getRecordLocator(),
                    seatMapFlowConfiguration.getPnr(),
                    seatMapFlowConfiguration.getSegmentId(),
                    seatMapFlowConfiguration.getLegId(),
                    seatMapFlowConfiguration.getFirstNIN(),
                    seatMapFlowConfiguration.getLastNIN(),
                    seatMapFlowConfiguration.getFirstName(),
                    seatMapFlowConfiguration.getLastName(),
                    seatMapFlowConfiguration.getChannelName(),
                    seatMapFlowConfiguration.getPersistentSeatPosition(),
                    seatMapFlowConfiguration.offersRequired(),
                    seatMapFlowConfiguration.getBrandIds(),
                    seatMapFlowConfiguration.getFlowName(),
                    seatMapFlowConfiguration.getUpsellPaymentMode(),
                    seatMapFlowConfiguration.getCacheKeySuffix());
        } catch (IOException e) {
            Logger2.log(TAG, "Error while parsing the persistent seat list", Log.ASSERT);
            ErrorLogger.logError(TAG, e);
        } catch (Exception e) {
            Logger2.log(TAG, "Error while launching seatmap", Log.ASSERT);
            ErrorLogger.logError(TAG, e);
        }
    }

    public static void launchTripsSeatMapFlow(Context context, SeatMapFlowConfiguration seatMapFlowConfiguration) {
        // The progress indicator is shown before the request is built and the activity started;
        // nothing in this method dismisses it.
        CustomProgress.show(context, context.getString(ResourceIds3.msg_please_wait_loading_screen), false);
        TripsSeatMapRequest tripsSeatMapRequest = new TripsSeatMapRequest(seatMapFlowConfiguration.getFirstLegDestinationAirportCode(),
                seatMapFlowConfiguration.getFirstLegOriginAirportCode(), "VS",
                seatMapFlowConfiguration.getFirstLegScheduledDepartureDate(), seatMapFlowConfiguration.getFirstLegOperatingFlightNum(),
                seatMapFlowConfiguration.getRecordLocator(), seatMapFlowConfiguration.getFirstName(), seatMapFlowConfiguration.getLastName());
        Intent tripsSeatMapIntent = new Intent(context, TripsSeatMapActivity.class);
        tripsSeatMapIntent.putExtra(SeatMapBaseActivity.EXTRAS_SEAT_MAP_CHANNEL_NAME, seatMapFlowConfiguration.getChannelName());
        tripsSeatMapIntent.putExtra(TripsSeatMapActivity.EXTRAS_TRIPS_SEAT_MAP_REQUEST, tripsSeatMapRequest);
        context.startActivity(tripsSeatMapIntent);
    }

    private static void setSeatMapRouteAsPerToggle(Context context, RhinoService rhinoService) {
        // The context argument is unused, so the route is set the same way on every call.
        rhinoService.updateRoute("myTripsSeatMap", SeatMapActivity.class, true);
    }

    private static void launchSeatMapFlow(Context context, String apolloPnr, String persistedPnr, String segmentId,
                                          String legId, String firstNINs, String lastNINs, String firstName,
                                          String lastName, String channelName, String persistedSeatList,
                                          boolean addOffersOnPurchase, String brandIds, String flowName,
                                          String upsellPaymentMode, String cacheKeySuffix) {
        CustomProgress.show(context, context.getString(ResourceIds3.msg_please_wait_loading_screen), false);
        DeltaApplication application = (DeltaApplication) context.getApplicationContext();
        // Rhino is initialized before getRhino is asked for the service. findActivity resolves the
        // given context to its Activity, so the context must lead to one.
        application.initializeRhino(context);
        RhinoService rhinoService = application.getRhino((Activity) FragmentComponentManager.findActivity(context));
        setSeatMapRouteAsPerToggle(context, rhinoService);
        // The order of these strings is the parameter order of the JavaScript function. The
        // boolean travels as the text true or false.
        String[] args = new String[]{apolloPnr, persistedPnr,
                segmentId, legId, firstNINs, lastNINs, firstName, lastName, channelName, persistedSeatList,
                String.valueOf(addOffersOnPurchase), brandIds, flowName, upsellPaymentMode, cacheKeySuffix};
        // escapeEcmaScript turns quotes, backslashes, slashes and control characters into
        // JavaScript escape sequences, so O'Brien becomes O\'Brien and the text can sit inside a
        // JavaScript string literal; a null entry stays null.
        for (int i = 0; i < args.length; i++) {
            args[i] = StringEscapeUtils.escapeEcmaScript(args[i]);
        }
        rhinoService.callJsFunction("delta.startMyTripsSeatMapFlow", args);
    }
}
