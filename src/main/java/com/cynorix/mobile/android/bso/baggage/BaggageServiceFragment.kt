/*
 * Hosts the baggage tracking flow as a Compose navigation graph inside a fragment. onCreate reads
 * a tracking detail or PNR from the activity intent and any passenger bag list from the fragment
 * arguments. onCreateView creates the NavHostController, passes those values and the feature
 * toggles to showBaggageServiceNavHost, and watches the current route. That route drives the
 * options menu and the top app bar actions. It also decides whether back and up presses move
 * inside the nested graph or leave the fragment. navHostController and currentView are set only
 * once composition runs, so the menu, back and top bar methods depend on onCreateView having
 * composed first.
 */
package com.cynorix.mobile.android.bso.baggage

import keyboard.KeyboardHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.bso.baggage.composables.BaggageTrackingDto
import com.cynorix.mobile.android.bso.baggage.composables.showBaggageServiceNavHost
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import routes.Route

@AndroidEntryPoint
class BaggageServiceFragment : Hilt_BaggageServiceFragment() {
    private lateinit var navHostController: NavHostController
    private lateinit var bagDto: String
    private lateinit var passengerBagList: ArrayList<BaggageTrackingDto>
    /**
     * Holds the route pattern of the current destination with its placeholders such as {bagId}
     * left in, or empty before any destination shows, so it is compared against pattern strings
     * rather than concrete arguments.
     */
    internal lateinit var currentView: String

    @Inject
    lateinit var environmentsManager: ToggleManager

    companion object {
        private val TAG: String = BaggageServiceFragment::class.java.simpleName
        const val PASSENGER_BAG_LIST: String = "passengerBagList"
        const val SINGLE_PASSENGER_BAG_DTO: String = "singlePassengerBagDto"
    }

    /**
     * Groups five flags read in onCreateView for the nav host; the address-fields flag is passed
     * to it separately.
     */
    data class BaggageServiceToggles(
        val isBso: Boolean,
        val isZuluTrackMyBags: Boolean,
        val isZuluFormWizard: Boolean,
        val isZuluBaggageStatus: Boolean,
        val isShimRewriteWizardEnabled: Boolean
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bagServiceIntent = activity?.intent?.extras?.getString("baggageTrackingDetail")
        var passengerBagListValue: ArrayList<BaggageTrackingDto>? = null
        val extras = activity?.intent?.extras
        val pnr = extras?.getString("PNR")
        arguments?.apply {
            // The full list key is tried first and the single-passenger key only when that yields
            // null; with neither present passengerBagList ends up empty.
            passengerBagListValue = (getParcelableArrayList(PASSENGER_BAG_LIST)
                ?: getParcelableArrayList(SINGLE_PASSENGER_BAG_DTO))
        }

        // Without a tracking detail, fall back to the PNR stripped of its first and last character
        bagDto =
            if (!bagServiceIntent.isNullOrEmpty())
                bagServiceIntent
            else
                pnr?.takeIf { it.isNotEmpty() }?.let {
                    // For example a six-character value abcdef becomes bcde.
                    it.substring(1, it.length - 1)
                }.orEmpty()

        passengerBagList = passengerBagListValue ?: arrayListOf()
    }


    /**
     * Search and passenger list count as roots, and the tracking screen counts as a root only when
     * passengerBagList is empty. Any other route, including the empty string, counts as nested, so
     * back and up stay inside the graph.
     */
    private fun isFragmentNotAtStartDestination(currentNavigationRoute: String): Boolean {
        return when (currentNavigationRoute) {
            Route.SearchRoute.route, Route.PassengerListRoute.route -> false
            Route.TrackingRoute.route + "/{bagId}/{lastName}/{isSearchByTagNumber}" -> passengerBagList.isEmpty()
            else -> true
        }
    }

    private fun navigateToRefreshBagStatus() {
        val backStackEntry = navHostController.currentBackStackEntry
        val lastName = backStackEntry?.arguments?.getString("lastName")
        val tagNumber = backStackEntry?.arguments?.getString("bagId")
        val searchByTagNumber = backStackEntry?.arguments?.getBoolean("isSearchByTagNumber")
        // Rebuilds the concrete tracking route from the current entry's arguments, e.g. bagId 123,
        // lastName X and false give the tracking route followed by /123/X/false.
        val route =
            Route.TrackingRoute.route + "/" + tagNumber + "/" + lastName + "/" + searchByTagNumber
        try {
            navHostController.navigate(route) {
                // popUpTo keeps the search destination and removes everything above it, so the
                // refreshed tracking screen replaces the old one instead of stacking on it.
                popUpTo(Route.SearchRoute.route)
            }
        } catch (illegalArgumentException: IllegalArgumentException) {
            ErrorLogger.log(TAG, illegalArgumentException)
        }
    }

