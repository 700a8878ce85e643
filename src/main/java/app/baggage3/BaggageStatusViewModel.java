/*
 * Gathers what a bag tracking screen shows for one bag: the header name, the delayed and
 * geo-tracking notices, and one row model per history entry. Styling of the current status is
 * delegated to a BagStatusPresenter built once in the constructor from the same bag and resources.
 * The bag is read on each call, so the results reflect its state at that moment.
 */
package app.baggage3;

import android.content.res.Resources;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.baggage.model.BagStatus;
import com.cynorix.mobile.android.baggage.model.BaggageDO;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

import java.util.ArrayList;
import java.util.List;

public class BaggageStatusViewModel {

    private BagStatusPresenter statusPresenter;
    private BaggageDO bag;
    private Resources resources;
    private String name;
    private String fallbackName;
    private String traceId;

    public BaggageStatusViewModel(BaggageDO bag, Resources resources,
                                  String name, String fallbackName, String traceId) {
        this.bag = bag;
        this.resources = resources;
        this.name = name;
        this.fallbackName = fallbackName;
        this.traceId = traceId;
        statusPresenter = new BagStatusPresenter(bag, resources);
    }

    public NoticeState getDelayedVisibility() {
        return new NoticeBuilder().setVisible(bag.isDelayed()).getState();
    }

    public List<BagStatusRowViewModel> getHistoryItems() {
        // Builds fresh row models on every call. Each row receives its index, the history size,
        // the bag's delayed flag, the resources, the bag's world trace number and this model's
        // trace id.
        List<BagStatusRowViewModel> items = new ArrayList<>();
        ArrayList<BagStatus> bagHistory = bag.getBagHistory();
        int size = bagHistory.size();
        for (int i = 0; i < size; i++) {
            BagStatus item = bagHistory.get(i);
            items.add(new BagStatusRowViewModel(item, i, size, bag.isDelayed(), resources,
                    bag.getWorldTraceNbr(), traceId));
        }
        return items;
    }

    public String getDisplayName() {
        // With the feature flag enabled, a non-empty fallback name replaces the name; otherwise
        // the name is used as is.
        if (DeltaApplication.environmentsManager.isFeatureEnabled("bso_android")) {
            return StringUtils2.isNullOrEmpty(fallbackName) ? name : fallbackName;
        } else {
            return name;
        }
    }

    public String getName() {
        return name;
    }

    public BagStatusPresenter getStatusPresenter() {
        return statusPresenter;
    }

    public BaggageDO getBaggage() {
        return bag;
    }

    public String getHeaderText() {
        // The header uses the display name and so follows the feature-flag rule, while getName
        // returns the unmodified name.
        return resources.getString(ResourceIds3.bag_tracking_header, getDisplayName());
    }

    public String getTraceId() {
        return traceId;
    }

    public ArrayList<BagStatus> getGeoHistory() {
        return bag.getHistoryEventsWithGeoPositions();
    }

    public NoticeState getGeoVisibility() {
        return new NoticeBuilder()
                .setVisible(bag.hasGeoPositionTracking())
                .getState();
    }
}
