/*
 * Shows the purchase confirmation screen using two view models. The checkout view model is scoped
 * to the checkout destination's back stack entry, so its state is shared with that screen, while
 * the confirmation view model is scoped to the local owner. RootViewComposable collects the
 * checkout state and passes it to PurchaseConfirmationView along with the confirmation view model.
 * Confirmation events toggle a progress indicator, show error alerts, or start the travel policy
 * details or SkyMiles enrollment activities.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.PurchaseConfirmationView
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation.PurchaseConfirmationViewModel
import com.cynorix.mobile.android.booking.legacy.flightsearch.view.TravelPolicyDetailsActivity
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.skyMilesEnrollment.SkyMilesEnrollmentActivity
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PurchaseConfirmationEvent
import resources.StringIds

class PurchaseConfirmationFragment : Hilt_PurchaseConfirmationFragment() {

    /**
     * Both lateinit fields are set only in CreateHiltViewModel, so observeEvents must run after
     * it.
     */
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var purchaseConfirmationViewModel: PurchaseConfirmationViewModel

    override fun onHiltViewModelCreated() {
        super.onHiltViewModelCreated()
        observeEvents()
    }

    @SuppressLint("UnrememberedGetBackStackEntry")
    @Composable
    override fun CreateHiltViewModel() {
        // remember keeps the entry lookup to the first composition. getBackStackEntry throws
        // IllegalArgumentException if the checkout route is not on the back stack.
        val viewModelStoreOwner = remember {
            appStateViewModel.navController
                .getBackStackEntry(AppDestination.CheckoutDestination.routePath)
        }
        // Scoped to the checkout entry, so this returns that destination's existing instance while
        // its entry is alive.
        checkoutViewModel = hiltViewModel(viewModelStoreOwner)
        val localViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        purchaseConfirmationViewModel = hiltViewModel(localViewModelStoreOwner)
    }

    @Composable
    override fun RootViewComposable() {
        // collectAsState makes this composable recompose on each new checkout state.
        val checkoutViewState = checkoutViewModel.checkoutViewState.collectAsState().value
        PurchaseConfirmationView(purchaseConfirmationViewModel, checkoutViewState)
    }

    private fun observeEvents() {
        // Observed with viewLifecycleOwner, so events stop arriving once the view is destroyed.
        purchaseConfirmationViewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is PurchaseConfirmationEvent.ShowOrHideProgress -> {
                    // The indicator is shown and dismissed through the same event, depending on
                    // the flag.
                    showOrHideProgress(it.shouldShowProgressIndicator)
                }

                is PurchaseConfirmationEvent.DisplayError -> {
                    DialogHelper.showAlert(
                        context,
                        it.error.getErrorMessage(resources),
                        StringIds.alertTitle,
                        ResourceIds3.alertButtonText
                    )
                }

                is PurchaseConfirmationEvent.NavigateToTravelPolicyDetails -> {
                    launchTravelPolicyDetailsActivity(it.policyDetails)
                }

                is PurchaseConfirmationEvent.NavigateToJoinSkyMiles -> {
                    launchJoinSkyMilesActivity()
                }
            }
        }
    }

    private fun launchJoinSkyMilesActivity() {
        // requireContext throws IllegalStateException when the fragment is detached.
        val intent = Intent(requireContext(), SkyMilesEnrollmentActivity::class.java)
        startActivity(intent)
    }

    private fun launchTravelPolicyDetailsActivity(policyDetails: PolicyDetails) {
        // Unlike the SkyMiles launch, a missing context skips the launch instead of throwing.
        context?.let {
            val intent = Intent(it, TravelPolicyDetailsActivity::class.java)
            // The receiving activity reads the policy under this literal key.
            intent.putExtra("policyDetailsModel", policyDetails)
            startActivity(intent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // As in the other booking fragments, the top app bar state is cleared on each attach.
        appStateViewModel.setTopAppBarState(null)
    }

    private fun showOrHideProgress(shouldShowProgressIndicator: Boolean) {
        if (shouldShowProgressIndicator) {
            // The message is empty and the final argument is false on every show.
            CustomProgress.show(requireContext(), "", false)
        } else {
            // Dismissal takes no context, so it can run on a hide event after a show from any
            // context.
            CustomProgress.dismiss()
        }
    }
}
