/*
 * A composable lambda that renders ContactInfoView with a form state given only an initial email
 * address.
 */
package com.cynorix.mobile.android.commons.view.contactinfo.composables

import androidx.compose.runtime.Composable
import contact.form.ContactFormState

internal val previewEmailOnly: @Composable () -> Unit = {
    ContactInfoView(ContactFormState(initialEmailAddress = "preview@mail.example"))
}
