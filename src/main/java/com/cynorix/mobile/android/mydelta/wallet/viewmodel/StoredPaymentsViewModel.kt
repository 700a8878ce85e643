/*
 * Backs a stored-payments screen. On creation it loads the customer profile and exposes the
 * profile's forms of payment and addresses as LiveData. Saving a card takes two steps:
 * managePaymentMethod sends the card details to the payment data source, then passes the returned
 * reference id to manageFOPAddress, which writes the form of payment and its address through the
 * legacy or the newer address-repository call, chosen by isZuluManageProfile. Each outcome lands
 * in paymentDetailsViewState as Loading, an error or Empty, and a success refetches the profile so
 * the lists refresh. Card-entry state is held separately and cleared by reset.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.payment.AcceptedCardTypes
import com.cynorix.mobile.android.payment.FormOfPayment
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest
import com.cynorix.mobile.android.payment.model.response.PaymentDetailsError
import com.cynorix.mobile.android.payment.model.response.PaymentDetailsResponse
import com.cynorix.mobile.android.payment.repository.PaymentDataSource
import com.cynorix.mobile.android.profile.model.FOPAddress
import com.cynorix.mobile.android.profile.model.FOPAddressError
import com.cynorix.mobile.android.profile.model.FOPAddressRequest
import com.cynorix.mobile.android.profile.model.FOPPayment
import com.cynorix.mobile.android.profile.model.FOPRequest
import com.cynorix.mobile.android.profile.model.LegacyFOPAddress
import com.cynorix.mobile.android.profile.model.LegacyFOPAddressRequest
import com.cynorix.mobile.android.profile.model.LegacyFOPPayment
import com.cynorix.mobile.android.profile.model.LegacyFOPRequest
import com.cynorix.mobile.android.profile.repository.AddressRepository
import com.cynorix.mobile.android.util.CardType
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerModel
import com.cynorix.mobile.services.bean.profile.AddressProfile
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import app.payment.state.PaymentErrorState
import io.reactivex.Observer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import profile.ProfileFetcher

/**
 * isZuluManageProfile chooses which repository call manageFOPAddress makes, and
 * isManageProfileFacadeRewriteEnabled is only passed through on the newer path.
 */
