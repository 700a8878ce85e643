/*
 * Renders a form field from a TextFieldViewModel. Picker types become a tappable row, and every
 * other type becomes an editable Material TextField; an optional message row can follow
 * underneath. The picker row keeps a local flag that toggles its inline dropdown and thickens its
 * border, while EXTERNAL_PICKER passes taps to the model instead. Both paths draw their outline
 * with Modifier.border colored by textFieldBorderColor, take background colors from
 * airlineTextFieldColors, and end with trailingIcon, which picks an icon or button by field type.
 * The message row puts an instructional or error text on the left and a counter, a warning icon or
 * a blank spacer on the right.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.composables.icons.visibilityOff
import com.cynorix.mobile.library.compose.composables.icons.visibilityOn
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.Validators

/**
 * Decides whether the message row is composed. && binds tighter than ||, so a limit counts only
 * when hasCharacterLimit is true and the limit is above zero. For example, hasCharacterLimit true
 * with a limit of 0, no message and no error gives false.
 */
private fun shouldShowMessage(textFieldViewModel: TextFieldViewModel): Boolean {
    return textFieldViewModel.instructionalMessage != "" ||
            textFieldViewModel.isError ||
            textFieldViewModel.hasCharacterLimit && textFieldViewModel.characterLimit > 0
}

@Composable
fun primaryTextField(
    textFieldViewModel: TextFieldViewModel,
    isCustom: Boolean = false,
    borderChange: Boolean = false
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Only PICKER and EXTERNAL_PICKER take the picker path; every other type, including
        // SECURE, CAMERA and INFO, is editable.
        when (textFieldViewModel.type) {
            TextFieldType.PICKER,
            TextFieldType.EXTERNAL_PICKER -> {
                pickerTextField(
                    textFieldViewModel,
                    isCustom,
                    borderChange
                )
            }
            else -> {
                editableTextField(textFieldViewModel)
            }
        }
        // Composed after the field so the message row sits directly beneath it inside the
        // full-width column.
        if (shouldShowMessage(textFieldViewModel)) {
            belowTextFieldMessageContent(textFieldViewModel)
        }
    }
}

@Composable
private fun hintText(model: TextFieldViewModel) {
    // Used as the TextField label; its color follows the current control state and is re-read on
    // each recomposition.
    Text(
        text = model.hint,
        color = ControlState.textColor(model.controlState.value)
    )
}

@Composable
private fun leadingIcon(model: TextFieldViewModel) {
    // Emits nothing when the model has no leading icon, so callers can invoke it unconditionally.
    model.leadingIcon?.let {
        PrimaryImage(
            model = it,
            modifier = Modifier.padding(AirlineDimens.smallPadding)
        )
    }
}

