/*
 * Lists the sweep gradient's colour stops in ascending position order, which callers rely on when
 * they map values() to stops. Each colour is a composable lookup from the theme or from resources.
 */
package com.cynorix.mobile.android.flydeltaui.common.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal enum class GradientStop(val position: Float, val colorProvider: @Composable () -> Color) {
    START(0.0f, { AirlineDimens.colors.primary }),
    TRANSITION_A(0.01f, { colorResource(R.color.gradientColorA) }),
    TRANSITION_B(0.03f, { AirlineDimens.colors.secondary }),
    TRANSITION_C(0.495f, { AirlineDimens.colors.tertiary }),
    /**
     * The stops at 0.495, 0.5 and 0.51 make the colours change sharply halfway round the sweep.
     */
    TRANSITION_D(0.5f, { colorResource(R.color.gradientColorB) }),
    TRANSITION_E(0.51f, { AirlineDimens.colors.quaternary }),
    TRANSITION_F(0.97f, { colorResource(R.color.gradientColorC) }),
    END(1.0f, { AirlineDimens.colors.primary })
}
