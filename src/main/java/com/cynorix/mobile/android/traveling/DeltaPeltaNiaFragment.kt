/*
 * Runs a lounge search screen for picking an airport and listing nearby lounges. An airport is
 * picked in an external picker activity, and its code and name are kept in the view model. A
 * search records the code, reloads recent searches, navigates to the result list and tracks the
 * search. After the view model is created, the screen watches the load state, loads nearby lounges
 * from the last known location when allowed, and loads airports from cached trips.
 * peltaNiaViewModel is assigned only in CreateHiltViewModel, so that call must come before any
 * method that reads it.
 */
package com.cynorix.mobile.android.traveling

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.LocationNotificationPrefs
import com.cynorix.mobile.android.PredictiveCitySearch
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.RunTimePermission
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.navigateWithBundle
import com.cynorix.mobile.android.database.airport.AirportPeltaNiaFetcher
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.traveling.composables.PeltaNiaSearchView
import com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import app.analytics.AnalyticsFacade
import app.loadstate.LoadState
import app.trips.cache.TripsStore
import logging.Logger

/**
 * Fragment to hold the Sky Clubs landing page
 */
class DeltaPeltaNiaFragment : Hilt_DeltaPeltaNiaFragment() {

  /**
   * Internal so that PermissionCallback can set loadingState and then start the location lookup.
   */
  internal lateinit var peltaNiaViewModel: PeltaNiaViewModel
  /**
   * Built in onAttach, so it is ready before any search runs.
   */
  private lateinit var airportPeltaNiaFetcher: AirportPeltaNiaFetcher
  private lateinit var textFieldViewModel: TextFieldViewModel

  internal val TAG: String = DeltaPeltaNiaFragment::class.java.simpleName

  /**
   * Asks the base class's permission checker whether the location runtime permission is granted.
   */
  private fun isLocationAccessAllowed(): Boolean {
    return appPermissionChecker.isPermissionGranted(RunTimePermission.Permission.LOCATION.permissionName)
  }
  @SuppressLint("MissingPermission")
  internal fun setupLocationManager() {
    val locationManager =
      context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Passing true limits the choice to enabled providers; if none is enabled, no nearby lounges
    // are loaded.
    val provider = locationManager.getBestProvider(Criteria(), true)

    if (provider != null) {
      //noinspection MissingPermission
      val location = locationManager.getLastKnownLocation(provider)
      // getLastKnownLocation can return null, for example when no fix is cached; updateLocation
      // then does nothing.
      updateLocation(location)
    }
  }


  private fun peltaNiaSearchResult(){
    // orEmpty maps null to "", so the emptiness check below covers both a missing code and a blank
    // one.
    val airportCode :String = peltaNiaViewModel.airportCode.value.orEmpty()
    if (!TextUtils.isEmpty(airportCode)) {
      // The detail record is updated before recent searches are reloaded.
      airportPeltaNiaFetcher.updateAirportDetailRecord(airportCode, true)
      peltaNiaViewModel.loadRecentSearches()
      launchSkyClubsResultActivity(airportCode)
      AnalyticsFacade(DeltaApplication.getAppContext()).trackPeltaNiaSearch(airportCode)
    }
  }

  private fun updateLocation(location: Location?) {
    if (location != null) {
      peltaNiaViewModel.loadNearbySkyClubs(location.latitude, location.longitude)
    }
  }

  /**
   * Shows a progress dialog over the host activity with the loading message while isLoading is
   * true, and dismisses it otherwise.
   */
  internal fun loader(isLoading: Boolean) {
    if (isLoading) {
      CustomProgress.show(
        requireActivity(),
        getString(ResourceIds.loading_message),
        false
      )
    } else {
      CustomProgress.dismiss()
    }
  }

