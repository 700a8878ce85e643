package com.cynorix.mobile.android.booking.payment.model

import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.ActiveCard
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard

/**
 * Copies each field from the active card onto a new StoredCard. Only paymentCardNum changes name,
 * landing in paymentCardNumber. A field added to both classes must be added here, or it is lost in
 * the conversion.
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