@Composable
private fun pickerTextField(
    model: TextFieldViewModel,
    isCustom: Boolean = false,
    borderChange: Boolean = false
) {
    // Not real input focus. For PICKER it flips on each tap, thickens the border and is handed to
    // PrimaryDropdown as its expanded state; remember keeps it only for this composition.
    val isFocused = remember { mutableStateOf(false) }
    val colors = airlineTextFieldColors(model.controlState)
    Box {
        // Records the chosen title on the model before notifying onPickerItemSelected, so the
        // callback runs after selectedText has been set.
        val onClick: (ImageTitle) -> Unit = { selectedItem ->
            model.setSelectedOption(selectedItem.title)
            model.onPickerItemSelected(selectedItem.title)
        }

        Column {
            Row(
                modifier = Modifier
                    .background(colors.backgroundColor(model.isEnabled).value)
                    .clickable(enabled = model.isEnabled) {
                        // PICKER toggles the local flag. EXTERNAL_PICKER calls onPickerClick and
                        // leaves the flag false, so its border stays 1.dp unless the model is in
                        // error.
                        when (model.type) {
                            TextFieldType.PICKER -> {
                                isFocused.value = isFocused.value.not()
                            }
                            else -> model.onPickerClick()
                        }
                    }
                    .border(
                        width = if (isFocused.value.not() && model.isError.not()) 1.dp else 2.dp,
                        color = when {
                            // The custom border color overrides both the error and focus colors,
                            // but the width still follows focus and error.
                            isCustom || borderChange -> AirlineDimens.colors.customBorderColor
                            else -> textFieldBorderColor(isError = model.isError, isFocused)
                        },
                        shape = when {
                            // Rounded corners only when isCustom is set without borderChange; for
                            // example, isCustom=true with borderChange=true still gets square
                            // corners.
                            isCustom && borderChange.not() -> RoundedCornerShape(
                                topStart = AirlineDimens.smallSpacing,
                                topEnd = AirlineDimens.smallSpacing,
                                bottomEnd = AirlineDimens.bottomCornerRadius,
                                bottomStart = AirlineDimens.bottomCornerRadius
                            )
                            else -> AirlineDimens.noCornerShape
                        }
                    )
            ) {
                // Omits start padding when a leading icon precedes the text. It is a var because
                // the floating-hint branch below replaces it before the value Text reads it.
                var textMod = if (model.leadingIcon != null) {
                    Modifier.padding(
                        top = AirlineDimens.mediumPadding,
                        end = AirlineDimens.mediumPadding,
                        bottom = AirlineDimens.mediumPadding
                    )
                } else {
                    Modifier.padding(AirlineDimens.mediumPadding)
                }
                // A blank selection means the hint is shown in its place, so it uses the default
                // color rather than the selected-text color.
                val textColor = if (model.selectedText.isBlank()) {
                    AirlineDimens.colors.defaultColor
                } else AirlineDimens.colors.selectedTextColor
                // IntrinsicSize.Max gives the row a definite height, so the icon column's
                // fillMaxHeight can center the icon against the one- or two-line text column.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Max)
                        .padding(start = if (isCustom || borderChange) AirlineDimens.smallPadding else AirlineDimens.smallMargin),
                ) {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        leadingIcon(model = model)
                    }
                    Column {
                        // Floating-label layout: once something is selected, the hint moves above
                        // the value in the smaller supporting style. This needs both a selection
                        // and a non-blank hint.
                        if (model.selectedText.isNotBlank() && model.hint.isNotBlank()) {
                            Text(
                                text = model.hint,
                                modifier = Modifier.padding(
                                    start = AirlineDimens.mediumPadding,
                                    top = AirlineDimens.smallPadding,
                                    end = AirlineDimens.mediumPadding
                                ),
                                color = AirlineDimens.colors.defaultColor,
                                style = AirlineDimens.fonts.supportingStyle
                            )
                            // Reassigned during composition, before the Text below reads it, so
                            // the value line drops its top padding under the floating hint.
                            textMod = Modifier.padding(
                                start = AirlineDimens.mediumPadding,
                                end = AirlineDimens.mediumPadding,
                                bottom = AirlineDimens.smallPadding
                            )
                        }
                        // Falls back to the hint when nothing is selected, so the row never
                        // renders empty text unless the hint is also blank.
                        Text(
                            text = model.selectedText.ifBlank { model.hint },
                            modifier = textMod,
                            color = textColor,
                            style = AirlineDimens.fonts.inputStyle
                        )
                    }
                    // The weighted spacer pushes the trailing icon to the row's end whatever the
                    // text width.
                    Spacer(modifier = Modifier.weight(1f))
                    trailingIcon(model)
                }
            }
        }
        // Only PICKER with non-null options gets an inline dropdown. It receives the same
        // isFocused state object that the row's click toggles.
        if (model.type == TextFieldType.PICKER &&
            model.options != null
        ) {
            PrimaryDropdown(
                expanded = isFocused,
                dropdownOption = model.options,
                isCustom = isCustom || borderChange,
                onClick = onClick
            )
        }
    }
}

private fun getCountLabel(state: MutableState<String>) = state.value

private fun setCountLabel(state: MutableState<String>, value: String) {
    state.value = value
}

@Composable
private fun secondaryIndicator(modifier: Modifier, model: TextFieldViewModel) {
    val characterLimit = model.characterLimit
    // Saved across recreation and seeded with initialCountLabel. When a limit exists it is
    // overwritten from the current text on every composition before being read.
    val countLabelState = rememberSaveable { mutableStateOf(model.initialCountLabel) }

    // For example, the text "abc" with a limit of 20 yields "3 / 20"; %1s only sets a minimum
    // width of one, so non-empty numbers are unchanged.
    if (characterLimit > 0) {
        // character limit indicator
        val label = String.format(
            "%1s / %1s",
            model.textState.value.length.toString(),
            model.characterLimit.toString()
        )
        setCountLabel(countLabelState, label)
        Text(
            text = getCountLabel(countLabelState),
            modifier = modifier,
            color = ControlState.textColor(model.controlState.value),
            style = AirlineDimens.fonts.supportingStyle
        )
    } else if (model.isError) {
        // if no character limit but message is error, display warning icon
        Icon(
            imageVector = Icons.Rounded.Warning,
            contentDescription = "Error",
            modifier = modifier.width(16.dp).height(16.dp),
            tint = AirlineDimens.colors.errorIconColor
        )
    } else {
        // default displays nothing
        Spacer(modifier)
    }
}

