/*
 * Drives an embedded map screen: a JavaScript map rendered in a pooled WebView, with navigation,
 * marker, search and levels overlays and a bottom-sheet POI popup layered over it. The nested
 * Builder inflates the view layout, the constructor wires every overlay and listener to the venue
 * and JavaScript map, and most public methods forward to the JavaScript map, its view or an
 * overlay. Mode, floor, tap and theme changes travel as EventBus events, which this controller
 * both posts and receives, so it stays registered until destroy. Shared state read by several
 * listeners includes the user's last position, the current floor, the active theme and a lazily
 * created GPS provider.
 */
package com.dorvomex.sdk.internal.maps.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorvomex.sdk.R;
import com.dorvomex.sdk.configuration.Configuration;
import com.dorvomex.sdk.configuration.DorvoMex;
import com.dorvomex.sdk.configuration.Logger;
import com.dorvomex.sdk.internal.Analytics;
import com.dorvomex.sdk.internal.LocationProvider;
import com.dorvomex.sdk.internal.NetworkUtils;
import com.dorvomex.sdk.internal.maps.overlays.FlightsOverlay;
import com.dorvomex.sdk.internal.maps.overlays.LevelsOverlay;
import com.dorvomex.sdk.internal.maps.overlays.MarkerOverlay;
import com.dorvomex.sdk.internal.maps.overlays.NavigationOverlay;
import com.dorvomex.sdk.internal.maps.overlays.SearchOverlay;
import com.dorvomex.sdk.internal.maps.events.messages.ModeChangedEvent;
import com.dorvomex.sdk.internal.maps.events.messages.FloorChangedEvent;
import com.dorvomex.sdk.internal.maps.events.messages.SupplyActivityEvent;
import com.dorvomex.sdk.internal.maps.events.messages.TapEvent;
import com.dorvomex.sdk.internal.maps.events.messages.ThemeEvent;
import com.dorvomex.sdk.internal.maps.events.messages.ModeRequestEvent;
import com.dorvomex.sdk.internal.maps.events.state.ModeState;
import com.dorvomex.sdk.internal.maps.view.poi.PoiPopupController;
import com.dorvomex.sdk.internal.widget.LLBottomSheetBehavior;
import com.dorvomex.sdk.internal.widget.poi.CheckinDialogFragment;
import com.dorvomex.sdk.internal.widget.poi.PoiView;
import com.dorvomex.sdk.javascriptintegration.JavaScriptEnvironment;
import com.dorvomex.sdk.javascriptintegration.JavaScriptEnvironmentPool;
import com.dorvomex.sdk.maps.implementation.ConcreteThemeBuilder;
import com.dorvomex.sdk.maps.implementation.DefaultMap;
import com.dorvomex.sdk.maps.implementation.DefaultVenue;
import com.dorvomex.sdk.maps.implementation.JavaScriptMap;
import com.dorvomex.sdk.maps.implementation.JavaScriptMapView;
import com.dorvomex.sdk.maps.model.Airport;
import com.dorvomex.sdk.maps.model.Circle;
import com.dorvomex.sdk.maps.model.Flight;
import com.dorvomex.sdk.maps.model.LatLng;
import com.dorvomex.sdk.maps.model.Map;
import com.dorvomex.sdk.maps.model.Marker;
import com.dorvomex.sdk.maps.model.POI;
import com.dorvomex.sdk.maps.model.POIDatabase;
import com.dorvomex.sdk.maps.model.Polyline;
import com.dorvomex.sdk.maps.model.Position;
import com.dorvomex.sdk.maps.model.Theme;
import com.dorvomex.sdk.maps.model.ThemeBuilder;
import com.dorvomex.sdk.maps.model.UIConfiguration;
import com.dorvomex.sdk.maps.model.UserPositionManager;
import com.dorvomex.sdk.maps.model.Venue;
import com.dorvomex.sdk.maps.view.MapView;
import com.dorvomex.sdk.utility.InputStreamUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also receives marker taps from the map, since setupWebView registers it with the map's
 * marker-click hook; each tap becomes a POI lookup and popup display.
 */
public final class DefaultMapViewController extends BaseMapViewController implements Map.OnMarkerClickedListener
{
    /**
     * Collects the collaborators the constructor needs; every setter should be called before
     * build, because the constructor dereferences the venue, environment, JavaScript map and
     * JavaScript map view immediately.
     */
    public static class Builder {
        private MapView mapView;
        private JavaScriptEnvironment environment;
        private DefaultMap map;
        private JavaScriptMap javaScriptMap;
        private JavaScriptMapView javaScriptMapView;
        private DefaultVenue venue;

        public Builder() {
            LayoutInflater inflater = ViewHelper.getLayoutInflater();

            LinearLayout linearLayout=new LinearLayout(ViewHelper.getContext());

            // Inflating against a detached LinearLayout with attachToRoot false lets the layout's
            // root parameters resolve without adding the view anywhere; the caller places the
            // MapView returned by getMapView.
            mapView = (MapView) inflater.inflate(
                    R.layout.ll_map_view, linearLayout, /*attachToRoot=*/false);
        }

        public MapView getMapView() { return mapView; }

        public Builder setEnvironment(JavaScriptEnvironment environment) {
            this.environment = environment;
            return this;
        }

        public Builder setMap(DefaultMap map) {
            this.map = map;
            return this;
        }

        public Builder setJavaScriptMap(JavaScriptMap map) {
            this.javaScriptMap = map;
            return this;
        }

        public Builder setJavaScriptMapView(JavaScriptMapView mapView) {
            this.javaScriptMapView = mapView;
            return this;
        }

        public Builder setVenue(DefaultVenue venue) {
            this.venue = venue;
            return this;
        }

