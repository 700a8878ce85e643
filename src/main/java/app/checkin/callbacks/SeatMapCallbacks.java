/*
 * Opens the seat map for a channel, optionally with an a la carte upsell fare, or continues
 * check-in.
 */
package app.checkin.callbacks;

import com.cynorix.mobile.android.seatmap.SeatMapChannel;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;

public interface SeatMapCallbacks {
    void launchSeatMap(SeatMapChannel seatMapChannel);

    void launchSeatMap(SeatMapChannel seatMapChannel, AlaCarteUpsellFare alaCarteUpsellFare);

    void continueToCheckin();
}
