/*
 * Draws a loading placeholder for a trip requirements hub screen, made of grey redacted labels and
 * cards that stand in for text while the real content is not yet shown. RedactedHubView sets up
 * back handling and a top app bar with a title and close button, then places
 * RedactedHubViewContent inside PageView. The content is a fixed stack of a headline, a three-line
 * summary, a divider and a list of four document cards. No state is kept, and every size and count
 * is fixed.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.redactedloader.RedactedLoaderLabel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import dagger.hilt.android.internal.managers.FragmentComponentManager
import unnamed.customBackHandler

/**
 * Renders only the placeholder body, without the top bar or back handling that RedactedHubView
 * adds.
 */
@Composable
private fun RedactedHubPreview() {
    AirlineTheme(true) {
        RedactedHubViewContent()
    }
}

@Composable
fun RedactedHubView(closeButtonClick: () -> Unit) {
    val mContext = LocalContext.current
    // The cast throws if the activity found from the context is not a ComponentActivity, so this
    // view must be hosted in one.
    val activity = FragmentComponentManager.findActivity(mContext) as ComponentActivity
    // Both the system back gesture and the top bar's navigation icon call closeButtonClick, so
    // every way out of the screen goes through the same callback.
    customBackHandler(onBack = { closeButtonClick() })
    val topBarState =
        createTopAppBarState(
            activity,
            stringResource(id = ResourceIds3.tripRequirementsHubTitle),
            TopBarActionUtils.buildCloseButton(activity),
            onNavigationIconClick = { closeButtonClick() }
        )
    PageView(TopAppBarConfig(showTopAppBar = true, topAppBarState = topBarState)) {
        RedactedHubViewContent()
    }
}

@Composable
private fun RedactedHubViewContent() {
    // The outer column places the headline, summary group, divider and document section
    // largeSpacing apart.
    Column(
        modifier =
            Modifier.padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.largeSpacing
            ),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.largeSpacing)
    ) {
        // The headline placeholder has a fixed height of 54dp, so it keeps its space whatever the
        // headline font size is.
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth().height(54.dp),
            textSize = AirlineDimens.fonts.headline
        )

        // The summary group uses a tighter smallMargin gap: a short 100dp caption, then a
        // full-width body line and a full-width caption.
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)
        ) {
            RedactedLoaderLabel(
                modifier = Modifier.width(100.dp),
                textSize = AirlineDimens.fonts.caption
            )
            RedactedLoaderLabel(
                modifier = Modifier.fillMaxWidth(),
                textSize = AirlineDimens.fonts.body
            )
            RedactedLoaderLabel(
                modifier = Modifier.fillMaxWidth(),
                textSize = AirlineDimens.fonts.caption
            )
        }

        PrimaryDivider()

        // The document section has a body-sized heading line, followed by the card list at a
        // smaller spacing.
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
        ) {
            RedactedLoaderLabel(
                modifier = Modifier.fillMaxWidth(),
                textSize = AirlineDimens.fonts.body
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)
            ) {
                // The list always shows exactly four identical cards.
                RedactedTripRequirementDocumentView()
                RedactedTripRequirementDocumentView()
                RedactedTripRequirementDocumentView()
                RedactedTripRequirementDocumentView()
            }
        }
    }
}

@Composable
private fun RedactedTripRequirementDocumentView() {
    // The same rounded shape is passed to both shadow and clip, so the shadow follows the rounded
    // corners and the card content is cut to them.
    val shape = RoundedCornerShape(AirlineDimens.smallMargin)
    primaryCard(
        modifier =
            Modifier.shadow(
                elevation = AirlineDimens.xSmallPadding,
                shape = shape
            ).clip(shape)
    ) {
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth(),
            textSize = AirlineDimens.fonts.body
        )
    }
}
