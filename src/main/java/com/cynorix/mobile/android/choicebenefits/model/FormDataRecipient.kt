/*
 * Keeps a recipient form's text fields by key, each paired with its validation, and reads the
 * first name, last name and skyMilesNumber fields from their current text.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel

@StabilityInferred(parameters = 0)
data class FormDataRecipient(
    val fields: MutableMap<String, Pair<TextFieldViewModel, Validation2>> = mutableMapOf()
) {
    /**
     * A missing key or null text yields an empty string, never null.
     */
    val firstName: String get() = fields["firstName"]?.first?.textState?.value ?: ""
    val lastName: String get() = fields["lastName"]?.first?.textState?.value ?: ""
    val skyMilesNumber: String get() = fields["skyMilesNumber"]?.first?.textState?.value ?: ""
}
