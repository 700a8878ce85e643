/*
 * Carries a choice-benefit alert dialog's texts, selected benefit names, optional medallion
 * statuses and the two button callbacks.
 */
package com.cynorix.mobile.android.choicebenefits.model

import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

/**
 * Only message, selectedBenefits and both button actions have no defaults, so every caller must
 * supply them.
 */
data class ChoiceBenefitAlertDialogModel(
    val choiceBenefitLevelTitle: String = "",
    val secondaryButton: String = "",
    val primaryButton: String = "",
    val title: String = "",
    val message: String,
    val status: MedallionStatus? = null,
    val selectedBenefits: List<String>,
    val primaryButtonAction: () -> Unit,
    val secondaryButtonAction: () -> Unit,
    val medallionStatus: MedallionStatus? = null,
    val replaceText: Boolean = false
)
