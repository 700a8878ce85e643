package com.cynorix.mobile.android.commons.view.contactinfo.composables

import androidx.compose.runtime.Composable
import contact.form.ContactFormState

/**
 * Same inputs as previewPhoneAndEmail: a ten-digit phone number plus an email address.
 */
internal val previewPhoneAndEmailAlt: @Composable () -> Unit = {
    contactInfoView(
        ContactFormState(
            phoneNumber = "1234567899",
            emailAddress = "preview@mail.example"
        )
    )
}
