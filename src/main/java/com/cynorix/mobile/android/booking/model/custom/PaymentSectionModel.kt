/*
 * Builds a Parcelable model of a checkout's payment section, either from a flight-change checkout
 * response paired with an eligible-form-of-payment response, or from a purchase-calculator
 * eligible-form-of-payment response. The public secondary constructor derives each field from
 * nullable responses through companion helpers. It then serializes order parameters to JSON once
 * the primary constructor has filled in the stored cards. writeToParcel and CREATOR must write and
 * read the fields in the same order. The companion also builds a 3DS card authentication request,
 * and a top-level extension turns the model into a payment details request.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcel
import android.os.Parcelable
import com.cynorix.mobile.android.booking.legacy.checkout.services.OrderParametersHelper
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Fare
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Order
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ContactInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeCheckoutResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentCardResponse
import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentError
import com.cynorix.mobile.android.core.domain.booking.payment.response.ProductFormOfPaymentList
import com.cynorix.mobile.android.core.domain.booking.payment.response.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.core.domain.booking.response.Currency
import com.cynorix.mobile.android.core.domain.purchasecalculator.response.PurchaseCalculatorEligibleFopResponse
import com.cynorix.mobile.android.payment.CardTypeProvider
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest
import com.cynorix.mobile.android.payment.emv3ds.model.CurrencyEquivalentPriceAmt
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO
import com.cynorix.mobile.android.payment.emv3ds.model.Price
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest
import json.GsonProvider

class PaymentSectionModel(
    var requiresPayment: Boolean = true,
    val isStandby: Boolean = false,
    val confirmationLink: Link? = null,
    val paymentReferenceId: String? = "",
    val activeCard: PaymentCard? = null,
    val storedCards: List<PaymentCard> = emptyList(),
    val eligibleFormOfPayment: ProductFormOfPaymentList? = null,
    var orderParameters: String? = null,
    val paymentError: PaymentError? = null,
    val isSecurityVisibilityChangeable: Boolean = false,
) : Parcelable {
    /**
     * Every argument is derived from possibly null responses, so a null response yields defaults
     * such as false flags and no stored cards. activeCard is always a non-null PaymentCard here,
     * even when it wraps a null card response. Only this path sets isSecurityVisibilityChangeable
     * to true.
     */
    constructor(
        flightChangeCheckoutResponse: FlightChangeCheckoutResponse?,
        retrieveEligibleFormOfPaymentResponse: RetrieveEligibleFormOfPaymentResponse?,
    ) : this(
        requiresPayment = checkoutRequiresPayment(flightChangeCheckoutResponse),
        isStandby = checkoutHasStandbyBadge(flightChangeCheckoutResponse),
        confirmationLink = checkoutOrdersLink(flightChangeCheckoutResponse),
        paymentReferenceId = retrieveEligibleFormOfPaymentResponse?.paymentReferenceId,
        activeCard = PaymentCard(
            retrieveActiveCard(retrieveEligibleFormOfPaymentResponse),
            CardTypeProvider(false).cardTypes,
        ),
        storedCards = toPaymentCards(
            retrieveEligibleFormOfPaymentResponse?.storedFormOfPayments?.storedCards,
        ),
        eligibleFormOfPayment = retrieveEligibleFormOfPaymentResponse?.eligibleFormOfPayments,
        paymentError = retrieveEligibleFormOfPaymentResponse?.paymentError,
        isSecurityVisibilityChangeable = true,
    ) {
        // This runs in the body rather than as a constructor argument because buildOrderParameters
        // reads storedCards from the finished instance, which exists only after the primary
        // constructor has run.
        orderParameters = buildOrderParameters(flightChangeCheckoutResponse, this)
    }

    /**
     * This constructor is reachable only through toPaymentSectionModel. Fields it does not pass
     * keep their defaults, so requiresPayment stays true, isStandby stays false and
     * orderParameters stays null.
     */
    private constructor(purchaseCalculatorEligibleFopResponse: PurchaseCalculatorEligibleFopResponse?) : this(
        paymentReferenceId = purchaseCalculatorEligibleFopResponse?.paymentReferenceId,
        activeCard = PaymentCard(
            purchaseActiveCard(purchaseCalculatorEligibleFopResponse),
            CardTypeProvider(false).cardTypes,
        ),
        storedCards = toPaymentCards(
            purchaseCalculatorEligibleFopResponse?.storedFormOfPayments?.storedCards,
        ),
        eligibleFormOfPayment = purchaseCalculatorEligibleFopResponse?.eligibleFormOfPayments,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Booleans are written as 1 or 0 and read back as "not 0"; their positions must match
        // createFromParcel.
        dest.writeInt(if (requiresPayment) 1 else 0)
        dest.writeInt(if (isStandby) 1 else 0)
        dest.writeParcelable(confirmationLink, flags)
        dest.writeString(paymentReferenceId)
        // A presence flag precedes activeCard, so the reader can turn a 0 back into null without
        // reading card data.
        if (activeCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            activeCard.writeToParcel(dest, flags)
        }
        // The list size is written first so the reader can rebuild exactly that many cards; for
        // example, 2 is followed by two card payloads.
        dest.writeInt(storedCards.size)
        storedCards.forEach { it.writeToParcel(dest, flags) }
        dest.writeParcelable(eligibleFormOfPayment, flags)
        dest.writeString(orderParameters)
        dest.writeParcelable(paymentError, flags)
        dest.writeInt(if (isSecurityVisibilityChangeable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSectionModel> =
            object : Parcelable.Creator<PaymentSectionModel> {
                // Values are read positionally in the exact write order, matching the primary
                // constructor's parameter order. A field added to one side must be added at the
                // same position on the other.
                override fun createFromParcel(source: Parcel) =
                    PaymentSectionModel(
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readParcelable(PaymentSectionModel::class.java.classLoader),
                        source.readString(),
                        if (source.readInt() == 0) null else PaymentCard.CREATOR.createFromParcel(source),
                        MutableList(source.readInt()) { PaymentCard.CREATOR.createFromParcel(source) },
                        source.readParcelable(PaymentSectionModel::class.java.classLoader),
                        source.readString(),
                        source.readParcelable(PaymentSectionModel::class.java.classLoader),
                        source.readInt() != 0,
                    )

                override fun newArray(size: Int) = arrayOfNulls<PaymentSectionModel?>(size)
            }

        /**
         * This is true only when the fare flag is exactly true; a null anywhere in the chain gives
         * false.
         */
        private fun checkoutRequiresPayment(flightChangeCheckoutResponse: FlightChangeCheckoutResponse?): Boolean =
            flightChangeCheckoutResponse?.itinerary?.fare?.requiresPayment == true

        /**
         * This is true if any trip carries a badge whose brandId is "SDSB". Null trips or null
         * badge lists count as no match.
         */
        private fun checkoutHasStandbyBadge(flightChangeCheckoutResponse: FlightChangeCheckoutResponse?): Boolean =
            flightChangeCheckoutResponse?.itinerary?.trips?.any { trip ->
                trip.tripBadges?.any { tripBadge -> tripBadge.brandId == "SDSB" } == true
            } == true

        /**
         * The first fare link whose relation is "orders" is copied, with a missing description or
         * payload replaced by an empty string. Only headers whose key and value are both non-blank
         * are kept. The result is null when no such link exists or the chain is null.
         */
        private fun checkoutOrdersLink(flightChangeCheckoutResponse: FlightChangeCheckoutResponse?): Link? =
            flightChangeCheckoutResponse?.itinerary?.fare?.links?.firstOrNull { link ->
                link.linkRelation == "orders"
            }?.let { link ->
                Link(
                    link.description.orEmpty(),
                    link.linkRelation,
                    link.hypertextReference,
                    link.payload.orEmpty(),
                    link.headers?.filterTo(ArrayList()) { linkHeader ->
                        !linkHeader.key.isNullOrBlank() && !linkHeader.value.isNullOrBlank()
                    },
                )
            }

        /**
         * The returned JSON carries the currency code and total from the amount due, the first
         * passenger's name and the stored cards, all passed through OrderParametersHelper.
         */
        private fun buildOrderParameters(
            flightChangeCheckoutResponse: FlightChangeCheckoutResponse?,
            paymentSectionModel: PaymentSectionModel,
        ): String {
            val currency = flightChangeCheckoutResponse?.itinerary?.fare?.amountDue?.currency
            val name =
                NameModel().apply {
                    // The name stays a blank NameModel when there are no passengers data or the
                    // response is null.
                    flightChangeCheckoutResponse?.passengers
                        ?.first()
                        ?.let { passenger ->
                            firstName = passenger.firstName
                            lastName = passenger.lastName
                        }
                }
            val fare =
                Fare.Builder().apply {
                    // With no currency, the builder gets neither the code nor the total, and the
                    // fare is built without them.
                    currency?.let {
                        withCurrencyCode(it.code)
                        withTotalForAllPaxNoCurrency(it.amount.toString())
                    }
                }.build()
            val order = Order.Builder().withFare(fare).build()
            val orderParameters = OrderParameters(order)
            // The stored cards come from the model, which is why the model must be fully
            // constructed before this call.
            OrderParametersHelper.setProfileInfo(
                orderParameters,
                name,
                paymentSectionModel.storedCards,
                "",
                "",
                "",
            )
            // The parameters are held as a JSON string so the field can be parceled with plain
            // writeString.
            return GsonProvider.getGson().toJson(orderParameters)
        }

        /**
         * The explicit active card is preferred. Otherwise the first stored card is used, and null
         * when neither exists.
         */
        private fun retrieveActiveCard(retrieveEligibleFormOfPaymentResponse: RetrieveEligibleFormOfPaymentResponse?): PaymentCardResponse? =
            retrieveEligibleFormOfPaymentResponse?.activeCard
                ?: retrieveEligibleFormOfPaymentResponse?.storedFormOfPayments?.storedCards?.firstOrNull()

        /**
         * The purchase variant takes the first entry of its activeCards list before falling back
         * to the first stored card.
         */
        private fun purchaseActiveCard(purchaseCalculatorEligibleFopResponse: PurchaseCalculatorEligibleFopResponse?): PaymentCardResponse? =
            purchaseCalculatorEligibleFopResponse?.activeCards?.firstOrNull()
                ?: purchaseCalculatorEligibleFopResponse?.storedFormOfPayments?.storedCards?.firstOrNull()

        /**
         * A null list becomes an empty list. Each card response is wrapped with the card types
         * from CardTypeProvider(false).
         */
        private fun toPaymentCards(storedCards: List<PaymentCardResponse>?): List<PaymentCard> =
            storedCards?.map { PaymentCard(it, CardTypeProvider(false).cardTypes) } ?: emptyList()

        private fun getFormOfPaymentDTO(amountDue: Currency?) =
            FormOfPaymentDTO().apply {
                price = getTotalPrice(amountDue)
            }

        /**
         * currencyEquivalentPriceAmt is attached only when amountDue is non-null; otherwise the
         * Price is returned empty.
         */
        private fun getTotalPrice(amountDue: Currency?): Price {
            val price = Price()
            val currencyEquivalentPriceAmt = CurrencyEquivalentPriceAmt()

            amountDue?.let {
                // A null amount becomes 0.0 before narrowing to Float, so an amount of 189.99 is
                // stored as 189.99f and can lose precision.
                currencyEquivalentPriceAmt.currencyAmt = (it.amount ?: 0.0).toFloat()
                // A missing currency code is sent as an empty string rather than null.
                currencyEquivalentPriceAmt.currencyCode = it.code ?: ""
                price.currencyEquivalentPriceAmt = currencyEquivalentPriceAmt
            }
            return price
        }

        /**
         * The request is assembled from the amount due, the payment reference and the contact
         * details. With null contactInfo, both email and phone stay null, and only the first
         * listed phone is used.
         */
        fun createCardAuthenticationRequest(
            amountDue: Currency?,
            paymentReferenceId: String?,
            contactInfo: ContactInfo?,
        ): CardAuthenticationRequest {
            val request = CardAuthenticationRequest()

            request.formOfPaymentDTO = getFormOfPaymentDTO(amountDue)
            request.paymentReferenceId = paymentReferenceId
            request.emailAddress = contactInfo?.emailAddress
            request.phoneNumber =
                contactInfo
                    ?.phones
                    ?.firstOrNull()
                    ?.phoneNumber
            return request
        }

        /**
         * This is the only public way to reach the private purchase-calculator constructor.
         */
        fun PurchaseCalculatorEligibleFopResponse.toPaymentSectionModel() = PaymentSectionModel(this)
    }
}

/**
 * A null model or a null active card falls back to an empty PaymentCard(), and the payment type
 * defaults to "CREDIT CARD".
 */
fun PaymentSectionModel?.toPaymentDetailsRequest(): PaymentDetailsRequest =
    PaymentCard.paymentDetailsRequest(
        this?.activeCard ?: PaymentCard(),
        this?.activeCard?.paymentType ?: "CREDIT CARD",
    )
