/*
 * Holds trip view models with their responses, plus the callback run when a point is selected.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.mirivik.models.AirportModeKey

class TripListViewModel(
    val tripViewModelsWithResponses: List<TripViewModelWithResponse>,
    val onSelectPoint: (String, Int, AirportModeKey) -> Unit,
) : ViewModel()
