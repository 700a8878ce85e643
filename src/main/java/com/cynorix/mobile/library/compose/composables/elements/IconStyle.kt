package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel

/**
 * Custom class used to provide styling to an icon within a composable.
 */
class IconStyle(
    val foregroundColor: Color? = null
) : ViewModel() {
    /**
     * Shared by every instance; outer and inner sizes are both 30.dp.
     */
    companion object dimens {
        val outerSize = 30.dp
        val innerSize = 30.dp
        val strokeWidth = 5.dp
    }
}
