package app.baggageview;

import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;

/**
 * Where a bag search goes once it has found the bags: the tracking details of the passenger's bags.
 */
public interface BagSearchNavigator {
    void navigateToBaggageTrackingDetails(BaggageTrackingDetailDto baggageTrackingDetail);
}
