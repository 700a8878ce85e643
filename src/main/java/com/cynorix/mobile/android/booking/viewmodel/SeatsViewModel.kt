package com.cynorix.mobile.android.booking.viewmodel

import androidx.annotation.StringRes
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.model.custom.SeatsDisplayModel
import com.cynorix.mobile.android.booking.tracking.CheckoutOmniture

/**
 * The checkout seats card: one row per passenger with the seat picked so far, and, when seats can
 * still be chosen, a link that opens the seat map.
 */
class SeatsViewModel(
    val selectedSeats: List<SeatsDisplayModel>,
    private val omniture: CheckoutOmniture? = null,
    val seatSelection: () -> Unit = {},
    private val isSeatSelectable: Boolean = false,
) {
    @StringRes
    val primaryText: Int = ResourceIds.seatsHeader

    /** The link text, shown only while seats can be selected. */
    @StringRes
    val secondaryText: Int? = if (isSeatSelectable) ResourceIds3.seatSelectionButtonText else null

    fun isSeatSelectable(): Boolean = isSeatSelectable

    /** Tracks "select seats" while no passenger has a seat yet, else "view/change seats". */
    fun trackSelectSeatsClick() {
        omniture?.trackSelectSeatsOnClick(selectedSeats.all { it.seatNumber.isNullOrBlank() })
    }
}
