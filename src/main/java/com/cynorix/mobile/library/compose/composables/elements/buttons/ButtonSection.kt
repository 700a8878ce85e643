/*
 * Stacks button content vertically below top padding, with theme-defined gaps between the
 * children. The lowercase variant only delegates.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun ButtonSection(buttonContent: @Composable () -> Unit) {
    // spacedBy adds the small-icon-size gap only between children, so a single button gets no gap.
    Column(modifier = Modifier.padding(top = AirlineDimens.getLargeSpacing()),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallIconSize()),) {
        buttonContent()
    }
}

/** Same as [ButtonSection]. */
@Composable
fun buttonSection(buttonContent: @Composable () -> Unit) {
    // Changes made to ButtonSection also apply here.
    ButtonSection(buttonContent)
}
