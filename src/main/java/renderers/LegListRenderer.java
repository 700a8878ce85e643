package renderers;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel;
import com.cynorix.mobile.android.util.ListUtils;

import java.util.List;

import app.ui.expandable.DividerDecoration;
import app.ui.expandable.NestedExpandableAdapter;

/**
 * Shows a purchase confirmation's legs in a list, each leg expandable to its products, the first
 * one expanded, with the theme's separator between rows (as the upsell confirmation draws them).
 */
public class LegListRenderer {

    private final Activity activity;

    public LegListRenderer(Activity activity) {
        this.activity = activity;
    }

    public void render(List<LegViewModel> legViewModels, RecyclerView legList) {
        legList.setLayoutManager(new LinearLayoutManager(activity));
        int separatorColorResId = DeltaApplication.getAppThemeManager().getColorResources().getDividerColor();
        DividerDecoration nestedDividerDecoration = new DividerDecoration(activity, new Rect(0, 0, 0, 1),
                new ColorDrawable(activity.getResources().getColor(separatorColorResId)));

        if (!ListUtils.isEmpty(legViewModels)) {
            legViewModels.get(0).setExpanded(true);
        }

        NestedExpandableAdapter adapter = new NestedExpandableAdapter(null, null, legViewModels, nestedDividerDecoration);
        legList.addItemDecoration(new DividerDecoration(activity, new Rect(0, 0, 0, 1),
                new ColorDrawable(activity.getResources().getColor(separatorColorResId))));
        legList.setAdapter(adapter);
    }
}
