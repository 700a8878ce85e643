/*
 * Draws a tracker card that shows progress toward a tier along a flight section and, only when
 * isUsCountry is true, a spend section. SkyMilesTrackerContainer waits for the tracker state. It
 * then stacks a grid, a divider and a footer. Each grid has a header row and a two-column
 * ConstraintLayout, where each column is a large progress indicator with a centered footer and a
 * vertical divider marker splits the columns. All numbers, texts and completion flags come from
 * SkyMilesStatusTrackerViewModel, while tier colors come from the optional header view model and
 * fall back to neutral colors when it is null. The pending earnings dialog is shared state: footer
 * links in both grids call showDialog on the same NextGenMessageDialogState, and the composable
 * that renders that dialog is placed only inside the flight grid.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import text.format.formatGrouped
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import elrerex.DrawableIds
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenMessageDialogState
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesStatusTrackerViewModel
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.ProgressIndicator
import com.cynorix.mobile.library.compose.composables.elements.ProgressIndicatorSize
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import sharedresources.CommonDrawableIds
import sharedresources.CommonStringIds

private val largeSpacing = 12.dp
private val dividerThickness = 1.dp
private val smallSpacing = 6.dp
/**
 * Diameter of the circular "or" badge drawn between the flight and spend sections.
 */
private val indicatorSize = 44.dp
/**
 * Padding applied to both the start and end labels of every large progress indicator in this file.
 */
private val progressSize = 25.dp

/**
 * Next-gen body of the pending earnings dialog: a tooltip with a title and body string, handed the
 * same dialog model that the surrounding AlertDialog was opened with.
 */
@Composable
private fun NextGenSkyMilesTrackerViewPendingEarningsDialog(skyMilesDialogViewModel: NextGenMessageDialogState) {
    TooltipComponent(
        tooltipTitle = stringResource(id = ResourceIds.NEXT_GEN_REGULAR_EARNINGS_TITLE),
        tooltipBody = stringResource(id = ResourceIds.NEXT_GEN_REGULAR_EARNINGS),
        alertDialogModel = skyMilesDialogViewModel.dialog
    )
}

/**
 * Public entry for the pending earnings dialog. Both branches render inside the AlertDialog bound
 * to skyMilesDialogViewModel.dialog, and isNextGenMessage picks the tooltip layout or the plain
 * title, message and OK layout. It is composed once, inside the flight grid, yet it also serves
 * the showDialog calls made from the spend grid's footers, so it must stay in a section that is
 * always composed.
 */
@Composable
fun SkyMilesTrackerContainerPendingEarningsDialogContainer(skyMilesDialogViewModel: NextGenMessageDialogState) {
    AlertDialog(skyMilesDialogViewModel.dialog) {
        if (skyMilesDialogViewModel.isNextGenMessage) {
            NextGenSkyMilesTrackerViewPendingEarningsDialog(skyMilesDialogViewModel)
        } else {
            SkyMilesTrackerContainerPendingEarningsDialog(skyMilesDialogViewModel)
        }
    }
}

/**
 * Plain pending earnings dialog body: a bold title, the message inside a page section, and a
 * right-aligned OK text that closes the dialog through hideDialog.
 */
@Composable
private fun SkyMilesTrackerContainerPendingEarningsDialog(skyMilesDialogViewModel: NextGenMessageDialogState) {
    val dialogTitle = stringResource(id = ResourceIds.pending_earnings_title)
    val dialogMessage = stringResource(id = ResourceIds.pending_earnings_message)

    // clearAndSetSemantics replaces this column's semantics with one description that holds both
    // title and message, so accessibility services read them together; the message Text further
    // down is outside this column and keeps its own semantics.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clearAndSetSemantics { contentDescription = "$dialogTitle $dialogMessage" },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = dialogTitle,
            style = AirlineDimens.fonts.bodyBold
        )
    }
    PageSectionView {
        Text(
            text = dialogMessage,
            style = AirlineDimens.fonts.caption
        )
    }
    // Alignment.End pushes the OK action to the trailing edge of the full-width column.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        Text(
            text = stringResource(id = ResourceIds.ok_label),
            modifier = Modifier.clickable {
                skyMilesDialogViewModel.hideDialog()
            },
            style = AirlineDimens.fonts.bodyBold
        )
    }
}

