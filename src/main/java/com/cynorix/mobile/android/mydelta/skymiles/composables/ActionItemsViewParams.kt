package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.annotation.StringRes
import app.startup.OmnitureTracker

/**
 * What ActionItemsView shows: the first card's title ([titleResId]) and the handler of each card
 * in order (first, second, the optional card, Choice Benefits, last). The optional and Choice
 * Benefits cards appear only when their handler is given; only the Choice Benefits card shows the
 * availability pill, when [isChoiceBenefitsEnabled].
 */
data class ActionItemsViewParams(
    @StringRes val titleResId: Int,
    val firstOnClick: () -> Unit,
    val secondOnClick: () -> Unit,
    val lastOnClick: () -> Unit,
    val omnitureTracker: OmnitureTracker? = null,
    val optionalOnClick: (() -> Unit)? = null,
    val choiceBenefitsAvailabilityIndicator: Boolean = false,
    val isChoiceBenefitsEnabled: Boolean = false,
    val choiceBenefitsOnClick: (() -> Unit)? = null
)
