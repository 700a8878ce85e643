package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink

/**
 * A [PageSectionView] whose content may end in a footer link ([footerText], "View details" unless
 * given) that calls [onFooterClicked]; without a click handler there is no footer.
 */
@Composable
fun PageSection(
    title: String? = null,
    modifier: Modifier = Modifier,
    header: String? = title,
    footerText: String = "View details",
    onFooterClicked: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    PageSectionView(title = header, modifier = modifier) {
        content()
        onFooterClicked?.let { NavigationLink(buttonText = footerText, onClick = it) }
    }
}
