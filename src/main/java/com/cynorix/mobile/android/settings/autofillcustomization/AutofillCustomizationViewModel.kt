/*
 * Declares what the autofill customization screen binds to: an enable switch and one text-field
 * model per stored profile value, covering name, contact, address, payment card, travel and
 * personal details. Callers edit the switch and the field models, then call save; how values are
 * stored is left to implementations.
 */
package com.cynorix.mobile.android.settings.autofillcustomization

import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel

interface AutofillCustomizationViewModel {
    /**
     * The only writable property here; every field model is exposed as a read-only reference.
     */
    var isAutofillEnabled: Boolean
    val nameField: TextFieldViewModel
    val firstNameField: TextFieldViewModel
    val middleNameField: TextFieldViewModel
    val lastNameField: TextFieldViewModel
    val prefixField: TextFieldViewModel
    val suffixField: TextFieldViewModel
    val emailField: TextFieldViewModel
    val phoneField: TextFieldViewModel
    val secondaryPhoneField: TextFieldViewModel
    val faxField: TextFieldViewModel
    val websiteField: TextFieldViewModel
    val addressLine1Field: TextFieldViewModel
    val addressLine2Field: TextFieldViewModel
    val cityField: TextFieldViewModel
    val stateField: TextFieldViewModel
    val zipField: TextFieldViewModel
    val countryField: TextFieldViewModel
    val cardNumberField: TextFieldViewModel
    val cardExpiryField: TextFieldViewModel
    val cardCvvField: TextFieldViewModel
    val cardNameField: TextFieldViewModel
    val passportField: TextFieldViewModel
    val loyaltyNumberField: TextFieldViewModel
    val genderField: TextFieldViewModel
    val companyField: TextFieldViewModel
    val titleField: TextFieldViewModel
    val nicknameField: TextFieldViewModel
    val nationalityField: TextFieldViewModel
    val birthDateField: TextFieldViewModel

    fun save()

}
