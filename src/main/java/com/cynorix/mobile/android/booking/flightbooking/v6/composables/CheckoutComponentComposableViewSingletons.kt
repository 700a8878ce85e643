/*
 * Holds a composable lambda that shows an upgrade preference option's title as a radio group
 * option title.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.model.response.UpgradePreferenceModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroupOptionTitle

/**
 * A null title draws nothing for that option.
 */
internal val checkoutOptionTitleLambda: @Composable ((option: UpgradePreferenceModel) -> Unit) = { option ->
  option.title?.let { PrimaryRadioGroupOptionTitle(it) }
}
