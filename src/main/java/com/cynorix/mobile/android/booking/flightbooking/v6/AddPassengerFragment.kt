/*
 * Shows the add-passenger screen of the flight booking flow as a Compose fragment. It gets two
 * view models: a shared one scoped to the flight booking back stack entry, and a screen-local one.
 * Once both exist, the local model is seeded with the shared trip state's passengers. When the
 * local model emits a result, that count goes to the shared model and the screen pops back. The
 * top bar callback either pops or calls the local done handler, depending on a flag in the local
 * model.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRoute
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.AddPassengersContainerView
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingTripViewState
import com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel
import com.cynorix.mobile.android.booking.v6.FlightBookingViewModel
import com.cynorix.mobile.android.core.commons.view.BaseComposeFragment
import com.cynorix.mobile.android.navigation.destinations.AppDestination

class AddPassengerFragment : BaseComposeFragment() {

    private lateinit var addPassengerViewModel : AddPassengerScreenViewModel
    private lateinit var flightBookingViewModel : FlightBookingViewModel

    @SuppressLint("UnrememberedGetBackStackEntry")
    @Composable
    override fun CreateHiltViewModel() {
        // remember stops the lookup from repeating on each recomposition. getBackStackEntry throws
        // if the flight booking route is not on the back stack.
        val navBackStackEntry = remember { appStateViewModel.navController.getBackStackEntry(AppDestination.FlightBookingDestination.routePath) }
        // Because it is scoped to that entry, this model outlives this screen while the entry
        // stays on the stack.
        flightBookingViewModel = hiltViewModel(navBackStackEntry)
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        addPassengerViewModel = hiltViewModel(viewModelStoreOwner)
    }

    @Composable
    override fun RootViewComposable() {

        AddPassengersContainerView(addPassengerViewModel, onContinueButtonClicked = {appStateViewModel.navController.popBackStack()}, onContactUsClicked = {
            appStateViewModel.navController.navigateToRoute(AppDestination.ContactUsDestination.route())})
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a lambda is registered here, so addPassengerViewModel is read later, when the
        // callback fires, and must be set by then.
        setupTopAppBar()
    }

    override fun onHiltViewModelCreated() {
        // Needs both lateinit fields from CreateHiltViewModel. The cast throws if the shared state
        // is not a FlightBookingTripViewState.
        addPassengerViewModel.updatePassengerState((flightBookingViewModel.flightBookingTripViewState.value as FlightBookingTripViewState).passengers)
        // Tied to the view lifecycle, so events stop once the view is destroyed.
        addPassengerViewModel.navigateToFlightBookingScreen.observe(viewLifecycleOwner){
            flightBookingViewModel.updatePassengerCount(it)
            appStateViewModel.navController.popBackStack()
        }
    }

    private fun setupTopAppBar() {
        updateTopAppBarState(
            StringResources.topBarTitle,
            {
                if (addPassengerViewModel.loadAgeCategoriesOrPassengerCountScreen.value){
                    appStateViewModel.navController.popBackStack()
                } else {
                    addPassengerViewModel.onDoneButtonClick()
                }
            })
    }
}
