package com.cynorix.mobile.android.choicebenefits

import androidx.compose.runtime.internal.StabilityInferred

import com.cynorix.mobile.android.choicebenefits.model.FormDataRecipient
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit
import com.cynorix.mobile.android.choicebenefits.model.Validation2
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

/**
 * Validates cart form fields in place. It sets each field's error message and control state, then
 * reports whether any required field is in error.
 */
@StabilityInferred(parameters = 0)
class CartValidator {
    /**
     * validate field and set error message and state
     */
    private fun validateField(
        textFieldViewModel: TextFieldViewModel,
        validation: Validation2
    ) {
        // Pickers are judged by their selected value, not typed text. An empty selection is an
        // error even without a mandatoryCheck, and the message is empty if none is configured.
        if(textFieldViewModel.type == TextFieldType.PICKER && textFieldViewModel.selectedText.isEmpty()) {
            textFieldViewModel.setErrorText(validation.mandatoryCheck?.failureMessage ?: "")
            textFieldViewModel.controlState.value = ControlState.ERROR
        } else {
            // Empty input is an error only when mandatoryCheck.value is true. Otherwise it falls
            // through to the NORMAL state below.
            if (textFieldViewModel.isEmpty() && validation.mandatoryCheck?.value == true) {
                textFieldViewModel.controlState.value = ControlState.ERROR
                textFieldViewModel.setErrorText(validation.mandatoryCheck?.failureMessage ?: "")
            } else if (textFieldViewModel.isEmpty() || textFieldViewModel.textState.value.trim()
                    .length >= (validation.minLengthCheck?.value ?: 0)
            ) {
                // Reached when input is empty or its trimmed length is at least
                // minLengthCheck, which defaults to 0. With a value of 3, "ab" gets the minLength
                // error and "abc" goes on to the regex check.
                if (textFieldViewModel.isEmpty() || (textFieldViewModel.regex?.let { Regex(it).matches(textFieldViewModel.textState.value) } ?: true)) {
                    textFieldViewModel.controlState.value = ControlState.NORMAL
                } else {
                    // set regex error
                    textFieldViewModel.setErrorText(validation.regex?.failureMessage ?: "")
                    // set field state error
                    textFieldViewModel.controlState.value = ControlState.ERROR
                }
            } else {
                // set minLength error
                textFieldViewModel.setErrorText(validation.minLengthCheck?.failureMessage ?: "")
                // set field state error
                textFieldViewModel.controlState.value = ControlState.ERROR
            }
        }
    }

    /**
     * Adds error message and border to required fields and tells whether any of them has an error
     */
     fun hasRequiredFieldErrors(cart : List<SelectedChoiceBenefit>) : Boolean {
        // Adding border and setting the error message to selected tiles
        // based upon required field errors
        for (cartItem in cart) {
            // Every recipient field and form-level validation is validated before any state is
            // read below. The early returns that follow therefore never skip updating a field's
            // error display.
            for (recipient in cartItem.formData.recipients) {
                for (key in recipient.fields.keys) {
                    recipient.fields[key]?.let {
                        validateField(
                            it.first,
                            it.second
                        )
                    }
                }
            }
            // Form-level entries, such as the charity pickers, go through the same validation.
            for (key in cartItem.formData.charityMap.keys) {
                cartItem.formData.charityMap[key]?.let {
                    validateField(
                        it.first,
                        it.second
                    )
                }
            }
        }

        // Checking whether one of the first names contains error
        val firstNameFieldViews : MutableList<Pair<TextFieldViewModel ,Validation2 >> =
            ArrayList()

        val recipients : MutableList<FormDataRecipient> = ArrayList()
        for (cartItem in cart) {
            recipients.addAll(cartItem.formData.recipients)
        }


        for (recipient in recipients) {
            recipient.fields["firstName"]?.let {
                firstNameFieldViews.add(
                    it
                )
            }
        }

        // Name and SkyMiles fields are judged by the ERROR state set above. Missing keys are
        // skipped, so a recipient without such a field adds nothing.
        if (firstNameFieldViews.isNotEmpty()) {
            for (firstNameFieldView in firstNameFieldViews) {
                if (firstNameFieldView.first.controlState.value == ControlState.ERROR) {
                    return true
                }
            }
        }

        // Checking whether one of the last names contains error
        val lastNameFieldViews : MutableList<Pair<TextFieldViewModel ,Validation2 >> =
            ArrayList()

        for (cartItem in cart) {
            recipients.addAll(cartItem.formData.recipients)
        }

        for (recipient in recipients) {
            recipient.fields["lastName"]?.let {
                lastNameFieldViews.add(it)
            }
        }

        if (lastNameFieldViews.isNotEmpty()) {
            for (lastNameFieldView in lastNameFieldViews) {
                if (lastNameFieldView.first.controlState.value == ControlState.ERROR) {
                    return true
                }
            }
        }


        // Checking whether one of the SkyMiles numbers contains error
        val skyMilesFieldViews :  MutableList<Pair<TextFieldViewModel ,Validation2 >> = ArrayList()

        for (cartItem in cart) {
            recipients.addAll(cartItem.formData.recipients)
        }

        for (recipient in recipients) {
            recipient.fields["skyMilesNumber"]?.let {
                skyMilesFieldViews.add(it)
            }
        }

        if (skyMilesFieldViews.isNotEmpty()) {
            for (skyMilesFieldView in skyMilesFieldViews) {
                if (skyMilesFieldView.first.controlState.value == ControlState.ERROR) {
                    return true
                }
            }
        }

        // Checking whether one of the charity region pickers has no value
        val charityRegionFieldViews = ArrayList<Pair<TextFieldViewModel, Validation2>>()
        for (cartItem in cart) {
            cartItem.formData.charityMap["charityRegion"]?.let {
                charityRegionFieldViews.add(it)
            }
        }
        // Charity pickers are judged by an empty selected value rather than by control state.
        if (charityRegionFieldViews.isNotEmpty()) {
            for (charityRegionFieldViews in charityRegionFieldViews) {
                if (charityRegionFieldViews.first.selectedText == "")
                    return true
            }
        }


        // Checking whether one of the charity name pickers has no value
        val charityNameFieldViews =
         ArrayList<Pair<TextFieldViewModel, Validation2>>()
        for (cartItem in cart) {
            cartItem.formData.charityMap["charityName"]?.let {
                charityNameFieldViews.add(it)
            }
        }
        if (charityNameFieldViews.isNotEmpty()) {
            for (charityNameFieldViews in charityNameFieldViews) {
                if (charityNameFieldViews.first.selectedText == "")
                    return true
            }
        }
        // An empty cart, or one with no fields in error, yields false.
        return false
    }
}
