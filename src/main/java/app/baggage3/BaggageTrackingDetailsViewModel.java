/*
 * Holds the tracking detail items for a list screen. setTrackingDetails maps each record into a
 * BaggageTrackingDetailItem, and the getters expose that list and a count label. The list is null
 * until setTrackingDetails runs, so it must be called before the getters are used.
 */
package app.baggage3;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Preconditions;
import com.cynorix.mobile.android.basemodule.uikit.util.StringResource;

import java.util.ArrayList;
import java.util.List;

public class BaggageTrackingDetailsViewModel {

    private List<BaggageTrackingDetailItem> trackingDetails;

    private List<BaggageTrackingDetailItem> toDetailItems(ArrayList<BaggageTrackingDetailDto> trackingDetails) {
        return CollectionUtils2.mapList(BaggageTrackingDetailItem::new, trackingDetails);
    }

    public StringResource getCountLabel() {
        // Fails fast when the details have not been set yet; the label receives the item count as
        // its format argument, so 3 items build the label with 3.
        Preconditions.requireNonNull(trackingDetails);
        return new StringResource(ResourceIds3.baggage_tracking_detail_count, trackingDetails.size());
    }

    public List<BaggageTrackingDetailItem> getTrackingDetails() {
        return trackingDetails;
    }

    public void setTrackingDetails(ArrayList<BaggageTrackingDetailDto> trackingDetails) {
        this.trackingDetails = toDetailItems(trackingDetails);
    }
}
