/*
 * Models a payment card and converts between it and the card types of the checkout services and
 * the payment request. Data comes in through the response-based constructor, fromActiveCard and
 * the two fromStoredCard overloads. Each of these derives cardTypeName and cardType from the raw
 * type code, passing the caller's accepted card types to the CardType lookup. Data goes out
 * through paymentDetailsRequest, which builds the request for the payment details call, and
 * through Parcelable, which writes nullable nested objects behind a 0/1 presence flag.
 * toStoredCard copies an ActiveCard field by field into a new StoredCard.
 */
package com.cynorix.mobile.android.booking.payment.model

import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.ActiveCard
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptions
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2.StoredCardV2
import com.cynorix.mobile.android.core.domain.booking.payment.response.Address as AddressResponse
import com.cynorix.mobile.android.core.domain.booking.payment.response.CardHolderName as CardHolderNameResponse
import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentCardResponse
import com.cynorix.mobile.android.payment.model.request.PaymentCardRequest
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest
import com.cynorix.mobile.android.util.CardType
import com.cynorix.mobile.android.util.InputValidator

/**
 * Field names differ between the two types (paymentCardNum becomes paymentCardNumber), so each
 * field is mapped by hand. Any StoredCard field not assigned here keeps whatever StoredCard()
 * sets.
 */
fun ActiveCard.toStoredCard(): StoredCard {
    val storedCard = StoredCard()
    storedCard.billingAddress = this.billingAddress
    storedCard.cardHolderName = this.cardHolderName
    storedCard.cardType = this.cardType
    storedCard.expirationDate = this.expirationDate
    storedCard.expirationMonthNum = this.expirationMonthNum
    storedCard.expirationYearNum = this.expirationYearNum
    storedCard.lastFourDigits = this.lastFourDigits
    storedCard.paymentCardNumber = this.paymentCardNum
    storedCard.paymentType = this.paymentType
    storedCard.purchaseVerifyFlag = this.purchaseVerifyFlag
    storedCard.savedFormOfPaymentId = this.savedFormOfPaymentId
    storedCard.alias = this.alias
    storedCard.invalidExpirationDate = this.invalidExpirationDate
    storedCard.secureTransactionInd = this.secureTransactionInd
    storedCard.planItEligible = this.planItEligible
    storedCard.planItOptions = this.planItOptions
    storedCard.bestPlanItOptionId = this.bestPlanItOptionId
    storedCard.selectedPlanItOptionId = this.selectedPlanItOptionId
    storedCard.selectedPlanItOptionDuration = this.selectedPlanItOptionDuration
    storedCard.paymentCardSecurityCode = this.paymentCardSecurityCode
    return storedCard
}

/**
 * This class represents the entire payment card object.
 */
