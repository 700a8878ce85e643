/*
 * Puts a list of tracking details into its view model and opens the details screen for a chosen
 * item. One navigator object serves both for this and as the manual-search navigator of the
 * NavigationPresenter base.
 */
package app.baggage2;

import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;

import java.util.ArrayList;

import app.baggage3.BaggageTrackingDetailsViewModel;
import app.baggage3.BaggageTrackingDetailItem;
import app.baggageview.BagTrackingNavigator;

public class BagTrackingPresenter extends NavigationPresenter {
    private BagTrackingNavigator trackingNavigator;

    public BagTrackingPresenter(BagTrackingNavigator trackingNavigator) {
        super(trackingNavigator);
        this.trackingNavigator = trackingNavigator;
    }

    public void showTrackingDetails(BaggageTrackingDetailsViewModel viewModel, ArrayList<BaggageTrackingDetailDto> baggageTrackingList) {
        viewModel.setTrackingDetails(baggageTrackingList);
    }

    /**
     * Only the item's wrapped detail is passed on to the navigator.
     */
    public void navigateToTrackingDetails(BaggageTrackingDetailItem bagTrackingItem) {
        trackingNavigator.navigateToBaggageTrackingDetails(bagTrackingItem.getDetail());
    }
}
