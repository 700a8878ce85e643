package com.cynorix.mobile.android.basemodule.flydeltaui.findtrip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.TertiaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The find-trip form: the way to search (among the visible [FindTripFormParams.searchOptions]),
 * the number to search by, and the traveler's first and last name. The submit button is enabled
 * once the number has the option's minimum length and both names pass the form's name validator;
 * it hands the option, the number and the names to [onSubmit]. The help link calls [onHelpClick].
 */
@Composable
fun FindTripView(
    params: FindTripFormParams,
    onHelpClick: () -> Unit,
    onSubmit: (option: FindByOptions, findByText: String, firstName: String, lastName: String) -> Unit,
) {
    val options = params.searchOptions.filter { it.visible }
    val selectedOption = remember { mutableStateOf(options.firstOrNull() ?: FindByOptions.CONFIRMATION_NUMBER) }
    val findByField = remember { TextFieldViewModel(hint = params.searchBoxPlaceholder) }
    val firstNameField = remember { TextFieldViewModel(hint = "") }
    val lastNameField = remember { TextFieldViewModel(hint = "") }
    val option = selectedOption.value
    val findByText = findByField.textState.value.trim()
    val firstName = firstNameField.textState.value.trim()
    val lastName = lastNameField.textState.value.trim()
    val isValid = findByText.length >= option.minChar &&
        params.nameFieldValidator.isNameValid(firstName) &&
        params.nameFieldValidator.isNameValid(lastName)

    primaryCard {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
            Text(text = params.pageTitle, style = AirlineDimens.fonts.h6)
            Text(text = params.descriptionText, style = AirlineDimens.fonts.body)
            // A single way to search needs no choice.
            if (options.size > 1) {
                PrimaryRadioGroup(items = options, selectedOption = selectedOption) { item ->
                    Text(text = stringResource(item.resourceId), style = AirlineDimens.fonts.body)
                }
            }
            Text(text = stringResource(option.resourceId), style = AirlineDimens.fonts.body)
            primaryTextField(findByField)
            Text(text = stringResource(R.string.first_name), style = AirlineDimens.fonts.body)
            primaryTextField(firstNameField)
            Text(text = stringResource(R.string.last_name), style = AirlineDimens.fonts.body)
            primaryTextField(lastNameField)
            PrimaryButton(text = params.submitButtonLabel, enabled = isValid) {
                onSubmit(option, findByText, firstName, lastName)
            }
            TertiaryButton(buttonText = stringResource(R.string.findTripHelpTitle), onClick = onHelpClick)
        }
    }
}