/**
 * Top-level tracker card. The header and credit-card view models may be null, in which case tier
 * colors fall back to neutral and the card spend footer shows its fallback link text; the status
 * tracker view model is required because every number, text and flag is read from it.
 */
@Composable
fun SkyMilesTrackerContainer(
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel?,
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel?,
    skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel
) {
    // Nothing is shown until the tracker state has been loaded
    skyMilesStatusTrackerViewModel.uiState.observeAsState().value ?: return
    // The observed value is only a gate: once it is non-null, the layout reads every field from
    // the view model's properties instead. Because observeAsState subscribes to uiState, a later
    // emission recomposes the card and those properties are read again.
    primaryCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            // Column order is grid, divider, then footer, spaced by mediumMargin.
            SkyMilesTrackerContainerGrid(skyMilesHeaderViewModel, skyMilesCreditCardViewModel, skyMilesStatusTrackerViewModel)
            PrimaryDivider()
            SkyMilesTrackerContainerFooter(skyMilesStatusTrackerViewModel)
        }
    }
}

/**
 * Footer below the divider: a disclaimer formatted with the brand and program names, then a link
 * that opens the FAQ through openRmbaFaq.
 */
@Composable
private fun SkyMilesTrackerContainerFooter(skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel) {
    // The context is captured during composition so the click lambda, which runs outside
    // composition, can pass it to openRmbaFaq.
    val context = LocalContext.current
    val brandName = stringResource(id = ResourceIds.capital_brand_name)
    val skyMilesName = stringResource(id = ResourceIds.skymiles_capital)
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = ResourceIds.earning_miles_disclaimer, brandName, skyMilesName),
            style = AirlineDimens.fonts.body
        )
        NavigationLink(
            buttonText = stringResource(id = ResourceIds.regular_earnings_faq_cta),
            style = AirlineDimens.fonts.body,
            onClick = { skyMilesStatusTrackerViewModel.openRmbaFaq(context) })
    }
}

/**
 * Stacks the flight header and flight grid. Only when isUsCountry is true does it add the "or"
 * divider, a spend header prefixed with "$", and the spend grid. The two headers take completion
 * from different flags: isSatisfiedMileageCriteria for flights and isSatisfiedSpendCriteria for
 * spend.
 */
@Composable
private fun SkyMilesTrackerContainerGrid(
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel?,
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel?,
    skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the flight header gets an icon; the spend header uses a text prefix instead.
        SkyMilesTrackerHeaderView(
            skyMilesHeaderViewModel = skyMilesHeaderViewModel,
            leftImageModel = IconItem(
                drawableRes = DrawableIds.tracker_header_icon,
                contentDescription = stringResource(id = ResourceIds.EarnRegularMiles)
            ),
            leftText = stringResource(id = ResourceIds.sky_miles_earn_regular_miles_header),
            isComplete = skyMilesStatusTrackerViewModel.isSatisfiedMileageCriteria
        )
        SkyMilesTrackerContainerGridFlight(skyMilesHeaderViewModel, skyMilesStatusTrackerViewModel)
        if (skyMilesStatusTrackerViewModel.isUsCountry) {
            SkyMilesTrackerHorizontalDividerView(skyMilesHeaderViewModel)
            SkyMilesTrackerHeaderView(
                skyMilesHeaderViewModel = skyMilesHeaderViewModel,
                leftTextPrefix = "$",
                leftText = stringResource(id = ResourceIds.dollars_on_skymiles_credit_card),
                isComplete = skyMilesStatusTrackerViewModel.isSatisfiedSpendCriteria
            )
            SkyMilesTrackerContainerGridSpend(skyMilesHeaderViewModel, skyMilesCreditCardViewModel, skyMilesStatusTrackerViewModel)
        }
    }
}

/**
 * Flight grid with two trackers side by side, miles on the left and segments on the right. Every
 * child here, including the segments column, takes isComplete from isSatisfiedMileageCriteria, so
 * both columns switch to the completed look together.
 */
