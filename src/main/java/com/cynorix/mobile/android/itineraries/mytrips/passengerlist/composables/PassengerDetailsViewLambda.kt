/*
 * Shows one passenger as a collapsible section. The view model supplies the header model, the
 * action cards and the value from openBrowserIntent, and ExpandableView switches between showing
 * the header alone and showing the header with its body.
 */
package com.cynorix.mobile.android.itineraries.mytrips.passengerlist.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel.PassengerDetailsViewModel
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView

object PassengerDetailsViewLambda {
  @OptIn(ExperimentalAnimationApi::class)
  @Composable
  operator fun invoke(viewModel: PassengerDetailsViewModel) {
    // Seeded once from the view model; remember keeps the user's later toggles across
    // recompositions and ignores any later change to isExpanded.
    val expandedState = remember{ mutableStateOf(viewModel.isExpanded) }
    ExpandableView(
      headerContent = {
        PassengerDetailsHeader(viewModel.generateHeaderModel())
      },
      bodyContent = {
        PassengerDetailsBody(
          viewModel.generateActionCards().actionCards,
          viewModel.openBrowserIntent(LocalContext.current)
        )
      },
      isExpanded = expandedState
    )
  }
}
