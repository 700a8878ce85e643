/*
 * Holds the payment section's state for a Compose screen: active-card details, button label,
 * security-code visibility and whether the payment button is enabled. The secondary constructor
 * maps a PaymentSectionModel into the primary one and wraps the picker, entry and purchase
 * callbacks into no-argument lambdas. Values with getters, such as cardType and
 * isSecurityCodeVisible, are recomputed on each read. cardTypeName, isCardValid,
 * securityCodeMaxLength and paymentButtonLabel are fixed when the object is built. Within this
 * class, isPaymentButtonEnabled is written only by updatePaymentButtonEnabled, so that method must
 * run after securityCode or the checkbox changes.
 */
package com.cynorix.mobile.android.booking.viewmodel

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.model.custom.PaymentSectionModel
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentError
import com.cynorix.mobile.android.payment.AcceptedCardTypes
import com.cynorix.mobile.android.util.CardType
import com.cynorix.mobile.android.util.InputValidator
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

class PaymentSectionViewModel(
    val ancillaryIconUrl: String? = null,
    val ancillaryMessage: String? = null,
    val requiresPayment: Boolean = true,
    val isStandby: Boolean = false,
    private val isSecurityVisibilityChangeable: Boolean = false,
    val securityCode: MutableState<String> = mutableStateOf(""),
    val paymentButton: () -> Unit = {},
    val isPaymentButtonEnabled: MutableState<Boolean> = mutableStateOf(false),
    val standbyRequestPolicyCheckboxSelected: MutableState<Boolean> = mutableStateOf(false),
    val activeCard: PaymentCard? = null,
    val storedCards: List<PaymentCard> = listOf(),
    val switchCards: () -> Unit = {},
    val addNewCard: () -> Unit = {},
    val paymentError: PaymentError? = null,
) : ViewModel() {

    // The caller's checkbox state becomes isPaymentButtonEnabled, so updatePaymentButtonEnabled()
    // writes into that same state object. A null paymentReferenceId is passed to card entry as an
    // empty string.
    constructor(
        paymentSectionModel: PaymentSectionModel,
        launchPaymentCardPicker: (activeCard: PaymentCard?, storedCards: List<PaymentCard>) -> Unit = { _, _ -> },
        launchPaymentCardEntry: (orderParameters: String?, paymentReferenceId: String) -> Unit = { _, _ -> },
        purchaseButton: () -> Unit = {},
        standbyRequestPolicyCheckboxSelected: MutableState<Boolean> = mutableStateOf(false)
    ) : this(
        requiresPayment = paymentSectionModel.requiresPayment,
        isStandby = paymentSectionModel.isStandby,
        isSecurityVisibilityChangeable = paymentSectionModel.isSecurityVisibilityChangeable,
        paymentButton = {
            purchaseButton()
        },
        isPaymentButtonEnabled = standbyRequestPolicyCheckboxSelected,
        activeCard = paymentSectionModel.activeCard,
        storedCards = paymentSectionModel.storedCards,
        switchCards = {
            launchPaymentCardPicker(
                paymentSectionModel.activeCard,
                paymentSectionModel.storedCards
            )
        },
        addNewCard = {
            launchPaymentCardEntry(
                paymentSectionModel.orderParameters,
                paymentSectionModel.paymentReferenceId ?: ""
            )
        }
    )

    val cardLastFourDigits = activeCard?.lastFourDigits

    // Falls back to the UNKNOWN enum name when the lookup returns null, so the value is never
    // null.
    val cardTypeName: String = InputValidator.getCardTypeName(activeCard?.cardTypeCode) ?: CardType.UNKNOWN.name

    val cardType: CardType
        get() = CardType.forAbbreviation(activeCard?.cardTypeCode, AcceptedCardTypes().cardTypes)

    // Read once at construction from the cardType getter.
    val securityCodeMaxLength = cardType.securityCodeLength

    // Valid only when the card type is recognised, its name is non-blank, and the last four digits
    // are present.
    val isCardValid = cardType != CardType.UNKNOWN && cardTypeName.isNotBlank() &&
                !cardLastFourDigits.isNullOrBlank()

    val initialState: ControlState
        get() = if (isCardExpired) ControlState.ERROR else ControlState.NORMAL

    // For one stored card, another option exists only if the active card differs from it, so a
    // null active card gives false. Two or more stored cards always give true.
    val hasOtherPaymentOptions = when (storedCards.size) {
        0 -> false
        1 -> activeCard?.let { active ->
            active != storedCards.firstOrNull()
        } ?: false
        else -> true
    }

    // If the active card has a stored security code and visibility is changeable, this is true.
    // Otherwise it is the card's own purchaseVerify, and a null card gives false.
    val purchaseVerifyFlag
        get() = if (isSecurityVisibilityChangeable && activeCard?.paymentCardSecurityCode != null) {
            true
        } else {
            activeCard?.purchaseVerify == true
        }

    // Standby takes precedence over no-payment, and both take precedence over card validity.
    @StringRes
    val paymentButtonLabel = if (isStandby) {
        ResourceIds3.standbyButtonLabel
    } else if (!requiresPayment) {
        ResourceIds3.noPaymentButtonLabel
    } else if (isCardValid) {
        ResourceIds3.validCardButtonLabel
    } else {
        ResourceIds3.invalidCardButtonLabel
    }

    @VisibleForTesting
    val isCardExpired
        get() = activeCard?.isExpired ?: false

    val isSecurityCodeVisible
        get() = requiresPayment && cardType != CardType.UATP && !purchaseVerifyFlag

    private val isSecurityCodeEntryValid
        get() = if (isSecurityCodeVisible)
            // With a maximum length of 3, "12" fails and "123" passes. A hidden field always
            // passes.
            securityCode.value.isNotBlank() && securityCode.value.length >= securityCodeMaxLength
        else true

    // Recomputes whether the payment button can be used.
    fun updatePaymentButtonEnabled() {
        // The standby branch ignores card state. In the other branch && binds tighter than ||.
        // With requiresPayment false and an UNKNOWN card, the security code is hidden, so the
        // entry counts as valid and the button is enabled unless the card is expired.
        isPaymentButtonEnabled.value = if (this.isStandby) {
            standbyRequestPolicyCheckboxSelected.value
        } else {
            (!requiresPayment && cardType != CardType.UNKNOWN || isSecurityCodeEntryValid) && !isCardExpired
        }
    }
}
