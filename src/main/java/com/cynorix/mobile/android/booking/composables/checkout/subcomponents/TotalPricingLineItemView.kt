/*
 * Renders one checkout pricing section as a vertical list. Each line item becomes a row with a
 * label column on the left and a right-aligned amount column, and that item's disclaimers follow
 * directly under it. Section-wide disclaimers and ancillary messages come after all items. The
 * section label picks the styling: the links section widens the label's end padding, and the total
 * cost section emphasizes amounts. Taps on line-item links and on ancillary info buttons both go
 * to the one onLinkClicked callback, which receives an id.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.model.custom.price
import com.cynorix.mobile.android.booking.model.response.LineItem
import com.cynorix.mobile.android.booking.model.response.SectionItem
import com.cynorix.mobile.android.core.domain.booking.response.AncillaryMessage
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.InfoButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Matched exactly against sectionItem.label to choose the styling below.
 */
private const val LINKS_SECTION = "LinksSection"
private const val TOTAL_COST_SECTION = "TotalCostSection"

@Composable
private fun TitleAndSubTitleColumn(
    isLinksSection: Boolean,
    lineItem: LineItem? = null,
    onLinkClicked: (String) -> Unit
) {
    // IntrinsicSize.Max sizes the column to its widest child, so the label takes only the width it
    // needs before the SpaceBetween gap.
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .padding(
                end = if (isLinksSection) AirlineDimens.mediumLargeSpacing else AirlineDimens.mediumPadding
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // When the item has a link id, the label is a NavigationLink and isBold is ignored.
        // Without an id, the Elvis branch draws plain text, which is bold only when isBold is
        // exactly true, so null counts as not bold.
        lineItem?.label?.also {
            lineItem.link?.id?.let { id ->
                NavigationLink(
                    buttonText = it,
                    style = AirlineDimens.fonts.body(),
                    onClick = { onLinkClicked(id) }
                )
            } ?: Text(
                text = it,
                style = if (lineItem.isBold == true) AirlineDimens.fonts.bodyBold() else AirlineDimens.fonts.body()
            )
        }
        // The caption renders even when the label is null.
        lineItem?.subLabel?.also {
            Text(
                text = it,
                style = AirlineDimens.fonts.caption()
            )
        }
    }
}

@Composable
private fun AmountValueColumn(value: String?, sectionName: String? = null, priceSubLabel: String? = null) {
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max),
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Top
    ) {
        // Only the total cost section gets the emphasized style; a null or any other section name
        // gets body text.
        val style = if (sectionName == TOTAL_COST_SECTION)
            AirlineDimens.fonts.emphasizedBody()
        else
            AirlineDimens.fonts.body()

        // A null value hides the amount line, but priceSubLabel can still show on its own.
        value?.also {
            Text(
                text = it,
                textAlign = TextAlign.End,
                style = style
            )
        }
        priceSubLabel?.also {
            Text(
                text = it,
                textAlign = TextAlign.End,
                style = AirlineDimens.fonts.caption()
            )
        }
    }
}

@Composable
private fun AncillaryTotalMessageView(
    message: AncillaryMessage,
    infoButtonClick: ((String) -> Unit)
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            AirlineDimens.smallIconSize
        ),
        verticalAlignment = Alignment.Top
    ) {
        // A message with null text renders nothing at all, not even its icons.
        message.message?.let { messageText ->
            message.startIcon?.path?.run {
                // The CDN base and the icon path are joined as plain text, so the path must carry
                // any separator it needs.
                val url = DeltaApplication.environmentsManager.cdnUrl + this
                PrimaryIcon(
                    iconItem = IconItem(
                        url = url,
                        contentDescription = stringResource(ResourceIds3.ancillary_icon_content_description),
                        contentScale = ContentScale.Fit
                    ),
                    // The kit icon takes no shape or background, so the modifier gives both.
                    modifier = Modifier
                        .height(16.dp)
                        .width(24.dp)
                        .clip(CircleShape)
                        .background(AirlineDimens.colors.iconBackground()),
                )
            }
            // The text and the info button appear only when the end icon has a link id; otherwise
            // only the start icon, if any, is shown.
            message.endIcon?.link?.id?.run {
                Text(
                    text = messageText,
                    modifier = Modifier.weight(1f),
                    style = AirlineDimens.fonts.caption()
                )
                // this@run is the end icon's link id, and the shared callback receives it.
                InfoButton(onClick = { infoButtonClick.invoke(this@run) })
            }
        }
    }
}

@Composable
fun TotalPriceLineItemView(
    sectionItem: SectionItem,
    onLinkClicked: (String) -> Unit = {}
) {
    val sectionName = sectionItem.label
    // The label is kept both as a name for amount styling and as a flag for label padding.
    val isLinksSection = sectionItem.label == LINKS_SECTION
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        sectionItem.lineItems?.forEach {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                TitleAndSubTitleColumn(
                    isLinksSection,
                    it,
                    onLinkClicked
                )
                // A null showAbsolutePriceValue is passed to price as false.
                AmountValueColumn(
                    price(
                        it.code,
                        it.amount,
                        it.milesCount,
                        it.showAbsolutePriceValue ?: false,
                        LocalContext.current
                    ),
                    sectionName,
                    it.priceSubLabel
                )
            }
            // Item disclaimers sit under their own row, before the next item; section disclaimers
            // follow only after every item.
            it.disclaimers?.forEach { disclaimer -> DisclaimerView(disclaimer) }
        }
        sectionItem.disclaimers?.forEach { disclaimer -> DisclaimerView(disclaimer) }

        sectionItem.ancillaryMessages?.forEach { ancillaryMessage ->
            Spacer(modifier = Modifier.height(AirlineDimens.xSmallIconSize))
            ancillaryMessage?.let { AncillaryTotalMessageView(it, onLinkClicked) }
        }
    }
}

/**
 * The preview draws an empty PageView and shows none of the section content.
 */
@Preview
@Composable
private fun TotalPricingLineItemViewPreview() = PageView { }
