/*
 * Adapts one bag status to a point on a route map. The title is the status text with br tags
 * removed and whitespace runs collapsed, and the snippet is the status date formatted, or empty
 * when there is no date. A variant of 0 picks the current-location marker, and any other value
 * picks the previous-location marker.
 */
package app.baggage3;

import app.maps.route.RoutePoint;

import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.baggage.model.BagStatus;
import com.cynorix.mobile.android.baggage.model.GeoPosition;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;

import java.util.Calendar;

public class BagStatusItem implements RoutePoint {

    private BagStatus status;
    private int variant;

    public BagStatusItem(BagStatus status, int variant) {
        this.status = status;
        this.variant = variant;
    }

    @Override
    public String getTitle() {
        String displayText = status.getStatusDetails();
        if (displayText == null) {
            return null;
        }
        // Removes forms such as "<br>", "<br/>" and "< br />", then replaces each run of two or
        // more whitespace characters with a single space.
        return displayText.replaceAll("<\\s*?br\\s*\\/?\\s*>", "")
                          .replaceAll("\\s\\s+", " ");
    }

    @Override
    public CardResource getIcon() {
        if (variant == 0) {
            return new CardResource(ResourceIds4.currentMarker);
        }

        return new CardResource(ResourceIds4.previousMarker);
    }

    @Override
    public String getSnippet() {
        Calendar date = status.getStatusDate();
        return date == null ? "" : DateFormatter.formatDateDefault(date.getTime());
    }

    @Override
    public GeoPosition getPosition() {
        return status.getGeoPosition();
    }
}
