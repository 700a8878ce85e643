package maps;

import java.util.Map;

import venuemap.VenueMapRouter;

/**
 * Opens the airport map for a screen: {@link #prepare} drops earlier requests still waiting, one show
 * call asks for the map, and {@link #launch} shows progress if the map (or its fallback) has not opened yet.
 * Params: "locationCode" (airport code), and "poi", "locationType"/"locationVal",
 * "subLocationCode" or "fromGate"/"toGate" as each call reads them.
 */
public class MapManager {

    private final MapActivityHelper mapActivityHelper;
    private final VenueMapRouter venueMapRouter;

    public MapManager(MapActivityHelper mapActivityHelper, VenueMapRouter venueMapRouter) {
        this.mapActivityHelper = mapActivityHelper;
        this.venueMapRouter = venueMapRouter;
    }

    public void prepare() {
        venueMapRouter.clearPending();
        mapActivityHelper.startRequest();
    }

    /** A point of interest ("poi") when given, else the location type and value, else the airport. */
    public void showLocation(Map<String, Object> params) {
        if (params.get("poi") != null) {
            venueMapRouter.showPoi(params);
        } else {
            venueMapRouter.showSubLocationMap(params);
        }
    }

    /** The place the caller named in "subLocationCode". */
    public void showSubLocation(Map<String, Object> params) {
        venueMapRouter.showLocationMap(params);
    }

    /** The route from gate "fromGate" to gate "toGate". */
    public void showRoute(Map<String, String> params) {
        venueMapRouter.navigateToGate(params);
    }

    public void launch() {
        mapActivityHelper.showProgressWhileWaiting();
    }
}
