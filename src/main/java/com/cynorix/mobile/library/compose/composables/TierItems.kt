/*
 * Builds a fixed list of three tier items, from three trips down to one, that all share the same
 * color list.
 */
package com.cynorix.mobile.library.compose.composables

import androidx.compose.ui.graphics.Color

/**
 * Only the first item, the three-trip tier, is not completed.
 */
fun createTierItems(tierColors: List<Color>) = listOf(
    TierItem(
        isCompleted = false,
        title = "Fly 3 Trips",
        subtitle = "$50 Example Air Gift Card",
        tierColors = tierColors
    ),
    TierItem(
        isCompleted = true,
        title = "Fly 2 Trips",
        subtitle = "Sky Club Access Pass",
        tierColors = tierColors
    ),
    TierItem(
        isCompleted = true,
        title = "Fly 1 Trip",
        subtitle = "2 Drink Vouchers",
        tierColors = tierColors
    )
)
