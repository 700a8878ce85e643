package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A section of a page: an optional title over its content, spaced by the kit's small spacing.
 */
@Composable
fun PageSectionView(
    title: String? = null,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = AirlineDimens.smallSpacing),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing)
    ) {
        title?.let { Text(text = it, style = AirlineDimens.fonts.subhead2, color = AirlineDimens.colors.paletteTextPrimary) }
        content()
    }
}

/**
 * A page section whose title row may carry an edit link; see [PageSectionView].
 */
@Composable
fun pageSectionView(
    sectionTitle: String? = null,
    editActionText: String? = null,
    onEditClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AirlineDimens.smallSpacing),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            sectionTitle?.let { Text(text = it, style = AirlineDimens.fonts.subhead2, color = AirlineDimens.colors.paletteTextPrimary) }
            if (editActionText != null && onEditClick != null) {
                NavigationLink(buttonText = editActionText, onClick = onEditClick)
            }
        }
        content()
    }
}

/**
 * Text whose links ([text](url), HTML or the app's own link form) can be tapped; see
 * [AttributedText].
 */
@Composable
fun attributedText(
    text: String = "",
    style: TextStyle? = null,
    onClick: ((String) -> Unit)? = null
) {
    AttributedText(
        rawText = text,
        onClick = { link -> onClick?.invoke(link) },
        fontStyle = style ?: AirlineDimens.fonts.defaultStyle()
    )
}

/**
 * A [PrimaryCheckbox] with its label.
 */
@Composable
fun primaryCheckbox(
    isChecked: MutableState<Boolean>? = null,
    text: String? = null,
    controlState: MutableState<ControlState>? = null,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    val state = isChecked ?: remember { mutableStateOf(false) }
    val control = controlState ?: remember { mutableStateOf(ControlState.NORMAL) }
    PrimaryCheckbox(isChecked = state, text = text, controlState = control, onCheckedChange = onCheckedChange)
}
