/*
 * Variant of SeatAndChangeBase that shows refund and hides receipts; getBaseVisibility always
 * returns View.GONE.
 */
package app.itinerary.upsell;

import android.view.View;

import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

public class SeatAndChangeRefundVisible extends SeatAndChangeBase {

    public SeatAndChangeRefundVisible(ItineraryInfo trip, PnrInfo tripInfo, TripInfo pnr,
                                      ResourceHelper resourceHelper) {
        super(trip, tripInfo, pnr, resourceHelper);
        // Assigned after super so the base defaults (refund GONE, receipts VISIBLE) are replaced.
        refundVisibility = View.VISIBLE;
        receiptsVisibility = View.GONE;
    }

    public int getBaseVisibility() {
        return View.GONE;
    }
}