@Keep
class PaymentCard(
    var billingAddress: Address? = null,
    var cardHolderName: CardHolderName? = null,
    var expirationMonthNumber: String? = null,
    var expirationYearNumber: String? = null,
    var purchaseVerify: Boolean = false,
    var cardNumber: String? = null,
    var lastFourDigits: String? = null,
    var cardTypeCode: String? = null,
    var storedPaymentMethodId: String? = null,
    var paymentType: String? = null,
    var alias: String? = null,
    var cardTypeName: String? = null,
    var cardType: CardType? = null,
    var planItEligible: Boolean = false,
    var planItOptions: PlanItOptions? = null,
    var paymentCardSecurityCode: String? = null,
    var bestPlanItOptionId: String? = null,
    var selectedPlanItOptionId: String? = null,
    var selectedPlanItDuration: String? = null,
    var isFabFormOfPayment: Boolean = false,
    var isExpired: Boolean = false
) : Parcelable {

    /**
     * Dynamically build a paymentcard by using the payment card response.
     *
     * @param acceptedCardTypes accepted card types
     */
    constructor(
        paymentCardResponse: PaymentCardResponse?,
        acceptedCardTypes: List<CardType>
    ) : this() {
        // A null response leaves every field at its primary-constructor default. Nullable flags
        // are tested with == true, so a null purchaseVerifyFlag or invalidExpirationDate becomes
        // false. This constructor never sets planItEligible, planItOptions, the planIt ids or
        // isFabFormOfPayment, so those keep their defaults.
        paymentCardResponse?.let {
            billingAddress = it.billingAddress?.let { address -> Address(address) }
            cardHolderName = it.cardHolderName?.let { name -> CardHolderName(name) }
            expirationMonthNumber = it.expirationMonthNumber
            expirationYearNumber = it.expirationYearNumber
            purchaseVerify = it.purchaseVerifyFlag == true
            cardNumber = it.cardNumber
            lastFourDigits = it.lastFourDigits
            cardTypeCode = it.typeCode
            storedPaymentMethodId = it.storedPaymentMethodId

            // cardTypeName and cardType both come from the same typeCode; only the CardType lookup
            // also receives acceptedCardTypes.
            cardTypeName = InputValidator.getCardTypeName(it.typeCode)
            cardType = CardType.forAbbreviation(it.typeCode, acceptedCardTypes)
            alias = it.alias
            isExpired = it.invalidExpirationDate == true
            paymentCardSecurityCode = it.paymentCardSecurityCode
            paymentType = it.paymentType

        }
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Two cards are equal when holder name, billing address, stored payment method id,
     * card type, expiration and last four digits match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Requires an exact class match, so an object of any other class is never equal.
        if (other == null || other.javaClass != PaymentCard::class.java) return false

        val card = other as PaymentCard

        // cardType is compared instead of cardTypeCode. The card number, security code, alias,
        // paymentType and planIt fields are ignored, so cards built from different sources are
        // equal when these seven fields agree.
        return cardHolderName == card.cardHolderName &&
                billingAddress == card.billingAddress &&
                storedPaymentMethodId == card.storedPaymentMethodId &&
                cardType == card.cardType &&
                expirationMonthNumber == card.expirationMonthNumber &&
                expirationYearNumber == card.expirationYearNumber &&
                lastFourDigits == card.lastFourDigits

    }

    /**
     * Uses the same seven fields as equals, in the same order, so equal cards hash equally. Change
     * both methods together.
     */
    override fun hashCode(): Int {
        var result = cardHolderName?.hashCode() ?: 0
        result = 31 * result + (billingAddress?.hashCode() ?: 0)
        result = 31 * result + (storedPaymentMethodId?.hashCode() ?: 0)
        result = 31 * result + (cardType?.hashCode() ?: 0)
        result = 31 * result + (expirationMonthNumber?.hashCode() ?: 0)
        result = 31 * result + (expirationYearNumber?.hashCode() ?: 0)
        result = 31 * result + (lastFourDigits?.hashCode() ?: 0)
        return result
    }


    /**
     * Each nullable nested object, and cardType, is preceded by an int flag: 0 for null, 1 for
     * present. Nested Address and CardHolderName write their fields inline, with no class name,
     * and booleans are written as 0/1 ints. createFromParcel must read flags and values in exactly
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (billingAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            billingAddress?.writeToParcel(parcel, flags)
        }
        if (cardHolderName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardHolderName?.writeToParcel(parcel, flags)
        }
        parcel.writeString(expirationMonthNumber)
        parcel.writeString(expirationYearNumber)
        parcel.writeInt(if (purchaseVerify) 1 else 0)
        parcel.writeString(cardNumber)
        parcel.writeString(lastFourDigits)
        parcel.writeString(cardTypeCode)
        parcel.writeString(storedPaymentMethodId)
        parcel.writeString(paymentType)
        parcel.writeString(alias)
        parcel.writeString(cardTypeName)
        // cardType is stored as its name string, and that name must resolve through
        // CardType.valueOf when it is read back.
        if (cardType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(cardType?.name)
        }
        parcel.writeInt(if (planItEligible) 1 else 0)
        if (planItOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            planItOptions?.writeToParcel(parcel, flags)
        }
        parcel.writeString(paymentCardSecurityCode)
        parcel.writeString(bestPlanItOptionId)
        parcel.writeString(selectedPlanItOptionId)
        parcel.writeString(selectedPlanItDuration)
        parcel.writeInt(if (isFabFormOfPayment) 1 else 0)
        parcel.writeInt(if (isExpired) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCard> = object : Parcelable.Creator<PaymentCard> {
            override fun createFromParcel(parcel: Parcel): PaymentCard {
                // Arguments are evaluated left to right, so each readInt or readString takes the
                // next value in writeToParcel's order. For example, the first int decides whether
                // an Address follows before the CardHolderName flag is read.
                return PaymentCard(
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CardHolderName.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CardType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) PlanItOptions.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            // Parcel calls this to allocate a typed array; every entry starts as null.
            override fun newArray(size: Int): Array<PaymentCard?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Dynamically build a paymentcard by using the active card object.
         *
         * @param acceptedCardTypes accepted card types
         */
        @JvmStatic
        fun fromActiveCard(
            activeCard: ActiveCard?,
            acceptedCardTypes: List<CardType>
        ): PaymentCard? {
            // A null activeCard gives null. Unlike the response constructor, this path also
            // carries the planIt fields, isFabFormOfPayment and the security code.
            // invalidExpirationDate is assigned as it is, with no null check.
            return activeCard?.let {
                PaymentCard(
                    billingAddress = it.billingAddress?.let { address -> Address(address) },
                    cardHolderName = it.cardHolderName?.let { name -> CardHolderName(name) },
                    expirationMonthNumber = it.expirationMonthNum,
                    expirationYearNumber = it.expirationYearNum,
                    purchaseVerify = it.purchaseVerifyFlag == true,
                    cardNumber = it.paymentCardNum,
                    lastFourDigits = it.lastFourDigits,
                    cardTypeCode = it.cardType,
                    storedPaymentMethodId = it.savedFormOfPaymentId,
                    paymentType = it.paymentType,
                    cardTypeName = InputValidator.getCardTypeName(it.cardType),
                    cardType = CardType.forAbbreviation(it.cardType, acceptedCardTypes),
                    isFabFormOfPayment = it.isFabFormOfPayment,
                    isExpired = it.invalidExpirationDate,
                    alias = it.alias,
                    planItEligible = it.planItEligible,
                    planItOptions = it.planItOptions,
                    bestPlanItOptionId = it.bestPlanItOptionId,
                    selectedPlanItOptionId = it.selectedPlanItOptionId,
                    selectedPlanItDuration = it.selectedPlanItOptionDuration,
                    paymentCardSecurityCode = it.paymentCardSecurityCode
                )
            }
        }

        /**
         * Dynamically build a paymentcard by using the stored card object.
         *
         * @param acceptedCardTypes accepted card types
         */
        @JvmStatic
        fun fromStoredCard(
            storedCard: StoredCard?,
            acceptedCardTypes: List<CardType>
        ): PaymentCard? {
            // Same mapping as fromActiveCard but with StoredCard's field names. isFabFormOfPayment
            // and paymentCardSecurityCode are not set here, so they keep their defaults of false
            // and null.
            return storedCard?.let {
                PaymentCard(
                    billingAddress = it.billingAddress?.let { address -> Address(address) },
                    cardHolderName = it.cardHolderName?.let { name -> CardHolderName(name) },
                    expirationMonthNumber = it.expirationMonthNum,
                    expirationYearNumber = it.expirationYearNum,
                    purchaseVerify = it.purchaseVerifyFlag == true,
                    cardNumber = it.paymentCardNumber,
                    lastFourDigits = it.lastFourDigits,
                    cardTypeCode = it.cardType,
                    storedPaymentMethodId = it.savedFormOfPaymentId,
                    paymentType = it.paymentType,
                    alias = it.alias,
                    cardTypeName = InputValidator.getCardTypeName(it.cardType),
                    cardType = CardType.forAbbreviation(it.cardType, acceptedCardTypes),
                    isExpired = it.invalidExpirationDate,
                    planItEligible = it.planItEligible,
                    planItOptions = it.planItOptions,
                    bestPlanItOptionId = it.bestPlanItOptionId,
                    selectedPlanItOptionId = it.selectedPlanItOptionId,
                    selectedPlanItDuration = it.selectedPlanItOptionDuration
                )
            }
        }

        /**
         * Create payment card request for payment details service call.
         *
         * @param paymentCard card
         * @param paymentType selected payment type
         */
        @JvmStatic
        fun paymentDetailsRequest(
            paymentCard: PaymentCard,
            paymentType: String
        ): PaymentDetailsRequest {

            // A null billing address gives a null addressResponse. Otherwise six address fields
            // are copied, and districtTownName is not among them.
            val addressResponse = paymentCard.billingAddress?.let {
                AddressResponse(
                    addressLine1Text = it.addressLine1Text,
                    addressLine2Text = it.addressLine2Text,
                    cityLocalityName = it.cityLocalityName,
                    countryCode = it.countryCode,
                    countrySubdivisionCode = it.countrySubdivisionCode,
                    postalCode = it.postalCode
                )
            }

            // A null holder name stays null in the request.
            val cardHolderName = paymentCard.cardHolderName?.let {
                CardHolderNameResponse(
                    firstName = it.firstName,
                    lastName = it.lastName
                )
            }

            // The paymentType argument, not paymentCard.paymentType, is written here and again on
            // the outer request. cardTypeName, cardType, isExpired and the planIt fields are not
            // sent.
            val paymentCardRequest = PaymentCardRequest(
                alias = paymentCard.alias,
                billingAddress = addressResponse,
                cardHolderName = cardHolderName,
                cardTypeCode = paymentCard.cardTypeCode,
                expirationMonthNumber = paymentCard.expirationMonthNumber,
                expirationYearNumber = paymentCard.expirationYearNumber,
                purchaseVerifyFlag = paymentCard.purchaseVerify,
                cardNumber = paymentCard.cardNumber,
                lastFourDigits = paymentCard.lastFourDigits,
                storedPaymentMethodId = paymentCard.storedPaymentMethodId,
                paymentCardSecurityCode = paymentCard.paymentCardSecurityCode,
                paymentType = paymentType
            )

            return PaymentDetailsRequest(
                paymentCardRequest,
                paymentType
            )
        }


        /**
         * Dynamically build a payment card by using the stored card object.
         *
         * @param acceptedCardTypes accepted card types
         */
        @JvmStatic
        fun fromStoredCard(
            storedCard: StoredCardV2?,
            acceptedCardTypes: List<CardType>
        ): PaymentCard? {
            // This overload takes StoredCardV2, and Kotlin picks it by the argument's static type,
            // so a bare null literal would be ambiguous between the two fromStoredCard overloads.
            // Only the listed fields are set. paymentType, isExpired, isFabFormOfPayment, the
            // security code and all planIt fields keep their defaults.
            return storedCard?.let {
                PaymentCard(
                    billingAddress = it.billingAddress?.let { address -> Address(address) },
                    cardHolderName = it.cardHolderName?.let { name -> CardHolderName(name) },
                    expirationMonthNumber = it.expirationMonthNumber,
                    expirationYearNumber = it.expirationYearNumber,
                    purchaseVerify = it.purchaseVerify == true,
                    cardNumber = it.paymentCardNumber,
                    lastFourDigits = it.paymentCardLastFourDigits,
                    cardTypeCode = it.paymentCardTypeCode,
                    storedPaymentMethodId = it.storedPaymentMethodId,
                    cardTypeName = InputValidator.getCardTypeName(it.paymentCardTypeCode),
                    cardType = CardType.forAbbreviation(it.paymentCardTypeCode, acceptedCardTypes),
                    alias = it.alias
                )
            }
        }
    }
}
