/*
 * Renders a list of terms-and-conditions section states as stacked columns of text, one column per
 * state, and defines two previews that wrap shared content in a PageView.
 * TermsAndConditionsSectionView reads the URI handler from the composition once and passes it to
 * each item, where it opens links tapped in the attributed body text. Each item shows its title,
 * header, subheader and body only when the matching visibility flag is true.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import android.content.res.Configuration
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.TermsAndConditionsSectionUiState
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Wraps termsAndConditionsLambda1 in a PageView with the default top-bar settings.
 */
@Composable
private fun PurchaseSummaryCheckoutPreview() {
    PageView(content = termsAndConditionsLambda1)
}

/**
 * Renders under the night UI mode and passes a TopAppBarConfig with darkEnabled set, around
 * termsAndConditionsLambda2.
 */
@ExperimentalAnimationApi
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PurchaseSummaryCheckoutDarkModePreview() {
    PageView(
        TopAppBarConfig(darkEnabled = true),
        content = termsAndConditionsLambda2)
}

@Composable
fun TermsAndConditionsSectionView(listOfTermsAndConditionsSectionUiState: List<TermsAndConditionsSectionUiState>) {
    // Read here, in composable scope, because the link-click lambda further down runs outside
    // composition, where LocalUriHandler.current cannot be read; an empty list emits nothing.
    val uriHandler = LocalUriHandler.current
    for (state in listOfTermsAndConditionsSectionUiState) {
        TermsAndConditionsSectionItem(state, uriHandler)
    }
}

@Composable
private fun TermsAndConditionsSectionItem(
    state: TermsAndConditionsSectionUiState,
    uriHandler: UriHandler
) {
    // Each item gets smallMargin padding above and below, and its visible children are spaced by
    // mediumMargin; hidden parts emit nothing, so no gap is left for them.
    Column(
        modifier = Modifier.padding(
            vertical = AirlineDimens.smallMargin
        ),
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // takeIf returns null when the flag is false, so ?.let skips the Text; for example,
        // isTitleVisible = false hides a title even when one is set.
        state.title.takeIf { state.isTitleVisible }?.let {
            Text(text = it, style = AirlineDimens.fonts.title)
        }
        state.header.takeIf { state.isHeaderVisible }?.let {
            Text(text = it, style = AirlineDimens.fonts.header)
        }
        state.subHeader.takeIf { state.isSubHeaderVisible }?.let {
            Text(text = it, style = AirlineDimens.fonts.header)
        }
        state.bodyText.takeIf { state.isBodyTextVisible }?.let {
            // The body goes through attributedText, whose onClick passes each tapped URI to the
            // handler read in TermsAndConditionsSectionView.
            attributedText(it, onClick = { uri -> uriHandler.openUri(uri) }, style = AirlineDimens.fonts.body)
        }
    }
}
