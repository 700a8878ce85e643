/*
 * Inputs for a custom data entry form; only isConfirmed and selectedChoiceBenefit have no default.
 */
package com.cynorix.mobile.android.choicebenefits.model.params

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.android.choicebenefits.model.CharityGroups
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitItem
import com.cynorix.mobile.android.choicebenefits.model.FormDataRecipient
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit

/**
 * The default recipient runs mutableStateOf on each construction that omits it, so each such
 * instance gets its own state; the default callbacks ignore their arguments.
 */
data class CustomDataInputParams(
    val isConfirmed: Boolean,
    val index: Int = 0,
    val choiceGroups: List<CharityGroups> = emptyList(),
    val recipient: MutableState<FormDataRecipient> = mutableStateOf(FormDataRecipient()),
    val selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>,
    val formTitle: String? = null,
    val choicePromotions: List<ChoiceBenefitItem> = emptyList(),
    val getPickerOptionsForCharity: (String, List<CharityGroups>) -> Unit = { _, _ -> },
    val recipientDataUpdated: (Boolean) -> Unit = {}
)
