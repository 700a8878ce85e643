/*
 * Fixed design scales: spacing and padding in Dp, and component height and width steps as plain
 * Ints.
 */
package ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Dimens {
    val spacing = Spacing(
        xSmall = 4.dp,
        small = 8.dp,
        medium = 16.dp,
        large = 24.dp,
        xLarge = 32.dp,
        xxLarge = 64.dp
    )

    /**
     * Padding steps are separate from spacing, so padding small is 20.dp rather than 8.dp.
     */
    val paddingScale =
        PaddingScale(
            small = 20.dp,
            medium = 24.dp,
            large = 32.dp,
            xLarge = 64.dp
        )

    /**
     * Heights grow in 8-unit steps from 32 to 64 and widths in 40-unit steps from 40 to 200; they
     * are Ints, not Dp, so callers convert them.
     */
    val componentSizes =
        ComponentSizes(
            height = IconSizeScale(
                small = 32,
                medium = 40,
                large = 48,
                xLarge = 56,
                xxLarge = 64,
            ),
            width = IconSizeScale(
                small = 40,
                medium = 80,
                large = 120,
                xLarge = 160,
                xxLarge = 200,
            )
        )

    class ComponentSizes(val height: IconSizeScale, val width: IconSizeScale)

    class Spacing(val xSmall: Dp, val small: Dp, val medium: Dp, val large: Dp, val xLarge: Dp, val xxLarge: Dp)

    class PaddingScale(val small: Dp, val medium: Dp, val large: Dp, val xLarge: Dp)

    /**
     * A five-step Int scale, also reused by Typography for text sizes.
     */
    class IconSizeScale(val small: Int, val medium: Int, val large: Int, val xLarge: Int, val xxLarge: Int)
}
