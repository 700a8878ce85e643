/*
 * Supplies EmergencyContactInfoViewModel values to Compose previews through
 * PreviewParameterProvider; each read of values builds a new, empty sequence.
 */
package com.cynorix.mobile.android.profile.composables

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.cynorix.mobile.android.profile.viewmodel.EmergencyContactInfoViewModel
import kotlin.sequences.Sequence

class EmergencyContactInfoPreviewProvider : PreviewParameterProvider<EmergencyContactInfoViewModel> {
    override val values: Sequence<EmergencyContactInfoViewModel>
        get() {
            return sequenceOf()
        }
}
