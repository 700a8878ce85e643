/*
 * Holds one day-of-travel action card: required primary text, optional secondary text with its own
 * optional click handler, an optional pill and leading icon, and a card click that defaults to a
 * no-op.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel

class DayOfTravelActionCardViewModel(
    val primaryText: String,
    val secondaryText: String? = null,
    val secondaryTextOnClick: (() -> Unit)? = null,
    val pillViewModel: PillViewModel? = null,
    val leadingIcon: IconItem? = null,
    val onClick: () -> Unit = {}
) : ViewModel()
