package com.dorvomex.sdk.maps.model;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dorvomex.sdk.configuration.Logger;
import com.dorvomex.sdk.configuration.NativeDataAccess;
import com.dorvomex.sdk.internal.maps.view.DefaultMapViewController;
import com.dorvomex.sdk.javascriptintegration.JavaScriptEnvironment;
import com.dorvomex.sdk.javascriptintegration.JavaScriptEnvironmentPool;
import com.dorvomex.sdk.javascriptintegration.JavaScriptProxyObject;
import com.dorvomex.sdk.maps.implementation.DefaultMap;
import com.dorvomex.sdk.maps.implementation.DefaultVenue;
import com.dorvomex.sdk.maps.implementation.JavaScriptMap;
import com.dorvomex.sdk.maps.implementation.JavaScriptMapView;
import com.dorvomex.sdk.maps.view.MapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Native front end for the JavaScript "dorvomex.maps.AirportDatabase" object running in a pooled
 * JavaScriptEnvironment. Public calls are deferred until that environment is ready, and their
 * results arrive only through the listener passed in.
 */
public class VenueDatabase {
    private static final String JAVA_SCRIPT_CLASS = "dorvomex.maps.AirportDatabase";
    /**
     * Bound to the main looper, so listeners queued before readiness always run on the main
     * thread, whatever thread registered them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private boolean ready = false;
    private final ArrayList<OnReadyListener> onReadyListeners = new ArrayList<>();
    /**
     * The transient fields are skipped by Java serialization; they only have meaning for the live
     * environment this instance acquired.
     */
    private transient JavaScriptEnvironment javaScriptEnvironment;
    private transient JavaScriptProxyObject javaScriptProxyObject;
    private transient NativeDataAccess nativeDataAccess;
    /**
     * Saved temporarily in order to resume loading in resumeLoadVenueAndMap().
     */
    private String tempVenueId;
    private String tempSearch;
    private OnLoadVenueAndMapListeners tempListeners;
    private DefaultMapViewController.Builder dmvcBuilder;

    public VenueDatabase() {
        // Each instance asks the pool with a distinct name, such as "venuedatabase-0" and then
        // "venuedatabase-1". close() hands the environment back.
        javaScriptEnvironment = JavaScriptEnvironmentPool.acquire(nextVenueDatabaseName());
        continueInitializingOnReady();
    }

    private interface OnReadyListener {
        void onReady();
    }

    public interface OnLoadFailedListener {
        void onLoadFailed(String error);
    }

    /**
     * A callback interface for determining if the asset version of a venue is available on the device.
     */
    public interface OnIsVersionOfVenueAvailableOnDeviceListener {
        /**
         * Answer whether a specific version of a venue is available on the device.
         *
         * @param isVenueAvailableOnDevice
         */
        void onIsVenueAvailableOnDevice(boolean isVenueAvailableOnDevice);
    }

    /**
     * A callback interface for determining if any version of a venue is available on the device.
     */
    public interface OnIsVenueAvailableOnDeviceListener {
        /**
         * Answer whether any version of a venue is available on the device.
         *
         * @param isVenueAvailableOnDevice
         */
        void onIsVenueAvailableOnPhone(boolean isVenueAvailableOnDevice);
    }

    /**
     * A callback interface for determining the latest asset version of a venue.
     */
    public interface OnGetLatestAssetVersionListener {
        /**
         * Answer the latest asset version of a venue, or an error.
         *
         * @param assetVersion
         * @param error
         */
        void onGetLatestAssetVersion(String assetVersion, String error);
    }

    /**
     * A callback interface for listing all available venues as VenueInfo instances.
     */
    public interface OnListVenuesWithErrorListener {
        /**
         * Called when the load is completed
         *
         * @param venueInfos
         * @param error
         */
        void onListVenues(VenueInfo[] venueInfos, String error);
    }

    /**
     * A callback interface for loading a Venue.
     */
    public interface OnLoadVenueListener {
        /*
         * Called when the venue load is completed.
         */
        void onLoadVenue(Venue venue);
    }

