/*
 * Stateless singleton state posted as soon as the picker view model is created.
 */
package com.cynorix.mobile.android.booking.payment.viewmodel

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object DefaultUIState : CardPickerUIState()
