/*
 * Shows a terms-and-conditions page with a heading, travel information text, a privacy statement
 * ending in tappable policy text, and an OK button. TermsAndConditionsView finds the hosting
 * activity, builds a titled top app bar state and wraps TermsAndConditionsContent in a PageView,
 * passing both callbacks through by name. The content composable lays out the page and turns taps
 * into callback calls. The OK button runs the back callback and then records a tracking event. A
 * preview renders the content with no-op callbacks.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.typography.FontFamilies
import com.cynorix.mobile.library.compose.definitions.typography.FontSizes
import dagger.hilt.android.internal.managers.FragmentComponentManager
import unnamed.customBackHandler

@Composable
internal fun TermsAndConditionsContent(
    privacyPolicyClick: () -> Unit,
    backButtonClick: () -> Unit
) {
    // The tracker is built again on every recomposition from the current context, and only the OK
    // button uses it.
    val tripRequirementsTracker = TripRequirementsTracker(TrackingContext(LocalContext.current))
    Column(
        modifier = Modifier
            .padding(horizontal = AirlineDimens.mediumPadding, vertical = AirlineDimens.largeSpacing)
            .testTag(stringResource(id = R.string.terms_of_service)),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
    ) {
        Text(
            text = stringResource(id = R.string.terms_and_conditions),
            color = AirlineDimens.colors.textPrimary(),
            style = AirlineDimens.fonts.headingStyle()
        )

        Text(
            text = stringResource(id = R.string.travel_information),
            color = AirlineDimens.colors.textSecondary(),
            style = AirlineDimens.fonts.bodyStyle()
        )

        // Two styled runs are joined here: plain secondary-colored statement text, then semibold
        // link-colored policy text, both at body size.
        val annotatedString = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = AirlineDimens.colors.textSecondary(),
                    fontSize = FontSizes.Body.textSize,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamilies.defaultFontFamily()
                )
            ) { append(stringResource(id = R.string.privacy_statement_text)) }
            // The annotation starts after the statement text, so its range covers only the policy
            // text appended inside it.
            pushStringAnnotation(tag = "privacy", annotation = "privacy")
            withStyle(
                SpanStyle(
                    color = AirlineDimens.colors.textLink(),
                    fontSize = FontSizes.Body.textSize,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamilies.defaultFontFamily()
                )
            ) { append(stringResource(id = R.string.our_privacy_policy)) }
            // closes the "privacy" annotation
            pop()
        }
        // Remembered per string and callback, so a new lambda is made only when either changes. A
        // query with start and end both equal to the tapped offset returns only annotations
        // covering that character. For example, if the statement text is 20 characters, a tap at
        // offset 5 finds nothing and does nothing, while a tap at offset 22 finds the "privacy"
        // annotation and calls privacyPolicyClick.
        val onClick: (Int) -> Unit = remember(annotatedString, privacyPolicyClick) {
            { offset ->
                annotatedString.getStringAnnotations(
                    tag = "privacy",
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    privacyPolicyClick()
                }
            }
        }
        ClickableText(
            text = annotatedString,
            onClick = onClick
        )

        // The back callback runs before the tap is tracked, so an exception in backButtonClick
        // would skip the tracking call.
        PrimaryButton(text = stringResource(id = R.string.ok_button_label_text)) {
            backButtonClick()
            tripRequirementsTracker.trackTermsOkTap()
        }
    }
}

/**
 * This preview uses a dark app bar with no footer and empty callbacks, so taps do nothing.
 */
@Composable
private fun TermsAndConditionsPreview() {
    PageView(
        TopAppBarConfig(darkEnabled = true, overridePadding = true),
        footerContent = { },
        isFooterSticky = false
    ) {
        TermsAndConditionsContent(
            privacyPolicyClick = { },
            backButtonClick = { }
        )
    }
}

/**
 * The parameter order differs from TermsAndConditionsContent, but the callbacks are passed by name
 * below, so they stay matched.
 */
@Composable
fun TermsAndConditionsView(
    backButtonClick: () -> Unit,
    privacyPolicyClick: () -> Unit
) {
    // resolves the hosting activity from the composition context
    val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
    customBackHandler {}

    // The app bar state is tied to the resolved activity and titled with the same string as the
    // page heading.
    val topAppBarState = createTopAppBarState(activity, stringResource(id = R.string.terms_and_conditions))

    PageView(
        TopAppBarConfig(
            overridePadding = true,
            topAppBarState = topAppBarState
        )
    ) {
        TermsAndConditionsContent(
            privacyPolicyClick = privacyPolicyClick,
            backButtonClick = backButtonClick
        )
    }
}
