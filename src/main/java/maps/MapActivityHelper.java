package maps;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.airportmaps.MapViewAction;
import com.cynorix.mobile.android.airportmaps.utils.MapsUtil;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;

import java.util.HashMap;
import java.util.Map;

import venuemap.VenueMapRouter;

/**
 * The screen side of the airport (indoor) map for VenueMapRouter: whether the map can run here,
 * the venue map screen, the fallback when a venue has no map, and the progress shown meanwhile.
 */
public class MapActivityHelper {

    /** The map renderer draws with OpenGL ES 2.0 or later. */
    private static final int MIN_GL_ES_VERSION = 0x20000;

    private final Context context;
    /** A request was made and neither the map nor the fallback has opened for it yet. */
    private boolean waiting;

    public MapActivityHelper(Context context) {
        this.context = context;
    }

    public boolean isMapAvailable() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null
                && activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= MIN_GL_ES_VERSION;
    }

    /** The map needs no set-up before a venue is asked for, so the task runs at once. */
    public void runOnMapReady(Runnable task) {
        task.run();
    }

    /**
     * Opens the map of venue venueId (lower case airport code); the action runs once it is shown
     * and already holds subLocationCode where it needs one.
     */
    public void showVenueMap(String venueId, String subLocationCode, MapViewAction action) {
        opened();
        new MapsUtil(context).launchVenueMap(venueId, action);
    }

    /** No map for this request: says so. */
    public void showFallback(Map params) {
        opened();
        Toast.makeText(context, R.string.error_loading_airport_map, Toast.LENGTH_LONG).show();
    }

    /** The map of the airport, zoomed on the gate. */
    public void showAirportMap(String airportCode, String gate) {
        Map<String, Object> params = new HashMap<>();
        params.put("locationCode", airportCode);
        params.put("locationType", "GATE");
        params.put("locationVal", gate);
        new VenueMapRouter(this).showSubLocationMap(params);
    }

    /** A map request starts: {@link #showProgressWhileWaiting} shows progress until it opens. */
    public void startRequest() {
        waiting = true;
    }

    public void showProgressWhileWaiting() {
        if (waiting) {
            CustomProgress.show(context, context.getString(R.string.loading_airport_map), false);
        }
    }

    /** The map or the fallback opens: the progress (this helper's or the caller's) goes. */
    private void opened() {
        waiting = false;
        CustomProgress.dismiss();
    }
}
