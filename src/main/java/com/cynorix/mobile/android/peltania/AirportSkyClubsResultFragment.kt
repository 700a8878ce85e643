/*
 * Shows the Sky Club results for one airport as a Compose screen, handing skyClubsResultView
 * callbacks that drive a progress dialog, error dialogs, a map view and embedded web pages.
 * CreateHiltViewModel must have run before RootViewComposable, because the lateinit view model is
 * read during composition. RootViewComposable reads the airport code from the fragment arguments.
 * Errors and empty results show a dialog whose button pops the back stack. The top bar is set up
 * in onAttach; its refresh action reloads clubs for the stored airport code, but only when online.
 */
package com.cynorix.mobile.android.peltania

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.analytics.AnalyticsFacade
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.viewmodel.navigateTo
import com.cynorix.mobile.android.core.commons.view.BaseComposeFragment
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNia
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNiaAccessValueModel
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.peltania.composables.skyClubsResultView
import com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDensityResultsViewModel
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import app.lounges.PeltaNiaDataStore
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress as LoadingDialog
import maps.MapActivityHelper
import maps.MapManager
import strings.StringIds
import venuemap.VenueMapRouter

class AirportSkyClubsResultFragment : BaseComposeFragment() {
    companion object {
        const val DELTA_OPERATED_SKY_CLUB_CARRIER = "Delta"
        const val BAR_AMENITY_CODE: String = "1"
        const val SHOWER_AMENITY_CODE: String = "2"
    }

    /**
     * Assigned only in CreateHiltViewModel; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var peltaNiaResultsViewModel: PeltaNiaDensityResultsViewModel

    /**
     * Reassigned on each composition of RootViewComposable; refreshAirportSkyClubsResultScreen
     * reads it, so the screen must have been composed first.
     */
    private lateinit var airportCode: String

    @Composable
    private fun SetupPeltaNiaDensityView(airportCode: String) {
        val peltaNiaList: List<PeltaNia> = emptyList()
        val checkinAccessValues: List<PeltaNiaAccessValueModel> =
            peltaNiaResultsViewModel.getAccessValues()

        // Error handling first hides the progress dialog, then uses the error's own message or
        // falls back to tech_diff_error when there is none.
        skyClubsResultView(isProgressLoading = { isLoading ->
            showHideProgressDialog(isLoading)
        }, onErrorHandler = { error ->
            showHideProgressDialog(false)
            val errorText = error.error?.getErrorMessage(resources)
                ?: resources.getString(ResourceIds.tech_diff_error)
            showError(errorText)
        }, onSuccessHandler = { response ->
            LoadingDialog.dismiss()
            if (response.isEmpty()) {
                // An empty response is reported through showError, so pressing OK on the
                // no_sky_club dialog also leaves the screen.
                showError(getString(ResourceIds.no_sky_club))
            }
        }, onPeltaNiaCardClick = { airportCode, term ->
            launchAirportMapScreen(airportCode, term)
        }, onGlossaryOfTermsClick = {
            launchGlossaryOfTermsActivity()
        }, onGuestPermissionClick = {
            launchPeltaNiaResultLinks(2)
        }, onPeltaNiaRulesClick = {
            launchPeltaNiaResultLinks(1)
        }, peltaNiaResultsViewModel = peltaNiaResultsViewModel, airportCode = airportCode,
            peltaNiaList = peltaNiaList, accessValues = checkinAccessValues, lastUpdatedDateTime = ""
        )
    }

    /**
     * The map helpers are built fresh on every card click from the current activity, and the view
     * model decides how the POI is shown.
     */
    private fun launchAirportMapScreen(airportCode: String, locusLabPoi: String?) {
        val mapActivityHelper = MapActivityHelper(activity)
        val mapManager = MapManager(mapActivityHelper, VenueMapRouter(mapActivityHelper))
        peltaNiaResultsViewModel.showPoiOnMap(airportCode, locusLabPoi, mapManager)
    }

