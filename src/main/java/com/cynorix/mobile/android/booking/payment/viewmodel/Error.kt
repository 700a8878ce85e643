package com.cynorix.mobile.android.booking.payment.viewmodel

import androidx.compose.runtime.internal.StabilityInferred

/**
 * The chosen card cannot become the active one: the active card carries a Plan It option and the
 * chosen card is not Plan It eligible.
 */
@StabilityInferred(parameters = 0)
object Error : CardPickerUIState()
