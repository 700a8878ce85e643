package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private val parenthesesPattern: Regex = "\\((.*?)\\)".toRegex()

@Preview
@Composable
private fun OfacFormViewPhonePreview() {
    PageView(
        topAppBarConfig = TopAppBarConfig(darkEnabled = true, overridePadding = true),
        content = {},
    )
}

@Preview
@Composable
private fun OfacFormViewTabletPreview() {
    PageView(
        topAppBarConfig = TopAppBarConfig(darkEnabled = true, overridePadding = true),
        content = {},
    )
}

@Composable
public fun StateTextField(
    states: List<AddressFieldLineValues>,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>,
) {
    val stateTextModel: TextFieldViewModel
    val focusManager = LocalFocusManager.current
    // Each time this composable runs, the selection is reset to an empty pair. It is only set
    // again when the user types or picks.
    selectedState.value = AddressFieldLineValues("", "")
    // An empty list means there are no states to offer, so a free-text field replaces the picker.
    if (states.isEmpty()) {
        val stateTestTag = stringResource(R.string.state_text_field_title)
        val stateImeAction = ImeAction.Done
        // Done clears focus, which dismisses the keyboard.
        val stateOnClearFocus = { focusManager.clearFocus() }
        // Keyed on selectedState, so the same lambda is kept across recompositions unless a
        // different state object is passed.
        val stateOnValueChange =
            remember(selectedState) {
                { inputState: String ->
                    selectedState.value = AddressFieldLineValues("", inputState)
                }
            }
        stateTextModel =
            TextFieldViewModel(
                imeAction = stateImeAction,
                label = stateTestTag,
                onImeAction = stateOnClearFocus,
                onValueChange = stateOnValueChange,
            )
    } else {
        val stateTestTag = stringResource(R.string.state_picker_title)
        val stateOptions = states.map { ImageTitle(title = it.value) }
        // Options are shown sorted by title, not in the order of states, so a selection is matched
        // back by value rather than by index.
        val sortedStateOptions = stateOptions.sortedWith( compareBy(ImageTitle::title))
        val pickerOptions = sortedStateOptions.toMutableList()
        val stateOnOptionSelected =
            { inputState: String ->
                selectedState.value = states.first { it.value == inputState }
            }
        stateTextModel =
            TextFieldViewModel(
                type = TextFieldType.PICKER,
                pickerOptions = pickerOptions,
                label = stateTestTag,
                onOptionSelected = stateOnOptionSelected,
            )
    }

    val stateError = stateTextError.value
    val ctx = LocalContext.current
    // Both branches set the same text. Only the control state tells error from normal.
    if (stateError) {
        stateTextModel.controlState.value = ControlState.ERROR
        val stateErrorText = ctx.getString(R.string.state_name_required)
        stateTextModel.updateErrorText(stateErrorText)
    } else {
        stateTextModel.controlState.value = ControlState.NORMAL
        val stateHintText = ctx.getString(R.string.state_name_required)
        stateTextModel.updateErrorText(stateHintText)
    }

    primaryTextField(
        viewModel = stateTextModel,
    )
}

@Composable
private fun TravelReasonLayout(
    licensesPickerModel: TextFieldViewModel,
    licensesNumberModel: TextFieldViewModel,
    selectedReason: MutableState<Int>,
    isTablet: Boolean,
) {
    val modifier = Modifier
    val arrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    val alignment = Alignment.Start
    Column(
        modifier =
            modifier,
        verticalArrangement = arrangement,
        horizontalAlignment = alignment,
    ) {
        // Both layouts get the same models and selection state.
        if (isTablet) {
            TravelReasonTabletLayout(
                selectedReason,
                licensesPickerModel,
                licensesNumberModel,
            )
        } else {
            TravelReasonPhoneLayout(
                selectedReason,
                licensesPickerModel,
                licensesNumberModel,
            )
        }
    }
}
