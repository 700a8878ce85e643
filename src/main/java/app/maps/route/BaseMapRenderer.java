/*
 * Draws a route on a GoogleMap from RouteData: one marker per RoutePoint, centred on its position,
 * then one polyline through all points in list order, using the route's color and width resources.
 * Subclasses receive each marker with its point through onMarkerCreated, which lets them map
 * markers back to points. createMapOptions builds the initial options before the map exists and
 * centres the camera on the first point at zoom 2 when there is one. drawRoute adds all markers
 * before the polyline.
 */
package app.maps.route;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.baggage.model.GeoPosition;
import com.cynorix.mobile.android.basemodule.uikit.util.ResourceResolver;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapRenderer<T extends RouteData> {
    private final MarkerIconFactory factory;
    private final Context context;

    public BaseMapRenderer(MarkerIconFactory markerIconFactory, Context context) {
        this.factory = markerIconFactory;
        this.context = context;
    }

    /**
     * An anchor of 0.5, 0.5 puts the centre of the icon, not its bottom edge, on the coordinate.
     */
    private Marker createMarker(GoogleMap map, RoutePoint point) {
        GeoPosition airport = point.getPosition();
        BitmapDescriptor icon = factory.toMarkerIcon(point.getIcon());
        MarkerOptions options = new MarkerOptions()
                .icon(icon)
                .anchor(0.5f, 0.5f)
                .position(new LatLng(airport.getLatitude(), airport.getLongitude()));

        return map.addMarker(options);
    }

    private void addMarkers(GoogleMap map, RouteData routeData) {
        for (RoutePoint routePoint : routeData.getPoints()) {
            Marker markerOnMap = createMarker(map, routePoint);
            onMarkerCreated(markerOnMap, routePoint);
        }
    }

    private void addPolyline(GoogleMap map, RouteData routeData) {
        List<LatLng> points = toLatLngs(routeData.getPoints());
        PolylineOptions options = new PolylineOptions()
                .color(ResourceResolver.resolveColor(routeData.getColor(), context))
                .width(ResourceResolver.resolveDimension(routeData.getWidth(), context));

        // The points are set on the returned polyline, not in the options; list order sets the
        // drawing order, so [A, B, C] draws A to B to C.
        Polyline route = map.addPolyline(options);
        route.setPoints(points);
    }

    /**
     * Called once per marker, in point order, right after the marker is added.
     */
    protected abstract void onMarkerCreated(Marker markerOnMap, RoutePoint point);

    @NonNull
    private List<LatLng> toLatLngs(List<? extends RoutePoint> routePoints) {
        List<LatLng> points = new ArrayList<>();
        for (RoutePoint routePoint : routePoints) {
            points.add(toLatLng(routePoint));
        }
        return points;
    }

    public GoogleMapOptions createMapOptions(T routeData) {
        List<RoutePoint> points = routeData.getPoints();
        // 4 is the hybrid map type
        GoogleMapOptions options = new GoogleMapOptions().mapType(4);
        // An empty point list leaves the default camera instead of calling get(0) on an empty
        // list.
        if (!points.isEmpty()) {
            options.camera(CameraPosition.fromLatLngZoom(toLatLng(points.get(0)), 2.0F));
        }
        return options;
    }

    public void drawRoute(GoogleMap googleMap, T routeData) {
        addMarkers(googleMap, routeData);
        addPolyline(googleMap, routeData);
    }

    protected LatLng toLatLng(RoutePoint routePoint) {
        return new LatLng(routePoint.getPosition().getLatitude(), routePoint.getPosition().getLongitude());
    }
}
