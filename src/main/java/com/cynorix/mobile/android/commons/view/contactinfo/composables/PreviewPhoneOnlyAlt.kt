/*
 * Renders ContactInfoView for a form state given only an initial phone number; the email argument
 * keeps its default.
 */
package com.cynorix.mobile.android.commons.view.contactinfo.composables

import androidx.compose.runtime.Composable
import contact.form.ContactFormState

internal val previewPhoneOnlyAlt: @Composable () -> Unit = {
    ContactInfoView(ContactFormState(initialPhoneNumber = "1234567899"))
}
