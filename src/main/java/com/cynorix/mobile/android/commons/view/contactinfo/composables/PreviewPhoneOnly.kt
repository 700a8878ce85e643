/*
 * A composable lambda that renders ContactInfoView with a form state given only an initial phone
 * number.
 */
package com.cynorix.mobile.android.commons.view.contactinfo.composables

import androidx.compose.runtime.Composable
import contact.form.ContactFormState

internal val previewPhoneOnly: @Composable () -> Unit = {
    ContactInfoView(ContactFormState(initialPhoneNumber = "1234567899"))
}
