/*
 * Hosts the indoor map screen and drives a Mapbox MapView from the LLState held in a
 * fragment-scoped view model. showVenue resets that state, builds a fresh MapView, registers this
 * fragment's and the child fragments' state observers, then dispatches InitializeStart. The style,
 * GeoJSON sources, location component and map listeners are installed once the render-base-map
 * flag fires and the MapboxMap is handed over. Most observers react to an in-progress flag by
 * changing the map or a widget and then dispatching the matching Finish action. Camera requests
 * are queued and applied one per timer tick, and camera-idle events turn the pending pan, zoom,
 * heading and bounds counts into Finish actions.
 */
package com.dorvomex.sdk.llpublic

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.gson.JsonElement
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.Building
import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.LLFaultTolerantClickListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantLambda
import com.dorvomex.sdk.llprivate.LLFaultTolerantObserver
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnCameraIdleListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnDidFinishRenderingMapListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnMapClickListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnMapReadyCallback
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnStyleLoaded
import com.dorvomex.sdk.llprivate.LLFaultTolerantSensorEventListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantTimerTask
import com.dorvomex.sdk.llprivate.LLState
import com.dorvomex.sdk.llprivate.LLUIObserver
import com.dorvomex.sdk.llprivate.LLViewModel
import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.dorvomex.sdk.llprivate.Marker
import com.dorvomex.sdk.llprivate.MyLocationButtonViewController
import com.dorvomex.sdk.llprivate.NavAccessibilityType
import com.dorvomex.sdk.llprivate.NewMapAvailablePopUpViewController
import com.dorvomex.sdk.llprivate.NewMapLoadedPopUpViewController
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.applyLLUIThemeToLevelStatus
import com.dorvomex.sdk.llprivate.convertRadiusToZoom
import com.dorvomex.sdk.llprivate.convertZoomToRadius
import com.dorvomex.sdk.llprivate.createCameraUpdateFromLatLngs
import com.dorvomex.sdk.llprivate.createFeatureCollectionForBackground
import com.dorvomex.sdk.llprivate.createFeatureCollectionForStructureLabels
import com.dorvomex.sdk.llprivate.mergeFeatureCollectionsForOrdinal
import com.dorvomex.sdk.llprivate.filterOutSectionFeatures
import com.dorvomex.sdk.llprivate.lookupLevelInBuildingForOrdinalOrBuildingDefault
import com.dorvomex.sdk.llprivate.lookupBuildingById
import com.dorvomex.sdk.llprivate.lookupPOIById
import com.dorvomex.sdk.llprivate.convertEdgesToFeatureCollection
import com.dorvomex.sdk.llprivate.navigationFeaturesForOrdinal
import com.dorvomex.sdk.llprivate.applyMapTheme
import com.dorvomex.sdk.llprivate.levelToLLLevel
import com.dorvomex.sdk.llprivate.makeLocationFromLatLng
import com.dorvomex.sdk.llprivate.createFeatureForCustomMarker
import com.dorvomex.sdk.llprivate.transformStyleJSON
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import com.dorvomex.sdk.llprivate.findPOIByPOIID
import com.dorvomex.sdk.llprivate.findLevelById
import com.dorvomex.sdk.llprivate.workAroundMapboxErrorForBlankLiteralExpressions
import com.dorvomex.sdk.llprivate.getDefaultLatLng
import com.dorvomex.sdk.llprivate.getDefaultZoomRadius
import com.dorvomex.sdk.llprivate.getVisibleEntityIDs
import com.dorvomex.sdk.llprivate.findClosestBuilding
import com.dorvomex.sdk.llprivate.getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin
import com.dorvomex.sdk.llprivate.debounceFunctionFactory
import com.dorvomex.sdk.llprivate.updateLevelStatusMaybe
import com.dorvomex.sdk.llprivate.isSearchFieldPopulated
import com.dorvomex.sdk.llprivate.loadNewestAssetVersionOnDisk
import com.dorvomex.sdk.llprivate.actionsForHideLevelSelector
import com.dorvomex.sdk.llprivate.actionsForPOIViewFragmentClose
import com.dorvomex.sdk.llprivate.actionsForPanAndZoomToDefault
import com.dorvomex.sdk.llprivate.actionForSettingMapBounds
import com.dorvomex.sdk.llprivate.actionsForSettingCurrentLocation
import com.dorvomex.sdk.llprivate.actionsForTappingBuildingLabel
import com.dorvomex.sdk.llprivate.actionsForPOITapped
import com.dorvomex.sdk.llprivate.actionsForMaybeTurningOffFollowMeMode
import com.dorvomex.sdk.llprivate.actionsForMaybeFollowMeMode
import com.dorvomex.sdk.llprivate.actionsForMaybeShowFollowMeModeButton
import com.dorvomex.sdk.llprivate.actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter
import com.dorvomex.sdk.llprivate.actionsForHidingNavigationInputToReturnToMainScreen
import com.dorvomex.sdk.llprivate.actionsForClearingSearchInputField
import com.dorvomex.sdk.llprivate.actionsPoppingNavigationBackstackToReturnToNavigationInput
import com.dorvomex.sdk.llprivate.actionsForPOISelected
import com.dorvomex.sdk.llprivate.actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llPublicDI
import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llprivate.llFaultTolerantCoroutineExceptionHandler
import com.dorvomex.sdk.llprivate.hideKeyboard
import com.dorvomex.sdk.llprivate.locale
import com.dorvomex.sdk.llprivate.llLogFailure
import com.dorvomex.sdk.llprivate.propertyNamesToPropertyValues
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.WellKnownTileServer
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

import java.util.ArrayDeque
import java.util.Timer
import java.util.TimerTask

import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements LLUIObserver itself, so it can sit first in llUIObservers, and its initUIObservers
 * runs alongside those of the child fragments when initAllUIObservers walks that list.
 */
