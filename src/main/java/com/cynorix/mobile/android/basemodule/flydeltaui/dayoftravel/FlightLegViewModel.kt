/*
 * Describes one flight leg entry with two texts, an optional flight number and an optional pill.
 * isSelected is a var, so selection can change after construction.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel

class FlightLegViewModel(
    val primaryText: String,
    val secondaryText: String,
    val flightNumber: String? = null,
    var isSelected: Boolean = false,
    val pillViewModel: PillViewModel? = null,
    private val onClick: () -> Unit = {}
) : ViewModel()
