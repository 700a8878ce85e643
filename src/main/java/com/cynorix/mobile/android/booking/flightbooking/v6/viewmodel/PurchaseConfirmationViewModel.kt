/*
 * ViewModel taking a SavedStateHandle at construction, with no fields or methods of its own.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 0)
class PurchaseConfirmationViewModel(savedStateHandle: SavedStateHandle) : ViewModel()
