/*
 * Shows the boarding status screen in Compose and turns error states from its view model into an
 * alert dialog. The lateinit view model is assigned in CreateHiltViewModel, and observeUIStates
 * reads it, so it relies on onHiltViewModelCreated being called only after that assignment.
 * RootViewComposable hands the same instance to BoardingStatusView.
 */
package com.cynorix.mobile.android.mirivik.views

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.core.commons.view.BaseComposeFragment
import com.cynorix.mobile.android.mirivik.R
import com.cynorix.mobile.android.mirivik.composables.BoardingStatusView
import com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel
import uistate.UiState
import strings.StringIds

class FlightBoardingStatusFragment :
    BaseComposeFragment() {

    private lateinit var flightBoardingStatusViewModel: FlightBoardingStatusViewModel

    private fun observeUIStates() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed;
        // only Error states act here, and every other state is ignored.
        flightBoardingStatusViewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Error ->{
                    // Fall back to the generic refresh error when the network error has no usable message
                    val errMessage = state.error?.getErrorMessage(resources)?.takeIf { it.isNotBlank() } ?:
                    resources.getString(R.string.pnr_refresh_error)
                    // For example, an error whose message is null or blank shows the
                    // pnr_refresh_error string instead.
                    DialogHelper.showAlert(
                        context,
                        errMessage,
                        StringIds.alertTitle,
                        StringIds.alertButton
                    )
                }
                else -> {}
            }

        }
    }

    override fun onHiltViewModelCreated() {
        super.onHiltViewModelCreated()
        observeUIStates()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clears the top app bar state as soon as the fragment attaches.
        appStateViewModel.setTopAppBarState(null)
    }

    @Composable
    override fun CreateHiltViewModel() {
        // Reading the field before this assignment throws UninitializedPropertyAccessException.
        flightBoardingStatusViewModel = hiltViewModel()
    }

    @Composable
    override fun RootViewComposable() {
        BoardingStatusView(flightBoardingStatusViewModel)
    }
}
