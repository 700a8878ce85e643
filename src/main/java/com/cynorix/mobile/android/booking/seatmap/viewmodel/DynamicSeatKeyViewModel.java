/*
 * Wraps one seat legend entry together with a map of icon records keyed by icon id. It exposes the
 * entry's description and id, looks up the entry's Android image URL through the map, and reports
 * whether the entry carries a brand gradient.
 */
package com.cynorix.mobile.android.booking.seatmap.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.seatmap.services.model.LegendItemModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapMobileIcons;

import java.util.Map;

public class DynamicSeatKeyViewModel {

    private LegendItemModel itemModel;

    private Map<String, SeatMapMobileIcons> mobileIconsMap;

    public DynamicSeatKeyViewModel(LegendItemModel legendItemModel, Map<String, SeatMapMobileIcons> mobileIconsMap) {
        this.itemModel = legendItemModel;
        this.mobileIconsMap = mobileIconsMap;
    }

    public String dynamicSeatKeyIconDesc() {
        return itemModel.getDescription();
    }

    public String dynamicSeatKeyIconId() {
        return itemModel.getIconID();
    }

    /**
     * Returns the mapped record's Android image URL only when the entry's icon id is non-empty,
     * the map holds that id, the record is non-null and its URL is non-empty. Any other case falls
     * back to the empty string.
     */
    public String getSeatMapAssetURL() {
        String iconId = itemModel.getIconID();
        // containsKey still passes for a key mapped to null, which is why the record is
        // null-checked again before use.
        if (!StringUtils2.isNullOrEmpty(iconId) && mobileIconsMap.containsKey(iconId)) {
            SeatMapMobileIcons dsmMobileIcon = mobileIconsMap.get(iconId);
            if (dsmMobileIcon != null) {
                if (!StringUtils2.isNullOrEmpty(dsmMobileIcon.getAndroidImageUrl())) {
                    return dsmMobileIcon.getAndroidImageUrl();
                }
            }
        }
        return "";
    }

    public boolean isGradientAvailableForSeatIcon() {
        // Both the start and the end colour must be non-null; a single colour on its own does not
        // count as a gradient.
        return itemModel.getBrandGradientColorStart() != null && itemModel.getBrandGradientColorEnd() != null;
    }
}
