/*
 * Reads boarding and flight details from the launch intent, hands them with injected helpers to an
 * activity-scoped view model, and hosts a fragment in the layout. Each time the activity reaches
 * STARTED it starts a flight status lookup through the injected loader. It then observes the view
 * model's flight status state, turning loading states into a progress dialog and error states into
 * a dialog whose callback closes the screen. If any required extra is missing, setup stops before
 * the view model, fragment or lookup is touched.
 */
package com.cynorix.mobile.android.mirivik.views

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import app.mirivik.AircraftInfoLoader
import app.mirivik.MiriVikNavigator
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusRequest
import com.cynorix.mobile.android.basemodule.commons.repository.FlightStatusRepository
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.mirivik.IdResources
import com.cynorix.mobile.android.mirivik.LayoutResources
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.MiriVikTracker
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse
import com.cynorix.mobile.android.mirivik.models.Leg
import com.cynorix.mobile.android.mirivik.viewmodels.UiState
import com.cynorix.mobile.android.mirivik.viewmodels.WhereIsMyPlaneViewModel
import ColorResources.StringIds
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WhereIsMyPlaneActivity : Hilt_WhereIsMyPlaneActivity() {

    /**
     * Hilt fills these fields during super.onCreate, so they are ready for the rest of onCreate.
     */
    @Inject
    lateinit var environmentsManager: ToggleManager

    @Inject
    lateinit var miriVikOmniture: MiriVikTracker

    @Inject
    lateinit var miriVikOutwardNavigator: MiriVikNavigator

    @Inject
    lateinit var miriVikWIMPDependencyUtils: AircraftInfoLoader

    /**
     * Scoped to this activity, so the same instance lives across configuration changes and across
     * repeated lifecycle starts.
     */
    private val whereIsMyPlaneViewModel: WhereIsMyPlaneViewModel by viewModels()

    /**
     * Intent extra keys; callers must put extras under exactly these strings or onCreate may
     * return early.
     */
    companion object {
        const val IS_INBOUND_FLIGHT = "IS_INBOUND_FLIGHT"
        const val IS_INBOUND_CONTEXT_KEY = "IS_INBOUND_CONTEXT_KEY"
        const val BOARDING_TIME_KEY = "com.cynorix.mobile.android.mirivik.viewmodels.BoardingTime"
        const val IS_FLIGHT_BOARDING_KEY = "com.cynorix.mobile.android.mirivik.viewmodels.isFlightBoarding"
        const val FLIGHT_LEG_ORIGIN = "com.cynorix.mobile.android.mirivik.viewmodels.FlightLegOrigin"
        const val FLIGHT_LEG_DESTINATION = "com.cynorix.mobile.android.mirivik.viewmodels.FlightLegDestination"
        const val AIRPORT_MODE_RESPONSE_KEY = "com.cynorix.mobile.android.mirivik.models.AirportModeResponse"
        const val FLIGHT_NUMBER_KEY = "com.cynorix.mobile.android.mirivik.viewmodels.FlightNumber"
        const val FLIGHT_STATUS_FLOW_PARAMS_KEY = "com.cynorix.mobile.android.mirivik.views.FlightStatusFlowParams"
        const val LEG_KEY = "com.cynorix.mobile.android.mirivik.models.Leg"
    }

    private fun showActivityIndicator(loadingMessage: String) {
        CustomProgress.showDialog(this, loadingMessage, false)
    }

    /**
     * The callback passed last calls finish(), so this dialog ends the screen.
     */
    private fun showCustomDialog(errorMessage: String) {
        DialogHelper.showDialogWithText(
            this,
            errorMessage,
            getString(StringIds.buttonPrimary),
            getString(StringIds.buttonSecondary),
            false,
            { finish() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutResources.layoutBoardingStatusA)

        // A missing boarding time returns right after setContentView, leaving the layout without
        // fragment or lookup.
        val boardingTime = intent.getStringExtra(BOARDING_TIME_KEY) ?: return
        val isFlightBoarding = intent.getBooleanExtra(IS_FLIGHT_BOARDING_KEY, false)

        val isInboundContext = intent.getBooleanExtra(IS_INBOUND_CONTEXT_KEY, false)

        // Missing origin or destination does not abort; each falls back to an empty string.
        val origin = intent.getStringExtra(FLIGHT_LEG_ORIGIN).orEmpty()
        val destination = intent.getStringExtra(FLIGHT_LEG_DESTINATION).orEmpty()
        // These three parcelables are required; a null for any of them returns early like a
        // missing boarding time.
        val airportModeResponse = intent.getParcelableExtra<AirportModeResponse>(AIRPORT_MODE_RESPONSE_KEY) ?: return
        val flightStatusFlowParams = intent.getParcelableExtra<FlightStatusFlowParams>(FLIGHT_STATUS_FLOW_PARAMS_KEY)
            ?: return
        val leg = intent.getParcelableExtra<Leg>(LEG_KEY) ?: return
        val isInboundFlight = intent.getBooleanExtra(IS_INBOUND_FLIGHT, false)

        // This initialize call runs before setLegEndpoints and before the fragment commit, so the
        // view model is populated when commitNow creates the fragment.
        whereIsMyPlaneViewModel.initialize(
            boardingTime,
            isFlightBoarding,
            isInboundContext,
            airportModeResponse,
            leg,
            miriVikOutwardNavigator,
            miriVikOmniture,
            environmentsManager,
            FlightStatusRepository(),
            isInboundFlight,
        )
        whereIsMyPlaneViewModel.setLegEndpoints(origin, destination)

        // commitNow attaches the fragment synchronously, and replace swaps out any fragment
        // already in the container.
        supportFragmentManager.beginTransaction()
            .replace(
                IdResources.idBoardingStatusViewA,
                WhereIsMyPlaneFragment(),
                WhereIsMyPlaneFragment::class.simpleName,
            ).commitNow()

        // repeatOnLifecycle re-runs this block on every move into STARTED and cancels it on
        // STOPPED, so the indicator and lookup repeat each time the screen returns to the
        // foreground.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                showActivityIndicator(getString(MiriVikResIds.aircraftLookupPrompt))
                with(whereIsMyPlaneViewModel) {
                    with(flightStatusFlowParams) {
                        // Flight number, departure date and origin code are read from the flow
                        // params through the enclosing with, and the date is formatted as
                        // MM/dd/yyyy for the request.
                        miriVikWIMPDependencyUtils.launchFlightStatus(
                            this@WhereIsMyPlaneActivity,
                            flightStatusFlowParams,
                            whereIsMyPlaneViewModel,
                            whereIsMyPlaneViewModel.environmentsManager,
                            FlightStatusRequest(
                                "VS",
                                flightNumberWithoutAirlineCode,
                                DateFormatter.formatDateOnly(departureDate, "MM/dd/yyyy"), originAirportCode = originCode
                            )
                        )
                        // Clearing earlier observers first stops each repeat of this block from
                        // stacking another observer, which would show duplicate dialogs.
                        flightStatusState.removeObservers(this@WhereIsMyPlaneActivity)
                        flightStatusState.observe(this@WhereIsMyPlaneActivity, { uiState ->
                            when (uiState) {
                                is UiState.LoadingState -> {
                                    // A loading state with isLoading true shows the indicator
                                    // again, and false hides it.
                                    if (uiState.isLoading) {
                                        showActivityIndicator(getString(MiriVikResIds.aircraftLookupPrompt))
                                    } else {
                                        CustomProgress.hideProgressDialog()
                                    }
                                }

                                is UiState.ErrorState -> {
                                    // A null error message falls back to the generic technical
                                    // difficulty string.
                                    showCustomDialog(uiState.error ?: getString(StringIds.techDiffError))
                                }

                                else -> {
                                    // Any other state, such as a successful result, only hides the
                                    // progress dialog.
                                    CustomProgress.hideProgressDialog()
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}
