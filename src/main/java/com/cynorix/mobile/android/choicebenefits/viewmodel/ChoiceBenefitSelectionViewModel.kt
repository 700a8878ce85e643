/*
 * Keeps the benefit-card selection state in a private MutableStateFlow seeded with a default
 * ChoiceBenefitSelectionState and publishes it as a StateFlow; callers hand card models, singly or
 * as a list, to the select and deselect entry points.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import models.ChoiceBenefitCardModel
import states.ChoiceBenefitSelectionState

class ChoiceBenefitSelectionViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(ChoiceBenefitSelectionState())
    /**
     * Typed as StateFlow so collectors can observe values but cannot assign them through this
     * reference.
     */
    val state: StateFlow<ChoiceBenefitSelectionState> = mutableState

    fun selectBenefitCard(choiceBenefitCardModel: ChoiceBenefitCardModel) {

    }

    fun deselectBenefitCard(choiceBenefitCardModel: ChoiceBenefitCardModel) {

    }

    fun selectBenefitCards(choiceBenefitCardModels: List<ChoiceBenefitCardModel>) {

    }
}
