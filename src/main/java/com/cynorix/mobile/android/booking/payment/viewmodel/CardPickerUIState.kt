/*
 * Sealed root of the states the card picker view model posts to observers.
 */
package com.cynorix.mobile.android.booking.payment.viewmodel

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class CardPickerUIState
