/*
 * Publishes the benefits summary state as a StateFlow backed by a private MutableStateFlow that
 * starts from a default ChoiceBenefitsSummaryState.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import states.ChoiceBenefitsSummaryState

class ChoiceBenefitsSummaryViewModel: ViewModel() {

    private val mutableState = MutableStateFlow(ChoiceBenefitsSummaryState())
    val state: StateFlow<ChoiceBenefitsSummaryState> = mutableState


}
