/*
 * Renders a CustomDataInputControl as a Compose form, choosing a layout from the types of its
 * nested controls and whether a form title is given. An untitled control made only of
 * EditTextControl goes to RenderGiftForm, an all-DropDownControl control goes to
 * RenderCharityForm, and a titled control containing non-dropdown controls becomes a card with one
 * section per recipient. In the card path, each recipient section keeps a remembered MutableState
 * copy of its FormDataRecipient. Every EditTextComponent call hands back its TextFieldViewModel
 * and Validation2, which are stored in that copy's fields map and passed to setRecipient. Text
 * changes call validateRecipients with that same state.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cynorix.form.builder.model.CustomDataInputControl
import com.cynorix.form.builder.model.DropDownControl
import com.cynorix.form.builder.model.EditTextControl
import com.cynorix.mobile.android.LayoutIds
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.choicebenefits.model.CharityGroups
import com.cynorix.mobile.android.choicebenefits.model.FormDataRecipient
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit
import com.cynorix.mobile.android.choicebenefits.model.Validation2
import com.cynorix.mobile.android.choicebenefits.model.buildRecipient
import com.cynorix.mobile.android.choicebenefits.model.setRecipient
import com.cynorix.mobile.android.choicebenefits.model.syncCharityName
import com.cynorix.mobile.android.choicebenefits.model.validateRecipients
import com.cynorix.mobile.android.choicebenefits.model.params.ControlConfig
import com.cynorix.mobile.android.choicebenefits.model.params.CustomDataInputParams
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * This function renders the custom data input control
 * based on the types of its nested controls
 */
@Composable
fun CustomDataInputControl.CustomDataInputComponent(params: CustomDataInputParams) {
    // Branch order decides the layout. An all-EditText list with a title skips the first branch
    // and takes the second. An empty nestedControls list satisfies all(), so it reaches the first
    // branch when untitled and the else branch when titled.
    when {
        (params.formTitle == null && nestedControls.all { it is EditTextControl }) -> {
            EditTexControls(
                nestedControls.filterIsInstance<EditTextControl>(),
                params.isConfirmed,
                params.index,
                params.recipient,
                params.selectedChoiceBenefit
            )
        }
        // Reached when a title exists or some control is not an EditTextControl. Without a title
        // the let block is skipped, so an untitled mix of control types renders nothing.
        nestedControls.any { it !is DropDownControl } -> {
            params.formTitle?.let {
                FormWithTitle(params)
            }
        }
        else -> {
            // Reached only when no nested control is anything but a DropDownControl.
            DropDownControls(
                filterIsInstance = nestedControls.filterIsInstance<DropDownControl>(),
                choiceGroups = params.choiceGroups,
                selectedChoiceBenefit = params.selectedChoiceBenefit,
                getPickerOptionsForCharity = params.getPickerOptionsForCharity
            )
        }
    }
}

/**
 * Thin wrapper that hands the drop-down controls, charity groups and picker callback to
 * RenderCharityForm.
 */
@Composable
private fun DropDownControls(
    filterIsInstance: List<DropDownControl>,
    choiceGroups: List<CharityGroups>,
    selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>,
    getPickerOptionsForCharity: (String, List<CharityGroups>) -> Unit
) {
    filterIsInstance.RenderCharityForm(choiceGroups, selectedChoiceBenefit, getPickerOptionsForCharity)
}

/**
 * Thin wrapper that hands the edit-text controls and recipient state to RenderGiftForm.
 */
@Composable
private fun EditTexControls(
    filterIsInstance: List<EditTextControl>,
    isConfirmed: Boolean,
    index: Int,
    recipient: MutableState<FormDataRecipient>,
    selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>
) {
    filterIsInstance.RenderGiftForm(isConfirmed, index, selectedChoiceBenefit, recipient)
}

/**
 * Set up a Card component, its header and the recipient fields inside it
 */
@Composable
private fun CustomDataInputControl.FormWithTitle(params: CustomDataInputParams) {
    // Runs on every composition of the card, before the header and recipient fields are built.
    syncCharityName(params)
    primaryCard(
        customHeader = params.formTitle?.let { title ->
            @Composable {
                // The required-fields note depends only on the promotion count. With two choice
                // promotions it is shown, and with one it is hidden.
                FormHeader(
                    formTitle = title,
                    isAllFieldsRequired = params.choicePromotions.size > 1
                )
            }
        },
        content = {
            RecipientFields(params)
        }
    )
}

/**
 * Setup the header of the Card, which includes the form title and
 * a required fields note shown when there is more than one choice promotion
 */
@Composable
private fun FormHeader(formTitle: String, isAllFieldsRequired: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = AirlineDimens.mediumPadding,
                top = AirlineDimens.mediumPadding,
                end = AirlineDimens.mediumPadding,
                bottom = 0.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = formTitle, style = AirlineDimens.fonts.cardTitle())
        if (isAllFieldsRequired) {
            Text(
                text = stringResource(id = StringResources.allFieldsRequired),
                style = AirlineDimens.fonts.cardNote()
            )
        }
    }
}

