/*
 * Seat-map legend screen: reads the legend items and the icon map from the launching intent and
 * hands both to a DynamicSeatKeyFragment placed in the layout's container.
 */
package com.cynorix.mobile.android.booking.seatmap;

import android.os.Bundle;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.booking.seatmap.services.model.LegendItemModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapMobileIcons;

import java.util.List;
import java.util.Map;

public class DynamicSeatKeyActivity extends BaseActivity {

    private List<LegendItemModel> legendItemModelList;

    private Map<String, SeatMapMobileIcons> seatMapMobileIcons;

    private void launchRequiredFragment() {
        DynamicSeatKeyFragment fragment = DynamicSeatKeyFragment.newInstance(legendItemModelList, seatMapMobileIcons);
        // The app's themes give no action bar (BaseActivity.setUpActionBar checks it the same way).
        if (getSupportActionBar() != null) getSupportActionBar().setTitle("");
        // Uses replace rather than add, so the container holds at most one legend fragment, tagged
        // for lookup by DynamicSeatKeyFragment.TAG.
        getSupportFragmentManager().beginTransaction().replace(AppResourceIds.dynamicSeatKeyContainer, fragment, DynamicSeatKeyFragment.TAG).commit();
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activityDynamicSeatKey);
        setTitle(" ");

        // Both extras must be present: the legend list under its key and the icon map as a
        // Serializable. Each must already hold these types, because the casts are unchecked and
        // getExtras() is dereferenced without a check. launchRequiredFragment reads these fields,
        // so they must be set first.
        legendItemModelList = (List<LegendItemModel>) getIntent().getExtras().get(SeatMapBaseActivity.EXTRAS_DYNAMIC_SEAT_LEGEND_MODEL);
        seatMapMobileIcons = (Map<String, SeatMapMobileIcons>) getIntent().getSerializableExtra(SeatMapBaseActivity.EXTRAS_DYNAMIC_SEAT_MOBILE_ICON_MODEL);

        launchRequiredFragment();

    }

}
