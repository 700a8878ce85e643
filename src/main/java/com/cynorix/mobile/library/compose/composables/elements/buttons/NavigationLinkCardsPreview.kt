/*
 * Stacks six primary cards in call order: each of the first five wraps a default
 * NavigationLinkButton, and the last wraps the icon preview from NavigationLinkIconsPreview.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.primaryCard

@Composable
internal fun NavigationLinkCardsPreview() {
    primaryCard {
        NavigationLinkButton()
    }
    primaryCard {
        NavigationLinkButton()
    }
    primaryCard {
        NavigationLinkButton()
    }
    primaryCard {
        NavigationLinkButton()
    }
    primaryCard {
        NavigationLinkButton()
    }
    primaryCard {
        NavigationLinkIconsPreview()
    }
}