class StoredPaymentsViewModel(
    private val paymentDatasource: PaymentDataSource,
    private val profileRepository: ProfileFetcher,
    private val addressRepository: AddressRepository,
    private val billingAddressHelper: BillingAddressHelper,
    val isZuluManageProfile: Boolean = false,
    val isManageProfileFacadeRewriteEnabled: Boolean = false
) : ViewModel() {

    /**
     * The card-type lookups all use this list, and each matcher is also handed the whole list, so
     * the first entry that matches wins.
     */
    private val cardTypes = AcceptedCardTypes().cardTypes
    private val formOfPayments: MutableLiveData<List<FormOfPayment>> =
        MutableLiveData<List<FormOfPayment>>()
    private val error: MutableLiveData<Throwable> = MutableLiveData<Throwable>()
    private val addresses: MutableLiveData<List<AddressProfile>> = MutableLiveData()

    /**
     * Null means no state to show, which is what reset sets; Empty is set after a successful save.
     */
    private val paymentDetailsViewState: MutableLiveData<PaymentErrorState?> = MutableLiveData()
    val paymentDetailsStateData: LiveData<PaymentErrorState?> = paymentDetailsViewState

    /**
     * Written by scanCardNumber and read through getScannedCardNumber as a flow rather than
     * LiveData.
     */
    private val scannedCardNumber: MutableStateFlow<String> = MutableStateFlow("")

    private val cardNumber: MutableLiveData<String> = MutableLiveData("")
    private val expirationDate: MutableLiveData<String> = MutableLiveData("")
    /**
     * Has no value until setSubmitEnabled is called, so isSubmitEnabled reads false before that.
     */
    private val submitEnabled: MutableLiveData<Boolean> = MutableLiveData()
    var datePickerModel: MonthYearDatePickerModel? = null
    private val mutableAddressMessage: MutableLiveData<String> = MutableLiveData()
    val addressMessage: LiveData<String> = mutableAddressMessage

    var cardDrawable = mutableStateOf(value = CardType.UNKNOWN.drawable)
    val processing: MutableState<Boolean> = mutableStateOf(false)

    fun scanCardNumber(scannedCardNumber: String) {
        this.scannedCardNumber.value = scannedCardNumber
    }

    /**
     * The first load keeps the cached profile (bustCache false) and does not overwrite the cache.
     */
    init {
        loadProfile(false, true)
    }

    /**
     * Takes the first accepted type whose matcher accepts the number; with no match, such as an
     * empty string, the drawable falls back to the UNKNOWN one.
     */
    fun updateCardType(ccNumber: String) {
        val cardType = cardTypes.firstOrNull { type ->
            type.matches(ccNumber, cardTypes)
        }

        cardDrawable.value = cardType?.drawable ?: CardType.UNKNOWN.drawable
    }

    @VisibleForTesting
    fun setPaymentDetailsViewState(paymentDetailsViewState: PaymentErrorState) {
        this.paymentDetailsViewState.value = paymentDetailsViewState
    }

    /**
     * The subscription is not kept; results reach the screen only through the LiveData the
     * observer writes.
     */
    private fun loadProfile(bustCache: Boolean, doNotOverrideCache: Boolean) {
        profileRepository.fetchProfile(bustCache, doNotOverrideCache)
            .subscribe(profileObserver())
    }

    private fun profileObserver(): Observer<RetrieveProfileResponse> {
        return object : ResponseObserver<RetrieveProfileResponse>() {
            override fun onNext(retrieveProfileResponse: RetrieveProfileResponse) {
                // If profileResponse or customer is missing, both lists are set to null rather
                // than keeping their earlier values.
                formOfPayments.value = retrieveProfileResponse.profileResponse?.customer?.formOfPayments
                addresses.value = retrieveProfileResponse.profileResponse?.customer?.addresses
            }

            override fun onError(e: Throwable) {
                // On failure the lists keep whatever they last held.
                error.value = e
            }
        }
    }

    fun getAddressList(): LiveData<List<AddressProfile>> = addresses

    fun manageFOPAddress(
        fopAddressRequest: LegacyFOPAddressRequest,
        paymentReferenceId: String?
    ) {
        // The reference id goes onto the add and update payments only; a delete request is sent as
        // given.
        if (paymentReferenceId != null) {
            fopAddressRequest.addFOPRequest?.fopPayment?.paymentReferenceId =
                paymentReferenceId
            fopAddressRequest.updateFOPRequest?.fopPayment?.paymentReferenceId =
                paymentReferenceId
        }

        // Only a delete raises Loading here, because the add path has already set it in
        // managePaymentMethod.
        if (fopAddressRequest.deleteFOPRequest != null) {
            setPaymentDetailsViewState(PaymentErrorState.Loading(true))
        }

        viewModelScope.launch {
            val result = if (!isZuluManageProfile) {
                addressRepository.legacyManageFOPAddress(fopAddressRequest)
            } else {
                addressRepository.manageFOPAddress(
                    fopAddressRequest.toFopAddressRequest(),
                    isManageProfileFacadeRewriteEnabled
                )
            }

            // The error payload is cast to FOPAddressError, so the repository has to report that
            // type on failure.
            when (result) {
                is ErrorResult -> setPaymentDetailsViewState(
                    PaymentErrorState.FOPError(
                        result.error as FOPAddressError
                    )
                )
                is SuccessResult -> {
                    // Busts the cache and lets the fresh profile replace it, so formOfPayments and
                    // addresses reflect the change.
                    loadProfile(true, false)
                    setPaymentDetailsViewState(PaymentErrorState.Empty)
                }
            }
        }
    }

    /**
     * Only the first non-null request, checked in the order add, update, delete, is converted, so
     * a request holding both add and update sends just the add. With none set, an empty request is
     * sent.
     */
    private fun LegacyFOPAddressRequest.toFopAddressRequest(): FOPAddressRequest {
        return when {
            addFOPRequest != null -> {
                FOPAddressRequest(addFOPRequest = addFOPRequest?.toFopRequest())
            }

            updateFOPRequest != null -> {
                FOPAddressRequest(updateFOPRequest = updateFOPRequest?.toFopRequest())
            }

            deleteFOPRequest != null -> {
                FOPAddressRequest(deleteFOPRequest = deleteFOPRequest?.toFopRequest())
            }

            else -> {
                FOPAddressRequest()
            }
        }
    }

    /**
     * The legacy address's id is handed down as the fallback for the payment's own address ids.
     */
    private fun LegacyFOPRequest.toFopRequest(): FOPRequest {
        return FOPRequest(
            skyMilesNumber = skyMilesNumber,
            fopPayment = fopPayment.toFopPayment(
                this.addresses?.id
            ),
            addresses = addresses.toFopAddress()
        )
    }

    /**
     * A null legacy address gives null. The indicator maps "Y" to true and "N" to false, and any
     * other value, null included, maps to null. Both geoLocation and geoLocationCode are filled
     * from geoLocation.
     */
    private fun LegacyFOPAddress?.toFopAddress(): FOPAddress? {
        return this?.let {
            FOPAddress(
                type = this.type,
                geoLocation = this.geoLocation,
                geoLocationCode = this.geoLocation,
                primaryIndicator = when (this.primaryAddressIndicator) {
                    "Y" -> true
                    "N" -> false
                    else -> null
                },
                company = this.company,
                addressLine1 = this.addressLine1,
                addressLine2 = this.addressLine2,
                city = this.city,
                state = this.state,
                province = this.province,
                countryCode = this.countryCode,
                zipCode = this.zipCode,
                id = this.id,
                effectiveDate = this.effectiveDate
            )
        }
    }

    /**
     * Each address id falls back separately. For example, with id "P1", a null billingAddressId
     * and a legacy address id "A1", fopAddressId is "P1" and billToAddressId is "A1".
     */
    private fun LegacyFOPPayment.toFopPayment(
        legacyAddressId: String?
    ): FOPPayment {
        return FOPPayment(
            paymentReferenceId = this.paymentReferenceId,
            preferredIndicator = this.preferredIndicator,
            formatInd = this.formatInd,
            fopAddressId = this.id ?: legacyAddressId,
            alias = this.alias,
            billToAddressId = this.billingAddressId ?: legacyAddressId,
            expirationDate = this.expirationDate,
            type = this.type,
            acctNumber = this.acctNumber,
            airplusAccountName = this.nameAppearsAsOnFOP
        )
    }

    // Stores the payment details first, then saves the form of payment with the returned reference id.
    fun managePaymentMethod(
        paymentDetailsRequest: PaymentDetailsRequest,
        fopAddressRequest: LegacyFOPAddressRequest
    ) {
        // Set before the coroutine starts, so the screen shows loading at once.
        setPaymentDetailsViewState(PaymentErrorState.Loading(true))

        viewModelScope.launch {
            // The payment context is always the same fixed channel, app and purchase-path map.
            val result = paymentDatasource.addPaymentDetailsForProfile(
                paymentDetailsRequest = paymentDetailsRequest,
                paymentContext = mapOf(
                    "channelId" to "mobile",
                    "appId" to "DCOM",
                    "purchasePath" to "Profile"
                )
            )

            when (result) {
                is ErrorResult -> setPaymentDetailsViewState(
                    PaymentErrorState.PaymentError(
                        result.error as PaymentDetailsError
                    )
                )
                is SuccessResult -> {
                    // If the data is null, the reference id passed on is null and manageFOPAddress
                    // leaves the ids in the request unchanged.
                    val response = result.data as PaymentDetailsResponse?

                    manageFOPAddress(
                        fopAddressRequest,
                        response?.paymentReferenceId
                    )
                }
            }
        }
    }

    val formOfPaymentsData: LiveData<List<FormOfPayment>>
        get() = formOfPayments

    /**
     * Uses the same first-match lookup as updateCardType but returns the abbreviation and leaves
     * the drawable alone.
     */
    fun getCardAbbreviation(ccNumber: String): String {
        return cardTypes.firstOrNull { type -> type.matches(ccNumber, cardTypes) }?.abbreviation
            ?: CardType.UNKNOWN.abbreviation
    }

    /**
     * Looks the type up the other way, from its abbreviation; an unknown abbreviation shows the
     * UNKNOWN drawable.
     */
    fun setCardType(cardAbbreviation: String) {
        cardDrawable.value =
            (CardType.forAbbreviation(cardAbbreviation, cardTypes) ?: CardType.UNKNOWN).drawable
    }

    /**
     * Exposed as mutable so the screen can write the entered number straight into it.
     */
    val cardNumberData: MutableLiveData<String>
        get() = cardNumber

    val expirationDateData: MutableLiveData<String>
        get() = expirationDate

    fun getScannedCardNumber(): MutableStateFlow<String> {
        return scannedCardNumber
    }

    fun setSubmitEnabled(enabled: Boolean) {
        submitEnabled.value = enabled
    }

    /**
     * Both null and false read as false.
     */
    val isSubmitEnabled: Boolean
        get() = submitEnabled.value == true

    /**
     * Hands the helper the current address list, which is null until the profile has loaded. The
     * pair's second value goes to addressMessage and the first is returned.
     */
    fun buildAddressMap(newAddressMessage: String, billingAddressId: String?): HashMap<String, AddressProfile> {
        val result = billingAddressHelper.resolveBillingAddress(
            newAddressMessage, addressRepository, getAddressList().value, billingAddressId
        )
        mutableAddressMessage.value = result.second
        return result.first
    }

    /**
     * Returns whatever getBillingAddressText produces for this id against the current address
     * list.
     */
    fun resolveBillingAddressId(billingAddressId: String?): String? =
        addressRepository.getBillingAddressText(getAddressList().value, billingAddressId)

    fun formatAddress(addressProfile: AddressProfile): String =
        addressRepository.formatAddress(addressProfile)

    /**
     * Gives null when the list is not loaded or no address has this id.
     */
    fun findAddressById(billingAddressId: String?): AddressProfile? =
        getAddressList().value?.firstOrNull { it.id == billingAddressId }

    /**
     * Clears only the card-entry state; the profile lists, submit flag, address message and
     * processing flag keep their values.
     */
    fun reset() {
        paymentDetailsViewState.value = null
        cardNumber.value = ""
        expirationDate.value = ""
        scannedCardNumber.value = ""
        cardDrawable.value = CardType.UNKNOWN.drawable
        datePickerModel = null
    }
}
