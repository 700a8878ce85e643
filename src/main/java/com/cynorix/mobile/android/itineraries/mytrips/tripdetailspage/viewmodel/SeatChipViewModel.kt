/*
 * Describes one seat chip's text and colors; isPlusSign reports whether the chip shows an overflow
 * count instead of a seat.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel

class SeatChipViewModel(
    val text: String,
    val gradientColors: List<Color>? = null,
    private val isHavePlusSign: Boolean = false
) : ViewModel() {

    val isPlusSign: Boolean
        get() = isHavePlusSign
}
