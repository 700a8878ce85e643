/*
 * Builds preview content for navigation links: a primary card wraps a button section, which shows
 * a note about the two sizes and then one link of each size.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.ElementScope
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Each lambda reads the properties declared after it only when it runs, after the object has set
 * them all, so their order of declaration does not break anything.
 */
object `ComposableSingletons$PreviewButtonsKt` {
    // Navigation links in both sizes
    val navigationLinkSizesLambda: @Composable () -> Unit =
        @Composable {
            // Omits the size argument, so this link uses SizedNavigationLink's default size.
            SizedNavigationLink("Navigation Link (Regular)") { }
            SizedNavigationLink("Navigation Link (Small)", NavigationLinkSize.SMALL) { }
        }

    // Expandable view content
    val expandableViewContentLambda: @Composable ElementScope.() -> Unit =
        @Composable { primaryCard(content = buttonSectionContentLambda) }

    /**
     * Button Section content
     */
    val buttonSectionContentLambda: @Composable () -> Unit =
        @Composable {
            Text(
                "`NavigationLink` can be shown in two sizes - NavigationLinkSize.SMALL and NavigationLinkSize.REGULAR.",
                style = AirlineDimens.fonts.body,
            )
            // Comes after the Text, so the two links follow the note.
            ButtonSection(navigationLinkSizesLambda)
        }
}
