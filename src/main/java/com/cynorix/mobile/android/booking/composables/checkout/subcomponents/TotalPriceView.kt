/*
 * Renders a checkout price summary from a TotalPriceViewModel. TotalPriceView opens a page section
 * titled with the model's header, then draws the caller's header slot, a card of sections built by
 * SectionItemsView, and the footer slot, in that order. SectionItemsView hands every SectionItem
 * and the shared link callback to TotalPriceLineItemView, so link taps from any line reach the
 * single onLinkClicked given to TotalPriceView. All the previews draw the sample model built by
 * createTotalPriceSectionModel.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.model.response.LineItem
import com.cynorix.mobile.android.booking.model.response.SectionItem
import com.cynorix.mobile.android.booking.viewmodel.TotalPriceViewModel
import com.cynorix.mobile.android.core.domain.booking.response.LineItemLink
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Applied to the card's modifier so that UI tests can find the whole section list by this tag.
 */
private const val TOTAL_PRICE_SECTION_TEST_TAG = "Total Price Section"

/**
 * Stacks the sections in one card, spaced by the theme's medium margin and aligned to the start
 * edge, and passes the link callback unchanged to each line item view.
 */
@Composable
private fun SectionItemsView(
    sectionItems: List<SectionItem>,
    onLinkClicked: (
        link: String?
    ) -> Unit
) {
    primaryCard(modifier = Modifier.testTag(TOTAL_PRICE_SECTION_TEST_TAG)) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            // With three sections, indices 0 and 1 differ from lastIndex 2, so two dividers are
            // drawn. An empty list leaves the card with no rows and no divider.
            sectionItems.forEachIndexed { index, section ->
                TotalPriceLineItemView(
                    sectionItem = section,
                    onLinkClicked = onLinkClicked
                )
                // Divider only between sections, not after the last one
                if (index != sectionItems.lastIndex) {
                    PrimaryDivider()
                }
            }
        }
    }
}

/**
 * Both slots and the link callback default to empty lambdas, so a caller can pass only the model.
 * The link argument is nullable and is passed on as received.
 */
@Composable
fun TotalPriceView(
    totalPriceViewModel: TotalPriceViewModel,
    onLinkClicked: (
        link: String?
    ) -> Unit = {},
    headerContent: @Composable () -> Unit = {},
    footerContent: @Composable () -> Unit = {}
) {
    PageSectionView(title = totalPriceViewModel.header) {
        headerContent()
        SectionItemsView(totalPriceViewModel.sectionItems, onLinkClicked)
        footerContent()
    }
}

@Composable
private fun TotalPriceViewWithoutHeaderContentPreview() {
    PageView {
        // The empty trailing lambda binds to footerContent, the last parameter, so onLinkClicked
        // keeps its no-op default here.
        TotalPriceView(createTotalPriceSectionModel()) {
        }
    }
}

@Composable
private fun TotalPriceViewWithHeaderContentPreview() {
    PageView {
        TotalPriceView(
            totalPriceViewModel = createTotalPriceSectionModel(),
            headerContent = { Text(text = "header content") }) {
        }
    }
}

@ExperimentalAnimationApi
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun TotalPriceViewWithoutHeaderContentDarkModePreview() {
    // Dark mode is asked for in two places: the night uiMode on the preview annotation and the
    // darkEnabled flag in the page's top bar config.
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        )
    ) {
        TotalPriceView(createTotalPriceSectionModel()) {
        }
    }
}

@ExperimentalAnimationApi
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun TotalPriceViewWithHeaderContentDarkModePreview() {
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        )
    ) {
        TotalPriceView(
            totalPriceViewModel = createTotalPriceSectionModel(),
            headerContent = { Text(text = "header content") }) {
        }
    }
}

/**
 * Must be called inside composition because stringResource reads the header text from resources.
 * The sample has three sections. The first is a breakdown where 78.14 plus 20.46 gives the 98.6
 * total line. The second is a cost section with one amount and a disclaimer. The third holds items
 * given only a label and a link.
 */
@Composable
fun createTotalPriceSectionModel(): TotalPriceViewModel {
    return TotalPriceViewModel(
        header = stringResource(id = R.string.total_price_header),
        sectionItems = listOf(
            SectionItem(
                "PriceBreakdownSection", lineItems = listOf(
                    LineItem("New Flight", code = "USD", amount = 78.14, milesCount = 0),
                    LineItem(
                        "Taxes, Fees & Charges",
                        code = "USD",
                        amount = 20.46,
                        milesCount = 0,
                        link = LineItemLink("taxes_fees_charges")
                    ),
                    LineItem("New Flight Total", code = "USD", amount = 98.6, milesCount = 0),
                    LineItem("Change Fee", code = "USD", amount = 0.0, milesCount = 0)
                )
            ),
            SectionItem(
                "TotalCostSection", lineItems = listOf(
                    LineItem(
                        "Amount Due", subLabel = "(1 Passengers)", code = "USD",
                        amount = 35.00,
                        milesCount = 0,
                        link = LineItemLink("amount_due")
                    )
                ), disclaimers = listOf(
                    LineItem(
                        label = "This total reflects the value of (3) Delta eCredits. Delta eCredits are issued per passenger."
                    )
                )
            ),
            SectionItem(
                "LinksSection", lineItems = listOf(
                    LineItem(
                        label = "Change & Cancellation Policies",
                        link = LineItemLink("change_cancel_policies")
                    ),
                    LineItem(
                        label = "Contract of Carriage",
                        link = LineItemLink("change_cancel_policies")
                    )
                )
            )
        )
    )
}
