package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import elrerex.DrawableIds
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

/**
 * Built once on first access and then shared. Every recomposition passes the same list instance,
 * unlike getSampleChoices, which creates a new list on each call.
 */
private val generateTripOptions: List<ImageTitle> by lazy {
    mutableListOf(
        ImageTitle(title = "Confirmation number"),
        ImageTitle(title = "Credit card number"),
        ImageTitle(title = "Ticket number")
    )
}

@Composable
private fun BasicTextFieldExamples() {
    PageSectionView("Basic Editable Text Fields") {
        // Normal editable text field
        primaryEditable(
            viewModel = TextFieldViewModel(
                title = "Name",
                defaultValue = "Alex Sample",
                hint = "Information guaranteed to remain locked",
                maxLength = 48
            ),
            hasSavedOldPw = true,
            enterData = false
        )
        primaryEditable(viewModel = TextFieldViewModel(), enterData = true)
        // Multi-line text field
        primaryEditable(
            viewModel = TextFieldViewModel(
                title = "Comments",
                hint = "Share your thoughts...",
                maxLines = 4,
                showActionImage = true,
                helperText = "Anything to add?"
            ),
            hasSavedOldPw = false,
            enterData = false
        )
    }
}

@Composable
private fun PickerTextFieldExamples() {
    PageSectionView("Picker Fields") {
        primaryEditable(
            viewModel = TextFieldViewModel(
                title = "Trip Options",
                controlState = ControlState.NORMAL,
                hint = "Select one option", fieldType = TextFieldType.PICKER,
                pickerChoices = ListBoxViewModel(
                    selectionViewModel = ListBoxSelectionViewModel(
                        choices = getSampleChoices()
                    )
                ),
                showActionImage = true
            ),
            enterData = true
        )
        /*Second Picker Text field for Select ticket*/
        primaryEditable(
            viewModel = TextFieldViewModel(
                title = "Extra Ticket Extras",
                controlState = ControlState.NORMAL,
                hint = "Select ticket options", fieldType = TextFieldType.PICKER,
                pickerChoices = ListBoxViewModel(
                    selectionViewModel = ListBoxSelectionViewModel(choices = generateTripOptions),
                    title = "Choose Trip Options",
                    isMultiSelectionEnabled = true
                ),
                showActionImage = true,
                helperText = "Select one or more options"
            ),
            enterData = true
        )
    }
}

@Composable
fun PreviewPrimaryTextFieldContent() {
    PageView(topBarConfig = TopAppBarConfig(darkEnabled = true)) {
        // Scrolls so all three sections stay reachable when they are taller than the screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            BasicTextFieldExamples()
            PickerTextFieldExamples()
            SpecializedTextFieldExamples()
        }
    }
}

@Composable
private fun SpecializedTextFieldExamples() {
    // Read during composition so the action lambdas can capture it. Composition locals cannot be
    // read inside click callbacks.
    val context = LocalContext.current
    // Toggled by the checkbox below. Changing it recomposes all three fields with the matching
    // control state.
    val isEnabled = remember { mutableStateOf(true) }
    // Each branch holds its own remembered state, and neither is ever reassigned. So the value
    // simply tracks isEnabled: NORMAL when checked, DISABLED when unchecked.
    val selectedControlState = if (isEnabled.value) {
        remember { mutableStateOf(ControlState.NORMAL) }
    } else {
        remember { mutableStateOf(ControlState.DISABLED) }
    }
    PageSectionView("Specialized Text Field Types") {
        primaryCheckbox(isEnabled, "Enable Text Fields")
        primaryEditable(viewModel = TextFieldViewModel(
            controlState = selectedControlState.value,
            hint = "Enter your password",
            defaultValue = "12345",
            fieldType = TextFieldType.SECURE,
            helperText = "At least 5 characters"
        ))
        // Autocorrect is off so suggestions cannot alter the card digits. maxLength 16 caps input
        // at a 16-digit number.
        primaryEditable(viewModel = TextFieldViewModel(
            controlState = selectedControlState.value,
            hint = "Credit Card #",
            fieldType = TextFieldType.CAMERA,
            maxLength = 16,
            icon = IconItem(
                drawableResId = DrawableIds.cardTypeIcon,
                contentDescription = "Card Type Icon"
            ),
            autoCorrectEnabled = false,
            onActionClick = { creditCardAction(context) }
        ))
        primaryEditable(viewModel = TextFieldViewModel(
            controlState = selectedControlState.value,
            hint = "Security Code",
            fieldType = TextFieldType.INFO,
            helperText = "Found on the back of most cards",
            onActionClick = { securityCodeAction(context) }
        ))
    }
}

/**
 * Returns a fresh list on every call, so each recomposition of the first picker receives a new
 * instance.
 */
private fun getSampleChoices(): List<ImageTitle> = arrayListOf(
    ImageTitle(title = "Choice 1"),
    ImageTitle(title = "Choice 2"),
    ImageTitle(title = "Choice 3")
)
