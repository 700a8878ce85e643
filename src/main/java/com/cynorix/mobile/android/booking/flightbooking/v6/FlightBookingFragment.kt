/*
 * Hosts the flight booking screen and connects its view model to the rest of the app.
 * `CreateHiltViewModel` assigns the view model during composition. `onHiltViewModelCreated` then
 * subscribes to its LiveData streams. Those streams drive activity launches, the date picker, the
 * progress dialog and navigation to search results. Two result launchers send picks from other
 * activities back into the view model, and each checks first that the view model has been
 * assigned. Criteria JSON is written to the `Storage` key "flightSearchCriteria" on the way to
 * search results, and it is read back whenever `fetchDataFromCache` emits true.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.cynorix.bridge.Storage
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTripCache
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.uikit.view.applyExitTransition
import com.cynorix.mobile.android.basemodule.viewmodel.navigate
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteria
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.FlightSearchCriteria
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingUIEvents
import com.cynorix.mobile.android.booking.v6.FlightBookingView
import com.cynorix.mobile.android.booking.v6.FlightBookingViewModel
import com.cynorix.mobile.android.booking.v6.models.AirportSearchResultModel
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.dralavik.DralavikMainActivity
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel
import dagger.hilt.android.AndroidEntryPoint
import app.calendar.CalendarPicker
import app.navigation.graphs.GraphDestination
import json.GsonProvider
import preferences.SharedPreferenceStore
import java.util.GregorianCalendar

@AndroidEntryPoint
class FlightBookingFragment : Hilt_FlightBookingFragment() {

  /**
   * Only `CreateHiltViewModel` assigns this property. Reading it before then throws
   * `UninitializedPropertyAccessException`, which is why both result callbacks check
   * `isInitialized` first.
   */
  private lateinit var flightBookingViewModel: com.cynorix.mobile.android.booking.v6.FlightBookingViewModel

  /**
   * ActivityResultLauncher for handling results from the certificates or gift cards screen
   */
  private val flightBookingFragmentResultListener = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == 4388) {
      // Only result code 4388 is handled here. Any other code, including a cancelled result, is
      // ignored.
      val paymentReferenceId = result.data?.getStringExtra("paymentReferenceId")
      // The id is forwarded only when the extra is present and the view model is already assigned.
      // Otherwise it is dropped instead of throwing.
      paymentReferenceId?.takeIf { ::flightBookingViewModel.isInitialized }?.let {
        flightBookingViewModel.getDefaultAndLookupsData(it)
      }
    }
  }

  /**
   * ActivityResultLauncher for handling results from predictive search screen
   */
  private val predictiveSearchFragmentResultListener =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        val data = result.data
        if (data != null) {
          // Extract the search result model from the returned data
          val searchResult: AirportSearchResultModel? =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
              data.getParcelableExtra(
                "airport_selection_result",
                AirportSearchResultModel::class.java
              )
            } else {
              @Suppress("DEPRECATION")
              data.getParcelableExtra("airport_selection_result")
            }

          // A missing parcel or an unassigned view model makes the airport selection drop
          // silently.
          if (searchResult != null && ::flightBookingViewModel.isInitialized) {
            // Update the view model with the selected airport
            flightBookingViewModel.updateSelectedAirport(searchResult)
          }
        }
      }
    }

  @Composable
  override fun CreateHiltViewModel() {
    // Composition fails with an `IllegalStateException` carrying this message when no owner is
    // provided.
    val current = checkNotNull(LocalViewModelStoreOwner.current) {
      "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // The instance is scoped to the owner from the composition, so recompositions under the same
    // owner get the same view model back.
    flightBookingViewModel = hiltViewModel<FlightBookingViewModel>(viewModelStoreOwner = current)
  }

  @Composable
  override fun RootViewComposable() {
    // The view calls this lambda when it wants the add-passenger screen.
    FlightBookingView(flightBookingViewModel) {
      launchAddPassengerScreen()
    }
  }

  private fun launchAddPassengerScreen() {
    val bundle = Bundle()
    // An empty bundle is passed, so the destination receives no arguments from this screen.
    navigate(
      navHostController = appStateViewModel.navController,
      route = AppDestination.AddPassengerScreenDestination.route(),
      bundle = bundle
    )
  }

  private fun launchCertificateOrGiftCards(isGiftCardApplied: Boolean) {
    // Both this launch and `launchDralavikViewDetailsScreen` target `DralavikMainActivity`. Only
    // this one goes through `flightBookingFragmentResultListener`, so only it can deliver a
    // payment reference id back to this screen.
    val intent = Intent(context, DralavikMainActivity::class.java)
    // The flag is added only when true, so an absent extra stands for no gift card.
    if (isGiftCardApplied) {
      intent.putExtra(DralavikMainActivity.DRALAVIK_IS_GIFT_CARD_FLAG, true)
    }
    flightBookingFragmentResultListener.launch(intent)
  }

  private fun launchDatePicker(searchCriteria: FlightSearchCriteria, position: Int) {
    // The picker is built from the criteria and configured with the host activity before it is
    // shown.
    val calendarPicker = CalendarPicker(parentFragmentManager, searchCriteria)
    calendarPicker.configure(resources, requireActivity())
    calendarPicker.show { dates ->
      val departDate = GregorianCalendar()
      // The first selected date always becomes the outbound date, and only the outbound setter
      // receives `position`. A single-date pick, for example one date only, never touches the
      // inbound date.
      departDate.time = dates[0]
      flightBookingViewModel.setAndUpdateDisplayOutboundDate(departDate, searchCriteria, position)
      if (dates.size > 1) {
        val returnDate = GregorianCalendar()
        returnDate.time = dates[1]
        flightBookingViewModel.setAndUpdateDisplayInboundDate(returnDate, searchCriteria)
      }
    }
  }

  private fun observeUIEvents() {
    // The observer is bound to `viewLifecycleOwner`, so events stop reaching this fragment once
    // its view is destroyed.
    flightBookingViewModel.flightBookingEvent.observe(viewLifecycleOwner) { uiEvents ->
      when (uiEvents) {
        is FlightBookingUIEvents.NavigateToWebView -> {
          launchWebView(webLinkType = uiEvents.webLinkType)
        }

        is FlightBookingUIEvents.LaunchCertificatesOrGiftCards -> {
          launchCertificateOrGiftCards(isGiftCardApplied = uiEvents.isGiftCardApplied)
        }

        is FlightBookingUIEvents.LaunchPredictiveSearch -> launchPredictiveSearch(
          searchSource = uiEvents.searchSource,
          tripIndex = uiEvents.tripIndex
        )

        is FlightBookingUIEvents.NavigateToViewDetails -> {
          // A `NavigateToViewDetails` event with a null model does nothing.
          uiEvents.dralavikResponseModel?.let {
            launchDralavikViewDetailsScreen(
              dralavikResponseModel = it,
              paymentReferenceId = uiEvents.paymentReferenceId
            )
          }
        }

        is FlightBookingUIEvents.LaunchDatePicker -> launchDatePicker(
          uiEvents.searchCriteria,
          uiEvents.position
        )

        is FlightBookingUIEvents.NavigateToSearchResults -> navigateToSearchResults(
          uiEvents.shopRequest, uiEvents.isBusinessAgreementsAvailable, uiEvents.flightBookingCriteriaJson
        )

        is FlightBookingUIEvents.NavigateToNativeSearchResults -> navigateToNativeSearchResults(
          uiEvents.shopRequest, uiEvents.flightBookingCriteriaJson
        )
      }
    }
  }

  /**
   * Shows or hides the progress bar as the view model requests
   */
  private fun observeProgressBar() {
    // `true` shows the shared progress dialog and `false` dismisses it, so each show expects a
    // later `false` to close it.
    flightBookingViewModel.displayProgressBar.observe(viewLifecycleOwner) { showProgressBar ->
      if (showProgressBar) {
        CustomProgress.show(context, "Loading Progress", false)
      } else {
        CustomProgress.dismiss()
      }
    }
  }

  private fun observeCacheData() {
    flightBookingViewModel.fetchDataFromCache.observe(viewLifecycleOwner) { value: Boolean ->
      if (value) {
        // This reads the JSON that `saveCriteriaToFlightSearchAndInspirationCache` stores under
        // the same key.
        val storage = Storage(context)
        val cached = storage["flightSearchCriteria"]
        val cachedCriteria = GsonProvider.getGson()
          .fromJson(cached, FlightBookingCriteria::class.java)
        // When parsing yields null, the view model is left unchanged.
        if (cachedCriteria != null) {
          flightBookingViewModel.populateBookingDataFromCache(cachedCriteria)
        }
      }
    }
  }

  /**
   * This method is for launching predictive search screen
   */
  private fun launchPredictiveSearch(
    searchSource: PredictiveSearchSource,
    tripIndex: Int = 0
  ) {
    // The bottom sheet host receives its destination route, the search source as the enum name
    // string and the trip index. The index defaults to 0 when the caller omits it.
    val intent = Intent(context, BottomSheetContainerActivity::class.java)
    intent.putExtra(
      "DESTINATION",
      GraphDestination.PredictiveSearchDestination.route
    )
    // Pass the search source to the bottom sheet
    intent.putExtra("airport_search_source", searchSource.name)
    intent.putExtra("trip_index", tripIndex)
    // The chosen airport comes back through `predictiveSearchFragmentResultListener`, as the
    // parcel extra "airport_selection_result".
    predictiveSearchFragmentResultListener.launch(intent)
    // The exit transition is applied to the host activity right after the launch.
    requireActivity().applyExitTransition()
  }

  private fun launchWebView(webLinkType: Int) {
    // The web link type is passed as an int extra under the key the embedded web activity exposes.
    val intent = Intent(requireContext(), DeltaEmbeddedWeb::class.java)
    intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, webLinkType)
    startActivity(intent)
  }

  /**
   * This method is for launching the eDoc details screen
   */
  private fun launchDralavikViewDetailsScreen(dralavikResponseModel: DralavikResponseModel, paymentReferenceId: String?) {
    val intent = Intent(context, DralavikMainActivity::class.java)
    intent.putExtra("edoc_item_view_model", dralavikResponseModel)
    intent.putExtra("paymentReferenceId", paymentReferenceId)
    startActivity(intent)
  }

  /**
   * The observers are registered only here, after the view model exists, because each one
   * dereferences the lateinit property.
   */
  override fun onHiltViewModelCreated() {
    observeUIEvents()
    observeProgressBar()
    observeCacheData()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Passing null hands the top app bar a null state whenever this view is created.
    appStateViewModel.setTopAppBarState(null)
  }

  private fun navigateToSearchResults(shopRequest: ShopRequest, isBusinessAgreementsAvailable: Boolean, flightBookingCriteriaJson: String) {
    // The criteria are cached before navigating, so a later `fetchDataFromCache` emission can
    // restore them.
    saveCriteriaToFlightSearchAndInspirationCache(flightBookingCriteriaJson, shopRequest.tripType)
    val bundle = Bundle().apply {
      putParcelable("SHOP_REQUEST", shopRequest)
      putBoolean("BUSINESS_AGREEMENTS", isBusinessAgreementsAvailable)
    }
    navigate(
      navHostController = appStateViewModel.navController,
      route = AppDestination.FlightSearchResultsDestination.route(),
      bundle = bundle
    )
  }

  /**
   * This differs from `navigateToSearchResults` only in the bundle key "NATIVE_SHOP_REQUEST" and
   * the missing business-agreements flag. The route is the same.
   */
  private fun navigateToNativeSearchResults(shopRequest: ShopRequest, flightBookingCriteriaJson: String) {
    saveCriteriaToFlightSearchAndInspirationCache(flightBookingCriteriaJson, shopRequest.tripType)
    val bundle = Bundle().apply {
      putParcelable("NATIVE_SHOP_REQUEST", shopRequest)
    }
    navigate(
      navHostController = appStateViewModel.navController,
      route = AppDestination.FlightSearchResultsDestination.route(),
      bundle = bundle
    )
  }

  private fun saveCriteriaToFlightSearchAndInspirationCache(
    flightBookingCriteriaJson: String,
    tripType: String?
  ) {
    val storage = Storage(context)
    // Multi-city searches are not cached
    if ("MULTICITY".equals(tripType, ignoreCase = true)) {
      storage.clear("flightSearchCriteria")
    } else {
      // NON-MULTI CITY > Cache the flight search data for shop search once navigated to search results
      storage["flightSearchCriteria"] = flightBookingCriteriaJson
      val kernelSharedPref = SharedPreferenceStore.getInstance(context, "KEY_KERNEL")
      val inspirationCache = InspirationSavedTripCache(kernelSharedPref)
      // The same JSON is parsed again here and turned into an inspiration saved trip before it is
      // stored. That saved trip lives in the "KEY_KERNEL" preference store, separate from the
      // `Storage` entry written above.
      val savedTrip = GsonProvider.getGson().fromJson(flightBookingCriteriaJson, FlightBookingCriteria::class.java).createInspirationSavedTripFromCriteria(false)
      inspirationCache.saveTrip(savedTrip)
    }
  }
}