  /**
   * Registered as a field initializer because AndroidX requires result launchers to be registered
   * before the fragment reaches the created state. Only result code 1 is handled.
   */
  private val registry: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == 1) {
        // A missing extra becomes an empty string, so an empty airport code is stored.
        // peltaNiaSearchResult then ignores it.
        val fields = result.data?.getStringExtra("com.cynorix.mobile.andorid.airportFullName") ?: ""
        val code = result.data?.getStringExtra("com.cynorix.mobile.android.airportCode") ?: ""
        // selectedAirport is set as well as textState because RootViewComposable rebuilds the text
        // field and refills it from selectedAirport.
        peltaNiaViewModel.setAirportCode(code)
        textFieldViewModel.textState.value = fields
        peltaNiaViewModel.setSelectedAirport(fields)
      }
    }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast requires an Activity context; any other context throws ClassCastException.
    airportPeltaNiaFetcher = AirportPeltaNiaFetcher(context as Activity)
    // The top bar's back action pops the navigation back stack.
    updateTopAppBarState(ResourceIds.sky_clubs_title) {
      appStateViewModel.navController.popBackStack()
    }
  }

  override fun onHiltViewModelCreated() {
    // The load-state observer is set up first, then the location lookup, trip airports, recent
    // searches and page analytics.
    updatePeltaNiaJson()
    showNearYouSkyClubsIfLocationEnabled()
    val tripStore = TripsStore.create(context)
    peltaNiaViewModel.loadPnrAirports(tripStore.allCached)
    peltaNiaViewModel.loadRecentSearches()
    AnalyticsFacade(DeltaApplication.getAppContext()).trackFindPeltaNiaPage()
  }

  /**
   * Passed to the text field as onPickerClicked; the picker's result returns through registry.
   */
  private val onOpenExternalAirportPicker = {
    val intent = Intent(requireActivity(), PredictiveCitySearch::class.java)
    intent.putExtra(PredictiveCitySearch.IS_FILTER_CITY_CODES, true)
    registry.launch(intent)
  }

  private fun launchSkyClubsResultActivity(airportCode:String) {
    val bundle = Bundle().apply {
      putString(
        "com.cynorix.mobile.android.peltania.AirportSkyClubsResultListData",
        airportCode
      )
    }
    // Opens the result list with the airport code under the bundle key above.
    appStateViewModel.navController.navigateWithBundle(
      AppDestination.AirportSkyClubsResultListDestination.routePath,
      bundle,
      null
    )
  }

  private fun showNearYouSkyClubsIfLocationEnabled() {
    // Both conditions must hold: for example, a stored "TRUE" matches because case is ignored, but
    // without the granted permission the else branch runs.
    val isLocationSettingEnabled = shouldAllowLocationAccess()
    if (isLocationSettingEnabled && isLocationAccessAllowed()) {
      peltaNiaViewModel.loadingState.value = true
      setupLocationManager()
    } else{
      peltaNiaViewModel.loadingState.value = false
      // When loadingLiveData becomes true, location permission is requested with request code 76.
      // The value is then reset to false, and the observer ignores false.
      peltaNiaViewModel.loadingLiveData.observe(viewLifecycleOwner) { requestLocationPermission ->
        if (requestLocationPermission) {
          appPermissionChecker.requestPermission(
            RunTimePermission(RunTimePermission.Permission.LOCATION, 76,
              getString(ResourceIds.location_permission_rationale, getString(ResourceIds.location_permission_feature_name)), PermissionCallback(this), false))
          peltaNiaViewModel.loadingLiveData.value = false
        }
      }
    }
  }

  private fun shouldAllowLocationAccess(): Boolean {
    // A null or any other stored value counts as not allowed.
    return "true".equals(LocationNotificationPrefs(context).getLocationSetting(), ignoreCase = true)
  }

  private fun updatePeltaNiaJson() {
    with(peltaNiaViewModel) {
      lifecycleScope.launchWhenResumed {
        // Observes with the view as owner, and registration waits until the fragment is resumed.
        uiState.observe(viewLifecycleOwner) { loadState ->
          when (loadState) {
            is LoadState.Loading -> {
              loader(loadState.isLoading)
            }

            is LoadState.Error -> {
              Logger.log(
                TAG,
                loadState.error?.getErrorMessage(resources)
                  ?: resources.getString(ResourceIds.tech_diff_error),
                Log.ERROR
              )
            }

            else -> {
            }
          }
        }
      }
    }
  }

  @Composable
  override fun RootViewComposable() {
    // A new TextFieldViewModel is built each time this composable runs, so its text is filled in
    // again from selectedAirport.
    textFieldViewModel =
      TextFieldViewModel(type = TextFieldType.EXTERNAL_PICKER,
        title = getString(ResourceIds.lounge_search),
        helperText = getString(ResourceIds.search_instruction_message),
        onPickerClicked = onOpenExternalAirportPicker
      )
    textFieldViewModel.textState.value = peltaNiaViewModel.selectedAirport.value ?: ""

      PeltaNiaSearchView(
        peltaNiaViewModel = peltaNiaViewModel,
        textFieldViewModel = textFieldViewModel,
        onViewItemClick = { airportCode ->
          launchSkyClubsResultActivity(airportCode)
        },
        onSearchClick = {
          peltaNiaSearchResult()
        }
      )
  }

  @Composable
  override fun CreateHiltViewModel() {
    peltaNiaViewModel = hiltViewModel<PeltaNiaViewModel>()
  }

}
