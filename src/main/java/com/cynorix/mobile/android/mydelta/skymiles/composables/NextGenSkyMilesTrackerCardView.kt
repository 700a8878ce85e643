/*
 * Draws a status-tracker card in Compose from a NextGenSkyMilesStatusTrackerViewModel. cardView
 * observes the model's uiState and shows either the full card or an error card; any other state,
 * including null, draws nothing. The full card stacks a header, the circular progress tracker with
 * its footer and pending-earnings dialog container, a divider, and a colour legend with a website
 * link. Tier colours are fetched separately in trackerView and cardFooterView, and mqdBalanceLive
 * is observed in both trackerView and trackerFooterView. Each click handler first reports to
 * OmnitureTracker and then acts on the model.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import app.startup.OmnitureTracker
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenMedallionState
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.ProgressIndicatorSize
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.progressIndicator
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import text.format.formatGrouped

/**
 * One value sets both the indicator size and its stroke width in progressView.
 */
private val defaultProgressSize = 45.dp

@Composable
private fun trackerView(
    model: NextGenSkyMilesStatusTrackerViewModel,
    omniture: OmnitureTracker
) {
    val context = LocalContext.current
    // Before the LiveData emits, the value is null and falls back to 0, so getPendingProgress
    // receives 0 rather than null.
    val thresholdBalance = model.mqdBalanceLive.observeAsState().value ?: 0
    // In this pair, first colours the main progress and second colours the pending (secondary)
    // progress. cardFooterView builds its legend from the same pair, so the legend dots match
    // these arcs.
    val tierType = model.getTierColors(
        context,
        model.currentTierLevelCode,
        model.isMvTierFlag
    )

    // This one string is shown inside the ring and is also built into the accessibility
    // description below.
    val qualifiedAmountText = model.getMQDBalance(context, model.thresholdBalanceAmount)
    val qualifiedText = stringResource(R.string.qualified_label)

    // This description folds the amount, the label and the grouped threshold into one phrase.
    // Screen readers then announce a single sentence for the ring instead of separate numbers.
    val qualifiedAmountContentDescription = stringResource(
        R.string.qualified_amount_content_description,
        qualifiedAmountText,
        qualifiedText,
        model.thresholdAmount.formatGrouped()
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // clearAndSetSemantics replaces the indicator's own semantics with the combined
        // description above. The inner texts are siblings in progressView's Box, so they are not
        // affected by it.
        progressView(
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = qualifiedAmountContentDescription
            },
            progress = model.percentComplete,
            secondaryProgress = model.getPendingProgress(thresholdBalance),
            progressMinimumText = stringResource(R.string.zero_currency, "0"),
            progressMaximumText = model.getMQDThreshold(context, model.thresholdAmount),
            progressInnerText = qualifiedAmountText,
            progressInnerSubtext = qualifiedText,
            progressColors = listOf(Color(tierType.first), Color(tierType.first)),
            secondaryProgressColors = listOf(Color(tierType.second), Color(tierType.second)),
            isComplete = model.isThresholdMet()
        )

        // This footer shows the pending-balance link that opens the dialog hosted by the container
        // on the next line.
        trackerFooterView(model, omniture)
        // This container is always composed. It only shows content after trackerFooterView calls
        // showDialog on the same skyMilesDialogViewModel.
        SkyMilesTrackerContainerPendingEarningsDialogContainer(model.skyMilesDialogViewModel)
    }
}

@Composable
fun cardView(
    nextGenSkyMilesStatusTrackerViewModel: NextGenSkyMilesStatusTrackerViewModel,
    skyMilesHeaderViewModel: SkyMilesHeaderViewModel,
    omniture: OmnitureTracker
) {
    val context = LocalContext.current
    // If the state is null or anything besides Success or Error, the else branch leaves the card
    // empty.
    when (nextGenSkyMilesStatusTrackerViewModel.uiState.observeAsState().value) {
        is NextGenMedallionState.NextGenMedallionSuccess -> {
            primaryCard {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                    horizontalAlignment = Alignment.Start
                ) {
                    val model = nextGenSkyMilesStatusTrackerViewModel
                    val startDate =
                        model.getTierValidDate(context, model.futureTierStartDate)
                    // The tier label is looked up in statusLabels by futureTierLevelCode. If there
                    // is no entry, it falls back to the model's futureTierDescription.
                    headerView(
                        startDate,
                        skyMilesHeaderViewModel.statusLabels[model.futureTierLevelCode]
                            ?: model.futureTierDescription
                    )

                    trackerView(model, omniture)

                    dividerView()

                    cardFooterView(model, omniture)
                }
            }
        }

        is NextGenMedallionState.NextGenMedallionError -> {
            // Wrapping the call in a lambda means onPartnersClick runs only when the error link is
            // tapped, not during composition.
            val linkHowToReachStatus = {
                nextGenSkyMilesStatusTrackerViewModel.onPartnersClick(
                    context
                )
            }
            NextGenErrorCard(
                stringResource(R.string.tracker_error_message),
                linkHowToReachStatus,
                stringResource(R.string.tracker_error_link)
            )
        }

        else -> {}
    }
}

/**
 * The Box centres both children, so the two texts sit in the middle of the ring. Nullable
 * secondaryProgress is passed through unchanged to progressIndicator.
 */