@Composable
private fun SkyMilesTrackerContainerGridFlight(
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel?,
    skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Guideline at half the width. On a 360dp wide layout the divider is centered at
            // 180dp, and each tracker column is centered in the space on its side.
            val centerLine = createGuidelineFromStart(0.5f)
            // The refs are used as follows: milesHeaderSection constrains the miles tracker,
            // milesProgressSection the miles footer, milesFooterSection the vertical divider, and
            // segmentHeaderSection and segmentFooterSection the segments tracker and its footer.
            val (milesHeaderSection, milesProgressSection, milesFooterSection, segmentHeaderSection, segmentFooterSection) = createRefs()
            // Tier colors arrive as a pair and are listed in reverse, second then first; a pair
            // (A, B) gives the list [B, A]. Without a header view model both entries are
            // neutralLight, so the indicator is drawn in a single neutral tone.
            val progressColors = skyMilesHeaderViewModel?.let {
                with(it.getTierColors(LocalContext.current)) {
                    listOf(Color(second), Color(first))
                }
            } ?: listOf(AirlineDimens.colors.neutralLight, AirlineDimens.colors.neutralLight)

            // Left column, linked from the parent start to the divider's start, so linkTo centers
            // it within that span.
            SkyMilesTrackerView(
                modifier = Modifier.constrainAs(milesHeaderSection) {
                    linkTo(parent.start, milesFooterSection.start)
                },
                progress = skyMilesStatusTrackerViewModel.milesPercent,
                progressMinimumText = "0",
                progressMaximumText = skyMilesStatusTrackerViewModel.milesMaximum,
                progressInnerText = skyMilesStatusTrackerViewModel.milesNeeded.formatGrouped(),
                progressInnerSubtext = skyMilesStatusTrackerViewModel.milesCobrandDescription,
                progressColors = progressColors,
                isComplete = skyMilesStatusTrackerViewModel.isSatisfiedMileageCriteria
            )
            // Miles footer, placed right under the miles tracker and centered between that
            // tracker's start and end. footerText is built from milesNeeded and the tracking tier,
            // with false as the second argument, as in every flight footer. The pending balance
            // text becomes a link that opens the shared dialog.
            SkyMilesTrackerFooterView(
                modifier = Modifier.constrainAs(milesProgressSection) {
                    top.linkTo(milesHeaderSection.bottom)
                    linkTo(milesHeaderSection.start, milesHeaderSection.end)
                },
                horizontalAlignment = Alignment.CenterHorizontally,
                footerText = skyMilesStatusTrackerViewModel.buildNextTierMessage(
                    LocalContext.current, false,
                    skyMilesStatusTrackerViewModel.milesNeeded, skyMilesStatusTrackerViewModel.trackingTierDescription
                ),
                footerSubtext = skyMilesStatusTrackerViewModel.buildPendingBalanceMessage(
                    LocalContext.current, false,
                    skyMilesStatusTrackerViewModel.milesPendingBalance
                ),
                footerSubtextOnClickAction = { skyMilesStatusTrackerViewModel.skyMilesDialogViewModel.showDialog() },
                isComplete = skyMilesStatusTrackerViewModel.isSatisfiedMileageCriteria
            )
            // Both sides are linked to the guideline, which centers the divider on it; the miles
            // tracker ends at the divider's start and the segments tracker begins at its end.
            SkyMilesTrackerVerticalDividerView(
                modifier = Modifier.constrainAs(milesFooterSection) {
                    linkTo(centerLine, centerLine)
                },
                isComplete = skyMilesStatusTrackerViewModel.isSatisfiedMileageCriteria
            )
            // Right column, laid out between the divider's end and the parent's end and using the
            // same colors as the miles tracker.
            SkyMilesTrackerView(
                modifier = Modifier.constrainAs(segmentHeaderSection) {
                    linkTo(milesFooterSection.end, parent.end)
                },
                progress = skyMilesStatusTrackerViewModel.segmentsPercent,
                progressMinimumText = "0",
                progressMaximumText = skyMilesStatusTrackerViewModel.segmentsMaximum,
                progressInnerText = skyMilesStatusTrackerViewModel.segmentsNeeded.formatGrouped(),
                progressInnerSubtext = skyMilesStatusTrackerViewModel.segmentsCobrandDescription,
                progressColors = progressColors,
                isComplete = skyMilesStatusTrackerViewModel.isSatisfiedMileageCriteria
            )
            // Segments footer, built like the miles footer but from segmentsNeeded and
            // segmentsPendingBalance.
            SkyMilesTrackerFooterView(
                modifier = Modifier.constrainAs(segmentFooterSection) {
                    top.linkTo(segmentHeaderSection.bottom)
                    linkTo(segmentHeaderSection.start, segmentHeaderSection.end)
                },
                horizontalAlignment = Alignment.CenterHorizontally,
                footerText = skyMilesStatusTrackerViewModel.buildNextTierMessage(
                    LocalContext.current, false,
                    skyMilesStatusTrackerViewModel.segmentsNeeded, skyMilesStatusTrackerViewModel.trackingTierDescription
                ),
                footerSubtext = skyMilesStatusTrackerViewModel.buildPendingBalanceMessage(
                    LocalContext.current, false,
                    skyMilesStatusTrackerViewModel.segmentsPendingBalance
                ),
                footerSubtextOnClickAction = { skyMilesStatusTrackerViewModel.skyMilesDialogViewModel.showDialog() },
                isComplete = skyMilesStatusTrackerViewModel.isSatisfiedMileageCriteria
            )
            // Renders the shared dialog state for both grids. It has no constrainAs, so it
            // receives no constraints within this layout.
            SkyMilesTrackerContainerPendingEarningsDialogContainer(skyMilesStatusTrackerViewModel.skyMilesDialogViewModel)
        }
    }
}

