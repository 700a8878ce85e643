/*
 * Shows a fixed-height error block with a centered message and an underlined "Try again" link
 * styled in the link color. Tapping the link sends the model's card type and partner code to
 * onLinkClick, so the caller decides what retrying means. By default the callback does nothing.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import peltania.TrackerDataModel
import peltania.TrackerState

/**
 * The height stays fixed whatever the text length, and mediumPadding is applied inside it before
 * the content is centered.
 */
private val viewHeight = 176.dp

@Composable
fun PeltaNiaTrackerErrorView(
    data: TrackerDataModel,
    onLinkClick: (TrackerState, String?) -> Unit = { _, _ -> }
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(viewHeight)
            .padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        Text(
            text = stringResource(ResourceIds3.peltaNiaTrackerError),
            textAlign = TextAlign.Center,
            style = AirlineDimens.getFonts().bodyStyle()
        )
        // The link label is a hard-coded string, while the message above comes from resources.
        // Only this Text responds to taps.
        Text(
            text = "Try again",
            modifier = Modifier.clickable {
                // partnerCode may be null and is passed on unchanged.
                onLinkClick(data.cardType, data.partnerCode)
            },
            style = AirlineDimens.getFonts().bodyStyle().copy(
                color = AirlineDimens.getColors().linkColor(),
                textDecoration = TextDecoration.Underline,
            )
        )
    }
}

/**
 * Renders only a PageView shell with a dark-enabled top bar config and empty content.
 */
@Preview(showBackground = true)
@Composable
private fun PeltaNiaTrackerErrorViewPreview() =
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = {}
    )
