/*
 * Wraps a list of bag statuses in a list view model and renders it on the map view. refreshStatus
 * only records a map-bubble click with the tracker; it does not re-render anything.
 */
package app.baggage2;

import com.cynorix.mobile.android.baggage.BagTrackingMapView;
import com.cynorix.mobile.android.baggage.BaggageTracker;
import com.cynorix.mobile.android.baggage.model.BagStatus;

import java.util.List;

import app.baggage3.BagStatusListViewModel;

public class BagStatusPresenter {

    private BagTrackingMapView view;
    private BaggageTracker tracker;

    public BagStatusPresenter(BagTrackingMapView view, BaggageTracker tracker) {
        this.view = view;
        this.tracker = tracker;
    }

    public void renderStatus(List<BagStatus> statuses) {
        view.render(new BagStatusListViewModel(statuses));
    }

    public void refreshStatus() {
        tracker.trackMapBubbleClick();
    }
}
