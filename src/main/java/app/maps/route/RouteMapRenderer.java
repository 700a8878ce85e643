/*
 * Draws a bag's route on top of BaseMapRenderer and adds interaction. Each created marker is
 * recorded with its RoutePoint, and an info window adapter binds the tapped marker's point into an
 * inflated layout. Once the map reports it has loaded, the renderer waits 3 seconds and then
 * animates the camera to the first point at zoom 17 over 5 seconds. The marker map is filled
 * during drawRoute, so showRoute draws before installing the adapter that reads it.
 */
package app.maps.route;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.baggage2.BagStatusPresenter;
import app.baggage3.BagStatusListViewModel;
import app.databinding.InfoWindowBinding;

import com.cynorix.mobile.android.ResourceIds2;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

public class RouteMapRenderer extends BaseMapRenderer<BagStatusListViewModel> {
    private final Context context;
    private final BagStatusPresenter helper;
    /**
     * Keyed by the Marker returned from addMarker; entries build up across showRoute calls and are
     * never removed.
     */
    private final Map<Marker, RoutePoint> markers;

    public RouteMapRenderer(MarkerIconFactory markerIconFactory, Context context, BagStatusPresenter helper) {
        super(markerIconFactory, context);
        this.context = context;
        this.helper = helper;
        this.markers = new HashMap<>();
    }

    @NonNull
    private GoogleMap.InfoWindowAdapter createInfoWindowAdapter() {
        return new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame, so only getInfoContents supplies
                // the content.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // refreshStatus runs on every info window request, before the point is bound.
                helper.refreshStatus();

                // A marker this renderer did not draw yields null, and a null point is bound.
                RoutePoint point = markers.get(marker);
                InfoWindowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds2.infoWindow, null, false);
                binding.setPoint(point);
                binding.executePendingBindings();
                return binding.getRoot();
            }
        };
    }

    private void animateToFirstPoint(BagStatusListViewModel routeData, GoogleMap map) {
        // An empty route has no point to zoom to, so it is skipped, like createMapOptions, which
        // checks for emptiness.
        if (routeData.getPoints().isEmpty()) {
            return;
        }
        RoutePoint firstPoint = routeData.getPoints().get(0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(toLatLng(firstPoint), 17.0F);
        map.animateCamera(cameraUpdate, 5000, null);
    }

    private void scheduleRouteAnimation(BagStatusListViewModel routeData, GoogleMap map) {
        // new Handler() uses the calling thread's Looper; here that is the thread running the
        // map-loaded callback.
        new Handler().postDelayed(
                () -> animateToFirstPoint(routeData, map),
                3000
        );
    }

    @Override
    protected void onMarkerCreated(Marker markerOnMap, RoutePoint point) {
        markers.put(markerOnMap, point);
    }

    public void showRoute(GoogleMap googleMap, BagStatusListViewModel routeData) {
        super.drawRoute(googleMap, routeData);
        googleMap.setInfoWindowAdapter(createInfoWindowAdapter());
        googleMap.setOnMapLoadedCallback(() -> scheduleRouteAnimation(routeData, googleMap));
    }
}