@Composable
private fun messageText(modifier: Modifier, model: TextFieldViewModel) {
    // An error takes precedence over the instructional message. An empty chosen string renders
    // nothing, leaving the right-hand indicator alone in the row.
    val text = if (model.isError) {
        model.errorMessageState.value
    } else {
        model.instructionalMessage
    }
    if (text != "") {
        Text(
            text = text,
            modifier = modifier,
            color = ControlState.textColor(model.controlState.value),
            style = AirlineDimens.fonts.supportingStyle
        )
    }
}

@Composable
private fun belowTextFieldMessageContent(model: TextFieldViewModel) {

    // Full width is needed so the secondary indicator can pin to the parent's end; start padding
    // is applied to the whole row.
    val modifier = Modifier
        .padding(start = AirlineDimens.mediumPadding)
        .fillMaxWidth()

    ConstraintLayout(modifier) {
        val (message, secondary) = createRefs()

        val messageModifier = Modifier.constrainAs(message) {
            start.linkTo(parent.start)
            // Ending the message at the indicator's start keeps the two from overlapping, even
            // when the indicator is only a spacer.
            end.linkTo(secondary.start)
        }
        val secondaryModifier = Modifier.constrainAs(secondary) {
            end.linkTo(parent.end)
        }

        messageText(messageModifier, model)
        secondaryIndicator(secondaryModifier, model)
    }
}

@Composable
private fun editableTextField(model: TextFieldViewModel) {
    // Mirrors real input focus through onFocusChanged below, so the border thickens and recolors
    // while the user is typing.
    val isFocused = remember { mutableStateOf(false) }

    val modifier = Modifier
        .fillMaxWidth()
        .onFocusChanged { focusState ->
            isFocused.value = focusState.isFocused
        }.border(
            width = if (isFocused.value.not() && model.isError.not()) 1.dp else 2.dp,
            color = textFieldBorderColor(isError = model.isError, isFocused),
            shape = AirlineDimens.noCornerShape
        ).semantics {
            // Test tag and editableText are set only when semanticsData and the respective field
            // are non-null; editableText replaces the announced content with
            // semanticsVoiceOverText.
            model.semanticsData.let { semanticsData ->
                semanticsData?.testTag?.let { tNode ->
                    testTag = tNode
                }
                semanticsData?.semanticsVoiceOverText?.let { semanticsText ->
                    editableText = AnnotatedString(semanticsText)
                }
            }
        }
    // Controlled field: the shown text comes from textState, so it changes only if onTextChange
    // updates that state. Only the Done IME action is wired to onImeAction; other actions get no
    // handler here.
    TextField(
        value = model.textState.value,
        onValueChange = { newText ->
            model.onTextChange(newText)
        },
        modifier = modifier,
        enabled = model.isEnabled,
        readOnly = false,
        textStyle = AirlineDimens.fonts.inputStyle,
        label = { hintText(model) },
        leadingIcon = if (model.leadingIcon != null) {
            { leadingIcon(model) }
        } else null,
        trailingIcon = { trailingIcon(model) },
        isError = model.isError,
        visualTransformation = model.visualTransformation,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = model.keyboardType,
            imeAction = model.imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                model.onImeAction()
            }
        ),
        singleLine = model.singleLine,
        maxLines = model.maxLines,
        colors = airlineTextFieldColors(model.controlState)
    )
}

@Composable
fun textFieldBorderColor(isError: Boolean, isFocused: MutableState<Boolean>): Color {
    // Error outranks focus: a focused field in error gets the error color, and only an unfocused,
    // error-free field gets the default color.
    return when {
        isError -> {
            AirlineDimens.colors.errorBorderColor
        }
        isFocused.value -> {
            AirlineDimens.colors.focusBorderColor
        }
        else -> {
            AirlineDimens.colors.defaultColor
        }
    }
}

