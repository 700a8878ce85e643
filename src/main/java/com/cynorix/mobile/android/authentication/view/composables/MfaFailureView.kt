/*
 * Renders a centered failure screen with an error icon, a header and an optional body line,
 * stacked in a column. MfaFailureView takes the header from string resources and uses the passed
 * failure message, or the default message when that is null. It then hands both to
 * NegativeResultView. The back callback is passed on so the system back press runs it instead of
 * the default back handling. MfaFailureViewPreview shows the same view inside PageView with the
 * default strings and no back callback.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.activity.compose.BackHandler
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
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import dimens.DimensionIds
import strings.AuthenticationStrings

@Composable
fun MfaFailureView(failureMessage: String? = null, onBackPressed: () -> Unit) {
    NegativeResultView(
        headerText = stringResource(AuthenticationStrings.mfaFailureHeader),
        bodyText = failureMessage ?: stringResource(AuthenticationStrings.mfaFailureMessage),
        onBackPressed = onBackPressed
    )
}

@Composable
fun NegativeResultView(
    headerText: String,
    bodyText: String? = null,
    onBackPressed: (() -> Unit)? = null
) {
    // BackHandler is installed only when a callback is given; with null, back presses fall through
    // to whatever handler sits below.
    if (onBackPressed != null) {
        BackHandler {
            onBackPressed()
        }
    }
    // The context is captured here because the semantics block below is not a composable scope, so
    // stringResource cannot be called there; context.getString reads the string instead.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This inner column carries one accessibility description for the node that holds the icon
        // and the texts.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AirlineDimens.largeSpacing)
                .semantics {
                    contentDescription = context.getString(AuthenticationStrings.negativeResultContentDescription)
                },
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon's own description is empty; the surrounding column supplies the spoken
            // description.
            PrimaryIcon(
                IconItem(imageVector = Icons.Filled.Error, contentDescription = ""),
                Modifier.size(dimensionResource(DimensionIds.negativeResultIconSize)),
                tint = AirlineDimens.colors.errorIconTint
            )
            Text(
                text = headerText,
                textAlign = TextAlign.Center,
                style = AirlineDimens.typography.headerStyle
            )
            // With a null body, only the icon and header show. MfaFailureView never passes null,
            // since it falls back to the default message.
            if (bodyText != null) {
                Text(
                    text = bodyText,
                    textAlign = TextAlign.Center,
                    style = AirlineDimens.typography.bodyStyle
                )
            }
        }
    }
}

@Composable
fun MfaFailureViewPreview() {
    // The view is wrapped in PageView with the default header and message; no onBackPressed is
    // passed, so no back handler is registered.
    PageView {
        NegativeResultView(
            headerText = stringResource(AuthenticationStrings.mfaFailureHeader),
            bodyText = stringResource(AuthenticationStrings.mfaFailureMessage)
        )
    }
}
