/*
 * Supplies stored composable content for a page view demo. pageViewLambda4 composes the other
 * non-empty values, placing the two-line primary block and the secondary line in separate
 * PrimaryCard calls. pageViewLambda1 and pageViewLambda5 emit nothing.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal val pageViewLambda1: @Composable () -> Unit = @Composable {}

internal val pageViewLambda2: @Composable () -> Unit =
  @Composable {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // The same caption is emitted twice, stacked from the top and aligned to the start edge by
      // the Column.
      Text("A page view demo", style = AirlineDimens.fonts.primaryTextStyle())
      Text("A page view demo", style = AirlineDimens.fonts.primaryTextStyle())
    }
  }

internal val pageViewLambda3: @Composable () -> Unit =
  @Composable {
    Text("A page view demo", style = AirlineDimens.fonts.secondaryTextStyle())
  }

internal val pageViewLambda4: @Composable () -> Unit =
  @Composable {
    // Each card receives its own content lambda, so the primary block is emitted before the
    // secondary one.
    PrimaryCard { pageViewLambda2() }
    PrimaryCard { pageViewLambda3() }
  }

internal val pageViewLambda5: @Composable () -> Unit = @Composable {}
