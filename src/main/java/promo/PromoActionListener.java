package promo;

import android.app.Activity;

import app.trips.actions.UpsellFareHandler;

import com.cynorix.mobile.android.payment.upsell.SeatMapLauncher;
import com.cynorix.mobile.android.seatmap.SeatMapChannel;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

/**
 * What a trip's upsell promo does when it is tapped: the upsell offer is tracked through the fare
 * handler and the seat map opens for the trip, with the offer (upsell promos) or without it (the
 * plain seat map promo).
 */
public class PromoActionListener {

    private final GetPNRResponse pnrResponse;
    private final UpsellFareHandler upsellFareHandler;
    private final SeatMapLauncher seatMapLauncher;
    private final Activity activity;

    public PromoActionListener(GetPNRResponse pnrResponse, UpsellFareHandler upsellFareHandler,
                               SeatMapLauncher seatMapLauncher, Activity activity) {
        this.pnrResponse = pnrResponse;
        this.upsellFareHandler = upsellFareHandler;
        this.seatMapLauncher = seatMapLauncher;
        this.activity = activity;
    }

    public void onPromoClick(SeatMapChannel channel, AlaCarteUpsellFare upsellFare, String formOfPayment) {
        if (pnrResponse == null || upsellFare == null) {
            return;
        }
        upsellFareHandler.showUpsellFare(upsellFare, pnrResponse.getRecordLocator());
        seatMapLauncher.launchSeatMapFlowForUpsell(activity, pnrResponse, channel, upsellFare, formOfPayment);
    }

    public void onSeatMapSelected(SeatMapChannel channel) {
        if (pnrResponse == null) {
            return;
        }
        seatMapLauncher.launchSeatMapFlow(activity, pnrResponse, channel);
    }
}
