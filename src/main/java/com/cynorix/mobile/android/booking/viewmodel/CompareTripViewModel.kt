package com.cynorix.mobile.android.booking.viewmodel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel

/**
 * The compare-trip modal: the new itinerary's flight cards beside the original trip's cards, in
 * the same trip order, and whether the unchanged flight of the pair is the return (which names the
 * modal's dropdown of remaining flights).
 */
class CompareTripViewModel(
    val changedCardModelData: List<FlightDisplayCardModel>,
    val originalCardModelData: List<FlightDisplayCardModel>,
    val isUnchangedFlightAReturn: Boolean
) : ViewModel()