@Composable
fun airlineTextFieldColors(controlState: MutableState<ControlState>): TextFieldColors {
    // Every state except DISABLED gets enabledTextColor. The value chosen here is passed as the
    // background color, not as a text color.
    val enabledTextFieldColor = if (controlState.value != ControlState.DISABLED) {
        AirlineDimens.colors.enabledTextColor
    } else AirlineDimens.colors.disabledTextColor

    // All indicator lines are transparent, so the visible outline comes solely from the border
    // modifiers in the two field composables.
    return TextFieldDefaults.textFieldColors(
        disabledTextColor = AirlineDimens.colors.defaultColor,
        backgroundColor = enabledTextFieldColor,
        // cursor colors
        cursorColor = AirlineDimens.colors.defaultColor,
        errorCursorColor = AirlineDimens.colors.errorColor,
        // indicator colors
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        // label colors (aka hint text)
        errorLabelColor = AirlineDimens.colors.errorColor
    )
}

@Composable
fun trailingIconCalendar(datePickerViewModel: DatePickerModel) {
    // A disabled date picker model gets no calendar icon at all, rather than a greyed-out one.
    if (datePickerViewModel.isEnabled) {
        val modifier = Modifier.padding(top = AirlineDimens.mediumPadding, end = 11.dp)
        PrimaryIcon(
            iconItem = IconItem(
                imageVector = Icons.Filled.CalendarMonth,
                contentDescription = "Calendar"
            ),
            modifier = modifier,
            tint = AirlineDimens.colors.calendarIconColor
        )
    }
}

@Composable
private fun trailingIconDefault(model: TextFieldViewModel) {
    // The button's only action is onClearClick; any clearing of the text is left to the model.
    IconButton(
        onClick = { model.onClearClick() },
        content = { defaultIcon() }
    )
}

@Composable
fun trailingIconPicker() {
    // Purely visual chevron with no click handler; taps land on the enclosing row's clickable.
    val modifier = Modifier.padding(top = AirlineDimens.mediumPadding, end = AirlineDimens.mediumPadding)
    PrimaryIcon(
        iconItem = IconItem(
            imageVector = Icons.Filled.ExpandMore,
            contentDescription = "Dropdown Expand"
        ),
        modifier = modifier,
        tint = AirlineDimens.colors.dropdownIconColor
    )
}

@Composable
private fun trailingIconCamera(model: TextFieldViewModel) {
    // Camera and info buttons both call the same onIconClick callback and differ only in the icon
    // shown.
    IconButton(onClick = { model.onIconClick() }) {
        cameraIcon()
    }
}

@Composable
private fun trailingIconInfo(model: TextFieldViewModel) {
    IconButton(onClick = { model.onIconClick() }) {
        infoIcon()
    }
}

@Composable
private fun trailingIconSecure(model: TextFieldViewModel) {
    // Reads isSecureVisible to choose the icon: visibilityOff while the text is visible and
    // visibilityOn while it is hidden. Tapping calls toggleSecureVisibility on the model.
    IconButton(
        onClick = {
            model.toggleSecureVisibility()
        },
        content = {
            if (model.isSecureVisible.value) {
                visibilityOff()
            } else {
                visibilityOn()
            }
        }
    )
}

@Composable
private fun trailingIcon(model: TextFieldViewModel) {
    // A disabled field shows no trailing icon of any kind, including the picker chevron and the
    // clear button.
    if (model.isEnabled.not()) return

    when (model.type) {
        TextFieldType.SECURE -> {
            trailingIconSecure(model)
        }
        TextFieldType.PICKER -> {
            trailingIconPicker()
        }
        TextFieldType.CAMERA -> {
            trailingIconCamera(model)
        }
        TextFieldType.INFO -> {
            trailingIconInfo(model)
        }
        TextFieldType.EXTERNAL_PICKER -> {
            // EXTERNAL_PICKER shows the chevron unless the model suppresses it; PICKER always
            // shows it.
            if (model.isPickerSuppressed.not()) {
                trailingIconPicker()
            }
        }
        else -> {
            // Plain editable types get a clear button only while the current text passes
            // Validators.VALIDATOR; otherwise the trailing slot is empty.
            if (model.isEnabled && Validators.VALIDATOR.isValid(model.textState.value)) {
                trailingIconDefault(model)
            }
        }
    }
}

@Composable
private fun textFieldsPreview() {
    // Preview entry point that delegates entirely to PreviewPrimaryTextFieldContent.
    PreviewPrimaryTextFieldContent()
}