/**
 * Spend grid, laid out like the flight grid with dollars on the left and card spend on the right.
 * Every child takes isComplete from isSatisfiedSpendCriteria, and the message builders receive
 * true as their second argument.
 */
@Composable
private fun SkyMilesTrackerContainerGridSpend(
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel?,
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel?,
    skyMilesStatusTrackerViewModel: SkyMilesStatusTrackerViewModel
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            val centerLine = createGuidelineFromStart(0.5f)
            val (milesHeaderSection, milesProgressSection, milesFooterSection, segmentHeaderSection, segmentFooterSection) = createRefs()
            // Same color derivation as in the flight grid, recomputed for this layout.
            val progressColors = skyMilesHeaderViewModel?.let {
                with(it.getTierColors(LocalContext.current)) {
                    listOf(Color(second), Color(first))
                }
            } ?: listOf(AirlineDimens.colors.neutralLight, AirlineDimens.colors.neutralLight)

            // Captured for the card spend footer's click lambda, which runs outside composition.
            val context = LocalContext.current

            // Reads the first credit card description. The result is null when the credit-card
            // view model is null, when its data has not emitted yet, when the list is empty, or
            // when the first entry has no description; observeAsState recomposes this grid once
            // data arrives.
            val creditCardString = skyMilesCreditCardViewModel?.getCreditCardDescriptionData()
                ?.observeAsState()?.value?.firstOrNull()?.creditCardDescription

            // Chooses the card spend footer text. With no description it is a fixed string styled
            // as a link. With a description it is the next-tier message built from
            // cardSpendNeeded.
            val nextTierString = if (creditCardString == null) {
                stringResource(id = CommonStringIds.get_same_tier_status)
            } else {
                skyMilesStatusTrackerViewModel.buildNextTierMessage(context, true,
                    skyMilesStatusTrackerViewModel.cardSpendNeeded, skyMilesStatusTrackerViewModel.trackingTierDescription)
            }

            // Dollars tracker. The maximum and the needed amount are both passed as format
            // arguments to dollar_amount_maximum, so both are shown through the same string
            // template.
            SkyMilesTrackerView(
                modifier = Modifier.constrainAs(milesHeaderSection) {
                    linkTo(parent.start, milesFooterSection.start)
                },
                progress = skyMilesStatusTrackerViewModel.dollarsPercent,
                progressMinimumText = "0",
                progressMaximumText = stringResource(id = ResourceIds.dollar_amount_maximum, skyMilesStatusTrackerViewModel.dollarsMaximum),
                progressInnerText = stringResource(id = ResourceIds.dollar_amount_maximum, skyMilesStatusTrackerViewModel.dollarsNeeded.formatGrouped()),
                progressInnerSubtext = skyMilesStatusTrackerViewModel.dollarsCobrandDescription,
                progressColors = progressColors,
                isComplete = skyMilesStatusTrackerViewModel.isSatisfiedSpendCriteria
            )
            // Dollars footer, with a pending balance link to the shared dialog just like the
            // flight footers.
            SkyMilesTrackerFooterView(
                modifier = Modifier.constrainAs(milesProgressSection) {
                    top.linkTo(milesHeaderSection.bottom)
                    linkTo(milesHeaderSection.start, milesHeaderSection.end)
                },
                horizontalAlignment = Alignment.CenterHorizontally,
                footerText = skyMilesStatusTrackerViewModel.buildNextTierMessage(
                    LocalContext.current, true,
                    skyMilesStatusTrackerViewModel.dollarsNeeded, skyMilesStatusTrackerViewModel.trackingTierDescription
                ),
                footerSubtext = skyMilesStatusTrackerViewModel.buildPendingBalanceMessage(
                    LocalContext.current, true,
                    skyMilesStatusTrackerViewModel.dollarsPendingBalance
                ),
                footerSubtextOnClickAction = { skyMilesStatusTrackerViewModel.skyMilesDialogViewModel.showDialog() },
                isComplete = skyMilesStatusTrackerViewModel.isSatisfiedSpendCriteria
            )
            SkyMilesTrackerVerticalDividerView(
                modifier = Modifier.constrainAs(milesFooterSection) {
                    linkTo(centerLine, centerLine)
                },
                isComplete = skyMilesStatusTrackerViewModel.isSatisfiedSpendCriteria
            )
            // Card spend tracker to the right of the divider, formatted like the dollars tracker.
            SkyMilesTrackerView(
                modifier = Modifier.constrainAs(segmentHeaderSection) {
                    linkTo(milesFooterSection.end, parent.end)
                },
                progress = skyMilesStatusTrackerViewModel.cardSpendPercent,
                progressMinimumText = "0",
                progressMaximumText = stringResource(id = ResourceIds.dollar_amount_maximum, skyMilesStatusTrackerViewModel.cardSpendMaximum),
                progressInnerText = stringResource(id = ResourceIds.dollar_amount_maximum, skyMilesStatusTrackerViewModel.cardSpendNeeded.formatGrouped()),
                progressInnerSubtext = skyMilesStatusTrackerViewModel.cardSpendCobrandDescription,
                progressColors = progressColors,
                isComplete = skyMilesStatusTrackerViewModel.isSatisfiedSpendCriteria
            )
            // Unlike the other footers, this one has no subtext, and its main text is the
            // clickable part.
            SkyMilesTrackerFooterView(
                modifier = Modifier.constrainAs(segmentFooterSection) {
                    top.linkTo(segmentHeaderSection.bottom)
                    linkTo(segmentHeaderSection.start, segmentHeaderSection.end)
                },
                horizontalAlignment = Alignment.CenterHorizontally,
                footerText = nextTierString,
                footerTextOnClickAction = {
                    if (creditCardString.isNullOrEmpty()) skyMilesStatusTrackerViewModel.openRmbaFaq(context)
                },
                isFooterTextLink = creditCardString == null,
                footerSubtext = null,
                isComplete = skyMilesStatusTrackerViewModel.isSatisfiedSpendCriteria
            )
        }
    }
}

