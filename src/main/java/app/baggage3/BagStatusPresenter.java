/*
 * Chooses how a tracked bag's current status is styled and worded. A delayed bag always gets the
 * delayed style. Otherwise the bag's current tracker phase selects one of three fixed styles from
 * a static map, and a null phase gets an empty style. Each style getter recomputes the style on
 * every call, and the date and status texts read the first entry of the bag's history, so that
 * history needs at least one entry.
 */
package app.baggage3;

import android.content.Context;
import android.content.res.Resources;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.baggage.model.BagTrackingPhase;
import com.cynorix.mobile.android.baggage.model.BaggageDO;
import com.cynorix.mobile.android.baggage.viewmodel.BaggageTrackerTextColors;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.basemodule.uikit.util.StringResource;
import resources.DimensionIds;

import java.util.Map;

public class BagStatusPresenter {

    /**
     * Maps the arrived, checked and en-route phases to their title, details, label and icon
     * resources and their text colors; the delayed style is built separately because it depends on
     * a flag rather than a phase.
     */
    private static Map<BagTrackingPhase, TrackerPhaseStyle> phaseStyles = CollectionUtils2.toMap(
            CollectionUtils2.entry(BagTrackingPhase.ARRIVED, new TrackerPhaseStyle(
                    ResourceIds4.bag_status_arrived_title,
                    DimensionIds.bag_status_arrived_details,
                    DimensionIds.bag_status_arrived_label,
                    ResourceIds3.bag_status_arrived_text,
                    BaggageTrackerTextColors.ARRIVED)),
            CollectionUtils2.entry(BagTrackingPhase.CHECKED, new TrackerPhaseStyle(
                    ResourceIds4.bag_status_checked_title,
                    DimensionIds.bag_status_checked_details,
                    DimensionIds.bag_status_checked_label,
                    ResourceIds3.bag_status_checked_text,
                    BaggageTrackerTextColors.CHECKED)),
            CollectionUtils2.entry(BagTrackingPhase.ENROUTE, new TrackerPhaseStyle(
                    ResourceIds4.bag_status_en_route_title,
                    DimensionIds.bag_status_en_route_details,
                    DimensionIds.bag_status_en_route_label,
                    ResourceIds3.bag_status_en_route_text,
                    BaggageTrackerTextColors.ENROUTE))
    );

    private Resources resources;
    private BaggageDO bag;

    public BagStatusPresenter(BaggageDO bag, Resources resources) {
        this.bag = bag;
        this.resources = resources;
    }

    private TrackerPhaseStyle getPhaseStyle() {
        // The delayed check comes first, so a delayed bag shows the delayed style whatever its
        // tracker phase.
        if (bag.isDelayed()) {
            return new TrackerPhaseStyle(
                    ResourceIds4.bag_status_delayed_title,
                    DimensionIds.bag_status_delayed_details,
                    DimensionIds.bag_status_delayed_label,
                    ResourceIds3.bag_status_delayed_text,
                    BaggageTrackerTextColors.DELAYED);
        }

        BagTrackingPhase phase = bag.getCurrentTrackerPhase();
        // A null phase yields a style whose resource ids are all 0 and whose text colors are
        // unset.
        if (phase == null) return new TrackerPhaseStyle();
        return phaseStyles.get(phase);
    }

    public CardResource getLabelStyle() {
        // This wraps the style's title resource, not its label resource, in a card resource.
        return new CardResource(getPhaseStyle().getTitleRes());
    }

    public int getTitleColor() {
        return getPhaseStyle().getTitleColor();
    }

    public StringResource getIconStyle() {
        return new StringResource(getPhaseStyle().getIconRes());
    }

    public String getStatusDateText(Context ctx) {
        // Formats the status date of the first history entry with the pattern shown, using the
        // given context for formatting.
        return DateFormatter.formatDatePatternForContext(bag.getBagHistory().get(0).getStatusDate().getTime(),
                "MMM dd, yyyy h:mm a", ctx);
    }

    public int getEventTimeColor() {
        return getPhaseStyle().getEventTimeColor();
    }

    public int getLabelRes() {
        return getPhaseStyle().getLabelRes();
    }

    public int getDetailsRes() {
        return getPhaseStyle().getDetailsRes();
    }

    public int getStatusColor() {
        return getPhaseStyle().getStatusColor();
    }


    public String getStatusText() {
        // Delayed bags show the view-remarks link text instead of the history details.
        if (bag.isDelayed()) return resources.getString(ResourceIds3.view_remarks_link);
        return cleanStatusDetails();
    }

    /**
     * Strips break tags such as <br>, <br/> or < br / >, then collapses runs of two or more
     * whitespace characters into one space; for example, "Arrived<br>  at gate" becomes "Arrived
     * at gate". Null details come back as null.
     */
    private String cleanStatusDetails() {
        String details = bag.getBagHistory().get(0).getStatusDetails();
        if (details == null) return null;
        return details
                .replaceAll("<\\s*?br\\s*\\/?\\s*>", "")
                .replaceAll("\\s\\s+", " ");
    }
}
