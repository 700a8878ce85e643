/*
 * Shows a picker of stored payment cards as a Compose screen and, when the user saves a card
 * different from the active one, submits it along a path chosen by the booking flow string.
 * onCreate reads the arguments, builds the view model and observes its selected card and UI state;
 * a Save state runs initiateActiveCardUpdate, and an Error state may open a plan-it modal whose
 * dismissal runs the same update again. "SHOP" submits through PaymentManager with OrderParameters
 * parsed from the arguments and posts a result for the legacy checkout. "RESHOP" and
 * "SAME_DAY_TRAVEL" hand off to the shared view model's navigation router, and the seat-map flow
 * saves payment details with headers taken from the arguments, then navigates up. Rx subscriptions
 * share one CompositeDisposable that is cleared with the view, and the action bar is set in
 * onStart and reset in onStop.
 */
package com.cynorix.mobile.android.booking.payment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity
import com.cynorix.mobile.android.booking.legacy.checkout.PlanItChangeStateModalFragment
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PlanItModalStateHandler
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItContent
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItIcon
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.BillingAddress
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItChangeStateModalViewModel
import com.cynorix.mobile.android.booking.reshop.tracking.ReshopOmniture
import com.cynorix.mobile.android.booking.payment.composables.CardPickerView
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.booking.payment.viewmodel.Error
import com.cynorix.mobile.android.booking.payment.viewmodel.PaymentCardPickerViewModel
import com.cynorix.mobile.android.booking.payment.viewmodel.Save
import com.cynorix.mobile.android.booking.viewmodel.ShopBookActivitySharedViewModel
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.core.domain.booking.response.toPaymentErrorMessage
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager
import io.reactivex.disposables.CompositeDisposable
import baseresources.R as BaseR
import json.GsonProvider

/**
 * Implements PlanItModalStateHandler so it can be handed to the plan-it modal's view model, which
 * makes dismissPlanIt the callback that resumes the card update.
 */
class PaymentCardPickerFragment : BaseFragment(), PlanItModalStateHandler {
    /**
     * Holds the subscriptions from both PaymentManager paths; it is only cleared, never disposed,
     * so the container can still accept new subscriptions afterwards.
     */
    private var paymentCompositeDisposable = CompositeDisposable()
    private lateinit var viewModel: PaymentCardPickerViewModel
    private val sharedViewModel: ShopBookActivitySharedViewModel by activityViewModels()
    private lateinit var reshopOmniture: ReshopOmniture
    /**
     * Set only in the "SHOP" flow, and only when arguments exist; buildPaymentDetailsRequestForRSB
     * stops early unless it carries both a cacheKey and a cartId.
     */
    private var orderParameters: OrderParameters? = null
    /**
     * Assigned in setUpViewModel before setUpOrderParams reads it, and read again by
     * updateActiveCard and showErrorMessage.
     */
    private lateinit var bookingFlow: String
    /**
     * Created in setUpOrderParams for non-SHOP flows, or in paymentCardPickerForRSB for "SHOP";
     * while it is null the safe calls skip the submit entirely.
     */
    private var paymentManager: PaymentManager? = null
    /**
     * Read from the "paymentReferenceId" argument key, not from PAYMENT_REFERENCE_ID_KEY, which is
     * used only for the result bundle; an empty value is left out of paymentDetailsHeaders.
     */
    private lateinit var paymentReferenceId: String
    private var selectedPlanItDuration: String? = null

