package com.cynorix.mobile.android.booking.v6

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.LocationNotificationPrefs
import com.cynorix.mobile.android.basemodule.commons.util.getMenuItems
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.RunTimePermission
import com.cynorix.mobile.android.basemodule.uikit.view.applyEnterTransition
import com.cynorix.mobile.android.booking.v6.composables.PredictiveSearchView
import com.cynorix.mobile.android.booking.v6.models.AirportSearchResultModel
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchEvent
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource
import com.cynorix.mobile.android.booking.v6.utils.getToolbarTitleResourceId
import com.cynorix.mobile.android.booking.v6.viewmodel.PredictiveSearchViewModel
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import com.cynorix.mobile.android.core.commons.view.BaseComposeFragment
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment for predictive airport search, supporting both origin and destination
 * airport selection scenarios.
 *
 * The fragment integrates with the booking architecture through:
 * - Activity result communication for returning the selected airport
 * - Top app bar integration for consistent navigation patterns
 * - Location permission handling through the existing runtime permission system
 * - Lifecycle-aware state observation for reactive UI updates
 *
 * Key responsibilities:
 * - Manages predictive search state through [PredictiveSearchViewModel]
 * - Handles airport selection result communication to the requesting screen
 * - Integrates with top app bar for navigation and user actions
 * - Processes location permission requests and records the user's decision
 * - Supports both origin and destination search scenarios with context-aware UI
 *
 * Navigation flow:
 * 1. Receives search context (origin vs destination) and trip index from fragment arguments
 * 2. Shows a toolbar title matching the search context
 * 3. Returns selected airport data via activity result
 * 4. Handles navigation back and activity lifecycle management
 *
 * Integration points:
 * - [PredictiveSearchView]: Implements the Compose UI for search functionality
 * - TopAppBarState: Provides consistent navigation patterns
 * - LocationNotificationPrefs: Handles location permission persistence
 *
 * @see PredictiveSearchViewModel for state management and business logic
 * @see PredictiveSearchView for UI implementation details
 * @see PredictiveSearchSource for search context definitions
 */
@AndroidEntryPoint
@Suppress("Unused")
class PredictiveSearchFragment : Hilt_PredictiveSearchFragment() {

    @Inject
    lateinit var customerSettingsRepository: LocationNotificationPrefs

    /**
     * Assigned only in CreateHiltViewModel; any callback or observer that reads it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var predictiveSearchViewModel: PredictiveSearchViewModel

    /**
     * Handles airport selection result by communicating the selected airport
     * back through the activity result mechanism.
     *
     * This method:
     * 1. Updates the ViewModel state to reflect the selected airport
     * 2. Packages the selection data into an [AirportSearchResultModel]
     * 3. Sets the activity result with the airport data
     * 4. Finishes the activity with appropriate transitions
     *
     * @param airportsItem The airport selected by the user from search results
     */
    private fun handleAirportResultData(airportsItem: AirportsItem) {
        // The selection is passed to the ViewModel first; the result below then reads the search
        // source and trip index from the current state, which onHiltViewModelCreated set from the
        // fragment arguments.
        predictiveSearchViewModel.onPredictiveSearchEvent(PredictiveSearchEvent.AirportSelected(airportsItem))

        val resultIntent = Intent()
        // The requesting screen must read the result under this same key to get the selected
        // airport.
        resultIntent.putExtra(
            "airport_selection_result",
            AirportSearchResultModel.from(
                airportsItem = airportsItem,
                searchSource = predictiveSearchViewModel.predictiveSearchState.value.searchSource,
                tripIndex = predictiveSearchViewModel.predictiveSearchState.value.tripIndex
            )
        )

        // The result must be set before finish(); a result set after the activity finishes does
        // not reach the caller.
        requireActivity().apply {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            applyEnterTransition()
        }
    }

    /**
     * Handles location permission requests and preference management.
     *
     * This method:
     * 1. Requests location permission through the runtime permission system
     * 2. Updates user preferences to reflect the permission decision
     * 3. Notifies the UI layer of permission changes for reactive updates
     *
     * @param permissionRationaleMessage User-friendly message explaining location permission benefits
     */
    private fun handleLocationPermissionRequest(permissionRationaleMessage: String) {
        // Request code 23 identifies this location request in the permission result.
        appPermissionChecker.requestPermission(
            RunTimePermission(
                RunTimePermission.Permission.LOCATION,
                23, // permission request code
                permissionRationaleMessage,
                object : AppPermissionChecker.PermissionResultCallback {
                    override fun permissionDenied() {
                        // The preference is saved before the ViewModel hears of the denial, so
                        // anything the event triggers sees the stored decision.
                        customerSettingsRepository.setLocationAllowed(false)
                        predictiveSearchViewModel.onPredictiveSearchEvent(
                            PredictiveSearchEvent.LocationPermissionDenied
                        )
                    }

                    override fun permissionGranted() {
                        // Same order as the denial path: the preference is stored first, then the
                        // ViewModel is notified.
                        customerSettingsRepository.setLocationAllowed(true)
                        predictiveSearchViewModel.onPredictiveSearchEvent(
                            PredictiveSearchEvent.LocationPermissionGranted
                        )
                    }
                },
                false
            )
        )
    }

