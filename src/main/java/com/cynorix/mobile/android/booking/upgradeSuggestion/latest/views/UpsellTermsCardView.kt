/*
 * Renders a collapsible card that lists numbered terms from an UpsellTermsViewModel and draws each
 * term as attributed text whose link taps open an embedded web screen. The card's expanded flag
 * lives in remembered Compose state, so it persists across recomposition but starts collapsed each
 * time the view enters composition. Link taps go from attributedText to navigateToWebView, which
 * builds an Intent for DeltaEmbeddedWeb and starts it. A preview composable runs sample terms
 * through the same view.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.views

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.UpsellTermsViewModel
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Sample term text that the preview below repeats.
 */
private const val LOREM_IPSUM = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore"

@Composable
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
fun UpsellTermsCardView(viewModel: UpsellTermsViewModel) {
    // ExpandableView gets the MutableState object itself rather than its value, so both share one
    // flag. It starts false, so the card opens collapsed.
    val isTermsExpanded = remember { mutableStateOf(false) }
    // LocalContext is read here in composable scope because the click lambda below is not
    // composable and cannot read it.
    val context = LocalContext.current
    primaryCard {
        ExpandableView(title = viewModel.title, isExpanded = isTermsExpanded, bodyContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                viewModel.termsList.forEachIndexed { index, term ->
                    Row(
                        modifier = Modifier.padding(end = AirlineDimens.smallMargin),
                        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Display numbers are 1-based, so index 0 shows "1" and five terms show 1
                        // through 5.
                        Text(text = (index + 1).toString(), style = AirlineDimens.fonts.listNumber)
                        // The tapped URL goes straight to navigateToWebView with the Context
                        // captured above.
                        attributedText(term,
                            onClick = { url -> navigateToWebView(context, url) },
                            style = AirlineDimens.fonts.listBody)
                    }
                }
            }
        })
    }
}

@Composable
fun UpsellTermsCardViewPreview() {
    // The last term holds an HTML anchor, so the preview also covers the link path.
    val model = UpsellTermsViewModel(stringResource(ResourceIds3.upsell_terms_title),
        listOf(LOREM_IPSUM, LOREM_IPSUM, LOREM_IPSUM, LOREM_IPSUM,
            "<a href=\"https://www.airline.example/us/en/skymiles/program-resources/program-rules.html\">SkyMiles Program Rules</a> apply: No miles are earned on Award Travel."))

    PageView {
        UpsellTermsCardView(model)
    }
}

/**
 * The URL is passed under LOAD_URL_VALUE_EXTRA next to a fixed integer under "loadUrl_Type". The
 * activity starts from the given Context with no extra intent flags.
 */
private fun navigateToWebView(context: Context, url: String) {
    val intent = Intent(context, DeltaEmbeddedWeb::class.java).apply {
        putExtra(
            "loadUrl_Type",
            20
        )
        putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, url)
    }
    context.startActivity(intent)
}
