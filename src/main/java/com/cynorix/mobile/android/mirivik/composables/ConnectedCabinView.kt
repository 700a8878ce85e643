/*
 * Picks the Connected Cabin screen from the passcode view model's observed state. The default
 * state shows the passcode entry screen, the success state shows the success screen, and any other
 * or null state renders nothing. On success, a header mapper is built from the cabin view model's
 * environments manager and the given configuration, and its header is pushed into the cabin view
 * model. Every tracking call goes through the nullable tracker and is skipped when the tracker is
 * null. The preview helpers build an empty configuration and a passcode view model.
 */
package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.models.ConnectedCabinBodyResponse
import com.cynorix.mobile.android.mirivik.models.ConnectedCabinConfiguration
import com.cynorix.mobile.android.mirivik.models.ConnectedCabinHeaderResponse
import com.cynorix.mobile.android.mirivik.models.ConnectedCabinIconResponse
import com.cynorix.mobile.android.mirivik.models.NoFlightScreenResponse
import com.cynorix.mobile.android.mirivik.models.SuccessScreenResponse
import com.cynorix.mobile.android.mirivik.models.UserCodeScreenResponse
import com.cynorix.mobile.android.mirivik.viewmodels.ConnectedCabinHeaderMapperViewModel
import com.cynorix.mobile.android.mirivik.viewmodels.ConnectedCabinHeaderViewModel
import com.cynorix.mobile.android.mirivik.viewmodels.ConnectedCabinViewModel
import com.cynorix.mobile.android.mirivik.viewmodels.ScannedPasscodeViewModel
import kotlin.Pair
import f3.SyncOnDemandTracking
import states.ConnectedCabinErrorState
import states.DefaultScannedPasscodeState
import states.SuccessState

@Composable
fun ConnectedCabinHeaderView(viewModel: ConnectedCabinHeaderViewModel) {
    // The empty lambda passed as the second argument means that callback does nothing in this
    // view.
    ConnectedCabinHeader(
        viewModel,
        {}
    )
}

@Composable
fun ConnectedCabinView(
    connectedCabinViewModel: ConnectedCabinViewModel,
    passcodeViewModel: ScannedPasscodeViewModel,
    connectedCabinConfiguration: ConnectedCabinConfiguration,
    deviceInformationPair: Pair<String, String>,
    showAddTripButton: Boolean,
    omniture: SyncOnDemandTracking?,
    handleNoInternet: () -> Unit
) {
    // observeAsState recomposes this block on each LiveData emission; with no state posted yet the
    // value is null, and the else branch renders nothing.
    when (passcodeViewModel.state.observeAsState().value) {
        is DefaultScannedPasscodeState -> {
            ConnectedCabinPasscodeView(
                passcodeViewModel,
                deviceInformationPair,
                omniture,
                handleNoInternet
            )
            // This call runs in an effect, so it fires once each time this branch is displayed,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                omniture?.trackAuthenticationView()
            }
        }

        is SuccessState -> {
            // A new mapper is built on each recomposition of this branch.
            val mapper = ConnectedCabinHeaderMapperViewModel(
                connectedCabinViewModel.environmentsManager,
                connectedCabinConfiguration
            )
            // Runs during composition, so the header is rebuilt and set on each recomposition;
            // stringResource must be called from a composable, which keeps this step here.
            connectedCabinViewModel.setHeaderState(
                mapper.buildHeader(
                    stringResource(MiriVikResIds.successHeaderFirstText),
                    stringResource(MiriVikResIds.successHeaderSecondText)
                )
            )
            // The first callback records the add-trips tap and then posts
            // ConnectedCabinErrorState(false); the second takes a Context, records the
            // manage-preferences tap and navigates home with that context.
            ConnectedCabinPasscodeSuccess(mapper, showAddTripButton, {
                omniture?.trackAddTripsAuthenticationCtaTap()
                connectedCabinViewModel.postUiState(ConnectedCabinErrorState(false))
            }, { context ->
                omniture?.trackManagePreferenceTap()
                connectedCabinViewModel.navigateHome(context)
            })
            // Like the view event above, this runs once each time this branch is displayed.
            LaunchedEffect(Unit) {
                omniture?.trackAuthenticationSuccessView()
            }
        }

        else -> {}
    }
}

/**
 * Every header and icon list is empty; only the body gets a fixed string.
 */
fun previewConfiguration(): ConnectedCabinConfiguration {
    val userCodeScreenResponse = UserCodeScreenResponse(
        ConnectedCabinHeaderResponse(
            emptyList(),
            emptyList()
        )
    )
    val emptyIconResponse: List<ConnectedCabinIconResponse> = emptyList()
    val noFlightScreenBody = NoFlightScreenResponse(emptyIconResponse, emptyIconResponse)

    val bodyResp= ConnectedCabinBodyResponse("198C46")
    val headerResp = ConnectedCabinHeaderResponse(emptyList(), emptyList())
    val successResp = SuccessScreenResponse(headerResp, bodyResp)

    return ConnectedCabinConfiguration(
        noFlightScreenBody,
        userCodeScreenResponse,
        successResp
    )
}

fun previewPasscodeViewModel(): ScannedPasscodeViewModel {
    // Both constructor arguments are null.
    return ScannedPasscodeViewModel(null, null)
}
