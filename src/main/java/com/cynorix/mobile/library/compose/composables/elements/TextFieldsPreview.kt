/*
 * Builds a scrollable sample screen of text fields inside a PageView whose app bar config enables
 * dark mode. PreviewPrimaryTextFieldContent is the entry point, and it composes three sections in
 * order: basic editable fields, picker fields and specialized types. The specialized section keeps
 * a checkbox-driven enabled flag that sets the control state of its three fields. Its icon
 * callbacks show toasts through the current Context.
 */
package com.cynorix.mobile.library.compose.composables.elements

import android.content.Context
import android.widget.Toast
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
 * Options for the second picker. The lazy delegate builds the list once on first read and then
 * shares it, unlike getSampleChoices, which builds a new list on every call.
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
        primaryTextField(
            textFieldViewModel = TextFieldViewModel(
                title = "Name",
                value = "Alex Sample",
                hint = "Information guaranteed to remain locked",
                maxLength = 48
            )
        )
        // Built only from the constructor's default arguments.
        primaryTextField(textFieldViewModel = TextFieldViewModel())
        // Multi-line text field
        primaryTextField(
            textFieldViewModel = TextFieldViewModel(
                title = "Comments",
                hint = "Share your thoughts...",
                maxLines = 4,
                helperText = "Anything to add?"
            )
        )
    }
}

@Composable
private fun PickerTextFieldExamples() {
    PageSectionView("Picker Fields") {
        // The options come from getSampleChoices, which gives three titled choices with no image
        // set.
        primaryTextField(
            textFieldViewModel = TextFieldViewModel(
                title = "Trip Options",
                controlState = ControlState.NORMAL,
                hint = "Select one option", type = TextFieldType.PICKER,
                options = getSampleChoices()
            )
        )
        /*Second Picker Text field for Select ticket*/
        primaryTextField(
            textFieldViewModel = TextFieldViewModel(
                title = "Extra Ticket Extras",
                controlState = ControlState.NORMAL,
                hint = "Select ticket options", type = TextFieldType.PICKER,
                options = generateTripOptions,
                helperText = "Select one or more options"
            )
        )
    }
}

@Composable
fun PreviewPrimaryTextFieldContent() {
    PageView(model = TopAppBarConfig(darkEnabled = true)) {
        // verticalScroll with a remembered scroll state keeps the scroll position across
        // recompositions, and it lets the three sections grow past the screen height.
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
    val context = LocalContext.current
    // The state object itself is passed to primaryCheckbox so that the checkbox can flip it.
    // Flipping it recomposes this function.
    val isEnabled = remember { mutableStateOf(true) }
    // Each branch keeps its own remembered state. For example, unchecking the box recomposes this
    // function, which then takes the else branch, so all three fields below get DISABLED.
    val selectedControlState = if (isEnabled.value) {
        remember { mutableStateOf(ControlState.NORMAL) }
    } else {
        remember { mutableStateOf(ControlState.DISABLED) }
    }
    PageSectionView("Specialized Text Field Types") {
        primaryCheckbox(isEnabled, "Enable Text Fields")
        // A new view model is built on every recomposition, so each field picks up the current
        // control state.
        primaryTextField(textFieldViewModel = TextFieldViewModel(
            controlState = selectedControlState.value,
            hint = "Enter your password",
            value = "12345",
            type = TextFieldType.SECURE,
            helperText = "At least 5 characters"
        ))
        // maxLength 16 caps input at a 16-digit number.
        primaryTextField(textFieldViewModel = TextFieldViewModel(
            controlState = selectedControlState.value,
            hint = "Credit Card #",
            type = TextFieldType.CAMERA,
            maxLength = 16,
            leadingIcon = IconItem(
                drawableRes = DrawableIds.cardTypeIcon,
                contentDescription = "Card Type Icon"
            ),
            onIconClicked = { creditCardAction(context) }
        ))
        // Unlike the card field, this INFO field sets no leadingIcon. Its onIconClicked shows the
        // security-code toast.
        primaryTextField(textFieldViewModel = TextFieldViewModel(
            controlState = selectedControlState.value,
            hint = "Security Code",
            type = TextFieldType.INFO,
            helperText = "Found on the back of most cards",
            onIconClicked = { securityCodeAction(context) }
        ))
    }
}

/**
 * Returns a new ArrayList on each call, so the first picker gets a fresh list whenever
 * PickerTextFieldExamples recomposes.
 */
private fun getSampleChoices(): List<ImageTitle> = arrayListOf(
    ImageTitle(title = "Choice 1"),
    ImageTitle(title = "Choice 2"),
    ImageTitle(title = "Choice 3")
)

/** The camera action of the preview's card field: says which field was tapped. */
private fun creditCardAction(context: Context) {
    // makeText only creates the toast, and show() displays it briefly with LENGTH_SHORT.
    Toast.makeText(context, "Scan credit card", Toast.LENGTH_SHORT).show()
}

/** The info action of the preview's security-code field: says which field was tapped. */
private fun securityCodeAction(context: Context) {
    // Uses the same short toast as creditCardAction, carrying the info text instead.
    Toast.makeText(context, "Security code info", Toast.LENGTH_SHORT).show()
}
