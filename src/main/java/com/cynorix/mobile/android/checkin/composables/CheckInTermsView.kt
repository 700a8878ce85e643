/*
 * Builds the check-in terms links as a left-aligned column of three small navigation links. Each
 * label comes from a string resource, and each tap calls openEmbeddedWeb on the current context
 * with that link's own numeric argument.
 */
package com.cynorix.mobile.android.checkin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/** The three check-in terms links, shown under the terms text of [CheckInTermsView]. */
@Composable
fun CheckInTermsLinks() {
    // The context is read here, during composition, because the click lambdas run later outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    // The vertical gap between links reuses the small icon size as spacing.
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()), horizontalAlignment = Alignment.Start) {
        SizedNavigationLink(stringResource(StringResources.checkInTermsFirstLink), NavigationLinkSize.SMALL) {
            context.openEmbeddedWeb(64)
        }
        SizedNavigationLink(stringResource(StringResources.checkInTermsSecondLink), NavigationLinkSize.SMALL) {
            context.openEmbeddedWeb(65)
        }
        SizedNavigationLink(stringResource(StringResources.checkInTermsThirdLink), NavigationLinkSize.SMALL) {
            context.openEmbeddedWeb(67)
        }
    }
}