    private fun launchGlossaryOfTermsActivity() {
        AnalyticsFacade(DeltaApplication.getAppContext()).trackGlossaryOfTermsClick()
        // The null third argument passes no extra navigation options to navigateTo.
        navigateTo(
            appStateViewModel.navController,
            AppDestination.GlossaryOfTermsDestination.route(),
            null
        )
    }

    private fun launchPeltaNiaResultLinks(infoType: Int) {
        val skyResultLinkIntent = Intent(context, DeltaEmbeddedWeb::class.java)
        skyResultLinkIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20)

        var embeddedWebUrl: String? = null
        // An infoType of 1 selects the Sky Club rules page. Any other value, including the 2 sent
        // for card clicks, selects the guest permissions page.
        if (infoType == 1) {
            embeddedWebUrl =
                PeltaNiaDataStore(DeltaApplication.getAppContext()).peltaNiaRules
        } else {
            embeddedWebUrl =
                PeltaNiaDataStore(DeltaApplication.getAppContext()).guestPermissions
        }
        // When the data store holds no URL for the chosen page, nothing opens and no analytics
        // event is sent; tracking happens only after startActivity.
        if (embeddedWebUrl != null) {
            skyResultLinkIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, embeddedWebUrl)
            startActivity(skyResultLinkIntent)
            if (infoType == 1) {
                AnalyticsFacade(DeltaApplication.getAppContext()).trackPeltaNiaHouseRulesPage()
            } else {
                AnalyticsFacade(DeltaApplication.getAppContext()).trackPeltaNiaGuestPermissionsPage()
            }
        }
    }

    private fun showError(errorMessage: String) {
        // The callback ignores its argument and pops the back stack, so every error dialog ends by
        // returning to the previous screen.
        DialogHelper.showDialogWithText(
            context, errorMessage, getString(ResourceIds.error), getString(StringIds.OK), false
        ) { _: Any? -> appStateViewModel.navController.popBackStack() }
    }

    @Composable
    override fun CreateHiltViewModel() {
        // Throws IllegalStateException with this message when composition has no
        // ViewModelStoreOwner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        peltaNiaResultsViewModel =
            hiltViewModel<PeltaNiaDensityResultsViewModel>(viewModelStoreOwner = viewModelStoreOwner)
    }

    @Composable
    override fun RootViewComposable() {
        // A missing bundle or missing key yields an empty airport code rather than null.
        airportCode =
            arguments?.getString("com.cynorix.mobile.android.peltania.AirportSkyClubsResultListData") ?: ""

        SetupPeltaNiaDensityView(airportCode)
    }

    /**
     * The single loading dialog is shown while the view reports loading and dismissed otherwise;
     * the success handler dismisses it directly as well.
     */
    private fun showHideProgressDialog(isLoading: Boolean) {
        if (isLoading)
            LoadingDialog.show(context, getString(ResourceIds.progress_dialog_loading), false)
        else
            LoadingDialog.dismiss()
    }

    override fun onAttach(context: Context) {
        // updateTopBar calls requireContext, which only succeeds once the fragment is attached, so
        // it has to follow super.onAttach.
        super.onAttach(context)
        updateTopBar()
    }

    private fun updateTopBar() {
        // The list holds only the refresh action, built with a callback into
        // refreshAirportSkyClubsResultScreen.
        val actionList = ArrayList<TopAppBarAction?>()
        actionList.add(
            TopBarActionUtils.getTopBarRefreshAction(
                requireContext()
            ) {
                refreshAirportSkyClubsResultScreen()
            }
        )

        // The navigation icon navigates up instead of popping to a specific destination.
        updateTopAppBarState(ResourceIds.airport_sky_clubs_title, {
            appStateViewModel.navController.navigateUp()
        }, actionList)
    }

    /**
     * Offline, no reload is attempted and an info dialog is shown in its place; online, the view
     * model reloads clubs for the stored airport code.
     */
    fun refreshAirportSkyClubsResultScreen() {
        if (isConnectedToInternet()) {
            peltaNiaResultsViewModel.loadSkyClubs(airportCode)
        } else {
            DialogHelper.showInfoDialog(requireActivity())
        }
    }
}
