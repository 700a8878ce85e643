/*
 * Draws the consent link as attributed text in the subtext style. Its clicks go to
 * AddressSectionLinkClickHandler, so a tap opens the embedded web page with the given context.
 */
package com.cynorix.mobile.android.mydelta.wallet.composables

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal class AddressSectionLinkTextContent(
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        attributedText(
            text = stringResource(id = ResourceIds.consent_link_text),
            onClick = AddressSectionLinkClickHandler(context),
            style = AirlineDimens.fonts.subtextStyle(),
        )
    }
}
