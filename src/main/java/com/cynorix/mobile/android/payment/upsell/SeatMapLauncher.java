/*
 * Opens the seat map from a PNR response. Each public launch path first needs a first passenger, a
 * first itinerary and a first flight in that itinerary. It then builds a parameter map from the
 * stored PNR value and the first segment id, and passes it on with the passenger, channel, brand
 * ids and payment mode. The upsell path takes the segment id and brand ids from the offer and,
 * when a toggle is on, opens the trips seat map instead. The segment-and-leg path narrows the
 * first itinerary's flights before launching.
 */
package com.cynorix.mobile.android.payment.upsell;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.cynorix.bridge.Launcher;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity;
import com.cynorix.mobile.android.seatmap.SeatMapChannel;
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.alacarte.UpsoldRoute;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import app.trips.cache.TripsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeatMapLauncher {

    /**
     * The only channels for which isSupportedChannelToLaunchSeatMap can return true.
     */
    @VisibleForTesting
    static final List<String> CHANNELS_LIST = Collections.unmodifiableList(Arrays.asList("shopping", "booking"));

    private TripsStore pnrDatabaseHelper;

    public SeatMapLauncher(TripsStore pnrDatabaseHelper) {
        this.pnrDatabaseHelper = pnrDatabaseHelper;
    }

    private static boolean isAllDataAvailableToLaunchSeatMap(GetPNRResponse pnrResponse) {
        return CollectionUtils2.firstOptional(pnrResponse.getPassengers()).isPresent()
                && CollectionUtils2.firstOptional(pnrResponse.getItineraries()).isPresent()
                && CollectionUtils2.firstOptional(CollectionUtils2.firstOptional(pnrResponse.getItineraries()).get().getFlights()).isPresent();
    }

    /**
     * True only when the feature flag is on and the channel equals "shopping" or "booking"
     * exactly, so case matters; a null channel gives false.
     */
    public static boolean isSupportedChannelToLaunchSeatMap(String channel) {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("shop_book_bff") && CHANNELS_LIST.contains(channel);
    }

    /**
     * Offers are requested only for upsell channels.
     */
    private Boolean offersRequiredForSeatMapChannel(SeatMapChannel channel) {
        return channel.isUpsell();
    }

    /**
     * Non-upsell entry: uses the first passenger, the segment id of the first itinerary's first
     * flight, an empty brand list and "money" as the payment mode. It returns silently when data
     * is missing.
     */
    public void launchSeatMapFlow(Context context, GetPNRResponse pnrResponse, SeatMapChannel channel) {
        if (!isAllDataAvailableToLaunchSeatMap(pnrResponse)) {
            return;
        }

        launchSeatMapFlow(context, pnrResponse, channel, CollectionUtils2.firstOptional(pnrResponse.getPassengers()).get(),
                CollectionUtils2.firstOptional(CollectionUtils2.firstOptional(pnrResponse.getItineraries()).get().getFlights()).get().getSegmentId(), new ArrayList<>(), "money");
    }

    /**
     * Expects the offer to have a first upsold route and the response a first passenger, because
     * both are read with get before the data check. When the trips seat map toggle is on, only the
     * record locator, route segment id and passenger names are used; channel, brand ids and
     * payment type are ignored.
     */
    public void launchSeatMapFlowForUpsell(Context context, GetPNRResponse pnrResponse, SeatMapChannel channel, AlaCarteUpsellFare offer, String paymentType) {
        List<String> brandIds = offer.getBrandIds().getBrandId();
        UpsoldRoute upsoldRoute = offer.getFirstUpsoldRoute().get();
        Passenger passenger = CollectionUtils2.firstOptional(pnrResponse.getPassengers()).get();
        String segmentId = upsoldRoute.getSegmentId();

        if (!isAllDataAvailableToLaunchSeatMap(pnrResponse)) {
            return;
        }

        if (TripsSeatMapActivity.isTripsSeatMapToggleOn()) {
            Launcher.launchTripsSeatMapFlow(context, SeatMapFlowConfiguration.getTripsSeatMapFlowConfiguration(context,
                    pnrResponse.getRecordLocator(), segmentId,
                    passenger.getFirstName(), passenger.getLastName()));
        } else {
            launchSeatMapFlow(context, pnrResponse, channel, passenger, segmentId, brandIds, paymentType);
        }
    }

    /**
     * Keeps the flights whose segment and leg ids both match, then puts them in place of the first
     * itinerary's flights, which changes the response that was passed in. The launch then goes
     * through the non-upsell path. If no flight matches, the first itinerary gets an empty list
     * and the data check stops the launch.
     */
    public void launchSeatMapFlow(Context context, GetPNRResponse pnrResponse, SeatMapChannel channel, String segmentId, String legId) {
        ArrayList<Flight> flights = new ArrayList<>();
        CollectionUtils2.forEachInList(flight -> {
            if (flight.getSegmentId().equals(segmentId) && flight.getLegId().equals(legId))
                flights.add(flight);
        }, pnrResponse.getFlights());

        if (pnrResponse.getItineraries() != null && pnrResponse.getItineraries().size() > 0) {
            Itinerary itineraryItem = pnrResponse.getItineraries().get(0);

            // Give the first itinerary only the flights matching the segment and leg.
            CollectionUtils2.forEachInList((itinerary) -> {
                if (itinerary.equals(itineraryItem)) {
                    itinerary.setFlights(flights);
                }
            }, pnrResponse.getItineraries());
        }

        launchSeatMapFlow(context, pnrResponse, channel);
    }

    /**
     * The stored PNR value and the segment id go into the map under "pnr" and "firstSegmentId";
     * whether offers are needed is derived from the channel.
     */
    private void launchSeatMapFlow(Context context, GetPNRResponse pnrResponse, SeatMapChannel channel, Passenger passenger, String segmentId, List<String> brandIds, String paymentModeSelection) {
        String pnr = pnrDatabaseHelper.getStoredValue(pnrResponse.getRecordLocator());
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pnr", pnr);
        parameters.put("firstSegmentId", segmentId);

        Launcher.launchSeatMapFlow(context,
                SeatMapFlowConfiguration.fromUpsell(
                        parameters,
                        passenger,
                        channel,
                        "",
                        this.offersRequiredForSeatMapChannel(channel),
                        brandIds,
                        paymentModeSelection
                )
        );
    }

}
