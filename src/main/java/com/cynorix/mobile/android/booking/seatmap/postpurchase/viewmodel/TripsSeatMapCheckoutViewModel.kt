/*
 * Runs a post-purchase seat checkout screen. On creation it loads the checkout for the saved
 * pricing option, and only if that succeeds does it seed the contact form from the cached trip
 * record and load the eligible forms of payment. Screen data lives in one StateFlow, while loading
 * and navigation signals go out once through a single-event LiveData. The purchase button leads to
 * login, to a contact advisory, or to a payment details call whose success navigates by pricing
 * option. The current pricing option is always read from the latest checkout response, so toggling
 * it means fetching the checkout again.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.cookie.CookieStoreManager
import com.cynorix.mobile.android.booking.model.custom.PaymentSectionModel
import com.cynorix.mobile.android.booking.model.custom.PaymentSectionModel.Companion.toPaymentSectionModel
import com.cynorix.mobile.android.booking.model.custom.toPaymentDetailsRequest
import com.cynorix.mobile.android.booking.seatmap.postpurchase.event.TripsSeatMapCheckoutFragmentEvent
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption.AWARD
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption.Companion.toPricingOption
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption.REVENUE
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSeatMapPurchaseConfirmationRequest
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapCheckoutResponse
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.toPaymentDetailsRequest
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapError
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.TripsSeatMapCheckoutScreenUiState
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.core.domain.booking.response.toPaymentErrorMessage
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.purchasecalculator.datasource.PurchaseCalculatorDataSource
import com.cynorix.mobile.android.core.domain.purchasecalculator.request.PurchaseCalculatorEligibleFopRequest
import com.cynorix.mobile.android.core.domain.purchasecalculator.response.PurchaseCalculatorEligibleFopResponse
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest
import com.cynorix.mobile.android.payment.repository.PaymentDataSource
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import contact.form.ContactFormState
import app.trips.cache.TripsStore
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TripsSeatMapCheckoutViewModel(
    savedStateHandle: SavedStateHandle,
    private val seatMapDataSource: SeatMapDataSource,
    private val purchaseCalculatorDataSource: PurchaseCalculatorDataSource,
    private val paymentDataSource: PaymentDataSource,
    private val userSessionManager: UserSessionManager,
    private val seatMapAnalytics: SeatMapAnalytics,
    private val pnrDatabaseHelper: TripsStore
) : ViewModel() {

    /**
     * Single source of screen state. The fetch functions build a fresh state object that carries
     * over only the checkout, payment section and contact form, so loading, error and advisory
     * fields revert to their constructor defaults on those paths.
     */
    private val _uiState = MutableStateFlow(TripsSeatMapCheckoutScreenUiState())
    val uiState: StateFlow<TripsSeatMapCheckoutScreenUiState> = _uiState.asStateFlow()
    /**
     * Loading changes are sent here with postValue, which delivers later, while navigation sets
     * value directly, which LiveData only allows on the main thread that viewModelScope launches
     * on.
     */
    private val _events = SingleEvent<TripsSeatMapCheckoutFragmentEvent>()
    val events: LiveData<TripsSeatMapCheckoutFragmentEvent> = _events

    @VisibleForTesting
    val cartId: String = savedStateHandle.get<String>("TRIPS SEAT MAP CART ID EXTRA").orEmpty()
    @VisibleForTesting
    val checkoutId: String = savedStateHandle.get<String>("TRIPS SEAT MAP CHECKOUT ID EXTRA").orEmpty()
    /**
     * Used only for the first checkout request in init; it falls back to 1 when absent, and later
     * toggles pass their own id instead.
     */
    @VisibleForTesting
    val pricingOptionId: Int = savedStateHandle.get<Int>("PRICING_OPTION_ID_EXTRA") ?: 1
    val confirmationNumber: String = savedStateHandle.get<String>("TRIPS SEAT MAP RECORD LOCATOR ID EXTRA").orEmpty()
    /**
     * Filled by the eligible forms-of-payment fetch, then read by the payment headers, the card
     * authentication request and the confirmation request.
     */
    var paymentReferenceId: String? = null
    /**
     * Read once from the cookie store when the view model is built; it stays empty if the cookie
     * is missing.
     */
    private val transactionId: String = CookieStoreManager.getInstance().getCookieValue("TLTSID").orEmpty()

    /**
     * Replaces any existing contact form state with a new one whose phone number comes from the
     * cached trip record, or is empty when nothing is cached for the confirmation number.
     */
    private fun contactSectionInit() =
        _uiState.update {
            it.copy(
                contactInfoSectionUiState = ContactFormState(
                    initialPhoneNumber = getPnrResponse()?.pnrDto?.phoneNumber.orEmpty()
                )
            )
        }

    init {
        viewModelScope.launch {
            // Awaiting straight after async makes the steps sequential, and the null check below
            // relies on the checkout fetch having finished, because the initial state has no
            // checkout response.
            val checkoutPromise = async { fetchPostPurchaseCheckout(pricingOptionId) }
            checkoutPromise.await()
            if (uiState.value.checkoutResponse != null) {
                contactSectionInit()
                fetchPurchaseCalculatorEligibleFop()
            }
        }
    }

    /**
     * Loading is cleared either by the alert or by the confirmation navigation. An error result
     * maps its ErrorDetail to a payment message, and a success without data shows a generic alert.
     */
    private fun fetchPaymentDetails() {
        progressDialog(true)
        viewModelScope.launch {
            val response = paymentDataSource.addPaymentDetailsForBooking(paymentDetailsRequestBody,
                getPaymentDetailsHeaders()
            )
            when (response) {
                is ErrorResult<*> ->  showAlertDialog(message = (response.error as ErrorDetail?).toPaymentErrorMessage())
                is SuccessResult<*> -> if (response.data != null) purchaseNavigation() else showAlertDialog()
                else -> showAlertDialog()
            }
        }
    }

    /**
     * An error keeps the current state and only sets the error fields. A success with data
     * rebuilds the state, which clears loading and errors, and only then calls onSuccess.
     */
    private suspend fun fetchPostPurchaseCheckout(pricingOptionId: Int? = null, onSuccess: () -> Unit = {}) {
        progressDialog(true)
        val response = seatMapDataSource.fetchCheckoutForTrips(cartId, checkoutId, pricingOptionId)
        when(response) {
            is ErrorResult<*> -> _uiState.update {
                it.copy(
                    isLoading = false,
                    showError = true,
                    errorHeader = (response.error as TripsSeatMapError?)?.errorHeader,
                    errorMessage = (response.error as TripsSeatMapError?)?.errorMessage
                )
            }
            is SuccessResult<*> -> if (response.data != null) {
                _uiState.update {
                    // For example, toggling to award swaps in the award checkout response, so the
                    // pricingOption getter reports AWARD from here on.
                    TripsSeatMapCheckoutScreenUiState(
                        checkoutResponse= response.data as TripsSeatMapCheckoutResponse,
                        paymentSectionModel = it.paymentSectionModel,
                        contactInfoSectionUiState = it.contactInfoSectionUiState,
                        pricingOption = ((response.data as TripsSeatMapCheckoutResponse?)?.pricingOptionId).toPricingOption()
                    )
                }
                onSuccess()
            } else showAlertDialog()
            else -> showAlertDialog()
        }
    }

    /**
     * An id passed by the caller wins over the one in the response, so refreshEligibleFop with a
     * given id stores that id even if the response carries a different one. With no argument, the
     * response's id is stored.
     */
    suspend fun fetchPurchaseCalculatorEligibleFop(paymentReferenceId: String? = null) {
        progressDialog(true)
        val response = purchaseCalculatorDataSource.eligibleFop(transactionId,
            PurchaseCalculatorEligibleFopRequest(paymentReferenceId, checkoutId, cartId)
        )
        if (response is SuccessResult<*> && response.data != null) {
            this.paymentReferenceId = paymentReferenceId ?: (response.data as PurchaseCalculatorEligibleFopResponse?)?.paymentReferenceId
            _uiState.update {
                // pricingOption is read from the checkout response already in the state, so it
                // stays whatever the last checkout fetch set.
                TripsSeatMapCheckoutScreenUiState(
                    checkoutResponse = it.checkoutResponse,
                    paymentSectionModel = (response.data as PurchaseCalculatorEligibleFopResponse?)?.toPaymentSectionModel(),
                    contactInfoSectionUiState = it.contactInfoSectionUiState,
                    pricingOption = pricingOption
                )
            }
        } else {
            // On failure, loading and alert fields are reset to defaults and then an alert is shown.
            _uiState.update {
                TripsSeatMapCheckoutScreenUiState(
                    checkoutResponse = it.checkoutResponse,
                    paymentSectionModel = it.paymentSectionModel,
                    contactInfoSectionUiState = it.contactInfoSectionUiState,
                    pricingOption = pricingOption
                )
            }
            showAlertDialog()
        }
    }

    /**
     * Computed again on every access from current state. Revenue uses the payment section model,
     * while award uses the loyalty member from the checkout. The when has no else, which the
     * compiler accepts only if REVENUE and AWARD are every PricingOption.
     */
    @VisibleForTesting
    private val paymentDetailsRequestBody: PaymentDetailsRequest
        get() =
            when (pricingOption) {
                REVENUE -> uiState.value.paymentSectionModel.toPaymentDetailsRequest()
                AWARD -> uiState.value.checkoutResponse?.loyaltyMember.toPaymentDetailsRequest()
            }

    /**
     * Returns null when the store has no record for the confirmation number.
     */
    fun getPnrResponse(): GetPNRResponse? = pnrDatabaseHelper.getCachedPnr(confirmationNumber)

    /**
     * Sets the state flag at once, but the posted event reaches observers only on a later
     * main-thread pass.
     */
    fun progressDialog(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
        _events.postValue(TripsSeatMapCheckoutFragmentEvent.Loading(isLoading))
    }

    /**
     * With no arguments both header and message are null, leaving the text to whatever the screen
     * shows for a missing message.
     */
    fun showAlertDialog(title: String? = null, message: String? = null) = _uiState.update {
            it.copy(
                isLoading = false,
                showError = true,
                errorHeader = title,
                errorMessage = message
            )
        }

    /**
     * Clears the advisory flag along with the error fields but leaves isLoading unchanged.
     */
    fun resetErrorState() = _uiState.update {
        it.copy(
            showError = false,
            errorHeader = null,
            errorMessage = null,
            showContactInfoAdvisoryMessage = false
        )
    }

    fun updateContactInfoUI(contactInfoSectionUiState: ContactFormState) {
        _uiState.update { it.copy(contactInfoSectionUiState = contactInfoSectionUiState) }
    }

    fun onPricingToggleClicked(pricingOption: PricingOption) {
        // Choosing the option already shown does nothing, which avoids a needless checkout
        // request.
        if(this.pricingOption != pricingOption) refreshCheckout(pricingOption.id)
    }

    fun onPurchaseButtonClicked() {
        // Analytics fire before any branch, so a click is tracked even when it only leads to login
        // or the advisory.
        trackPurchaseButtonClicked()
        // Order matters: award without a session goes to login before any contact check. Revenue
        // with an invalid contact form raises the advisory. Award with a session and valid revenue
        // both submit payment details.
        if(userSessionManager.isUserSessionAvailable().not() && pricingOption == AWARD)
            navigateToLogin()
        else if(pricingOption == REVENUE && isContactInfoSectionValid().not())
            _uiState.update { it.copy(showError = true, showContactInfoAdvisoryMessage = true) }
        else fetchPaymentDetails()
    }

    fun refreshEligibleFop(paymentReferenceId: String) {
        // Errors from this fetch reach the screen only through the state update or alert inside
        // it.
        viewModelScope.launch { fetchPurchaseCalculatorEligibleFop(paymentReferenceId) }
    }

    val pricingOption: PricingOption
        get() = (uiState.value.checkoutResponse?.pricingOptionId).toPricingOption()

    /**
     * A missing contact form state counts as invalid.
     */
    private fun isContactInfoSectionValid(): Boolean = uiState.value.contactInfoSectionUiState?.isSubmittable() ?: false

    /**
     * A missing order id or payment reference id is sent as an empty string.
     */
    fun getPurchaseConfirmationRequest(): TripsSeatMapPurchaseConfirmationRequest {
        return TripsSeatMapPurchaseConfirmationRequest(
            checkoutId,
            uiState.value.checkoutResponse?.orderId.orEmpty(),
            cartId,
            paymentReferenceId.orEmpty()
        )
    }

    private fun purchaseNavigation() {
        when (pricingOption) {
            REVENUE -> navigateToConfirmationWithRevenue()
            AWARD -> navigateToConfirmationWithAward()
        }
    }

    private fun navigateToConfirmationWithRevenue() {
        progressDialog(false)
        // The card authentication request is built at this moment from the current contact form
        // and paymentReferenceId.
        _events.value = TripsSeatMapCheckoutFragmentEvent.NavigateToConfirmationWithRevenue(cardAuthenticationRequest, checkoutId)
    }

    private fun navigateToConfirmationWithAward() {
        progressDialog(false)
        _events.value = TripsSeatMapCheckoutFragmentEvent.NavigateToConfirmationWithAward
    }

    private fun refreshCheckout(pricingOptionId: Int) {
        viewModelScope.launch {
            fetchPostPurchaseCheckout(pricingOptionId)
        }
    }

    private fun navigateToLogin() {
        // Leaves the loading state as it is.
        _events.value = TripsSeatMapCheckoutFragmentEvent.NavigateToLogin
    }

    private fun trackPurchaseButtonClicked() {
        when (pricingOption) {
            REVENUE -> seatMapAnalytics.trackPurchaseSummaryRevenuePurchaseButtonClicked()
            AWARD -> seatMapAnalytics.trackPurchaseSummaryAwardPurchaseButtonClicked()
        }
    }

    // After login, reload the award checkout and then refresh the eligible forms of payment
    fun refreshOnLoginNavigation() {
        viewModelScope.launch {
            // onSuccess runs only when the award checkout returns data. It passes the stored
            // paymentReferenceId, which the eligible fetch keeps in preference to the one in its
            // response.
            fetchPostPurchaseCheckout(AWARD.id) {
                viewModelScope.launch { fetchPurchaseCalculatorEligibleFop(paymentReferenceId) }
            }
        }
    }

    @VisibleForTesting
    val cardAuthenticationRequest: CardAuthenticationRequest
        get() {
            // A new object on each access, with an empty form-of-payment DTO and the reference id,
            // email and phone read at call time.
            val cardAuthenticationRequest = CardAuthenticationRequest()
            cardAuthenticationRequest.setFormOfPaymentDTO(FormOfPaymentDTO())
            cardAuthenticationRequest.setPaymentReferenceId(paymentReferenceId)
            cardAuthenticationRequest.setEmailAddress(emailAddress)
            cardAuthenticationRequest.setPhoneNumber(phoneNumber)

            return cardAuthenticationRequest
        }

    @VisibleForTesting
    val phoneNumber: String
        get() = uiState.value.contactInfoSectionUiState?.getPhoneNumber().orEmpty()

    @VisibleForTesting
    val emailAddress: String
        get() = uiState.value.contactInfoSectionUiState?.getEmailAddress().orEmpty()

    fun getPaymentDetailsHeaders(): Map<String, String> {
        val headers = mutableMapOf(
            "channelId" to "mobile",
            "appId" to "NGSEATS",
            "purchasePath" to "NGSEATS",
            "checkoutId" to checkoutId
        )

        // The reference id header is added only once the property is set and non-empty, so a call
        // made before the eligible forms of payment have loaded omits it.
        if (!paymentReferenceId.isNullOrEmpty()) { headers["paymentReferenceId"] = paymentReferenceId!! }
        // Returns a read-only copy of the mutable map.
        return headers.toMap()
    }
}