/**
 * Centered text under a tracker, optionally followed by a link. By default the text is not a link
 * and has an empty click handler. A null subtext leaves out the link entirely.
 */
@Composable
private fun SkyMilesTrackerFooterView(
    modifier: Modifier,
    horizontalAlignment: Alignment.Horizontal,
    footerText: String,
    footerTextOnClickAction: () -> Unit = {},
    isFooterTextLink: Boolean = false,
    footerSubtext: String?,
    footerSubtextOnClickAction: () -> Unit = {},
    isComplete: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        // The row is clickable even with the default empty action.
        Row(
            modifier = Modifier.clickable(onClick = footerTextOnClickAction),
            verticalAlignment = Alignment.Top
        ) {
            // Color precedence is link color first, then light text when complete, otherwise dark
            // text, so a link keeps its color even in the completed state.
            Text(
                text = footerText,
                style = AirlineDimens.fonts.body,
                color = if (isFooterTextLink) AirlineDimens.colors.highlightText else if (isComplete) AirlineDimens.colors.lightText else
                    AirlineDimens.colors.darkText,
                textAlign = TextAlign.Center
            )
        }
        // The subtext appears as a NavigationLink only when it is non-null.
        footerSubtext?.let {
            NavigationLink(
                buttonText = footerSubtext,
                style = AirlineDimens.fonts.body,
                onClick = footerSubtextOnClickAction)
        }
    }
}

