/*
 * Shows an alert dialog that reports a multi-factor authentication failure. It has an error icon,
 * a headline code, a user-facing message and action buttons. The optional PingError supplies text
 * that overrides string-resource fallbacks, so a null error still shows generic wording. The OK
 * button calls the caller's onDismiss and then closes the dialog through the shared
 * AlertDialogModel. A second button appears only when a retry callback is given.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.Fragment

import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

import strings.StringRes

import dimens.DimensionIds

/**
 * onDismiss is the last parameter, so callers can pass it as a trailing lambda, as the preview
 * does; error and onRetry default to null, which selects fallback text and hides the second
 * button.
 */
@Composable
fun MFAErrorDialog(
    alertDialogModel: AlertDialogModel,
    error: PingError? = null,
    onRetry: (() -> Unit)? = null,
    onDismiss: () -> Unit
) {
    AlertDialog(alertDialogModel = alertDialogModel) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val specialIcon = IconItem(
                    imageVector = Icons.Filled.Error,
                    contentDescription = ""
                )
                PrimaryIcon(
                    iconItem = specialIcon, modifier =
                        Modifier.size(
                            dimensionResource(
                                DimensionIds.icon_size
                            )
                        ), tint = AirlineDimens.getColors().errorIconTint()
                )
                // The headline is error.code when both the error and its code are non-null,
                // otherwise the resource string; offset shifts the drawn text right by the
                // extra-small icon size without reserving that space in the Row's layout.
                Text(
                    modifier = Modifier.offset(x = AirlineDimens.getXSmallIconSize()),
                    text = error?.code ?: stringResource(id = StringRes.ping_mfa_conduit_error),
                    style = AirlineDimens.getFonts().body(),
                    textAlign = TextAlign.Left
                )
            }

            // For an error whose details list is empty, firstOrNull gives null, so the error's own
            // userMessage is used, and if that is null too, the resource message.
            Text(
                modifier = Modifier.padding(start = AirlineDimens.getXSmallMargin()),
                // Prefers the first detail's message, then the error's own message
                text = error?.details?.firstOrNull()?.userMessage ?: error?.userMessage
                ?: stringResource(id = StringRes.ping_mfa_conduit_user_message),
                style = AirlineDimens.getFonts().body()
            )
            buttonSection {
                // The caller's callback runs first, then the dialog is closed through the same
                // model the AlertDialog was built with.
                PrimaryButton(
                    stringResource(id = StringRes.ok), onClick = {
                        onDismiss()
                        alertDialogModel.dismiss()
                    }
                )
                // This button only invokes the supplied callback and does not dismiss the dialog,
                // unlike the OK button.
                onRetry?.let {
                    SecondaryButton(stringResource(id = StringRes.done_text), onClick = { it() })
                }
            }
        }
    }
}

/**
 * An empty onRetry makes the second button render, and with no error passed, both text lines come
 * from the fallback resources.
 */
@Preview(showBackground = true)
@Composable
internal fun MFAErrorDialogPreview() {
    PageView {
        MFAErrorDialog(alertDialogModel = AlertDialogModel(true), onRetry = {}) {}
    }
}
