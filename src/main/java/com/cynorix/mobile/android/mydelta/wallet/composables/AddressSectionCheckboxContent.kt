/*
 * Renders two checkboxes in a fixed order: a consent checkbox with the consent link text as its
 * extra view, then a preferred checkbox. Each one is bound to a MutableState passed in, so the
 * ticked values live outside this class.
 */
package com.cynorix.mobile.android.mydelta.wallet.composables

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox

internal class AddressSectionCheckboxContent(
    private val consentChecked: MutableState<Boolean>,
    private val isPreferredChecked: MutableState<Boolean>,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val checkConsentText = stringResource(id = ResourceIds.check_consent)
        // The context is passed down so that the link under the consent text can open its page.
        PrimaryCheckbox(
            isChecked = consentChecked,
            text = checkConsentText,
            ancillaryView = AddressSectionLinkTextContent(context)
        )
        val checkPreferredText = stringResource(id = ResourceIds.check_preferred)
        primaryCheckbox(isChecked = isPreferredChecked, text = checkPreferredText)
    }
}
