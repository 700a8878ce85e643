package com.cynorix.mobile.android.booking.payment.viewmodel

import androidx.compose.runtime.internal.StabilityInferred

/**
 * The customer confirmed a card: the picker hands the chosen card on as the active one.
 */
@StabilityInferred(parameters = 0)
object Save : CardPickerUIState()
