/*
 * Inputs for a collection component: promotion options, charity groups, a confirmed flag and two
 * callbacks, with the chosen benefit held in a shared MutableState.
 */
package com.cynorix.mobile.android.choicebenefits.model.params

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.choicebenefits.model.CharityGroups
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitItem
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit

/**
 * Unlike BenefitSelectionParams, it has no control, no rows and no recipient state.
 */
data class CollectionComponentParams(
    val isConfirmed: Boolean,
    val promotionOptions: List<ChoiceBenefitItem>,
    val choiceGroups: List<CharityGroups>,
    val selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>,
    val navigateToUrl: (String, Boolean, Boolean, Boolean, String?) -> Unit,
    val getPickerOptionsForCharity: (String, List<CharityGroups>) -> Unit
)
