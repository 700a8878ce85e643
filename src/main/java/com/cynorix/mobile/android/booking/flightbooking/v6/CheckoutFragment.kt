/*
 * Hosts the checkout screen as a Compose view and turns one-shot events from its view model into
 * dialogs, progress indicators, navigation and activity launches. CreateHiltViewModel must assign
 * the lateinit view model before RootViewComposable or observeEvents reads it, or Kotlin throws
 * UninitializedPropertyAccessException. Screens opened through activity-result launchers report
 * back through callbacks that pass their results to the same view model, for example refreshing
 * the cart or updating the internal reference section. The app-wide appStateViewModel supplies the
 * nav controller for moving between checkout, confirmation and flight booking routes.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.uikit.view.applyExitTransition
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRoute
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.ShopCheckoutView
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CheckoutEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerInfoModel
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsActivity
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutFlightDetailsBuilder
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.InternalReferenceNumberModel
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture
import com.cynorix.mobile.android.booking.legacy.flightsearch.view.TravelPolicyDetailsActivity
import com.cynorix.mobile.android.booking.passengerinformation.PassengerInformationActivity
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.graphs.GraphDestination
import appinfo.AppInfo2
import appinfo.DeviceInfoProvider
import strings.StringIds

@AndroidEntryPoint
class CheckoutFragment : Hilt_CheckoutFragment() {

    /**
     * Assigned only in CreateHiltViewModel, and read by the composable body, the event observer
     * and all three result callbacks.
     */
    private lateinit var checkoutViewmodel: CheckoutViewModel

    @Composable
    override fun RootViewComposable() {
        // A tracking helper is built from the current context, the application instance and device
        // and app info, then passed with the view model into the checkout view.
        val checkoutOmniture =
            CheckoutOmniture(context, AppAnalytics(), TrackerUtils(
                DeltaApplication.getInstance(),
                DeviceInfoProvider.create(),
                AppInfo2.create(context)
            ))
        ShopCheckoutView(checkoutViewmodel, checkoutOmniture)
    }

    @Composable
    override fun CreateHiltViewModel() {
        // Fails fast with IllegalStateException when the composition provides no owner, so the
        // view model is always scoped to an explicit owner.
        val viewModelStoreOwner =
            LocalViewModelStoreOwner.current
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        checkoutViewmodel = hiltViewModel<CheckoutViewModel>(viewModelStoreOwner)
    }

    /**
     * Observation starts here rather than in onAttach because observeEvents dereferences the view
     * model, which only exists after CreateHiltViewModel runs.
     */
    override fun onHiltViewModelCreated() {
        super.onHiltViewModelCreated()
        observeEvents()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clears the shared top app bar state so the checkout view is not shown under a bar left
        // by the previous screen.
        appStateViewModel.setTopAppBarState(null)
    }

    private fun observeEvents() {
        // Bound to viewLifecycleOwner, so LiveData delivers events only while the view is at least
        // started and drops the observer when the view is destroyed; accessing it before the view
        // exists throws.
        checkoutViewmodel.event.observe(viewLifecycleOwner) { checkoutEvent ->
            when (checkoutEvent) {
                is CheckoutEvent.ShowOrHideProgress -> showOrHideProgress(checkoutEvent.shouldShowProgressIndicator)

                is CheckoutEvent.DisplayError -> displayErrorDialog(checkoutEvent)

                is CheckoutEvent.NavigateToTravelPolicyDetails -> launchTravelPolicyDetailsActivity(
                    checkoutEvent.policyDetails
                )

                is CheckoutEvent.NavigateToInternalReferenceNumberActivity -> launchInternalReferenceNumberActivity(
                    checkoutEvent.internalReferenceNumberModel
                )

                is CheckoutEvent.NavigateToPassengerInfo -> launchPassengerInfo(checkoutEvent.passengerInfoModel)

                is CheckoutEvent.NavigateToPurchaseConfirmation -> navigateToPurchaseConfirmation()

                is CheckoutEvent.NavigateToFlightDetails -> launchFlightDetailsActivity(
                    checkoutEvent.itineraryPosition,
                    checkoutEvent.selectedItineraryModel
                )

                is CheckoutEvent.NavigateToUpgradeCertificateRequestModal -> {
                    // The modal is a route inside BottomSheetContainerActivity, selected by the
                    // DESTINATION extra; the eligibility key written here is the same key
                    // upgradeCertificateLauncher reads back from the result.
                    val intent = Intent(requireActivity(), BottomSheetContainerActivity::class.java)
                    intent.putExtra(
                        "DESTINATION",
                        GraphDestination.UpgradeCertificateRequestDestination.route
                    )
                    intent.putExtra("USER_NAME", checkoutEvent.userName)
                    intent.putExtra("MEDALLION_STATUS", checkoutEvent.medallionStatus)
                    intent.putExtra(
                        "UPGRADE_CERT_ELIGIBILITY",
                        checkoutEvent.upgradeCertificateEligibility
                    )
                    upgradeCertificateLauncher.launch(intent)
                    // Called right after launching so the exit transition applies to the activity
                    // being left.
                    requireActivity().applyExitTransition()
                }
            }
        }
    }

    private fun navigateToPurchaseConfirmation() {
        // Moves forward to the confirmation route on the shared nav controller; the checkout entry
        // stays on the back stack.
        appStateViewModel.navController.navigateToRoute(
            AppDestination.ConfirmationDestination.route()
        )
    }

    private fun displayErrorDialog(event: CheckoutEvent.DisplayError) {
        val checkoutErrorHandler = event.checkoutErrorHandler
        // A recoverable error shows a plain alert with a fixed title and button, and the user
        // stays on checkout. Any other error shows a dialog with the handler's own header, whose
        // action returns the user to flight booking.
        if (checkoutErrorHandler.isRecoverable()) {
            DialogHelper.showAlert(
                context,
                checkoutErrorHandler.getErrorMessage(resources),
                StringIds.recoverableErrorTitle,
                ResourceIds3.recoverableErrorButton
            )
        } else {
            DialogHelper.showCancelableDialog(
                context,
                checkoutErrorHandler.getErrorMessage(resources),
                checkoutErrorHandler.getErrorHeader(resources),
                ResourceIds3.fatalErrorButton, false
            ) {
                // The arguments are inclusive=false and saveState=false: the flight booking
                // destination stays and becomes current, and every entry above it is popped
                // without saving state.
                appStateViewModel.navController.popBackStack(
                    AppDestination.FlightBookingDestination.route(), false, false
                )
            }
        }
    }

    private fun launchFlightDetailsActivity(
        itineraryPosition: Int, selectedItineraryModel: SelectedItineraryModel
    ) {
        // The builder turns the itinerary position and selected itinerary into the model that the
        // flight details screen reads from this fully qualified extra key.
        val flightDetailsModel =
            CheckoutFlightDetailsBuilder(itineraryPosition, selectedItineraryModel).build()
        val activityIntent = Intent(requireActivity(), FlightDetailsActivity::class.java)
        activityIntent.putExtra(
            "com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_MODEL",
            flightDetailsModel
        )
        startActivity(activityIntent)
    }

    @Suppress("DEPRECATION")
    private fun launchInternalReferenceNumberActivity(internalReferenceNumberModel: InternalReferenceNumberModel) {
        // The model travels in a Bundle under INTERNAL_REFERENCE_NUMBER_MODEL, next to the
        // DESTINATION route; internalReferenceNumberLauncher handles the result.
        val intent = Intent(context, BottomSheetContainerActivity::class.java)
        val destinationBundle =
            Bundle().apply { putParcelable(INTERNAL_REFERENCE_NUMBER_MODEL, internalReferenceNumberModel) }
        intent.putExtras(destinationBundle)
        intent.putExtra(
            "DESTINATION",
            GraphDestination.InternalReferenceNumberDestination.route
        )
        internalReferenceNumberLauncher.launch(intent)
        requireActivity().applyExitTransition()
    }

    /**
     * Each field of the passenger model is copied into its own extra; two keys are string literals
     * rather than constants on the target activity, so both sides must keep those spellings in
     * sync.
     */
    private fun launchPassengerInfo(passengerInfoModel: PassengerInfoModel) {
        val passengerInfoIntent = Intent(requireActivity(), PassengerInformationActivity::class.java)
        passengerInfoIntent.apply {
            putExtra(PassengerInformationActivity.EXTRA_PASSENGER_POSITION, passengerInfoModel.passengerPosition)
            putExtra(PassengerInformationActivity.EXTRA_PASSENGER_INFORMATION, passengerInfoModel.passengerInformation)
            putExtra(PassengerInformationActivity.EXTRA_CACHE_KEY, passengerInfoModel.cacheKey)
            putExtra(PassengerInformationActivity.EXTRA_CART_ID, passengerInfoModel.cartId)
            putExtra(PassengerInformationActivity.EXTRA_LAUNCH_MODE, passengerInfoModel.passengerLaunchMode)
            putExtra(PassengerInformationActivity.EXTRA_BUSINESS_BANNER_TEXT, passengerInfoModel.businessBannerText)
            putExtra("businessHeaderCompanyName", passengerInfoModel.companyName)
            putExtra("isFromBusinessBooking", passengerInfoModel.isFromBusinessBooking)
            putExtra(PassengerInformationActivity.EXTRA_PASSENGER_DEPARTURE_DATE, passengerInfoModel.departureDate)
            // A null list becomes a null array extra rather than an empty one.
            putExtra(
                PassengerInformationActivity.EXTRA_APPLIED_DRALAVIK_LIST,
                passengerInfoModel.appliedDralavik?.toTypedArray()
            )
        }
        // Launched for a result so that passengerInfoActivityLauncher can refresh the cart when
        // the screen reports a change.
        passengerInfoActivityLauncher.launch(passengerInfoIntent)
    }

    private fun launchTravelPolicyDetailsActivity(policyDetails: PolicyDetails) {
        val intent = Intent(requireActivity(), TravelPolicyDetailsActivity::class.java)
        // Opened with startActivity because no result is read back.
        intent.putExtra("policyDetailsModel", policyDetails)
        startActivity(intent)
    }

    private fun showOrHideProgress(shouldShowOrHide: Boolean) {
        // true shows the progress indicator and false dismisses it; both come from
        // ShowOrHideProgress events.
        if (shouldShowOrHide) {
            CustomProgress.show(requireContext(), "", false)
        } else {
            CustomProgress.dismiss()
        }
    }

    /**
     * All three launchers are initialised as properties, so they register during fragment
     * construction, which AndroidX requires to happen before the fragment is created.
     */
    @Suppress("DEPRECATION")
    private val internalReferenceNumberLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == INTERNAL_REFERENCE_RESULT_SUCCESS) {
                // Only result code 895 with a data intent is handled; if the extra is absent, null
                // is passed on to the view model.
                result.data?.let {
                    val internalReference = it.getStringExtra(INTERNAL_REFERENCE_NUMBER)
                    checkoutViewmodel.updateInternalReferenceNumberSection(internalReference)
                }
            }
        }

    private val passengerInfoActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only result code 831 triggers refreshCart; cancellation and any other code leave the
            // cart unchanged.
            if (it.resultCode == 831) {
                checkoutViewmodel.refreshCart()
            }
        }

    private val upgradeCertificateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == 995) {
                // Both a data intent and a parcelable under the eligibility key are needed; if
                // either is missing after code 995, the view model is not called.
                activityResult.data?.let {
                    IntentCompat.getParcelableExtra(
                        it,
                        "UPGRADE_CERT_ELIGIBILITY",
                        UpgradeCertificateEligibility::class.java
                    )
                }?.let { upgradeCertificateEligibility ->
                    checkoutViewmodel.onCertificateUpgradeSuccess(
                        upgradeCertificateEligibility
                    )
                }
            }
        }
}

/**
 * The first key writes the launch model, the second reads the returned reference, and 895 is the
 * only result code treated as success.
 */
private const val INTERNAL_REFERENCE_NUMBER_MODEL = "internalReferenceNumberModel"
private const val INTERNAL_REFERENCE_NUMBER = "internalReferenceNumber"
private const val INTERNAL_REFERENCE_RESULT_SUCCESS = 895
