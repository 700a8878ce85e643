/*
 * Holds a composable lambda that shows the earning estimator section built from two fixed string
 * values.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.EarningEstimatorModel

internal val earningEstimatorSectionLambda: @Composable () -> Unit = {
  EarningEstimatorSectionView(EarningEstimatorModel("678", "7656"))
}
