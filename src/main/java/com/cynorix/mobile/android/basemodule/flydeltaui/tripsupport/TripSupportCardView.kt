/*
 * Renders a disruption-support card from a TripSupportCardViewUiState, which supplies all of its
 * text, color and click handling. TripSupportCardView draws the tinted card with an icon, a title
 * and a body. It then hands the action button to TripSupportCardButton, which picks a primary or
 * secondary style from iropStatus. Both button styles use the same label, accessibility
 * description and callback, so only their look differs. A preview hosts a cancelled-protected card
 * inside a PageView.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.tripsupport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ColorResources.StringIds
import com.cynorix.mobile.android.basemodule.uikit.util.IropType
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * One gap reused twice: between the header row and the button, and between the icon and the text
 * column.
 */
private val cardSpacing = 12.dp
@Composable
internal fun TripSupportCardView(state: TripSupportCardViewUiState) {
  // The card background comes from statusColor. The icon is tinted with the card's content color so
  // it stays visible on that background.
  primaryCard(
    backgroundColor = state.statusColor
  ) {
    // The outer column stacks the header row above the button, with both aligned to the start
    // edge.
    Column(
      verticalArrangement = Arrangement.spacedBy(cardSpacing),
      horizontalAlignment = Alignment.Start
    ) {
      // Top alignment pins the icon beside the title even when the body wraps onto several lines.
      Row(
        horizontalArrangement = Arrangement.spacedBy(cardSpacing),
        verticalAlignment = Alignment.Top
      ) {
        // The icon is always ErrorOutline.
        Icon(
          imageVector = Icons.Outlined.ErrorOutline,
          contentDescription = stringResource(StringIds.errorIconDescription),
          modifier = Modifier.size(AirlineDimens.largeSpacing),
          tint = LocalContentColor.current
        )
        // The title and body share their own column, so both wrap within the width left beside the
        // icon.
        Column(
          verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
          horizontalAlignment = Alignment.Start
        ) {
          // The title follows iropStatus through getTitleResId, e.g. IROP_DELAYED_PROTECTED
          // resolves to flightDelayedTitle.
          Text(
            text = stringResource(state.getTitleResId()),
            style = AirlineDimens.fonts.titleStyle
          )
          // The body string is the same for every status.
          Text(
            text = stringResource(state.bodyResId),
            style = AirlineDimens.fonts.bodyStyle
          )
        }
      }
      // The button sits in the outer column, so it appears below the icon and text rather than
      // beside them.
      TripSupportCardButton(state)
    }
  }
}

/**
 * Chooses the button style from iropStatus. The three listed statuses get PrimaryButton, and every
 * other status, including IROP_DELAYED_UNPROTECTED, falls to SecondaryButton.
 */
@Composable
private fun TripSupportCardButton(state: TripSupportCardViewUiState) {
  //Primary Button
  when(state.iropStatus) {
    IropType.IROP_CANCELLED_PROTECTED,
    IropType.IROP_DELAYED_PROTECTED,
    IropType.IROP_CANCELLED_UNPROTECTED -> {
      // The label and the accessibility description resolve to the same string, because
      // buttonAccessibilityResId is set to buttonTextResId.
      PrimaryButton(
        onClick = state.onButtonClick,
        text = stringResource(state.buttonTextResId),
        contentDescription = stringResource(state.buttonAccessibilityResId)
      )
    }
    else -> {
      //Secondary Button
      SecondaryButton(
        onClick = state.onButtonClick,
        text = stringResource(state.buttonTextResId),
        contentDescription = stringResource(state.buttonAccessibilityResId)
      )
    }
  }
}

/**
 * Renders the cancelled-protected variant, which gets the cancelled color, flightCancelledTitle
 * and a primary button, with a no-op click.
 */
@Composable
private fun TripSupportCardViewPreview() {
  // Uses a dark-enabled top bar configuration as the page host around the card.
  PageView(
    model = TopAppBarConfig(darkEnabled = true),
    content = {
      TripSupportCardView(
        TripSupportCardViewUiState(
          iropStatus = IropType.IROP_CANCELLED_PROTECTED,
          isUnaccompaniedMinor = true,
          onButtonClick = {}
        )
      )
    }
  )
}
