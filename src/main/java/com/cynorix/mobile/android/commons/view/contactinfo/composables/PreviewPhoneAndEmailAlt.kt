/*
 * Renders ContactInfoView for a form state that starts with both a phone number and an email
 * address, passed as named constructor arguments.
 */
package com.cynorix.mobile.android.commons.view.contactinfo.composables

import androidx.compose.runtime.Composable
import contact.form.ContactFormState

internal val previewPhoneAndEmailAlt: @Composable () -> Unit = {
    ContactInfoView(
        ContactFormState(
            initialPhoneNumber = "1234567899",
            initialEmailAddress = "preview@mail.example"
        )
    )
}
