package com.cynorix.mobile.library.compose.composables.elements.topappbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The screen's top bar from its state: the title, the navigation button when it has one and its
 * handler, the contextual actions, and the overflow menu while it should show.
 */
@Composable
fun PrimaryTopAppBar(
    state: TopAppBarState? = null
) {
    val barState = state ?: return
    val contentColor = AirlineDimens.colors.paletteTextPrimary
    TopAppBar(
        title = {
            barState.title.value?.let {
                Text(text = it, maxLines = 1, overflow = TextOverflow.Ellipsis, style = AirlineDimens.fonts.subhead2)
            }
        },
        navigationIcon = if (barState.hasNavigationButton()) {
            {
                IconButton(onClick = { barState.onNavigationButtonClicked?.invoke() }) {
                    barState.navigationButton?.let { PrimaryIcon(it, tint = contentColor) }
                }
            }
        } else {
            null
        },
        actions = {
            barState.contextualActionItems?.forEach { action ->
                IconButton(onClick = action.onClick, modifier = action.modifier) {
                    val image = action.imageModel
                    if (image != null) {
                        PrimaryIcon(image, tint = if (action.overrideTint) contentColor else androidx.compose.ui.graphics.Color.Unspecified)
                    } else if (action.shouldTruncate) {
                        Text(text = action.title, maxLines = 1, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis)
                    } else {
                        Text(text = action.title)
                    }
                }
            }
            val overflowItems = barState.overflowMenuItems
            if (barState.shouldShowOverflowMenu.value && !overflowItems.isNullOrEmpty()) {
                var expanded by remember { mutableStateOf(false) }
                Box {
                    IconButton(onClick = { expanded = true }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null, tint = contentColor)
                    }
                    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }, modifier = Modifier.background(AirlineDimens.colors.menuBackground)) {
                        overflowItems.forEach { item ->
                            DropdownMenuItem(onClick = {
                                expanded = false
                                item.onClick()
                            }) {
                                Text(text = item.title, color = AirlineDimens.colors.menuText)
                            }
                        }
                    }
                }
            }
        },
        backgroundColor = AirlineDimens.colors.paletteSurface,
        contentColor = contentColor
    )
}
