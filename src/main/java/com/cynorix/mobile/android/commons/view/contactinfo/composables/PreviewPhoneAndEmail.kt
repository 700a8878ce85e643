/*
 * A composable lambda that renders ContactInfoView with a form state seeded with both a sample
 * phone number and an email address.
 */
package com.cynorix.mobile.android.commons.view.contactinfo.composables

import androidx.compose.runtime.Composable
import contact.form.ContactFormState

internal val previewPhoneAndEmail: @Composable () -> Unit = {
    ContactInfoView(
        ContactFormState(
            initialPhoneNumber = "1234567899",
            initialEmailAddress = "preview@mail.example"
        )
    )
}
