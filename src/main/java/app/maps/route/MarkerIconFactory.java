/*
 * Turns a CardResource into a marker bitmap by loading the resource id it holds through
 * BitmapDescriptorFactory.fromResource.
 */
package app.maps.route;

import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class MarkerIconFactory {
    public BitmapDescriptor toMarkerIcon(CardResource airplaneCardResource) {
        return BitmapDescriptorFactory.fromResource(airplaneCardResource.getResId());
    }
}
