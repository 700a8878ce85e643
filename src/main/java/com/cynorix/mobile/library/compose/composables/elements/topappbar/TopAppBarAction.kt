package com.cynorix.mobile.library.compose.composables.elements.topappbar

import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * Equality covers every field, including onClick and modifier, not only id.
 */
data class TopAppBarAction(
    val id: String,
    val modifier: Modifier = Modifier,
    val title: String,
    val overrideTint: Boolean = false,
    val imageModel: IconItem? = null,
    // shouldTruncate cuts a long text title to one line.
    val shouldTruncate: Boolean = false,
    val onClick: () -> Unit,
)

/** No menu items: an app bar without an overflow menu. */
fun emptyActions(): List<TopAppBarAction> = emptyList()

/** Two sample overflow items that do nothing, as the kit's previews show them. */
fun defaultOverflowMenuItems(): List<TopAppBarAction> = listOf(
    TopAppBarAction(id = "first", title = "First item", onClick = {}),
    TopAppBarAction(id = "second", title = "Second item", onClick = {})
)