    /**
     * Handles back navigation by finishing the activity with appropriate transitions.
     */
    fun onBackButtonNavigation() {
        // No result is set here, so the caller receives Activity.RESULT_CANCELED and no airport.
        requireActivity().apply {
            finish()
            applyEnterTransition()
        }
    }

    /**
     * Sets up the top app bar integration with state observation for reactive UI updates.
     *
     * This method:
     * 1. Configures the top app bar with appropriate title and navigation
     * 2. Observes search state changes to update the title
     * 3. Provides back navigation functionality
     *
     * The top app bar state is updated reactively based on the current search source,
     * ensuring the UI accurately reflects whether the user is searching for an origin
     * or destination airport.
     */
    private fun setupTopAppBarWithStateObservation() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // emission rebuilds the whole app bar state, including the back button and menu items, not
        // only the title.
        viewLifecycleOwner.lifecycleScope.launch {
            predictiveSearchViewModel.predictiveSearchState.collect { predictiveSearchState ->
                appStateViewModel.setTopAppBarState(
                    TopAppBarState(
                        title = mutableStateOf(
                            getString(predictiveSearchState.searchSource.getToolbarTitleResourceId())
                        ),
                        navigationButton = TopBarActionUtils.buildBackButton(requireContext()),
                        onNavigationButtonClicked = { onBackButtonNavigation() },
                        shouldShowOverflowMenu = mutableStateOf(true),
                        overflowMenuItems = requireActivity().getMenuItems()
                    )
                )
            }
        }
    }

    /**
     * Initializes and provides the Hilt-managed ViewModel for the Compose content.
     *
     * This method creates the [PredictiveSearchViewModel] instance through the Hilt
     * view model factory of the current [LocalViewModelStoreOwner].
     */
    @Composable
    override fun CreateHiltViewModel() {
        // Throws IllegalStateException with this message if the composition has no
        // ViewModelStoreOwner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }

        // With a null key the ViewModel is keyed by its class, so recomposition returns the same
        // instance for this owner.
        predictiveSearchViewModel = hiltViewModel(viewModelStoreOwner, key = null)
    }

    /**
     * Provides the root composable content for the predictive search interface.
     *
     * This method delegates to the [PredictiveSearchView] composable while providing
     * the necessary callbacks for airport selection and location permission handling.
     */
    @Composable
    override fun RootViewComposable() {
        // Both callbacks go through predictiveSearchViewModel, so this relies on
        // CreateHiltViewModel having run first.
        PredictiveSearchView(
            onAirportSelected = { airportsItem -> handleAirportResultData(airportsItem) },
            onLocationPermissionRequested = { permissionRationaleMessage ->
                handleLocationPermissionRequest(permissionRationaleMessage)
            },
            predictiveSearchViewModel = predictiveSearchViewModel
        )
    }

    /**
     * Called after the Hilt view model is created, allowing for additional
     * configuration and setup that requires the ViewModel to be available.
     *
     * This method:
     * 1. Extracts search context from fragment arguments
     * 2. Initializes the ViewModel with the appropriate search source
     * 3. Sets up top app bar integration and state observation
     */
    override fun onHiltViewModelCreated() {
        // The match is exact and case-sensitive against the enum constant names.
        val searchSource = arguments?.getString("airport_search_source")?.let { sourceString ->
            // Falls back to ORIGIN when the argument is missing or matches no source
            PredictiveSearchSource.values().find { it.name == sourceString }
        } ?: PredictiveSearchSource.ORIGIN

        // Defaults to 0 both when the key is absent and when the fragment has no arguments.
        val tripIndex = arguments?.getInt("trip_index", 0)
            ?: 0

        predictiveSearchViewModel.initializeSearchSourceArguments(
            searchSource = searchSource,
            tripIndex = tripIndex
        )

        // Observation starts only after the ViewModel has received the arguments, so the title
        // reflects the requested source rather than the ViewModel's initial one.
        setupTopAppBarWithStateObservation()
    }
}
