/*
 * Shows arrival-city details for one airport by combining local airport-database lookups with the
 * state of four Hilt view models. The view-model fields are lateinit and are set only in
 * CreateHiltViewModel, so RootViewComposable and onHiltViewModelCreated rely on it having run
 * first; reading them earlier throws UninitializedPropertyAccessException. RootViewComposable
 * reads the airport code, resolves the map URL, names and PeltaNia record, collects transit and
 * PeltaNia flows, and hands everything to ArrivalCityDetailView with method references as
 * callbacks. Outgoing links pass through a GDPR consent check before an ACTION_VIEW intent opens
 * them.
 */
package com.cynorix.mobile.android.citydetail

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.citydetail.composables.ArrivalCityDetailView
import com.cynorix.mobile.android.citydetail.viewmodel.ArrivalCityDetailsViewModel
import com.cynorix.mobile.android.citydetail.viewmodel.CityPeltaNiaViewModel
import com.cynorix.mobile.android.citydetail.viewmodel.CityTransitDetailsViewModel
import com.cynorix.mobile.android.citydetail.viewmodel.WeatherInfoViewModel
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.core.commons.database.airport.AirportImageRecord
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import com.cynorix.mobile.android.core.commons.view.BaseComposeFragment
import com.cynorix.mobile.android.database.airport.AirportPeltaNiaFetcher
import com.cynorix.mobile.android.util.AirportCityNames
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.configurations.Feature
import com.cynorix.mobile.services.util.ServicesConstants
import features.FeatureFlags
import consent.GdprConsentRequest
import logging.Logger
import resources.StringIds
import app.loadstate.LoadState

class ArrivalCityDetailsFragment : BaseComposeFragment() {
    /**
     * Used as the log tag when observeUIStates logs a load error.
     */
    private val tag = ArrivalCityDetailsFragment::class.java.simpleName
    private lateinit var arrivalCityDetailsViewModel: ArrivalCityDetailsViewModel
    private lateinit var cityTransitViewModel: CityTransitDetailsViewModel
    private lateinit var weatherInfoViewModel: WeatherInfoViewModel
    private lateinit var cityPeltaNiaViewModel: CityPeltaNiaViewModel
    /**
     * These fields are filled in during RootViewComposable and keep their previous values when the
     * airport code is empty.
     */
    private var airportsItem: AirportsItem? = null
    private var airportMap: String? = null
    private var airportPeltaNiaFetcher: AirportPeltaNiaFetcher? = null
    private var airportFullName: String? = null
    private var airportCityState: String? = null
    /**
     * Becomes true only when the database returned an image record for the airport code.
     */
    private var hasAirportMap = false

    // Joins the CDN server and the image path with exactly one slash between them.
    private fun getAirportImageRecord(airportImageRecord: AirportImageRecord?): String {
        // Example: a cdnServer of "host/" with a defaultURI of "maps/a.png" becomes "host" plus
        // "/maps/a.png", giving "host/maps/a.png". A null record yields an empty string.
        if (airportImageRecord != null) {
            var cdnServer = ServicesConstants.getInstance().cdnServer
            if (cdnServer.endsWith("/")) cdnServer = cdnServer.dropLast(1)
            var serverMap = airportImageRecord.defaultURI
            if (!serverMap.startsWith("/")) serverMap = "/$serverMap"
            return cdnServer + serverMap
        }
        return ""
    }

    /**
     * Both branches go through CustomProgress, so showing and hiding are driven only by the
     * Loading state's isLoading flag.
     */
    private fun loader(toShow: Boolean) {
        if (toShow) {
            CustomProgress.showProgress(
                requireActivity(),
                getString(StringResources.loading_message),
                false
            )
        } else {
            CustomProgress.hideProgress()
        }
    }

    private fun observeUIStates() {
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so it stops
        // when the view is destroyed. States other than Error and Loading are ignored.
        arrivalCityDetailsViewModel.uiState
            .observe(viewLifecycleOwner) { loadState ->
                if (loadState is LoadState.Error) {
                    // Uses the error's own message when there is one and falls back to the generic
                    // technical-difficulty string; the message is only logged and not shown.
                    val errorMessage =
                        loadState.error?.getErrorMessage(resources)
                            ?: resources.getString(StringResources.tech_diff_error)
                    Logger.log(
                        tag,
                        errorMessage,
                        Log.ERROR
                    )
                } else if (loadState is LoadState.Loading) {
                    loader(loadState.isLoading)
                }
            }
    }

    /**
     * Registers the option the user selected in a selectable list of the Sky Club section.
     *
     * @param tag tag of the selectableList
     * @param tagIndex position of the selected text.
     */
    private fun onOptionSelected(tag: String, tagIndex: Int) {
        cityPeltaNiaViewModel.selectOption(tag, tagIndex)
    }

    private fun navigateToExternalLink(url: String) {
        // When the fragment is detached, context is null and the link is not opened.
        context?.let {
            val uri = Uri.parse(url)
            val cityDetail = Intent(Intent.ACTION_VIEW, uri)
            it.startActivity(cityDetail)
        }
    }

