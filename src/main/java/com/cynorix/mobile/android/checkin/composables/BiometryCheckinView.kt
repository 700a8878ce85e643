/*
 * Shows a check-in prompt made of an image, a tappable message and a Continue/Skip button pair.
 * Each control calls a different step-completion method on CheckInTrackingViewModel. The public
 * entry point chooses between a full-page layout and a scrollable card. In both layouts the
 * content and buttons are composed in the same order, so the two layouts differ only in their
 * container. Two preview functions build the view with a view model constructed from null.
 */
package com.cynorix.mobile.android.checkin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.checkin.viewmodel.CheckInTrackingViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import resources.DrawableIds

/**
 * isLongForm defaults to false, so callers that omit it get the card layout. isTouchLessEnabled is
 * only passed down to choose which image is shown.
 */
@Composable
internal fun BiometryCheckInView(
    viewModel: CheckInTrackingViewModel,
    isLongForm: Boolean = false,
    isTouchLessEnabled: Boolean
) {
    // Long form shows the content as a full page; otherwise it sits in a scrollable card.
    if (isLongForm) {
        PageView {
            BiometricCheckInContent(viewModel, isTouchLessEnabled)
            ActionButtons(viewModel)
        }
    } else {
        // Only the card branch is wrapped in AirlineTheme; the page branch adds no theme wrapper
        // of its own here.
        AirlineTheme {
            // verticalScroll with rememberScrollState lets content taller than the card scroll,
            // and it keeps the scroll position across recompositions.
            PrimaryCard(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                BiometricCheckInContent(viewModel, isTouchLessEnabled)
                ActionButtons(viewModel)
            }
        }
    }
}

@Composable
private fun BiometricCheckInContent(viewModel: CheckInTrackingViewModel, isTouchLessEnabled: Boolean) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
    ) {
        // With isTouchLessEnabled true the touchless image is shown, otherwise the biometric one.
        // The content description is the same header string in both cases.
        PrimaryImage(
            model = IconItem(
                drawableRes = if (isTouchLessEnabled) DrawableIds.touchLessCheckInImage else DrawableIds.biometricCheckInImage,
                contentDescription = stringResource(ResourceIds.biometrics_check_in_header),
                contentScale = ContentScale.FillHeight
            ),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        // Tapping the message text, not a button, is what calls markStepThreeComplete.
        attributedText(
            text = stringResource(ResourceIds.biometrics_check_in_message),
            onClick = { viewModel.markStepThreeComplete() },
            style = AirlineDimens.typography.body
        )
    }
}

@Composable
private fun ActionButtons(viewModel: CheckInTrackingViewModel) {
    ButtonSection {
        // No state is checked before these calls, so each tap calls its step method again,
        // including repeated taps.
        PrimaryButton(
            text = stringResource(ResourceIds.success_callout_continue_BP),
            onClick = { viewModel.markStepOneComplete() }
        )

        SecondaryButton(
            text = stringResource(ResourceIds.success_button_skip_BP),
            onClick = { viewModel.markStepTwoComplete() }
        )
    }
}

/**
 * Both previews leave isLongForm at its default and render the card layout; they differ only in
 * the touchless flag, and so only in the image.
 */
@Composable
private fun BiometryCheckInViewPreview() {
    BiometryCheckInView(CheckInTrackingViewModel(null), isTouchLessEnabled = false)
}

@Composable
private fun BiometryCheckInWithTouchLessPreview() {
    BiometryCheckInView(CheckInTrackingViewModel(null), isTouchLessEnabled = true)
}
