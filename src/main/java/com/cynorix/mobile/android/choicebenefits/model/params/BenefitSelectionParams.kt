/*
 * Gathers what a benefit-selection view needs into one value: promotion items, a form cell
 * control, collection rows and charity groups, plus three MutableState holders for the selection,
 * the chosen benefit and the recipient, which the receiver reads and writes.
 */
package com.cynorix.mobile.android.choicebenefits.model.params

import androidx.compose.runtime.MutableState
import com.cynorix.form.builder.model.FormCollectionViewCellControl
import com.cynorix.mobile.android.baggage.model.CollectionRows
import com.cynorix.mobile.android.choicebenefits.model.CharityGroups
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitItem
import com.cynorix.mobile.android.choicebenefits.model.FormDataRecipient
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit

/**
 * Data-class copy is shallow, so any copy shares the same MutableState holders, and a write
 * through either one updates both.
 */
data class BenefitSelectionParams(
    val choicePromotions: List<ChoiceBenefitItem>,
    val control: FormCollectionViewCellControl,
    val data: List<CollectionRows>,
    val selection: MutableState<CollectionRows?>,
    val choiceGroups: List<CharityGroups>,
    val selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>,
    val navigateToUrl: (String, Boolean, Boolean, Boolean, String?) -> Unit,
    val isGreyedOut: Boolean,
    val getPickerOptionsForCharity: (String, List<CharityGroups>) -> Unit,
    val recipient: MutableState<FormDataRecipient>
)