    private static class OnLoadVenueProgressListeners {
        /**
         * Callers may replace these defaults. The progress default only logs, and the failure
         * default throws.
         */
        public OnLoadProgressListener loadProgressListener = defaultLoadProgressListener();
        public OnLoadFailedListener loadFailedListener = defaultLoadFailedListener();
    }

    /**
     * A callback interface giving the initial View.
     */
    public interface OnLoadedInitialViewListener {
        /**
         * Called with View available.
         *
         * @param view
         */
        void onLoadedInitialView(View view);
    }

    public interface OnLoadProgressListener {
        void onLoadProgress(Integer percentComplete);
    }

    /**
     * loadCompletedListener has no default and stays null unless the caller sets it.
     */
    public static class OnLoadVenueListeners extends OnLoadVenueProgressListeners {
        public OnLoadVenueListener loadCompletedListener;
    }

    /**
     * This is a private interface used when calling back from JavaScript when loading a venue.
     */
    private interface InternalOnLoadVenueProgressListener {
        void onLoadVenueProgress(Integer percentComplete, String error, Integer errorCode);
    }

    /**
     * A callback interface for loading a Map, Floor and information about the default Marker.
     */
    public interface OnLoadCompletedListener {
        void onLoadCompleted(Venue venue, Map map, MapView mapView, Floor floor, Marker defaultMarker);
    }

    public static class OnLoadVenueAndMapListeners extends OnLoadVenueProgressListeners {
        /**
         * The default initial-view listener does nothing.
         */
        public OnLoadedInitialViewListener loadedInitialViewListener = defaultLoadedInitialViewListener();
        /**
         * No default. loadVenueAndMapWhenReady calls this directly, so it must be set before
         * resumeLoadVenueAndMap runs.
         */
        public OnLoadCompletedListener loadCompletedListener;
    }


    /**
     * This private interface is used to provide a callback when a VenueMap is loaded along with additional VenueMapView information.
     */
    private interface InternalOnLoadVenueMapAndJavaScriptMapViewListener {
        void onLoadVenueMapAndJavaScriptMapView(Venue venue, JavaScriptMap map, JavaScriptMapView javaScriptMapView, Position defaultMarkerPosition);
    }

    private static OnLoadedInitialViewListener defaultLoadedInitialViewListener() {
        return new OnLoadedInitialViewListener() {
            @Override
            public void onLoadedInitialView(View initialView) {
            }
        };
    }

    private static OnLoadProgressListener defaultLoadProgressListener() {
        return new OnLoadProgressListener() {
            @Override
            public void onLoadProgress(Integer percentComplete) {
                // "%%" prints a literal percent sign, so 42 logs as "Venue loading 42% complete".
                Logger.debug(String.format(Locale.getDefault(), "Venue loading %d%% complete", percentComplete));
            }
        };
    }

    private static OnLoadFailedListener defaultLoadFailedListener() {
        return new OnLoadFailedListener() {
            @Override
            public void onLoadFailed(String error) {
                // Without a custom failure listener, a failed load ends in an unchecked Error
                // thrown from inside the progress callback.
                throw new Error(error);
            }
        };
    }

    /**
     * Call all the JavaScript to setup this.javaScriptProxyObject.
     */
    private void continueInitializingOnReady() {
        this.javaScriptEnvironment.registerOnReadyListener(new JavaScriptEnvironment.OnReadyListener() {
            @Override
            public void onReady() {
                // Both fields are assigned before ready(), so every queued listener can use
                // javaScriptProxyObject and nativeDataAccess.
                javaScriptProxyObject = new JavaScriptProxyObject(javaScriptEnvironment, this, JAVA_SCRIPT_CLASS);
                nativeDataAccess = new NativeDataAccess(javaScriptEnvironment);
                ready();
            }
        });
    }

