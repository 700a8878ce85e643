/*
 * Holds the benefit sub-page state in a private MutableStateFlow started from a default
 * ChoiceBenefitsSubPageState and exposes it as a StateFlow, while its two handlers each receive
 * the card model being selected or deselected.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import models.ChoiceBenefitCardModel
import states.ChoiceBenefitsSubPageState

class ChoiceBenefitsSubPageViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(ChoiceBenefitsSubPageState())
    val state: StateFlow<ChoiceBenefitsSubPageState> = mutableState

    fun onBenefitChoiceSelected(benefitChoiceModel: ChoiceBenefitCardModel) {

    }

    fun onBenefitChoiceDeselected(benefitChoiceModel: ChoiceBenefitCardModel) {

    }
}
