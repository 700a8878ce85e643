/*
 * Shows a confirmation screen with a header, an animated check icon and an optional line of body
 * text, then hands control back through onFinish. The screen entry point gets the header resource
 * and the timeout flag from a state holder built from the verification type. It passes them to
 * MFAVerifiedSuccessView, which resolves the string and draws PositiveResultView. isShowBody
 * chooses how the screen closes: without a body it finishes by itself once timed out; with a body
 * it waits for a back press after the timeout.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.authentication.stateholder.MFAVerificationViewTypes
import com.cynorix.mobile.android.authentication.stateholder.rememberMFAVerifiedSuccessStateHolder
import com.cynorix.mobile.library.compose.composables.elements.AnimatedIconView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import resources.R

@Composable
internal fun MFAVerifiedSuccessView(
    @StringRes resourceId: Int,
    isShowBody: Boolean = false,
) {
    val headerText = stringResource(id = resourceId)
    // The resolved header is shown as the headline directly, not wrapped in any
    // other template.
    PositiveResultView(
        headerText = headerText,
        isShowBody = isShowBody
    )
}

@Composable
internal fun MFAVerifiedSuccessViewPreview() {
    // The preview sets isShowBody to true, so it shows the body line that the screen hides by
    // default.
    PageView(content = {
        PositiveResultView(
            headerText = stringResource(id = R.string.exp_mfa_confirm_description_line_one),
            isShowBody = true
        )
    })
}

@Composable
internal fun MFAVerifiedSuccessViewScreen(
    mfaVerificationType: MFAVerificationViewTypes,
    isShowBody: Boolean = false,
    onFinish: () -> Unit,
) {
    // The state holder supplies both resourceId and isTimedOut. Both of this screen's exit paths
    // read isTimedOut.
    val stateHolder = rememberMFAVerifiedSuccessStateHolder(mfaVerificationType = mfaVerificationType)

    // This handler takes every back press while the screen is shown. Before the timeout, and
    // whenever isShowBody is false, a press does nothing and the screen stays open.
    BackHandler {
        if (isShowBody && stateHolder.isTimedOut) {
            onFinish.invoke()
        }
    }

    // Keying on Unit starts the timeout once, when the screen first enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) { stateHolder.initTimeout() }
    // Without a body there is nothing to read, so finish as soon as the timeout has elapsed
    LaunchedEffect(stateHolder.isTimedOut) {
        if (isShowBody.not() && stateHolder.isTimedOut) {
            onFinish.invoke()
        }
    }

    MFAVerifiedSuccessView(resourceId = stateHolder.resourceId, isShowBody = isShowBody)
}

@Composable
internal fun PositiveResultView(
    headerText: String,
    isShowBody: Boolean = false,
) {
    val iconDescription = stringResource(id = R.string.icon_content_description)
    val completionIcon = IconItem(
        imageVector = Icons.Filled.Check,
        contentDescription = iconDescription,
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = headerText,
            style = AirlineDimens.fonts.headline,
        )
        // remember keeps the same true state across recompositions, so the icon animates from the
        // first frame and its state is not rebuilt.
        AnimatedIconView(
            color = AirlineDimens.colors.iconTint,
            animationState = remember { mutableStateOf(true) },
            centerImageModel = completionIcon
        )
        // The body is always the same fixed string, whatever header resource the state holder
        // chose.
        if (isShowBody) {
            Text(
                text = stringResource(id = R.string.exp_mfa_confirm_description_line_one),
                style = AirlineDimens.fonts.body,
                textAlign = TextAlign.Center,
            )
        }
    }
}