    companion object {
        /**
         * PAYMENT_CARD_PICKER_FRAGMENT_RESULT is the int key inside the result bundle, while
         * PAYMENT_CARD_PICKER_FRAGMENT_RESULT_BUNDLE is the request key the result is posted
         * under.
         */
        const val PAYMENT_CARD_PICKER_FRAGMENT_RESULT = "PAYMENT_CARD_PICKER_FRAGMENT_RESULT"
        const val PAYMENT_CARD_PICKER_FRAGMENT_RESULT_BUNDLE =
            "PAYMENT_CARD_PICKER_FRAGMENT_RESULT_BUNDLE"
        const val STORED_CARDS_EXTRA = "STORED_CARDS_EXTRA"
        const val ACTIVE_CARD_EXTRA = "ACTIVE_CARD_EXTRA"
        const val PLAN_IT_CONTENT = "PLAN_IT_CONTENT"
        /**
         * Id of the plan-it modal state that the Error branch looks for.
         */
        const val SWITCH_CARDS = "Switch_Cards"
        const val PLAN_IT_ICON_EXTRA = "PLAN_IT_ICON_EXTRA"
        const val BOOKING_FLOW_EXTRA = "BOOKING_FLOW_EXTRA"
        const val PAYMENT_REFERENCE_ID_KEY = "PAYMENT REFERENCE ID KEY"
        const val PAYMENT_TYPE = "Credit Card"
        const val SELECTED_PLAN_IT_DURATION_EXTRA = "SELECTED_PLAN_IT_DURATION"
        /**
         * Compared against bookingFlow in updateActiveCard to select the seat-map submit path.
         */
        const val TRIPS_SEAT_MAP_BOOKING_FLOW_EXTRA = "TRIPS SEAT MAP"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reshopOmniture = ReshopOmniture(context)
        // Runs in onCreate so the lateinit viewModel exists before onCreateView hands it to
        // CardPickerView.
        setUpViewModel()
    }

    private fun setUpViewModel() {
        val storedCards = arguments?.getParcelableArrayList<PaymentCard>(STORED_CARDS_EXTRA) ?: emptyList()
        val activeCard = arguments?.getParcelable<PaymentCard>(ACTIVE_CARD_EXTRA)
        val planItIcon = arguments?.getParcelable<PlanItIcon>(PLAN_IT_ICON_EXTRA)
        // A missing flow argument is treated as "SHOP", which makes setUpOrderParams parse
        // OrderParameters.
        bookingFlow = arguments?.getString(BOOKING_FLOW_EXTRA) ?: "SHOP"

        paymentReferenceId = arguments?.getString("paymentReferenceId").orEmpty()
        selectedPlanItDuration = arguments?.getString(SELECTED_PLAN_IT_DURATION_EXTRA)
        // Must come after bookingFlow is assigned, because setUpOrderParams branches on it.
        setUpOrderParams()

        viewModel = PaymentCardPickerViewModel(
            activeCard,
            storedCards,
            planItIcon
        )

        // indexOf uses equals and returns -1 for a card not in the list; fetchPaymentDetails uses
        // this index to pick a card from the shared view model's checkout response, so the two
        // lists are matched by position.
        viewModel.selectedCard.observe(this) {
            viewModel.currentActiveCardIndex = storedCards.indexOf(it)
        }

        viewModel.uiState.observe(this) { uiState ->
            when (uiState) {
                is Save -> initiateActiveCardUpdate()
                is Error -> {
                    // The modal opens only when the arguments contain PlanItContent whose modal
                    // has a state with id SWITCH_CARDS; in every other case the Error state does
                    // nothing here.
                    val planItContent = arguments?.getParcelable<PlanItContent>(PLAN_IT_CONTENT)

                    planItContent?.let {
                        val planItModal = planItContent.modal
                        val planItState = planItModal.states.find { it.id == SWITCH_CARDS }

                        planItState?.let {
                            val changeStateModalFragment = PlanItChangeStateModalFragment()

                            // Passing this fragment as the handler lets the modal call
                            // dismissPlanIt when it closes.
                            changeStateModalFragment.viewModel = (
                                PlanItChangeStateModalViewModel(
                                    planItModal,
                                    it,
                                    this
                                )
                            )

                            val activity = this.activity
                            if (activity != null) {
                                // The action bar shows the modal title, and the home/up buttons
                                // follow the state's isCancelable.
                                setActionBar(activity, planItModal.title, it.isCancelable)
                            }

                            // The modal is added on the activity's fragment manager with a
                            // back-stack entry, so the popBackStack in dismissPlanIt removes it.
                            requireActivity().supportFragmentManager.beginTransaction().apply {
                                add(R.id.planIt_Container, changeStateModalFragment)
                                addToBackStack(null)
                                    .commit()
                            }

                        }
                    }
                }
                else -> Unit
            }

        }
    }