    private fun shouldShowGDPRPopupDialog(url: String) {
        // Wraps the navigation so the GDPR dialog can trigger it, instead of opening the link
        // right away.
        val voidCallback = VoidCallback { navigateToExternalLink(url) }
        val request = GdprConsentRequest
            .Builder()
            .setContext(context)
            .setUrl(url)
            .build()
        // Opens the URL directly only when the consent request reports that no consent is needed.
        if (request.isConsentRequired()) {
            DeltaAndroidUIUtils.showGdprDialog(context, voidCallback, null)
        } else {
            navigateToExternalLink(url)
        }
    }

    private fun showError() {
        // Shows the map-loading error when the device is online and the no-internet message
        // otherwise.
        val message =
            if (isConnectedToInternet()) getResources().getString(StringResources.error_loading_airport_map) else getString(StringIds.no_internet_message)
        DialogHelper.showAlert(context, message, StringIds.dialog_title, StringIds.dialog_button)
    }

    private fun viewAirportMapFullScreen(airportCode: String) {
        context?.let {
            val cityAirportMap = Intent(it, CityAirportMapDetail::class.java)
            // Passes the airport code to CityAirportMapDetail under this extra key.
            cityAirportMap.putExtra("com.cynorix.mobile.android.airportCode", airportCode)
            it.startActivity(cityAirportMap)
        }
    }

    @Composable
    override fun CreateHiltViewModel() {
        arrivalCityDetailsViewModel = hiltViewModel<ArrivalCityDetailsViewModel>()
        cityTransitViewModel = hiltViewModel<CityTransitDetailsViewModel>()
        weatherInfoViewModel = hiltViewModel<WeatherInfoViewModel>()
        cityPeltaNiaViewModel = hiltViewModel<CityPeltaNiaViewModel>()
    }

    @Composable
    override fun RootViewComposable() {
        // An empty airport code skips all database lookups below.
        val airportCode = arrivalCityDetailsViewModel.getAirportCode()
        val airportDatabaseManager = IAirportDatabaseManager.getAirportDatabaseInstance(requireContext())
        if (airportCode.isNotEmpty()) {
            val imageMap = airportDatabaseManager.getAirportImageRecord(requireContext(), airportCode)
            // The flag comes from the raw record, not from the built URL.
            hasAirportMap = imageMap != null
            airportsItem = airportDatabaseManager.getAirportsItem(requireContext(), airportCode)
            airportMap = getAirportImageRecord(imageMap)
        }
        // Full name and city/state are looked up only when an airport item was found.
        if (airportsItem != null) {
            airportFullName = AirportCityNames.getAirportFullName(context?.applicationContext, airportCode)
            airportCityState = AirportCityNames.getAirportCityState(context?.applicationContext, airportCode)
        }
        // A new fetcher is built on every composition and reused in the lookup below.
        airportPeltaNiaFetcher = AirportPeltaNiaFetcher(requireActivity())
        val airportDetailRecord =
            airportPeltaNiaFetcher!!.getAirportDetailRecord(
                airportCode,
                true
            )
        // The PeltaNia section shows only when a detail record exists, that record reports
        // PeltaNia, and the SKY_CLUB feature flag is on.
        val hasPeltaNia =
            (airportDetailRecord != null) && airportDetailRecord.isHasPeltaNia && FeatureFlags().isEnabled(Feature.SKY_CLUB)
        // collectAsState makes this composable recompose whenever the transit details or the
        // transit UI state change.
        val arrivalCityDetailModel =
            cityTransitViewModel.details.collectAsState().value
        val resultState =
            cityTransitViewModel.uiState.collectAsState().value
        val peltaNiaState =
            cityPeltaNiaViewModel.getPeltaNiaState().collectAsState().value
        val peltaNiaMessage =
            cityPeltaNiaViewModel.getPeltaNiaMessage().value
        // The weather link and the map link both use shouldShowGDPRPopupDialog, so both go through
        // the consent check. A null airportMap is passed as an empty string.
        ArrivalCityDetailView(
            airportFullName = airportFullName,
            airportCityState = airportCityState,
            cityTransitDetails = arrivalCityDetailModel,
            airportCode = airportCode,
            cityWeatherInfoViewModel = weatherInfoViewModel,
            openWeatherClick = ::shouldShowGDPRPopupDialog,
            switchTempUnit = weatherInfoViewModel::toggleTempUnit,
            tempState = weatherInfoViewModel.getTempUnitLiveData(),
            uiState = resultState,
            onErrorHandler = ::showError,
            airportMap = airportMap ?: "",
            onAirportMapClick = ::viewAirportMapFullScreen,
            cityPeltaNiaDetails = peltaNiaState,
            onItemSelected = ::onOptionSelected,
            selectedType = peltaNiaMessage,
            hasPeltaNia = hasPeltaNia,
            hasAirportMap = hasAirportMap,
            onMapClick = ::shouldShowGDPRPopupDialog,
        )
    }

    override fun onHiltViewModelCreated() {
        // Observation starts only after the base class finishes, once the view models exist.
        super.onHiltViewModelCreated()
        observeUIStates()
    }
}