@Composable
private fun progressView(
    modifier: Modifier,
    progress: Float,
    secondaryProgress: Float?,
    progressMinimumText: String,
    progressMaximumText: String,
    progressInnerText: String,
    progressInnerSubtext: String,
    progressColors: List<Color>,
    secondaryProgressColors: List<Color>,
    isComplete: Boolean
) {
    Box(contentAlignment = Alignment.Center) {
        progressIndicator(
            modifier = modifier,
            padding = AirlineDimens.mediumMargin,
            progress = progress,
            secondaryProgress = secondaryProgress,
            progressColors = progressColors,
            secondaryProgressColors = secondaryProgressColors,
            progressMinimumText = progressMinimumText,
            progressMaximumText = progressMaximumText,
            progressSize = defaultProgressSize,
            strokeWidth = defaultProgressSize,
            progressIndicatorSize = ProgressIndicatorSize.DOUBLE_EXTRA_LARGE
        )
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = progressInnerText,
                color = AirlineDimens.colors.textPrimary,
                style = AirlineDimens.fonts.bodyLarge
            )
            Text(
                text = progressInnerSubtext,
                color = AirlineDimens.colors.textPrimary,
                style = AirlineDimens.fonts.bodySmall
            )
        }
    }
}

@Composable
private fun dividerView() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) { PrimaryDivider() }
}

@Composable
private fun trackerFooterView(
    model: NextGenSkyMilesStatusTrackerViewModel,
    omniture: OmnitureTracker
) {
    val context = LocalContext.current

    // Passing 0 as the initial value makes this non-null from the first frame, so the comparison
    // below needs no null check.
    val pendingMqdBalance = model.mqdBalanceLive.observeAsState(0).value

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The pending link appears only for a positive balance. With zero, only the
        // remaining-amount text is shown.
        if (pendingMqdBalance > 0) {
            NavigationLink(
                buttonText = model.getPendingBalances(
                    context,
                    pendingMqdBalance
                ),
                style = AirlineDimens.fonts.caption
            ) {
                // The click is tracked first, and then the shared dialog view model is told to
                // open the pending-earnings dialog.
                omniture.trackFooterClick()
                model.skyMilesDialogViewModel.showDialog()
            }
        }
        // This remaining-amount line is always shown, whatever the pending balance is.
        Text(
            text = model.formatRemainingAmountText(
                context,
                model.remainderAmount,
                model.futureTierLevelCode,
                model.trackingToTierDescription
            ), style = AirlineDimens.fonts.caption
        )
    }
}

@Composable
private fun headerView(headerText: String, headerMedallionTierText: String) {
    val voiceOverSkymiles = stringResource(id = R.string.voiceOverSkymiles)
    // Only this Column gets the combined description, for example "<voiceOver> <date> <tier>". It
    // uses plain semantics, not clearAndSetSemantics, so the two texts are not cleared.
    Column(
        modifier = Modifier
            .padding(bottom = AirlineDimens.mediumMargin)
            .semantics {
                contentDescription =
                    "$voiceOverSkymiles $headerText $headerMedallionTierText"
            },
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = headerText,
            style = AirlineDimens.fonts.title
        )
        Text(text = headerMedallionTierText, style = AirlineDimens.fonts.subtitle)
    }
}

@Composable
private fun cardFooterView(
    model: NextGenSkyMilesStatusTrackerViewModel,
    omniture: OmnitureTracker
) {
    val context = LocalContext.current
    // The two names go into future_to_current_medallion with current first and future second.
    // Swapping them changes the sentence.
    val currentMedallion = stringResource(R.string.current_medallion)
    val futureMedallion = stringResource(R.string.future_medallion)
    val tierColors = model.getTierColors(
        context,
        model.currentTierLevelCode,
        model.isMvTierFlag
    )
    // The gap between legend items is the sum of the two icon dimensions.
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            AirlineDimens.smallIconSize + AirlineDimens.xSmallIconSize
        ),
        verticalAlignment = Alignment.Top
    ) {
        // The legend labels tierColors.first as future status and second as current status,
        // matching the primary and secondary arcs in trackerView.
        footerLegend(
            color = Color(tierColors.first),
            text = stringResource(R.string.future_medallion_status)
        )
        footerLegend(
            color = Color(tierColors.second),
            text = stringResource(R.string.current_medallion_status)
        )
    }

    // This Row and Column have no parent of their own here. They are laid out by the caller's
    // Column in cardView, which spaces them by mediumMargin.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        val cardFooterText =
            stringResource(R.string.future_to_current_medallion, currentMedallion, futureMedallion)
        Text(text = cardFooterText, style = AirlineDimens.fonts.caption)
        NavigationLink(
            buttonText = stringResource(R.string.visit_program_website_label),
            style = AirlineDimens.fonts.caption
        ) {
            // Tracking runs first, then the same onPartnersClick that the error card's link uses.
            omniture.trackLinkClick()
            model.onPartnersClick(context)
        }
    }
}

@Composable
private fun footerLegend(color: Color, text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        // The clip comes before background, so the fill is drawn as a circle of diameter
        // mediumMargin rather than a square.
        Box(
            modifier = Modifier
                .size(AirlineDimens.mediumMargin)
                .clip(CircleShape)
                .background(color = color)
        )
        Text(text = text, style = AirlineDimens.fonts.caption)
    }
}

/**
 * This preview shows only a PageView with a dark top bar and empty content, and no card is
 * composed.
 */
@ExperimentalAnimationApi
@Composable
private fun previewCardView() {
    PageView(TopAppBarConfig(darkEnabled = true)) {
    }
}
