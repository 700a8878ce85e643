/*
 * Builds the checkout screen where a traveller picks a reason for booking out of policy. When the
 * choice is "Other", the traveller also types a free-text reason before saving. The picker's shown
 * value comes from a remembered pick merged with any previously saved reason, and the picked
 * description is matched back to a reason model to get its code. If the picker reads "Other", a
 * free-text field feeds the footer; otherwise a hidden field carrying the picked description does.
 * The footer packs that text and the code into a post model and hands it to the view model when
 * the primary button is clicked.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.OutOfPolicyPostModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.OutOfPolicyReasonCodeModel
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.OutOfPolicyReasonViewModel

/**
 * Compared with both the picker text and reason descriptions, and shown as the picker value when a
 * saved reason's text is not among the listed descriptions.
 */
private const val OTHER_REASON_CODE = "Other"

/**
 * The saved reason, when not null, prefills the picker and, on the "Other" path, the free-text
 * field.
 */
@Composable
fun OutOfPolicyReasonView(
    outOfPolicyReasonViewModel: OutOfPolicyReasonViewModel,
    initialOutOfPolicyPostReason: OutOfPolicyPostModel?
) {
    PageView {
        OutOfPolicyReasonBodyText(outOfPolicyReasonViewModel, initialOutOfPolicyPostReason)
    }
}

/**
 * Lays out the subtitle first, then the picker and everything that depends on it.
 */
@Composable
private fun OutOfPolicyReasonBodyText(outOfPolicyReasonViewModel: OutOfPolicyReasonViewModel,
                                      initialOutOfPolicyPostReason: OutOfPolicyPostModel?) {
    Text(
        text = outOfPolicyReasonViewModel.outOfPolicyReasonSubTitle,
        modifier = Modifier.padding(bottom = AirlineDimens.mediumPadding),
        color = AirlineDimens.colors.subtitleTextColor(),
        style = AirlineDimens.fonts.subtitleStyle()
    )
    ReasonCodeDropDown(outOfPolicyReasonViewModel, initialOutOfPolicyPostReason)
}

@Composable
private fun ReasonCodeDropDown(outOfPolicyReasonViewModel: OutOfPolicyReasonViewModel,
                               initialOutOfPolicyPostReason: OutOfPolicyPostModel?) {
    // Empty means nothing has been picked yet; getInitialOptionData relies on this to decide
    // whether the saved reason still drives the picker.
    val selectedReasonCodeDescription = remember { mutableStateOf("") }

    // Options keep the view model's description order, and each pick is written to the remembered
    // state, which recomposes this function and recomputes the picker value through
    // getOptionValue.
    val outOfPolicyPickerTextFieldViewModel = TextFieldViewModel(
        options = outOfPolicyReasonViewModel.outOfPolicyReasonCodeDescriptionList.map { ImageTitle(title = it) }
            .toMutableList(),
        title = outOfPolicyReasonViewModel.outOfPolicySelectReasonButtonText,
        type = TextFieldType.PICKER,
        value = getOptionValue(
            selectedReasonCodeDescription, initialOutOfPolicyPostReason, outOfPolicyReasonViewModel
        ),
        onOptionSelected = remember (selectedReasonCodeDescription){
            { reasonCodeDescription: String -> selectedReasonCodeDescription.value = reasonCodeDescription }
        }
    )
    primaryTextField(outOfPolicyPickerTextFieldViewModel)
    // Matches by description, so duplicate descriptions resolve to the first model; it is null
    // when nothing is picked, or when the picker shows the "Other" fallback and no model has that
    // description.
    val selectedReasonModel =
        outOfPolicyReasonViewModel.outOfPolicyReasonList.find { model -> model?.reasonDescription == outOfPolicyPickerTextFieldViewModel.text }
    // Either test sends every case where the picker reads "Other" to the free-text branch, whether
    // "Other" was picked or came from the fallback for an unlisted saved reason.
    if (selectedReasonModel?.reasonDescription == OTHER_REASON_CODE || outOfPolicyPickerTextFieldViewModel.text == OTHER_REASON_CODE) {
        OtherReasonTextField(
            outOfPolicyReasonViewModel,
            selectedReasonModel,
            selectedReasonCodeDescription,
            outOfPolicyPickerTextFieldViewModel,
            initialOutOfPolicyPostReason
        )
    } else {
        // Carries the picked description as the reason text for the footer; with nothing picked
        // this value is empty, so the footer's post model is null.
        val initialOutOfPolicyTextFieldViewModel = TextFieldViewModel(
            value = selectedReasonModel?.reasonDescription ?: "",
        )
        OutOfPolicyReasonFooterContent(
            outOfPolicyReasonViewModel,
            selectedReasonModel?.reasonCode,
            outOfPolicyPickerTextFieldViewModel,
            initialOutOfPolicyTextFieldViewModel,
            initialOutOfPolicyPostReason
        )
    }
}

/**
 * Without a saved reason, the picker mirrors the user's pick, which starts empty; with one, the
 * saved reason is merged in.
 */
