/*
 * Renders ContactInfoView for a form state given only an initial email address; the phone argument
 * keeps its default.
 */
package com.cynorix.mobile.android.commons.view.contactinfo.composables

import androidx.compose.runtime.Composable
import contact.form.ContactFormState

internal val previewEmailOnlyAlt: @Composable () -> Unit = {
    ContactInfoView(ContactFormState(initialEmailAddress = "preview@mail.example"))
}