class LLLocusMapsFragment : Fragment(),
    LLUIObserver {

    /**
     * Scoped to this fragment. It holds the LLState LiveData, the MapboxMap assigned in
     * initMapboxMap, renderedOrdinal and the dispatch methods that the public calls below go
     * through.
     */
    @VisibleForTesting
    val llViewModel: LLViewModel by viewModels()

    /**
     * These three views are lateinit and are assigned only in initViewIDs, so theme and
     * level-status work must not run before onViewCreated, or reading them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llLevelStatus: View
    private lateinit var llLevelStatusTextView: TextView
    private lateinit var llMapViewContainer: ViewGroup

    /**
     * Stays null until initMapView runs inside showVenue. The lifecycle forwards use ?. so they do
     * nothing before a venue is shown, while code that runs only after rendering uses !!.
     */
    var mapView: MapView? = null
    /**
     * Becomes true at the end of initMapboxMap. The blue-dot observer checks it so it does not
     * reach the location component before the MapboxMap has been assigned.
     */
    private var mapboxMapIsInitialized = false

    /**
     * The three view controllers are built with this fragment at construction time, but their view
     * lookups happen later in initViewIDs, once the root view exists.
     */
    private val myLocationButtonViewController: MyLocationButtonViewController = MyLocationButtonViewController(this)
    private val newMapAvailablePopUpViewController = NewMapAvailablePopUpViewController(this)
    private val newMapLoadedPopUpViewController = NewMapLoadedPopUpViewController(this)

    /**
     * The three sources are created in the style-loaded callback and reassigned on every new
     * style. levelSource and navigationSource are then rewritten on each ordinal render or
     * navigation-line change, and touching them before the style has loaded throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var structureLabelsSource: GeoJsonSource
    private lateinit var levelSource: GeoJsonSource
    private lateinit var navigationSource: GeoJsonSource

    /**
     * Assigned only when doShowAboutOnShake is set, so it is reached only through a non-null
     * sensorListener.
     */
    private lateinit var sensorManager: SensorManager
    /**
     * Running shake score, kept as the previous score times 0.9 plus the latest change in
     * acceleration magnitude. Current and Last hold the two most recent magnitudes.
     */
    private var sensorAcceleration = 0f
    private var sensorAccelerationCurrent = 0f
    private var sensorAccelerationLast = 0f
    /**
     * Kept so onDestroy can unregister it. It stays null when shake detection is off.
     */
    private var sensorListener: LLFaultTolerantSensorEventListener? = null

    /**
     * Filled in initViewIDs and walked by initAllUIObservers from showVenue, so showVenue must not
     * be called before onViewCreated.
     */
    private lateinit var llUIObservers: List<LLUIObserver>

    // Camera changes are queued here and applied one per tick of the timer set up in initCameraPositionBuffer.
    private val cameraChangesBuffer: ArrayDeque<CameraChanges> = ArrayDeque<CameraChanges>()
    /**
     * Stored alongside the Timer so that onDestroy can cancel both.
     */
    private var cameraPositionBufferTimerTask: TimerTask? = null
    private var cameraPositionBufferTimer: Timer? = null

    /**
     * Built in initReportMapImpressionDebounceFunction by debounceFunctionFactory with the
     * argument 2_000. It receives the action and the coroutine scope it is called from.
     */
    private lateinit var debounceReportMapImpressionAnalyticsEventFunction: (LLAction.LogMapImpressionAnalyticsEvent, CoroutineScope) -> Unit

    /**
     * The latest setCurrentLocation coroutine, kept so that a newer call can cancel a request
     * still in flight.
     */
    private var setCurrentLocationWhenIdle: Job? = null

    /**
     * Goes through publicAPIWrapper without closing panels, so it throws IllegalStateException
     * before initialization. changeMapParamsAction takes zoomRadius before levelID, which is the
     * reverse of this method's parameter order.
     */
    fun changeMapParams(latLng: LLLatLng?, levelID: String?, zoomRadius: Int?) {
        publicAPIWrapper(false){
            changeMapParamsAction(latLng, zoomRadius, levelID, this@LLLocusMapsFragment)
        }
    }

    /**
     * Reads the MapboxMap's current camera target rather than any pan target stored in LLState. It
     * is not guarded by publicAPIWrapper, and both !! assert that the camera has a target.
     */
    fun getMapLatLng(): LLLatLng {
        return LLLatLng(llViewModel.mapboxMap.cameraPosition.target!!.latitude, llViewModel.mapboxMap.cameraPosition.target!!.longitude)
    }

    /**
     * Returns null when no level is selected, for example after maybeZoomInToDefaultOrChangeLevel
     * clears the level because the user zoomed out to the default zoom.
     */
    fun getMapLevelId(): String? {
        return llState().selectedLevel?.id
    }

    /**
     * The radius is derived from the live camera zoom at the camera's own latitude, as described
     * in getCurrentZoomRadius.
     */
    fun getMapZoomRadius(): Double {
        return getCurrentZoomRadius()
    }

    @Deprecated("use LLLocusMapsFragment.showVenue instead (as of v3.0.10)", ReplaceWith("showVenue(venueIDToLoad, assetVersionToDownload, venueFilesToDownload)"))
    fun loadVenue(
        venueIDToLoad: String,
        assetVersionToDownload: String,
        venueFilesToDownload: LLVenueFiles
    ) {
        showVenue(venueIDToLoad, assetVersionToDownload, venueFilesToDownload)
    }

    /**
     * Creates no MapView here. The map view is built later by showVenue into llMapViewContainer
     * from the inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Mapbox.getInstance is called before initMapView creates any MapView, and it is given no
        // key. Both calls run inside LLFaultTolerantLambda.
        LLFaultTolerantLambda {
            Mapbox.getInstance(requireContext(), null, WellKnownTileServer.Mapbox)
            // Strict mode and the library logging switches follow the doLogMapbox config flag.
            mapboxLogging(llConfig().doLogMapbox)
        }
        val rootView = inflater.inflate(R.layout.ll_main_fragment, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the task and the Timer stops the polling of the queue and ends the Timer's
        // thread once the fragment is destroyed.
        cameraPositionBufferTimerTask?.cancel()
        cameraPositionBufferTimer?.cancel()
        // sensorManager is initialized only on the path that also sets sensorListener, so this
        // null check also keeps the lateinit from being read uninitialized.
        sensorListener?.let { sensorManager.unregisterListener(it) }
        // Forwarded last, after the timer and sensor are stopped, so no queued camera change is
        // applied to a destroyed map.
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        // Records in the view model that the fragment is hidden before the pause is forwarded to
        // the MapView, which is null before showVenue.
        llViewModel.setActivityIsVisible(false)
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        llViewModel.setActivityIsVisible(true)
        mapView?.onResume()
    }

    /**
     * Like the other lifecycle forwards, this reaches the MapView only once showVenue has created
     * it; earlier calls are no-ops.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    /**
     * All setup runs inside LLFaultTolerantLambda. The order matters: initViewIDs must come first,
     * because the later init calls use the controllers' views and the lateinit views that it
     * assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            // Initializes all view IDs
            initViewIDs()

            // Starts the polling timer at once. Until observers enqueue camera changes, each tick
            // finds an empty queue and does nothing.
            initCameraPositionBuffer()
            initVisibleForTestingWidgets()
            initSensorManager()
            initMyLocationButton()
            initReportMapImpressionDebounceFunction()
            initNewMapAvailablePopUp()
            initNewMapLoadedPopUp()
        }
    }

    /**
     * Built once per view. The resulting function is used only when debouncing is not disabled in
     * config (see maybeLogAnalyticsMapImpressionEvent).
     */
    private fun  initReportMapImpressionDebounceFunction() {
        debounceReportMapImpressionAnalyticsEventFunction = debounceFunctionFactory(
            2_000,
            initReportMapImpressionDebounceFunctionAction(llViewModel)
        )
    }

    /**
     * Runs immediately without closing panels, and only after initialization; the badge for poiID
     * is handed to overrideMapBadgeAction with the bitmap.
     */
    fun overrideMapBadge(poiID: String, bitmap: Bitmap) {
        publicAPIWrapper(false) {overrideMapBadgeAction(poiID, this@LLLocusMapsFragment, bitmap)}
    }

    /**
     * Each call closes only one layer, the first open one in this order: maximized search, levels
     * selector, POI view, security lane selection, navigation input, directions summary or route
     * guidance, then a populated search field. It does nothing when none of these is open.
     * popBackStackBackToMainScreen repeats it while hasBackStackItems is true, so every state
     * counted there must be closable here.
     */
    fun popBackStack() {
        if (llState().isMaximizedSearchScreenDisplayed) {
            llViewModel.dispatchAction(LLAction.MinimizeSearchViewStart)
            return
        }

        if (llState().isLevelsSelectorDisplayed) {
            closeLevelsSelector()
            return
        }

        if (llState().isPOIViewDisplayed) {
            closePOIFragment()
            return
        }

        if (llState().isSecurityLaneSelectionDisplayed) {
            llViewModel.dispatchAction(LLAction.HideNavigationSecurityLaneSelectionStart)
            return
        }

        // Checked after the security lane selection, so when a lane selection is shown over
        // navigation input, the lane selection closes first.
        if (llState().isNavigationInputDisplayed) {
            llViewModel.dispatchMultipleActions(
                actionsForHidingNavigationInputToReturnToMainScreen(
                    llState(),
                    llViewModel.mapboxMap.cameraPosition
                )
            )

            return
        }

        if (llState().isDirectionsSummaryDisplayed ||
            llState().isRouteGuidanceDisplayed
        ) {
            llViewModel.dispatchMultipleActions(
                    actionsPoppingNavigationBackstackToReturnToNavigationInput(llState())
            )

            return
        }

        // Last case: once only the search text remains, clearing it leaves nothing for
        // hasBackStackItems to report.
        if (isSearchFieldPopulated(llState())) {
            llViewModel.dispatchMultipleActions(actionsForClearingSearchInputField())

            return
        }
    }

    /**
     * The new-map popup's click handler reloads the current venue with the newest asset version
     * found on disk, then shows the loaded popup.
     */
    private fun initNewMapAvailablePopUp() {
        newMapAvailablePopUpViewController.init()

        newMapAvailablePopUpViewController.newMapAvailablePopUpClickListener = LLFaultTolerantClickListener { view ->
            val venue = llState().venue!!
            // Looks up the newest version stored on disk for this account and venue. The !! fails
            // when nothing is found there.
            val assetVersionToDownload: String = loadNewestAssetVersionOnDisk(
                llConfig().requireAccountID(),
                venue.id
            )!!

            showVenue(
                venue.id,
                assetVersionToDownload,
                venue.venueFiles
            )
            // Shown as soon as showVenue returns, while the reloaded venue is still initializing.
            newMapLoadedPopUpViewController.showNewMapLoadedPopUp()
        }
    }

    /**
     * The loaded popup has no other action: a click only hides it.
     */
    private fun initNewMapLoadedPopUp() {
        newMapLoadedPopUpViewController.init()

        newMapLoadedPopUpViewController.newMapLoadedPopUpClickListener = LLFaultTolerantClickListener { view ->
            newMapLoadedPopUpViewController.hideNewMapLoadedPopUp()
        }
    }

    /**
     * Shake detection is registered only when doShowAboutOnShake is on. Each accelerometer reading
     * is reduced to a magnitude, the change from the previous magnitude is added to the decayed
     * score, and the About dialog is requested while the score exceeds 12.
     */
    private fun initSensorManager() {
        if (llConfig().doShowAboutOnShake) {
            sensorManager =
                llConfig().requireApplicationContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val sensorListener = LLFaultTolerantSensorEventListener(
                { _, _ -> },
                { event ->
                    event!!
                    val x = event.values[0]
                    val y = event.values[1]
                    val z = event.values[2]
                    sensorAccelerationLast = sensorAccelerationCurrent
                    // Magnitude of the acceleration vector, sqrt(x² + y² + z²). For example,
                    // readings of 3, 4 and 0 give 5.
                    sensorAccelerationCurrent = sqrt(
                        x.times(x)
                        .plus(y.times(y))
                        .plus(z.times(z))
                        .toDouble()
                    ).toFloat()
                    val delta = sensorAccelerationCurrent - sensorAccelerationLast
                    // The old score decays by 10% per reading before the change is added. For
                    // example, a score of 5 with a magnitude rising from 9.8 to 19.8 gives 4.5 +
                    // 10 = 14.5, above the threshold. A device at rest has changes near 0, so the
                    // score decays toward 0.
                    sensorAcceleration = sensorAcceleration * 0.9f + delta

                    // The start action is dispatched again on every reading that stays above 12,
                    // not just once per shake.
                    if (sensorAcceleration > 12) {
                        llViewModel.dispatchAction(LLAction.ShowAboutDialogStart)
                    }
                }
            )
            this.sensorListener = sensorListener
            // Registered with SENSOR_DELAY_NORMAL and removed again in onDestroy.
            sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    private fun initViewIDs() {
        val rootView = requireView()

        llMapViewContainer = rootView.findViewById(R.id.llMapViewContainer)
        llLevelStatus = rootView.findViewById(R.id.llLevelStatus)
        llLevelStatusTextView = rootView.findViewById(R.id.llLevelStatusTextView)

        myLocationButtonViewController.initViewIDs()

        // Checked before childFragmentManager is used. The casts below also require each container
        // to hold an LLUIObserver fragment; a missing or different fragment throws at the cast.
        if (!isAdded) {
            throw IllegalStateException(
                "LLLocusMapsFragment must be attached to a FragmentManager"
            )
        }

        // Collects the child fragments that observe the UI state.
        val llSearchBarFragment: LLUIObserver = childFragmentManager.findFragmentById(R.id.llSearchFragmentContainer) as LLUIObserver
        val llNavigationInputFragment: LLUIObserver = childFragmentManager.findFragmentById(R.id.llNavigationInputFragmentContainer) as LLUIObserver
        val llNavigationSelectionLaneFragment: LLUIObserver = childFragmentManager.findFragmentById(R.id.llNavigationSecurityLaneSelectionFragmentContainer) as LLUIObserver
        val llNoRouteFoundDialogFragment: LLUIObserver = childFragmentManager.findFragmentById(R.id.llNavigationNoRouteFoundDialogFragmentContainer) as LLUIObserver
        val llDirectionsSummaryFragment: LLUIObserver = childFragmentManager.findFragmentById(R.id.llNavigationDirectionsSummaryFragmentContainer) as LLUIObserver
        val llRouteGuidanceFragment: LLUIObserver = childFragmentManager.findFragmentById(R.id.llNavigationRouteGuidanceFragmentContainer) as LLUIObserver
        val llLevelsSelectorFragment: LLUIObserver = childFragmentManager.findFragmentById(R.id.llLevelsSelectorFragmentContainer) as LLUIObserver
        val llPOIViewFragment: LLUIObserver = childFragmentManager.findFragmentById(R.id.llPOIFragmentContainer) as LLUIObserver
        val llAboutDialogFragment: LLUIObserver = childFragmentManager.findFragmentById(R.id.llAboutDialogFragmentContainer) as LLUIObserver

        // Observers are registered in this list's order, starting with this fragment.
        llUIObservers = listOf(
            this,
            llSearchBarFragment,
            llNavigationInputFragment,
            llNavigationSelectionLaneFragment,
            llNoRouteFoundDialogFragment,
            llDirectionsSummaryFragment,
            llRouteGuidanceFragment,
            llLevelsSelectorFragment,
            llPOIViewFragment,
            llAboutDialogFragment
        )

        // The popup controllers look up their views only here, after the root view exists.
        newMapAvailablePopUpViewController.initViewIDs()
        newMapLoadedPopUpViewController.initViewIDs()
    }

    /**
     * Wires two optional test buttons that run the injected validators and show the result in a
     * switch. Each view is looked up as nullable, so layouts without these widgets skip the
     * wiring.
     */
    @SuppressLint("VisibleForTests")
    private fun initVisibleForTestingWidgets() {
        val llVisibleForTestingValidateLLStateView: Button? =
            requireView().findViewById(R.id.llVisibleForTestingValidateLLState)

        llVisibleForTestingValidateLLStateView?.setOnClickListener(
            LLFaultTolerantClickListener { _ ->
                val llVisibleForTestingLLStateValidatedView: Switch? =
                    requireView().findViewById(R.id.llVisibleForTestingLLStateValidated)
                // The result switch is hidden before validation, so if the validator throws, the
                // switch stays hidden instead of showing an earlier result.
                llVisibleForTestingLLStateValidatedView?.visibility = View.GONE

                // When no LLState validator is injected, the result counts as valid.
                val llStateValidated: Boolean = llPrivateDI().llStateValidator?.validateLLState(llState()) ?: true

                val llVisibleForTestingLLStateValidated: Switch? =
                    requireView().findViewById(R.id.llVisibleForTestingLLStateValidated)
                if (llVisibleForTestingLLStateValidated != null) {
                    llVisibleForTestingLLStateValidated.visibility = View.VISIBLE
                    llVisibleForTestingLLStateValidated.isChecked = llStateValidated
                }
            })

        val llVisibleForTestingValidateMapboxStateView: Button? =
            requireView().findViewById(R.id.llVisibleForTestingValidateMapboxState)

        llVisibleForTestingValidateMapboxStateView?.setOnClickListener(
            LLFaultTolerantClickListener { _ ->
                val llVisibleForTestingMapboxStateValidatedView: Switch? =
                    requireView().findViewById(R.id.llVisibleForTestingMapboxStateValidated)
                llVisibleForTestingMapboxStateValidatedView?.visibility = View.GONE

                // The Mapbox check gets the map, the MapView, the state and the view model. When
                // no validator is injected, it reports true.
                val mapboxStateValidated: Boolean = llPrivateDI().mapboxStateValidator?.validateMapboxState(
                    llViewModel.mapboxMap,
                    mapView,
                    llState(),
                    llViewModel
                ) ?: true

                val llVisibleForTestingMapboxStateValidated: Switch? =
                    requireView().findViewById(R.id.llVisibleForTestingMapboxStateValidated)
                if (llVisibleForTestingMapboxStateValidated != null) {
                    llVisibleForTestingMapboxStateValidated.visibility = View.VISIBLE
                    llVisibleForTestingMapboxStateValidated.isChecked = mapboxStateValidated
                }
            })
    }

    private fun mapboxLogging(turnOn: Boolean) {
        // Strict mode is switched with the same flag that controls Mapbox logging.
        com.mapbox.mapboxsdk.MapStrictMode.setStrictModeEnabled(turnOn)
        el.b_2.a(turnOn)
        el.b_2.b(turnOn)
    }

    /**
     * Registers one observer per in-progress LiveData flag in LLState. Each observer acts only
     * when its flag is true, and most then dispatch the matching Finish action. The camera flags
     * are finished from maybeDispatchActionsForCameraIdle instead, and the base-map flag from
     * finishInitialization. Observers are bound to viewLifecycleOwner, so this must run after the
     * view exists.
     */
    override
    fun initUIObservers() {
        // Applies llUITheme to this fragment's widgets, then reports the theme step as finished.
        llViewModel.llState.value!!.isApplyLLUIThemeToLLLocusMapsFragmentInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isApplyLLUIThemeToLLLocusMapsFragmentInProgress ->
                if (isApplyLLUIThemeToLLLocusMapsFragmentInProgress) {
                    applyLLUITheme()

                    llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToLLLocusMapsFragmentFinish)
                }
        })

        // Ignored until initMapboxMap has run, because the location component belongs to the
        // MapboxMap. A value that arrives earlier is dropped, not retried.
        llViewModel.llState.value!!.isBlueDotVisible.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { blueDotVisible ->
                if (!mapboxMapIsInitialized) {
                    return@LLFaultTolerantObserver
                }
                if (blueDotVisible) {
                    setMapboxLocationComponentIsLocationComponentEnabled(true)
                } else {
                    setMapboxLocationComponentIsLocationComponentEnabled(false)
                }
        })

        // No Finish action is sent here. finishInitialization dispatches RenderBaseMapFinish once
        // the MapView reports a finished render.
        llViewModel.llState.value!!.isRenderBaseMapInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isRenderBaseMapInProgress ->
                if (isRenderBaseMapInProgress) {
                    renderBaseMap()
                }
        })

        // This flag is raised on every camera idle by the MaybeLogMapImpressionAnalyticsEventStart
        // action that maybeDispatchActionsForCameraIdle puts first in its batch.
        llViewModel.llState.value!!.isMaybeLogMapImpressionAnalyticsEventInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isMaybeLogMapImpressionAnalyticsEventInProgress ->
                if (isMaybeLogMapImpressionAnalyticsEventInProgress) {
                    maybeLogAnalyticsMapImpressionEvent()

                    llViewModel.dispatchAction(LLAction.MaybeLogMapImpressionAnalyticsEventFinish)
                }
        })

        llViewModel.llState.value!!.isRemoveNavigationLinesInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isRemoveNavigationLinesInProgress ->
                if (isRemoveNavigationLinesInProgress) {
                    removeNavLinesForMainScreen()

                    llViewModel.dispatchAction(LLAction.RemoveNavigationLinesFinish)
                }
        })

        llViewModel.llState.value!!.isUpdateMainLevelStatusInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isUpdateMainLevelStatusInProgress ->
                if (isUpdateMainLevelStatusInProgress) {
                    updateLevelStatusMaybe(
                        llViewModel,
                        llLevelStatus,
                        llLevelStatusTextView
                    )

                    llViewModel.dispatchAction(LLAction.UpdateMainLevelStatusFinish)
                }
        })

        // Renders the view model's renderedOrdinal rather than a value carried by the action, so
        // the ordinal must be set before RenderCurrentOrdinalStart is dispatched.
        llViewModel.llState.value!!.isRenderCurrentOrdinalInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isRenderCurrentOrdinalInProgress ->
                if (isRenderCurrentOrdinalInProgress) {
                    changeMapboxSourceForOrdinal(llViewModel.renderedOrdinal)

                    llViewModel.dispatchAction(LLAction.RenderCurrentOrdinalFinish)
                }
        })

        // highlightedPOIs must be set whenever this flag is raised; the !! throws otherwise.
        llViewModel.llState.value!!.isHighlightPOIsInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isHighlightPOIsInProgress ->
                if (isHighlightPOIsInProgress) {
                    desaturateMapAndHighlightPOIs(llState().highlightedPOIs!!)

                    llViewModel.dispatchAction(LLAction.HighlightPOIsFinish)
                }
        })

        llViewModel.llState.value!!.isDehighlightPOIsInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isDehighlightPOIsInProgress ->
                if (isDehighlightPOIsInProgress) {
                    dedesaturateMapAndDehighlightPOIs()

                    llViewModel.dispatchAction(LLAction.DehighlightPOIsFinish)
                }
        })

        llViewModel.llState.value!!.isHighlightPOIPolygonsInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isHighlightPOIPolygonsInProgress ->
                if (isHighlightPOIPolygonsInProgress) {
                    highlightPOIPolygons(llViewModel.llState.value!!.highlightedPOIPolygons)

                    llViewModel.dispatchAction(LLAction.HighlightPOIPolygonsFinish)
                }
        })

        // The POI and the polygon de-highlight flags apply the same selection, so ending either
        // one resets every layer that has selection rules.
        llViewModel.llState.value!!.isDehighlightPOIPolygonsInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isDehighlightPOIPolygonsInProgress ->
                if (isDehighlightPOIPolygonsInProgress) {
                    dedesaturateMapAndDehighlightPOIs()

                    llViewModel.dispatchAction(LLAction.DehighlightPOIPolygonsFinish)
                }
        })

        // Markers are cleared before being redrawn, because showMarkersOnMap adds a source and a
        // layer with fixed ids, and the style rejects an id that already exists.
        llViewModel.llState.value!!.isShowMarkersInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isShowMarkersInProgress ->
                if (isShowMarkersInProgress) {
                    clearMarkersFromMap()
                    showMarkersOnMap()

                    llViewModel.dispatchAction(LLAction.ShowMarkersFinish)
                }
        })

        // Hiding removes every custom-marker layer and source; nothing here removes a single
        // marker.
        llViewModel.llState.value!!.isHideMarkerInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isHideMarkerInProgress ->
                if (isHideMarkerInProgress) {
                    clearMarkersFromMap()

                    llViewModel.dispatchAction(LLAction.HideMarkersFinish)
                }
        })

        // The directions summary draws every calculated path, while route guidance (below) draws
        // only currentNavPath.
        llViewModel.llState.value!!.isRenderNavigationDirectionsSummaryMapInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isRenderNavigationDirectionsSummaryMapInProgress ->
                if (isRenderNavigationDirectionsSummaryMapInProgress) {
                    renderNavLinesForDirectionsSummary()

                    llViewModel.dispatchAction(LLAction.RenderNavigationDirectionsSummaryMapFinish)
                }
        })

        llViewModel.llState.value!!.isRenderNavigationRouteGuidanceMapInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isRenderNavigationRouteGuidanceMapInProgress ->
                if (isRenderNavigationRouteGuidanceMapInProgress) {
                    renderNavLinesForRouteGuidance()

                    llViewModel.dispatchAction(LLAction.RenderNavigationRouteGuidanceMapFinish)
                }
        })

        // The pan, zoom, heading and bounds observers only enqueue a camera change and send no
        // Finish action. maybeDispatchActionsForCameraIdle finishes them once the camera settles.
        llViewModel.llState.value!!.isPanInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isPanInProgress ->
                 if (isPanInProgress) {
                    setMapboxCenter(
                        llState().panLatLng!!,
                        llState().doAnimateCamera
                    )
                }
        })

        // The zoom is derived from the state's zoomRadius at the venue's default latitude, not
        // from the current camera.
        llViewModel.llState.value!!.isZoomInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isZoomInProgress ->
            if (isZoomInProgress) {
                val zoom = convertRadiusToZoomBasedOnState()
                setMapboxZoom(zoom, llState().doAnimateCamera)
            }
        })

        llViewModel.llState.value!!.isPanAndZoomInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isPanAndZoomInProgress ->
            if (isPanAndZoomInProgress) {
                setMapboxCenterAndZoom(
                    llState().panLatLng!!,
                    convertRadiusToZoomBasedOnState(),
                    llState().doAnimateCamera
                )
            }
        })

        // Both panLatLng and heading must be set when this flag is raised.
        llViewModel.llState.value!!.isPanAndZoomAndSetHeadingInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isPanAndZoomAndSetHeadingInProgress ->
            if (isPanAndZoomAndSetHeadingInProgress) {
                setMapboxCenterAndZoomAndHeading(
                    llState().panLatLng!!,
                    convertRadiusToZoomBasedOnState(),
                    llState().heading!!,
                    llState().doAnimateCamera
                )
            }
        })

        llViewModel.llState.value!!.isSetHeadingInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isSetHeadingInProgress ->
            if (isSetHeadingInProgress) {
                setMapboxHeading(
                    llState().heading!!,
                    llState().doAnimateCamera
                )
            }
        })

        // zoomBoundsLatLngs must be set when this flag is raised. The points are turned into a
        // camera update only when the change is polled from the queue.
        llViewModel.llState.value!!.isFitPOIBoundsInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isFitPOIBoundsInProgress ->
            if (isFitPOIBoundsInProgress) {
                setMapboxFitBounds(
                    llState().zoomBoundsLatLngs!!,
                    llState().doAnimateCamera
                )
            }
        })

        // Syncs the blue dot with the state's currentLocation, tells the host about the position
        // and then finishes in one batch.
        llViewModel.llState.value!!.isSetCurrentLocationInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isSetCurrentLocationInProgress ->
                if (isSetCurrentLocationInProgress) {
                    val actions = mutableListOf<LLAction>()
                    // Only when the location component's z() check passes is the blue dot touched.
                    // Otherwise only the position listener and SetCurrentLocationFinish run.
                    if (llViewModel.mapboxMap.locationComponent.z()) {
                        val currentLocation = llState().currentLocation
                        // With no known location, the blue dot and the follow-me button are both
                        // hidden.
                        if (currentLocation == null) {
                            setMapboxLocationComponentIsLocationComponentEnabled(false)
                            actions.add(LLAction.HideFollowMeModeButtonStart)
                        } else {
                            // The blue dot is shown only when the location's level equals the
                            // selected level. On other levels it is hidden, but its position is
                            // still updated below.
                            when (currentLocation.level) {
                                llState().selectedLevel -> {
                                    setMapboxLocationComponentIsLocationComponentEnabled(true)
                                }
                                else -> {
                                    setMapboxLocationComponentIsLocationComponentEnabled(false)
                                }
                            }
                            llViewModel.mapboxMap.locationComponent
                                .forceLocationUpdate(
                                    makeLocationFromLatLng(currentLocation.latLng)
                                )

                            // The follow-me button is not offered while the directions summary is
                            // on screen.
                            if (!llState().isDirectionsSummaryDisplayed) {
                                actions.addAll(actionsForMaybeShowFollowMeModeButton(llState()))
                            }
                        }
                    }

                    // The host listener is called on every pass, including when the
                    // location-component branch was skipped.
                    notifyPositionChanged()

                    // Finish is appended last, so it is dispatched after any follow-me actions in
                    // the same batch.
                    actions.add(LLAction.SetCurrentLocationFinish)

                    llViewModel.dispatchMultipleActions(
                        actions
                    )
                }
        })

        // The button's state is set from followMeMode right after it is shown, so it matches the
        // current mode when it appears.
        llViewModel.llState.value!!.isShowFollowMeModeButtonInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isShowFollowMeModeButtonInProgress ->
                if (isShowFollowMeModeButtonInProgress) {
                    myLocationButtonViewController.showMyLocationButton()
                    myLocationButtonViewController.setMyLocationStateBasedOnFollowMeMode(llState().followMeMode)

                    llViewModel.dispatchAction(LLAction.ShowFollowMeModeButtonFinish)
                }
        })

        llViewModel.llState.value!!.isHideFollowMeModeButtonInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isHideFollowMeModeButtonInProgress ->
            if (isHideFollowMeModeButtonInProgress) {
                myLocationButtonViewController.hideMyLocationButton()

                llViewModel.dispatchAction(LLAction.HideFollowMeModeButtonFinish)
            }
        })

        llViewModel.llState.value!!.isSetFollowMeModeInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isSetFollowMeModeInProgress ->
                if (isSetFollowMeModeInProgress) {
                    myLocationButtonViewController.setMyLocationStateBasedOnFollowMeMode(
                        llState().followMeMode
                    )

                    llViewModel.dispatchAction(LLAction.SetFollowMeModeFinish)
                }
        })

        // Each external-action observer reads its value with !!, calls the injected host listener
        // if there is one, and dispatches Finish even when no listener is set.
        llViewModel.llState.value!!.isTapExternalActionWebSiteInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isTapExternalActionWebSiteInProgress ->
                if (isTapExternalActionWebSiteInProgress) {
                    val externalActionWebSiteURL = llViewModel.llState.value!!.externalActionWebSiteURL!!

                    llPublicDI().onPOIURLClickedListener?.onPOIURLClicked(externalActionWebSiteURL)
                    llViewModel.dispatchAction(LLAction.TapExternalActionWebSiteFinish)
                }
        })

        llViewModel.llState.value!!.isTapExternalActionPhoneInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isTapExternalActionPhoneInProgress ->
                if (isTapExternalActionPhoneInProgress) {
                    val externalActionPhoneNumber = llViewModel.llState.value!!.externalActionPhoneNumber!!

                    llPublicDI().onPOIPhoneClickedListener?.onPOIPhoneClicked(externalActionPhoneNumber)
                    llViewModel.dispatchAction(LLAction.TapExternalActionPhoneFinish)
                }
        })

        // Menu and shop links reuse the POI URL listener; only the phone number has a listener of
        // its own.
        llViewModel.llState.value!!.isTapExternalActionMenuInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isTapExternalActionMenuInProgress ->
                if (isTapExternalActionMenuInProgress) {
                    val externalActionMenuURL = llViewModel.llState.value!!.externalActionMenuURL!!

                    llPublicDI().onPOIURLClickedListener?.onPOIURLClicked(externalActionMenuURL)

                    llViewModel.dispatchAction(LLAction.TapExternalActionMenuFinish)
                }
        })

        llViewModel.llState.value!!.isTapExternalActionShopInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isTapExternalActionShopInProgress ->
                if (isTapExternalActionShopInProgress) {
                    val externalActionShopURL = llViewModel.llState.value!!.externalActionShopURL!!

                    llPublicDI().onPOIURLClickedListener?.onPOIURLClicked(externalActionShopURL)
                    llViewModel.dispatchAction(LLAction.TapExternalActionShopFinish)
                }
        })

        // The selected POI and the venue are wrapped in the public LLPOI and LLVenue types before
        // being handed to the host's extra-button handler.
        llViewModel.llState.value!!.isTapExternalActionExtraButtonInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isTapExternalActionExtraButtonInProgress ->
                if (isTapExternalActionExtraButtonInProgress) {
                    val llpoi = LLPOI(llViewModel.llState.value!!.selectedPOI!!)
                    val llVenue = LLVenue(llViewModel.llState.value!!.venue!!)

                    llPublicDI().poiExtraButtonHandler?.onExtraButtonClickedListener(llVenue, llpoi)

                    llViewModel.dispatchAction(LLAction.TapExternalActionExtraButtonFinish)
                }
        })

        // Only switching positioning off acts here, by hiding the blue dot. Switching it on leaves
        // the blue dot as it is.
        llViewModel.llState.value!!.isChangePositioningEnabledInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isPositioningEnabledInProgress ->
                if (isPositioningEnabledInProgress) {
                    if (!llViewModel.llState.value!!.isPositioningEnabled) {
                        setMapboxLocationComponentIsLocationComponentEnabled(false)
                    }

                    llViewModel.dispatchAction(LLAction.ChangePositioningEnabledFinish)
                }
        })

        // Only shows the popup. The reload is done by the popup's click listener set in
        // initNewMapAvailablePopUp.
        llViewModel.llState.value!!.isShowNewVenueVersionAvailableInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isShowNewVenueVersionAvailableInProgress ->
                if (isShowNewVenueVersionAvailableInProgress) {
                    newMapAvailablePopUpViewController.showNewMapAvailablePopUp()

                    llViewModel.dispatchAction(LLAction.ShowNewVenueVersionAvailableFinish)
                }
        })

        llViewModel.llState.value!!.isHideNewVenueVersionAvailableInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isHideNewVenueVersionAvailableInProgress ->
                if (isHideNewVenueVersionAvailableInProgress) {
                    newMapAvailablePopUpViewController.hideNewMapAvailablePopUp()

                    llViewModel.dispatchAction(LLAction.HideNewVenueVersionAvailableFinish)
                }
        })
    }

    /**
     * The background is filled once from the state when the style loads and, unlike the other
     * sources, is not kept in a field, since nothing updates it later.
     */
    private fun addMapboxSourceForBackground() {
        val backgroundFeatureCollection = createFeatureCollectionForBackground(llState())
        val backgroundSource = GeoJsonSource("llBackgroundSource", backgroundFeatureCollection)

        llViewModel.mapboxMap.style!!.addSource(backgroundSource)
    }

    /**
     * Starts empty; renderNavigationLinesForFeatures fills it or clears it.
     */
    private fun addMapboxSourceForNavigation() {
        navigationSource = GeoJsonSource("llNavSource")

        llViewModel.mapboxMap.style!!.addSource(navigationSource)
    }

    /**
     * The label features are computed from state first and set right after the source has been
     * added to the style.
     */
    private fun addMapboxSourceForStructureLabels() {
        val structureLabelsFeatureCollection = createFeatureCollectionForStructureLabels(llState())
        structureLabelsSource = GeoJsonSource("llBuildingLabelsSource")

        llViewModel.mapboxMap.style!!.addSource(structureLabelsSource)

        structureLabelsSource.setGeoJson(structureLabelsFeatureCollection)
    }

    /**
     * Starts empty. changeMapboxSourceForOrdinal fills it when RenderCurrentOrdinalStart is
     * handled, which finishInitialization dispatches.
     */
    private fun addMapboxSourceForLevels() {
        levelSource = GeoJsonSource("llOrdinalSource")

        llViewModel.mapboxMap.style!!.addSource(levelSource)
    }

    /**
     * Requires llUITheme to be set, and applies it to the level status and all three view
     * controllers.
     */
    private fun applyLLUITheme() {
        val llUITheme = llViewModel.llState.value!!.llUITheme!!
        applyLLUIThemeToLevelStatus(llUITheme, llLevelStatus, llLevelStatusTextView)
        myLocationButtonViewController.applyLLUITheme(llUITheme)
        newMapAvailablePopUpViewController.applyLLUITheme(llUITheme)
        newMapLoadedPopUpViewController.applyLLUITheme(llUITheme)
    }

    /**
     * Replaces levelSource's whole content with the merged features for one ordinal, with section
     * features filtered out.
     */
    private fun changeMapboxSourceForOrdinal(ordinal: Int) {
        val featureCollection = mergeFeatureCollectionsForOrdinal(llState(), ordinal)
        val filteredFeatureCollection = filterOutSectionFeatures(featureCollection)

        levelSource.setGeoJson(filteredFeatureCollection)
    }

    /**
     * Matches by id prefix, so every layer and source whose id starts with these names is removed.
     * Layers go before sources, because a source still used by a layer cannot be removed.
     */
    private fun clearMarkersFromMap() {
        llViewModel.mapboxMap.style!!.layers.forEach { layer ->
            if (layer.id.startsWith("llCustomMarkersLayer")) {
                llViewModel.mapboxMap.style!!.removeLayer(layer)
            }
        }

        llViewModel.mapboxMap.style!!.sources.forEach { source ->
            if (source.id.startsWith("llCustomMarkersSource")) {
                llViewModel.mapboxMap.style!!.removeSource(source)
            }
        }
    }

    private fun closeLevelsSelector() {
        llViewModel.dispatchMultipleActions(
            actionsForHideLevelSelector()
        )
    }

    private fun closePOIFragment() {
        llViewModel.dispatchMultipleActions(
            actionsForPOIViewFragmentClose(
                llState(),
                emptyList(),
                true
            )
        )
    }

    /**
     * Finds the lowest screen y that still shows map: the top edge of whichever bottom sheets are
     * visible, or else the MapView's bottom. For example, with the map bottom at 1800, the search
     * sheet top at 1200, the POI sheet top at 900 and the levels sheet hidden, the result is 900.
     * The !! throws if any child fragment is missing.
     */
    private fun computeEffectiveBottomOfMap(): Float {
        val searchFragmentContainer = (childFragmentManager.findFragmentById(R.id.llSearchFragmentContainer)!!.view as ViewGroup)
        val levelsSelectorViewFragmentContainer = (childFragmentManager.findFragmentById(R.id.llLevelsSelectorFragmentContainer)!!.view as ViewGroup)
        val poiViewFragmentContainer = (childFragmentManager.findFragmentById(R.id.llPOIFragmentContainer)!!.view as ViewGroup)

        val searchBottomSheetLayout = searchFragmentContainer.findViewById<View>(R.id.llSearchBottomSheetLayout)
        val levelSelectorBottomSheetLayout = levelsSelectorViewFragmentContainer.findViewById<View>(R.id.llLevelSheetLayout)
        val poiBottomSheetLayout = poiViewFragmentContainer.findViewById<View>(R.id.llPOIViewBottomSheetLayout)

        val mapViewEnd = mapView!!.bottom.toFloat()

        val searchViewVisibility = searchFragmentContainer.visibility
        val levelsSelectorViewVisibility = levelsSelectorViewFragmentContainer.visibility
        val poiViewVisibility = poiViewFragmentContainer.visibility

        // A sheet counts only when its fragment container is VISIBLE. A hidden one gives positive
        // infinity, so it cannot be the minimum.
        val searchViewBottom = if (searchViewVisibility == View.VISIBLE) {
            searchBottomSheetLayout.top.toFloat()
        } else {
            Float.POSITIVE_INFINITY
        }

        val levelsViewBottom = if (levelsSelectorViewVisibility == View.VISIBLE) {
            levelSelectorBottomSheetLayout.top.toFloat()
        } else {
            Float.POSITIVE_INFINITY
        }

        val poiViewBottom = if (poiViewVisibility == View.VISIBLE) {
            poiBottomSheetLayout.top.toFloat()
        } else {
            Float.POSITIVE_INFINITY
        }

        return minOf(searchViewBottom, levelsViewBottom, poiViewBottom, mapViewEnd)
    }

    /**
     * Uses the venue's default latitude, not the camera's, so a given radius maps to the same zoom
     * wherever the camera is. zoomRadius must be set.
     */
    private fun convertRadiusToZoomBasedOnState(): Double {
        return convertRadiusToZoom(
            requireContext(),
            llState().zoomRadius!!,
            llViewModel.mapboxMap.maxZoomLevel,
            llViewModel.mapboxMap.minZoomLevel,
            getDefaultLatLng(llState()).latitude
        )
    }

    /**
     * Starts from the current camera at the moment the change is polled, so fields left null keep
     * their present values. For example, a zoom-only change keeps the current target and heading.
     */
    private fun createCameraPositionUpdate(
        cameraPositionChanges: CameraChanges.CameraPositionChanges
    ): CameraUpdate {
        val cameraPositionBuilder = CameraPosition.Builder(
            llViewModel.mapboxMap.cameraPosition
        )
        // Only the non-null fields of the change are applied to the builder. Null fields leave the
        // builder's copy of the current camera untouched.
        cameraPositionChanges.target?.let { cameraPositionBuilder.target(it) }
        cameraPositionChanges.zoom?.let { cameraPositionBuilder.f(it) }
        cameraPositionChanges.heading?.let { cameraPositionBuilder.a(it) }

        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            cameraPositionBuilder.build()
        )

        return cameraUpdate
    }

    /**
     * Ignores the current camera and builds the update from the given points through
     * createCameraUpdateFromLatLngs.
     */
    private fun createCameraBoundsUpdate(
        cameraChanges: CameraChanges.CameraBoundsChanges
    ): CameraUpdate {
        return createCameraUpdateFromLatLngs(
            cameraChanges.latLngs
        )
    }

    /**
     * Built from the current camera like createCameraPositionUpdate, applying only the heading
     * value.
     */
    private fun createCameraHeadingUpdate(
        cameraPositionChanges: CameraChanges.CameraHeadingChanges
    ): CameraUpdate {
        val cameraPositionBuilder = CameraPosition.Builder(
            llViewModel.mapboxMap.cameraPosition
        )

        cameraPositionBuilder.a(cameraPositionChanges.heading)

        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build())

        return cameraUpdate
    }

    /**
     * CameraChanges is sealed, so this when is exhaustive, and a new subtype does not compile
     * until it is handled here.
     */
    private fun createCameraUpdate(
        cameraChanges: CameraChanges
    ): CameraUpdate {
        return when (cameraChanges) {
            is CameraChanges.CameraPositionChanges -> createCameraPositionUpdate(cameraChanges)
            is CameraChanges.CameraHeadingChanges ->  createCameraHeadingUpdate(cameraChanges)
            is CameraChanges.CameraBoundsChanges -> createCameraBoundsUpdate(cameraChanges)
        }
    }

    /**
     * This and the other two selection methods build a per-layer expression function and hand it
     * to updateLayersSelectionFilter.
     */
    private fun dedesaturateMapAndDehighlightPOIs() {
        updateLayersSelectionFilter(
            dedesaturateMapAndDehighlightPOIsSelection
        )
    }

    private fun desaturateMapAndHighlightPOIs(highlightedPOIs: List<POI>) {
        updateLayersSelectionFilter(
            desaturateMapAndHighlightPOIsSelection(
                highlightedPOIs
            )
        )
    }

    /**
     * handleMarkerTapAction returns a function that is invoked immediately, inside
     * LLFaultTolerantLambda.
     */
    private fun handleMarkerTap(marker: Marker) {
        LLFaultTolerantLambda {
            handleMarkerTapAction(marker)()
        }
    }

    /**
     * Runs in the style-loaded callback, before the map sources are added. It activates the
     * location component against the loaded style with default options built from the application
     * context, then enables it.
     */
    private fun  enableLocationComponent(loadedMapStyle: Style) {
        val locationComponentOptions = LocationComponentOptions.builder(llConfig().requireApplicationContext())
            .build()
        val locationComponentActivationOptions = LocationComponentActivationOptions.builder(llConfig().requireApplicationContext(), loadedMapStyle)
            .c(false)
            .locationComponentOptions(locationComponentOptions)
            .build()

        llViewModel.mapboxMap.locationComponent.apply {
            activateLocationComponent(locationComponentActivationOptions)

            setMapboxLocationComponentIsLocationComponentEnabled(true)

            I(8)

            Q(4)
        }
    }

    /**
     * Called from the finished-rendering listener. In order, it optionally pans and zooms to the
     * default, sets the map bounds, finishes the base-map render, dispatches the current-location
     * actions and renders the current ordinal. It then reports full progress from a coroutine once
     * the state shows initialized.
     */
    private fun finishInitialization() {
        // Hosts can turn off the default pan and zoom; everything after it still runs.
        if (!llConfig().preventInitialPanAndZoom) {
            llViewModel.dispatchMultipleActions(
                actionsForPanAndZoomToDefault(
                    llState(), false
                )
            )
        }

        // actionForSettingMapBounds may return null, and then no bounds action is dispatched.
        actionForSettingMapBounds(
            llState()
        )?.let {
            llViewModel.dispatchAction(it)
        }

        // Sent here rather than from the render-base-map observer, because the base map counts as
        // rendered only once the MapView reports a finished render.
        llViewModel.dispatchAction(LLAction.RenderBaseMapFinish)

        llViewModel.dispatchMultipleActions(
            actionsForSettingCurrentLocation(
                null,
                llState(),
                llViewModel.mapboxMap.cameraPosition,
                "Unknown"
            )
        )

        llViewModel.dispatchAction(LLAction.RenderCurrentOrdinalStart)

        viewLifecycleOwner
            .lifecycleScope
            .launch(llFaultTolerantCoroutineExceptionHandler) {
            llViewModel.dispatchAction(LLAction.InitializeFinish)

            // Polls every 50 ms until InitializeFinish shows in the state. Only then is progress
            // 1.0 reported, which is the point after which publicAPIWrapper lets public calls
            // through.
            while (!llState().isInitialized) {
                delay(50)
            }

            llViewModel.dispatchAction(
                LLAction.UpdateInitializationProgress(
                    1.0,
                    "Map rendered"
                )
            )
        }

        // Does not wait for the polling loop above to end.
        llViewModel.dispatchAction(LLAction.PrepareInBackground)
    }

    /**
     * The inverse conversion of convertRadiusToZoomBasedOnState, but at the camera target's
     * latitude instead of the venue default. The two directions therefore use different latitudes
     * whenever the camera is away from the default latitude.
     */
    private fun getCurrentZoomRadius(): Double {
        return convertZoomToRadius(
            requireContext(),
            llViewModel.mapboxMap.cameraPosition.zoom,
            llViewModel.mapboxMap.maxZoomLevel,
            llViewModel.mapboxMap.minZoomLevel,
            llViewModel.mapboxMap.cameraPosition.target!!.latitude
        )
    }

    /**
     * Chooses the tapped building's level at the rendered ordinal, or the building's default
     * level, then dispatches the building-label actions with the current camera target and
     * position.
     */
    private fun handleBuildingTap(building: Building) {
        val selectedLevel = lookupLevelInBuildingForOrdinalOrBuildingDefault(
            building,
            llViewModel.renderedOrdinal
        )

        llViewModel.dispatchMultipleActions(
            actionsForTappingBuildingLabel(
                llState(),
                selectedLevel,
                llViewModel.mapboxMap.cameraPosition.target!!,
                llViewModel.mapboxMap.cameraPosition
            )
        )
    }

    /**
     * POI taps are ignored while the directions summary is on screen.
     */
    private fun handlePOITap(poi: POI) {
        if (llViewModel.llState.value!!.isDirectionsSummaryDisplayed) {
            return
        }

        val actions = mutableListOf<LLAction>()

        actions.addAll(
            actionsForPOITapped(
                poi,
                llViewModel.mapboxMap.cameraPosition,
                llState().currentLocation
            )
        )

        llViewModel.dispatchMultipleActions(
            actions
        )
    }

    private fun highlightPOIPolygons(pois: List<POI>) {
        updateLayersSelectionFilter(
            highlightPOIPolygonsSelection(pois)
        )
    }

    /**
     * Calls initUIObservers on every entry in llUIObservers, including this fragment; it is called
     * from showVenue.
     */
    private fun initAllUIObservers() {
        llUIObservers.forEach {
            it.initUIObservers()
        }
    }

    /**
     * A Timer thread polls the queue once per cameraAnimationDurationMilliseconds and applies at
     * most one change per tick on the UI thread, so each animation gets its full duration before
     * the next change starts. For example, with a 300 ms setting, three queued changes start at
     * about 0, 300 and 600 ms.
     */
    private fun initCameraPositionBuffer() {
        cameraPositionBufferTimerTask = LLFaultTolerantTimerTask {
            // poll returns null on an empty queue, so ticks with nothing queued do nothing. The
            // lock is shared with the producers on the UI thread.
            val cameraPositionChange = synchronized(cameraChangesBuffer) { cameraChangesBuffer.poll() }
            cameraPositionChange?.let {
                // runOnUiThread returns Unit, so the elvis branch runs only when there is no
                // activity to post to; the change is then dropped.
                activity?.runOnUiThread {
                        val cameraUpdate = createCameraUpdate(it)
                        // If the update would not move the camera, no move is made and idle
                        // handling runs directly, so pending Finish actions are still dispatched
                        // without a camera movement.
                        if (llViewModel.mapboxMap.cameraPosition !=
                            cameraUpdate.getCameraPosition(llViewModel.mapboxMap)
                        ) {
                            setCameraPosition(
                                cameraUpdate,
                                it.doAnimate
                            )
                        } else {
                            maybeDispatchActionsForCameraIdle()
                        }
                    }
                    ?: run {
                    // The dropped change still triggers idle handling, so its in-progress counters
                    // are finished.
                    Log.d("dorvomex", "Skipped setting map camera position because activity null")
                    maybeDispatchActionsForCameraIdle()
                }
            }
        }
        // schedule(task, 0, period) starts at once and repeats on the Timer's own background
        // thread, which is why the queue access is synchronized and the camera work is posted to
        // the UI thread.
        cameraPositionBufferTimer = Timer().also {
            it.schedule(cameraPositionBufferTimerTask, 0, llConfig().cameraAnimationDurationMilliseconds)
        }
    }

    /**
     * Replaces any earlier MapView, so each showVenue starts from a fresh map view whose gestures,
     * content description and listeners are set up here.
     */
    private fun initMapView() {
        llMapViewContainer.removeAllViews()
        mapView = MapView(requireContext())
        // Rotation and tilt gestures are turned off as soon as the MapboxMap becomes available.
        mapView!!.getMapAsync { mapboxMap ->
            mapboxMap.uiSettings.isRotateGesturesEnabled = false
            mapboxMap.uiSettings.isTiltGesturesEnabled = false
        }
        mapView!!.contentDescription= "llMapView"
        llMapViewContainer.addView(mapView)
        // The fragment's own onCreate and onStart have already passed, so the new MapView's are
        // called by hand. Passing null restores no saved map state.
        mapView!!.onCreate(null)
        mapView!!.onStart()

        initMapViewListeners()
    }

    private fun initMapViewListeners() {
        initMapViewOnDidFailLoadingMapListener()
        initMapViewOnDidFinishLoadingMapListener()
    }

    /**
     * Load failures are only logged through llLogFailure, with the message wrapped in an
     * IllegalStateException.
     */
    private fun initMapViewOnDidFailLoadingMapListener() {
        mapView!!.addOnDidFailLoadingMapListener(object : MapView.OnDidFailLoadingMapListener {
            override fun onDidFailLoadingMap(errorMessage: String?) {
                llLogFailure(IllegalStateException(errorMessage))
            }
        })
    }

    /**
     * Registers for the finished-rendering event, not the finished-loading one; that event starts
     * finishInitialization.
     */
    private fun initMapViewOnDidFinishLoadingMapListener() {
        mapView!!.addOnDidFinishRenderingMapListener(
            LLFaultTolerantOnDidFinishRenderingMapListener ({
            finishInitialization()
        }))
    }

    /**
     * Order matters: the map is stored first because the style callback, the listeners and the
     * ornament setting all read llViewModel.mapboxMap.
     */
    private fun initMapboxMap(mapboxMap: MapboxMap) {
        llViewModel.mapboxMap = mapboxMap

        initMapboxMapStyle()

        initMapboxMapListeners()

        llViewModel.mapboxMap.uiSettings.p0(Gravity.START or Gravity.CENTER_VERTICAL)
        // Set after the style has been requested, but possibly before it has loaded, since
        // setStyle completes through its callback.
        mapboxMapIsInitialized = true
    }

    private fun initMapboxMapListeners() {
        initMapboxOnMapClickListener()
        initMapboxOnCameraIdleListener()
        initMapboxOnMoveListener()
    }

    /**
     * Reassigns the lateinit source fields, so after another showVenue they point at the new
     * style's sources.
     */
    private fun initMapboxMapSources() {
        addMapboxSourceForBackground()
        addMapboxSourceForLevels()
        addMapboxSourceForStructureLabels()
        addMapboxSourceForNavigation()
    }

    /**
     * mapboxStyleJSON and mapBoxThemeRules must be set. The style JSON is rewritten with account,
     * venue, asset version, dark mode and theme rules before the Style is built.
     */
    private fun initMapboxMapStyle() {
        val styleJSON = llState().mapboxStyleJSON!!
        val darkMode = llConfig().darkMode
        val mapBoxThemeRules = llState().mapBoxThemeRules!!
        val transformedStyleJSON: String = transformMapboxStyle(
            styleJSON,
            darkMode,
            mapBoxThemeRules
        )
        val mapBoxStyle = Style.Builder().f(
            transformedStyleJSON
        )
        // The location component and the sources need the loaded Style, so they are set up only in
        // this callback.
        llViewModel.mapboxMap.setStyle(mapBoxStyle, LLFaultTolerantOnStyleLoaded { loadedMapStyle ->
            enableLocationComponent(loadedMapStyle)
            initMapboxMapSources()
        })
    }

    /**
     * The automatic zoom and level adjustment runs only when no queued camera changes remain, so
     * an idle between two programmatic moves does not trigger it. The Finish actions are
     * dispatched on every idle.
     */
    private fun initMapboxOnCameraIdleListener() {
        llViewModel.mapboxMap.addOnCameraIdleListener(
            LLFaultTolerantOnCameraIdleListener( {
                // Synchronized because the timer thread polls the same queue.
                if (synchronized(cameraChangesBuffer) { cameraChangesBuffer.isEmpty() }) {
                    maybeZoomInToDefaultOrChangeLevel()
                }
                maybeDispatchActionsForCameraIdle()
            }))
    }

    /**
     * The tapped LatLng is turned into a screen pixel, and every rendered feature at that pixel is
     * queried. Markers, POIs and buildings are each taken from the first matching feature.
     */
    private fun initMapboxOnMapClickListener() {
         llViewModel.mapboxMap.addOnMapClickListener(
             LLFaultTolerantOnMapClickListener ({ point ->
            val pixel: PointF = llViewModel.mapboxMap.projection.toScreenLocation(point)

            val renderedFeatures: List<Feature> = llViewModel.mapboxMap.queryRenderedFeatures(pixel)

            val markerToTap: Marker? = maybeGetTappedMarker(renderedFeatures)
            val poiToTap: POI? = maybeGetTappedPOI(renderedFeatures)
            val buildingToTap: Building? = maybeGetTappedBuilding(renderedFeatures)

            // Only the first matching branch runs. An open levels selector takes the tap, a marker
            // wins over a POI, a tap on neither closes an open POI view, and a building label is
            // handled only when the POI view is closed.
            when {
                llState().isLevelsSelectorDisplayed -> {
                    closeLevelsSelector()
                }
                markerToTap != null -> {
                    if (llState().isPOIViewDisplayed) {
                        closePOIFragment()
                    }

                    handleMarkerTap(markerToTap)
                }
                poiToTap != null -> handlePOITap(poiToTap)
                llState().isPOIViewDisplayed -> closePOIFragment()
                buildingToTap != null -> handleBuildingTap(buildingToTap)
            }

            // The host is told about every tap, whichever branch ran, including a tap taken by the
            // levels selector.
            llPublicDI().onClickAtLatLngListener?.onClickAtLatLng(LLLatLng(point))

            // Returning true marks the click as consumed for Mapbox's click listeners.
            true
        }))
    }

    private fun initMapboxOnMoveListener() {
        llViewModel.mapboxMap.addOnMoveListener(object : MapboxMap.OnMoveListener {
            override fun onMoveBegin(moveDetector: MoveGestureDetector) {
            }

            override fun onMove(moveDetector: MoveGestureDetector) {
            }

            // The end of a user move gesture may turn follow-me mode off; the start and progress
            // of the gesture are ignored.
            override fun onMoveEnd(moveDetector: MoveGestureDetector) {
                Log.d("dorvomex", "MapboxOnMoveListener onMoveEnd detected, will call actionsForMaybeTurningOffFollowMeMode")
                llViewModel.dispatchMultipleActions(
                        actionsForMaybeTurningOffFollowMeMode(
                            llViewModel
                        )
                    )

            }
        })
    }

    /**
     * SetFollowMeModeStart(true) is placed ahead of the follow-me camera actions in a single
     * batch.
     */
    private fun initMyLocationButton() {
        myLocationButtonViewController.setMyLocationClickListener (
            LLFaultTolerantClickListener ( { view ->
                Log.d("dorvomex", "Will dispatch SetFollowMeModeStart(true) from setMyLocationClickListener")
                llViewModel.dispatchMultipleActions(
                    buildList {
                        add(
                            LLAction.SetFollowMeModeStart(
                                true
                            )
                        )
                        addAll(
                            actionsForMaybeFollowMeMode(
                                llState(),
                                true,
                                llState().currentLocation,
                                llViewModel.mapboxMap.cameraPosition,
                                true
                            )
                        )
                    }
                )
            }))
    }

    /**
     * Each camera idle first requests an impression log, then closes every pending camera
     * operation. Each in-progress counter produces that many Finish actions, and all are
     * dispatched together.
     */
    private fun maybeDispatchActionsForCameraIdle() {
        val actions: MutableList<LLAction> = mutableListOf(
            LLAction.MaybeLogMapImpressionAnalyticsEventStart
        )

        // A counter is read only while its flag is true. For example, pansInProgress 2 and
        // zoomsInProgress 1 give one impression start, two PanFinish and one ZoomFinish in one
        // batch.
        if (llState().isPanInProgress.value == true) {
            for (i in 0 until llState().pansInProgress) {
                actions.add(
                    LLAction.PanFinish
                )
            }
        }

        if (llState().isZoomInProgress.value == true) {
            for (i in 0 until llState().zoomsInProgress) {
                actions.add(
                    LLAction.ZoomFinish
                )
            }
        }

        if (llState().isPanAndZoomInProgress.value == true) {
            for (i in 0 until llState().panAndZoomsInProgress) {
                actions.add(
                    LLAction.PanAndZoomFinish
                )
            }
        }

        if (llState().isPanAndZoomAndSetHeadingInProgress.value == true) {
            for (i in 0 until llState().panAndZoomsAndSetHeadingsInProgress) {
                actions.add(
                    LLAction.PanAndZoomAndSetHeadingFinish
                )
            }
        }

        if (llState().isSetHeadingInProgress.value == true) {
            for (i in 0 until llState().setHeadingsInProgress) {
                actions.add(
                    LLAction.SetHeadingFinish
                )
            }
        }

        if (llState().isFitPOIBoundsInProgress.value == true) {
            for (i in 0 until llState().fitPOIBoundsInProgress) {
                actions.add(
                    LLAction.FitBoundsFinish
                )
            }
        }

        llViewModel.dispatchMultipleActions(
            actions
        )
    }

    /**
     * Uses the first feature that has buildingIdToShow, and resolves its string value against the
     * venue's buildings; the venue must be loaded.
     */
    private fun maybeGetTappedBuilding(renderedFeatures: List<Feature>): Building? {
        var returnValue: Building? = null
        val taggedFeaturesToFindBuilding = renderedFeatures.filter { fc ->
            fc.hasProperty("buildingIdToShow")
        }
        if (taggedFeaturesToFindBuilding.isNotEmpty()) {
            val featureProperty: JsonElement? = taggedFeaturesToFindBuilding[0].getProperty("buildingIdToShow")
            if (featureProperty != null) {
                val buildingIDToShow: String? = featureProperty.asString
                if (buildingIDToShow != null) {
                     returnValue = lookupBuildingById(
                        llState().venue!!.buildings,
                        buildingIDToShow
                    )
                    return returnValue
                }
            }
        }

        return returnValue
    }

    /**
     * Only the first feature with custom-marker-id is checked. The result is null when its id
     * matches none of the state's markers.
     */
    private fun maybeGetTappedMarker(
        renderedFeatures: List<Feature>
    ): Marker? {
        renderedFeatures.firstOrNull { fc ->
            fc.hasProperty("custom-marker-id")
        }?.let { filteredFC ->
            filteredFC.getProperty("custom-marker-id")?.asString?.let { markerID ->
                llState().markers.forEach { marker ->
                    if (markerID == marker.id) {
                        return marker
                    }
                }
            }
        }

        return null
    }

    /**
     * A feature counts as a POI when its aiLayer property is poi. Its id property is looked up in
     * poisByID, which must be set.
     */
    private fun maybeGetTappedPOI(renderedFeatures: List<Feature>): POI? {
        renderedFeatures.firstOrNull { fc ->
            fc.hasProperty("aiLayer") && "poi" == fc.getStringProperty("aiLayer")
        }?.let { filteredFC ->
            filteredFC.getProperty("id")?.asString?.let { poiID ->
                return lookupPOIById(llState().poisByID!!, poiID)
            }
        }

        return null
    }

    private fun maybeLogAnalyticsMapImpressionEvent() {
        val selectedPOI = llState().selectedPOI
        // With a POI selected, the impression lists only that POI's id. Otherwise ids are
        // collected inside the map rectangle cut off at computeEffectiveBottomOfMap, so features
        // under open bottom sheets are left out.
        val visibleEntityIDs = if (selectedPOI == null) {
            getVisibleEntityIDs(
                llViewModel.mapboxMap,
                RectF(
                    mapView!!.left.toFloat(),
                    mapView!!.top.toFloat(),
                    mapView!!.right.toFloat(),
                    computeEffectiveBottomOfMap()
                )
            )
        } else {
            listOf<String>(selectedPOI.id)
        }

        val action = LLAction.LogMapImpressionAnalyticsEvent(
            visibleEntityIDs
        )

        // By default the action goes to the debounce function inside a new coroutine on the view
        // lifecycle scope. It is dispatched directly only when doPreventDebouncingAnalyticsEvents
        // is set.
        if (!llConfig().doPreventDebouncingAnalyticsEvents) {
            viewLifecycleOwner
                .lifecycleScope
                .launch(llFaultTolerantCoroutineExceptionHandler) {
                debounceReportMapImpressionAnalyticsEventFunction(action, this)
            }

            return
        }

        llViewModel.dispatchAction(action)
    }

    /**
     * Called on camera idle when the queue is empty. It compares the camera zoom with the zoom for
     * the venue's default radius.
     */
    private fun maybeZoomInToDefaultOrChangeLevel() {
        val defaultRadius = getDefaultZoomRadius(llState())
        val defaultZoom =
            convertRadiusToZoom(
                requireContext(),
                defaultRadius,
                llViewModel.mapboxMap.maxZoomLevel,
                llViewModel.mapboxMap.minZoomLevel,
                getDefaultLatLng(llState()).latitude
            )

        val currentLevel = llState().selectedLevel

        // Zoomed out well past the default zoom: zoom back in to the default.
        // Zoomed out up to the default zoom: clear the selected level.
        // Zoomed in beyond the default zoom: select a level in the closest building.
        if (defaultZoom * .95 > llViewModel.mapboxMap.cameraPosition.zoom) {
            // Example: with a default zoom of 18 the threshold is 17.1. A zoom of 17 starts an
            // animated zoom back to the default radius, 17.5 clears any selected level, and 18.2
            // falls through to the closest-building case.
            llViewModel.dispatchAction(
                LLAction.ZoomStart(
                    defaultRadius,
                    true
                )
            )
        } else
            if (defaultZoom >= llViewModel.mapboxMap.cameraPosition.zoom) {
            if (llState().selectedLevel != null) {
                llViewModel.dispatchAction(
                    LLAction.ChangeLevelStart(
                        null
                    )
                )
            }
        } else {
            // The building of the selected level, or null when no level is selected.
            val currentBuilding = currentLevel?.building
            val closestBuilding = findClosestBuilding(
                llState().venue!!.buildings,
                llViewModel.mapboxMap.cameraPosition.target!!
            )

            // When no building is found near the target, the selected level is cleared.
            if (closestBuilding == null) {
                llViewModel.dispatchAction(
                    LLAction.ChangeLevelStart(
                        null
                    )
                )
            } else {
                // Changes level only when the camera settles over a different building than the
                // selected level's, so panning within one building keeps the chosen level.
                if (currentBuilding != closestBuilding) {
                    llViewModel.dispatchMultipleActions(
                        actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                            llState(),
                            lookupLevelInBuildingForOrdinalOrBuildingDefault(
                                closestBuilding,
                                llState().renderedOrdinal
                            ),
                            llViewModel.mapboxMap.cameraPosition.target!!,
                            llViewModel.mapboxMap.cameraPosition,
                            false,
                            true
                        )
                    )
                }
            }
        }
    }

    /**
     * Reports the level selected on the map, not the location's own level, so the two can differ
     * when the user views another floor. The position is null when there is no current location.
     */
    private fun notifyPositionChanged() {
        llPublicDI().onPositionChangedListener?.onPositionChanged(
            if (llState().currentLocation?.latLng != null) {
                LLLatLng(llState().currentLocation!!.latLng)
            } else null,
            levelToLLLevel(
                llState().selectedLevel
            )
        )
    }

    /**
     * Pops one layer every 50 ms, so each dispatched close can update the state before
     * hasBackStackItems is checked again. The callback runs once nothing is open, and the loop
     * ends early if the view lifecycle scope is cancelled.
     */
    private fun popBackStackBackToMainScreen(callbackAfterPoppedBackStack: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            while (hasBackStackItems()) {
                popBackStack()
                delay(50)
            }

            callbackAfterPoppedBackStack()
        }
    }

    private fun publicAPIWrapper(
        doPopBackStack: Boolean,
        publicAPIFunction: () -> Unit
    ) {
        // Checked at call time, so an early call fails right away even when doPopBackStack is
        // true.
        if (!llState().isInitialized) {
            throw IllegalStateException("LLLocusMapsFragment should not be called until LLDependencyInjector.onInitializationProgressListener receives fractionComplete equal to PROGRESS_BAR_FRACTION_FINISH")
        }

        // With doPopBackStack, the public function runs later in a coroutine, so this method
        // returns first, and any exception goes to llFaultTolerantCoroutineExceptionHandler rather
        // than to the caller.
        if (doPopBackStack) {
            hideKeyboard(requireView())

            popBackStackBackToMainScreen(publicAPIFunction)
        } else {
            publicAPIFunction()
        }
    }

    /**
     * Passing an empty list leaves navigationSource holding an empty collection.
     */
    private fun removeNavLinesForMainScreen() {
        renderNavigationLinesForFeatures(
            emptyList()
        )
    }

    /**
     * initMapboxMap runs when the MapView hands over its MapboxMap, which can be after this method
     * returns.
     */
    private fun renderBaseMap() {
        mapView!!.getMapAsync(LLFaultTolerantOnMapReadyCallback({ mapboxMap ->
            initMapboxMap(mapboxMap)
        }))
    }

    /**
     * All paths are drawn from one origin, derived from the Direct path, so a Direct entry must
     * exist or getValue throws.
     */
    private fun renderNavLinesForDirectionsSummary() {
        val originNavNodeForNavPath = getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(
            llState(),
            llState().navPathsByNavAccessibilityType.getValue(NavAccessibilityType.Direct)
        )

        val features = mutableListOf<com.mapbox.geojson.Feature>()

        // Only the path of the selected accessibility type gets true. For example, with Direct and
        // one other type calculated and the other type selected, both are drawn, and only the
        // second with true.
        for ((navAccessibilityType, navPath) in llState().navPathsByNavAccessibilityType) {
            if (llState().navAccessibilityType == navAccessibilityType) {
                features.addAll(
                    convertEdgesToFeatureCollection(
                        originNavNodeForNavPath,
                        navPath,
                        true,
                        llState()
                    )
                )
            } else {
                features.addAll(
                    convertEdgesToFeatureCollection(
                        originNavNodeForNavPath,
                        navPath,
                        false,
                        llState()
                    )
                )
            }
        }

        renderNavigationLinesForFeatures(features = features)
    }

    /**
     * Draws only currentNavPath, from the origin derived for that path.
     */
    private fun renderNavLinesForRouteGuidance() {
        val navPath = llState().currentNavPath

        renderNavigationLinesForFeatures(
            convertEdgesToFeatureCollection(
                getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(
                    llState(),
                    navPath
                ),
                navPath,
                true,
                llState()
            )
        )
    }

    /**
     * Takes features for every floor, keeps only those on renderedOrdinal, applies the map theme
     * and replaces navigationSource's data. Segments on other floors appear only when this runs
     * again for another ordinal.
     */
    private fun renderNavigationLinesForFeatures(features: List<Feature>) {
        val navigationFcForAllOrdinals = FeatureCollection.fromFeatures(
            features
        )
        val navigationFcForCurrentOrdinal =
            navigationFeaturesForOrdinal(
                navigationFcForAllOrdinals,
                llViewModel.renderedOrdinal
            )

        val navigationFcForCurrentOrdinalTransformed =
            applyMapTheme(
                llState(),
                navigationFcForCurrentOrdinal
            )

        navigationSource.setGeoJson(
            navigationFcForCurrentOrdinalTransformed
        )
    }

    /**
     * An animated move lasts cameraAnimationDurationMilliseconds, the same period as the buffer
     * timer, so it ends about when the next queued change is polled. A non-animated move jumps at
     * once.
     */
    private fun setCameraPosition(
        cameraUpdate: CameraUpdate,
        doAnimate: Boolean
    ) {
        if (doAnimate) {
            llViewModel.mapboxMap.animateCamera(
                cameraUpdate,
                llConfig().cameraAnimationDurationMilliseconds.toInt()
            )
        } else {
            // If the update yields no camera position, the change is skipped and the camera stays
            // where it is.
            cameraUpdate.getCameraPosition(llViewModel.mapboxMap)?.let { cameraPosition ->
                llViewModel.mapboxMap.cameraPosition = cameraPosition
            }
        }
    }

    /**
     * Called on the UI thread from the observers, under the same lock the timer thread uses to
     * poll.
     */
    private fun setCameraPositionWithBuffering(cameraChanges: CameraChanges) {
        synchronized(cameraChangesBuffer) { cameraChangesBuffer.add(cameraChanges) }
    }

    /**
     * These wrappers differ only in which fields they fill; a null field keeps the camera's value
     * at the time the change is applied.
     */
    private fun setMapboxCenter(target: LatLng, doAnimate: Boolean) {
        setCameraPositionWithBuffering(
            CameraChanges.CameraPositionChanges(target = target, zoom = null, heading = null, doAnimate = doAnimate)
        )
    }

    private fun setMapboxCenterAndZoom(
        target: LatLng,
        zoom: Double,
        doAnimate: Boolean
    ) {
        setCameraPositionWithBuffering(
            CameraChanges.CameraPositionChanges(target = target, zoom = zoom, heading = null, doAnimate = doAnimate)
            )
    }

    private fun setMapboxCenterAndZoomAndHeading(
        target: LatLng,
        zoom: Double,
        heading: Double,
        doAnimate: Boolean
    ) {
        setCameraPositionWithBuffering(
            CameraChanges.CameraPositionChanges(
                target = target, zoom = zoom, heading = heading, doAnimate = doAnimate
            )
        )
    }

    private fun setMapboxFitBounds(latLngs: List<LatLng>, doAnimate: Boolean) {
        setCameraPositionWithBuffering(
            CameraChanges.CameraBoundsChanges(latLngs, doAnimate)
        )
    }

    private fun setMapboxHeading(
        heading: Double,
        doAnimate: Boolean
    ) {
        setCameraPositionWithBuffering(
            CameraChanges.CameraHeadingChanges(heading, doAnimate)
        )
    }

    @SuppressLint("MissingPermission")
    private fun setMapboxLocationComponentIsLocationComponentEnabled(enabled: Boolean) {
        llViewModel.mapboxMap.locationComponent.N(enabled)
    }

    private fun setMapboxZoom(zoom: Double, doAnimate: Boolean) {
        setCameraPositionWithBuffering(
            CameraChanges.CameraPositionChanges(
                target = null, zoom = zoom, heading = null, doAnimate = doAnimate
            )
        )
    }

    /**
     * calculateNavPathStart decides whether the result is a directions summary or route guidance.
     * Panels are closed first, and the function returned by
     * showDirectionsSummaryOrDirectionsAction is invoked right away.
     */
    private fun showDirectionsSummaryOrDirections(
        originNavigationPoint: LLNavigationPoint?,
        destinationNavigationPoint: LLNavigationPoint?,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>,
        calculateNavPathStart: LLAction.CalculateNavPathStart
    ) {
        publicAPIWrapper(true) {
            showDirectionsSummaryOrDirectionsAction(
                originNavigationPoint,
                this,
                destinationNavigationPoint,
                accessibilityType,
                selectedQueueSubtypes,
                calculateNavPathStart
            )()
        }
    }

    /**
     * Draws the state's markers for the rendered ordinal into one source and one symbol layer.
     * Overlap and placement checks are switched off so markers stay visible even where they
     * collide with other symbols.
     */
    private fun showMarkersOnMap() {
        if (llState().markers.isNotEmpty()) {
            // Filtering comes before addImage, so images are added only for markers on the current
            // ordinal. When markers exist but none are on it, an empty source and layer are still
            // added.
            val customMarkerFeatures = llState().markers.filter { marker ->
                llState().renderedOrdinal == marker.ordinal
            }.mapIndexed { _, marker ->
                val imageID = "llMapboxCustomMarkersImageID-${marker.id}"
                llViewModel.mapboxMap.style!!.addImage(imageID, marker.bitmap)

                createFeatureForCustomMarker(
                    marker,
                    imageID
                )
            }

            // Uses fixed ids, so clearMarkersFromMap must run first; the show-markers observer
            // does that.
            llViewModel.mapboxMap.style!!.addSource(
                GeoJsonSource(
                    "llCustomMarkersSource",
                    FeatureCollection.fromFeatures(customMarkerFeatures)
                )
            )

            // The icon name is read from each feature's custom-marker-image property, which must
            // hold one of the image ids added above for the icon to resolve.
            llViewModel.mapboxMap.style!!.addLayer(
                SymbolLayer(
                    "llCustomMarkersLayer",
                    "llCustomMarkersSource"
                ).withProperties(
                    PropertyFactory.iconImage(
                        Expression.string(
                         Expression.get(
                            "custom-marker-image"
                        )
                    )
                ),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true)
                ))
        }
    }

    /**
     * Requires a loaded venue, whose id and asset version are passed to transformStyleJSON along
     * with the account id.
     */
    private fun transformMapboxStyle(
        styleJSON: String,
        darkMode: Boolean,
        mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any?>>>
    ): String {
        return transformStyleJSON(
            llConfig().requireAccountID(),
            llState().venue!!.id,
            llState().venue!!.assetVersion,
            styleJSON,
            darkMode,
            mapBoxThemeRules
        )
    }

    /**
     * Layers without entries in mapBoxLayerPropertySelectionRules are left alone. For the others,
     * each rule's property is set to the expression that prepareSelectionExpression builds for
     * that layer and rule.
     */
    private fun updateLayersSelectionFilter(
        prepareSelectionExpression: (Layer, MapboxLayerPropertySelectionRule) -> Expression
    ) {
        llViewModel.mapboxMap.style!!.layers.forEach { layer ->
            val mapBoxLayerPropertySelectionRules =
                llState().mapBoxLayerPropertySelectionRules?.get(
                    layer.id
                )

            // Rules failing isValid(true) are skipped. A rule whose property has no entry in
            // propertyNamesToPropertyValues makes getValue throw.
            mapBoxLayerPropertySelectionRules?.filter { mapBoxLayerPropertySelectionRule ->
                mapBoxLayerPropertySelectionRule.isValid(true)
            }?.forEach { mapBoxLayerPropertySelectionRule ->
                layer.setProperties(
                    propertyNamesToPropertyValues.getValue(
                        mapBoxLayerPropertySelectionRule.property
                    )(
                        workAroundMapboxErrorForBlankLiteralExpressions(
                            prepareSelectionExpression(
                                layer,
                                mapBoxLayerPropertySelectionRule
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns false before the state exists, so hosts can call it early. It must list the same
     * states that popBackStack can close.
     */
    fun hasBackStackItems(): Boolean {
        return if (llViewModel.llStateIsNotInitialized()) {
            false
        } else {
            (llState().isMaximizedSearchScreenDisplayed
                || llState().isLevelsSelectorDisplayed
                || llState().isPOIViewDisplayed
                || llState().isNavigationInputDisplayed
                || llState().isSecurityLaneSelectionDisplayed
                || llState().isDirectionsSummaryDisplayed
                || llState().isRouteGuidanceDisplayed
                || isSearchFieldPopulated(llState()))
        }

    }

    /**
     * Starts as true whatever the view model holds, and the getter reads only this copy; the
     * setter updates both this copy and the view model.
     */
    private var allowSecurityLaneSelection = true
    fun getShowQueueSelectionUI(): Boolean {
        return allowSecurityLaneSelection
    }
    fun setShowQueueSelectionUI(showQueueSelectionUI: Boolean) {
        allowSecurityLaneSelection = showQueueSelectionUI
        llViewModel.setAllowSecurityLaneSelection(showQueueSelectionUI)
    }

    /**
     * Cancels a pending earlier request before launching the new one, so only the latest location
     * is carried through. The call returns before the location is applied.
     */
    fun setCurrentLocation(latLng: LLLatLng?, levelID: String?) {
        publicAPIWrapper(false) {
            setCurrentLocationWhenIdle?.let {job ->
                if (job.isActive || !job.isCancelled || !job.isCompleted) {
                    Log.d(
                        "dorvomex", "setCurrentLocation setCurrentLocationAfterDoneCalculatingNavPath cancelling intermediate request"
                    )
                    job.cancel()
                }
            }
            // Runs on the view lifecycle scope, so it ends when the view is destroyed.
            setCurrentLocationWhenIdle = viewLifecycleOwner
                .lifecycleScope
                .launch(llFaultTolerantCoroutineExceptionHandler) {
                    currentLocationWhenIdle(latLng, levelID, this@LLLocusMapsFragment)
                }
        }
    }

    /**
     * Starts or restarts everything for a venue. It is not wrapped by publicAPIWrapper because
     * isInitialized is reached only after this call, and it needs the views assigned in
     * onViewCreated.
     */
    fun showVenue(
        venueID: String,
        assetVersionToDownload: String,
        venueFilesToDownload: LLVenueFiles
    ) {
        val venueIDToLoadToLowerCase = venueIDToLowerCase(venueID)
        // State is reset before observers are registered and before InitializeStart, so the new
        // venue's flags start fresh.
        llViewModel.initLLViewModelState()
        llViewModel.maybeBeginPollingForDynamicPOIs()
        initMapView()
        initAllUIObservers()

        // Clears level text left over from a previously shown venue.
        llLevelStatusTextView.text = ""

        llViewModel.dispatchAction(
            LLAction.InitializeStart(
                venueIDToLoadToLowerCase,
                assetVersionToDownload,
                venueFilesToDownload
            )
        )
    }

    /**
     * Runs immediately without closing panels; the function returned by
     * setPositioningEnabledAction is invoked at once.
     */
    fun setPositioningEnabled(isEnabled: Boolean) {
        publicAPIWrapper(false) {
            setPositioningEnabledAction(isEnabled, this@LLLocusMapsFragment)()
        }
    }

    /**
     * Wraps the two POI ids as navigation points. The inner overload closes panels again, and by
     * then nothing is open.
     */
    @Deprecated("use LLLocusMapsFragment.showDirections with signature LLNavigationPoint for origin an destination")
    fun showDirections(
        originPOIID: String,
        destinationPOIID: String,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>
    ) {
        publicAPIWrapper(true) {
            showDirections(
                LLNavigationPointForPOI(originPOIID),
                LLNavigationPointForPOI(destinationPOIID),
                accessibilityType,
                selectedQueueSubtypes
            )
        }
    }

    /**
     * Differs from showDirectionsSummary only in the start action, which leads to route guidance.
     */
    fun showDirections(
        originNavigationPoint: LLNavigationPoint?,
        destinationNavigationPoint: LLNavigationPoint?,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>
    ) {
        showDirectionsSummaryOrDirections(
            originNavigationPoint,
            destinationNavigationPoint,
            accessibilityType,
            selectedQueueSubtypes,
            LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart
        )
    }

    /**
     * Same as showDirections, except that the start action leads to the directions summary.
     */
    fun showDirectionsSummary(
        originNavigationPoint: LLNavigationPoint?,
        destinationNavigationPoint: LLNavigationPoint?,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>
    ) {
        showDirectionsSummaryOrDirections(
            originNavigationPoint,
            destinationNavigationPoint,
            accessibilityType,
            selectedQueueSubtypes,
            LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart
        )
    }

    @Deprecated("use LLLocusMapsFragment.showMarker with signature (markerID: String, ordinal: Int, position: LLLatLng, bitmap: Bitmap)", ReplaceWith("showMarker(markerID, ordinal, position, bitmap)"))
    fun showMarker(markerID: String, levelID: String, topLeft: LLLatLng, topRight: LLLatLng, bottomRight: LLLatLng, bottomLeft: LLLatLng, bitmap: Bitmap) {
        publicAPIWrapper(false) {
            showMarkerAction(
                topLeft,
                bottomRight,
                this,
                levelID,
                markerID,
                bitmap
            )()
        }
    }

    /**
     * Resolves the level's ordinal from the venue's buildings, then calls the ordinal overload,
     * which goes through publicAPIWrapper again.
     */
    @Deprecated("use LLLocusMapsFragment.showMarker with signature (markerID: String, ordinal: Int, position: LLLatLng, bitmap: Bitmap, onMarkerClickCallback: LLOnMarkerClickListener?)", ReplaceWith("showMarker(markerID, ordinal, position, bitmap, onMarkerClickCallback)"))
    fun showMarker(
        markerID: String,
        levelID: String,
        position: LLLatLng,
        bitmap: Bitmap
    ) {
        publicAPIWrapper(false) {
            val level = findLevelById(llState().venue!!.buildings, levelID)
            showMarker(markerID, level.ordinal, position, bitmap)
        }
    }

    /**
     * The marker shows only while its ordinal is the rendered one (see showMarkersOnMap). The
     * click callback may be null.
     */
    fun showMarker(
        markerID: String,
        ordinal: Int,
        position: LLLatLng,
        bitmap: Bitmap,
        onMarkerClickCallback: LLOnMarkerClickListener? = null
    ) {
        publicAPIWrapper(false) {
            showMarkerAction(
                markerID,
                position,
                ordinal,
                bitmap,
                onMarkerClickCallback,
                this@LLLocusMapsFragment
            )()
        }
    }

    /**
     * Panels are closed first, then the POI is found in pois, which must be set, and selected at
     * the current camera position.
     */
    fun showPOI(poiID: String) {
        publicAPIWrapper(true) {
            val selectedPOI = findPOIByPOIID(llState().pois!!, poiID)
            llViewModel.dispatchMultipleActions(
                actionsForPOISelected(
                    selectedPOI,
                    llViewModel,
                    llViewModel.mapboxMap.cameraPosition,
                    doRestoreBackstack = false
                )
            )
        }
    }


    /**
     * The query is also passed as the only entry of the list argument, together with the device
     * locale.
     */
    fun showSearchResults(query: String) {
        publicAPIWrapper(true) {
            llViewModel.dispatchMultipleActions(
                actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                    llViewModel,
                    llViewModel.llState.value!!,
                    query,
                    listOf(query),
                    locale(requireContext()),
                    null,
                    false
                )
            )
        }
    }

    /**
     * Queued camera requests. Nothing about the current camera is captured at enqueue time; it is
     * read when the change is polled.
     */
    sealed class CameraChanges {
        abstract val doAnimate: Boolean

        data class CameraBoundsChanges(val latLngs: List<LatLng>, override val doAnimate: Boolean): CameraChanges()
        data class CameraHeadingChanges(val heading: Double, override val doAnimate: Boolean): CameraChanges()
        /**
         * A null target, zoom or heading keeps the camera's value at the time the change is
         * applied.
         */
        data class CameraPositionChanges(val target: LatLng?, val zoom: Double?, val heading: Double?, override val doAnimate: Boolean): CameraChanges()

    }

    /**
     * Throws NullPointerException if the state LiveData has no value yet; hasBackStackItems checks
     * llStateIsNotInitialized before calling this.
     */
    @VisibleForTesting
    fun llState(): LLState {
        return llViewModel.llState.value!!
    }
}
