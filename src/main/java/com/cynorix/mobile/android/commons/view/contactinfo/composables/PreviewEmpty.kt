/*
 * Renders ContactInfoView with a form state built entirely from ContactFormState's constructor
 * defaults.
 */
package com.cynorix.mobile.android.commons.view.contactinfo.composables

import androidx.compose.runtime.Composable
import contact.form.ContactFormState

internal val previewEmpty: @Composable () -> Unit = {
    ContactInfoView(ContactFormState())
}
