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
    val onClick: () -> Unit,
)
