/*
 * Holds choice-benefit form input: the promotion code, the recipients, the observable charity
 * fields and the count of choices used.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel

/**
 * Each new instance gets its own charityMap by default, but copy() passes the same map along, so
 * copies share one set of charity fields.
 */
data class ChoiceBenefitFormData(
    val promotionCode: String = "",
    val recipients: List<FormDataRecipient> = listOf(),
    val charityMap: SnapshotStateMap<String, Pair<TextFieldViewModel, Validation2>> = mutableStateMapOf(),
    val totalChoicesUsedPerSelection: Int = 0
) {
    /**
     * Yields an empty string when the "charityName" entry is missing from charityMap.
     */
    val charityName: String
        get() = charityMap["charityName"]?.first?.text.orEmpty()
}
