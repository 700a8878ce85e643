/*
 * Holds the state of one choice benefit's sub-page: the selections being edited, seeded from the
 * external cart, and the checks that decide whether the user may submit, continue or add another
 * selection. On construction, cart entries whose choice code matches this benefit are wrapped in
 * Compose state, and if none match a single blank selection is created. Each counting helper
 * weighs a selection by totalChoicesUsedPerSelection. The sum covers new selections, selections
 * already stored in the external cart, and other benefits' cart entries, and is compared with
 * maxNumberOfChoiceBenefitsCounter. Nothing is cached, so edits made through cartStates affect
 * every check on its next call.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

data class ChoiceBenefitsSubPageViewState(
    val maxNumberOfChoiceBenefitsCounter: Int = 0,
    val benefitChoiceModel: ChoiceBenefitModel = ChoiceBenefitModel(),
    val descriptionText: String = "",
    val termsAndConditionList: List<TermsAndConditions2> = emptyList(),
    val externalShoppingCart: List<SelectedChoiceBenefit> = emptyList(),
    val choiceGroups: List<CharityGroups> = emptyList(),
) {
    /**
     * Each entry is one selection being edited; its id is matched against externalShoppingCart to
     * tell new selections from stored ones.
     */
    val cartStates: SnapshotStateList<MutableState<SelectedChoiceBenefit>> = mutableStateListOf()
    val submitEnabled = mutableStateOf(false)

    init {
        cartStates.addAll(
            externalShoppingCart.mapNotNull { choice ->
                ChoiceBenefitsCartUtils.findChoiceState(choice, benefitChoiceModel.choiceCode)
            },
        )

        // Nothing for this benefit in the cart yet: start with one empty selection
        if (cartStates.isEmpty()) {
            val benefitChoiceCode = benefitChoiceModel.choiceCode
            // One blank recipient per gift selection of the first promotion option, or one when
            // any link in that chain is null.
            val benefitChoiceGiftSelectionNum =
                benefitChoiceModel.choicePromotion.promotionGroup?.promotionOptions?.firstOrNull()?.giftSelectionNum ?: 1
            val currentDataList: MutableList<FormDataRecipient> = MutableList(benefitChoiceGiftSelectionNum) {
                FormDataRecipient()
            }
            val formData = ChoiceBenefitFormData(recipients = currentDataList)
            // The new selection's weight falls back to 1 in the same way.
            val totalChoicesUsedPerSelection =
                benefitChoiceModel.choicePromotion.promotionGroup?.promotionOptions?.firstOrNull()
                    ?.totalChoicesUsedPerSelection ?: 1
            cartStates.add(
                mutableStateOf(
                    SelectedChoiceBenefit(
                        choiceCode = benefitChoiceCode,
                        formData = formData,
                        totalChoicesUsedPerSelection = totalChoicesUsedPerSelection,
                    ),
                ),
            )
        }
    }

    private fun hasMultipleChoiceBenefits() = benefitChoiceModel.totalPossibleChoicesCount > 1
    /**
     * Sums the weights of selections whose id is already in the external cart; together with
     * countSelectedInCart, each selection is counted exactly once.
     */
    private fun countSelectedCartItems() =
        cartStates.sumOf { cartState -> if (externalShoppingCart.any { it.id == cartState.value.id }) cartState.value.totalChoicesUsedPerSelection else 0 }

    /**
     * True when some unconfirmed selection is either new or differs from its stored cart entry.
     */
    private fun hasPendingSelection(): Boolean =
        cartStates.any { cartState ->
            val cartItem = externalShoppingCart.firstOrNull { it.id == cartState.value.id }
            when {
                // Compares the edited value with the stored one through equals, so an unchanged
                // stored selection is not pending.
                cartItem != null -> !cartState.value.isConfirmed && cartState.value != cartItem
                else -> !cartState.value.isConfirmed
            }
        }

    /**
     * Needs three things: this benefit's stored selections do not exceed
     * totalPossibleChoicesCount, the weighted total fits the maximum, and some promotion option is
     * affiliation-linked. A missing promotion group makes it false.
     */
    private fun isValidSelection(): Boolean =
        externalShoppingCart.count { it.choiceCode == benefitChoiceModel.choiceCode && cartStates.any { cs -> cs.value.id == it.id } } <= benefitChoiceModel.totalPossibleChoicesCount &&
            totalCounter() <= maxNumberOfChoiceBenefitsCounter &&
            benefitChoiceModel.choicePromotion.promotionGroup?.promotionOptions?.any { it.isAffiliationLinked } ?: false

    /**
     * Example: two new selections of weight 1, one stored selection of weight 2 and another
     * benefit's entry of weight 1 give 2 + 2 + 1 = 5.
     */
    private fun totalCounter() = countSelectedInCart() + countSelectedCartItems() + countOtherChoiceItems()
    private fun countSelectedInCart() = cartStates.sumOf {
        // New selections not yet in the external cart count with their weight, even when the cart
        // is empty.
        if (externalShoppingCart.none { cartItem -> cartItem.id == it.value.id }) it.value.totalChoicesUsedPerSelection else 0
    }

    private fun countOtherChoiceItems() =
        externalShoppingCart.sumOf { if (it.choiceCode != benefitChoiceModel.choiceCode) it.totalChoicesUsedPerSelection else 0 }

    /**
     * Continuing is allowed when submitting would be enabled, or when an unconfirmed selection is
     * already in the cart.
     */
    fun canContinue() = computeEnabledState().value || hasPendingChoice()

    /**
     * Returns a new state holding the result at call time; it does not update afterwards.
     */
    fun computeEnabledState() = mutableStateOf(
        ChoiceBenefitsCartUtils
            .removeFlagged(cartStates.map { it.value })
            .isNotEmpty() && isValidSelection() && hasPendingSelection(),
    )

    fun hasPendingChoice(): Boolean {
        return cartStates
            .filter { !it.value.isConfirmed }
            .any { cartState ->
                cartState.value.choiceCode == benefitChoiceModel.choiceCode &&
                    externalShoppingCart.any { cartItem -> cartState.value.id == cartItem.id }
            }
    }

    /**
     * Checks whether one more selection, weighted like the first promotion option, still fits.
     */
    fun isNextBenefitAvailable(): Boolean =
        when {
            benefitChoiceModel.totalPossibleChoicesCount <= 1 -> false
            !isValidSelection() -> false
            // Example: total 3, next weight 2 and maximum 4 give 5 > 4, so no next benefit.
            totalCounter() + (
                benefitChoiceModel.choicePromotion.promotionGroup?.promotionOptions?.firstOrNull()
                    ?.totalChoicesUsedPerSelection
                    ?: 1
                ) >
                maxNumberOfChoiceBenefitsCounter -> false

            else -> true
        }

    /**
     * Also true when several selections already exist, even if no further one fits.
     */
    fun allowsMultipleSelections(): Boolean =
        hasMultipleChoiceBenefits() && (isNextBenefitAvailable() || cartStates.size > 1)

    /**
     * Weighted size of the whole external cart, across all benefits.
     */
    fun totalCartCount() = externalShoppingCart.sumOf { it.totalChoicesUsedPerSelection }

    /**
     * True only at the last selection, when another one fits and benefitIndex is a valid index
     * into the text array.
     */
    fun shouldShowBenefitText(
        benefitIndex: Int,
        cartLastIndex: Int,
        textArraySize: Int,
    ) = isNextBenefitAvailable() && benefitIndex == cartLastIndex && benefitIndex < textArraySize
}
