/*
 * Builds sample layouts for the stepper button: one stepper on its own, and one row where a text
 * label shows the count held by the same state object given to the stepper. Both samples are then
 * shown inside primary cards.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal object ComposableSingletonsStepperButtonKt {
  val stepperButtonContent: @Composable () -> Unit = {
      StepperButton(CounterViewModel(false, remember {
          mutableStateOf(1)
      }, 1, null, 1, true))
  }

  /**
   * The count state lives outside the stepper so that the Text and the StepperButton share one
   * MutableState, and reading its value here makes the label recompose when it changes.
   */
  val currentCountRow: @Composable () -> Unit = {
      val currentCount = remember {
          mutableStateOf(1)
      }

      Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically
      ) {
          Text(
              text = "Current Count: " + currentCount.value,
              modifier = Modifier.padding(end = AirlineDimens.mediumPadding)
          )

          // A weight of 1 takes up all spare width, which pushes the stepper to the end of the
          // row.
          Spacer(Modifier.weight(1.0F))
          StepperButton(CounterViewModel(false, currentCount, 1, null, 1, true))
      }
  }

  val stepperButtonCards: @Composable () -> Unit = {
      primaryCard {
          stepperButtonContent()
      }
      primaryCard {
          currentCountRow()
      }
  }
}
