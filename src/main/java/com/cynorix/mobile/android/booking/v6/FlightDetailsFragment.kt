/*
 * Shows a flight's fare details as a tabbed pager with one tab per cabin fare, and sends the
 * user's choice back to the search screen. On view creation it reads booking flight data from the
 * activity-scoped shared view model, asks the performance view model to fetch on-time statistics,
 * sets the top bar and tracks the page render. A view-lifecycle observer reacts to the fetch:
 * loading shows a progress dialog, success attaches the results to every cabin and builds the
 * pager, and error shows a dialog that pops back. Choices return through the shared view model,
 * either as a bundle or as a brand id string.
 */
package com.cynorix.mobile.android.booking.v6

import appinfo.AppInfo2
import appinfo.DeviceInfoProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FlightDetailsTabsBinding
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.navigateTo
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.SearchSharedViewModel
import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel
import com.cynorix.mobile.android.booking.flightdetails.model.OnTimePerformanceResponseModel
import com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewState.PerformanceStatViewState
import com.cynorix.mobile.android.booking.flightdetails.tracking.FlightDetailsOmniture
import com.cynorix.mobile.android.booking.v6.adapter.FareDetailsViewPagerAdapter
import com.cynorix.mobile.android.booking.v6.interfaces.OnFlightDetailsListener
import com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.google.android.material.tabs.TabLayoutMediator
import baseresources.StringIds
import dagger.hilt.android.AndroidEntryPoint
import kotlin.String
import kotlin.text.equals

@AndroidEntryPoint
class FlightDetailsFragment : Hilt_FlightDetailsFragment(), OnFlightDetailsListener {
    private lateinit var binding: FlightDetailsTabsBinding
    private val performanceStatViewModel: PerformanceStatViewModel by viewModels()
    private val searchSharedViewModel: SearchSharedViewModel by activityViewModels()
    private var flightDetailsOmniture: FlightDetailsOmniture? = null
    /**
     * Assigned in onViewCreated, so getUserSelectedCabinIndex and setSelectedBrandId must not run
     * before the view exists.
     */
    private lateinit var flightDetailsPager: ViewPager2

    /**
     * Starts at the model's initialCabinIndex, set in renderViewPager, and then follows the user's
     * swipes.
     */
    private fun getUserSelectedCabinIndex(): Int {
        return flightDetailsPager.currentItem
    }

    private fun handleOnTimePerformanceResponse(response: HashMap<String, OnTimePerformanceResponseModel>) {
        val flightDetails = performanceStatViewModel.flightDetailsModel?.cabinFareFlightDetailsModels
        // Every cabin receives the same response map rather than a copy per cabin.
        CollectionUtils2.forEachInList({ cabin ->
            cabin.otpResponseModels = response
        }, flightDetails)
        // An empty cabin list leaves the pager with no adapter and no tabs.
        flightDetails?.run {
            if (this.isNotEmpty()) {
                renderViewPager(this)
            }
        }
    }

    private fun renderViewPager(cabinFareFlightModels: List<CabinFareFlightModel>) {
        // If the fragment has no activity, the adapter is null and the pager is cleared.
        val viewPagerAdapter = activity?.run {
            FareDetailsViewPagerAdapter(this, searchSharedViewModel, cabinFareFlightModels, this@FlightDetailsFragment)
        }
        flightDetailsPager.adapter = viewPagerAdapter
        // ViewPager2 ignores setCurrentItem while it has no adapter, so this has to come after the
        // adapter is assigned.
        performanceStatViewModel.flightDetailsModel?.let {
            flightDetailsPager.setCurrentItem(it.initialCabinIndex)
        }
        // Tab titles come from each cabin's fare name, and a missing fare gives an empty title.
        TabLayoutMediator(
            binding.tabLayout,
            flightDetailsPager,
        ) { tab, pos ->
            tab.text = cabinFareFlightModels[pos].fareDetailsModel?.fareName ?: ""
        }.attach()
    }

