package com.cynorix.mobile.android.choicebenefits.model

/**
 * Three fixed states for choice benefit data: loading, content loaded, or error.
 */
sealed class ChoiceBenefitState {
    object ChoiceBenefitLoading : ChoiceBenefitState()
    object ChoiceBenefitContent : ChoiceBenefitState()
    object ChoiceBenefitError : ChoiceBenefitState()
}