    private fun navigateToTrackBagsMaps() {
        navHostController.navigate(Route.TrackingMapRoute.route)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // rememberNavController returns the same controller across recompositions; this
                // assignment is what initialises the lateinit field.
                navHostController = rememberNavController()
                currentView = navHostController.currentBackStackEntryAsState().value?.destination?.route.orEmpty()
                // Reruns only when the route string changes: the tracking screen turns the options
                // menu and top bar actions on, and every other screen turns them off.
                LaunchedEffect(currentView) {
                    when (currentView) {
                        Route.TrackingRoute.route + "/{bagId}/{lastName}/{isSearchByTagNumber}" -> {
                            setHasOptionsMenu(true)
                            updateTopBar(true)
                        }

                        else -> {
                            setHasOptionsMenu(false)
                            updateTopBar(false)
                        }
                    }
                }

                showBaggageServiceNavHost(
                    navHostController,
                    environmentsManager.cdnServerUrl,
                    bagDto,
                    passengerBagList,
                    BaggageServiceToggles(
                        togglesManager.isFeatureEnabled("bso"),
                        togglesManager.isFeatureEnabled("zulu_track_my_bags_android"),
                        togglesManager.isFeatureEnabled("zulu_form_wizard"),
                        togglesManager.isFeatureEnabled("zulu_bag_status"),
                        togglesManager.isFeatureEnabled("shim_rewrite_wizard")
                    ),
                    togglesManager.isFeatureEnabled("zulu_address_fields")
                )
            }
        }
    }

    /**
     * Builds a fresh action list on each call, so with optionMenuVisible false the bar gets no
     * actions. The up handler reads currentView when tapped, not when built, so it follows later
     * navigation.
     */
    internal fun updateTopBar(optionMenuVisible: Boolean) {
        val optionItems = mutableListOf<TopAppBarAction>()

        if (optionMenuVisible) {
            optionItems +=
                TopBarActionUtils
                    .getTopBarRefreshAction(requireContext()) { navigateToRefreshBagStatus() }
            if (environmentsManager.isToggleOn("track_on_map")) {
                optionItems += TopAppBarAction("TRACK ON MAP",
                    Modifier.testTag(getString(R.string.contextual_track_on_map_tag)),
                    getString(R.string.track_on_map),
                    imageModel = IconItem(drawableRes = R.drawable.ic_track_on_map,
                        contentDescription = getString(R.string.track_on_map)),
                    onClick = { navigateToTrackBagsMaps() })
            }
        }

        updateTopAppBarState(R.string.baggage_service_title, {
            if (isFragmentNotAtStartDestination(currentView)) {
                navHostController.navigateUp()
            } else {
                // At a start destination, up leaves this flow by popping appStateViewModel's
                // navController instead of the nested one.
                appStateViewModel.navController.popBackStack()
            }
        }, optionItems)
    }

    /**
     * Returns true exactly when onBackPressed will navigate up inside the nested graph.
     */
    override fun handlesBackButton(): Boolean {
        return isFragmentNotAtStartDestination(currentView)
    }

    override fun onBackPressed() {
        if (isFragmentNotAtStartDestination(currentView)) {
            navHostController.navigateUp()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.baggage_service_menu, menu)
        // The findItem result is used without a null check, so baggage_service_menu must contain
        // track_bags_maps.
        menu.findItem(R.id.track_bags_maps).setVisible(environmentsManager.isToggleOn("track_on_map"))
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val previousBackStackEntry = navHostController.currentBackStackEntry ?: return
        // A Boolean stored under bag_geopoints in the current entry's saved state decides whether
        // the map item shows; the toggle must also be on.
        val bagGeopoints = previousBackStackEntry.savedStateHandle.getLiveData<Boolean>("bag_geopoints")
        // Removing earlier observers first stops repeated prepare calls from stacking observers
        // that each hold an older menu.
        bagGeopoints.removeObservers(viewLifecycleOwner)
        bagGeopoints.observe(
            viewLifecycleOwner
        ) { isTrackable ->
            menu.findItem(R.id.track_bags_maps)?.setVisible(isTrackable && togglesManager.isFeatureEnabled("track_on_map"))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.track_bags_maps -> navigateToTrackBagsMaps()
            R.id.refresh_bag_status -> navigateToRefreshBagStatus()
        }
        // The super result is returned even for the two items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden each time the view is torn down.
        KeyboardHelper.hideKeyboard(requireActivity())
    }
}
