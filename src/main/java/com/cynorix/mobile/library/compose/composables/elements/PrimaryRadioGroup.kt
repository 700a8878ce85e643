package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A single-choice list: an optional title and label, then one selectable row per item drawn by
 * [content]. Tapping an enabled row stores its item in the selection state and reports it to
 * [onSelection]; the selected row shows the style's selected colours and check mark.
 *
 * The selection state may hold the item type or its nullable form. The screens name the same
 * parameters differently: options/optionRows/data for items, titleText for title,
 * instructionText/instruction for label, selection/initialSelection/selectedValue for
 * selectedOption, style for radioViewStyle, viewForOption/sectionView for content.
 *
 * With [multiChoiceSelections] the group is a multiple choice: a tap adds or removes the row's item
 * in that list. With [selectedPosition] the selection is kept as the selected row's index.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T, S : T?> PrimaryRadioGroup(
    items: List<T> = emptyList(),
    title: String? = null,
    label: String? = null,
    selectedOption: MutableState<S>? = null,
    isEnabled: Boolean = true,
    radioViewStyle: RadioViewStyle = RadioViewStyle(),
    emptyContent: String? = null,
    onSelection: (T) -> Unit = {},
    options: List<T> = items,
    optionRows: List<T> = options,
    data: List<T> = optionRows,
    titleText: String? = title,
    instructionText: String? = label,
    instruction: String? = instructionText,
    selection: MutableState<S>? = selectedOption,
    initialSelection: MutableState<S>? = selection,
    selectedValue: MutableState<S>? = initialSelection,
    style: RadioViewStyle = radioViewStyle,
    viewForOption: (@Composable (T) -> Unit)? = null,
    sectionView: (@Composable (T) -> Unit)? = viewForOption,
    multiChoiceSelections: SnapshotStateList<T>? = null,
    selectedPosition: MutableState<Int>? = null,
    content: @Composable (T) -> Unit = { item -> sectionView?.invoke(item) ?: Text(item.toString()) }
) {
    val rows = data
    val state = selectedValue as MutableState<T?>?
    val shape = RoundedCornerShape(AirlineDimens.smallSpacing)
    Column(
        modifier = Modifier.fillMaxWidth().selectableGroup(),
        verticalArrangement = Arrangement.spacedBy(style.spacing)
    ) {
        titleText?.takeIf { it.isNotEmpty() }?.let { Text(text = it, style = AirlineDimens.fonts.h6) }
        instruction?.takeIf { it.isNotEmpty() }?.let { Text(text = it, style = AirlineDimens.fonts.body) }
        if (rows.isEmpty()) {
            emptyContent?.let { Text(text = it, style = AirlineDimens.fonts.body) }
        }
        rows.forEachIndexed { index, item ->
            val selected = when {
                multiChoiceSelections != null -> item in multiChoiceSelections
                selectedPosition != null -> selectedPosition.value == index
                else -> state?.value == item
            }
            val background = when {
                !isEnabled -> style.disabledBackgroundColor()
                selected -> style.selectedBackgroundColor()
                else -> style.backgroundColor()
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(background, shape)
                    .border(
                        AirlineDimens.borderWidth,
                        if (selected) style.selectedBorderColor() else style.borderColor(),
                        shape
                    )
                    .selectable(
                        selected = selected,
                        enabled = isEnabled,
                        role = Role.RadioButton,
                        onClick = {
                            when {
                                multiChoiceSelections == null -> {
                                    state?.value = item
                                    selectedPosition?.value = index
                                }
                                selected -> multiChoiceSelections.remove(item)
                                else -> multiChoiceSelections.add(item)
                            }
                            onSelection(item)
                        }
                    )
                    .padding(AirlineDimens.mediumPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(modifier = Modifier.weight(1f)) { content(item) }
                if (selected) {
                    Icon(
                        imageVector = style.selectedImage(),
                        contentDescription = null,
                        tint = style.selectedImageColor()
                    )
                }
            }
        }
    }
}
