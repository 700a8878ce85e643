package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.cynorix.mobile.library.compose.composables.SemanticsProperties
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

/**
 * State of a [primaryTextField]: its text, label, type (plain, secure, picker, ...), keyboard,
 * length limit, validation and callbacks. With a [regex], each change of text is validated and a
 * text that doesn't match shows [errorMessage].
 */
@Suppress("LongParameterList")
class TextFieldViewModel(
    title: String = "",
    value: String = "",
    hint: String = "",
    val type: TextFieldType = TextFieldType.NORMAL,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Done,
    controlState: ControlState = ControlState.NORMAL,
    val maxLines: Int = 1,
    maxLength: Int = 0,
    val errorMessage: String = "",
    helperText: String = "",
    var regex: String? = null,
    options: List<ImageTitle>? = null,
    val leadingIcon: IconItem? = null,
    var semanticsData: SemanticsProperties? = null,
    private val onValueChange: (String) -> Unit = {},
    private val onImeActionDone: () -> Unit = {},
    private val onOptionSelected: (String) -> Unit = {},
    private val onPickerClicked: () -> Unit = {},
    private val onIconClicked: () -> Unit = {},
    val isPickerSuppressed: Boolean = false
) {
    val hint: String = title.ifBlank { hint }
    /** The picker's options; a screen may rebuild them (e.g. the days of the chosen month). */
    val options: MutableList<ImageTitle>? = options?.let { mutableStateListOf<ImageTitle>().apply { addAll(it) } }
    val characterLimit: Int = maxLength
    val hasCharacterLimit: Boolean get() = characterLimit > 0
    val instructionalMessage: String = helperText
    val singleLine: Boolean get() = maxLines <= 1

    val controlState: MutableState<ControlState> = mutableStateOf(controlState)
    val textState: MutableState<String> = mutableStateOf(value)
    val errorMessageState: MutableState<String> = mutableStateOf(errorMessage)
    val isSecureVisible: MutableState<Boolean> = mutableStateOf(false)

    /** The picker's chosen option. */
    var selectedText: String by mutableStateOf(value)
        private set

    val initialCountLabel: String get() = "${textState.value.length}/$characterLimit"

    val isEnabled: Boolean get() = controlState.value != ControlState.DISABLED

    val isError: Boolean get() = controlState.value == ControlState.ERROR

    val visualTransformation: VisualTransformation
        get() = if (type == TextFieldType.SECURE && !isSecureVisible.value) PasswordVisualTransformation()
        else VisualTransformation.None

    /** The current text; setting it picks that option. */
    var text: String
        get() = textState.value
        set(value) = setSelectedOption(value)

    /** Takes a new text (cut to the length limit), validates it and reports it. */
    fun onTextChange(newText: String) {
        val accepted = if (hasCharacterLimit) newText.take(characterLimit) else newText
        textState.value = accepted
        validate()
        onValueChange(accepted)
    }

    /** With a regex, marks the field in error while the text doesn't match it; true when valid. */
    fun validate(): Boolean {
        val pattern = regex ?: return !isError
        val valid = Regex(pattern).matches(textState.value)
        if (!valid) errorMessageState.value = errorMessage
        if (controlState.value != ControlState.DISABLED) {
            controlState.value = if (valid) ControlState.NORMAL else ControlState.ERROR
        }
        return valid
    }

    /** Puts the field in error with the message shown under it. */
    fun setErrorText(message: String) {
        errorMessageState.value = message
        if (controlState.value != ControlState.DISABLED) {
            controlState.value = ControlState.ERROR
        }
    }

    /** No text entered (or picked) yet. */
    fun isEmpty(): Boolean = textState.value.isEmpty()

    /** A required field: true when it holds text; an empty one is marked in error. */
    fun validateRequired(): Boolean {
        val filled = !isEmpty()
        if (!filled && controlState.value != ControlState.DISABLED) controlState.value = ControlState.ERROR
        return filled
    }

    fun setSelectedOption(option: String) {
        selectedText = option
        textState.value = option
    }

    fun onPickerItemSelected(option: String) = onOptionSelected(option)

    fun onPickerClick() = onPickerClicked()

    fun onIconClick() = onIconClicked()

    fun onImeAction() = onImeActionDone()

    fun onClearClick() = onTextChange("")

    fun toggleSecureVisibility() {
        isSecureVisible.value = !isSecureVisible.value
    }
}
