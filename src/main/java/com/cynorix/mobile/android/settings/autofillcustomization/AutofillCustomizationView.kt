package com.cynorix.mobile.android.settings.autofillcustomization

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The autofill test data form: a switch for autofill, then (while it is on) one text field per
 * value and a button that saves them.
 */
@Composable
fun AutofillCustomizationView(viewModel: AutofillCustomizationViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AirlineDimens.smallPadding)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "Autofill", modifier = Modifier.weight(1f))
            Switch(
                checked = viewModel.isAutofillEnabled,
                onCheckedChange = { viewModel.isAutofillEnabled = it },
                colors = SwitchDefaults.colors(checkedThumbColor = AirlineDimens.colors.primary, uncheckedThumbColor = AirlineDimens.colors.surface, uncheckedTrackColor = AirlineDimens.colors.secondaryTextColor)
            )
        }
        if (viewModel.isAutofillEnabled) {
            listOf(
                viewModel.nameField, viewModel.prefixField, viewModel.firstNameField, viewModel.middleNameField,
                viewModel.lastNameField, viewModel.suffixField, viewModel.genderField, viewModel.birthDateField,
                viewModel.nationalityField, viewModel.passportField, viewModel.loyaltyNumberField,
                viewModel.emailField, viewModel.phoneField, viewModel.secondaryPhoneField, viewModel.faxField,
                viewModel.websiteField, viewModel.companyField, viewModel.titleField, viewModel.nicknameField,
                viewModel.addressLine1Field, viewModel.addressLine2Field, viewModel.cityField, viewModel.stateField,
                viewModel.zipField, viewModel.countryField, viewModel.cardNameField, viewModel.cardNumberField,
                viewModel.cardExpiryField, viewModel.cardCvvField,
            ).forEach { primaryTextField(textFieldViewModel = it) }
            PrimaryButton(text = "Save", onClick = { viewModel.save() })
        }
    }
}
