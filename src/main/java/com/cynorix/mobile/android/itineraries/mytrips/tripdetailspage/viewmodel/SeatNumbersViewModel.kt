/*
 * Turns a seat list into a list of chips, rebuilt on each read, with "--" shown for a null seat.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel

class SeatNumbersViewModel(
    val seatNumberList: List<String?>,
    private val gradientColors: List<Color>?
) : ViewModel() {

    // Shows at most four chips; beyond that the last chip becomes a "+N" counter.
    val seatChips: List<SeatChipViewModel>
        get() = (seatNumberList
            .take(4)
            .map { SeatChipViewModel(it ?: "--", gradientColors) } as MutableList<SeatChipViewModel>)
            .apply {
                // With six seats, the last of the four taken chips is dropped and a chip reading 3
                // (6 - 3) is added, counting every seat not shown; that counter chip gets no
                // gradient.
                if (seatNumberList.size > 4) {
                    removeAt(lastIndex)
                    add(SeatChipViewModel((seatNumberList.size - 3).toString(), isHavePlusSign = true))
                }
            }
}
