/*
 * Shows a dialog's body string as a single Text styled with the shared theme's body typography.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
internal fun AlertDialogBodyText(bodyText: String) {
    Text(
        text = bodyText,
        style = AirlineDimens.typography.body,
    )
}
