/*
 * Composables for an overflow "more options" menu. OptionsMenu remembers an expanded flag, flips
 * it from a small icon button, and passes that same MutableState to PrimaryDropdown.
 * PrimaryDropdown shows each ImageTitle as a menu item, with an optional icon before its title.
 * Picking an item or dismissing the menu flips the shared flag back, and a pick also passes the
 * chosen ImageTitle to the caller. Colours, fonts and spacing come from AirlineDimens, and the
 * ripple comes from AirlineRippleTheme.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import elrerex.DrawableIds
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineRippleTheme

/**
 * Renders both the heading above the menu and every item label, so changing its colour or font
 * changes both.
 */
@Composable
fun DropdownMenuTitle(text: String) {
    Text(
        color = AirlineDimens.colors.menuText,
        text = text,
        style = AirlineDimens.fonts.menuTitle
    )
}

@Composable
fun OptionsMenu(
    dropdownOption: List<ImageTitle>,
    onClick: (ImageTitle) -> Unit
) {
    // The remembered state survives recomposition and is the single object that both the button
    // and PrimaryDropdown write to.
    val expanded = remember { mutableStateOf(false) }
    Box(modifier = Modifier.padding(AirlineDimens.xSmallMargin)) {
        // Each tap inverts the flag instead of setting it to true.
        IconButton(
            onClick = { expanded.value = !expanded.value },
            modifier = Modifier
                .size(17.dp)
                .testTag("options_menu_icon_click")
        ) {
            PrimaryIcon(
                iconItem = IconItem(
                    imageVector = Icons.Filled.MoreVert,
                    contentDescription = "More Options Icon",
                )
            )
            // Placing the dropdown inside the button's content makes the button the anchor the
            // menu is positioned against.
            PrimaryDropdown(expanded, dropdownOption, onClick = onClick)
        }
    }
}

@Composable
fun OptionsMenuDropdownPreview() {
    // Preview with the dark setting enabled, showing a heading followed by the menu built from the
    // three sample options.
    PageView(
        TopAppBarConfig(
            darkEnabled = true
        ),
        content = {
            val dropDownOptions = sampleOptions()
            DropdownMenuTitle("Title")
            OptionsMenu(dropDownOptions, onClick = {})
        })
}


/**
 * Displays a dropdown menu. This composable is visible when *expanded* is set to true.
 * In order to list the options in the dropdown menu, the data of interest must be passed as a list of [ImageTitle] to the
 * *dropdownOption* parameter.
 * @param [expanded] whether the menu is shown; toggled when an option is clicked or the menu is dismissed
 * @param [dropdownOption] options to be listed inside the dropdown
 * @param [isCustom] uses the custom background color for the menu
 * @param [onClick] callback that takes the selected item from the list an argument
*/
@Composable
fun PrimaryDropdown(
    expanded: MutableState<Boolean>,
    dropdownOption: List<ImageTitle>,
    isCustom: Boolean = false,
    onClick: (ImageTitle) -> Unit
) {
    // The ripple theme is provided around the whole menu, so every item's press ripple uses
    // AirlineRippleTheme.
    CompositionLocalProvider(LocalRippleTheme provides AirlineRippleTheme) {
        // isCustom only changes the menu's background colour; item layout stays the same.
        val background = if (isCustom) AirlineDimens.colors.customMenuBackground else AirlineDimens.colors.menuBackground
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = !expanded.value },
            modifier = Modifier.background(background)
        ) {
            // One option gets a fixed 35.dp item height, while two or more options each use
            // fillMaxHeight; for example, the three sample options all take the fillMaxHeight
            // branch. An empty list renders no items.
            val modifier =
                if (dropdownOption.size == 1) {
                    Modifier.height(height = 35.dp)
                } else {
                    Modifier.fillMaxHeight()
                }
            dropdownOption.forEach {
                // The flag flips before the caller's handler runs, so the menu starts closing
                // whatever the handler does.
                DropdownMenuItem(
                    onClick = {
                        expanded.value = !expanded.value
                        onClick(it)
                    },
                    modifier = modifier
                ) {
                    // With an icon, the item is a fixed 166.dp-wide, top-aligned row whose icon
                    // and title are spaced by smallIconSize. Without one, only the title is shown.
                    if (it.imageModel != null) {
                        Row(
                            modifier = Modifier.width(width = 166.dp),
                            horizontalArrangement = Arrangement.spacedBy(
                                space = AirlineDimens.smallIconSize
                            ),
                            verticalAlignment = Alignment.Top
                        ) {
                            PrimaryIcon(it.imageModel)
                            DropdownMenuTitle(it.title)
                        }
                    } else {
                        DropdownMenuTitle(it.title)
                    }
                }
            }
        }
    }
}

/**
 * Every sample option carries an icon, so the preview only exercises the icon-row branch.
 */
private fun sampleOptions(): List<ImageTitle> {
    return arrayListOf(
        ImageTitle(
            imageModel = IconItem(
                drawableRes = DrawableIds.firstChoiceIcon,
                contentDescription = ""
            ),
            title = "Choice 1"
        ),
        ImageTitle(
            imageModel = IconItem(
                drawableRes = DrawableIds.secondChoiceIcon,
                contentDescription = ""
            ),
            title = "Choice 2"
        ),
        ImageTitle(
            imageModel = IconItem(
                drawableRes = DrawableIds.thirdChoiceIcon,
                contentDescription = ""
            ),
            title = "Choice 3"
        )
    )
}
