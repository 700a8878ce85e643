/*
 * Renders a secondary button for an optional affiliate link. When the button is tapped, it
 * forwards the link's URL, flags and text to navigateToUrl.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton

@Composable
fun ExternalAffiliateButton(
    link: ChoiceBenefitLink?, isGreyedOut: Boolean, navigateToUrl: (url: String, isDeepLink: Boolean, isExternal: Boolean, isAuthenticated: Boolean, linkText: String) -> Unit
) {
    // A null link still draws a button, with empty text, and its clicks do nothing because the let
    // block is skipped.
    val buttonText = link?.linkText ?: ""
    // isGreyedOut is applied only through enabled; the click lambda itself does not check it.
    SecondaryButton(buttonText, enabled = !isGreyedOut, onClick = {
        link?.let {
            // opensInApps fills the isExternal slot, and isAuthenticated is always false.
            navigateToUrl(
                link.url, link.isDeepLink, link.opensInApps, false, link.linkText
            )
        }
    })
}
