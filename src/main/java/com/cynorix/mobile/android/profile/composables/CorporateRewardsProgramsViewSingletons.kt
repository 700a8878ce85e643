/*
 * Holds two top-level composable lambdas for the corporate rewards programs form. The form lambda
 * lays out a picker field and a plain text field in a start-aligned column. It then passes the
 * button lambda to buttonSection, which places Save, Cancel and Reset below the fields. Because
 * both are vals, each lambda is created once and can be handed on as slot content.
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

/**
 * Buttons are emitted in the order written: the primary Save button first, then Cancel and Reset
 * as secondary buttons.
 */
internal val corporateRewardsButtonsLambda: @Composable () -> Unit = {
    PrimaryButton(text = stringResource(id = R.string.saveButtonTitle), onClick = { })
    SecondaryButton(
        text = stringResource(id = R.string.cancelButtonTitle),
        onClick = { })
    SecondaryButton(
        text = stringResource(id = R.string.reset),
        onClick = { })
}

/**
 * The gap between children reuses AirlineDimens.smallIconSize, so changing that icon size also
 * changes the spacing between the fields and the button section.
 */
internal val corporateRewardsFormLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(space = AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // Only this field sets a type, PICKER. The second field leaves its type to
        // TextFieldViewModel's default.
        primaryTextField(
            textFieldViewModel = TextFieldViewModel(
                type = TextFieldType.PICKER,
                title = stringResource(id = R.string.corporate_rewards_programs_title)
            )
        )
        primaryTextField(
            textFieldViewModel = TextFieldViewModel(
                title = stringResource(id = R.string.corporate_rewards_programs_text_field_label)
            )
        )
        // The button section is a child of the same column, so it follows the fields with the same
        // spacing and start alignment.
        buttonSection(buttonContent = corporateRewardsButtonsLambda)
    }
}
