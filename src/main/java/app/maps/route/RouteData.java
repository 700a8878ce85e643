/*
 * A drawable route: polyline color and width as resources, plus ordered points whose first entry
 * the renderers use as the camera target.
 */
package app.maps.route;

import com.cynorix.mobile.android.basemodule.uikit.util.ColorResource;
import com.cynorix.mobile.android.basemodule.uikit.util.DimensionResource;

import java.util.List;

public interface RouteData {
    ColorResource getColor();

    DimensionResource getWidth();

    List<RoutePoint> getPoints();
}
