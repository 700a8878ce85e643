/*
 * Holds stored content for a page view scaffold: two empty composables and one that shows a single
 * caption in the primary text style.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * An empty body emits no UI, so it can fill a slot that must receive a value.
 */
internal val scaffoldLambda1: @Composable () -> Unit = @Composable {}

internal val scaffoldLambda2: @Composable () -> Unit = @Composable {}

internal val scaffoldLambda3: @Composable () -> Unit =
  @Composable {
    Text("This is a PageViewScaffold shown with an TopAppBar", style = AirlineDimens.fonts.primaryTextStyle())
  }
