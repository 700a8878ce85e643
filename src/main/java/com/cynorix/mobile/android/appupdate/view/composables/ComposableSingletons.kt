package com.cynorix.mobile.android.appupdate.view.composables

import androidx.compose.runtime.Composable

/**
 * Holds a flexible update view whose confirm and cancel actions do nothing.
 */
internal object ComposableSingletons {
  // Flexible update view with no-op actions
  val flexibleAppUpdateContent: @Composable () -> Unit = {
    FlexibleAppUpdate(onPrimaryButtonClick = {}, onSecondaryButtonClick = {})
  }
}