/**
 * Header row with an optional icon, an optional prefix and the title, followed by a badge pushed
 * to the end by a weighted spacer.
 */
@Composable
private fun SkyMilesTrackerHeaderView(
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel?,
    leftImageModel: IconItem? = null,
    leftTextPrefix: String? = null,
    leftText: String,
    isComplete: Boolean
) {
    // getTierColor runs only when a header view model exists. Without one, color is null and the
    // fallbacks below apply.
    with(skyMilesHeaderViewModel?.getTierColor(LocalContext.current)) {
        val color = this?.let { Color(it) }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leftImageModel?.let {
                // The icon tint is brandAccent when complete, otherwise the tier color, otherwise
                // black.
                PrimaryIcon(
                    iconItem = it,
                    tint = if (isComplete) {
                        AirlineDimens.colors.brandAccent
                    } else {
                        color ?: Color.Black
                    },
                    modifier = Modifier
                        .padding(start = 0.dp, top = AirlineDimens.xSmallIconSize, end = AirlineDimens.smallIconSize, bottom = 0.dp)
                        .size(AirlineDimens.mediumMargin)
                )
            }
            leftTextPrefix?.let {
                // Prefix and title share one color rule: light text when complete, otherwise the
                // tier color, otherwise dark text.
                Text(
                    text = it,
                    color = if (isComplete) {
                        AirlineDimens.colors.lightText
                    } else {
                        color ?: AirlineDimens.colors.darkText
                    },
                    style = AirlineDimens.fonts.headline,
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = AirlineDimens.smallIconSize,
                        bottom = 0.dp
                    )
                )
            }
            Text(
                text = leftText,
                color = if (isComplete) {
                    AirlineDimens.colors.lightText
                } else {
                    color ?: AirlineDimens.colors.darkText
                },
                style = AirlineDimens.fonts.title
            )
            // A weight of 1 takes all spare width, so the badge sits at the row's end whatever the
            // title length.
            Spacer(modifier = Modifier.weight(1f))
            // When complete, a badge shows the completion icon; otherwise a text badge shows the
            // incomplete label.
            if (isComplete) {
                BadgeView(AirlineDimens.colors.badgeBackground) {
                    PrimaryIcon(
                        iconItem = IconItem(
                            drawableRes = CommonDrawableIds.tracker_complete_icon,
                            contentDescription = stringResource(id = ResourceIds.completeStatus)
                        ),
                    )
                }
            } else {
                BadgeView(
                    color = AirlineDimens.colors.badgeText,
                    textColor = AirlineDimens.colors.darkText,
                    label = stringResource(id = ResourceIds.incomplete_tracker)
                )
            }
        }
    }
}

/**
 * Horizontal separator between the flight and spend sections: two lines of equal weight around a
 * circle labelled with the "or" string.
 */
@Composable
private fun SkyMilesTrackerHorizontalDividerView(skyMilesHeaderViewModel: SkyMilesHeaderViewModel?) {
    with(skyMilesHeaderViewModel?.getTierColor(LocalContext.current)) {
        val color = this?.let { Color(it) }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both side columns use weight 1, so the two lines split equally the width left after
            // the circle and its smallMargin padding.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .width(IntrinsicSize.Max),
            ) {
                PrimaryDivider(isHorizontal = true)
            }
            Column(
                modifier = Modifier.padding(
                    start = AirlineDimens.smallMargin,
                    top = 0.dp,
                    end = AirlineDimens.smallMargin,
                    bottom = 0.dp
                ),
            ) {
                // A 44dp circle filled with the tier color, or with neutralLight when there is no
                // header view model.
                Box(
                    modifier = Modifier
                        .size(indicatorSize)
                        .clip(CircleShape)
                        .background(color ?: AirlineDimens.colors.neutralLight),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = ResourceIds.or),
                        color = AirlineDimens.colors.contrastText,
                        style = AirlineDimens.fonts.body,
                    )
                }
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .width(IntrinsicSize.Max),
            ) {
                PrimaryDivider(isHorizontal = true)
            }
        }
    }
}

