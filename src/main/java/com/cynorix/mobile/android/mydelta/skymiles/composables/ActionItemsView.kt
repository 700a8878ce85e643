/*
 * Draws a list of tappable cards that the caller supplies as one ActionItemsViewParams object.
 * ActionItemsView turns the params into a fixed sequence of ActionCardContent calls. Three cards
 * always appear. Two more appear only when their click handlers are non-null. Each card shows a
 * title and can show a status pill on its right.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Draws one clickable card. The availability flag has an effect only when isChoiceBenefitsEnabled
 * is true.
 */
@Composable
fun ActionCardContent(
    actionCardTitle: String,
    testTag: String = "",
    choiceBenefitsAvailabilityIndicator: Boolean,
    isChoiceBenefitsEnabled: Boolean,
    onClick: () -> Unit
) {
    // The whole card is clickable. The tap invokes onClick, so the caller's handler runs on every
    // tap.
    primaryCard(
        modifier = Modifier
            .testTag(testTag)
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = actionCardTitle,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = AirlineDimens.getColors().cardTitleText(),
                style = AirlineDimens.getFonts().cardTitle(),
            )
            // When this is false, no pill is drawn and choiceBenefitsAvailabilityIndicator is
            // ignored entirely.
            if (isChoiceBenefitsEnabled) {
                val backgroundColor = AirlineDimens.getColors().pillBackground()
                // The availability flag picks between two string resources, and the same flag
                // picks the text color below.
                val text = when (choiceBenefitsAvailabilityIndicator) {
                    true -> stringResource(id = R.string.notification_choice_benefits_bullet)
                    false -> stringResource(id = R.string.but_selection_60)
                }
                val textColor = when (choiceBenefitsAvailabilityIndicator) {
                    true -> AirlineDimens.getColors().availableText()
                    false -> AirlineDimens.getColors().unavailableText()
                }
                // The pill background stays the same in both states; only its text and content
                // color change with availability.
                PillView(
                    PillViewModel(
                        text = text,
                        backgroundColor = backgroundColor,
                        contentColor = textColor
                    )
                )
            }
        }
    }
}

/**
 * The cards are emitted in a fixed order: the params title card, the member card, the optional
 * account card, the optional benefits card, then the order accounts card.
 */
@Composable
fun ActionItemsView(actionItemsViewParams: ActionItemsViewParams) {
    // A tap first notifies the tracker, if one is set, and then runs firstOnClick. When the
    // tracker is null, only firstOnClick runs.
    ActionCardContent(
        actionCardTitle = stringResource(id = actionItemsViewParams.titleResId),
        testTag = stringResource(id = R.string.sm_my_rewards_plus),
        choiceBenefitsAvailabilityIndicator = false,
        isChoiceBenefitsEnabled = false,
        onClick = {
            actionItemsViewParams.omnitureTracker?.trackMyRewardsPlusCard()
            actionItemsViewParams.firstOnClick()
        }
    )
    // No testTag is passed here, so this card gets the parameter's default value.
    ActionCardContent(
        actionCardTitle = stringResource(id = R.string.skymiles_member_card),
        choiceBenefitsAvailabilityIndicator = false,
        isChoiceBenefitsEnabled = false,
        onClick = actionItemsViewParams.secondOnClick
    )
    // This card is skipped entirely when optionalOnClick is null.
    actionItemsViewParams.optionalOnClick?.let {
        ActionCardContent(
            actionCardTitle = stringResource(id = R.string.delta_pay_account),
            choiceBenefitsAvailabilityIndicator = false,
            isChoiceBenefitsEnabled = false,
            onClick = { it() }
        )
    }

    // This is the only card that passes the real flags through, so it is the only card that can
    // show a pill.
    actionItemsViewParams.choiceBenefitsOnClick?.let {
        ActionCardContent(
            actionCardTitle = stringResource(id = R.string.choice_benefits_title),
            choiceBenefitsAvailabilityIndicator = actionItemsViewParams.choiceBenefitsAvailabilityIndicator,
            isChoiceBenefitsEnabled = actionItemsViewParams.isChoiceBenefitsEnabled,
            onClick = it
        )
    }

    // This card is always shown last.
    ActionCardContent(
        actionCardTitle = stringResource(id = R.string.order_accounts_title),
        choiceBenefitsAvailabilityIndicator = false,
        isChoiceBenefitsEnabled = false,
        onClick = actionItemsViewParams.lastOnClick
    )
}
