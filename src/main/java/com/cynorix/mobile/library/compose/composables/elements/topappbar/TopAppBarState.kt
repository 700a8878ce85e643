package com.cynorix.mobile.library.compose.composables.elements.topappbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * Configuration model for a top app bar.
 *
 * @property title of the TopAppBar as MutableState
 * @property navigationButton the model of the navigation button icon
 * @property onNavigationButtonClicked function triggered when the navigation button is clicked
 * @property shouldShowOverflowMenu whether the overflow menu should be shown
 * @property overflowMenuItems optional items of the overflow menu
 * @property contextualActionItems optional contextual action items
 * @property titleBadge optional badge for the title
 */
data class TopAppBarState(
    val title: MutableState<String?> = mutableStateOf(null),
    val navigationButton: IconItem? = null,
    val onNavigationButtonClicked: (() -> Unit)? = null,
    val shouldShowOverflowMenu: MutableState<Boolean> = mutableStateOf(true),
    val overflowMenuItems: List<TopAppBarAction>? = null,
    val contextualActionItems: List<TopAppBarAction>? = null,
    val titleBadge: MutableState<String>? = null,
) {
    /**
     * True only when both the icon and its click handler are set. An icon without a handler, or a
     * handler without an icon, counts as no navigation button.
     */
    fun hasNavigationButton(): Boolean =
        navigationButton != null && onNavigationButtonClicked != null
}
