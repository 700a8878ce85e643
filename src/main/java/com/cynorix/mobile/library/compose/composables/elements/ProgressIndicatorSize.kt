/*
 * Offers four size presets for a progress indicator, from DOUBLE_EXTRA_LARGE down to DEFAULT. Each
 * constant overrides two abstract Dp properties, so one enum value gives a caller both the
 * container size and the indicator size.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.ui.unit.Dp

enum class ProgressIndicatorSize {
    DOUBLE_EXTRA_LARGE {
        override val containerSize: Dp
            get() = doubleExtraLargeContainerSize

        override val indicatorSize: Dp
            get() = doubleExtraLargeIndicatorSize
    },
    EXTRA_LARGE {
        override val containerSize: Dp
            get() = extraLargeContainerSize

        override val indicatorSize: Dp
            get() = extraLargeIndicatorSize
    },
    LARGE {
        override val containerSize: Dp
            get() = largeContainerSize

        override val indicatorSize: Dp
            get() = largeIndicatorSize
    },
    DEFAULT {
        override val containerSize: Dp
            get() = defaultContainerSize

        override val indicatorSize: Dp
            get() = defaultIndicatorSize
    };

    /**
     * Every constant must override both properties. Each override is a getter, so the matching
     * size value is read on every access rather than stored in the constant.
     */
    abstract val containerSize: Dp
    abstract val indicatorSize: Dp
}
