/*
 * Describes a tile's border color, bottom text color and size class.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

class TileStyle(
    val borderColor: Color? = Color.Transparent,
    val bottomTextColor: Color? = null,
    val tileStyleSize: TileStyleSize = TileStyleSize.NORMAL
): ViewModel() {
    /**
     * This is recomputed from theme dimensions on each read. NORMAL uses the small icon size and
     * SMALL uses the extra-small one, each as a raw float.
     */
    val fontSize: Float get() = when (tileStyleSize) {
        TileStyleSize.NORMAL -> AirlineDimens.smallIconSize.value
        TileStyleSize.SMALL -> AirlineDimens.xSmallIconSize.value
    }
}