    private void ready() {
        // Set before posting. Any listener registered from now on runs at once instead of joining
        // the list.
        synchronized (onReadyListeners) {
            ready = true;
            for (final OnReadyListener onReadyListener : onReadyListeners) {
                // Every queued listener gets the same 100 ms delay. Because they are posted in
                // sequence, they still run in registration order.
                int ONE_TENTH_OF_A_SECOND_DELAY = 100;
                HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onReadyListener.onReady();
                    }
                }, ONE_TENTH_OF_A_SECOND_DELAY);
            }
        }
    }

    private void registerOnReadyListener(OnReadyListener onReadyListener) {
        boolean runNow;
        synchronized (onReadyListeners) {
            runNow = ready;
            if (!runNow) {
                onReadyListeners.add(onReadyListener);
            }
        }
        if (runNow) {
            // Once ready, the listener runs synchronously on the caller's thread with no delay,
            // unlike the posted path in ready().
            onReadyListener.onReady();
        }
    }

    /*
     * - Two arguments, venueId and versionToCheck as per "2017-11-10-16-20-59Z"
     * And a Android Maps.OnIsVersionOfVenueAvailableOnDeviceListener callback.
     */
    public void isVersionOfVenueAvailableOnDevice(final String venueId, final String versionToCheck, final OnIsVersionOfVenueAvailableOnDeviceListener onIsVenueAvailableOnDeviceListener) {
        registerOnReadyListener(new OnReadyListener() {
            @Override
            public void onReady() {
                javaScriptProxyObject.callJavaScriptMethod("isAirportAvailableOnDeviceForVersionForNativeApp", venueId, versionToCheck, javaScriptProxyObject.generateJavaScriptFunctionThatCallsBackToFakeJavaClosure(
                        onIsVenueAvailableOnDeviceListener,
                        OnIsVersionOfVenueAvailableOnDeviceListener.class
                ));
            }
        });
    }

    /*
     * - One argument, venueId as per "KPHL"
     * And a Android Maps.OnIsVenueAvailableOnDeviceListener callback.
     */
    public void isVenueAvailableOnDevice(final String venueId, final OnIsVenueAvailableOnDeviceListener onIsVenueAvailableOnDeviceListener) {
        registerOnReadyListener(new OnReadyListener() {
            @Override
            public void onReady() {
                javaScriptProxyObject.callJavaScriptMethod("isVenueOnPhoneForNativeApp", venueId, javaScriptProxyObject.generateJavaScriptFunctionThatCallsBackToFakeJavaClosure(
                        onIsVenueAvailableOnDeviceListener,
                        OnIsVenueAvailableOnDeviceListener.class
                ));
            }
        });
    }

    /*
     * - One argument, venueId as per "KPHL"
     * And a Android Maps.OnGetLatestAssetVersionListener callback.
     */
    public void getLatestAssetVersion(final String venueId, final OnGetLatestAssetVersionListener onGetLatestAssetVersion) {
        registerOnReadyListener(new OnReadyListener() {
            @Override
            public void onReady() {
                javaScriptProxyObject.callJavaScriptMethod("getLatestAssetVersionForNativeApp", venueId, "NMDC", javaScriptProxyObject.generateJavaScriptFunctionThatCallsBackToFakeJavaClosure(
                        onGetLatestAssetVersion,
                        OnGetLatestAssetVersionListener.class
                ));
            }
        });
    }

    /*
     * One argument, a Android Maps.OnListVenuesWithErrorListener callback.
     */
    public void listVenues(final OnListVenuesWithErrorListener onListVenuesListener) {
        // Note this is the only VenueDatabase method that does not use registerOnReadyListener(new OnReadyListener()...),
        // it uses javaScriptEnvironment.registerOnReadyListener() instead.
        javaScriptEnvironment.registerOnReadyListener(new JavaScriptEnvironment.OnReadyListener() {
            @Override
            public void onReady() {
                // javaScriptProxyObject is assigned by the environment listener registered in the
                // constructor. This call depends on that listener having run first, and it skips
                // the 100 ms delay used by registerOnReadyListener.
                javaScriptProxyObject.callJavaScriptMethod("listAirportsForNativeApp", "NMDC", javaScriptProxyObject.generateJavaScriptFunctionThatCallsBackToFakeJavaClosure(
                        onListVenuesListener,
                        OnListVenuesWithErrorListener.class
                ));
            }
        });
    }

    /*
      * - One argument, venueId as per "KPHL".
      */
    public void loadVenue(final String venueId, final OnLoadVenueListeners listeners) {
        registerOnReadyListener(new OnReadyListener() {
            @Override
            public void onReady() {
                // Note the arguments to the JavaScript function...
                // - venueId as per "KPHL".
                // - JavaScriptCallback on successful loading of a Venue.
                // - JavaScriptCallback for load progress.
                javaScriptProxyObject.callJavaScriptMethod("loadAirportForNativeApp", venueId, "NMDC",
                        javaScriptProxyObject.generateJavaScriptFunctionThatCallsBackToFakeJavaClosure(
                            listeners.loadCompletedListener,
                            OnLoadVenueListener.class
                        ),
                        defaultProgressCallback(javaScriptProxyObject, listeners)

                );
            }
        });
    }

    /*
     * - One argument, venueId as per "KPHL".
     */
    public void downloadLatestVenue(final String venueId, final OnLoadVenueListeners listeners) {
        registerOnReadyListener(new OnReadyListener() {
            @Override
            public void onReady() {
                javaScriptProxyObject.callJavaScriptMethod("downloadLatestAirportForNativeApp", venueId, "NMDC",
                    // JavaScriptCallback on successful loading of a Venue.
                    javaScriptProxyObject.generateJavaScriptFunctionThatCallsBackToFakeJavaClosure(
                            listeners.loadCompletedListener,
                            OnLoadVenueListener.class
                    ),
                    defaultProgressCallback(javaScriptProxyObject, listeners)

                );
            }
        });
    }

    private JavaScriptProxyObject.JavaScriptCallbackToFakeClosure defaultProgressCallback(JavaScriptProxyObject javaScriptProxyObject, final OnLoadVenueProgressListeners listeners) {
        return javaScriptProxyObject.generateJavaScriptFunctionThatCallsBackToFakeJavaClosure(
                // JavaScriptCallback for load progress during the loading of a Venue.
            new InternalOnLoadVenueProgressListener() {
                @Override
                public void onLoadVenueProgress(Integer percentComplete, String error, Integer errorCode) {
                    // A negative percentComplete signals failure. For example, -1 goes to
                    // onLoadFailed with the error text, and errorCode is not passed on. Values of
                    // 0 and above are reported as progress.
                    if (percentComplete < 0) {
                        listeners.loadFailedListener.onLoadFailed(error);
                    } else {
                        listeners.loadProgressListener.onLoadProgress(percentComplete);
                    }
                }
            },
            InternalOnLoadVenueProgressListener.class // class to use for the callback interface
        );
    }

    /**
     * This does not start loading. It attaches the map view, saves the arguments and reports the
     * initial view. Loading begins only in resumeLoadVenueAndMap, and a second call overwrites the
     * saved values.
     */
    public void loadVenueAndMap(
                String venueId,
                String search,
                final OnLoadVenueAndMapListeners listeners) {

        // The map view is created and attached right away, before the JavaScript environment is
        // necessarily ready.
        dmvcBuilder = DefaultMap.addMapViewAndAttachToWindow(javaScriptEnvironment);

        this.tempVenueId = venueId;
        this.tempSearch = search;
        this.tempListeners = listeners;

        // Notify of the initial view
        listeners.loadedInitialViewListener.onLoadedInitialView(dmvcBuilder.getMapView());
    }

    /**
     * Load a Venue and a Map from the database, along with a JavaScriptMapView.
     */
    private void loadVenueAndMapWhenReady(DefaultMapViewController.Builder dmvcBuilder,   String venueId,
                                          String search,
                                          final OnLoadVenueAndMapListeners listeners) {

        // Collects the values handed to onLoadCompleted. floor and marker stay null unless a
        // marker is added.
        class ClosureData {
            Venue venue;
            DefaultMap map;
            MapView mapView;
            Floor floor;
            Marker marker;
        };

        final ClosureData closureData = new ClosureData();

        final InternalOnLoadVenueMapAndJavaScriptMapViewListener onLoadVenueMapAndJavaScriptMapViewListener = new InternalOnLoadVenueMapAndJavaScriptMapViewListener() {
            @Override
            public void onLoadVenueMapAndJavaScriptMapView(Venue venue, JavaScriptMap javaScriptMap, JavaScriptMapView javaScriptMapView, Position position) {
                // The cast requires the venue delivered from JavaScript to be a DefaultVenue.
                closureData.map = new DefaultMap(dmvcBuilder, (DefaultVenue)venue, javaScriptMap, javaScriptMapView);
                // Only the first map view of the new map is used and later made visible.
                closureData.mapView = closureData.map.getMapViews().get(0);
                closureData.venue = venue;

                // A default marker is added only when a search was given and JavaScript returned a
                // position. Otherwise onLoadCompleted gets null for both floor and marker.
                if (search != null && position != null) {
                    // Add a default marker when a search was given and a position was found
                    Building building = venue.getBuilding(position.getBuildingId());
                    // The building and floor are looked up from the position's IDs, so the
                    // position must name a building present in this venue.
                    closureData.floor = building.getFloor(position.getFloorId());

                    closureData.marker = closureData.map.addMarker(new Marker.Options()
                            .opacity(1.0)
                            .position(position)
                            .clickable(false)
                            .draggable(false)
                            .icon(new Marker.Icon()
                                    .url("images/pin-plane-takeoff.svg")
                            ));
                }

                // Since loading of Venue/Map for MapView is now complete show the mapView
                closureData.mapView.setVisibility(View.VISIBLE);
                // Loading of Venue + Map is finished
                listeners.loadCompletedListener.onLoadCompleted(closureData.venue, closureData.map, closureData.mapView, closureData.floor, closureData.marker);
            }
        };


        registerOnReadyListener(new OnReadyListener() {
            @Override
            public void onReady() {

                // Note the arguments to the JavaScript function...
                // - First argument is the 'venueId' as per "KPHL"
                // - Second argument is the 'search' - if not null means add a default marker
                // - Third argument is "NMDC"
                // - Fourth argument is the 'onLoadVenueMapAndMapViewListener'
                // - Fifth argument is the 'onLoadProgressListener'
                javaScriptProxyObject.callJavaScriptMethod("loadAirportMapAndMapViewForNativeApp", venueId, search, "NMDC",
                        javaScriptProxyObject.generateJavaScriptFunctionThatCallsBackToFakeJavaClosure(
                                onLoadVenueMapAndJavaScriptMapViewListener,
                                InternalOnLoadVenueMapAndJavaScriptMapViewListener.class
                        ),
                        defaultProgressCallback(javaScriptProxyObject, listeners)
                );
            }
        });
    }

    /**
     * Resume loading with the values saved by loadVenueAndMap().
     */
    public void resumeLoadVenueAndMap() {
        // Relies on loadVenueAndMap having run first. Before that, the builder, venue ID, search
        // and listeners are all still null.
        loadVenueAndMapWhenReady(this.dmvcBuilder, this.tempVenueId, this.tempSearch, this.tempListeners);
    }

    private static int venueDatabaseCount = 0;

    /**
     * Post-increment returns the current count and then advances it, so the first instance gets
     * "venuedatabase-0". The counter is static and shared by all instances.
     */
    private String nextVenueDatabaseName() {
        return "venuedatabase-" + venueDatabaseCount++;
    }

    /**
     * Returns the environment to the pool. The instance still holds its own reference to it
     * afterward.
     */
    public void close() {
        JavaScriptEnvironmentPool.release(javaScriptEnvironment);
    }
}
