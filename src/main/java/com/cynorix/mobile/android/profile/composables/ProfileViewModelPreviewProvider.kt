/*
 * Supplies PhoneNumberFormViewModel values to Compose previews through PreviewParameterProvider;
 * each read of values builds a new, empty sequence.
 */
package com.cynorix.mobile.android.profile.composables

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.cynorix.mobile.android.profile.viewmodel.PhoneNumberFormViewModel
import kotlin.sequences.Sequence

class ProfileViewModelPreviewProvider : PreviewParameterProvider<PhoneNumberFormViewModel> {
    override val values: Sequence<PhoneNumberFormViewModel>
        get() {
            return sequenceOf()
        }
}
