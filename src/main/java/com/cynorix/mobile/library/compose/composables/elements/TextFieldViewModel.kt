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
 * text that doesn't match shows [errorMessage]. The parameters after onIconClicked (but
 * isPickerSuppressed) are other names for the ones before.
 */
@Suppress("LongParameterList")
class TextFieldViewModel(
    title: String = "",
    value: String = "",
    hint: String = "",
    type: TextFieldType = TextFieldType.NORMAL,
    keyboardType: KeyboardType = KeyboardType.Text,
    val imeAction: ImeAction = ImeAction.Done,
    controlState: ControlState = ControlState.NORMAL,
    val maxLines: Int = 1,
    maxLength: Int = 0,
    val errorMessage: String = "",
    helperText: String = "",
    val regex: String? = null,
    options: List<ImageTitle>? = null,
    val leadingIcon: IconItem? = null,
    val semanticsData: SemanticsProperties? = null,
    onValueChange: (String) -> Unit = {},
    onImeActionDone: () -> Unit = {},
    onOptionSelected: (String) -> Unit = {},
    onPickerClicked: () -> Unit = {},
    onIconClicked: () -> Unit = {},
    label: String = title,
    labelText: String = label,
    text: String = value,
    defaultValue: String = text,
    initialText: String = defaultValue,
    textHint: String = hint,
    placeholder: String = textHint,
    fieldType: TextFieldType = type,
    textFieldType: TextFieldType = fieldType,
    pickerOptions: List<ImageTitle>? = options,
    maxCharacters: Int = maxLength,
    instructionMessage: String = helperText,
    val isPickerSuppressed: Boolean = false,
    selectedValue: String = initialText,
    keyBoardType: KeyboardType = keyboardType,
    onChange: (String) -> Unit = onValueChange,
    onImeAction: () -> Unit = onImeActionDone,
    onPickerChange: (String) -> Unit = onOptionSelected,
    defaultState: ControlState = controlState,
    state: ControlState = defaultState
) {
    val keyboardType: KeyboardType = keyBoardType
    private val valueChanged = onChange
    private val imeActionDone = onImeAction
    private val optionSelected = onPickerChange
    private val pickerClicked = onPickerClicked
    private val iconClicked = onIconClicked

    val type: TextFieldType = textFieldType
    val hint: String = labelText.ifBlank { placeholder }
    /** The picker's options; a screen may rebuild them (e.g. the days of the chosen month). */
    val options: MutableList<ImageTitle>? = pickerOptions?.let { mutableStateListOf<ImageTitle>().apply { addAll(it) } }
    val pickerOptions: List<ImageTitle>? = this.options
    val characterLimit: Int = maxCharacters
    val hasCharacterLimit: Boolean get() = characterLimit > 0
    val instructionalMessage: String = instructionMessage
    val singleLine: Boolean get() = maxLines <= 1

    val controlState: MutableState<ControlState> = mutableStateOf(state)
    val textState: MutableState<String> = mutableStateOf(selectedValue)
    val errorMessageState: MutableState<String> = mutableStateOf(errorMessage)
    val isSecureVisible: MutableState<Boolean> = mutableStateOf(false)

    /** The picker's chosen option. */
    var selectedText: String by mutableStateOf(selectedValue)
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
        valueChanged(accepted)
    }

    /** With a regex, marks the field in error while the text doesn't match it; true when valid. */
    fun validate(): Boolean {
        val pattern = regex ?: return !isError
        val valid = Regex(pattern).matches(textState.value)
        if (controlState.value != ControlState.DISABLED) {
            controlState.value = if (valid) ControlState.NORMAL else ControlState.ERROR
        }
        return valid
    }

    /** A field is valid when it is not in error and its text, if a regex is given, matches it. */
    fun isValid(): Boolean = validate()

    /** Puts the field in error with the message shown under it. */
    fun setErrorText(message: String) {
        errorMessageState.value = message
        if (controlState.value != ControlState.DISABLED) {
            controlState.value = ControlState.ERROR
        }
    }

    fun setErrorMessage(message: String) = setErrorText(message)

    fun setError(message: String) = setErrorText(message)

    /** No text entered (or picked) yet. */
    fun isEmpty(): Boolean = textState.value.isEmpty()

    /** A required field: true when it holds text; an empty one is marked in error. */
    fun validateRequired(): Boolean {
        val filled = !isEmpty()
        if (!filled && controlState.value != ControlState.DISABLED) controlState.value = ControlState.ERROR
        return filled
    }

    fun currentText(): String = textState.value

    fun textState(): MutableState<String> = textState

    fun setSelectedOption(option: String) {
        selectedText = option
        textState.value = option
    }

    fun onPickerItemSelected(option: String) = optionSelected(option)

    fun onPickerClick() = pickerClicked()

    fun onIconClick() = iconClicked()

    fun onImeAction() = imeActionDone()

    fun onClearClick() = onTextChange("")

    fun toggleSecureVisibility() {
        isSecureVisible.value = !isSecureVisible.value
    }
}
