package com.cynorix.mobile.android.booking.seatmap.lopa.view.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.Modifier

/**
 * The seat map's messages button: where it is placed, its icon and spoken label, and what a tap
 * does.
 */
data class MessagesButtonModel(
    val modifier: Modifier,
    @DrawableRes val drawableResource: Int,
    val contentDescription: String,
    val onClick: () -> Unit
)
