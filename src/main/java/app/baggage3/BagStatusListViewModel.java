/*
 * Adapts a list of bag statuses into route data for a map. Each status becomes a route point
 * tagged with its position in the list, and the line color and width come from fixed baggage
 * resources. The points are built once in the constructor, so changes to the status list after
 * construction are not reflected in them.
 */
package app.baggage3;

import androidx.annotation.NonNull;

import app.maps.route.RouteData;
import app.maps.route.RoutePoint;
import com.cynorix.mobile.android.basemodule.uikit.util.ColorResource;
import com.cynorix.mobile.android.basemodule.uikit.util.DimensionResource;
import com.cynorix.mobile.android.baggage.model.BagStatus;
import resources.ColorIds;
import resources.DimensionIds;

import java.util.ArrayList;
import java.util.List;

public class BagStatusListViewModel implements RouteData {
    private final List<BagStatus> statuses;
    private List<RoutePoint> items;

    public BagStatusListViewModel(List<BagStatus> statuses) {
        this.statuses = statuses;
        buildItems();
    }

    @NonNull
    private List<RoutePoint> buildItems() {
        int size = statuses.size();
        // Pre-sized to the status count; each item gets its list index, so the first status is
        // item 0 and the order is kept.
        items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            BagStatus status = statuses.get(i);
            items.add(new BagStatusItem(status, i));
        }
        return items;
    }

    @Override
    public ColorResource getColor() {
        return new ColorResource(ColorIds.baggage_route_line);
    }

    @Override
    public DimensionResource getWidth() {
        return new DimensionResource(DimensionIds.baggage_route_width);
    }

    @Override
    public List<RoutePoint> getPoints() {
        return items;
    }
}
