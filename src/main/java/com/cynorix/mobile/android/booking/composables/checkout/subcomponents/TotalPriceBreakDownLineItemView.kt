/*
 * Renders one price-breakdown section as a vertical column: an optional bold label and secondary
 * sub-label, one row per line item, then the section's disclaimers. Each row pairs a TitleColumn
 * on the left with an AmountColumn pushed to the right. The amount text comes from price(), given
 * the item's code, amount, miles count and absolute-value flag. Null lists and fields are skipped.
 * Only section-level disclaimers report clicks, passing the link id to onLinkClicked.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.cynorix.mobile.android.booking.model.custom.price
import com.cynorix.mobile.android.booking.model.response.SectionItem
import com.cynorix.mobile.android.core.domain.booking.response.LineItemLink
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme

/**
 * onLinkClicked defaults to a no-op, so callers that omit it get disclaimers that do nothing when
 * tapped.
 */
@Composable
fun TotalPriceBreakDownLineItemView(
    sectionItem: SectionItem,
    onLinkClicked: (String) -> Unit = {}
) {

    // spacedBy puts a gap of AppTheme.smallIconSize between every child, including each row and
    // each disclaimer.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.smallIconSize),
        horizontalAlignment = Alignment.Start,
    ) {

        val label = sectionItem.label
        val subLabel = sectionItem.subLabel

        label?.let {
            Text(
                it,
                style = AppTheme.fonts.bodyBold()
            )
        }

        subLabel?.let {
            Text(
                it,
                style = AppTheme.fonts.bodySecondary()
            )
        }

        // Each line item's own disclaimers sit directly beneath its row, between rows rather than
        // at the section's end.
        sectionItem.lineItems?.forEach { lineItem ->
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                TitleColumn(
                    lineItem.label,
                    lineItem.link,
                    lineItem.isBold
                )

                // The weighted spacer takes all leftover width, pushing the amount column to the
                // row's end edge.
                Spacer(
                    modifier = Modifier.weight(1f)
                )

                val context = LocalContext.current
                // A null showAbsolutePriceValue counts as false here.
                AmountColumn(
                    price(
                        lineItem.code,
                        lineItem.amount,
                        lineItem.milesCount,
                        lineItem.showAbsolutePriceValue == true,
                        context
                    ),
                    lineItem.isBold
                )
            }

            lineItem.disclaimers?.forEach { disclaimer ->
                DisclaimerView(disclaimer)
            }
        }

        sectionItem.disclaimers?.forEach { disclaimer ->
            DisclaimerView(disclaimer) {
                // With no link, or a link without an id, the click does nothing.
                disclaimer.link?.id?.let(onLinkClicked)
            }
        }
    }
}

@Composable
private fun TitleColumn(title: String?, link: LineItemLink? = null, isBold: Boolean? = null) {

    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // A null title renders nothing, even when a link is present.
        title?.let {
            // also returns the link itself, so the elvis Text runs only when link is null; a
            // linked title always uses the secondary style and ignores isBold.
            link?.also {
                NavigationLink(
                    buttonText = title,
                    style = AppTheme.fonts.bodySecondary(),
                    onClick = { }
                )
            } ?: Text(
                text = title,
                style = if (isBold == true) AppTheme.fonts.bodyBold() else AppTheme.fonts.body()
            )
        }
    }
}

@Composable
private fun AmountColumn(value: String?, isBold: Boolean? = null) {

    Column(
        horizontalAlignment = Alignment.End
    ) {
        // A null price leaves this column empty, so the row shows only its title.
        value?.also {
            Text(
                text = it,
                style = if (isBold == true) AppTheme.fonts.bodyBold() else AppTheme.fonts.body(),
            )
        }
    }
}

@Composable
private fun TotalPriceBreakDownLineItemViewPreview() {
    val sectionItems = createTotalPriceSectionModel().sectionItems
    PageView {
        // Only the first section item of the sample model is previewed.
        TotalPriceBreakDownLineItemView(sectionItem = sectionItems.first())
    }
}
