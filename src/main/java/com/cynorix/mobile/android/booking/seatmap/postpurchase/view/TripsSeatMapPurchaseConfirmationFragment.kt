/*
 * Shows the post-purchase seat map confirmation screen in Compose and reacts to one-off events
 * from its Hilt view model. The view model is created inside the composable hook and stored in a
 * lateinit field, so the hooks that read it must run only after that assignment, or they throw
 * UninitializedPropertyAccessException. Once it exists, the top bar title is set and the view
 * model's events either show or hide a progress indicator or move to the trips tab.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.view

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.booking.seatmap.postpurchase.composables.TripsSeatMapPurchaseConfirmationView
import com.cynorix.mobile.android.booking.seatmap.postpurchase.event.TripsSeatMapPurchaseConfirmationFragmentEvent
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics
import com.cynorix.mobile.android.mydelta.MyDeltaTabs
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TripsSeatMapPurchaseConfirmationFragment : Hilt_TripsSeatMapPurchaseConfirmationFragment() {

    @Inject
    lateinit var seatMapAnalytics: SeatMapAnalytics

    /**
     * Assigned only in CreateHiltViewModel, then read by observeEvents and RootViewComposable.
     */
    private lateinit var viewModel: TripsSeatMapPurchaseConfirmationViewModel

    override fun onHiltViewModelCreated() {
        updateTopBar()
        observeEvents()
    }

    @Composable
    override fun CreateHiltViewModel() {
        viewModel = hiltViewModel()
    }

    @Composable
    override fun RootViewComposable() {
        seatMapAnalytics.trackPurchaseConfirmationPage()
        TripsSeatMapPurchaseConfirmationView(viewModel)
    }

    private fun updateTopBar() {
        updateTopAppBarState(ResourceIds3.purchaseConfirmationTopBarTitle)
    }

    private fun observeEvents() {
        // Bound to the view lifecycle, so no events arrive after the fragment's view is destroyed.
        viewModel.events.observe(viewLifecycleOwner) { events ->
            when (events) {
                is TripsSeatMapPurchaseConfirmationFragmentEvent.Loading -> progressDialog(
                    events.isLoading,
                    events.message
                )

                is TripsSeatMapPurchaseConfirmationFragmentEvent.NavigateToTrips -> navigateToTrips()
            }
        }
    }

    private fun progressDialog(isLoading: Boolean, @StringRes message: Int?) {
        if (isLoading) {
            CustomProgress.show(
                context,
                message?.let { getString(it) } ?: "",
                false
            )
        } else {
            CustomProgress.dismiss()
        }
    }

    private fun navigateToTrips() {
        // Switches the host activity to the My Trips tab through the shared helper.
        DeltaAndroidUIUtils.navigateToMyDeltaTab(
            requireActivity(),
            MyDeltaTabs.MY_TRIPS_TAB
        )
    }
}
