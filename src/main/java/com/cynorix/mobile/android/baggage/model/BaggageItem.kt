package com.cynorix.mobile.android.baggage.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One entry of the special items (baggage) information screen: its icon, title and description.
 */
data class BaggageItem(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
)
