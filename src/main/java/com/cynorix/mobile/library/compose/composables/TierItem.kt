/*
 * Holds one tier's completion flag, title, subtitle and color list.
 */
package com.cynorix.mobile.library.compose.composables

import androidx.compose.ui.graphics.Color

class TierItem(
    val isCompleted: Boolean,
    val title: String,
    val subtitle: String,
    val tierColors: List<Color>,
)
