/*
 * Orders eight gradient stops, two pink at each end around four blue, each giving its color
 * through a composable lambda callable only during composition.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal enum class GlowGradientStop(
    val colorProvider: @Composable () -> Color
) {
    START(colorProvider = { glowPinkColor }),

    TRANSITION_A(colorProvider = { glowPinkColor }),

    TRANSITION_B(colorProvider = { glowBlueColor }),

    TRANSITION_C(colorProvider = { glowBlueColor }),

    TRANSITION_D(colorProvider = { glowBlueColor }),

    TRANSITION_E(colorProvider = { glowBlueColor }),

    TRANSITION_F(colorProvider = { glowPinkColor }),

    END(colorProvider = { glowPinkColor });
}
