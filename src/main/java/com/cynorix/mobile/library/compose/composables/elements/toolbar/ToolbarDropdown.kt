package com.cynorix.mobile.library.compose.composables.elements.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A toolbar title and subtitle that, when there are several segments to choose from, opens a menu
 * of the options (one section per sub menu, its header first). A tap on an option hands it and
 * the index of its section to onOptionClick and closes the menu.
 */
@Composable
fun ToolbarDropdown(
    expanded: Boolean,
    options: ToolbarMenuViewModel,
    title: String,
    subTitle: String,
    isMultiSegments: Boolean,
    onOptionClick: (ToolbarOptionItem, Int) -> Unit,
    onExpandedChange: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isMultiSegments) { onExpandedChange(!expanded) }
            .padding(AirlineDimens.getMediumPadding())
    ) {
        Text(text = title, style = AirlineDimens.fonts.bold)
        Text(text = subTitle, style = AirlineDimens.fonts.caption)
        DropdownMenu(
            expanded = expanded && isMultiSegments,
            onDismissRequest = { onExpandedChange(false) },
            modifier = Modifier.background(AirlineDimens.colors.menuBackground)
        ) {
            options.items.forEachIndexed { sectionIndex, section ->
                section.itemSubMenuHeader?.let { Text(text = it, style = AirlineDimens.fonts.caption, color = AirlineDimens.colors.menuText) }
                section.subOptionItems.forEach { option ->
                    DropdownMenuItem(onClick = {
                        onExpandedChange(false)
                        onOptionClick(option, sectionIndex)
                    }) {
                        Column {
                            Text(
                                text = option.primaryText,
                                color = AirlineDimens.colors.menuText,
                                fontWeight = if (option.isSelected) FontWeight.Bold else FontWeight.Normal
                            )
                            option.secondaryText.forEach { Text(text = it, style = AirlineDimens.fonts.caption, color = AirlineDimens.colors.menuText) }
                        }
                    }
                }
            }
        }
    }
}

/** Marks the option at the given position (counted across all sections) selected, the others not. */
fun updateDropdownSelection(menu: ToolbarMenuViewModel, selectedPosition: Int): ToolbarMenuViewModel {
    menu.items.flatMap { it.subOptionItems }.forEachIndexed { index, option ->
        option.isSelected = index == selectedPosition
    }
    return menu
}
