/*
 * Hosts the post-purchase seat map checkout screen. It renders a Compose view backed by
 * TripsSeatMapCheckoutViewModel and turns that view model's events into a loading dialog, a login
 * screen, 3DS card authentication or the purchase confirmation screen. The card entry and login
 * activities report back through one shared activity-result callback, and the card picker
 * destination reports back through a fragment result. The view model is assigned in
 * CreateHiltViewModel, and nearly every other member reads it, so that assignment has to come
 * first.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.compose.hiltViewModel
import app.payments.auth.ThreeDsAuthenticator
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.navigate
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity
import com.cynorix.mobile.android.booking.seatmap.postpurchase.composables.TripsSeatMapCheckoutView
import com.cynorix.mobile.android.booking.seatmap.postpurchase.event.TripsSeatMapCheckoutFragmentEvent
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics
import com.cynorix.mobile.android.core.domain.booking.payment.response.ProductFormOfPaymentList
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.oauth.view.LoginActivity
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest
import dagger.hilt.android.AndroidEntryPoint
import com.cynorix.mobile.android.payment.emv3ds.navigation.AuthenticationResultListener
import javax.inject.Inject

@AndroidEntryPoint
class TripsSeatMapCheckoutFragment :
    Hilt_TripsSeatMapCheckoutFragment(),
    AuthenticationResultListener {
    /**
     * Of these keys, this class itself only uses TRIPS_SEAT_MAP_BOOKING_FLOW_EXTRA, which it
     * passes to the card picker.
     */
    companion object {
        const val TRIPS_SEAT_MAP_BOOKING_FLOW_EXTRA = "TRIPS SEAT MAP"
        const val CHECKOUT_ID_EXTRA = "TRIPS SEAT MAP CHECKOUT ID EXTRA"
        const val CART_ID_EXTRA = "TRIPS SEAT MAP CART ID EXTRA"
        const val PRICING_OPTION_ID_EXTRA = "PRICING_OPTION_ID_EXTRA"
        const val RECORD_LOCATOR_ID_EXTRA = "TRIPS SEAT MAP RECORD LOCATOR ID EXTRA"
    }

    @Inject
    lateinit var seatMapAnalytics: SeatMapAnalytics

    /**
     * Reading this before CreateHiltViewModel assigns it throws
     * UninitializedPropertyAccessException, which is why the result callback checks isInitialized.
     */
    private lateinit var viewModel: TripsSeatMapCheckoutViewModel

    /**
     * Lazy, so the builder runs on first use, once the host activity is attached. Passing this
     * fragment as listener routes the results to the on3ds callbacks below.
     */
    private val paymentAuthenticationManager: ThreeDsAuthenticator by lazy {
        ThreeDsAuthenticator.Builder()
            .withActivity(activity)
            .withApiKey("NGSEATS")
            .withMerchantId("NGSEATS")
            .withListener(this)
            .build()
    }

    /**
     * Registered as a field initializer because activity result registration has to happen before
     * the fragment is created. Login and card entry share this callback and are told apart by
     * result code.
     */
    private val startActivityForResultListener =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (!this::viewModel.isInitialized) {
                requireActivity().finish()
                return@registerForActivityResult
            }
            when (result.resultCode) {
                Activity.RESULT_OK -> viewModel.refreshOnLoginNavigation()
                // Result sent back after a new card was entered
                899 -> {
                    // Without this extra, nothing is refreshed.
                    val paymentReferenceId = result.data?.getStringExtra("paymentReferenceId")
                    paymentReferenceId?.let { viewModel.refreshEligibleFop(it) }
                }
            }
        }

    @Composable
    override fun CreateHiltViewModel() {
        // hiltViewModel returns the instance scoped to this destination, so recomposing reassigns
        // the same object.
        viewModel = hiltViewModel()
    }

    @Composable
    override fun RootViewComposable() {
        // Because it sits in the composable body, this tracking call runs on every composition of
        // this root, not just once.
        seatMapAnalytics.trackPurchaseSummaryPage()
        // The first lambda gets a paymentReferenceId and opens card entry with the currently
        // eligible forms of payment; the trailing lambda opens the stored card picker.
        TripsSeatMapCheckoutView(viewModel, { paymentReferenceId ->
            launchCreditCardEntry(
                paymentReferenceId,
                viewModel.uiState.value.paymentSectionModel?.eligibleFormOfPayment
            )
        }) {
            launchPaymentCardPicker()
        }
    }

    /**
     * Runs once the view model exists, since all three steps read viewModel or its state.
     */
    override fun onHiltViewModelCreated() {
        updateTopBar()
        observeEvents()
        setPaymentCardPickerFragmentResultListener()
    }

    private fun initializePaymentProcess(
        cardAuthenticationRequest: CardAuthenticationRequest,
        checkoutId: String
    ) {
        // The dialog is shown before authentication starts, and each of the three on3ds callbacks
        // hides it again.
        viewModel.progressDialog(true)
        // The checkout id is handed over as the server JWT before authenticate is called.
        paymentAuthenticationManager.setServerJwt(checkoutId)
        paymentAuthenticationManager.authenticate(cardAuthenticationRequest)
    }

    private fun launchCreditCardEntry(
        paymentReferenceId: String,
        eligibleFormOfPayment: ProductFormOfPaymentList?
    ) {
        val creditCardEntryIntent = Intent(requireContext(), CreditCardEntryActivity::class.java)
        val extras = Bundle().apply {
            putString("paymentReferenceId", paymentReferenceId)
            putParcelable("eligible_fop_model", eligibleFormOfPayment)
            putString("PaymentPurchasePath", "NGSEATS")
            putString("PaymentAppId", "NGSEATS")
            putString("channelId", "mobile")
            // If the headers map has no checkoutId entry, a null string is stored.
            putString("checkoutId", viewModel.getPaymentDetailsHeaders()["checkoutId"])
            putBoolean("IsFlightChange", false)
        }
        creditCardEntryIntent.putExtras(extras)
        startActivityForResultListener.launch(creditCardEntryIntent)
    }

    private fun launchPaymentCardPicker() {
        // With no stored cards, or an empty list, nothing happens and no picker is shown.
        viewModel.uiState.value.paymentSectionModel?.storedCards?.takeIf { it.isNotEmpty() }
            ?.let { storedCards ->
                val paymentDetailsHeaders = viewModel.getPaymentDetailsHeaders()
                val extras = Bundle().apply {
                    putParcelableArrayList("STORED_CARDS_EXTRA", viewModel.uiState.value.paymentSectionModel?.storedCards.orEmpty() as ArrayList<out Parcelable?>)
                    putParcelable("ACTIVE_CARD_EXTRA", viewModel.uiState.value.paymentSectionModel?.activeCard)
                    putString("paymentReferenceId", viewModel.uiState.value.paymentSectionModel?.paymentReferenceId.orEmpty())
                    putString("channelId", paymentDetailsHeaders["channelId"])
                    putString("appId", paymentDetailsHeaders["appId"])
                    putString("purchasePath", paymentDetailsHeaders["appId"])
                    putString("checkoutId", paymentDetailsHeaders["checkoutId"])
                    putString("BOOKING_FLOW_EXTRA", TRIPS_SEAT_MAP_BOOKING_FLOW_EXTRA)
                }
                navigate(
                    navController = appStateViewModel.navController,
                    route = AppDestination.PaymentCardPickerDestination.route(),
                    bundle = extras
                )
            }
    }

    private fun launchPurchaseConfirmationScreen() {
        // The view model builds the confirmation request; this runs both after 3DS succeeds and
        // for award purchases.
        val extras = Bundle().apply {
            putParcelable(
                "TRIPS SEAT MAP PURCHASE CONFIRMATION REQUEST EXTRA",
                viewModel.getPurchaseConfirmationRequest()
            )
        }

        navigate(
            navController = appStateViewModel.navController,
            route = AppDestination.TripsSeatMapPurchaseConfirmationDestination.route(),
            bundle = extras
        )
    }

    private fun navigateToLogin() {
        val loginIntent = Intent(context, LoginActivity::class.java)
        loginIntent.putExtra(LoginActivity.SHOW_LINKS_EXTRA, false)
        startActivityForResultListener.launch(loginIntent)
    }

    private fun observeEvents() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Revenue
        // purchases go through 3DS first, while award purchases go straight to confirmation.
        viewModel.events.observe(viewLifecycleOwner) {
            when(it) {
                is TripsSeatMapCheckoutFragmentEvent.Loading -> {
                    progressDialog(it.isLoading)
                }
                is TripsSeatMapCheckoutFragmentEvent.NavigateToLogin -> {
                    navigateToLogin()
                }
                is TripsSeatMapCheckoutFragmentEvent.NavigateToConfirmationWithRevenue -> {
                    initializePaymentProcess(it.cardAuthenticationRequest, it.checkoutId)
                }
                is TripsSeatMapCheckoutFragmentEvent.NavigateToConfirmationWithAward -> {
                    launchPurchaseConfirmationScreen()
                }
            }
        }
    }

    private fun progressDialog(isLoading: Boolean) {
        if (isLoading)
            CustomProgress.show(
                context,
                getString(com.cynorix.mobile.android.R.string.loading),
                false
            )
        else
            CustomProgress.dismiss()
    }

    private fun setPaymentCardPickerFragmentResultListener() {
        // The picker returns a new payment reference id under this key; if the key is missing, no
        // refresh happens.
        setFragmentResultListener("PAYMENT_CARD_PICKER_FRAGMENT_RESULT_BUNDLE") { _, bundle ->
            bundle.getString("PAYMENT REFERENCE ID KEY")?.let {
                viewModel.refreshEligibleFop(it)
            }
        }
    }

    private fun updateTopBar() {
        // Up from the card picker route just pops back to checkout; from anywhere else, the whole
        // activity is closed.
        updateTopAppBarState(getString(R.string.title), {
            if (appStateViewModel.navController.currentDestination?.route == AppDestination.PaymentCardPickerDestination.routePath) {
                appStateViewModel.navController.navigateUp()
            } else {
                requireActivity().finish()
            }
        }, null)
    }

    override fun on3dsCancel() {
        viewModel.progressDialog(false)
    }

    override fun on3dsFailure(errorHeader: String?, errorMessage: String?) {
        viewModel.progressDialog(false)
        viewModel.showAlertDialog(errorHeader, errorMessage)
    }

    /**
     * The returned paymentReferenceId is not used; confirmation is built from the view model's
     * state instead.
     */
    override fun on3dsSuccess(paymentReferenceId: String?) {
        viewModel.progressDialog(false)
        launchPurchaseConfirmationScreen()
    }
}