/**
 * Setup the list of recipients that need to be filled up,
 * limited by the recipient count of the first choice promotion
 */
@Composable
private fun CustomDataInputControl.RecipientFields(params: CustomDataInputParams) {
    val recipientsList = params.selectedChoiceBenefit.value.formData.recipients
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // The section count comes from the first promotion's giftSelectionNum, capped by the
        // recipients actually present. For example, giftSelectionNum 3 with two recipients renders
        // indexes 0 and 1 and skips 2. choicePromotions must be non-empty, since first() throws on
        // an empty list.
        repeat(params.choicePromotions.first().giftSelectionNum) { index ->
            if (index < recipientsList.size) {
                RecipientField(recipientsList, index, params)
            }
        }
    }
}

/**
 * Setup the recipient field with the Form title, which has the form index.
 * It is also responsible to set up the text fields of the recipient data.
 */
@Composable
private fun CustomDataInputControl.RecipientField(
    recipients: List<FormDataRecipient>,
    index: Int,
    params: CustomDataInputParams
) {
    val recipient = recipients[index]
    // remember has no key, so this state holds the recipient from the first composition at this
    // position. Later compositions reuse it even if recipients[index] is replaced.
    val mutableStateRecipient = remember { mutableStateOf(recipient) }
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        if (id == "skyMilesRecipient") {
            // Only "skyMilesRecipient" controls get a numbered section title, looked up by
            // recipient index. The string array needs an entry for every rendered index, or the
            // lookup throws.
            val recipientTitle: String = stringArrayResource(id = LayoutIds.layoutFour)[index]
            Text(
                text = recipientTitle,
                color = AirlineDimens.colors.sectionTitle(),
                style = AirlineDimens.fonts.sectionTitle()
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            nestedControls.filterIsInstance<EditTextControl>().EditTextInputField(
                mutableStateRecipient,
                params,
                index,
                recipient,
                recipients
            )
        }
    }
}

/**
 * Composable that renders the text input fields and hands over their view models
 */
@Composable
private fun List<EditTextControl>.EditTextInputField(
    mutableStateRecipient: MutableState<FormDataRecipient>,
    params: CustomDataInputParams,
    index: Int,
    recipient: FormDataRecipient,
    recipients: List<FormDataRecipient>,
) {
    // Each nested edit-text control gets a validation built from the recipient index and that
    // control. Every keystroke revalidates all recipients through validateRecipients. The trailing
    // lambda registers the control's view model in the shared recipient state under the control's
    // id, replacing any earlier entry for that id.
    forEach { control ->
        control.EditTextComponent(
            recipient,
            ControlConfig(
                isGreyedOut = params.isConfirmed,
                validation = buildRecipient(index, control),
                onTextChange = {
                    validateRecipients(mutableStateRecipient, params, recipients)
                }
            )
        ) { id, textFieldViewModel, validation ->
            mutableStateRecipient.value.fields[id] = Pair(textFieldViewModel, validation)
            // Passes the updated recipient to setRecipient at the same index, so the selected
            // benefit is given the recipient with its fields map as it stands after this control
            // registered.
            setRecipient(
                params.selectedChoiceBenefit,
                index,
                mutableStateRecipient.value
            )
        }
    }
}

/**
 * Renders the input edit text field for the recipient edition
 */
@Composable
fun EditTextControl.EditTextComponent(
    recipient: FormDataRecipient,
    controlConfig: ControlConfig,
    setFieldViewModel: (String, TextFieldViewModel, Validation2) -> Unit
) {
    // The initial text is picked by control id. For example, id "lastName" shows
    // recipient.lastName, and any unknown id starts empty.
    val value = when (id) {
        "firstName" -> recipient.firstName
        "lastName" -> recipient.lastName
        "skyMilesNumber" -> recipient.skyMilesNumber
        else -> ""
    }
    // A new view model is built on each composition. The regex is empty when the validation has no
    // pattern, and maxLength is 0 when the control has no max-length check. Confirmed forms render
    // the field disabled.
    val textFieldViewModel = TextFieldViewModel(
        title = label,
        hint = "",
        value = value,
        controlState = if (controlConfig.isGreyedOut) ControlState.DISABLED else ControlState.NORMAL,
        onValueChange = { controlConfig.onTextChange() },
        regex = controlConfig.validation.regex?.pattern.orEmpty(),
        maxLength = validations.maxLengthCheck?.value ?: 0
    )
    primaryTextField(textFieldViewModel)
    // Called after the field is drawn, so the caller stores the same view model instance that
    // primaryTextField received, together with the validation used for it.
    setFieldViewModel(id, textFieldViewModel, controlConfig.validation)
}
