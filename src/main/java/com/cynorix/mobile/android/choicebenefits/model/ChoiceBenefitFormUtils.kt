package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.runtime.MutableState
import com.cynorix.form.builder.model.EditTextControl
import com.cynorix.mobile.android.choicebenefits.model.params.CustomDataInputParams
import com.cynorix.mobile.android.choicebenefits.model.params.toConfig
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

/**
 * Only the first recipient keeps its mandatory check. From index 1 on, the check's value is forced
 * to false, so extra recipients stay optional.
 */
fun buildRecipient(
    index: Int,
    control: EditTextControl
) = if (index == 0)
    control.toConfig() else control.toConfig()
    .copy(mandatoryCheck = control.toConfig().mandatoryCheck?.copy(value = false))

/**
 * Every field is reset to NORMAL before the check, so earlier error states never persist.
 */
fun validateRecipients(
    mutableStateRecipient: MutableState<FormDataRecipient>,
    params: CustomDataInputParams,
    recipients: List<FormDataRecipient>
) {
    // Reset error state
    mutableStateRecipient.value.fields.forEach { (_, control) ->
        control.first.controlState.value = ControlState.NORMAL
    }
    // Check whether the second recipient has any data entered
    val areAdditionalRecipientsValid = recipients.isNotEmpty()
                && recipients.size > 1
                && (recipients[1].firstName.isNotEmpty()
                || recipients[1].lastName.isNotEmpty()
                || recipients[1].skyMilesNumber.isNotEmpty())

    // Notify the recipient data update with the validation result
    params.recipientDataUpdated(areAdditionalRecipientsValid)
}

/**
 * Replaces the list rather than mutating it, so the state holder gets a new value.
 */
fun setRecipient(
    selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>,
    recipientIndex: Int,
    recipient: FormDataRecipient
) {
    // Create a mutable copy of the recipients list
    val editedRecipients = selectedChoiceBenefit.value.formData.recipients.toMutableList()

    // Ensure the recipients list has enough elements
    while (editedRecipients.size <= recipientIndex) {
        // Pads with blank recipients so the index is in range. With one recipient and index 2, two
        // blanks are appended and the last is then replaced.
        editedRecipients.add(FormDataRecipient())
    }

    // Update the recipient at the specified index
    editedRecipients[recipientIndex] = recipient

    // Update the selected choice benefit with the new recipient list
    selectedChoiceBenefit.value = selectedChoiceBenefit.value.copy(
        formData = selectedChoiceBenefit.value.formData.copy(
            recipients = editedRecipients.toList(),
            totalChoicesUsedPerSelection = selectedChoiceBenefit.value.totalChoicesUsedPerSelection
        )
    )
}

/**
 * Falls back to an empty code when there are no promotions.
 */
fun syncCharityName(params: CustomDataInputParams) {
    if (params.selectedChoiceBenefit.value.selectedPromotionCode != params.choicePromotions.firstOrNull()?.promotionCode)
        params.selectedChoiceBenefit.value.selectedPromotionCode =
            params.choicePromotions.firstOrNull()?.promotionCode.orEmpty()
}