    /**
     * If the selection equals the active card, nothing is submitted: result code 0 is posted and
     * the picker is popped. Otherwise the loader is shown and the flow-specific submit runs.
     */
    private fun initiateActiveCardUpdate() {
        if (shouldUpdateActiveCard()) {
            showLoader()
            updateActiveCard(bookingFlow)
        } else {
            val result = Bundle()
            result.putInt(PAYMENT_CARD_PICKER_FRAGMENT_RESULT, 0)
            requireActivity().supportFragmentManager.setFragmentResult(
                PAYMENT_CARD_PICKER_FRAGMENT_RESULT_BUNDLE,
                result
            )
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun setUpOrderParams() {
        // "SHOP" parses OrderParameters and also creates PaymentManager; every other flow only
        // creates PaymentManager.
        if (bookingFlow == "SHOP")
            paymentCardPickerForRSB()
        else
            paymentManager = PaymentManager.create(requireContext())
    }

    private fun shouldUpdateActiveCard(): Boolean {
        // Compares with equals, so a selected card equal in content to the active one counts as no
        // change; a null selection differs from any non-null active card.
        return viewModel.activeCard != viewModel.selectedCard.value
    }

    private fun updateActiveCard(bookingFlow: String) {
        // A flow string that matches no branch submits nothing.
        when (bookingFlow) {
            "RESHOP" -> fetchPaymentDetails()
            "SAME_DAY_TRAVEL" -> fetchPaymentDetails()
            "SHOP" -> {
                // The active card's plan-it option id is carried onto the newly selected card,
                // together with the plan-it duration from the arguments.
                viewModel.selectedCard.value?.let { card ->
                    buildPaymentDetailsRequestForRSB(
                        buildPaymentCardRequest(
                            card,
                            viewModel.activeCard?.selectedPlanItOptionId,
                            selectedPlanItDuration
                        )
                    )
                }
            }
            TRIPS_SEAT_MAP_BOOKING_FLOW_EXTRA -> {
                // The seat-map path uses the payment-module PaymentDetailsRequest built by
                // PaymentCard.paymentDetailsRequest with "CREDIT CARD", not the legacy request
                // built by buildPaymentCardRequest.
                viewModel.selectedCard.value?.let { card ->
                    buildPaymentDetailsRequestForSeatMapCheckout(
                        PaymentCard.paymentDetailsRequest(card, "CREDIT CARD"),
                        paymentDetailsHeaders()
                    )
                }
            }
        }
    }

    private fun buildPaymentDetailsRequestForSeatMapCheckout(paymentDetailsRequest: com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest, paymentDetailsHeaders:Map<String, String>) {
        paymentManager?.savePaymentDetails(paymentDetailsRequest, paymentDetailsHeaders)?.let {
            it.subscribe({ paymentDetailsResponse: com.cynorix.mobile.android.payment.model.response.PaymentDetailsResponse ->
                run {
                    hideLoader()
                    // The new paymentReferenceId is returned under PAYMENT_REFERENCE_ID_KEY, and
                    // the screen leaves through the nav controller rather than the activity back
                    // stack used by the SHOP path.
                    setFragmentResult(PAYMENT_CARD_PICKER_FRAGMENT_RESULT_BUNDLE, bundleOf(PAYMENT_REFERENCE_ID_KEY to paymentDetailsResponse.paymentReferenceId))
                    appStateViewModel.navController.navigateUp()
                }
            },
                { e: Throwable ->
                    run {
                        hideLoader()
                        // An error message is extracted only from an Rx2DorleFenException
                        // carrying an ErrorDetail. showErrorMessage replaces a null or empty
                        // message with the generic text.
                        showErrorMessage(((e as? Rx2DorleFenException)?.getError() as? ErrorDetail).toPaymentErrorMessage())
                    }
                })?.let { disposable ->
                paymentCompositeDisposable.add(disposable)
            }
        }
    }

    private fun buildPaymentDetailsRequestForRSB(paymentDetailsRequest: PaymentDetailsRequest) {
        // Without both keys the loader is hidden and the method returns quietly, with no error
        // dialog and no result.
        if (orderParameters?.cacheKey == null || orderParameters?.cartId == null) {
            hideLoader()
            return
        }
        // The nested lets re-read the nullable values because orderParameters is a mutable
        // property and cannot be smart-cast.
        orderParameters?.cacheKey?.let { checkoutKey ->
            orderParameters?.cartId?.let { cartId ->
                paymentManager?.submitPaymentDetails(
                    checkoutKey,
                    cartId,
                    paymentDetailsRequest,
                )?.let {
                    // The success value is ignored; any success returns result code 841 to the
                    // legacy checkout.
                    it.subscribe(
                        {
                            hideLoader()
                            returnToLegacyCheckout()
                        },
                        { e: Throwable ->
                            hideLoader()
                            // Shows the raw exception message; showErrorMessage swaps a null or
                            // empty message for the generic text.
                            showErrorMessage(e.message)
                        })?.let { disposable ->
                        paymentCompositeDisposable.add(disposable)
                    }
                }
            }
        }
    }

    private fun returnToLegacyCheckout() {
        val result = Bundle()
        // result code read by the legacy checkout screen
        result.putInt(PAYMENT_CARD_PICKER_FRAGMENT_RESULT, 841)
        requireActivity().supportFragmentManager.setFragmentResult(
            PAYMENT_CARD_PICKER_FRAGMENT_RESULT_BUNDLE,
            result
        )
        // The result is posted before the pop, under the same request key used by the code-0 path
        // in initiateActiveCardUpdate.
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun fetchPaymentDetails() {
        viewModel.selectedCard.value?.let { card ->
            val selectedIndex = viewModel.currentActiveCardIndex
            // Looks up the card in the shared view model's checkout response at the index recorded
            // by the selectedCard observer, not the PaymentCard object itself.
            val storedCard =
                sharedViewModel.checkoutResponse.paymentSectionModel?.storedCards?.get(selectedIndex)

            val paymentType = storedCard?.paymentType
            // Prefers the payment section's reference id and falls back to the card's
            // storedPaymentMethodId.
            val paymentReferenceId =
                sharedViewModel.checkoutResponse.paymentSectionModel?.paymentReferenceId
                    ?: storedCard?.storedPaymentMethodId

            if (storedCard != null &&
                paymentReferenceId != null &&
                paymentType != null
            ) {
                // Runs only while a context is attached; parentScreen is set first so the router
                // knows which screen requested the fetch.
                context?.let {
                    sharedViewModel.bookingNavigationRouter.apply {
                        parentScreen = PaymentCardPickerFragment::class.java.simpleName
                        checkout.fetchPaymentDetailsResponse(
                            storedCard,
                            paymentType,
                            paymentReferenceId
                        )
                    }
                }
            } else {
                // When the card, reference id or payment type is missing, only the router's
                // progress dialog is removed.
                sharedViewModel.bookingNavigationRouter.removeProgressDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CardPickerView(viewModel)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes pending requests, so a response arriving after the view is gone cannot
        // touch it.
        paymentCompositeDisposable.clear()
    }

    override fun onStart() {
        super.onStart()
        setActionBar(activity, getString(R.string.payment), true)
    }

    override fun onStop() {
        super.onStop()
        resetActionBar(activity)
    }

    /**
     * isCancelable affects only the AppCompatActivity branch; for another FragmentActivity, back
     * navigates up when the current route is the picker destination and otherwise finishes the
     * activity.
     */
    private fun setActionBar(activity: Activity?, title: String?, isCancelable: Boolean) {
        activity?.let {
            if (it is AppCompatActivity) {
                it.supportActionBar?.apply {
                    setTitle(title)
                    setHomeButtonEnabled(isCancelable)
                    setDisplayHomeAsUpEnabled(isCancelable)
                }
            } else if (it is FragmentActivity) {
                updateTopAppBarState(
                    title,
                    {
                        if (appStateViewModel.navController.currentDestination?.route == AppDestination.PaymentCardPickerDestination.routePath) {
                            appStateViewModel.navController.navigateUp()
                        } else {
                            requireActivity().finish()
                        }
                    },
                    null
                )
            }
        }
    }

    private fun resetActionBar(activity: Activity?) {
        activity?.let {
            (it as? AppCompatActivity)?.supportActionBar?.apply {
                // The payment title is restored only when the host is CheckoutActivity; other
                // AppCompat hosts get an empty title.
                setTitle(if (activity is CheckoutActivity) activity.getString(BaseR.string.payment) else "")
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * Gson returns null for a missing "OrderParameters" string, which leaves orderParameters null.
     * With no arguments at all, neither orderParameters nor paymentManager is set.
     */
    private fun paymentCardPickerForRSB() {
        if (arguments != null) {
            val gson = GsonProvider.getGson()
            this.orderParameters = gson.fromJson<OrderParameters>(
                arguments?.getString("OrderParameters"),
                OrderParameters::class.java
            )
            this.paymentManager = PaymentManager.create(requireContext())
        }
    }

    /**
     * Pops the modal added in the Error branch, then repeats the same comparison and submit for
     * the current selection.
     */
    override fun dismissPlanIt() {
        requireActivity().supportFragmentManager.popBackStack()
        this.initiateActiveCardUpdate()
    }

    private fun hideLoader() {
        CustomProgress.hide()
    }

    private fun showLoader() {
        CustomProgress.show(context, "", false)
    }

    private fun showErrorMessage(errorMessage: String?, errorHeader: String? = null) {
        // Errors are tracked only for the "RESHOP" flow, matched case-insensitively.
        if (bookingFlow.equals("RESHOP", ignoreCase = true))
            reshopOmniture.trackErrorMessage(errorMessage)
        DialogHelper.showMessageDialog(
            context,
            if (errorMessage.isNullOrEmpty()) resources.getString(BaseR.string.currently_unable_to_process) else errorMessage,
            if (errorHeader.isNullOrEmpty()) this.resources.getString(BaseR.string.default_error_title) else errorHeader,
            R.string.ok,
            null
        )
    }

    /**
     * Adds only the arguments that are present; for example, with just channelId "web" set and an
     * empty paymentReferenceId, the map is {channelId=web}.
     */
    private fun paymentDetailsHeaders():Map<String, String> {
        return buildMap {
            arguments?.getString("channelId")?.let {
                put("channelId", it)
            }
            arguments?.getString("appId")?.let {
                put("appId", it)
            }
            arguments?.getString("purchasePath")?.let {
                put("purchasePath", it)
            }
            arguments?.getString("checkoutId")?.let {
                put("checkoutId", it)
            }
            if(paymentReferenceId.isNotEmpty()) {
                put("paymentReferenceId", paymentReferenceId)
            }
        }
    }

    private fun buildPaymentCardRequest(
        paymentCard: PaymentCard,
        currentSelectedPlanItOptionId: String?,
        currentSelectedPlanItDuration: String?
    ): PaymentDetailsRequest {
        val storedCard = StoredCard()
        // Uses plain let, not ?.let, so the builder always runs; a null billingAddress yields a
        // BillingAddress with every field null rather than a null address.
        storedCard.billingAddress = paymentCard.billingAddress.let {
            BillingAddress.Builder()
                .withAddressLine1Text(it?.addressLine1Text)
                .withAddressLine2Text(it?.addressLine2Text)
                .withCityLocalityName(it?.cityLocalityName)
                .withCountryCode(it?.countryCode)
                .withCountrySubdivisionCode(it?.countrySubdivisionCode)
                .withPostalCode(it?.postalCode)
                .build()
        }
        // The same applies here: a null cardHolderName still produces a CardHolderName whose two
        // names are null.
        storedCard.cardHolderName = paymentCard.cardHolderName.let {
            com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.CardHolderName(
                it?.firstName,
                it?.lastName
            )
        }
        storedCard.alias = paymentCard.alias
        storedCard.expirationMonthNum = paymentCard.expirationMonthNumber
        storedCard.expirationYearNum = paymentCard.expirationYearNumber
        storedCard.paymentType = paymentCard.paymentType
        storedCard.cardType = paymentCard.cardTypeCode
        storedCard.paymentCardNumber = paymentCard.cardNumber
        storedCard.purchaseVerifyFlag = paymentCard.purchaseVerify
        storedCard.lastFourDigits = paymentCard.lastFourDigits
        // The card's storedPaymentMethodId is sent as savedFormOfPaymentId.
        storedCard.savedFormOfPaymentId = paymentCard.storedPaymentMethodId
        storedCard.planItEligible = paymentCard.planItEligible
        storedCard.selectedPlanItOptionId = currentSelectedPlanItOptionId
        storedCard.selectedPlanItOptionDuration = currentSelectedPlanItDuration

        // Wraps the card with PAYMENT_TYPE "Credit Card", which differs in case from the "CREDIT
        // CARD" sent on the seat-map path.
        return PaymentDetailsRequest(
            storedCard,
            PAYMENT_TYPE
        )
    }
}
