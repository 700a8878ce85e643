package com.cynorix.mobile.android.payment.emv3ds.network

import android.content.Context
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest
import com.cynorix.mobile.android.booking.payment.service.model.CreditCardEntryRequest
import com.cynorix.mobile.android.booking.payment.service.model.CreditCardEntryWalletRequest
import com.cynorix.mobile.android.payment.PaymentServerPath
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest
import com.cynorix.mobile.android.payment.emv3ds.model.CmpiLookUpResponse
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO
import com.cynorix.mobile.android.payment.emv3ds.model.HeaderInfo
import com.cynorix.mobile.android.payment.emv3ds.model.JwtResponse
import com.cynorix.mobile.android.payment.emv3ds.model.JwtValidationResponse
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCardValidationRequest
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentDetailsResponse
import com.cynorix.mobile.android.payment.repository.AuthenticateViaRxSingleMapper
import com.cynorix.mobile.android.payment.repository.InitializeViaRxSingleMapper
import com.cynorix.mobile.android.payment.repository.PaymentDataSource
import com.cynorix.mobile.android.payment.repository.RetrieveEligibleFopV1Lambda
import com.cynorix.mobile.android.payment.repository.ValidateViaRxSingleMapper
import com.cynorix.mobile.android.payment.repository.savePaymentInfo
import com.cynorix.mobile.android.payment.repository.validateCoroutine
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.ResponseBody

/**
 * The payment calls of the booking, check-out, trip look-up and 3-D Secure screens, as Rx streams
 * over [PaymentDataSource]. Each call is cold (sent on subscribe), runs on the IO dispatcher and
 * is observed on the main thread. A service error reaches onError as an [Rx2DorleFenException]
 * carrying the parsed error body.
 */
class PaymentManager(private val paymentDataSource: PaymentDataSource) {

    /** The payment details of a stored card for a booking cart (payment/paymentDetails). */
    fun submitPaymentDetails(
        cacheKey: String?,
        cartId: String?,
        paymentDetailsRequest: PaymentDetailsRequest
    ): Observable<PaymentDetailsResponse> = call {
        paymentDataSource.paymentDetails(
            cacheKey.orEmpty(), cartId.orEmpty(), null, APP_ID, PaymentServerPath.NON_PROXY_PAYMENT_DETAILS_PATH,
            paymentDetailsRequest
        )
    }

    /** The payment details of a card outside a cart (trip look-up, web view), on the v2 path. */
    fun getPaymentDetails(
        cacheKey: String?,
        cartId: String?,
        purchasePath: String?,
        appId: String?,
        paymentDetailsRequest: PaymentDetailsRequest
    ): Observable<PaymentDetailsResponse> = call {
        paymentDataSource.paymentDetails(
            cacheKey.orEmpty(), cartId.orEmpty(), purchasePath, appId ?: APP_ID,
            PaymentServerPath.NON_PROXY_PAYMENT_DETAILS_PATH_V2, paymentDetailsRequest
        )
    }

    /** A card of the trips seat-map checkout; the headers carry the purchase context. */
    fun savePaymentDetails(
        paymentDetailsRequest: com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest,
        paymentContext: Map<String, String>
    ): Observable<com.cynorix.mobile.android.payment.model.response.PaymentDetailsResponse> = call {
        paymentDataSource.addPaymentDetailsForBooking(paymentDetailsRequest, paymentContext)
    }

    /** Saves a newly entered card for the cart; the answer is the raw body. */
    fun saveCreditCard(
        cacheKey: String?,
        cartId: String?,
        paymentReferenceId: String?,
        creditCardEntryRequest: CreditCardEntryRequest
    ): Observable<ResponseBody> = call {
        paymentDataSource.savePaymentInfo(cacheKey, cartId, paymentReferenceId, creditCardEntryRequest)
    }

    /** Saves a newly entered card to the traveller's wallet; the answer is the raw body. */
    fun saveCreditCardToWallet(
        cacheKey: String?,
        cartId: String?,
        paymentReferenceId: String?,
        creditCardEntryWalletRequest: CreditCardEntryWalletRequest
    ): Observable<ResponseBody> = call {
        paymentDataSource.savePaymentInfoForWallet(cacheKey, cartId, paymentReferenceId, creditCardEntryWalletRequest)
    }

    /** The forms of payment the cart may be paid with; a Concur trip asks with its trip link. */
    fun retrieveEligibleFormOfPayment(
        cacheKey: String?,
        cartId: String?,
        skyMilesNumber: String?,
        isConcur: Boolean
    ): Observable<RetrieveEligibleFormOfPaymentResponse> = call {
        RetrieveEligibleFopV1Lambda(cacheKey.orEmpty(), cartId.orEmpty(), skyMilesNumber, isConcur, paymentDataSource)()
    }

    /** 3-D Secure initialize: the JWT the Cardinal SDK is set up with. */
    fun fetchJwt(headerInfo: HeaderInfo, formOfPayment: FormOfPaymentDTO, observer: Observer<JwtResponse>) {
        rxSingle(Dispatchers.IO) { paymentDataSource.initialize(headerInfo, formOfPayment).toSingle() }
            .flatMapObservable { InitializeViaRxSingleMapper(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /** 3-D Secure look-up of the card once the device data is collected. */
    fun cmpiLookup(
        observer: Observer<CmpiLookUpResponse>,
        airlineCode: String?,
        appId: String?,
        purchasePath: String?,
        checkoutId: String?,
        authenticationRequest: CardAuthenticationRequest
    ) {
        rxSingle(Dispatchers.IO) {
            paymentDataSource.authenticate(
                airlineCode.orEmpty(), appId.orEmpty(), purchasePath.orEmpty(), checkoutId.orEmpty(), authenticationRequest
            ).toSingle()
        }
            .flatMapObservable { AuthenticateViaRxSingleMapper(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /** 3-D Secure validation of the challenge's answer. */
    fun validateJwt(
        validationRequest: PaymentCardValidationRequest,
        airlineCode: String?,
        checkoutId: String?,
        observer: Observer<JwtValidationResponse>
    ) {
        rxSingle(Dispatchers.IO) {
            paymentDataSource.validateCoroutine(validationRequest, airlineCode.orEmpty(), checkoutId.orEmpty()).toSingle()
        }
            .flatMapObservable { ValidateViaRxSingleMapper(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun <T : Any> call(block: suspend () -> ApiResult<T, Any?>): Observable<T> =
        rxSingle(Dispatchers.IO) { block().toSingle() }
            .flatMapObservable { it.toObservable() }
            .observeOn(AndroidSchedulers.mainThread())

    companion object {
        private const val APP_ID = "mobile"

        @JvmStatic
        fun create(context: Context): PaymentManager = PaymentManager(
            PaymentDataSource(
                EntryPointAccessors.fromApplication(context.applicationContext, NetworkEntryPoint::class.java)
                    .getEnvironmentManager()
            )
        )
    }
}

/** A success without a body, or an error, ends the stream with an error. */
private fun <T : Any> ApiResult<T, Any?>.toSingle(): Single<T> = when (this) {
    is SuccessResult -> data?.let { Single.just(it) }
        ?: Single.error(Rx2DorleFenException(null))
    is ErrorResult -> Single.error(Rx2DorleFenException(error))
}
