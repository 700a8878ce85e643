package com.cynorix.mobile.android.choicebenefits.model

import java.util.UUID

/**
 * What the Choice Benefits sub page hands back to the landing page's view model: adding the
 * selections of a benefit, telling that every choice is used up, emptying the cart of a choice
 * code, and removing one selection. The defaults do nothing (previews, screens without a cart).
 */
class BenefitCallbacks(
    val addSelection: (ChoiceBenefitModel, List<SelectedChoiceBenefit>) -> Unit = { _, _ -> },
    val allBenefitsSelected: (ChoiceBenefitModel) -> Unit = {},
    val emptyCart: (String) -> Unit = {},
    val removeSelection: (UUID) -> Unit = {},
    val removeSummarySelection: (UUID) -> Unit = {},
    val removeSelectedChoice: (SelectedChoiceBenefit) -> Unit = {},
    val onFormUpdate: (String, List<CharityGroups>) -> Unit = { _, _ -> },
    val onAddToCart: () -> Unit = {},
    /** True when a selection's form has a required-field error; without a validator nothing blocks. */
    val validateForms: (List<SelectedChoiceBenefit>) -> Boolean = { false },
)