fun getOptionValue(
    selectedReasonCodeDescription: MutableState<String>,
    initialOutOfPolicyPostReason: OutOfPolicyPostModel?,
    outOfPolicyReasonViewModel: OutOfPolicyReasonViewModel
) = if (initialOutOfPolicyPostReason != null) {
    getInitialOptionData(selectedReasonCodeDescription, outOfPolicyReasonViewModel, initialOutOfPolicyPostReason)
} else {
    selectedReasonCodeDescription.value
}

// Falls back to the "Other" option when the saved reason is not one of the listed descriptions.
fun getInitialOptionData(
    selectedReasonCodeDescription: MutableState<String>,
    outOfPolicyReasonViewModel: OutOfPolicyReasonViewModel,
    initialOutOfPolicyPostReason: OutOfPolicyPostModel
) = if (selectedReasonCodeDescription.value.isEmpty()) {
    // Before any pick, a saved text such as "Client meeting" that is not a listed description
    // displays as "Other", while a listed one displays as itself.
    if (!outOfPolicyReasonViewModel.outOfPolicyReasonCodeDescriptionList.contains(
            initialOutOfPolicyPostReason.reasonForViolationText
        )
    ) OTHER_REASON_CODE else initialOutOfPolicyPostReason.reasonForViolationText ?: ""
} else if (selectedReasonCodeDescription.value != initialOutOfPolicyPostReason.reasonForViolationText) {
    // Once the user picks something other than the saved text, the pick wins; for example, saved
    // "Late booking" and picked "Other" gives "Other". Picking the saved text itself falls through
    // to the saved value.
    selectedReasonCodeDescription.value
} else initialOutOfPolicyPostReason.reasonForViolationText ?: ""

@Composable
private fun OtherReasonTextField(
    outOfPolicyReasonViewModel: OutOfPolicyReasonViewModel,
    selectedReasonModel: OutOfPolicyReasonCodeModel?,
    selectedReasonCodeDescription: MutableState<String>,
    outOfPolicyPickerTextFieldViewModel: TextFieldViewModel,
    initialOutOfPolicyPostReason: OutOfPolicyPostModel?
) {
    // The field is prefilled only on the fallback path: a saved reason exists, the picker reads
    // "Other", and the user has not explicitly picked "Other". An explicit pick of "Other" starts
    // the field empty. Input is limited to 50 characters across 3 lines.
    val otherReasonTextViewModel = TextFieldViewModel(
        maxLength = 50,
        value = if (initialOutOfPolicyPostReason != null && selectedReasonCodeDescription.value != OTHER_REASON_CODE && outOfPolicyPickerTextFieldViewModel.text == OTHER_REASON_CODE) {
            initialOutOfPolicyPostReason.reasonForViolationText ?: ""
        } else "",
        title = outOfPolicyReasonViewModel.outOfPolicyOtherReasonDefaultText,
        maxLines = 3
    )
    primaryTextField(otherReasonTextViewModel)
    // Passes the free-text field's model, so the typed text, not the word "Other", becomes the
    // reason text sent on save.
    OutOfPolicyReasonFooterContent(
        outOfPolicyReasonViewModel,
        selectedReasonModel?.reasonCode,
        outOfPolicyPickerTextFieldViewModel,
        otherReasonTextViewModel,
        initialOutOfPolicyPostReason
    )
}

@Composable
private fun OutOfPolicyReasonFooterContent(
    outOfPolicyReasonViewModel: OutOfPolicyReasonViewModel,
    reasonCode: String?,
    outOfPolicyPickerTextFieldViewModel: TextFieldViewModel,
    otherReasonTextViewModel: TextFieldViewModel,
    initialOutOfPolicyPostReason: OutOfPolicyPostModel?
) {
    // A post model exists only when the reason text is non-empty; the code falls back to an empty
    // string when no listed model matched, as on the "Other" fallback.
    val outOfPolicyPostModel =
        if (otherReasonTextViewModel.textState.value.isNotEmpty()) OutOfPolicyPostModel(
            reasonCode = reasonCode ?: "",
            reasonForViolationText = otherReasonTextViewModel.textState.value
        ) else null
    buttonSection {
        // Read here in composable scope, because the click lambda cannot read composition locals.
        val context = LocalContext.current
        PrimaryButton(text = outOfPolicyReasonViewModel.outOfPolicyPrimaryButtonText) {
            // Under "Other", an empty free-text reason blocks saving and puts the field into an
            // error state with a localized message. Otherwise the post model, possibly null, is
            // saved together with the subtitle and the originally saved reason.
            if (outOfPolicyPickerTextFieldViewModel.text == OTHER_REASON_CODE && otherReasonTextViewModel.textState.value.isEmpty()) {
                otherReasonTextViewModel.controlState.value = ControlState.ERROR
                otherReasonTextViewModel.errorMessageState.value = context.getString(ResourceIds3.policy_reason_error)
            } else outOfPolicyReasonViewModel.saveOutOfPolicyReason(
                outOfPolicyPostModel,
                outOfPolicyReasonViewModel.outOfPolicyReasonSubTitle,
                initialOutOfPolicyPostReason
            )
        }
    }
}
