/*
 * Builds the Compose screens for multi-factor authentication errors. Each screen shares one
 * private layout that shows an error icon above caller-supplied text, with an optional resend-code
 * button underneath. The expired-code and attempt-limit screens pass a resend callback, so the
 * button appears. The authentication-limit screen passes null and adds its own secondary message
 * and dismiss button. The push-notification screen shows a given message with no button. Each
 * preview wraps its screen in PageView with no-op callbacks.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import authresources.StringRes2
import dimenresources.DimensionIds

/**
 * The outer column spaces the icon-and-text group apart from the optional button. Whether
 * onResendCode is null decides if the button section is composed at all.
 */
@Composable
private fun MfaErrorView(
    onResendCode: (() -> Unit)?,
    titleAndBody: @Composable () -> Unit
) {
    // The context is read during composition because the semantics lambda below is not composable,
    // so it cannot call stringResource and must resolve the string through the Context.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AirlineDimens.largeSpacing)
                .semantics {
                    contentDescription = context.getString(StringRes2.mfa_error_view_content_description)
                },
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PrimaryIcon(
                iconItem = IconItem(imageVector = Icons.Filled.Error, contentDescription = ""),
                modifier = Modifier.size(dimensionResource(DimensionIds.error_icon_size)),
                tint = AirlineDimens.colors.iconTint()
            )
            // The caller's slot is placed under the icon and shares this column's spacing and
            // centring.
            titleAndBody()
        }
        // When the callback is null, nothing follows the text. The dismiss and push-notification
        // screens rely on this.
        onResendCode?.let {
            buttonSection {
                PrimaryButton(
                    text = stringResource(StringRes2.resend_code),
                    contentDescription = stringResource(StringRes2.resend_code_description),
                    onClick = { it() }
                )
            }
        }
    }
}

@Composable
fun OTPExpiredView(onResendCode: () -> Unit) {
    MfaErrorView(
        onResendCode = onResendCode
    ) {
        Text(
            text = stringResource(StringRes2.otp_expired_message),
            style = AirlineDimens.fonts.body(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Preview with an empty callback, so the resend button renders but does nothing.
 */
@Composable
fun OTPExpiredViewPreview() {
    PageView {
        OTPExpiredView(onResendCode = {})
    }
}

@Composable
fun OTPAttemptLimitExceededView(onResendCode: () -> Unit) {
    MfaErrorView(
        onResendCode = onResendCode
    ) {
        Text(
            text = stringResource(StringRes2.otp_attempt_limit_exceeded_message),
            style = AirlineDimens.fonts.body(),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun OTPAttemptLimitExceededViewPreview() {
    PageView {
        OTPAttemptLimitExceededView(onResendCode = {})
    }
}


/**
 * Suppresses the resend button by passing null, then adds a secondary-styled message and a dismiss
 * button. This nests the shared layout inside another column with the same medium spacing.
 */
@Composable
fun OTPAuthenticationAttemptLimitExceededView(onClickDismiss: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        MfaErrorView(
            onResendCode = null
        ) {
            Text(
                text = stringResource(StringRes2.authentication_attempt_limit_exceeded_title),
                style = AirlineDimens.fonts.body(),
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = stringResource(StringRes2.authentication_attempt_limit_exceeded_message),
            style = AirlineDimens.fonts.secondaryBody(),
            textAlign = TextAlign.Center
        )
        buttonSection {
            PrimaryButton(
                text = stringResource(id = StringRes2.dismiss),
                contentDescription = stringResource(id = StringRes2.dismiss),
                onClick = { onClickDismiss() }
            )
        }
    }
}

@Composable
fun OTPAuthenticationAttemptLimitExceededViewPreview() {
    PageView {
        OTPAuthenticationAttemptLimitExceededView {}
    }
}

/**
 * Unlike the other screens, this one shows the passed message as-is instead of a string resource,
 * and it offers no action button.
 */
@Composable
fun PushNotificationVerificationErrorView(pingOneErrorMessage: String) {
    MfaErrorView(onResendCode = null) {
        Text(
            text = pingOneErrorMessage,
            style = AirlineDimens.fonts.body(),
            textAlign = TextAlign.Center
        )
    }
}