        public DefaultMapViewController build() {
            DefaultMapViewController mapViewController =
                    new DefaultMapViewController(
                            mapView, environment, map, javaScriptMap, javaScriptMapView, venue);
            // The controller is fully constructed before the view receives it, and setup runs last
            // so the view can already reach its controller.
            mapView.setController(mapViewController);
            mapView.setup();
            return mapViewController;
        }
    }

    DefaultMapViewController(
            MapView itsMapView,
            JavaScriptEnvironment javaScriptEnvironment,
            DefaultMap map,
            JavaScriptMap javaScriptMap,
            JavaScriptMapView javaScriptMapView,
            DefaultVenue venue
    ) {
        super(itsMapView);

        // The LocationProvider is created here only when POI check-in is configured, so a location
        // can be gathered before the user taps check-in; onBackPressed and destroy stop it again.
        if (Configuration.shared.getPOICheckin() != null) {
            // Check-in is enabled, so start location updates
            Logger.debug("GPS", "Starting Location Updates");
            this.getCurrentLocation(itsMapView.getContext());
        }
        // Registering before loadDefaultTheme matters: the sticky ThemeEvent posted there reaches
        // onThemeChanged at once, and applyThemeColors then needs navigationHeader and poiView,
        // which are assigned before that call.
        EventBus.getDefault().register(this);
        this.javaScriptEnvironment = javaScriptEnvironment;
        this.map = map;
        this.mapView = itsMapView;
        this.javaScriptMap = javaScriptMap;
        this.javaScriptMapView = javaScriptMapView;
        this.venue = venue;
        this.userPosition = null;
        this.contentContainer = (ViewGroup) findView(R.id.ll_map_view_content);
        this.navigationOverlayView = (ViewGroup) findView(R.id.ll_map_view_navigation_overlay);
        // Stays hidden until the POI popup's bottom sheet reaches its hidden state while
        // navigation is active.
        this.navigationOverlayView.setVisibility(View.GONE);
        this.navigationHeader = this.navigationOverlayView.findViewById(R.id.layout_navigation_header);

        // Overlays are kept in creation order (navigation, marker, search, levels); onBackPressed
        // walks that list backwards, so the levels overlay gets the first chance to consume Back.
        this.navigationOverlay = new NavigationOverlay(navigationOverlayView, this, venue);
        overlays.add(navigationOverlay);

        markerOverlay = new MarkerOverlay(this, venue, itsMapView);
        overlays.add(markerOverlay);

        ViewGroup searchOverlayContainer = (ViewGroup)findView(R.id.ll_map_view_search_overlay);

        searchOverlay = new SearchOverlay(searchOverlayContainer, venue, markerOverlay, this);
        overlays.add(searchOverlay);
        // Must run after mapView, navigationOverlay and javaScriptMapView are assigned, because
        // the handler uses them while subscribing to center and follow-me changes.
        attachLocationButton((View)searchOverlay.getButtons().get("MyLocationButton"));

        TextView levelStatus=(TextView)searchOverlayContainer.findViewById(R.id.levelStatus);

        levelsContainer = (ViewGroup)findView(R.id.ll_map_view_levels_overlay);

        levelsOverlay = new LevelsOverlay(levelsContainer, venue, this);
        // The levels overlay receives the search overlay's floor selection object, so both work
        // from the same selection.
        levelsOverlay.setFloorSelection(searchOverlay.getFloorSelection());
        overlays.add(levelsOverlay);

        this.poiView = findView(R.id.ll_poi_view);
        PoiPopupController.PoiPopupBuilder builder = new PoiPopupController.PoiPopupBuilder();
        this.poiPopup = builder.setPoiView((PoiView)poiView).setController(this)
            .setMarkerOverlay(markerOverlay);

        // poiPopup has to exist before this call, which attaches the bottom-sheet and button
        // listeners to it.
        setupWebView(contentContainer);

        // Keeps userPosition and the locate button in step with positioning: a null position hides
        // and disables the button, a real one shows and enables it only while the search overlay
        // is not visible, and a real one arriving during search leaves the button as it was.
        venue.registerOnPositionChangedListener(new UserPositionManager.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(Position position) {
                if (position == null) {
                    FloatingActionButton locateButton = (FloatingActionButton)searchOverlay.getButtons().get("MyLocationButton");

                    locateButton.setVisibility(View.INVISIBLE);
                    searchOverlay.setLocateEnabled(false);

                }
                else if (!isSearchOverlayVisible()) {
                    FloatingActionButton locateButton = (FloatingActionButton)searchOverlay.getButtons().get("MyLocationButton");

                    locateButton.setVisibility(View.VISIBLE);
                    searchOverlay.setLocateEnabled(true);

                }
                userPosition = position;
            }
        });

        javaScriptMap.setMapView(javaScriptMapView);

        // The callback method is passed as a string, so renaming floorIdChanged must also change
        // this argument.
        javaScriptMap.addChangeEventListener("floorId_changed", this, "floorIdChanged");

        loadDefaultTheme();

