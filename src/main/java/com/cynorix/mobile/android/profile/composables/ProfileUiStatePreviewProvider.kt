/*
 * Supplies AddressFormViewModel values to Compose previews through PreviewParameterProvider; each
 * read of values builds a new, empty sequence.
 */
package com.cynorix.mobile.android.profile.composables

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel
import kotlin.sequences.Sequence

class ProfileUiStatePreviewProvider : PreviewParameterProvider<AddressFormViewModel> {
    override val values: Sequence<AddressFormViewModel>
        get() {
            return sequenceOf()
        }
}
