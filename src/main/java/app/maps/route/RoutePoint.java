/*
 * One stop on a route: a map position and a marker icon, plus title and snippet text.
 */
package app.maps.route;

import com.cynorix.mobile.android.baggage.model.GeoPosition;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;

public interface RoutePoint {
    String getTitle();

    CardResource getIcon();

    String getSnippet();

    GeoPosition getPosition();
}
