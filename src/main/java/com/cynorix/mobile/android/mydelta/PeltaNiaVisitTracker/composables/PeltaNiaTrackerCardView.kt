/*
 * Renders a fixed-height white card for one tracker model, choosing what to show from its card
 * state. Two separate `when` blocks run in order, the first picking the body view and the second
 * the footer view. Both click callbacks are passed down unchanged, and any state neither block
 * names draws an empty card.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import peltania.TrackerDataModel
import peltania.TrackerState

/**
 * Every state gets this height, so a card with no footer still takes the full space.
 */
private val CardHeight = 264.dp

@Composable
fun PeltaNiaTrackerCardView(
  data: TrackerDataModel,
  onBodyLinkClick: (TrackerState, String?) -> Unit = { _, _ -> },
  onFooterLinkClick: (TrackerState, String?) -> Unit = { _, _ -> },
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .height(CardHeight)
      .background(Color.White),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Unlimited, spending and zero-visit states share the info body, while only limited visits get
    // the counter.
    when (data.cardType) {
      is TrackerState.UnlimitedVisitsMembership,
      is TrackerState.UnlimitedVisitsViaSpending,
      is TrackerState.ZeroVisits -> {
        PeltaNiaInfoView(data, onBodyLinkClick)
      }

      is TrackerState.LimitedVisits -> {
        PeltaNiaVisitCounterView(data, onBodyLinkClick)
      }

      is TrackerState.ErrorState -> {
        PeltaNiaTrackerErrorView(data, onBodyLinkClick)
      }

      else -> {

      }
    }
    // The error state falls to else here, so an error card shows only its body. Membership pairs
    // its info body with the spend tracker.
    when (data.cardType) {
      is TrackerState.UnlimitedVisitsViaSpending,
      is TrackerState.LimitedVisits,
      is TrackerState.ZeroVisits -> {
        PeltaNiaSearchEligibleView(data = data, onFooterLinkClick)
      }

      is TrackerState.UnlimitedVisitsMembership -> {
        PeltaNiaSpendTrackerView(data = data, onFooterLinkClick)
      }
      else -> {}
    }
  }
}

@Preview(showBackground = true)
@Composable
private fun PeltaNiaTrackerCardViewPreview() {
  PageView(model = TopAppBarConfig(darkEnabled = true)) {
    // Which branches this preview shows depends on the default model's card type.
    val data = TrackerDataModel.default
    PeltaNiaTrackerCardView(data = data)
  }
}