    /**
     * Posts the selected brand id as a string: for a type 3 flight whose selected fare type code
     * matches a fare type, case-insensitively, it posts that type's dlBrandId; otherwise it posts
     * the fare's selectedDisplayFareType. For example, the fare code "abc" matches a fare type
     * coded "ABC".
     */
    private fun setSelectedBrandId() {
        val flightDetailsModel = performanceStatViewModel.flightDetailsModel
        val cabinFareFlightDetailsModels = flightDetailsModel?.cabinFareFlightDetailsModels
        
        if (cabinFareFlightDetailsModels != null && cabinFareFlightDetailsModels.isNotEmpty()) {
            val flightDetails = performanceStatViewModel.flightDetails
            val cabinFareFlightDetailsModel = cabinFareFlightDetailsModels[getUserSelectedCabinIndex()]
            
            val selectedCabinFare = cabinFareFlightDetailsModel?.fareDetailsModel
            val fareTypeModels = flightDetailsModel?.fareTypes
            // find returns the first match, so when codes repeat, the earlier fare type wins.
            val fareTypeModel = fareTypeModels?.find {
                it.typeCode.equals(selectedCabinFare?.typeCode, ignoreCase = true)
            }
            
            // Flight details of type 3 report the brand id of the matching fare type
            val selectedId = when {
                flightDetails?.flightDetailsType == 3 &&
                fareTypeModel != null -> {
                    fareTypeModel.dlBrandId
                }
                else -> {
                    selectedCabinFare?.selectedDisplayFareType ?: ""
                }
            }
            
            // dlBrandId may be null, in which case an empty string is posted.
            searchSharedViewModel.setFlightDetailsResultData(selectedId ?: "")
        } else {
            // With no cabin models, an empty string is still posted, so the shared view model
            // always gets a result on back.
            searchSharedViewModel.setFlightDetailsResultData("")
        }
    }

    private fun showError(errorMessage: String) {
        DialogHelper.showCancelableDialog(activity, errorMessage, getString(StringIds.dialog_button_text), StringResources.error_dialog_title, false) { _ ->
            appStateViewModel.navController.popBackStack()
        }
    }

    /**
     * The back action pops the back stack before posting the selected brand id. The empty list
     * means the bar has no extra actions.
     */
    private fun updateTopBar(renderTitle: String) {
        updateTopAppBarState(renderTitle, {
            appStateViewModel.navController.popBackStack()
            setSelectedBrandId()
        }, ArrayList())
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment host adds the returned root itself.
        binding = FlightDetailsTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Passes the adapter's bundle through unchanged, using the Bundle overload rather than the
     * String one used by setSelectedBrandId.
     */
    override fun onSelectThisFlightClick(resultBundle: Bundle) {
        searchSharedViewModel.setFlightDetailsResultData(resultBundle)
    }

    override fun onTimePerformanceClick() {
        appStateViewModel.navController.navigateTo(AppDestination.OnTimePerformanceDestination.route())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (searchSharedViewModel.flightDetailsData)?.let { bookingFlightData ->
            performanceStatViewModel.fetchPerformanceStats(bookingFlightData = bookingFlightData)
            // When flightDetailsData is null, this whole block is skipped: no fetch, no title and
            // no tracking.
            updateTopBar(getString(StringIds.book_a_flight))
            // Tracking is built only when flight details are present, so flightDetailsOmniture can
            // stay null.
            if (performanceStatViewModel.flightDetails != null) {
                flightDetailsOmniture = FlightDetailsOmniture(context, TrackingConfig(), OmnitureTracker(
                    DeltaApplication.getInstance(),
                    DeviceInfoProvider.create(),
                    AppInfo2.from(context)
                ), performanceStatViewModel.flightDetails)
                flightDetailsOmniture?.trackFlightDetailsPageRendering()
            }
        }
        flightDetailsPager = binding.viewPager
        // Both bindings read flightDetailsModel once, when the view is created, so they may
        // receive null.
        binding.setViewModel(performanceStatViewModel.flightDetailsModel)

        binding.headerBinding.setHeaderInfoViewModel(performanceStatViewModel.flightDetailsModel?.flightHeaderInfoViewModel)
        // Binding to viewLifecycleOwner stops updates once the view is destroyed. Success and
        // error both dismiss the progress dialog that Loading opened.
        performanceStatViewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is PerformanceStatViewState.Success -> {
                    CustomProgress.dismiss()
                    handleOnTimePerformanceResponse(uiState.response)
                }
                is PerformanceStatViewState.Error -> {
                    CustomProgress.dismiss()
                    // getErrorMessage can return null, so the generic technical-difficulty string
                    // is used instead.
                    var error = uiState.error.getErrorMessage(resources)
                    if (error == null)
                        error = resources.getString(StringResources.tech_diff_error)
                    showError(error)
                }
                is PerformanceStatViewState.Loading -> {
                    // The progress dialog has an empty message and cannot be cancelled, so it
                    // stays until Success or Error dismisses it.
                    CustomProgress.show(context, "", false)
                }
            }
        }
    }

}