/**
 * Vertical separator placed on a grid's center guideline: a divider segment, then a marker, then
 * another segment.
 */
@Composable
private fun SkyMilesTrackerVerticalDividerView(modifier: Modifier, isComplete: Boolean) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .wrapContentWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The two rows with weight 1 split equally the height left after the marker, so the marker
        // stays vertically centered.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Max),
        ) {
            PrimaryDivider(isHorizontal = false)
        }
        // When complete, the marker is a brandAccent completion icon; otherwise it is the
        // truncated_greater_or_equal string in muted color.
        if (isComplete) {
            PrimaryIcon(
                iconItem = IconItem(
                    drawableRes = CommonDrawableIds.tracker_complete_icon,
                    contentDescription = stringResource(id = ResourceIds.metAirmileTier)
                ),
                tint = AirlineDimens.colors.brandAccent
            )
        } else {
            Text(
                text = stringResource(id = ResourceIds.truncated_greater_or_equal),
                style = AirlineDimens.fonts.body,
                color = AirlineDimens.colors.mutedText
            )
        }
        Row(
            modifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Max),
        ) {
            PrimaryDivider(isHorizontal = false)
        }
    }
}

/**
 * Wrapper that places one tracker inside a column carrying the constraint modifier passed in from
 * the grid.
 */
@Composable
private fun SkyMilesTrackerView(
    modifier: Modifier,
    progress: Float,
    progressMinimumText: String,
    progressMaximumText: String,
    progressInnerText: String,
    progressInnerSubtext: String,
    progressColors: List<Color>,
    isComplete: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SkyMilesTrackerViewProgress(
            progress,
            progressMinimumText,
            progressMaximumText,
            progressInnerText,
            progressInnerSubtext,
            progressColors,
            isComplete
        )
    }
}

/**
 * Draws the progress indicator with the needed amount and its description overlaid at its center,
 * because the Box centers both children on each other.
 */
@Composable
private fun SkyMilesTrackerViewProgress(
    progress: Float,
    progressMinimumText: String,
    progressMaximumText: String,
    progressInnerText: String,
    progressInnerSubtext: String,
    progressColors: List<Color>,
    isComplete: Boolean
) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        // Completed trackers ignore the tier colors and use brandAccent for both color entries.
        val progressColor = if (isComplete) {
            listOf(AirlineDimens.colors.brandAccent, AirlineDimens.colors.brandAccent)
        } else {
            progressColors
        }
        // Large indicator with progressSize padding on both labels. Both grids always pass "0" as
        // the minimum label.
        ProgressIndicator(
            progress = progress,
            progressColor = progressColor,
            startLabelText = progressMinimumText,
            endLabelText = progressMaximumText,
            startLabelPadding = progressSize,
            endLabelPadding = progressSize,
            size = ProgressIndicatorSize.LARGE
        )
        // The two inner texts follow isComplete: light text when complete, dark text otherwise.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = progressInnerText,
                style = AirlineDimens.fonts.bodyBold,
                color = if (isComplete) AirlineDimens.colors.lightText else AirlineDimens.colors.darkText
            )
            Text(
                text = progressInnerSubtext,
                style = AirlineDimens.fonts.body,
                color = if (isComplete) AirlineDimens.colors.lightText else AirlineDimens.colors.darkText
            )
        }
    }
}

/**
 * Composes only the plain pending earnings dialog inside a PageView, with a freshly constructed
 * NextGenMessageDialogState.
 */
@ExperimentalAnimationApi
@Composable
private fun SkyMilesTrackerContainerPreview() {
    PageView {
        SkyMilesTrackerContainerPendingEarningsDialog(NextGenMessageDialogState())
    }
}