        // Field initializers have already run, and userPosition is still null here, so this first
        // call only stores floorId and posts a FloorChangedEvent.
        this.floorIdChanged(venue.getVenueCenter().getFloorId());
    }

    /**
     * Runs for the initial floor and whenever the JavaScript map reports floorId_changed.
     * Follow-me is switched off when the user is known to be on another floor; it is switched on
     * only when the user is on this floor and the map center is closer than 5.0, as
     * LatLng.distance measures, to the user: a center 2.0 away turns following on, one 7.0 away
     * changes nothing.
     */
    public void floorIdChanged(String floorId) {
        this.floorId = floorId;

        EventBus.getDefault().post(new FloorChangedEvent(floorId));
        if (this.userPosition != null && this.userPosition.getFloorId().compareTo(floorId) != 0) {
            this.javaScriptMapView.turnFollowMeModeOff();
        }
        else {
            if (mapView.getCenterPosition() != null) {
                if (this.userPosition != null) {
                    if (this.userPosition.getLatLng().distance(mapView.getCenterPosition().getLatLng()) < 5.0) {
                        this.javaScriptMapView.turnFollowMeModeOn();
                    }
                }
            }
        }
    }

    @Override
    public void clearSearch() {
        ((SearchOverlay)searchOverlay).clear();
    }

    @Override
    public String getFloorId(){ return this.floorId; }

    /**
     * The handler is not kept in a field; it stays reachable through the click and change
     * listeners it installs.
     */
    public void attachLocationButton(View button) {
        new LocationButtonHandler(this, button);
    }

    /**
     * Reads the bundled default theme through the SDK's shared application context, builds it and
     * posts it sticky, so subscribers that register later for sticky events can still receive it.
     */
    private void loadDefaultTheme() {
        Context context = DorvoMex.shared.context;
        AssetManager assetManager = context.getAssets();

        InputStream input = null;
        try {
            input = assetManager.open("themes/default.json");
        } catch (IOException e) {
            Logger.error(e.getMessage());
        }
        String themeJson = InputStreamUtilities.readAll(input);
        themeBuilder = new ConcreteThemeBuilder(themeJson);
        theme = themeBuilder.createTheme();
        EventBus.getDefault().postSticky(new ThemeEvent(theme));
    }

    private void setupWebView(ViewGroup contentContainer) {

        // Clearing the container first means it holds only the WebView added below.
        contentContainer.removeAllViews();
        WebView webView = javaScriptEnvironment.getWebView();

        // Taps are fed to the detector but the touch listener returns false, so the WebView still
        // handles every touch itself; the detector only observes them.
        final GestureDetector gestureDetector = new GestureDetector(webView.getContext(), new GestureListener());
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });
        // A View can have only one parent; adding the pooled WebView while it is still attached to
        // an earlier container would make addView throw IllegalStateException.
        if (webView.getParent() != null)// Detach the shared WebView from any previous parent
            ((ViewGroup) webView.getParent()).removeView(webView);
        contentContainer.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        poiPopup.addBottomSheetCallback(new BottomSheetListener());
        poiPopup.setModeToggleListener(new ModeToggleClickListener());
        poiPopup.setDirectionsListener(new DirectionsClickListener());
        poiPopup.setCheckinListener(new CheckinClickListener());
        poiPopup.setPhoneListener(new PhoneClickListener());
        poiPopup.setWebsiteListener(new WebsiteClickListener());

        // POI taps on the JavaScript map go through PoiClickListener, which consults the client's
        // listener before showing anything.
        javaScriptMapView.setOnClickPoiListener(new PoiClickListener());
        map.setOnMarkerClickedListener(this);
        // The JavaScript map starts on the default floor of the venue's default building.
        String buildingId = venue.getDefaultBuildingId();
        String floorId = venue.getBuilding(buildingId).getDefaultFloorId();
        javaScriptMap.setFloorId(floorId);
    }

    @Override
    public Map getMap()
    {
        return map;
    }
    @Override
    public MapView getMapView()
    {
        return mapView;
    }

    /**
     * Does nothing without a venue. The lookup is asynchronous: once loadPOI delivers the POI, a
     * POI-mode event is posted and showPoi runs, which then posts its own mode event as well.
     */
    @Override
    public void showPoiById(final String poiId)
    {
        if (this.venue == null) return;
        POIDatabase db = this.venue.poiDatabase();

        db.loadPOI(poiId, new POIDatabase.OnLoadPoiListener() {
            @Override
            public void onLoadPoi(POI poi) {
                ModeState newState = new ModeState(ModeState.ModeType.POI);
                ModeChangedEvent event = new ModeChangedEvent(newState);
                EventBus.getDefault().post(event);
                showPoi(poi);
            }
        });
    }

    /**
     * Switches to the POI's floor, centers slightly away from the POI and either opens the popup
     * or falls back to normal mode.
     */
    @Override
    public void showPoi(POI poi)
    {
        Position poiPosition = poi.getPosition();
        String poiFloorId = poiPosition.getFloorId();
        Integer ordinal = venue.getOrdinalForFloorId(poiFloorId);

        javaScriptMapView.showFloorsForOrdinal(ordinal);
        LatLng poiLatLng = poiPosition.getLatLng();
        java.util.Map<String, Object> displayProperties = poi.getDisplayProperties();
        double zoomRadius = 20.;
        // The center is moved 0.0002 degrees opposite to the heading so the POI does not sit at
        // the exact center. With heading 0, deltaLat is 0.0002 and deltaLng 0, so the center moves
        // 0.0002 south; with heading 90, deltaLat is about 0 and deltaLng 0.0002, so it moves
        // 0.0002 west. A negative heading stays negative after % 360, which cos and sin handle the
        // same way.
        double heading = mapView.getHeading();
        heading = heading % 360.;
        double headingRadian = Math.toRadians(heading);
        double padDelta = 0.0002;

        double deltaLat = Math.cos(headingRadian) * padDelta;
        double deltaLng = Math.sin(headingRadian) * padDelta;
        // Offset the center relative to the heading
        Position adjustedPos = new Position.Builder(poiPosition).latLng(new LatLng(poiLatLng.getLat() - deltaLat, poiLatLng.getLng() - deltaLng)).createPosition();

        map.setCenterPosition(adjustedPos);

        // Starts from the POI's own radius; only the popup branch clamps it, so a POI whose window
        // is hidden keeps its raw radius.
        double zoom = poi.getRadius();
        ModeState.ModeType newModeType;
        // When displayProperties is present it must map showWindow to a Boolean, because the cast
        // unboxes the value; showWindow false skips the popup and resets the search overlay.
        if (displayProperties != null && (!(boolean) displayProperties.get("showWindow"))) {
            Logger.debug("MapView.showPoiPopup",
                    "POI view hidden when the POI's displayProperties has key showWindow with value false.");
            newModeType = ModeState.ModeType.Normal;
            searchOverlay.reset();
        } else {
            newModeType = ModeState.ModeType.POI;
            // Clamped into 20 to 40: radius 10 becomes 20, 30 stays 30, 55 becomes 40.
            zoom = clampRadius(zoom, zoomRadius, 40.);
            poiPopup.showPoi(venue, poi);
            searchOverlay.show();
            // The navigation view is hidden while the popup shows; BottomSheetListener makes it
            // visible again when the sheet hides during active navigation.
            navigationOverlayView.setVisibility(View.GONE);
        }
        // Posted after the popup work, so subscribers see the final mode chosen for this POI.
        EventBus.getDefault().post(new ModeChangedEvent(new ModeState(newModeType)));
        setRadius(zoom);
    }

    /**
     * Does not flip the current state: the popup is made visible exactly when the navigation
     * overlay is inactive and hidden otherwise, so repeated calls give the same result.
     */
    @Override
    public void togglePoiPanel() {
        this.poiPopup.setVisible(!navigationOverlay.isActive());
    }

    /**
     * Returns true when Back is consumed. Any GPS provider is stopped and the tap is tracked
     * before deciding. If the navigation view is not visible and the popup state is neither 5
     * (hidden) nor 2, popup visibility is reset through togglePoiPanel; otherwise overlays are
     * asked from last added to first, and the first one that consumes Back ends the walk.
     */
    @Override
    public boolean onBackPressed()
    {
        Log.d("BACK PRESSED", "DMVC - onBackPressed");
        if (locationProvider != null) { stopLocationProvider(); }
        Analytics.track("backTapped", new String[] { "venueId", venue.getId() });
        if ((navigationOverlayView.getVisibility() != View.VISIBLE) && (poiPopup.getState() != 5) && (poiPopup.getState() != 2) ) {
            togglePoiPanel();
            return true;
        } else {
            for (int i = overlays.size()-1; i >= 0; i--) {
                if (overlays.get(i).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setFilteredCategories(Collection<String> categoryIdentifiers)
    {
        ((NavigationOverlay)navigationOverlay).setFilteredCategories(categoryIdentifiers);
    }

    @Override
    public void setPoiFilters(HashMap<String, String> filters)
    {
        ((NavigationOverlay)navigationOverlay).setPoiFilters(filters);
    }


    @Override
    public void setOnClickPoiListener(MapView.OnClickPoiListener listener)
    {
        clickPoiListener = listener;
    }

    @Override
    public boolean isPoiPopupVisible()
    {
        return poiPopup.isVisible();
    }

    @Override
    public void setOnPoiPhoneClickedListener(MapView.OnPoiPhoneClickedListener listener) {
        poiPhoneClickedListener = listener;
    }

    @Override
    public void setOnPoiUrlClickedListener(MapView.OnPoiUrlClickedListener listener) {
        poiUrlClickedListener = listener;
    }

    /**
     * Field initializers run before the constructor body, so this null is replaced by the
     * constructor's initial floorIdChanged call, not the other way round.
     */
    private String floorId = null;

    @Override
    public void setOnModeChangedListener(MapView.OnModeChangedListener listener)
    {
        modeChangedListener = listener;
    }

    /**
     * Only informs the client's listener, translating the internal mode type to the public
     * MapView.Mode; no EventBus event is posted, and without a listener the call does nothing.
     */
    @Override
    public void setMode(ModeState.ModeType newModeType) {
        if(modeChangedListener != null) {
            modeChangedListener.onModeChanged(MapView.Mode.facadeFromUnderlying(newModeType));
        }
    }

    @Override
    public void setMenuButtonHandler(MapView.MenuButtonHandler handler)
    {
        poiPopup.setMenuButtonHandler(handler);
    }

    @Override
    public void setExtraButtonsHandler(MapView.ExtraButtonsForPoiPopupHandler handler)
    {
        poiPopup.setExtraButtonsHandler(handler);
    }

    @Override
    public void setOnMenuButtonClickedListener(MapView.OnMenuButtonClickedListener listener)
    {
        poiPopup.setOnMenuButtonClickedListener(listener);
    }

    @Override
    public void setOnExtraButtonClickedListener(MapView.OnExtraButtonForPoiPopupClickedListener listener)
    {
        poiPopup.setOnExtraButtonClickedListener(listener);
    }

    /**
     * The listener is stored for the dialogs built here and also broadcast, so EventBus
     * subscribers can reach the current Activity the same way.
     */
    @Override
    public void setOnSupplyCurrentActivityListener(MapView.OnSupplyCurrentActivityListener listener)
    {
        supplyActivityListener = listener;
        SupplyActivityEvent event = new SupplyActivityEvent(listener);
        EventBus.getDefault().post(event);
    }

    @Override
    public void openSearchOverlay()
    {
        searchOverlay.show();
    }

    @Override
    public void hideSearchOverlay()
    {
        searchOverlay.hide();
    }

    @Override
    public void expandPoiPopup()
    {
        poiPopup.expand();
    }

    @Override
    public void collapsePoiPopup()
    {
        poiPopup.collapse();
    }

    /**
     * Normal mode is announced to every subscriber before the navigation overlay resets its own
     * state.
     */
    @Override
    public void resetToNormalMode() {
        ModeState newState = new ModeState(ModeState.ModeType.Normal);
        ModeChangedEvent event = new ModeChangedEvent(newState);
        EventBus.getDefault().post(event);
        ((NavigationOverlay)navigationOverlay).reset();
    }

    @Override
    public void recenterOnUser() {

        javaScriptMapView.userClickedMyLocation();
    }

    @Override
    public void updateNavigationOverlay(Position origin, Position destination, boolean canInteract) {
        ((NavigationOverlay)navigationOverlay).update(origin, destination, canInteract);
    }

    /**
     * Besides forwarding the listener, posts a normal-mode event each time it is called.
     */
    @Override
    public void setOnReadyListener(MapView.OnReadyListener listener)
    {
        this.javaScriptMapView.setOnReadyListener(listener);
        ModeState newState = new ModeState(ModeState.ModeType.Normal);
        ModeChangedEvent event = new ModeChangedEvent(newState);
        EventBus.getDefault().post(event);
    }

    private void applyUIConfiguration(UIConfiguration uiConfiguration)
    {
        javaScriptMapView.setUIConfiguration(uiConfiguration);
    }

    @Override
    public void setOnClickAtPositionListener(MapView.OnClickAtPositionListener listener){
        this.javaScriptMapView.setOnClickAtPositionListener(listener);
    }

    @Override
    public void setOnRadiusChangedListener(MapView.OnRadiusChangedListener listener){
        this.javaScriptMapView.setOnRadiusChangedListener(listener);
    }

    @Override
    public void setOnCenterPositionChangedListener(MapView.OnCenterPositionChangedListener listener){
        this.javaScriptMapView.setOnCenterPositionChangedListener(listener);
    }

    @Override
    public void setOnHeadingChangedListener(MapView.OnHeadingChangedListener listener){
        this.javaScriptMapView.setOnHeadingChangedListener(listener);
    }

    @Override
    public void setRadius(double radius) {
        this.javaScriptMap.setRadius(radius);
    }

    /**
     * Only posts a non-sticky ThemeEvent; the theme field changes through this controller's own
     * onThemeChanged subscription, and themeBuilder is left as is, so getThemeBuilder still
     * returns the builder from the last asset load.
     */
    @Override
    public void setTheme(Theme theme) {
        EventBus.getDefault().post(new ThemeEvent(theme));
    }

    /**
     * Unlike setTheme, posts sticky and replaces themeBuilder; if opening the asset throws
     * IOException, the error is logged and the current theme and builder stay.
     */
    @Override
    public void loadThemeFromAsset(Context context, String themePath) {
        try {
            AssetManager assetManager = context.getAssets();
            InputStream input = assetManager.open(themePath);
            String themeJson = InputStreamUtilities.readAll(input);
            themeBuilder = new ConcreteThemeBuilder(themeJson);
            theme = themeBuilder.createTheme();
            EventBus.getDefault().postSticky(new ThemeEvent(theme));
        } catch (IOException e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public ThemeBuilder getThemeBuilder() {
        return themeBuilder;
    }

    @Override
    public void setCenterPosition(Position centerPosition) {
        this.javaScriptMap.setCenterPosition(centerPosition);
    }

    @Override
    public void setHeading(double heading) {
        this.javaScriptMap.setHeading(heading);
    }

    /**
     * Goes through the floor's ordinal and the JavaScript map view rather than setting the floor
     * id on the JavaScript map.
     */
    @Override
    public void setFloorById(String floorId) {
        Integer ordinal = venue.getOrdinalForFloorId(floorId);
        javaScriptMapView.showFloorsForOrdinal(ordinal);
    }

    /**
     * The airport argument is ignored; only the flag is forwarded.
     */
    @Override
    @Deprecated
    public void setAirportLocationEnabled(Airport byId, boolean airportLocationEnabled) {
        setLocationTrackingEnabled(airportLocationEnabled);
    }

    /**
     * Does nothing unless the SDK's shared configuration permits Bluetooth. The
     * UserPositionManager is created once and reused; enabling starts it and registers the venue,
     * disabling removes the venue and stops it.
     */
    @Override
    public void setLocationTrackingEnabled(boolean enabled) {
        if (DorvoMex.shared.isBluetoothPermitted()) {
            if (positionManager == null) {
                positionManager = new UserPositionManager(getActivityContext(), javaScriptMapView);
            }
            javaScriptMapView.setPositioningEnabled(enabled);
            if (enabled) {
                positionManager.start();
                if (venue != null) {
                    positionManager.registerVenue(venue);
                }
            } else {
                positionManager.removeVenue(venue);
                if (venue != null) {
                    positionManager.stop();
                }
            }
        }
    }

    @Override
    public void highlightPois(List<String> ids) {
        javaScriptMapView.highlightPois(ids);
    }

    @Override
    public void unhighlightPois() {
        javaScriptMapView.unhighlightPois();
    }

    @Override
    public void zoomToPositions(List<Position> positions) {
        javaScriptMap.zoomToExtentOfPositions(positions);
    }

    /**
     * The environment goes back to the pool first, then overlays, the position manager and GPS are
     * shut down, and unregistering from EventBus comes last, after which this controller receives
     * no more events.
     */
    @Override
    public void destroy() {
        // Put this javaScriptEnvironment back in the JavaScriptEnvironmentPool
        JavaScriptEnvironmentPool.release(javaScriptEnvironment);

        // Let each overlay clean up after itself
        for (OverlayComponent overlayComponent : overlays) {
            overlayComponent.destroy();
        }

        if (positionManager != null) {
            if (venue != null) {
                positionManager.removeVenue(this.venue);
            }
            // Setting the field to null lets a later setLocationTrackingEnabled create a fresh
            // manager.
            positionManager.close(getActivityContext());
            positionManager = null;
        }

        if (locationProvider != null) { stopLocationProvider(); }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getUuid() {
        return this.javaScriptMapView.getUuid();
    }

    @Override
    public void showMarkerOverlay(String markerOverlayido) {
        markerOverlay.showMarker(markerOverlayido, false);
    }

    @Override
    public Circle addCircle(Circle.Options options, String reason) {
        Circle circle = this.javaScriptMap.addCircle(options, reason);

        return circle;
    }

    @Override
    public Polyline addPolyline(Polyline.Options options, String reason) {
        Polyline polyline = this.javaScriptMap.addPolyline(options, reason);

        return polyline;
    }

    @Override
    public void trackMarkerTapped() {
        Analytics.track("didTapMarker", new String[] { "venueId", venue.getId() });
    }

    @Override
    public void setLevelsMode(ModeState.ModeType type) {
        levelsOverlay.setMode(type);
    }

    @Override
    public Marker addMarker(Marker.Options options, String reason) {
        // Tags the marker with this view's uuid, the same value getUuid reads from the JavaScript
        // map view.
        Marker marker = this.javaScriptMap.addMarker(options, reason, getUuid());

        return marker;
    }

    @Override
    public void showFlights(Collection<Flight> flights) {
        FlightsOverlay flightsOverlay = new FlightsOverlay(venue, map, mapView, this, flights);
    }

    /**
     * The marker is the key into the marker overlay's id map; popup visibility is reset before the
     * asynchronous POI load fills the popup.
     */
    @Override
    public void onMarkerClick(Marker marker, MapView mapView) {
        // Toggle the visibility of the poiPopup
        this.togglePoiPanel();

        // Update the poiPopup with POI information
        String poiId = (String) markerOverlay.getMarkerIds().get(marker);
        this.showPoiById(poiId);
    }

    /**
     * Entering directions mode clears the search overlay's selected POI; other requested modes are
     * ignored here.
     */
    @Subscribe
    public void onModeRequested(ModeRequestEvent event) {
        ModeState state = event.getState();
        if (state.getType() == ModeState.ModeType.Directions) {
            searchOverlay.setSelectedPoi((POI)null);
        }
    }

    /**
     * Needs setOnSupplyCurrentActivityListener to have been called, since the dialog is built on
     * the Activity it supplies; the dialog is not cancelable, so only OK dismisses it.
     */
    @Override
    public void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.supplyActivityListener.onSupplyCurrentActivity());

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
    }

    private final MapView mapView;
    private final JavaScriptEnvironment javaScriptEnvironment;
    private final DefaultMap map;
    private final JavaScriptMap javaScriptMap;
    private final JavaScriptMapView javaScriptMapView;
    private final DefaultVenue venue;
    /**
     * Kept in creation order; onBackPressed depends on that order and destroy visits each entry.
     */
    List<OverlayComponent> overlays = new ArrayList<>();
    private final ViewGroup contentContainer;
    private final ViewGroup navigationOverlayView;
    private final ViewGroup levelsContainer;
    private final PoiPopupController poiPopup;
    private final NavigationOverlay navigationOverlay;
    private final SearchOverlay searchOverlay;
    private final LevelsOverlay levelsOverlay;
    private final MarkerOverlay markerOverlay;
    private View navigationHeader;
    private Theme theme;
    private View poiView;
    private Marker marker;
    private MapView.OnClickPoiListener clickPoiListener;
    /**
     * Created lazily by getCurrentLocation or isLocationReady and set back to null by
     * stopLocationProvider, so null means no provider exists.
     */
    LocationProvider locationProvider = null;
    private MapView.OnPoiPhoneClickedListener poiPhoneClickedListener;
    private MapView.OnPoiUrlClickedListener poiUrlClickedListener;
    private MapView.OnSupplyCurrentActivityListener supplyActivityListener;
    private MapView.OnModeChangedListener modeChangedListener;

    private ThemeBuilder themeBuilder;
    /**
     * Last position from the venue's position listener; null when no position is known.
     */
    private Position userPosition;
    private UserPositionManager positionManager;

    /**
     * Binds the locate button to recentering and keeps the navigation overlay and the button tint
     * in step with the map center and follow-me mode.
     */
    class LocationButtonHandler {
        private View button = null;
        private DefaultMapViewController controller = null;

        public LocationButtonHandler(DefaultMapViewController controller, View v) {
            button = v;
            this.controller = controller;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.track("positionTapped", new String[] { "venueId", venue.getId() });
                    LocationButtonHandler.this.controller.recenterOnUser();
                }
            });
            // Acts only while the search overlay is not visible: with a known user more than 1.0
            // (as LatLng.distance measures) from the new center the navigation overlay hides,
            // within 1.0 it shows, and with no user position it is activated instead.
            mapView.setOnCenterPositionChangedListener(new MapView.OnCenterPositionChangedListener() {
                @Override
                public void onCenterPositionChanged(Position position) {
                    if (!isSearchOverlayVisible()) {
                        if (userPosition != null && userPosition.getLatLng().distance(position.getLatLng()) > 1.0) {
                            navigationOverlay.hide();
                        } else if (userPosition != null) {
                            navigationOverlay.show();
                        } else {
                            navigationOverlay.activate();
                        }
                    }
                }
            });
            // The method is named as a string, so followMeModeChanged must keep its name and
            // Boolean parameter.
            this.controller.javaScriptMapView.addChangeEventListener("followMe_changed", this, "followMeModeChanged");
        }

        /**
         * Acts only on API 21 and up, where View.setBackgroundTintList exists; follow-me on uses
         * the theme's default locate background color, off uses the active one.
         */
        public void followMeModeChanged(Boolean followMeMode) {
            if (((button instanceof FloatingActionButton)) && (Build.VERSION.SDK_INT >= 21)) {
                FloatingActionButton btn = (FloatingActionButton)button;

                if (followMeMode) {
                    btn.setBackgroundTintList(ColorStateList.valueOf(theme.getPropertyAsColor("view.overlay.locate.default.color.background")));
                } else {
                    btn.setBackgroundTintList(ColorStateList.valueOf(theme.getPropertyAsColor("view.overlay.locate.active.color.background")));
                }
            }
            else if ((!(button instanceof FloatingActionButton)) && (Build.VERSION.SDK_INT >= 21)) {
                if (followMeMode) {
                    button.setBackgroundTintList(ColorStateList.valueOf(theme.getPropertyAsColor("view.overlay.locate.default.color.background")));
                } else {
                    button.setBackgroundTintList(ColorStateList.valueOf(theme.getPropertyAsColor("view.overlay.locate.active.color.background")));
                }
            }
        }

    }

    /**
     * url starts empty; while it is empty the clicked TextView's text is passed to the client as
     * the URL, otherwise the stored url is.
     */
    public class WebsiteClickListener implements View.OnClickListener {
        private String url = "";

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            // Tracked even when no client listener is set.
            Analytics.track("poiWebsiteTapped",  new String[] { "venueId", venue.getId() });
            // Event propagated to customer for handling
            if (poiUrlClickedListener != null) {
                if (this.url.length() == 0) {
                    TextView textView = (TextView) view;
                    String url = textView.getText().toString();
                    poiUrlClickedListener.onPoiUrlClicked(url);
                }
                else {
                    poiUrlClickedListener.onPoiUrlClicked(url);
                }
            }
        }
    }

    /**
     * The number handed to the client is the clicked TextView's visible text; without a client
     * listener the click does nothing.
     */
    private class PhoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Event propagated to customer for handling
            if (poiPhoneClickedListener != null) {
                TextView textView = (TextView) view;
                String phoneNumber = textView.getText().toString();
                poiPhoneClickedListener.onPoiPhoneClicked(phoneNumber);
            }
        }
    }

    /**
     * Runs up to three gates in order, connectivity, location services and geofence; the presence
     * of a skip key in the check-in configuration bypasses its gate whatever the key's value.
     * Check-in must be configured, since getPOICheckin is dereferenced directly.
     */
    private class CheckinClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            java.util.Map config = Configuration.shared.getPOICheckin().poiCheckinConfiguration();

            if (!config.containsKey("skipConnectedCheck")) {
                String title = "";
                // Built-in English texts apply when the configuration gives no title or message;
                // the default title is empty.
                String message = "An Internet connection is required to check in to the Skyline Lounge.";

                if (config.get("notConnectedTitle") != null) { title = (String) config.get("notConnectedTitle"); }

                if (config.get("notConnectedMessage") != null) { message = (String) config.get("notConnectedMessage"); }

                // Connectivity is checked against the client-supplied Activity, so
                // setOnSupplyCurrentActivityListener must have been called.
                if (!NetworkUtils.isConnected(supplyActivityListener.onSupplyCurrentActivity())) {
                    showAlert(title, message);
                    return;
                }
            }

            if (!config.containsKey("skipLocationServicesCheck")) {
                if (!isLocationReady(view.getContext())) {
                    showNoLocationServicesDialog(config);
                    return;
                }
            }

            if (!config.containsKey("skipGeofenceCheck")) {
                 // Reuses or creates the shared provider; a null location is treated as out of
                 // range.
                 Location currentLocation = getCurrentLocation(view.getContext());
                 Logger.debug("GPS", "GeoFence Location : "+currentLocation);
                 if(currentLocation == null){
                     showNotInRangeDialog(config);
                 }else {
                     LatLng currentLocationLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                     // The POI's geofence attribute is passed to the venue and the answer arrives
                     // through the callback; inside the geofence the check-in dialog opens and the
                     // GPS provider stops, otherwise the not-in-range dialog shows.
                     venue.isLatLngInGeofence(currentLocationLatLng, (String) poiPopup.getPoi().getAdditionalAttributes().get("geofence"), new Venue.OnIsLatLngInGeofenceListener() {
                         @Override
                         public void onIsLatLngInGeofence(boolean isNear) {
                             if (isNear) {
                                 showCheckinDialog(config);
                                 stopLocationProvider();
                             } else {
                                 showNotInRangeDialog(config);
                             }
                         }
                     });
                 }
            }
            else {
                // With the geofence gate skipped, the dialog opens as soon as the earlier gates
                // pass.
                showCheckinDialog(config);
            }

        }
    }

    private class DirectionsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Passes the POI currently in the popup to the search overlay as its selected POI.
            searchOverlay.setSelectedPoi(poiPopup.getPoi());
        }
    }

    private class ModeToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // State 3 is expanded, as BottomSheetListener notes; an expanded sheet has its
            // visibility reset through togglePoiPanel, any other state toggles the popup mode.
            if (poiPopup.getState() == 3) {
                togglePoiPanel();
            }
            else {
                poiPopup.toggleMode();
            }
        }
    }

    private class PoiClickListener implements MapView.OnClickPoiListener {

        @Override
        public boolean onClickPoi(Position position, String poiId) {

            // A registered listener that returns true handles the click itself
            boolean shouldShowPoiDescription = clickPoiListener == null? true : !clickPoiListener.onClickPoi(position, poiId);

            if (shouldShowPoiDescription) {
                showPoiById(poiId);
            }
            // Always reports the click as handled to the JavaScript map view, whether or not the
            // description was shown.
            return true;
        }
    }

    private class BottomSheetListener extends LLBottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // 5: hidden
            if (newState == 5) {

                // When the sheet hides during active navigation, the navigation view hidden by
                // showPoi comes back; when navigation has completed, normal mode is posted, search
                // closes and togglePoiPanel, with navigation inactive, makes the popup visible
                // again.
                if (navigationOverlay.isActive()) {
                    navigationOverlayView.setVisibility(View.VISIBLE);
                } else
                if (navigationOverlay.isComplete()) {
                    ModeState newState1 = new ModeState(ModeState.ModeType.Normal);
                    ModeChangedEvent event = new ModeChangedEvent(newState1);
                    EventBus.getDefault().post(event);
                    searchOverlay.hide();
                    togglePoiPanel();
                }
            } else
            // 3: expanded
            if (newState == 3) {
                // An expanded sheet brings the search overlay back.
                searchOverlay.show();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    }

    @Override
    public void clearMarkers() {
        // Shows the search overlay, the same call openSearchOverlay makes.
        searchOverlay.show();
    }

    @Override
    public boolean isSearchOverlayVisible() {
        // Looks the container up on each call; visible means its overlayBackgroundView exists and
        // is VISIBLE, so a missing background view counts as not visible.
        ViewGroup searchOverlay = (ViewGroup)findView(R.id.ll_map_view_search_overlay);

        return ((searchOverlay.findViewById(R.id.overlayBackgroundView) != null) &&
                (searchOverlay.findViewById(R.id.overlayBackgroundView).getVisibility() == View.VISIBLE));
    }

    /**
     * Receives both sticky and plain ThemeEvents, including those posted by loadDefaultTheme,
     * loadThemeFromAsset and setTheme while this controller is registered.
     */
    @Subscribe
    public void onThemeChanged(ThemeEvent event) {
        this.theme = event.getTheme();
        applyThemeColors();
    }

    private void applyThemeColors() {
        // Only the navigation header and POI view backgrounds are recolored here, each read from
        // its theme key as a color.
        int navigationHeaderColor = theme.getPropertyAsColor("view.navigation.top.color.background");
        navigationHeader.setBackgroundColor(navigationHeaderColor);
        navigationHeader.invalidate();
        int poiBackgroundColor = theme.getPropertyAsColor("view.poi.color.background");
        poiView.setBackgroundColor(poiBackgroundColor);
        poiView.invalidate();
    }

    /**
     * The Settings button opens the system location settings through the client-supplied Activity
     * and then dismisses; OK only dismisses.
     */
    private void showNoLocationServicesDialog(java.util.Map<String, String> config) {
        String title = (config.get("noLocationServicesTitle") != null) ? config.get("noLocationServicesTitle") : "";
        String message = (config.get("noLocationServicesMessage") != null) ? config.get("noLocationServicesMessage") : "Enable Location Services to check in to the Skyline Lounge.";
        AlertDialog.Builder builder = new AlertDialog.Builder(supplyActivityListener.onSupplyCurrentActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // This action string is the platform's
                        // Settings.ACTION_LOCATION_SOURCE_SETTINGS.
                        Intent i = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        supplyActivityListener.onSupplyCurrentActivity().startActivity(i);
                        dialog.cancel();
                    }
                });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
    }

    /**
     * As with the other dialogs, configured title and message override the built-in defaults, and
     * only OK dismisses it.
     */
    private void showNotInRangeDialog(java.util.Map<String, String> config) {
        String title = (config.get("notInRangeTitle") != null) ? config.get("notInRangeTitle") : "";
        String message = (config.get("notInRangeMessage") != null) ? config.get("notInRangeMessage") : "You must be in the same terminal as the Skyline Lounge to check in.";
        AlertDialog.Builder builder = new AlertDialog.Builder(supplyActivityListener.onSupplyCurrentActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
    }


    /**
     * Requires locationProvider to be non-null: onBackPressed and destroy check first, and the
     * geofence callback runs after getCurrentLocation created it.
     */
    private void stopLocationProvider() {
        locationProvider.stop();
        locationProvider = null;
    }

    /**
     * Creates the provider on first use and returns its current fix, which callers treat as
     * possibly null.
     */
    private Location getCurrentLocation(Context context) {
        if (locationProvider == null) {
            Logger.debug("GPS","Initiate GPS");
            locationProvider = new LocationProvider(context);
        }
        return locationProvider.getLocation();
    }

    /**
     * Uses the same lazily created provider, so a readiness check also creates the provider that
     * getCurrentLocation later reuses.
     */
    private boolean isLocationReady(Context context) {
        if (locationProvider == null) {
            locationProvider = new LocationProvider(context);
        }
        return locationProvider.isReady();
    }

    private void showCheckinDialog(java.util.Map<String, String> config) {
        CheckinDialogFragment checkinDialog = new CheckinDialogFragment();
        checkinDialog.setTheme(theme);
        checkinDialog.setPoi(poiPopup.getPoi());
        checkinDialog.setAttributes(config);
        // Shown through the platform FragmentManager of the supplied Activity under the tag
        // checkin, with the current theme, the popup's POI and the check-in configuration.
        checkinDialog.show(supplyActivityListener.onSupplyCurrentActivity().getFragmentManager().beginTransaction(), "checkin");
    }

    /**
     * Limits zoomRadius to the range minZoom to maxZoom; with bounds 20 and 40, 15 gives 20, 25
     * gives 25 and 45 gives 40.
     */
    private double clampRadius(double zoomRadius, double minZoom, double maxZoom) {
        return zoomRadius < minZoom ? minZoom : (zoomRadius < maxZoom ? zoomRadius : maxZoom);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // 1: single tap
            EventBus.getDefault().post(new TapEvent(1));
            // In state 4 a tap resets popup visibility; returning false leaves the tap unconsumed
            // either way.
            if (poiPopup.getState() == 4) {
                togglePoiPanel();
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // 2: double tap
            EventBus.getDefault().post(new TapEvent(2));
            if (poiPopup.getState() == 4) {
                togglePoiPanel();
            } else if (mapView.getRadius() != null && mapView.getRadius() > 5) {
                // Otherwise a double tap zooms in by halving a radius above 5: 40 becomes 20, 8
                // becomes 4, and a radius of 5 or less stays, so repeated double taps stop once it
                // drops to 5 or below.
                map.setRadius(mapView.getRadius()/2);
            }
            return false;
        }
    }

}
