/*
 * Renders a page where the user sees and saves an internal reference number.
 * InternalReferenceNumberView wraps the body in a PageView. The body shows the view model's
 * subtitle, builds a text field seeded with the current number, and passes that field to the
 * footer. The footer's button reads the field's current text and hands it to
 * saveInternalReferenceNumber, together with the subtitle and the initial number.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.InternalReferenceNumberViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun InternalReferenceNumberBodyText(internalReferenceNumberViewModel: InternalReferenceNumberViewModel, internalReferenceNumber: String) {
    Text(
        text = internalReferenceNumberViewModel.internalReferenceNumberSubTitle,
        color = AirlineDimens.colors.bodyTextColor(),
        style = AirlineDimens.fonts.bodyTextStyle(),
    )
    // The footer gets this same field model, so its button reads the text the user typed rather
    // than the value the field started with.
    val internalReferenceNumberPrimaryTextViewModel = TextFieldViewModel(
        value = internalReferenceNumber, title = stringResource(id = ResourceIds3.internal_reference_number_label),
    )
    primaryTextField(internalReferenceNumberPrimaryTextViewModel)
    InternalReferenceNumberFooter(internalReferenceNumberViewModel, internalReferenceNumberPrimaryTextViewModel, internalReferenceNumber)
}

@Composable
fun InternalReferenceNumberFooter(internalReferenceNumberViewModel: InternalReferenceNumberViewModel, internalReferenceNumberPrimaryTextViewModel: TextFieldViewModel, initialReferenceNumber: String) {
    buttonSection {
        PrimaryButton(text = internalReferenceNumberViewModel.internalReferenceNumberButtonText) {
            // textState.value is read when the button is clicked, not during composition. Both the
            // edited text and the number the screen opened with are passed along.
            internalReferenceNumberViewModel.saveInternalReferenceNumber(internalReferenceNumberPrimaryTextViewModel.textState.value, internalReferenceNumberViewModel.internalReferenceNumberSubTitle, initialReferenceNumber)
        }
    }
}

@Composable
fun InternalReferenceNumberView(internalReferenceNumberViewModel: InternalReferenceNumberViewModel, internalReferenceNumber: String) {
    PageView { InternalReferenceNumberBodyText(internalReferenceNumberViewModel, internalReferenceNumber) }
}
