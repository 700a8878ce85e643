/*
 * Builds the profile preferences form the same way as the corporate rewards form: a start-aligned
 * column of two text fields followed by buttonSection. buttonSection receives
 * profilePreferencesButtonsLambda, which holds Save, Cancel and Reset. The difference lies in the
 * fields: an EXTERNAL_PICKER for state or province and a PICKER for postal code, both titled from
 * string resources.
 */
package com.cynorix.mobile.android.profile.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal val profilePreferencesButtonsLambda: @Composable () -> Unit = {
    PrimaryButton(
        text = stringResource(id = R.string.saveButtonTitle),
        onClick = { })
    SecondaryButton(
        text = stringResource(id = R.string.cancelButtonTitle),
        onClick = { })
    SecondaryButton(
        text = stringResource(id = R.string.reset),
        onClick = { })
}

/**
 * The spacing between children comes from AirlineDimens.smallIconSize, the same value the
 * corporate rewards form uses. Change both if the two forms must keep the same look.
 */
internal val profilePreferencesFormLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(space = AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // The two fields use different TextFieldType values. How each type behaves is handled
        // inside primaryTextField, not here.
        primaryTextField(
            textFieldViewModel = TextFieldViewModel(
                type = TextFieldType.EXTERNAL_PICKER,
                title = stringResource(id = R.string.state_province)
            )
        )
        primaryTextField(
            textFieldViewModel = TextFieldViewModel(
                type = TextFieldType.PICKER,
                title = stringResource(id = R.string.postal_code_hint)
            )
        )
        // Passing the lambda value rather than calling it lets buttonSection decide where the
        // Save, Cancel and Reset buttons are composed.
        buttonSection(buttonContent = profilePreferencesButtonsLambda)
    }
}
