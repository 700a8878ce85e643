/*
 * Keeps one reusable composable lambda that renders FindTripView with fixed sample form text, a
 * NameValidator built from sampleNameValidatorInput, and empty submit and change handlers.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.findtrip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.sampleNameValidatorInput

internal object ComposableSingletonsFindTripViewKt {
    @Suppress("UNCHECKED_CAST")
    val findTripViewLambda1: @Composable () -> Unit = composableLambdaInstance(
        1956938419,
        false
    ) @Composable {
        // Every value is hard-coded, so the view always shows the same confirmation number,
        // surname and card hint. Because the handlers are empty, submitting or editing the form
        // does nothing here.
        FindTripView(
            params = FindTripFormParams(
                headerText = "Add This Trip To Your Account",
                subHeaderText = "Earn Miles With This Trip",
                instructionText = "If you would like to add this flight to your SkyMiles account, please enter your information below.",
                actionButtonTitle = "Submit",
                nameValidator = NameValidator(sampleNameValidatorInput()),
            ),
            onSubmit = {},
            onFormChange = {},
            formattedConfirmationNumber = "BYLKV",
            formattedSurname = "JOHN",
            cardNumberHint = "Mike",
        )
    } as @Composable () -> Unit
}
