/*
 * Builds tertiary button samples in enabled and disabled forms, each with and without an icon. The
 * two groups go through buttonSection, and the result is wrapped in a primary card.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAlert
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.primaryCard

internal object ComposableSingletonsTertiaryButtonKt {
  val enabledTertiaryButtons: @Composable () -> Unit = {
      TertiaryButton("String Only") {}
      TertiaryButton("With Image", image = Icons.Filled.AddAlert) {}
  }

  /**
   * Here the second positional argument is false, matching the "Disabled" labels, and every sample
   * has an empty click handler.
   */
  val disabledTertiaryButtons: @Composable () -> Unit = {
      TertiaryButton("String Disabled", false) {}
      TertiaryButton("Image Disabled", false, Icons.Filled.AddAlert) {}
  }

  val tertiaryButtonSections: @Composable () -> Unit = {
      buttonSection(enabledTertiaryButtons)
      buttonSection(disabledTertiaryButtons)
  }

  val tertiaryButtonCard: @Composable () -> Unit = {
      primaryCard {
          tertiaryButtonSections()
      }
  }
}
