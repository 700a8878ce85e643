package com.cynorix.mobile.android.booking.legacy.checkout.states

/** What the Plan It option selection screen shows. */
sealed class PlanItOptionSelectionUiState

/** The options as loaded, with the option chosen before (its id; null when none is chosen). */
data class DefaultState(val selectedPlanOptionId: String?) : PlanItOptionSelectionUiState()
