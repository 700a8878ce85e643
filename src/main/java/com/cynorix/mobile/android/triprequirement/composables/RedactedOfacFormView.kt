/*
 * Builds loading placeholders for a contact-information form and its button section from
 * fixed-height RedactedLoaderLabel bars, with a phone form and a tablet form. The phone layout
 * stacks ten bars in one column. The tablet layout arranges the same ten bars as five rows of two
 * equal-width columns, so both forms show the same number of fields while the real content loads.
 * The button-section placeholder emits two bars with no container of its own, leaving their
 * arrangement to the caller. Each layout has previews that wrap it in PageView with a
 * TopAppBarConfig, one at the default device size and one at a 1280 by 800 dp tablet spec.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.redactedloader.RedactedLoaderLabel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Stacks ten identical bars, each 54dp tall and as wide as the parent allows, with smallIconSize
 * between neighbours. The column's height is 540dp of bars plus nine gaps, so with a 16dp spacing,
 * for example, it would be 684dp.
 */
@Composable
fun RedactedContactInformationLayout(){
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // Every bar repeats the same modifier and text size. Changing the bar height or text size
        // means editing all ten calls here and the matching calls in the tablet layout, or the two
        // forms will stop matching.
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth().height(54.dp),
            textSize = AirlineDimens.fonts.loaderLabelSize()
        )
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth().height(54.dp),
            textSize = AirlineDimens.fonts.loaderLabelSize()
        )
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth().height(54.dp),
            textSize = AirlineDimens.fonts.loaderLabelSize()
        )
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth().height(54.dp),
            textSize = AirlineDimens.fonts.loaderLabelSize()
        )
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth().height(54.dp),
            textSize = AirlineDimens.fonts.loaderLabelSize()
        )
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth().height(54.dp),
            textSize = AirlineDimens.fonts.loaderLabelSize()
        )
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth().height(54.dp),
            textSize = AirlineDimens.fonts.loaderLabelSize()
        )
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth().height(54.dp),
            textSize = AirlineDimens.fonts.loaderLabelSize()
        )
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth().height(54.dp),
            textSize = AirlineDimens.fonts.loaderLabelSize()
        )
        RedactedLoaderLabel(
            modifier = Modifier.fillMaxWidth().height(54.dp),
            textSize = AirlineDimens.fonts.loaderLabelSize()
        )
    }
}

/**
 * Renders the phone layout at the preview tool's default device size.
 */
@Preview
@Composable
private fun RedactedContactInformationLayoutPreview() {
    // PageView supplies the dark top app bar around the placeholder so the preview shows it in
    // page context.
    PageView(
        model = TopAppBarConfig(darkEnabled = true, overridePadding = true)
    ){
        RedactedContactInformationLayout()
    }
}

/**
 * The 1280 by 800 dp spec at 240 dpi previews the tablet layout at landscape tablet dimensions.
 */
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
private fun RedactedContactInformationLayoutTabletPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true, overridePadding = true)
    ){
        RedactedContactInformationTabletLayout()
    }
}

/**
 * Splits the same ten bars into five rows of two so wider screens use their horizontal space. The
 * outer column spaces the rows by smallIconSize, and each row spaces its two halves by the same
 * amount, so the gaps match in both directions.
 */
@Composable
fun RedactedContactInformationTabletLayout(){

    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // Both columns carry weight(1f), so the row's width minus one smallIconSize gap is split
        // evenly between them. For example, a 600dp row with a 16dp gap gives each column 292dp.
        // Top alignment keeps the pair level, although both bars are already the same 54dp height.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            // Each half is a Column holding a single bar, so its Top arrangement only matters if
            // more bars are added to that side.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                RedactedLoaderLabel(
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    textSize = AirlineDimens.fonts.loaderLabelSize()
                )

            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RedactedLoaderLabel(
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    textSize = AirlineDimens.fonts.loaderLabelSize()
                )
            }
        }
        // The remaining rows repeat the first exactly. Five rows of 54dp give 270dp of bars plus
        // four row gaps, half the bar height of the phone layout.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RedactedLoaderLabel(
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    textSize = AirlineDimens.fonts.loaderLabelSize()
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RedactedLoaderLabel(
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    textSize = AirlineDimens.fonts.loaderLabelSize()
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RedactedLoaderLabel(
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    textSize = AirlineDimens.fonts.loaderLabelSize()
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RedactedLoaderLabel(
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    textSize = AirlineDimens.fonts.loaderLabelSize()
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RedactedLoaderLabel(
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    textSize = AirlineDimens.fonts.loaderLabelSize()
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RedactedLoaderLabel(
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    textSize = AirlineDimens.fonts.loaderLabelSize()
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RedactedLoaderLabel(
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    textSize = AirlineDimens.fonts.loaderLabelSize()
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RedactedLoaderLabel(
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    textSize = AirlineDimens.fonts.loaderLabelSize()
                )
            }
        }
    }
}

/**
 * Emits two bars directly into the caller's layout scope, with no wrapping Column or Row and no
 * spacing of its own. Whether they stack vertically, sit side by side or have gaps depends
 * entirely on the layout it is called from.
 */
@Composable
fun RedactedOFACButtonSectionContent(){
     RedactedLoaderLabel(
        modifier = Modifier.fillMaxWidth().height(54.dp),
        textSize = AirlineDimens.fonts.loaderLabelSize()
    )
    RedactedLoaderLabel(
        modifier = Modifier.fillMaxWidth().height(54.dp),
        textSize = AirlineDimens.fonts.loaderLabelSize()
    )
}

@Preview
@Composable
private fun RedactedOFACButtonSectionContentPreview() {
    // The bars land directly in PageView's content lambda, so how the two are arranged in this
    // preview depends on the layout that lambda provides.
    PageView(
        model = TopAppBarConfig(darkEnabled = true, overridePadding = true)
    ){
        RedactedOFACButtonSectionContent()
    }
}

/**
 * Shows the same button-section content as the phone preview, because the section has no
 * tablet-specific variant; only the device spec differs.
 */
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
private fun RedactedOFACButtonSectionContentTabletPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true, overridePadding = true)
    ){
        RedactedOFACButtonSectionContent()
    }
}
