/*
 * A composable lambda that shows ContactInfoView for a ContactFormState created with no arguments.
 */
package com.cynorix.mobile.android.commons.view.contactinfo.composables

import androidx.compose.runtime.Composable
import contact.form.ContactFormState

internal val previewEmptyAlt: @Composable () -> Unit = {
    ContactInfoView(ContactFormState())
}
